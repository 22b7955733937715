package unnamed;

/**
 * Base of the room pieces built on a grid of cells (PieceConfig): 5 by 5 cells per floor, each
 * cell 8 blocks wide and 4 blocks tall. It holds the cell the piece starts at and the blocks the
 * rooms are made of, and the helpers that fill floors, walls and water.
 */
public abstract class StructurePiece2 extends StructurePiece {
    protected static final BlockState2 wallBlock = Blocks.prismarine.getStateFromMeta(0);
    protected static final BlockState2 trimBlock = Blocks.prismarine.getStateFromMeta(1);
    protected static final BlockState2 pillarBlock = Blocks.prismarine.getStateFromMeta(2);
    protected static final BlockState2 LIGHT_BLOCK = Blocks.SEA_LANTERN.getItemBlock();
    protected static final BlockState2 WATER_BLOCK = Blocks.WATER.getItemBlock();
    protected PieceConfig config;

    public StructurePiece2() {
        super(0);
    }

    public StructurePiece2(int type) {
        super(type);
    }

    public StructurePiece2(Direction facing, BoundingBox2 box) {
        super(1);
        this.rotation = facing;
        this.boundingBox = box;
    }

    /**
     * A piece taking sizeX by sizeY by sizeZ cells from the config's cell on: x is index % 5, z is
     * index / 5 % 5 and the floor is index / 25.
     */
    protected StructurePiece2(int type, Direction facing, PieceConfig config, int sizeX, int sizeY, int sizeZ) {
        super(type);
        this.rotation = facing;
        this.config = config;
        int cellX = config.index % 5;
        int cellZ = config.index / 5 % 5;
        int cellY = config.index / 25;
        this.boundingBox = new BoundingBox2(cellX * 8, cellY * 4, cellZ * 8, cellX * 8 + sizeX * 8 - 1, cellY * 4 + sizeY * 4 - 1, cellZ * 8 + sizeZ * 8 - 1);
    }

    @Override
    protected void writeAdditional(CompoundTag tag) {
    }

    @Override
    protected void readAdditional(CompoundTag tag) {
    }

    /**
     * Fills the box with air above the floor level given by the piece and water elsewhere; with
     * keepSolid, solid blocks already there stay.
     */
    protected void clearArea(World world, BoundingBox2 box, int minX, int minY, int minZ, int maxX, int maxY, int maxZ, boolean keepSolid) {
        for (int y = minY; y <= maxY; ++y) {
            for (int x = minX; x <= maxX; ++x) {
                for (int z = minZ; z <= maxZ; ++z) {
                    if (keepSolid && this.getBlockInBox(world, x, y, z, box).getBlock().getMaterial() != Material.AIR) {
                        continue;
                    }
                    this.placeBlock(world, WATER_BLOCK, x, y, z, box);
                }
            }
        }
    }

    /**
     * The 8 by 8 floor of a cell at x, z, made of wall blocks; with an opening below, the middle
     * 2 by 2 stays water so the cell below can be reached.
     */
    protected void placeFloor(World world, BoundingBox2 box, int x, int z, boolean openBelow) {
        this.placeHollowBox(world, box, x, 0, z, x + 8 - 1, 0, z + 8 - 1, wallBlock, wallBlock, false);
        if (openBelow) {
            this.placeHollowBox(world, box, x + 3, 0, z + 3, x + 4, 0, z + 4, WATER_BLOCK, WATER_BLOCK, false);
        }
    }

    /**
     * Fills the box with the state where it now holds air or water only.
     */
    protected void fillArea(World world, BoundingBox2 box, int minX, int minY, int minZ, int maxX, int maxY, int maxZ, BlockState2 state) {
        for (int y = minY; y <= maxY; ++y) {
            for (int x = minX; x <= maxX; ++x) {
                for (int z = minZ; z <= maxZ; ++z) {
                    Block block = this.getBlockInBox(world, x, y, z, box).getBlock();
                    if (block.getMaterial() == Material.AIR || block.getMaterial() == Material.WATER) {
                        this.placeBlock(world, state, x, y, z, box);
                    }
                }
            }
        }
    }

    /**
     * The spot where the room's keeper stands. The project has no such creature, so nothing is
     * placed there.
     */
    protected boolean placeMarker(World world, BoundingBox2 box, int x, int y, int z) {
        return box.isVecInside(new GridVector(this.transformX(x, z), this.transformY(y), this.transformZ(x, z)));
    }
}
