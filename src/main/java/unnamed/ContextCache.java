/*
 * Keeps scratch state for one block state at a time, and each thread gets one reused instance of
 * it. obtain returns that thread's instance and points it at a new source, clearing the values
 * derived from the old one. getKind and getId work out the block id and state index from the
 * source on first request. Whichever of detectSpecial or isSpecial runs first makes the
 * special-quad decision. The uvs buffer, the BitSet, the light calculator, the lazy flag array and
 * origin belong to the instance, so a caller must finish with them before the same thread calls
 * obtain again.
 */
package unnamed;

import java.util.BitSet;
import java.util.List;

public class ContextCache {
    /**
     * -1 means not yet worked out; getKind fills it in, and reset sets it back to -1.
     */
    private int kind;
    private int id;
    private BlockState2 source;
    private boolean[] lazyFlags;
    private BlockPosSet origin;
    /**
     * Three states: -1 undecided, 0 for an ordinary quad, 1 for a UvTransformedQuad. detectSpecial
     * and isSpecial share it.
     */
    private int specialState;
    private final FaceLightCalculator pool;
    private final float[] uvs;
    private static final ThreadLocal instances;
    private final BitSet flags;

    public FaceLightCalculator getPool() {
        return this.pool;
    }

    public int getKind() {
        if (this.kind < 0) {
            // ResourceKey sources carry their own block id, so the lookup through the block is
            // skipped for them.
            if (this.source instanceof ResourceKey) {
                this.kind = ((ResourceKey)this.source).getBlockId();
            }
            else {
                this.kind = Block.getIdOf(this.source.getBlock());
            }
        }
        return this.kind;
    }

    private ContextCache(BlockState2 state) {
        this.kind = -1;
        this.id = -1;
        this.specialState = -1;
        // Two float slots for each Direction value; reset does not clear them.
        this.uvs = new float[Direction.VALUES.length * 2];
        this.flags = new BitSet(3);
        this.lazyFlags = null;
        this.source = state;
        this.pool = new FaceLightCalculator();
    }

    public float[] getUvs() {
        return this.uvs;
    }

    public boolean[] getLazyFlags() {
        if (this.lazyFlags == null) {
            this.lazyFlags = new boolean[4];
        }
        return this.lazyFlags;
    }

    public boolean detectSpecial(List quads) {
        // An empty list leaves the state undecided and returns false, so a later call can still
        // decide.
        if (this.specialState < 0 && quads.size() > 0) {
            if (quads.get(0) instanceof UvTransformedQuad) {
                this.specialState = 1;
            }
            else {
                this.specialState = 0;
            }
        }
        return this.specialState == 1;
    }

    public BlockPosSet getOrigin() {
        if (this.origin == null) {
            this.origin = new BlockPosSet(0, 0, 0);
        }
        return this.origin;
    }

    public BlockState2 getSource() {
        return this.source;
    }

    public int getId() {
        if (this.id < 0) {
            // Same shortcut as getKind: a ResourceKey gives its state index directly.
            if (this.source instanceof ResourceKey) {
                this.id = ((ResourceKey)this.source).getStateIndex();
            }
            else {
                this.id = this.source.getBlock().getCheckedValue(this.source);
            }
        }
        return this.id;
    }

    public static ContextCache obtain(BlockState2 state) {
        // The first call on a thread builds and stores an instance. Later calls on that thread
        // reset and return the same object, so a second obtain changes what an earlier caller is
        // holding.
        final ContextCache cc = (ContextCache)instances.get();
        if (cc == null) {
            final ContextCache ncc = new ContextCache(state);
            instances.set(ncc);
            return ncc;
        }
        cc.reset(state);
        return cc;
    }

    public BitSet getFlags() {
        return this.flags;
    }

    public boolean isSpecial(BakedQuad quad) {
        if (this.specialState < 0) {
            if (quad instanceof UvTransformedQuad) {
                this.specialState = 1;
            }
            else {
                this.specialState = 0;
            }
        }
        return this.specialState == 1;
    }

    /**
     * Reads the decision without making one, so it returns false while the state is still
     * undecided.
     */
    public boolean isSpecialCached() {
        return this.specialState == 1;
    }

    private void reset(BlockState2 state) {
        this.source = state;
        this.kind = -1;
        this.id = -1;
        this.specialState = -1;
        // Only the source, the derived numbers and the BitSet are cleared. uvs, the lazy flags,
        // origin and pool keep what earlier callers left in them.
        this.flags.clear();
    }

    static {
        instances = new ThreadLocal();
    }
}
