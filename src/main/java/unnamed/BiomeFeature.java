package unnamed;

import java.util.Random;

/**
 * A patch of two-block plants of one kind, set with setFlowerType before each use.
 */
public class BiomeFeature extends Feature {
    private PlantType type;

    public void setFlowerType(PlantType type) {
        this.type = type;
    }

    @Override
    public boolean place(World world, Random random, GridVector pos) {
        boolean placed = false;
        for (int i = 0; i < 64; ++i) {
            GridVector at = pos.offset(random.nextInt(8) - random.nextInt(8), random.nextInt(4) - random.nextInt(4), random.nextInt(8) - random.nextInt(8));
            if (world.isAirBlock(at) && (!world.provider.hasCustomSky() || at.getY() < 254) && Blocks.doublePlant.canPlaceBlockAt(world, at)) {
                Blocks.doublePlant.placeWithStrength(world, at, this.type, 2);
                placed = true;
            }
        }
        return placed;
    }
}
