package unnamed;

public abstract class LivingEntity extends Entity {
    public LivingEntity(World world) {
        super(world);
    }
}
