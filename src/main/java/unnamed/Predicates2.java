/*
 * Holds one shared instance of each entity predicate class, so callers reuse these constants
 * instead of creating new predicates.
 */
package unnamed;

import com.google.common.base.Predicate;

public final class Predicates2 {
   public static final Predicate<Entity> VALID_ENTITY = new AliveEntityPredicate();
   public static final Predicate<Entity> FIRE_ENTITY = new FireEntityPredicate();
   public static final Predicate<Entity> UNOWNED_ENTITY = new UnownedEntityPredicate();
   public static final Predicate<Entity> NOT_CREATIVE_PLAYER = new NotCreativePlayerPredicate();
}
