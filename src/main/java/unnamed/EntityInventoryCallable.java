/*
 * Callable returning the string form of the entity's ridingEntity, so call() throws
 * NullPointerException when that field is null.
 */
package unnamed;

import java.util.concurrent.Callable;

class EntityInventoryCallable implements Callable {
    final Entity entity;

    @Override
    public Object call() {
        return this.describeInventory();
    }

    EntityInventoryCallable(Entity entity) {
        this.entity = entity;
    }

    public String describeInventory() {
        return this.entity.ridingEntity.toString();
    }
}
