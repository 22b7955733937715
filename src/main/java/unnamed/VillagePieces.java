package unnamed;

import com.google.common.collect.Lists;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

/**
 * The pieces of the abandoned mine: the dirt-floored room the mine starts from, corridors
 * (CorridorPiece), crossings and stairs. Each piece hangs the next ones off its open ends through
 * addNextPiece, which stops 80 blocks away from the start and after eight steps of type.
 */
public class VillagePieces {
    private static final String[] KEYS = new String[]{"'VillagePieces.0'", "'VillagePieces.1'", "'VillagePieces.2'", "'VillagePieces.3'", "'VillagePieces.4'", "'VillagePieces.5'", "'VillagePieces.6'"};

    /**
     * What the chest minecarts of the corridors hold (callers add an enchanted book).
     */
    public static final List<LootTable> CHEST_LOOT = Lists.newArrayList(new LootTable[]{
        new LootTable(Items.ironIngot, 0, 1, 5, 10),
        new LootTable(Items.goldIngot, 0, 1, 3, 5),
        new LootTable(Items.redstone, 0, 4, 9, 5),
        new LootTable(Items.DYE, DyeColor.BLUE.getDyeDamage(), 4, 9, 5),
        new LootTable(Items.diamond, 0, 1, 2, 3),
        new LootTable(Items.coal, 0, 3, 8, 10),
        new LootTable(Items.item135, 0, 1, 3, 15),
        new LootTable(Items.IRON_PICKAXE, 0, 1, 1, 1),
        new LootTable(Item.fromKey(Blocks.RAIL), 0, 4, 8, 1),
        new LootTable(Items.MELON_SEEDS, 0, 2, 4, 10),
        new LootTable(Items.PUMPKIN_SEEDS, 0, 2, 4, 10),
        new LootTable(Items.saddle, 0, 1, 1, 3),
        new LootTable(Items.ironHorseArmor, 0, 1, 1, 1)});

    public static void registerPieces() {
        ClassRegistry.register(CorridorPiece.class, KEYS[0]);
        ClassRegistry.register(Cross.class, KEYS[1]);
        ClassRegistry.register(Room.class, KEYS[2]);
        ClassRegistry.register(Stairs.class, KEYS[3]);
    }

    /**
     * A crossing one time in five, stairs one time in ten, else a corridor; null when the box
     * the piece needs is taken.
     */
    private static StructurePiece createPiece(List<StructurePiece> pieces, Random random, int x, int y, int z, Direction facing, int type) {
        int roll = random.nextInt(100);
        if (roll >= 80) {
            BoundingBox2 box = Cross.createBox(pieces, random, x, y, z, facing);
            if (box != null) {
                return new Cross(type, random, box, facing);
            }
        } else if (roll >= 70) {
            BoundingBox2 box = Stairs.createBox(pieces, random, x, y, z, facing);
            if (box != null) {
                return new Stairs(type, random, box, facing);
            }
        } else {
            BoundingBox2 box = CorridorPiece.createCorridorBox(pieces, random, x, y, z, facing);
            if (box != null) {
                return new CorridorPiece(type, random, box, facing);
            }
        }
        return null;
    }

    /**
     * Adds the next piece at x, y, z going the given way, with type + 1, and lets it add its own
     * children. Nothing is added past type 8 or more than 80 blocks from the start piece.
     */
    public static StructurePiece addNextPiece(StructurePiece start, List<StructurePiece> pieces, Random random, int x, int y, int z, Direction facing, int type) {
        if (type > 8) {
            return null;
        }
        if (Math.abs(x - start.getBoundingBox().minX) > 80 || Math.abs(z - start.getBoundingBox().minZ) > 80) {
            return null;
        }
        StructurePiece piece = createPiece(pieces, random, x, y, z, facing, type + 1);
        if (piece != null) {
            pieces.add(piece);
            piece.addChildren(start, pieces, random);
        }
        return piece;
    }

    /**
     * The room the mine starts from: a dirt floor, three blocks of air above it and a rough dome
     * up to the top of the box, with the openings of the tunnels that leave it kept clear.
     */
    public static class Room extends StructurePiece {
        private final List<BoundingBox2> entrances = new LinkedList<BoundingBox2>();

        public Room() {
        }

        public Room(int type, Random random, int x, int z) {
            super(type);
            this.boundingBox = new BoundingBox2(x, 50, z, x + 7 + random.nextInt(6), 54 + random.nextInt(6), z + 7 + random.nextInt(6));
        }

        @Override
        public void addChildren(StructurePiece start, List<StructurePiece> pieces, Random random) {
            int type = this.getType();
            int heightRange = this.boundingBox.getYSize() - 3 - 1;
            if (heightRange <= 0) {
                heightRange = 1;
            }
            int offset;
            for (offset = 0; offset < this.boundingBox.getXSize(); offset += 4) {
                offset += random.nextInt(this.boundingBox.getXSize());
                if (offset + 3 > this.boundingBox.getXSize()) {
                    break;
                }
                StructurePiece piece = addNextPiece(start, pieces, random, this.boundingBox.minX + offset, this.boundingBox.minY + random.nextInt(heightRange) + 1, this.boundingBox.minZ - 1, Direction.NORTH, type);
                if (piece != null) {
                    BoundingBox2 box = piece.getBoundingBox();
                    this.entrances.add(new BoundingBox2(box.minX, box.minY, this.boundingBox.minZ, box.maxX, box.maxY, this.boundingBox.minZ + 1));
                }
            }
            for (offset = 0; offset < this.boundingBox.getXSize(); offset += 4) {
                offset += random.nextInt(this.boundingBox.getXSize());
                if (offset + 3 > this.boundingBox.getXSize()) {
                    break;
                }
                StructurePiece piece = addNextPiece(start, pieces, random, this.boundingBox.minX + offset, this.boundingBox.minY + random.nextInt(heightRange) + 1, this.boundingBox.maxZ + 1, Direction.SOUTH, type);
                if (piece != null) {
                    BoundingBox2 box = piece.getBoundingBox();
                    this.entrances.add(new BoundingBox2(box.minX, box.minY, this.boundingBox.maxZ - 1, box.maxX, box.maxY, this.boundingBox.maxZ));
                }
            }
            for (offset = 0; offset < this.boundingBox.getZSize(); offset += 4) {
                offset += random.nextInt(this.boundingBox.getZSize());
                if (offset + 3 > this.boundingBox.getZSize()) {
                    break;
                }
                StructurePiece piece = addNextPiece(start, pieces, random, this.boundingBox.minX - 1, this.boundingBox.minY + random.nextInt(heightRange) + 1, this.boundingBox.minZ + offset, Direction.WEST, type);
                if (piece != null) {
                    BoundingBox2 box = piece.getBoundingBox();
                    this.entrances.add(new BoundingBox2(this.boundingBox.minX, box.minY, box.minZ, this.boundingBox.minX + 1, box.maxY, box.maxZ));
                }
            }
            for (offset = 0; offset < this.boundingBox.getZSize(); offset += 4) {
                offset += random.nextInt(this.boundingBox.getZSize());
                if (offset + 3 > this.boundingBox.getZSize()) {
                    break;
                }
                StructurePiece piece = addNextPiece(start, pieces, random, this.boundingBox.maxX + 1, this.boundingBox.minY + random.nextInt(heightRange) + 1, this.boundingBox.minZ + offset, Direction.EAST, type);
                if (piece != null) {
                    BoundingBox2 box = piece.getBoundingBox();
                    this.entrances.add(new BoundingBox2(this.boundingBox.maxX - 1, box.minY, box.minZ, this.boundingBox.maxX, box.maxY, box.maxZ));
                }
            }
        }

        @Override
        public boolean generate(World world, Random random, BoundingBox2 box) {
            if (this.hasSolidEdges(world, box)) {
                return false;
            }
            BlockState2 air = Blocks.AIR.getItemBlock();
            this.placeHollowBox(world, box, this.boundingBox.minX, this.boundingBox.minY, this.boundingBox.minZ, this.boundingBox.maxX, this.boundingBox.minY, this.boundingBox.maxZ, Blocks.DIRT.getItemBlock(), air, true);
            this.placeHollowBox(world, box, this.boundingBox.minX, this.boundingBox.minY + 1, this.boundingBox.minZ, this.boundingBox.maxX, Math.min(this.boundingBox.minY + 3, this.boundingBox.maxY), this.boundingBox.maxZ, air, air, false);
            for (BoundingBox2 entrance : this.entrances) {
                this.placeHollowBox(world, box, entrance.minX, entrance.maxY - 2, entrance.minZ, entrance.maxX, entrance.maxY, entrance.maxZ, air, air, false);
            }
            this.carveDome(world, box, this.boundingBox.minX, this.boundingBox.minY + 4, this.boundingBox.minZ, this.boundingBox.maxX, this.boundingBox.maxY, this.boundingBox.maxZ);
            return true;
        }

        /**
         * Clears the half ellipsoid that fits the given box, standing on its floor, where it is not
         * already air.
         */
        private void carveDome(World world, BoundingBox2 box, int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
            float sizeX = maxX - minX + 1;
            float sizeY = maxY - minY + 1;
            float sizeZ = maxZ - minZ + 1;
            float centerX = minX + sizeX / 2.0F;
            float centerZ = minZ + sizeZ / 2.0F;
            for (int y = minY; y <= maxY; ++y) {
                float dy = (y - minY) / sizeY;
                for (int x = minX; x <= maxX; ++x) {
                    float dx = (x - centerX) / (sizeX * 0.5F);
                    for (int z = minZ; z <= maxZ; ++z) {
                        float dz = (z - centerZ) / (sizeZ * 0.5F);
                        if (dx * dx + dy * dy + dz * dz > 1.05F) {
                            continue;
                        }
                        if (this.getBlockInBox(world, x, y, z, box).getBlock().getMaterial() != Material.AIR) {
                            this.placeBlock(world, Blocks.AIR.getItemBlock(), x, y, z, box);
                        }
                    }
                }
            }
        }

        @Override
        public void move(int x, int y, int z) {
            super.move(x, y, z);
            for (BoundingBox2 entrance : this.entrances) {
                entrance.offset(x, y, z);
            }
        }

        @Override
        protected void writeAdditional(CompoundTag tag) {
            ListTag list = new ListTag();
            for (BoundingBox2 entrance : this.entrances) {
                list.add(entrance.toNBT());
            }
            tag.put(KEYS[4], list);
        }

        @Override
        protected void readAdditional(CompoundTag tag) {
            // 11 is the tag type of int arrays.
            ListTag list = tag.getList(KEYS[4], 11);
            for (int i = 0; i < list.size(); ++i) {
                this.entrances.add(new BoundingBox2(list.getIntArray(i)));
            }
        }
    }

    /**
     * A crossing of two tunnels, five blocks across, with a plank post at each inner corner;
     * one time in four it is two floors high and branches on both floors.
     */
    public static class Cross extends StructurePiece {
        private Direction corridorDirection;
        private boolean isMultipleFloors;

        public Cross() {
        }

        public Cross(int type, Random random, BoundingBox2 boundingBox, Direction facing) {
            super(type);
            this.corridorDirection = facing;
            this.boundingBox = boundingBox;
            this.isMultipleFloors = boundingBox.getYSize() > 3;
        }

        /**
         * The box of a crossing entered at x, y, z going the given way, or null when it is taken.
         */
        public static BoundingBox2 createBox(List<StructurePiece> pieces, Random random, int x, int y, int z, Direction facing) {
            BoundingBox2 box = new BoundingBox2(x, y, z, x, y + 2, z);
            if (random.nextInt(4) == 0) {
                box.maxY += 4;
            }
            switch (facing) {
                case NORTH:
                    box.minX = x - 1;
                    box.maxX = x + 3;
                    box.minZ = z - 4;
                    break;
                case SOUTH:
                    box.minX = x - 1;
                    box.maxX = x + 3;
                    box.maxZ = z + 4;
                    break;
                case WEST:
                    box.minX = x - 4;
                    box.minZ = z - 1;
                    box.maxZ = z + 3;
                    break;
                case EAST:
                    box.maxX = x + 4;
                    box.minZ = z - 1;
                    box.maxZ = z + 3;
                    break;
                default:
                    break;
            }
            return StructurePiece.findIntersecting(pieces, box) != null ? null : box;
        }

        @Override
        public void addChildren(StructurePiece start, List<StructurePiece> pieces, Random random) {
            int type = this.getType();
            BoundingBox2 b = this.boundingBox;
            switch (this.corridorDirection) {
                case NORTH:
                    addNextPiece(start, pieces, random, b.minX + 1, b.minY, b.minZ - 1, Direction.NORTH, type);
                    addNextPiece(start, pieces, random, b.minX - 1, b.minY, b.minZ + 1, Direction.WEST, type);
                    addNextPiece(start, pieces, random, b.maxX + 1, b.minY, b.minZ + 1, Direction.EAST, type);
                    break;
                case SOUTH:
                    addNextPiece(start, pieces, random, b.minX + 1, b.minY, b.maxZ + 1, Direction.SOUTH, type);
                    addNextPiece(start, pieces, random, b.minX - 1, b.minY, b.minZ + 1, Direction.WEST, type);
                    addNextPiece(start, pieces, random, b.maxX + 1, b.minY, b.minZ + 1, Direction.EAST, type);
                    break;
                case WEST:
                    addNextPiece(start, pieces, random, b.minX + 1, b.minY, b.minZ - 1, Direction.NORTH, type);
                    addNextPiece(start, pieces, random, b.minX + 1, b.minY, b.maxZ + 1, Direction.SOUTH, type);
                    addNextPiece(start, pieces, random, b.minX - 1, b.minY, b.minZ + 1, Direction.WEST, type);
                    break;
                case EAST:
                    addNextPiece(start, pieces, random, b.minX + 1, b.minY, b.minZ - 1, Direction.NORTH, type);
                    addNextPiece(start, pieces, random, b.minX + 1, b.minY, b.maxZ + 1, Direction.SOUTH, type);
                    addNextPiece(start, pieces, random, b.maxX + 1, b.minY, b.minZ + 1, Direction.EAST, type);
                    break;
                default:
                    break;
            }
            if (this.isMultipleFloors) {
                if (random.nextBoolean()) {
                    addNextPiece(start, pieces, random, b.minX + 1, b.minY + 3 + 1, b.minZ - 1, Direction.NORTH, type);
                }
                if (random.nextBoolean()) {
                    addNextPiece(start, pieces, random, b.minX - 1, b.minY + 3 + 1, b.minZ + 1, Direction.WEST, type);
                }
                if (random.nextBoolean()) {
                    addNextPiece(start, pieces, random, b.maxX + 1, b.minY + 3 + 1, b.minZ + 1, Direction.EAST, type);
                }
                if (random.nextBoolean()) {
                    addNextPiece(start, pieces, random, b.minX + 1, b.minY + 3 + 1, b.maxZ + 1, Direction.SOUTH, type);
                }
            }
        }

        @Override
        public boolean generate(World world, Random random, BoundingBox2 box) {
            if (this.hasSolidEdges(world, box)) {
                return false;
            }
            BoundingBox2 b = this.boundingBox;
            BlockState2 air = Blocks.AIR.getItemBlock();
            BlockState2 planks = Blocks.PLANKS.getItemBlock();
            if (this.isMultipleFloors) {
                this.placeHollowBox(world, box, b.minX + 1, b.minY, b.minZ, b.maxX - 1, b.minY + 3 - 1, b.maxZ, air, air, false);
                this.placeHollowBox(world, box, b.minX, b.minY, b.minZ + 1, b.maxX, b.minY + 3 - 1, b.maxZ - 1, air, air, false);
                this.placeHollowBox(world, box, b.minX + 1, b.maxY - 2, b.minZ, b.maxX - 1, b.maxY, b.maxZ, air, air, false);
                this.placeHollowBox(world, box, b.minX, b.maxY - 2, b.minZ + 1, b.maxX, b.maxY, b.maxZ - 1, air, air, false);
                this.placeHollowBox(world, box, b.minX + 1, b.minY + 3, b.minZ + 1, b.maxX - 1, b.minY + 3, b.maxZ - 1, air, air, false);
            } else {
                this.placeHollowBox(world, box, b.minX + 1, b.minY, b.minZ, b.maxX - 1, b.maxY, b.maxZ, air, air, false);
                this.placeHollowBox(world, box, b.minX, b.minY, b.minZ + 1, b.maxX, b.maxY, b.maxZ - 1, air, air, false);
            }
            this.placeHollowBox(world, box, b.minX + 1, b.minY, b.minZ + 1, b.minX + 1, b.maxY, b.minZ + 1, planks, air, false);
            this.placeHollowBox(world, box, b.minX + 1, b.minY, b.maxZ - 1, b.minX + 1, b.maxY, b.maxZ - 1, planks, air, false);
            this.placeHollowBox(world, box, b.maxX - 1, b.minY, b.minZ + 1, b.maxX - 1, b.maxY, b.minZ + 1, planks, air, false);
            this.placeHollowBox(world, box, b.maxX - 1, b.minY, b.maxZ - 1, b.maxX - 1, b.maxY, b.maxZ - 1, planks, air, false);
            // plank the floor where it hangs over air
            for (int x = b.minX; x <= b.maxX; ++x) {
                for (int z = b.minZ; z <= b.maxZ; ++z) {
                    if (this.getBlockInBox(world, x, b.minY - 1, z, box).getBlock().getMaterial() == Material.AIR) {
                        this.placeBlock(world, planks, x, b.minY - 1, z, box);
                    }
                }
            }
            return true;
        }

        @Override
        protected void writeAdditional(CompoundTag tag) {
            tag.putBoolean(KEYS[5], this.isMultipleFloors);
            tag.putInt(KEYS[6], this.corridorDirection.getHorizontalIndex());
        }

        @Override
        protected void readAdditional(CompoundTag tag) {
            this.isMultipleFloors = tag.getBoolean(KEYS[5]);
            this.corridorDirection = Direction.byHorizontalIndex(tag.getInt(KEYS[6]));
        }
    }

    /**
     * A stair tunnel three wide that goes down five blocks over nine, then carries on.
     */
    public static class Stairs extends StructurePiece {
        public Stairs() {
        }

        public Stairs(int type, Random random, BoundingBox2 boundingBox, Direction facing) {
            super(type);
            this.rotation = facing;
            this.boundingBox = boundingBox;
        }

        /**
         * The box of stairs entered at x, y, z going the given way, or null when it is taken.
         */
        public static BoundingBox2 createBox(List<StructurePiece> pieces, Random random, int x, int y, int z, Direction facing) {
            BoundingBox2 box = new BoundingBox2(x, y - 5, z, x, y + 2, z);
            switch (facing) {
                case NORTH:
                    box.maxX = x + 2;
                    box.minZ = z - 8;
                    break;
                case SOUTH:
                    box.maxX = x + 2;
                    box.maxZ = z + 8;
                    break;
                case WEST:
                    box.minX = x - 8;
                    box.maxZ = z + 2;
                    break;
                case EAST:
                    box.maxX = x + 8;
                    box.maxZ = z + 2;
                    break;
                default:
                    break;
            }
            return StructurePiece.findIntersecting(pieces, box) != null ? null : box;
        }

        @Override
        public void addChildren(StructurePiece start, List<StructurePiece> pieces, Random random) {
            int type = this.getType();
            if (this.rotation == null) {
                return;
            }
            switch (this.rotation) {
                case NORTH:
                    addNextPiece(start, pieces, random, this.boundingBox.minX, this.boundingBox.minY, this.boundingBox.minZ - 1, Direction.NORTH, type);
                    break;
                case SOUTH:
                    addNextPiece(start, pieces, random, this.boundingBox.minX, this.boundingBox.minY, this.boundingBox.maxZ + 1, Direction.SOUTH, type);
                    break;
                case WEST:
                    addNextPiece(start, pieces, random, this.boundingBox.minX - 1, this.boundingBox.minY, this.boundingBox.minZ, Direction.WEST, type);
                    break;
                case EAST:
                    addNextPiece(start, pieces, random, this.boundingBox.maxX + 1, this.boundingBox.minY, this.boundingBox.minZ, Direction.EAST, type);
                    break;
                default:
                    break;
            }
        }

        @Override
        public boolean generate(World world, Random random, BoundingBox2 box) {
            if (this.hasSolidEdges(world, box)) {
                return false;
            }
            BlockState2 air = Blocks.AIR.getItemBlock();
            this.placeHollowBox(world, box, 0, 5, 0, 2, 7, 1, air, air, false);
            this.placeHollowBox(world, box, 0, 0, 7, 2, 2, 8, air, air, false);
            for (int step = 0; step < 5; ++step) {
                this.placeHollowBox(world, box, 0, 5 - step - (step < 4 ? 1 : 0), 2 + step, 2, 7 - step, 2 + step, air, air, false);
            }
            return true;
        }

        @Override
        protected void writeAdditional(CompoundTag tag) {
        }

        @Override
        protected void readAdditional(CompoundTag tag) {
        }
    }
}
