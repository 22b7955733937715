/*
 * Accepts every Direction except DOWN; apply casts its Object input to Direction and passes it to
 * test.
 */
package unnamed;

import com.google.common.base.Predicate;

final class TorchFacingPredicate implements Predicate {
    public boolean test(Direction facing) {
        return facing != Direction.DOWN;
    }

    @Override
    public boolean apply(Object input) {
        return this.test((Direction) input);
    }
}
