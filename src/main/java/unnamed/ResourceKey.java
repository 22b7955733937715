package unnamed;

/**
 * A block state that knows its block id and its state index itself, so ContextCache takes them
 * from it instead of looking them up. No state in the project implements it, so ContextCache
 * always looks them up.
 */
public interface ResourceKey {
    int getBlockId();

    int getStateIndex();
}
