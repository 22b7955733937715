package unnamed;

/**
 * What a block does when a piston pushes it: move, break, stop the piston, get ignored, pull its
 * neighbours along, or move only when pushed (a sticky piston does not pull it back).
 */
public enum PushReaction {
    NORMAL,
    DESTROY,
    BLOCK,
    IGNORE,
    STICKY,
    PUSH_ONLY;
}
