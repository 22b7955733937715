/*
 * Works out the GUI scale factor from the display size and options, then the scaled width and
 * height.
 */
package unnamed;

public class ResolutionScaler {
    private int height;
    private int scaleFactor;
    private final double scaledHeight;
    private final double scaledWidth;
    private int width;

    public int getWidth() {
        return width;
    }

    public double getScaledWidth() {
        return scaledWidth;
    }

    public int getScaleFactor() {
        return scaleFactor;
    }

    public double getScaledHeight() {
        return scaledHeight;
    }

    public ResolutionScaler(GameClient game) {
        width = game.displayWidth;
        height = game.displayHeight;
        scaleFactor = 1;
        boolean unicode = game.isSoundEnabled();
        int guiScale = game.gameOptions.guiScale;
        // A value of 0 means automatic, and the cap of 1000 leaves the 320 by 240 minimum as the
        // only limit.
        if (guiScale == 0) {
            guiScale = 1000;
        }
        // For example, 1920 by 1080 on automatic stops at 4, giving 480 by 270, since 5 would give
        // 384 by 216.
        while (scaleFactor < guiScale && width / (scaleFactor + 1) >= 320 && height / (scaleFactor + 1) >= 240) {
            ++scaleFactor;
        }
        // When the flag is set, odd factors above 1 drop by one, so 3 becomes 2.
        if (unicode && scaleFactor % 2 != 0 && scaleFactor != 1) {
            --scaleFactor;
        }
        scaledWidth = (double)width / (double)scaleFactor;
        scaledHeight = (double)height / (double)scaleFactor;
        // The integer sizes are rounded up, while the scaled getters keep the exact quotients.
        width = MathHelper.ceil(scaledWidth);
        height = MathHelper.ceil(scaledHeight);
    }

    public int getHeight() {
        return height;
    }
}
