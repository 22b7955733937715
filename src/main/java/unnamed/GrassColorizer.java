package unnamed;

/**
 * The grass colour map: a 256x256 image indexed by temperature (x) and humidity scaled by
 * temperature (y), so only the lower left triangle is used. The resource reload listener hands in
 * the pixels; until then every colour is black.
 */
public class GrassColorizer {
    private static int[] colorMap = new int[65536];

    public static void setColorMap(int[] pixels) {
        colorMap = pixels;
    }

    /**
     * Temperature and humidity are in 0..1.
     */
    public static int getGrassColor(double temperature, double humidity) {
        humidity *= temperature;
        int x = (int) ((1.0D - temperature) * 255.0D);
        int y = (int) ((1.0D - humidity) * 255.0D);
        return colorMap[y << 8 | x];
    }

}
