/*
 * Measures a rectangular obsidian frame along one horizontal axis around a start position. It
 * records the frame's interior corner, width, height and how many portal blocks are already
 * inside. The constructor does all the work: it moves down to the interior floor, finds the edge
 * toward leftDir, measures the width toward rightDir, and then calculateValidHeight scans the rows
 * upward. A failed check leaves bottomLeft null and the sizes 0, which isValid reports as false.
 */
package unnamed;

public class PortalShape
{
    /**
     * Interior cell on the bottom row furthest toward leftDir; null means no valid frame.
     */
    GridVector bottomLeft;
    final Direction rightDir;
    private final Axis axis;
    int height;
    /**
     * Counts portal blocks met while scanning rows; in a valid frame, 0 means empty and width *
     * height means full.
     */
    int portalBlockCount = 0;
    int width;
    private final World world;
    private final Direction leftDir;

    public int getWidth()
    {
        return this.width;
    }

    public PortalShape(World worldIn, GridVector pos, Axis axisIn)
    {
        this.world = worldIn;
        this.axis = axisIn;

        if (axisIn == Axis.X)
        {
            this.leftDir = Direction.EAST;
            this.rightDir = Direction.WEST;
        }
        else
        {
            this.leftDir = Direction.NORTH;
            this.rightDir = Direction.SOUTH;
        }

        GridVector blockpos = pos;

        // move down through empty blocks, at most 21 steps
        while (pos.getY() > blockpos.getY() - 21 && pos.getY() > 0 && this.isEmptyBlock(worldIn.getBlockState(pos.down()).getBlock()))
        {
            pos = pos.down();
        }

        // The distance to the obsidian edge minus one is the offset to the last interior cell
        // toward leftDir; a distance of 0 gives -1 and leaves bottomLeft null. Starting at the
        // second of two interior cells gives a distance of 2, so bottomLeft is one step toward
        // leftDir.
        int i = this.getDistanceUntilEdge(pos, this.leftDir) - 1;

        if (i >= 0)
        {
            this.bottomLeft = pos.step(this.leftDir, i);
            this.width = this.getDistanceUntilEdge(this.bottomLeft, this.rightDir);

            if (this.width < 2 || this.width > 21)
            {
                this.bottomLeft = null;
                this.width = 0;
            }
        }

        if (this.bottomLeft != null)
        {
            this.height = this.calculateValidHeight();
        }
    }

    /**
     * Fills width by height cells from bottomLeft with portal blocks on this axis; call only after
     * isValid returns true, because it steps from bottomLeft.
     */
    public void placePortalBlocks()
    {
        for (int i = 0; i < this.width; ++i)
        {
            GridVector blockpos = this.bottomLeft.step(this.rightDir, i);

            for (int j = 0; j < this.height; ++j)
            {
                this.world.setBlockState(blockpos.offsetUp(j), Blocks.PORTAL.getItemBlock().withProperty(BlockPortal.axis, this.axis), 2);
            }
        }
    }

    public boolean isValid()
    {
        return this.bottomLeft != null && this.width >= 2 && this.width <= 21 && this.height >= 3 && this.height <= 21;
    }

    public int getHeight()
    {
        return this.height;
    }

    protected boolean isEmptyBlock(Block blockIn)
    {
        return blockIn.material == Material.AIR || blockIn == Blocks.fire || blockIn == Blocks.PORTAL;
    }

    /**
     * Counts empty cells that have obsidian underneath, starting at pos, for up to 22 steps, and
     * returns that count only if the cell where it stopped is obsidian, else 0. Measured from the
     * first cell of a 2-wide interior, steps 0 and 1 pass, step 2 hits obsidian, and the result is
     * 2.
     */
    protected int getDistanceUntilEdge(GridVector pos, Direction facing)
    {
        int i;

        for (i = 0; i < 22; ++i)
        {
            GridVector blockpos = pos.step(facing, i);

            if (!this.isEmptyBlock(this.world.getBlockState(blockpos).getBlock()) || this.world.getBlockState(blockpos.down()).getBlock() != Blocks.obsidian)
            {
                break;
            }
        }

        Block block = this.world.getBlockState(pos.step(facing, i)).getBlock();
        return block == Blocks.obsidian ? i : 0;
    }

    /**
     * Also adds to portalBlockCount. The row loop leaves height at the first row that is not all
     * empty or lacks obsidian at either end, at most 21.
     */
    protected int calculateValidHeight()
    {
        // scan rows upward until a row is no longer empty or framed on both sides
        scan:

        for (this.height = 0; this.height < 21; ++this.height)
        {
            for (int i = 0; i < this.width; ++i)
            {
                GridVector blockpos = this.bottomLeft.step(this.rightDir, i).offsetUp(this.height);
                Block block = this.world.getBlockState(blockpos).getBlock();

                if (!this.isEmptyBlock(block))
                {
                    break scan;
                }

                if (block == Blocks.PORTAL)
                {
                    ++this.portalBlockCount;
                }

                if (i == 0)
                {
                    block = this.world.getBlockState(blockpos.step(this.leftDir)).getBlock();

                    if (block != Blocks.obsidian)
                    {
                        break scan;
                    }
                }
                else if (i == this.width - 1)
                {
                    block = this.world.getBlockState(blockpos.step(this.rightDir)).getBlock();

                    if (block != Blocks.obsidian)
                    {
                        break scan;
                    }
                }
            }
        }

        // The row at height must be all obsidian to close the top, or height becomes 0 and fails
        // the range check; 3 empty rows under an obsidian fourth row give height 3.
        for (int j = 0; j < this.width; ++j)
        {
            Block block1 = this.world.getBlockState(this.bottomLeft.step(this.rightDir, j).offsetUp(this.height)).getBlock();

            if (block1 != Blocks.obsidian)
            {
                this.height = 0;
                break;
            }
        }

        if (this.height <= 21 && this.height >= 3)
        {
            return this.height;
        }
        else
        {
            this.bottomLeft = null;
            this.width = 0;
            this.height = 0;
            return 0;
        }
    }
}
