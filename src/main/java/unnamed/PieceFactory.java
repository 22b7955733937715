/*
 * Grows a village piece by piece from a shared GenContext, which holds a weighted list of piece
 * types, the last type placed and lists of the pieces placed so far. addNextPiece and tryAddFarm
 * are the entry points. Both reject positions more than 112 blocks from the start box in x or z,
 * and both drop pieces whose surroundings fail the biome check. addNextPiece goes through
 * pickNextPiece, which rolls on the total from totalWeight, builds the chosen type with
 * createPieceOfType, updates the counts and otherwise falls back to a street piece. createWeights
 * builds a fresh list of the kind pieceWeights holds, and registerPieceTypes binds each piece
 * class to a name.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class PieceFactory {

    /**
     * Returns the new piece, already appended to both pieces and allPieces, or null. The child
     * piece is built one level deeper than depth.
     */
    static StructurePiece addNextPiece(GenContext villagePieces, List<StructurePiece> pieces, Random random,
            int x, int y, int z,
            Direction rotation, int depth) {

        // A depth above 50 ends the branch before any roll is made.
        if (depth > 50) {
            return null;
        }
        else if (Math.abs(
                x - villagePieces.getBoundingBox().minX) <= 112
                && Math.abs(
                z - villagePieces.getBoundingBox().minZ) <= 112) {
            StructurePiece villageComponent2 = pickNextPiece(villagePieces,
                    pieces, random, x, y, z,
                    rotation, depth + 1);

            if (villageComponent2 != null) {
                // The biome check uses the child's center and a radius of half its longer side
                // plus 4. A box from x 100 to 112 and z 40 to 48 has center 106, 44 and sizes 12
                // and 8, so the radius is 12 / 2 + 4 = 10.
                int centerX = (villageComponent2.boundingBox.minX
                        + villageComponent2.boundingBox.maxX) / 2;
                int centerZ = (villageComponent2.boundingBox.minZ
                        + villageComponent2.boundingBox.maxZ) / 2;
                int sizeX = villageComponent2.boundingBox.maxX
                        - villageComponent2.boundingBox.minX;
                int sizeZ = villageComponent2.boundingBox.maxZ
                        - villageComponent2.boundingBox.minZ;
                int maxSize = sizeX > sizeZ ? sizeX : sizeZ;

                if (villagePieces.getWorld().areBiomesViable(centerX, centerZ,
                        maxSize / 2 + 4, BlockFlags.spawnBiomes)) {
                    // The piece goes into the caller's list, which the createPiece overlap checks
                    // search, and also into the context's allPieces.
                    pieces.add(villageComponent2);
                    villagePieces.allPieces.add(villageComponent2);
                    return villageComponent2;
                }
            }

            return null;
        }
        else {
            return null;
        }
    }

    /**
     * Adds up the weight of every entry, exhausted ones included, but returns -1 when no entry has
     * a maxCount above 0 and placed below maxCount. The loop adds each weight in its update
     * clause, after the body has run. With weights 4, 20 and 3 and one type still open, the result
     * is 27. An empty list returns -1.
     */
    private static int totalWeight(List<PieceWeight> weights) {
        boolean flag = false;
        int i = 0;
        PieceWeight partw;

        for (Iterator iterator = weights.iterator(); iterator.hasNext(); i +=
                partw.weight) {
            partw = (PieceWeight) iterator.next();

            if (partw.maxCount > 0 && partw.placed < partw.maxCount) {
                flag = true;
            }
        }

        return flag ? i : -1;
    }

    /**
     * Makes up to five weighted rolls. Rolls and the street fallback happen only when the total is
     * above 0; otherwise the result is null.
     */
    private static BasePiece pickNextPiece(GenContext genContext,
            List<StructurePiece> pieces, Random random, int x, int y,
            int z, Direction rotation, int depth) {
        int total = totalWeight(genContext.pieceWeights);

        if (total > 0) {
            for (int attempt = 0; attempt < 5; ++attempt) {
                // roll lies in 0 to total - 1, and weights are subtracted in list order until it
                // drops below 0. With weights 4, 20, 20, a roll of 10 becomes 6 and then -14, so
                // it lands on the second entry.
                int roll = random.nextInt(total);
                Iterator iterator = genContext.pieceWeights.iterator();

                while (iterator.hasNext()) {
                    PieceWeight partw = (PieceWeight) iterator.next();
                    roll -= partw.weight;

                    if (roll < 0) {
                        // A type that does not allow this depth ends the attempt and starts the
                        // next roll. So does the type placed last time, while the list holds more
                        // than one type.
                        if (!partw.allowsDepth(depth) || partw
                                == genContext.lastWeight
                                && genContext.pieceWeights.size() > 1) {
                            break;
                        }

                        // If this type does not fit, roll stays negative, so the loop goes on and
                        // tries each later entry in turn without a new roll.
                        BasePiece Village = createPieceOfType(genContext, partw,
                                pieces, random, x, y,
                                z, rotation, depth);

                        if (Village != null) {
                            // Only a piece that was actually built counts toward its type's limit
                            // and becomes lastWeight. A type is taken out of the list once
                            // hasRemaining reports false, which also shrinks the next totalWeight.
                            ++partw.placed;
                            genContext.lastWeight = partw;

                            if (!partw.hasRemaining()) {
                                genContext.pieceWeights.remove(partw);
                            }

                            return Village;
                        }
                    }
                }
            }

            // no weighted piece fitted, so a street piece is tried instead
            BoundingBox2 structureboundingbox = StreetPiece.findBox(
                    genContext, pieces, random, x,
                    y, z, rotation);

            // The street piece gets the same depth a weighted piece would, and it leaves all
            // weight counts untouched.
            if (structureboundingbox != null) {
                return new StreetPiece(genContext, depth,
                        random, structureboundingbox,
                        rotation);
            }
        }

        return null;
    }

    /**
     * Pairs thirteen classes, GenContext among them, with a name taken from FallbackStrings by
     * index.
     */
    public static void registerPieceTypes() {
        ClassRegistry.register(TemplePieceTall.class, FallbackStrings.strings[0x3d2
                & 0x12d0]);
        ClassRegistry.register(LongHousePiece.class, FallbackStrings.strings[0x3f9
                & 0x2d3]);
        ClassRegistry.register(SmallHousePiece2.class, FallbackStrings.strings[0xad3
                & ~0x6829]);
        ClassRegistry.register(StreetPiece.class, FallbackStrings.strings[0x3d3
                & 0x22df]);
        ClassRegistry.register(TemplePieceWide.class, FallbackStrings.strings[0xadc
                & 0x63d7]);
        ClassRegistry.register(WellPiece.class, FallbackStrings.strings[0x2d5
                & 0x22d5]);
        ClassRegistry.register(RoomPiece.class, FallbackStrings.strings[0x22ff
                & 0x2d6]);
        ClassRegistry.register(TowerPiece3.class, FallbackStrings.strings[~0x7928
                & 0x52d7]);
        ClassRegistry.register(TreasureRoomPiece.class, FallbackStrings.strings[0x3da
                & 0x42dd]);
        ClassRegistry.register(GenContext.class, FallbackStrings.strings[0xadd
                & 0x42f9]);
        ClassRegistry.register(FarmPiece.class, FallbackStrings.strings[0x23da
                & 0x2fa]);
        ClassRegistry.register(StablePiece.class, FallbackStrings.strings[0x6fb
                & ~0x3c24]);
        ClassRegistry.register(TowerPiece.class, FallbackStrings.strings[0x2dc
                & 0x17de]);
    }

    /**
     * Adds a farm piece, which is tracked in farms rather than allPieces. The depth limit grows
     * with pathSize: with pathSize 2, any depth above 5 is refused.
     */
    static StructurePiece tryAddFarm(GenContext villagePieces, List<StructurePiece> pieces, Random random,
            int x, int y, int z,
            Direction rotation, int depth) {

        if (depth > 3 + villagePieces.pathSize) {
            return null;
        }
        else if (Math.abs(
                x - villagePieces.getBoundingBox().minX) <= 112
                && Math.abs(
                z - villagePieces.getBoundingBox().minZ) <= 112) {
            BoundingBox2 structureboundingbox = FarmPiece.findBox(
                    villagePieces, pieces, random, x,
                    y, z, rotation);

            // The box must come from FarmPiece.findBox and be more than 10 wide in x. The center
            // and radius for the biome check follow the same rule as in addNextPiece.
            if (structureboundingbox != null
                    && structureboundingbox.getXSize() > 10) {
                StructurePiece villageComponent2 = new FarmPiece(villagePieces,
                        depth, random, structureboundingbox,
                        rotation);
                int centerX = (villageComponent2.boundingBox.minX
                        + villageComponent2.boundingBox.maxX) / 2;
                int centerZ = (villageComponent2.boundingBox.minZ
                        + villageComponent2.boundingBox.maxZ) / 2;
                int sizeX = villageComponent2.boundingBox.maxX
                        - villageComponent2.boundingBox.minX;
                int sizeZ = villageComponent2.boundingBox.maxZ
                        - villageComponent2.boundingBox.minZ;
                int maxSize = sizeX > sizeZ ? sizeX : sizeZ;

                if (villagePieces.getWorld().areBiomesViable(centerX, centerZ,
                        maxSize / 2 + 4, BlockFlags.spawnBiomes)) {
                    pieces.add(villageComponent2);
                    villagePieces.farms.add(villageComponent2);
                    return villageComponent2;
                }
            }

            return null;
        }
        else {
            return null;
        }
    }

    /**
     * Dispatches on the exact class held in the weight and calls that type's createPiece with
     * every argument passed through. A class without a branch here, such as StreetPiece or
     * FarmPiece, yields null, and so does a piece that does not fit.
     */
    private static BasePiece createPieceOfType(GenContext genContext,
            PieceWeight pieceWeight, List<StructurePiece> pieces, Random random,
            int x, int y, int z, Direction rotation, int depth) {
        Class oclass = pieceWeight.pieceClass;
        BasePiece Village = null;

        if (oclass == WellPiece.class) {
            Village = WellPiece.createPiece(genContext, pieces,
                    random, x, y, z, rotation, depth);
        }
        else if (oclass == TowerPiece3.class) {
            Village = TowerPiece3.createPiece(genContext, pieces,
                    random, x, y, z, rotation, depth);
        }
        else if (oclass == TemplePieceTall.class) {
            Village = TemplePieceTall.createPiece(
                    genContext, pieces, random, x, y, z, rotation, depth);
        }
        else if (oclass == RoomPiece.class) {
            Village = RoomPiece.createPiece(genContext, pieces,
                    random, x, y, z, rotation, depth);
        }
        else if (oclass == TemplePieceWide.class) {
            Village = TemplePieceWide.createPiece(
                    genContext, pieces, random, x, y, z, rotation, depth);
        }
        else if (oclass == LongHousePiece.class) {
            Village = LongHousePiece.createPiece(
                    genContext, pieces, random, x, y, z, rotation, depth);
        }
        else if (oclass == SmallHousePiece2.class) {
            Village = SmallHousePiece2.createPiece(
                    genContext, pieces, random, x, y, z, rotation, depth);
        }
        else if (oclass == TreasureRoomPiece.class) {
            Village = TreasureRoomPiece.createPiece(
                    genContext, pieces, random, x, y, z, rotation, depth);
        }
        else if (oclass == StablePiece.class) {
            Village = StablePiece.createPiece(genContext, pieces,
                    random, x, y, z, rotation, depth);
        }

        return Village;
    }

    /**
     * Builds one entry for each of nine house types. The last argument of each entry comes from
     * MathHelper.nextBetween, with bounds that mostly grow with pathLength. With pathLength 2,
     * TowerPiece3 draws from bounds 2 and 3, while TreasureRoomPiece keeps a lower bound of 0
     * whatever pathLength is.
     */
    public static List<PieceWeight> createWeights(Random random, int pathLength) {
        List<PieceWeight> weights = Lists.newArrayList();
        weights.add(new PieceWeight(WellPiece.class, 4, MathHelper.nextBetween(random, 2 + pathLength, 4 + pathLength * 2)));
        weights.add(new PieceWeight(TowerPiece3.class, 20, MathHelper.nextBetween(random, 0 + pathLength, 1 + pathLength)));
        weights.add(new PieceWeight(TemplePieceTall.class, 20, MathHelper.nextBetween(random, 0 + pathLength, 2 + pathLength)));
        weights.add(new PieceWeight(RoomPiece.class, 3, MathHelper.nextBetween(random, 2 + pathLength, 5 + pathLength * 3)));
        weights.add(new PieceWeight(TemplePieceWide.class, 15, MathHelper.nextBetween(random, 0 + pathLength, 2 + pathLength)));
        weights.add(new PieceWeight(LongHousePiece.class, 3, MathHelper.nextBetween(random, 1 + pathLength, 4 + pathLength)));
        weights.add(new PieceWeight(SmallHousePiece2.class, 3, MathHelper.nextBetween(random, 2 + pathLength, 4 + pathLength * 2)));
        weights.add(new PieceWeight(TreasureRoomPiece.class, 15, MathHelper.nextBetween(random, 0, 1 + pathLength)));
        weights.add(new PieceWeight(StablePiece.class, 8, MathHelper.nextBetween(random, 0 + pathLength, 3 + pathLength * 2)));
        Iterator iterator = weights.iterator();

        // Entries whose maxCount came out as 0 are removed, so they never count toward totalWeight
        // and are never rolled.
        while (iterator.hasNext()) {
            PieceWeight weight = (PieceWeight) iterator.next();

            if (weight.maxCount == 0) {
                iterator.remove();
            }
        }

        return weights;
    }

}
