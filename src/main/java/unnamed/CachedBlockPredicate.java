package unnamed;

import com.google.common.base.Predicate;

/**
 * Adapts a state predicate to cached info; null info never matches.
 */
final class CachedBlockPredicate implements Predicate<CachedBlockInfo> {

    @Override
    public boolean apply(CachedBlockInfo info)
    {
        return this.matches(info);
    }

    CachedBlockPredicate(Predicate predicateIn){
        predicate = predicateIn;
    }

    final Predicate predicate;

    public boolean matches(CachedBlockInfo blockinfo){
        return blockinfo != null && predicate.apply(blockinfo.getBlockState());
    }

}
