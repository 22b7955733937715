/*
 * Block-pattern predicate that accepts a cached position only when it holds a skull block whose
 * SkullTileEntity reports skull type 1.
 */
package unnamed;

import com.google.common.base.Predicate;

final class SkullPredicate implements Predicate<CachedBlockInfo> {
    @Override
    public boolean apply(CachedBlockInfo info) {
        return this.isWitherSkull(info);
    }

    public boolean isWitherSkull(CachedBlockInfo blockworldstate) {
        // The null state check comes first so the chained calls cannot throw on an empty entry.
        return blockworldstate.getBlockState() != null && blockworldstate.getBlockState().getBlock() == Blocks.SKULL && blockworldstate.getTileEntity() instanceof SkullTileEntity && ((SkullTileEntity)blockworldstate.getTileEntity()).getSkullType() == 1;
    }
}
