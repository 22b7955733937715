/*
 * Keeps a fixed grid of chunk renderers around the viewer and uses it as a ring buffer: slot (x,
 * y, z) holds the section whose chunk coordinates, taken modulo the grid size, equal x, y and z.
 * The constructor sizes and fills the grid, and updateCenter reassigns world positions as the
 * viewer moves. getChunk and markDirtyRange find renderers by block coordinates through the same
 * modulo mapping.
 */
package unnamed;

public class ChunkArray
{
    /**
     * Flat array indexed as (z * sizeY + y) * sizeX + x, with length sizeX * sizeY * sizeZ.
     */
    public ChunkRenderer[] chunks;
    protected int sizeX;
    protected int sizeY;
    protected final RenderGlobal renderSettings;
    protected final World level;
    protected int sizeZ;

    public ChunkArray( World worldIn, int renderDistanceChunks, RenderGlobal viewFrustumIn, ChunkRendererFactory chunkRendererIn )
    {
        this.renderSettings = viewFrustumIn;
        this.level = worldIn;
        this.setSize(renderDistanceChunks);
        this.fillChunks(chunkRendererIn);
    }

    /**
     * Converts the inclusive block range to chunk coordinates with floor division, so negative
     * blocks land in the correct chunk, then flags every covered renderer for rebuild.
     */
    public void markDirtyRange( int minX, int minY, int minZ, int maxX, int maxY, int maxZ )
    {
        int i = MathHelper.floorDiv(minX, 16);
        int j = MathHelper.floorDiv(minY, 16);
        int k = MathHelper.floorDiv(minZ, 16);
        int l = MathHelper.floorDiv(maxX, 16);
        int i1 = MathHelper.floorDiv(maxY, 16);
        int j1 = MathHelper.floorDiv(maxZ, 16);

        for (int k1 = i; k1 <= l; ++k1) {
            // Java's % keeps the dividend's sign, so negative results are shifted up: chunk -1
            // with sizeX 5 gives -1, then 4.
            int l1 = k1 % this.sizeX;

            if (l1 < 0) {
                l1 += this.sizeX;
            }

            for (int i2 = j; i2 <= i1; ++i2) {
                int j2 = i2 % this.sizeY;

                if (j2 < 0) {
                    j2 += this.sizeY;
                }

                for (int k2 = k; k2 <= j1; ++k2) {
                    int l2 = k2 % this.sizeZ;

                    if (l2 < 0) {
                        l2 += this.sizeZ;
                    }

                    int i3 = (l2 * this.sizeY + j2) * this.sizeX + l1;
                    ChunkRenderer chunkrenderer = this.chunks[i3];
                    chunkrenderer.setNeedsUpdate(true);
                }
            }
        }
    }

    /**
     * Horizontally this is the render distance on each side plus the centre column, so 8 gives 17.
     * Vertically it is always 16 sections.
     */
    protected void setSize( int renderDistanceChunks )
    {
        int i = renderDistanceChunks * 2 + 1;
        this.sizeX = i;
        this.sizeY = 16;
        this.sizeZ = i;
    }

    public void updateAll()
    {
        for (ChunkRenderer chunkrenderer : this.chunks)
        {
            chunkrenderer.release();
        }
    }

    /**
     * Gives each slot the section nearest the viewer that maps to it, so the grid becomes a window
     * of sizeX by sizeZ chunks around posXIn, posZIn.
     */
    public void updateCenter(double posXIn, double posZIn)
    {
        int i = MathHelper.floor(posXIn) - 8;
        int j = MathHelper.floor(posZIn) - 8;
        int k = this.sizeX * 16;

        for (int l = 0; l < this.sizeX; ++l) {
            int i1 = this.wrapCoord(i, k, l);

            for (int j1 = 0; j1 < this.sizeZ; ++j1) {
                int k1 = this.wrapCoord(j, k, j1);

                for (int l1 = 0; l1 < this.sizeY; ++l1) {
                    int i2 = l1 * 16;
                    int j2 = (j1 * this.sizeY + l1) * this.sizeX + l;
                    ChunkRenderer chunkrenderer = this.chunks[j2];
                    GridVector blockpos = chunkrenderer.getChunkPos();

                    // setChunkPos runs only when the slot's position actually changes, so
                    // renderers already in place are left alone.
                    if (blockpos.getX() != i1 || blockpos.getY() != i2 || blockpos.getZ() != k1) {
                        GridVector blockpos1 = new GridVector(i1, i2, k1);

                        if (!blockpos1.equals(chunkrenderer.getChunkPos())) {
                            chunkrenderer.setChunkPos(blockpos1);
                        }
                    }
                }
            }
        }
    }

    /**
     * Creates one renderer per slot at block position (x*16, y*16, z*16). The running counter
     * passed to create follows x, y, z loop order, not the z-major storage index.
     */
    protected void fillChunks( ChunkRendererFactory factory )
    {
        this.chunks = new ChunkRenderer[this.sizeX * this.sizeY * this.sizeZ];
        int i = 0;

        for (int j = 0; j < this.sizeX; ++j) {
            for (int k = 0; k < this.sizeY; ++k) {
                for (int l = 0; l < this.sizeZ; ++l) {
                    int i1 = (l * this.sizeY + k) * this.sizeX + j;
                    GridVector blockpos = new GridVector(j * 16, k * 16, l * 16);
                    this.chunks[i1] = factory.create(this.level, this.renderSettings, blockpos, i++);
                }
            }
        }
    }

    /**
     * Returns the block coordinate for column index that lies within half a range of min and is
     * congruent to index*16 modulo range. With range 80 and min 92, index 0 gives j = -52,
     * adjusted to -131; -131/80 = -1, so the result is 80. Index 4 gives j = 12 and the result 64,
     * so the columns cover 64 to 128.
     */
    private int wrapCoord(int min, int range, int index)
    {
        int i = index * 16;
        int j = i - min + range / 2;

        if (j < 0)
        {
            // Makes the integer division below round toward negative infinity instead of toward
            // zero.
            j -= range - 1;
        }

        return i - j / range * range;
    }

    /**
     * Uses >> 4 as floor division by 16 and wraps X and Z. Y is not wrapped, so heights below 0 or
     * at or above sizeY * 16 return null.
     */
    public ChunkRenderer getChunk(GridVector pos)
    {
        int i = pos.getX() >> 4;
        int j = pos.getY() >> 4;
        int k = pos.getZ() >> 4;

        if (j >= 0 && j < this.sizeY) {
            i %= this.sizeX;

            if (i < 0) {
                i += this.sizeX;
            }

            k %= this.sizeZ;

            if (k < 0) {
                k += this.sizeZ;
            }

            int i1 = (k * this.sizeY + j) * this.sizeX + i;
            return this.chunks[i1];
        } else {
            return null;
        }
    }
}
