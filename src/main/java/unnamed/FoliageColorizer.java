package unnamed;

/**
 * The foliage colour map: a 256x256 image indexed by temperature (x) and humidity scaled by
 * temperature (y), so only the lower left triangle is used. The resource reload listener hands in
 * the pixels; until then every colour is black.
 */
public class FoliageColorizer {
    private static int[] colorMap = new int[65536];

    public static void setColorMap(int[] pixels) {
        colorMap = pixels;
    }

    /**
     * Temperature and humidity are in 0..1.
     */
    public static int getFoliageColor(double temperature, double humidity) {
        humidity *= temperature;
        int x = (int) ((1.0D - temperature) * 255.0D);
        int y = (int) ((1.0D - humidity) * 255.0D);
        return colorMap[y << 8 | x];
    }

    /**
     * Spruce leaves: the colour of a cold, damp climate.
     */
    public static int getMesaColor() {
        return getFoliageColor(0.25D, 0.8D);
    }

    /**
     * Birch leaves: the colour of a mild climate.
     */
    public static int getGrassColorDefault() {
        return getFoliageColor(0.6D, 0.6D);
    }

    /**
     * Leaves and vines without a biome: the colour at the neutral point (temperature 0.5, full
     * humidity) that the other blocks use too.
     */
    public static int getSwampColor() {
        return getFoliageColor(0.5D, 1.0D);
    }
}
