/*
 * Guava predicate that accepts any Direction except DOWN, casting the Object input to Direction
 * before testing it.
 */
package unnamed;

import com.google.common.base.Predicate;

final class FacingNotNonePredicate implements Predicate {
    public boolean test(Direction facing) {
        return facing != Direction.DOWN;
    }

    @Override
    public boolean apply(Object input) {
        return this.test((Direction) input);
    }
}
