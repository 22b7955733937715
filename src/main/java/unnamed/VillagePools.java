package unnamed;

import com.google.common.collect.Lists;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * The pieces of the nether fortress: bridges with their crossings, stairs and ends (the primary
 * pool) and the closed corridors with their crossings, turns, balconies and the nether wart room
 * (the secondary pool). VillageStructure is the start. PieceFactory are drawn by weight from the start's
 * two pools; a piece that may not repeat is not drawn twice in a row, and a pool entry is dropped
 * once its maximum count is placed.
 */
public class VillagePools {
    private static final String[] KEYS = new String[]{"'VillagePools.0'", "'VillagePools.1'", "'VillagePools.2'", "'VillagePools.3'", "'VillagePools.4'", "'VillagePools.5'", "'VillagePools.6'", "'VillagePools.7'", "'VillagePools.8'", "'VillagePools.9'", "'VillagePools.10'", "'VillagePools.11'", "'VillagePools.12'", "'VillagePools.13'", "'VillagePools.14'", "'VillagePools.15'", "'VillagePools.16'", "'VillagePools.17'", "'VillagePools.18'"};

    /**
     * Bridge pieces: class, weight, maximum count (0 = any), whether it may follow itself.
     */
    static final Weight[] PRIMARY = new Weight[]{
        new Weight(Straight.class, 30, 0, true),
        new Weight(Crossing3.class, 10, 4),
        new Weight(Crossing.class, 10, 4),
        new Weight(Stairs.class, 10, 3),
        new Weight(Throne.class, 5, 2),
        new Weight(Entrance.class, 5, 1)};
    /**
     * Corridor pieces.
     */
    static final Weight[] SECONDARY = new Weight[]{
        new Weight(Corridor5.class, 25, 0, true),
        new Weight(Crossing2.class, 15, 5),
        new Weight(Corridor2.class, 5, 10),
        new Weight(Corridor.class, 5, 10),
        new Weight(Corridor3.class, 10, 3, true),
        new Weight(Corridor4.class, 7, 2),
        new Weight(NetherStalkRoom.class, 5, 2)};

    public static void registerPools() {
        ClassRegistry.register(Crossing3.class, KEYS[0]);
        ClassRegistry.register(End.class, KEYS[1]);
        ClassRegistry.register(Straight.class, KEYS[2]);
        ClassRegistry.register(Corridor3.class, KEYS[3]);
        ClassRegistry.register(Corridor4.class, KEYS[4]);
        ClassRegistry.register(Entrance.class, KEYS[5]);
        ClassRegistry.register(Crossing2.class, KEYS[6]);
        ClassRegistry.register(Corridor.class, KEYS[7]);
        ClassRegistry.register(Corridor5.class, KEYS[8]);
        ClassRegistry.register(Corridor2.class, KEYS[9]);
        ClassRegistry.register(NetherStalkRoom.class, KEYS[10]);
        ClassRegistry.register(Throne.class, KEYS[11]);
        ClassRegistry.register(Crossing.class, KEYS[12]);
        ClassRegistry.register(Stairs.class, KEYS[13]);
        ClassRegistry.register(VillageStructure.class, KEYS[14]);
    }

    /**
     * The piece of the weight's class at x, y, z going the given way, or null when its box is
     * taken or too low.
     */
    private static Piece createPiece(Weight weight, List<StructurePiece> pieces, Random random, int x, int y, int z, Direction facing, int type) {
        Class<? extends Piece> pieceClass = weight.pieceClass;
        if (pieceClass == Straight.class) {
            return Straight.create(pieces, random, x, y, z, facing, type);
        } else if (pieceClass == Crossing3.class) {
            return Crossing3.create(pieces, random, x, y, z, facing, type);
        } else if (pieceClass == Crossing.class) {
            return Crossing.create(pieces, random, x, y, z, facing, type);
        } else if (pieceClass == Stairs.class) {
            return Stairs.create(pieces, random, x, y, z, type, facing);
        } else if (pieceClass == Throne.class) {
            return Throne.create(pieces, random, x, y, z, type, facing);
        } else if (pieceClass == Entrance.class) {
            return Entrance.create(pieces, random, x, y, z, facing, type);
        } else if (pieceClass == Corridor5.class) {
            return Corridor5.create(pieces, random, x, y, z, facing, type);
        } else if (pieceClass == Corridor2.class) {
            return Corridor2.create(pieces, random, x, y, z, facing, type);
        } else if (pieceClass == Corridor.class) {
            return Corridor.create(pieces, random, x, y, z, facing, type);
        } else if (pieceClass == Corridor3.class) {
            return Corridor3.create(pieces, random, x, y, z, facing, type);
        } else if (pieceClass == Corridor4.class) {
            return Corridor4.create(pieces, random, x, y, z, facing, type);
        } else if (pieceClass == Crossing2.class) {
            return Crossing2.create(pieces, random, x, y, z, facing, type);
        } else if (pieceClass == NetherStalkRoom.class) {
            return NetherStalkRoom.create(pieces, random, x, y, z, facing, type);
        }
        return null;
    }

    /**
     * A piece kind of a pool: its class, weight, how many are placed, how many may be (0 = no
     * limit) and whether it may follow itself.
     */
    static class Weight {
        final Class<? extends Piece> pieceClass;
        final int weight;
        int placed;
        final int maxCount;
        final boolean allowInRow;

        Weight(Class<? extends Piece> pieceClass, int weight, int maxCount, boolean allowInRow) {
            this.pieceClass = pieceClass;
            this.weight = weight;
            this.maxCount = maxCount;
            this.allowInRow = allowInRow;
        }

        Weight(Class<? extends Piece> pieceClass, int weight, int maxCount) {
            this(pieceClass, weight, maxCount, false);
        }

        boolean canPlace(int type) {
            return this.maxCount == 0 || this.placed < this.maxCount;
        }

        boolean isValid() {
            return this.maxCount == 0 || this.placed < this.maxCount;
        }
    }

    /**
     * A fortress piece: the block helpers of StructurePiece plus the ways to hang the next piece
     * off its front, left and right.
     */
    abstract static class Piece extends StructurePiece {
        /**
         * What the chests of the fortress corridors hold.
         */
        protected static final List<LootTable> CHEST_LOOT = Lists.newArrayList(new LootTable[]{
            new LootTable(Items.diamond, 0, 1, 3, 5),
            new LootTable(Items.ironIngot, 0, 1, 5, 5),
            new LootTable(Items.goldIngot, 0, 1, 3, 15),
            new LootTable(Items.goldenSword, 0, 1, 1, 5),
            new LootTable(Items.bodyArmorTier4, 0, 1, 1, 5),
            new LootTable(Items.FLINT_AND_STEEL, 0, 1, 1, 5),
            new LootTable(Items.netherWart, 0, 3, 7, 5),
            new LootTable(Items.saddle, 0, 1, 1, 10),
            new LootTable(Items.goldenHorseArmor, 0, 1, 1, 8),
            new LootTable(Items.ironHorseArmor, 0, 1, 1, 5),
            new LootTable(Items.diamondHorseArmor, 0, 1, 1, 3),
            new LootTable(Item.fromKey(Blocks.obsidian), 0, 2, 4, 2)});

        public Piece() {
        }

        protected Piece(int type) {
            super(type);
        }

        @Override
        protected void writeAdditional(CompoundTag tag) {
        }

        @Override
        protected void readAdditional(CompoundTag tag) {
        }

        /**
         * The sum of the weights, or -1 when no limited kind has room left.
         */
        private int totalWeight(List<Weight> weights) {
            boolean roomLeft = false;
            int total = 0;
            for (Weight weight : weights) {
                if (weight.maxCount > 0 && weight.placed < weight.maxCount) {
                    roomLeft = true;
                }
                total += weight.weight;
            }
            return roomLeft ? total : -1;
        }

        /**
         * Up to five draws from the pool; an end piece when none fits.
         */
        private Piece drawPiece(VillageStructure start, List<Weight> weights, List<StructurePiece> pieces, Random random, int x, int y, int z, Direction facing, int type) {
            int total = this.totalWeight(weights);
            boolean draw = total > 0 && type <= 30;
            int tries = 0;
            while (tries < 5 && draw) {
                ++tries;
                int roll = random.nextInt(total);
                Iterator<Weight> iterator = weights.iterator();
                while (iterator.hasNext()) {
                    Weight weight = iterator.next();
                    roll -= weight.weight;
                    if (roll < 0) {
                        if (!weight.canPlace(type) || weight == start.lastWeight && !weight.allowInRow) {
                            break;
                        }
                        Piece piece = createPiece(weight, pieces, random, x, y, z, facing, type);
                        if (piece != null) {
                            ++weight.placed;
                            start.lastWeight = weight;
                            if (!weight.isValid()) {
                                weights.remove(weight);
                            }
                            return piece;
                        }
                    }
                }
            }
            return End.create(pieces, random, x, y, z, facing, type);
        }

        /**
         * Adds the next piece (from the corridor pool when inside) and queues it on the start;
         * past 112 blocks from the start only an end piece is made, and it is not added.
         */
        private StructurePiece addPiece(VillageStructure start, List<StructurePiece> pieces, Random random, int x, int y, int z, Direction facing, int type, boolean inside) {
            if (Math.abs(x - start.getBoundingBox().minX) <= 112 && Math.abs(z - start.getBoundingBox().minZ) <= 112) {
                List<Weight> weights = inside ? start.secondaryWeights : start.primaryWeights;
                StructurePiece piece = this.drawPiece(start, weights, pieces, random, x, y, z, facing, type + 1);
                if (piece != null) {
                    pieces.add(piece);
                    start.pendingPieces.add(piece);
                }
                return piece;
            }
            return End.create(pieces, random, x, y, z, facing, type);
        }

        /**
         * The next piece straight ahead, offset across and up.
         */
        protected StructurePiece addForward(VillageStructure start, List<StructurePiece> pieces, Random random, int offsetX, int offsetY, boolean inside) {
            if (this.rotation == null) {
                return null;
            }
            BoundingBox2 b = this.boundingBox;
            switch (this.rotation) {
                case NORTH:
                    return this.addPiece(start, pieces, random, b.minX + offsetX, b.minY + offsetY, b.minZ - 1, this.rotation, this.getType(), inside);
                case SOUTH:
                    return this.addPiece(start, pieces, random, b.minX + offsetX, b.minY + offsetY, b.maxZ + 1, this.rotation, this.getType(), inside);
                case WEST:
                    return this.addPiece(start, pieces, random, b.minX - 1, b.minY + offsetY, b.minZ + offsetX, this.rotation, this.getType(), inside);
                case EAST:
                    return this.addPiece(start, pieces, random, b.maxX + 1, b.minY + offsetY, b.minZ + offsetX, this.rotation, this.getType(), inside);
                default:
                    return null;
            }
        }

        /**
         * The next piece off the low-x (or low-z) side, offset up and along.
         */
        protected StructurePiece addLeft(VillageStructure start, List<StructurePiece> pieces, Random random, int offsetY, int offsetXZ, boolean inside) {
            if (this.rotation == null) {
                return null;
            }
            BoundingBox2 b = this.boundingBox;
            switch (this.rotation) {
                case NORTH:
                case SOUTH:
                    return this.addPiece(start, pieces, random, b.minX - 1, b.minY + offsetY, b.minZ + offsetXZ, Direction.WEST, this.getType(), inside);
                case WEST:
                case EAST:
                    return this.addPiece(start, pieces, random, b.minX + offsetXZ, b.minY + offsetY, b.minZ - 1, Direction.NORTH, this.getType(), inside);
                default:
                    return null;
            }
        }

        /**
         * The next piece off the high-x (or high-z) side, offset up and along.
         */
        protected StructurePiece addRight(VillageStructure start, List<StructurePiece> pieces, Random random, int offsetY, int offsetXZ, boolean inside) {
            if (this.rotation == null) {
                return null;
            }
            BoundingBox2 b = this.boundingBox;
            switch (this.rotation) {
                case NORTH:
                case SOUTH:
                    return this.addPiece(start, pieces, random, b.maxX + 1, b.minY + offsetY, b.minZ + offsetXZ, Direction.EAST, this.getType(), inside);
                case WEST:
                case EAST:
                    return this.addPiece(start, pieces, random, b.minX + offsetXZ, b.minY + offsetY, b.maxZ + 1, Direction.SOUTH, this.getType(), inside);
                default:
                    return null;
            }
        }

        /**
         * Boxes reaching down to y 10 or lower are not used.
         */
        protected static boolean isAboveGround(BoundingBox2 box) {
            return box != null && box.minY > 10;
        }

        protected static boolean fits(List<StructurePiece> pieces, BoundingBox2 box) {
            return isAboveGround(box) && StructurePiece.findIntersecting(pieces, box) == null;
        }

        protected void fill(World world, BoundingBox2 box, int minX, int minY, int minZ, int maxX, int maxY, int maxZ, BlockState2 state) {
            this.placeHollowBox(world, box, minX, minY, minZ, maxX, maxY, maxZ, state, state, false);
        }

        protected static BlockState2 brick() {
            return Blocks.netherBrick.getItemBlock();
        }

        protected static BlockState2 fence() {
            return Blocks.nether_brick_fence.getItemBlock();
        }

        protected static BlockState2 air() {
            return Blocks.AIR.getItemBlock();
        }

        /**
         * Pillars of brick under the columns from minX to maxX and minZ to maxZ, down to solid
         * ground.
         */
        protected void pillarsDown(World world, BoundingBox2 box, int minX, int minZ, int maxX, int maxZ) {
            for (int x = minX; x <= maxX; ++x) {
                for (int z = minZ; z <= maxZ; ++z) {
                    this.fillColumnDown(world, brick(), x, -1, z, box);
                }
            }
        }
    }

    /**
     * A bridge crossing 19 by 19 with four ways out; also the shape of the start.
     */
    public static class Crossing3 extends Piece {
        public Crossing3() {
        }

        protected Crossing3(int type, Random random, BoundingBox2 boundingBox, Direction facing) {
            super(type);
            this.rotation = facing;
            this.boundingBox = boundingBox;
        }

        protected Crossing3(Random random, int x, int z) {
            super(0);
            this.rotation = Direction.byHorizontalIndex(random.nextInt(4));
            this.boundingBox = new BoundingBox2(x, 64, z, x + 19 - 1, 73, z + 19 - 1);
        }

        @Override
        public void addChildren(StructurePiece start, List<StructurePiece> pieces, Random random) {
            this.addForward((VillageStructure) start, pieces, random, 8, 3, false);
            this.addLeft((VillageStructure) start, pieces, random, 3, 8, false);
            this.addRight((VillageStructure) start, pieces, random, 3, 8, false);
        }

        public static Crossing3 create(List<StructurePiece> pieces, Random random, int x, int y, int z, Direction facing, int type) {
            BoundingBox2 box = BoundingBox2.getRotatedBox(x, y, z, -8, -3, 0, 19, 10, 19, facing);
            return fits(pieces, box) ? new Crossing3(type, random, box, facing) : null;
        }

        @Override
        public boolean generate(World world, Random random, BoundingBox2 box) {
            this.fill(world, box, 7, 3, 0, 11, 4, 18, brick());
            this.fill(world, box, 0, 3, 7, 18, 4, 11, brick());
            this.fill(world, box, 8, 5, 0, 10, 7, 18, air());
            this.fill(world, box, 0, 5, 8, 18, 7, 10, air());
            this.fill(world, box, 7, 5, 0, 7, 5, 7, brick());
            this.fill(world, box, 7, 5, 11, 7, 5, 18, brick());
            this.fill(world, box, 11, 5, 0, 11, 5, 7, brick());
            this.fill(world, box, 11, 5, 11, 11, 5, 18, brick());
            this.fill(world, box, 0, 5, 7, 7, 5, 7, brick());
            this.fill(world, box, 11, 5, 7, 18, 5, 7, brick());
            this.fill(world, box, 0, 5, 11, 7, 5, 11, brick());
            this.fill(world, box, 11, 5, 11, 18, 5, 11, brick());
            this.fill(world, box, 7, 2, 0, 11, 2, 5, brick());
            this.fill(world, box, 7, 2, 13, 11, 2, 18, brick());
            this.fill(world, box, 7, 0, 0, 11, 1, 3, brick());
            this.fill(world, box, 7, 0, 15, 11, 1, 18, brick());
            this.pillarsDown(world, box, 7, 0, 11, 2);
            this.pillarsDown(world, box, 7, 16, 11, 18);
            this.fill(world, box, 0, 2, 7, 5, 2, 11, brick());
            this.fill(world, box, 13, 2, 7, 18, 2, 11, brick());
            this.fill(world, box, 0, 0, 7, 3, 1, 11, brick());
            this.fill(world, box, 15, 0, 7, 18, 1, 11, brick());
            this.pillarsDown(world, box, 0, 7, 2, 11);
            this.pillarsDown(world, box, 16, 7, 18, 11);
            return true;
        }
    }

    /**
     * A straight bridge 5 wide and 19 long with fence rails.
     */
    public static class Straight extends Piece {
        public Straight() {
        }

        public Straight(int type, Random random, BoundingBox2 boundingBox, Direction facing) {
            super(type);
            this.rotation = facing;
            this.boundingBox = boundingBox;
        }

        @Override
        public void addChildren(StructurePiece start, List<StructurePiece> pieces, Random random) {
            this.addForward((VillageStructure) start, pieces, random, 1, 3, false);
        }

        public static Straight create(List<StructurePiece> pieces, Random random, int x, int y, int z, Direction facing, int type) {
            BoundingBox2 box = BoundingBox2.getRotatedBox(x, y, z, -1, -3, 0, 5, 10, 19, facing);
            return fits(pieces, box) ? new Straight(type, random, box, facing) : null;
        }

        @Override
        public boolean generate(World world, Random random, BoundingBox2 box) {
            this.fill(world, box, 0, 3, 0, 4, 4, 18, brick());
            this.fill(world, box, 1, 5, 0, 3, 7, 18, air());
            this.fill(world, box, 0, 5, 0, 0, 5, 18, brick());
            this.fill(world, box, 4, 5, 0, 4, 5, 18, brick());
            this.fill(world, box, 0, 2, 0, 4, 2, 5, brick());
            this.fill(world, box, 0, 2, 13, 4, 2, 18, brick());
            this.fill(world, box, 0, 0, 0, 4, 1, 3, brick());
            this.fill(world, box, 0, 0, 15, 4, 1, 18, brick());
            this.pillarsDown(world, box, 0, 0, 4, 2);
            this.pillarsDown(world, box, 0, 16, 4, 18);
            this.fill(world, box, 0, 1, 1, 0, 4, 1, fence());
            this.fill(world, box, 0, 3, 4, 0, 4, 4, fence());
            this.fill(world, box, 0, 3, 14, 0, 4, 14, fence());
            this.fill(world, box, 0, 1, 17, 0, 4, 17, fence());
            this.fill(world, box, 4, 1, 1, 4, 4, 1, fence());
            this.fill(world, box, 4, 3, 4, 4, 4, 4, fence());
            this.fill(world, box, 4, 3, 14, 4, 4, 14, fence());
            this.fill(world, box, 4, 1, 17, 4, 4, 17, fence());
            return true;
        }
    }

    /**
     * A broken-off bridge end; its rubble is drawn from its own saved seed, so every chunk pass
     * builds the same shape.
     */
    public static class End extends Piece {
        private int fillSeed;

        public End() {
        }

        public End(int type, Random random, BoundingBox2 boundingBox, Direction facing) {
            super(type);
            this.rotation = facing;
            this.boundingBox = boundingBox;
            this.fillSeed = random.nextInt();
        }

        public static End create(List<StructurePiece> pieces, Random random, int x, int y, int z, Direction facing, int type) {
            BoundingBox2 box = BoundingBox2.getRotatedBox(x, y, z, -1, -3, 0, 5, 10, 8, facing);
            return fits(pieces, box) ? new End(type, random, box, facing) : null;
        }

        @Override
        protected void readAdditional(CompoundTag tag) {
            this.fillSeed = tag.getInt(KEYS[15]);
        }

        @Override
        protected void writeAdditional(CompoundTag tag) {
            tag.putInt(KEYS[15], this.fillSeed);
        }

        @Override
        public boolean generate(World world, Random random, BoundingBox2 box) {
            Random rubble = new Random(this.fillSeed);
            for (int x = 0; x <= 4; ++x) {
                for (int y = 3; y <= 4; ++y) {
                    int length = rubble.nextInt(8);
                    this.fill(world, box, x, y, 0, x, y, length, brick());
                }
            }
            int length = rubble.nextInt(8);
            this.fill(world, box, 0, 5, 0, 0, 5, length, brick());
            length = rubble.nextInt(8);
            this.fill(world, box, 4, 5, 0, 4, 5, length, brick());
            for (int x = 0; x <= 4; ++x) {
                int arch = rubble.nextInt(5);
                this.fill(world, box, x, 2, 0, x, 2, arch, brick());
            }
            for (int x = 0; x <= 4; ++x) {
                for (int y = 0; y <= 1; ++y) {
                    int base = rubble.nextInt(3);
                    this.fill(world, box, x, y, 0, x, y, base, brick());
                }
            }
            return true;
        }
    }

    /**
     * The large room with the lava well where the corridors begin.
     */
    public static class Entrance extends Piece {
        public Entrance() {
        }

        public Entrance(int type, Random random, BoundingBox2 boundingBox, Direction facing) {
            super(type);
            this.rotation = facing;
            this.boundingBox = boundingBox;
        }

        @Override
        public void addChildren(StructurePiece start, List<StructurePiece> pieces, Random random) {
            this.addForward((VillageStructure) start, pieces, random, 5, 3, true);
        }

        public static Entrance create(List<StructurePiece> pieces, Random random, int x, int y, int z, Direction facing, int type) {
            BoundingBox2 box = BoundingBox2.getRotatedBox(x, y, z, -5, -3, 0, 13, 14, 13, facing);
            return fits(pieces, box) ? new Entrance(type, random, box, facing) : null;
        }

        @Override
        public boolean generate(World world, Random random, BoundingBox2 box) {
            buildHall(this, world, box);
            this.fill(world, box, 5, 8, 0, 7, 8, 0, fence());
            this.fill(world, box, 5, 5, 5, 7, 5, 7, brick());
            this.fill(world, box, 6, 1, 6, 6, 4, 6, air());
            this.placeBlock(world, brick(), 6, 0, 6, box);
            this.placeBlock(world, Blocks.FLOWING_LAVA.getItemBlock(), 6, 5, 6, box);
            GridVector well = new GridVector(this.transformX(6, 6), this.transformY(5), this.transformZ(6, 6));
            if (box.isVecInside(well)) {
                world.forceBlockUpdateTick(Blocks.FLOWING_LAVA, well, random);
            }
            return true;
        }

        /**
         * The shell shared by the entrance and the nether wart room: floor, walls with fenced
         * windows and battlements, roof, and the bridge stubs with their pillars.
         */
        static void buildHall(Piece piece, World world, BoundingBox2 box) {
            piece.fill(world, box, 0, 3, 0, 12, 4, 12, brick());
            piece.fill(world, box, 0, 5, 0, 12, 13, 12, air());
            piece.fill(world, box, 0, 5, 0, 1, 12, 12, brick());
            piece.fill(world, box, 11, 5, 0, 12, 12, 12, brick());
            piece.fill(world, box, 2, 5, 11, 4, 12, 12, brick());
            piece.fill(world, box, 8, 5, 11, 10, 12, 12, brick());
            piece.fill(world, box, 5, 9, 11, 7, 12, 12, brick());
            piece.fill(world, box, 2, 5, 0, 4, 12, 1, brick());
            piece.fill(world, box, 8, 5, 0, 10, 12, 1, brick());
            piece.fill(world, box, 5, 9, 0, 7, 12, 1, brick());
            piece.fill(world, box, 2, 11, 2, 10, 12, 10, brick());
            for (int i = 1; i <= 11; i += 2) {
                piece.fill(world, box, i, 10, 0, i, 11, 0, fence());
                piece.fill(world, box, i, 10, 12, i, 11, 12, fence());
                piece.fill(world, box, 0, 10, i, 0, 11, i, fence());
                piece.fill(world, box, 12, 10, i, 12, 11, i, fence());
                piece.placeBlock(world, brick(), i, 13, 0, box);
                piece.placeBlock(world, brick(), i, 13, 12, box);
                piece.placeBlock(world, brick(), 0, 13, i, box);
                piece.placeBlock(world, brick(), 12, 13, i, box);
                piece.placeBlock(world, fence(), i + 1, 13, 0, box);
                piece.placeBlock(world, fence(), i + 1, 13, 12, box);
                piece.placeBlock(world, fence(), 0, 13, i + 1, box);
                piece.placeBlock(world, fence(), 12, 13, i + 1, box);
            }
            piece.placeBlock(world, fence(), 0, 13, 0, box);
            piece.placeBlock(world, fence(), 0, 13, 12, box);
            piece.placeBlock(world, fence(), 12, 13, 12, box);
            piece.placeBlock(world, fence(), 12, 13, 0, box);
            for (int z = 3; z <= 9; z += 2) {
                piece.fill(world, box, 1, 7, z, 1, 8, z, fence());
                piece.fill(world, box, 11, 7, z, 11, 8, z, fence());
            }
            piece.fill(world, box, 4, 2, 0, 8, 2, 12, brick());
            piece.fill(world, box, 0, 2, 4, 12, 2, 8, brick());
            piece.fill(world, box, 4, 0, 0, 8, 1, 3, brick());
            piece.fill(world, box, 4, 0, 9, 8, 1, 12, brick());
            piece.fill(world, box, 0, 0, 4, 3, 1, 8, brick());
            piece.fill(world, box, 9, 0, 4, 12, 1, 8, brick());
            piece.pillarsDown(world, box, 4, 0, 8, 2);
            piece.pillarsDown(world, box, 4, 10, 8, 12);
            piece.pillarsDown(world, box, 0, 4, 2, 8);
            piece.pillarsDown(world, box, 10, 4, 12, 8);
        }
    }

    /**
     * The room with stairs up to a doorway in the right wall.
     */
    public static class Stairs extends Piece {
        public Stairs() {
        }

        public Stairs(int type, Random random, BoundingBox2 boundingBox, Direction facing) {
            super(type);
            this.rotation = facing;
            this.boundingBox = boundingBox;
        }

        @Override
        public void addChildren(StructurePiece start, List<StructurePiece> pieces, Random random) {
            this.addRight((VillageStructure) start, pieces, random, 6, 2, false);
        }

        public static Stairs create(List<StructurePiece> pieces, Random random, int x, int y, int z, int type, Direction facing) {
            BoundingBox2 box = BoundingBox2.getRotatedBox(x, y, z, -2, 0, 0, 7, 11, 7, facing);
            return fits(pieces, box) ? new Stairs(type, random, box, facing) : null;
        }

        @Override
        public boolean generate(World world, Random random, BoundingBox2 box) {
            this.fill(world, box, 0, 0, 0, 6, 1, 6, brick());
            this.fill(world, box, 0, 2, 0, 6, 10, 6, air());
            this.fill(world, box, 0, 2, 0, 1, 8, 0, brick());
            this.fill(world, box, 5, 2, 0, 6, 8, 0, brick());
            this.fill(world, box, 0, 2, 1, 0, 8, 6, brick());
            this.fill(world, box, 6, 2, 1, 6, 8, 6, brick());
            this.fill(world, box, 1, 2, 6, 5, 8, 6, brick());
            this.fill(world, box, 0, 3, 2, 0, 5, 4, fence());
            this.fill(world, box, 6, 3, 2, 6, 5, 2, fence());
            this.fill(world, box, 6, 3, 4, 6, 5, 4, fence());
            this.placeBlock(world, brick(), 5, 2, 5, box);
            this.fill(world, box, 4, 2, 5, 4, 3, 5, brick());
            this.fill(world, box, 3, 2, 5, 3, 4, 5, brick());
            this.fill(world, box, 2, 2, 5, 2, 5, 5, brick());
            this.fill(world, box, 1, 2, 5, 1, 6, 5, brick());
            this.fill(world, box, 1, 7, 1, 5, 7, 4, brick());
            this.fill(world, box, 6, 8, 2, 6, 8, 4, air());
            this.fill(world, box, 2, 6, 0, 4, 8, 0, brick());
            this.fill(world, box, 2, 5, 0, 4, 5, 0, fence());
            this.pillarsDown(world, box, 0, 0, 6, 6);
            return true;
        }
    }

    /**
     * The raised platform with the blaze spawner; the spawner is placed once.
     */
    public static class Throne extends Piece {
        private boolean hasSpawner;

        public Throne() {
        }

        public Throne(int type, Random random, BoundingBox2 boundingBox, Direction facing) {
            super(type);
            this.rotation = facing;
            this.boundingBox = boundingBox;
        }

        public static Throne create(List<StructurePiece> pieces, Random random, int x, int y, int z, int type, Direction facing) {
            BoundingBox2 box = BoundingBox2.getRotatedBox(x, y, z, -2, 0, 0, 7, 8, 9, facing);
            return fits(pieces, box) ? new Throne(type, random, box, facing) : null;
        }

        @Override
        protected void readAdditional(CompoundTag tag) {
            this.hasSpawner = tag.getBoolean(KEYS[16]);
        }

        @Override
        protected void writeAdditional(CompoundTag tag) {
            tag.putBoolean(KEYS[16], this.hasSpawner);
        }

        @Override
        public boolean generate(World world, Random random, BoundingBox2 box) {
            this.fill(world, box, 0, 2, 0, 6, 7, 7, air());
            this.fill(world, box, 1, 0, 0, 5, 1, 7, brick());
            this.fill(world, box, 1, 2, 1, 5, 2, 7, brick());
            this.fill(world, box, 1, 3, 2, 5, 3, 7, brick());
            this.fill(world, box, 1, 4, 3, 5, 4, 7, brick());
            this.fill(world, box, 1, 2, 0, 1, 4, 2, brick());
            this.fill(world, box, 5, 2, 0, 5, 4, 2, brick());
            this.fill(world, box, 1, 5, 2, 1, 5, 3, brick());
            this.fill(world, box, 5, 5, 2, 5, 5, 3, brick());
            this.fill(world, box, 0, 5, 3, 0, 5, 8, brick());
            this.fill(world, box, 6, 5, 3, 6, 5, 8, brick());
            this.fill(world, box, 1, 5, 8, 5, 5, 8, brick());
            this.placeBlock(world, fence(), 1, 6, 3, box);
            this.placeBlock(world, fence(), 5, 6, 3, box);
            this.fill(world, box, 0, 6, 3, 0, 6, 8, fence());
            this.fill(world, box, 6, 6, 3, 6, 6, 8, fence());
            this.fill(world, box, 1, 6, 8, 5, 7, 8, fence());
            this.fill(world, box, 2, 8, 8, 4, 8, 8, fence());
            if (!this.hasSpawner) {
                GridVector pos = new GridVector(this.transformX(3, 5), this.transformY(5), this.transformZ(3, 5));
                if (box.isVecInside(pos)) {
                    this.hasSpawner = true;
                    world.setBlockState(pos, Blocks.MOB_SPAWNER.getItemBlock(), 2);
                    TileEntity tileEntity = world.getTileEntity(pos);
                    if (tileEntity instanceof ItemHandlerEntity) {
                        ((ItemHandlerEntity) tileEntity).getItemHandler().setEntityId(KEYS[18]);
                    }
                }
            }
            this.pillarsDown(world, box, 0, 0, 6, 6);
            return true;
        }
    }

    /**
     * A bridge-level room crossing 7 by 7 with fenced windows and three ways out.
     */
    public static class Crossing extends Piece {
        public Crossing() {
        }

        public Crossing(int type, Random random, BoundingBox2 boundingBox, Direction facing) {
            super(type);
            this.rotation = facing;
            this.boundingBox = boundingBox;
        }

        @Override
        public void addChildren(StructurePiece start, List<StructurePiece> pieces, Random random) {
            this.addForward((VillageStructure) start, pieces, random, 2, 0, false);
            this.addLeft((VillageStructure) start, pieces, random, 0, 2, false);
            this.addRight((VillageStructure) start, pieces, random, 0, 2, false);
        }

        public static Crossing create(List<StructurePiece> pieces, Random random, int x, int y, int z, Direction facing, int type) {
            BoundingBox2 box = BoundingBox2.getRotatedBox(x, y, z, -2, 0, 0, 7, 9, 7, facing);
            return fits(pieces, box) ? new Crossing(type, random, box, facing) : null;
        }

        @Override
        public boolean generate(World world, Random random, BoundingBox2 box) {
            this.fill(world, box, 0, 0, 0, 6, 1, 6, brick());
            this.fill(world, box, 0, 2, 0, 6, 7, 6, air());
            this.fill(world, box, 0, 2, 0, 1, 6, 0, brick());
            this.fill(world, box, 0, 2, 6, 1, 6, 6, brick());
            this.fill(world, box, 5, 2, 0, 6, 6, 0, brick());
            this.fill(world, box, 5, 2, 6, 6, 6, 6, brick());
            this.fill(world, box, 0, 2, 0, 0, 6, 1, brick());
            this.fill(world, box, 0, 2, 5, 0, 6, 6, brick());
            this.fill(world, box, 6, 2, 0, 6, 6, 1, brick());
            this.fill(world, box, 6, 2, 5, 6, 6, 6, brick());
            this.fill(world, box, 2, 6, 0, 4, 6, 0, brick());
            this.fill(world, box, 2, 5, 0, 4, 5, 0, fence());
            this.fill(world, box, 2, 6, 6, 4, 6, 6, brick());
            this.fill(world, box, 2, 5, 6, 4, 5, 6, fence());
            this.fill(world, box, 0, 6, 2, 0, 6, 4, brick());
            this.fill(world, box, 0, 5, 2, 0, 5, 4, fence());
            this.fill(world, box, 6, 6, 2, 6, 6, 4, brick());
            this.fill(world, box, 6, 5, 2, 6, 5, 4, fence());
            this.pillarsDown(world, box, 0, 0, 6, 6);
            return true;
        }
    }

    /**
     * A straight closed corridor 5 long with fenced windows.
     */
    public static class Corridor5 extends Piece {
        public Corridor5() {
        }

        public Corridor5(int type, Random random, BoundingBox2 boundingBox, Direction facing) {
            super(type);
            this.rotation = facing;
            this.boundingBox = boundingBox;
        }

        @Override
        public void addChildren(StructurePiece start, List<StructurePiece> pieces, Random random) {
            this.addForward((VillageStructure) start, pieces, random, 1, 0, true);
        }

        public static Corridor5 create(List<StructurePiece> pieces, Random random, int x, int y, int z, Direction facing, int type) {
            BoundingBox2 box = BoundingBox2.getRotatedBox(x, y, z, -1, 0, 0, 5, 7, 5, facing);
            return fits(pieces, box) ? new Corridor5(type, random, box, facing) : null;
        }

        @Override
        public boolean generate(World world, Random random, BoundingBox2 box) {
            this.fill(world, box, 0, 0, 0, 4, 1, 4, brick());
            this.fill(world, box, 0, 2, 0, 4, 5, 4, air());
            this.fill(world, box, 0, 2, 0, 0, 5, 4, brick());
            this.fill(world, box, 4, 2, 0, 4, 5, 4, brick());
            this.fill(world, box, 0, 3, 1, 0, 4, 1, fence());
            this.fill(world, box, 0, 3, 3, 0, 4, 3, fence());
            this.fill(world, box, 4, 3, 1, 4, 4, 1, fence());
            this.fill(world, box, 4, 3, 3, 4, 4, 3, fence());
            this.fill(world, box, 0, 6, 0, 4, 6, 4, brick());
            this.pillarsDown(world, box, 0, 0, 4, 4);
            return true;
        }
    }

    /**
     * A small closed crossing with three ways out.
     */
    public static class Crossing2 extends Piece {
        public Crossing2() {
        }

        public Crossing2(int type, Random random, BoundingBox2 boundingBox, Direction facing) {
            super(type);
            this.rotation = facing;
            this.boundingBox = boundingBox;
        }

        @Override
        public void addChildren(StructurePiece start, List<StructurePiece> pieces, Random random) {
            this.addForward((VillageStructure) start, pieces, random, 1, 0, true);
            this.addLeft((VillageStructure) start, pieces, random, 0, 1, true);
            this.addRight((VillageStructure) start, pieces, random, 0, 1, true);
        }

        public static Crossing2 create(List<StructurePiece> pieces, Random random, int x, int y, int z, Direction facing, int type) {
            BoundingBox2 box = BoundingBox2.getRotatedBox(x, y, z, -1, 0, 0, 5, 7, 5, facing);
            return fits(pieces, box) ? new Crossing2(type, random, box, facing) : null;
        }

        @Override
        public boolean generate(World world, Random random, BoundingBox2 box) {
            this.fill(world, box, 0, 0, 0, 4, 1, 4, brick());
            this.fill(world, box, 0, 2, 0, 4, 5, 4, air());
            this.fill(world, box, 0, 2, 0, 0, 5, 0, brick());
            this.fill(world, box, 4, 2, 0, 4, 5, 0, brick());
            this.fill(world, box, 0, 2, 4, 0, 5, 4, brick());
            this.fill(world, box, 4, 2, 4, 4, 5, 4, brick());
            this.fill(world, box, 0, 6, 0, 4, 6, 4, brick());
            this.pillarsDown(world, box, 0, 0, 4, 4);
            return true;
        }
    }

    /**
     * A closed corridor turning to the low side; one time in three it holds a chest.
     */
    public static class Corridor extends Piece {
        private boolean chest;

        public Corridor() {
        }

        public Corridor(int type, Random random, BoundingBox2 boundingBox, Direction facing) {
            super(type);
            this.rotation = facing;
            this.boundingBox = boundingBox;
            this.chest = random.nextInt(3) == 0;
        }

        @Override
        protected void readAdditional(CompoundTag tag) {
            this.chest = tag.getBoolean(KEYS[17]);
        }

        @Override
        protected void writeAdditional(CompoundTag tag) {
            tag.putBoolean(KEYS[17], this.chest);
        }

        @Override
        public void addChildren(StructurePiece start, List<StructurePiece> pieces, Random random) {
            this.addLeft((VillageStructure) start, pieces, random, 0, 1, true);
        }

        public static Corridor create(List<StructurePiece> pieces, Random random, int x, int y, int z, Direction facing, int type) {
            BoundingBox2 box = BoundingBox2.getRotatedBox(x, y, z, -1, 0, 0, 5, 7, 5, facing);
            return fits(pieces, box) ? new Corridor(type, random, box, facing) : null;
        }

        @Override
        public boolean generate(World world, Random random, BoundingBox2 box) {
            this.fill(world, box, 0, 0, 0, 4, 1, 4, brick());
            this.fill(world, box, 0, 2, 0, 4, 5, 4, air());
            this.fill(world, box, 4, 2, 0, 4, 5, 4, brick());
            this.fill(world, box, 4, 3, 1, 4, 4, 1, fence());
            this.fill(world, box, 4, 3, 3, 4, 4, 3, fence());
            this.fill(world, box, 0, 2, 0, 0, 5, 0, brick());
            this.fill(world, box, 0, 2, 4, 3, 5, 4, brick());
            this.fill(world, box, 1, 3, 4, 1, 4, 4, fence());
            this.fill(world, box, 3, 3, 4, 3, 4, 4, fence());
            if (this.chest && box.isVecInside(new GridVector(this.transformX(3, 3), this.transformY(2), this.transformZ(3, 3)))) {
                this.chest = false;
                this.placeDispenserWithLoot(world, box, random, 3, 2, 3, CHEST_LOOT, 2 + random.nextInt(4));
            }
            this.fill(world, box, 0, 6, 0, 4, 6, 4, brick());
            this.pillarsDown(world, box, 0, 0, 4, 4);
            return true;
        }
    }

    /**
     * A closed corridor turning to the high side; one time in three it holds a chest.
     */
    public static class Corridor2 extends Piece {
        private boolean chest;

        public Corridor2() {
        }

        public Corridor2(int type, Random random, BoundingBox2 boundingBox, Direction facing) {
            super(type);
            this.rotation = facing;
            this.boundingBox = boundingBox;
            this.chest = random.nextInt(3) == 0;
        }

        @Override
        protected void readAdditional(CompoundTag tag) {
            this.chest = tag.getBoolean(KEYS[17]);
        }

        @Override
        protected void writeAdditional(CompoundTag tag) {
            tag.putBoolean(KEYS[17], this.chest);
        }

        @Override
        public void addChildren(StructurePiece start, List<StructurePiece> pieces, Random random) {
            this.addRight((VillageStructure) start, pieces, random, 0, 1, true);
        }

        public static Corridor2 create(List<StructurePiece> pieces, Random random, int x, int y, int z, Direction facing, int type) {
            BoundingBox2 box = BoundingBox2.getRotatedBox(x, y, z, -1, 0, 0, 5, 7, 5, facing);
            return fits(pieces, box) ? new Corridor2(type, random, box, facing) : null;
        }

        @Override
        public boolean generate(World world, Random random, BoundingBox2 box) {
            this.fill(world, box, 0, 0, 0, 4, 1, 4, brick());
            this.fill(world, box, 0, 2, 0, 4, 5, 4, air());
            this.fill(world, box, 0, 2, 0, 0, 5, 4, brick());
            this.fill(world, box, 0, 3, 1, 0, 4, 1, fence());
            this.fill(world, box, 0, 3, 3, 0, 4, 3, fence());
            this.fill(world, box, 4, 2, 0, 4, 5, 0, brick());
            this.fill(world, box, 1, 2, 4, 4, 5, 4, brick());
            this.fill(world, box, 1, 3, 4, 1, 4, 4, fence());
            this.fill(world, box, 3, 3, 4, 3, 4, 4, fence());
            if (this.chest && box.isVecInside(new GridVector(this.transformX(1, 3), this.transformY(2), this.transformZ(1, 3)))) {
                this.chest = false;
                this.placeDispenserWithLoot(world, box, random, 1, 2, 3, CHEST_LOOT, 2 + random.nextInt(4));
            }
            this.fill(world, box, 0, 6, 0, 4, 6, 4, brick());
            this.pillarsDown(world, box, 0, 0, 4, 4);
            return true;
        }
    }

    /**
     * A closed corridor that climbs seven blocks over ten by stairs.
     */
    public static class Corridor3 extends Piece {
        public Corridor3() {
        }

        public Corridor3(int type, Random random, BoundingBox2 boundingBox, Direction facing) {
            super(type);
            this.rotation = facing;
            this.boundingBox = boundingBox;
        }

        @Override
        public void addChildren(StructurePiece start, List<StructurePiece> pieces, Random random) {
            this.addForward((VillageStructure) start, pieces, random, 1, 0, true);
        }

        public static Corridor3 create(List<StructurePiece> pieces, Random random, int x, int y, int z, Direction facing, int type) {
            BoundingBox2 box = BoundingBox2.getRotatedBox(x, y, z, -1, -7, 0, 5, 14, 10, facing);
            return fits(pieces, box) ? new Corridor3(type, random, box, facing) : null;
        }

        @Override
        public boolean generate(World world, Random random, BoundingBox2 box) {
            int stairMeta = this.rotateMetadata(Blocks.nether_brick_stairs, 2);
            for (int z = 0; z <= 9; ++z) {
                int floor = Math.max(1, 7 - z);
                int roof = Math.min(Math.max(floor + 5, 14 - z), 13);
                this.fill(world, box, 0, 0, z, 4, floor, z, brick());
                this.fill(world, box, 1, floor + 1, z, 3, roof - 1, z, air());
                if (z <= 6) {
                    BlockState2 stair = Blocks.nether_brick_stairs.getStateFromMeta(stairMeta);
                    this.placeBlock(world, stair, 1, floor + 1, z, box);
                    this.placeBlock(world, stair, 2, floor + 1, z, box);
                    this.placeBlock(world, stair, 3, floor + 1, z, box);
                }
                this.fill(world, box, 0, roof, z, 4, roof, z, brick());
                this.fill(world, box, 0, floor + 1, z, 0, roof - 1, z, brick());
                this.fill(world, box, 4, floor + 1, z, 4, roof - 1, z, brick());
                if ((z & 1) == 0) {
                    this.fill(world, box, 0, floor + 2, z, 0, floor + 3, z, fence());
                    this.fill(world, box, 4, floor + 2, z, 4, floor + 3, z, fence());
                }
                this.pillarsDown(world, box, 0, z, 4, z);
            }
            return true;
        }
    }

    /**
     * A corridor crossing that opens onto a fenced balcony at its back.
     */
    public static class Corridor4 extends Piece {
        public Corridor4() {
        }

        public Corridor4(int type, Random random, BoundingBox2 boundingBox, Direction facing) {
            super(type);
            this.rotation = facing;
            this.boundingBox = boundingBox;
        }

        @Override
        public void addChildren(StructurePiece start, List<StructurePiece> pieces, Random random) {
            int offset = 1;
            if (this.rotation == Direction.WEST || this.rotation == Direction.NORTH) {
                offset = 5;
            }
            this.addLeft((VillageStructure) start, pieces, random, 0, offset, random.nextInt(8) > 0);
            this.addRight((VillageStructure) start, pieces, random, 0, offset, random.nextInt(8) > 0);
        }

        public static Corridor4 create(List<StructurePiece> pieces, Random random, int x, int y, int z, Direction facing, int type) {
            BoundingBox2 box = BoundingBox2.getRotatedBox(x, y, z, -3, 0, 0, 9, 7, 9, facing);
            return fits(pieces, box) ? new Corridor4(type, random, box, facing) : null;
        }

        @Override
        public boolean generate(World world, Random random, BoundingBox2 box) {
            this.fill(world, box, 0, 0, 0, 8, 1, 8, brick());
            this.fill(world, box, 0, 2, 0, 8, 5, 8, air());
            this.fill(world, box, 0, 6, 0, 8, 6, 5, brick());
            this.fill(world, box, 0, 2, 0, 2, 5, 0, brick());
            this.fill(world, box, 6, 2, 0, 8, 5, 0, brick());
            this.fill(world, box, 1, 3, 0, 1, 4, 0, fence());
            this.fill(world, box, 7, 3, 0, 7, 4, 0, fence());
            this.fill(world, box, 0, 2, 4, 8, 2, 8, brick());
            this.fill(world, box, 1, 1, 4, 2, 2, 4, air());
            this.fill(world, box, 6, 1, 4, 7, 2, 4, air());
            this.fill(world, box, 0, 3, 8, 8, 3, 8, fence());
            this.fill(world, box, 0, 3, 6, 0, 3, 7, fence());
            this.fill(world, box, 8, 3, 6, 8, 3, 7, fence());
            this.fill(world, box, 0, 3, 4, 0, 5, 5, brick());
            this.fill(world, box, 8, 3, 4, 8, 5, 5, brick());
            this.fill(world, box, 1, 3, 5, 2, 5, 5, brick());
            this.fill(world, box, 6, 3, 5, 7, 5, 5, brick());
            this.fill(world, box, 1, 4, 5, 1, 5, 5, fence());
            this.fill(world, box, 7, 4, 5, 7, 5, 5, fence());
            this.pillarsDown(world, box, 0, 0, 8, 5);
            return true;
        }
    }

    /**
     * The hall with the nether wart beds on soul sand and a stair up to a second doorway.
     */
    public static class NetherStalkRoom extends Piece {
        public NetherStalkRoom() {
        }

        public NetherStalkRoom(int type, Random random, BoundingBox2 boundingBox, Direction facing) {
            super(type);
            this.rotation = facing;
            this.boundingBox = boundingBox;
        }

        @Override
        public void addChildren(StructurePiece start, List<StructurePiece> pieces, Random random) {
            this.addForward((VillageStructure) start, pieces, random, 5, 3, true);
            this.addForward((VillageStructure) start, pieces, random, 5, 11, true);
        }

        public static NetherStalkRoom create(List<StructurePiece> pieces, Random random, int x, int y, int z, Direction facing, int type) {
            BoundingBox2 box = BoundingBox2.getRotatedBox(x, y, z, -5, -3, 0, 13, 14, 13, facing);
            return fits(pieces, box) ? new NetherStalkRoom(type, random, box, facing) : null;
        }

        @Override
        public boolean generate(World world, Random random, BoundingBox2 box) {
            Entrance.buildHall(this, world, box);
            BlockState2 stairUp = Blocks.nether_brick_stairs.getStateFromMeta(this.rotateMetadata(Blocks.nether_brick_stairs, 3));
            for (int step = 0; step <= 6; ++step) {
                int z = step + 4;
                for (int x = 5; x <= 7; ++x) {
                    this.placeBlock(world, stairUp, x, 5 + step, z, box);
                }
                if (z >= 5 && z <= 8) {
                    this.fill(world, box, 5, 5, z, 7, step + 4, z, brick());
                } else if (z >= 9 && z <= 10) {
                    this.fill(world, box, 5, 8, z, 7, step + 4, z, brick());
                }
                if (step >= 1) {
                    this.fill(world, box, 5, 6 + step, z, 7, 9 + step, z, air());
                }
            }
            for (int x = 5; x <= 7; ++x) {
                this.placeBlock(world, stairUp, x, 12, 11, box);
            }
            this.fill(world, box, 5, 6, 7, 5, 7, 7, fence());
            this.fill(world, box, 7, 6, 7, 7, 7, 7, fence());
            this.fill(world, box, 5, 13, 12, 7, 13, 12, air());
            this.fill(world, box, 2, 5, 2, 3, 5, 3, brick());
            this.fill(world, box, 2, 5, 9, 3, 5, 10, brick());
            this.fill(world, box, 2, 5, 4, 2, 5, 8, brick());
            this.fill(world, box, 9, 5, 2, 10, 5, 3, brick());
            this.fill(world, box, 9, 5, 9, 10, 5, 10, brick());
            this.fill(world, box, 10, 5, 4, 10, 5, 8, brick());
            BlockState2 stairEast = Blocks.nether_brick_stairs.getStateFromMeta(this.rotateMetadata(Blocks.nether_brick_stairs, 0));
            BlockState2 stairWest = Blocks.nether_brick_stairs.getStateFromMeta(this.rotateMetadata(Blocks.nether_brick_stairs, 1));
            this.placeBlock(world, stairWest, 4, 5, 2, box);
            this.placeBlock(world, stairWest, 4, 5, 3, box);
            this.placeBlock(world, stairWest, 4, 5, 9, box);
            this.placeBlock(world, stairWest, 4, 5, 10, box);
            this.placeBlock(world, stairEast, 8, 5, 2, box);
            this.placeBlock(world, stairEast, 8, 5, 3, box);
            this.placeBlock(world, stairEast, 8, 5, 9, box);
            this.placeBlock(world, stairEast, 8, 5, 10, box);
            this.fill(world, box, 3, 4, 4, 4, 4, 8, Blocks.SOUL_SAND.getItemBlock());
            this.fill(world, box, 8, 4, 4, 9, 4, 8, Blocks.SOUL_SAND.getItemBlock());
            this.fill(world, box, 3, 5, 4, 4, 5, 8, Blocks.nether_wart.getItemBlock());
            this.fill(world, box, 8, 5, 4, 9, 5, 8, Blocks.nether_wart.getItemBlock());
            return true;
        }
    }
}
