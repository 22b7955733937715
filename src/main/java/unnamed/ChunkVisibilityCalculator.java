package unnamed;

import java.util.ArrayDeque;
import java.util.BitSet;
import java.util.EnumSet;
import java.util.Set;

/**
 * Flood-fills the open blocks of a chunk to find which of its faces can see each other.
 */
public class ChunkVisibilityCalculator {

    /** Blocks already visited or marked closed, by packed index. */
    private final BitSet visited = new BitSet(16 * 16 * 16);

    /** Total number of unvisited volume blocks. */
    private int unvisited = 16 * 16 * 16;

    /** These offsets are used to index edge coordinates on the 3D volume in the intervals [0, 15]. */
    private static final int zStride = (int)Math.pow(16, 0);
    private static final int yStride = (int)Math.pow(16, 1);
    private static final int xStride = (int)Math.pow(16, 2);

    /** All indices associated with edge positions. */
    private static final int[] edgeIndices = new int[1352];

    /** Indexes all face edges. */
    static {
        int i = 0;

        for(int x = 0; x < 16; ++x) {
            for(int y = 0; y < 16; ++y) {
                for(int z = 0; z < 16; ++z) {
                    /* On side, add to linear array equivalent index. */
                    if (x == 0 || x == 15 || y == 0 || y == 15 || z == 0 || z == 15) {
                        edgeIndices[i++] = pack(x, y, z);
                    }
                }
            }
        }
    }

    public Set getOpenFaces(GridVector pos) {
        return this.floodFill(packLocal(pos));
    }

    /**
     * Do flood fill algorithm to construct set of all connected faces.
     * @param start Packed index to start from.
     */
    private Set floodFill(int start) {
        Set<Direction> set = EnumSet.noneOf(Direction.class);
        ArrayDeque<Integer> queue = new ArrayDeque<>(384);

        queue.add(IntegerCache.valueOf(start));
        this.visited.set(start, true);

        while(!queue.isEmpty()) {
            int i = queue.poll().intValue();
            this.collectOpenFaces(i, set);
            for(Direction direction : Direction.VALUES) {
                int neighbor = this.getNeighborIndex(i, direction);
                if (neighbor >= 0 && !this.visited.get(neighbor)) {
                    this.visited.set(neighbor, true);
                    queue.add(IntegerCache.valueOf(neighbor));
                }
            }
        }

        return set;
    }

    /**
     * Packs the coordinates of the position within its chunk.
     * @param pos Position on volumetric cube.
     * @return Packed integer.
     */
    private static int packLocal(GridVector pos) {
        return pack(pos.getX() & 15, pos.getY() & 15, pos.getZ() & 15);
    }

    /**
     * Returns the neighbor index at the given direction from the original index.
     * @param index Packed index to step from.
     * @param dir Direction to step in.
     * @return The neighbor index, or -1 at the edge of the volume.
     */
    private int getNeighborIndex(int index, Direction dir) {
        // Cases follow ordinalMap's mapping; unmapped directions return -1 and are skipped.
        switch(ordinalMap.ordinalMap[dir.ordinal()]) {
            case 1:
                return ((index >> 8) & 15) == 0 ? -1 : index - xStride;
            case 2:
                return ((index >> 8) & 15) == 15 ? -1 : index + xStride;
            case 3:
                return ((index >> 4) & 15) == 0 ? -1 : index - yStride;
            case 4:
                return ((index >> 4) & 15) == 15 ? -1 : index + yStride;
            case 5:
                return (index & 15) == 0 ? -1 : index - zStride;
            case 6:
                return (index & 15) == 15 ? -1 : index + zStride;
            default:
                return -1;
        }
    }

    /**
     * Packs the given 3D coordinate (in on the [0, 15] interval) into a linear integer array index.
     * @param x X-component
     * @param y Y-component
     * @param z Z-component
     * @return The linear index representation.
     */
    private static int pack(int x, int y, int z){
        // x takes bits 0-3, z bits 4-7 and y bits 8-11, e.g. (1,2,3) packs to 1 | 512 | 48 = 561.
        return x | (y << 8) | (z << 4);
    }

    /**
     * Marks a block as closed to the flood fill.
     * @param pos Position of the block.
     */
    public void markVisited(GridVector pos){
        this.visited.set(packLocal(pos), true);
        // Must be called at most once per position or the count drifts.
        --unvisited;
    }

    /**
     * Builds the face visibility graph for this chunk.
     * @return The visibility graph.
     */
    public VisibilityGraph createVisibility(){
        VisibilityGraph visgraph = new VisibilityGraph();

        // Fewer than 256 closed blocks, e.g. 255 of 4096, is treated as fully see-through with no
        // fill. 4096 closed means fully opaque.
        if ((16 * 16 * 16 - this.unvisited) < 16 * 16){
            visgraph.setAll(true);
        }else if(this.unvisited == 0){
            visgraph.setAll(false);
        }else{
            // Each unreached surface block starts a new region, and all faces that region touches
            // see each other.
            for(int i : edgeIndices) {
                if (!this.visited.get(i)) {
                    visgraph.setAllVisible(this.floodFill(i));
                }
            }
        }

        return visgraph;
    }

    /**
     * Adds a directional face to {@code set} if this index lies on the border of the buffer extents.
     * @param index Index of the coordinate pack to test.
     * @param set A set that can be added to.
     */
    private void collectOpenFaces(int index, Set set) {
        int x = index & 15;

        if (x == 0) {
            set.add(Direction.WEST);
        } else if (x == 15) {
            set.add(Direction.EAST);
        }

        int y = (index >> 8) & 15;

        if (y == 0) {
            set.add(Direction.DOWN);
        } else if (y == 15) {
            set.add(Direction.UP);
        }

        int z = (index >> 4) & 15;

        if (z == 0) {
            set.add(Direction.NORTH);
        } else if (z == 15) {
            set.add(Direction.SOUTH);
        }
    }

    /**
     * The case numbers getNeighborIndex switches on, by direction ordinal: down, up, north, south,
     * west and east are 1 to 6.
     */
    static final class ordinalMap {
        static final int[] ordinalMap = new int[Direction.values().length];

        static {
            ordinalMap[Direction.DOWN.ordinal()] = 1;
            ordinalMap[Direction.UP.ordinal()] = 2;
            ordinalMap[Direction.NORTH.ordinal()] = 3;
            ordinalMap[Direction.SOUTH.ordinal()] = 4;
            ordinalMap[Direction.WEST.ordinal()] = 5;
            ordinalMap[Direction.EAST.ordinal()] = 6;
        }
    }
}
