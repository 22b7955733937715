package unnamed;

/**
 * What a block does when a piston pushes it: move, break, stop the piston, get ignored, or pull its
 * neighbours along.
 */
public enum PushReaction {
    NORMAL,
    DESTROY,
    BLOCK,
    IGNORE,
    STICKY;
}
