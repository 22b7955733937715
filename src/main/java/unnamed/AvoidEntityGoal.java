/*
 * Passes the mob, entity class and two distances to NearestTargetGoal4 and sets the goal flags to
 * 3.
 */
package unnamed;

public class AvoidEntityGoal extends NearestTargetGoal4 {

    public AvoidEntityGoal(OwnableMob mob, Class<? extends Entity> entityClass, float near, float far) {
        super(mob, entityClass, near, far);
        this.setFlags(3);
    }
}
