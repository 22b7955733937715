package unnamed;

/**
 * The passes that chunk geometry is sorted into and drawn in, in drawing order; chunk buffers and
 * compiled chunks index their per-layer arrays by ordinal. BREAK_OVERLAY holds the block-damage
 * overlay that ChunkRenderer compiles apart from the others.
 */
public enum EnumBlockRenderType
{
    SOLID,
    CUTOUT_MIPPED,
    CUTOUT,
    TRANSLUCENT,
    BREAK_OVERLAY;
}
