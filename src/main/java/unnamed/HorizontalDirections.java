package unnamed;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterators;

import java.util.Iterator;
import java.util.Random;

/**
 * The horizontal and the vertical directions, each usable as a filter of Direction and as the
 * list of its directions.
 */
public enum HorizontalDirections implements Predicate<Direction>, Iterable<Direction> {
    HORIZONTAL,
    VERTICAL;

    public Direction[] facings() {
        switch (this) {
            case HORIZONTAL:
                return new Direction[]{Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST};
            case VERTICAL:
                return new Direction[]{Direction.UP, Direction.DOWN};
            default:
                throw new Error();
        }
    }

    public Direction pickRandom(Random random) {
        Direction[] facings = this.facings();
        return facings[random.nextInt(facings.length)];
    }

    @Override
    public boolean apply(Direction facing) {
        return facing != null && facing.getAxis().isVertical() == (this == VERTICAL);
    }

    @Override
    public Iterator<Direction> iterator() {
        return Iterators.forArray(this.facings());
    }
}
