/*
 * Static text helpers that pass work to the font renderer of the GameClient instance. Any object
 * is turned into text with String.valueOf, so null prints as "null". Overloads differ by int or
 * float position, colour (default 0xFFFFFF) and shadow (default false). Centred variants move x
 * left by half the measured string width, and each helper returns what renderString returns.
 */
package unnamed;

public class TextDraw extends GuiRenderer {

    /**
     * Holds the GameClient instance, taken once when the class is initialised. All drawing goes
     * through its fontRenderer member.
     */
    protected static final GameClient fontRenderer = GameClient.getInstance();

    public static int drawCenteredString(Object text, int x, int y, int color, boolean shadow) {
        // x is cast to float before halving, so an odd width keeps its half pixel: width 25 at x
        // 100 starts at 87.5. The text is converted twice, once to measure it and once to draw it.
        return fontRenderer.fontRenderer.renderString(String.valueOf(text), (float) x - (float) fontRenderer.fontRenderer.getStringWidth(String.valueOf(text)) / 2, (float) y, color, shadow);
    }

    public static int drawString(Object text, float x, float y, int color, boolean shadow) {
        return fontRenderer.fontRenderer.renderString(String.valueOf(text), x, y, color, shadow);
    }
    public static int drawString(Object text, float x, float y, int color) {
        return drawString(text, x, y, color, false);
    }
    public static int drawString(Object text, float x, float y) {
        return drawString(text, x, y, 0xFFFFFF, false);
    }

    public static int drawString(Object text, int x, int y, int color, boolean shadow) {
        return fontRenderer.fontRenderer.renderString(String.valueOf(text), x, y, color, shadow);
    }
    public static int drawString(Object text, int x, int y, int color) {
        return drawString(text, x, y, color, false);
    }
    public static int drawString(Object text, int x, int y) {
        return drawString(text, x, y, 0xFFFFFF, false);
    }

    public static int drawString(Object text, int x, int y, boolean shadow) {
        return drawString(text, x, y, 0xFFFFFF, shadow);
    }
    public static int drawCenteredString(Object text, int x, int y, int color) {
        return drawCenteredString(text, x, y, color, false);
    }

    public static int drawCenteredString(Object text, float x, float y, int color, boolean shadow) {
        return fontRenderer.fontRenderer.renderString(String.valueOf(text), x - (float) fontRenderer.fontRenderer.getStringWidth(String.valueOf(text)) / 2, y, color, shadow);
    }
    /**
     * Repeats the body of the five-argument float overload with shadow fixed to false, rather than
     * calling it.
     */
    public static int drawCenteredString(Object text, float x, float y, int color) {
        return fontRenderer.fontRenderer.renderString(String.valueOf(text), x - (float) fontRenderer.fontRenderer.getStringWidth(String.valueOf(text)) / 2, y, color, false);
    }
    public static int drawString(Object text, float x, float y, boolean shadow) {
        return drawString(text, x, y, 0xFFFFFF, shadow);
    }

}
