package unnamed;

public abstract class Entity {
    public World world;

    public Entity(World world) {
        this.world = world;
    }
}
