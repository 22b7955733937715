/*
 * Adds no behavior of its own; it only passes the world to Entity.
 */
package unnamed;

public abstract class AbstractEvokerEntity extends Entity {
    public AbstractEvokerEntity(World world) {
        super(world);
    }
}
