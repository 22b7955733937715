package unnamed;

import com.google.common.base.Predicate;

/**
 * Marks hostile mobs. SELECTOR accepts exactly the entities that are enemies.
 */
public interface Enemy extends Animal {
    Predicate<Entity> SELECTOR = new Predicate<Entity>() {
        @Override
        public boolean apply(Entity entity) {
            return entity instanceof Enemy;
        }
    };
}
