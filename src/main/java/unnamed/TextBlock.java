/*
 * Label block that draws a list of translated lines, centred or left-aligned, stacked 10 px apart
 * and centred vertically in its box. Borders are drawn in drawBorder, but the constructor sets
 * bordered to false, padding to 0 and every colour to -1, so as constructed no border is drawn.
 * addLine translates each line before storing it.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class TextBlock extends GuiRenderer {
    private final int borderColorTop;
    private final int borderColorBottom;
    private final BitmapFontRenderer fontRenderer;
    private final List<String> lines;
    private final int color;
    private final int padding;
    public int posX;
    public int posY;
    public boolean visible;
    protected int width;
    protected int height;
    public int id;
    private boolean centered;
    private final boolean bordered;
    private final int backgroundColor;

    /**
     * Returns this so the call can be chained.
     */
    public TextBlock setCentered() {
        this.centered = true;
        return this;
    }

    public void drawLines(GameClient game, int mouseX, int mouseY) {
        if (this.visible) {
            // Blending is switched on here and left on after drawing.
            GlStateManager.enableBlend();
            GlStateManager.blendFunc(770, 771, 1, 0);
            this.drawBorder(game, mouseX, mouseY);
            // Example: posY 100, height 40, padding 0 and 3 lines give 100 + 20 + 0 - 15 = 105, so
            // the lines sit at 105, 115 and 125.
            int startY = this.posY + this.height / 2 + this.padding / 2 - this.lines.size() * 10 / 2;

            for (int i = 0; i < this.lines.size(); ++i) {
                if (this.centered) {
                    // Centred lines use the box's horizontal middle; other lines start at posX.
                    this.drawCenteredString(this.fontRenderer, this.lines.get(i), this.posX + this.width / 2, startY + i * 10, this.color);
                } else {
                    this.drawString(this.fontRenderer, this.lines.get(i), this.posX, startY + i * 10, this.color);
                }
            }

        }
    }

    protected void drawBorder(GameClient game, int mouseX, int mouseY) {
        if (this.bordered) {

            // The frame grows by padding on every side; the top and left edges use the top colour,
            // the bottom and right edges the bottom colour.
            int boxWidth = this.width + this.padding * 2;
            int boxHeight = this.height + this.padding * 2;
            int boxX = this.posX - this.padding;
            int boxY = this.posY - this.padding;
            this.drawRect(boxX, boxY, boxX + boxWidth, boxY + boxHeight, backgroundColor);
            this.drawHorizontalLine(boxX, boxX + boxWidth, boxY, this.borderColorTop);
            this.drawHorizontalLine(boxX, boxX + boxWidth, boxY + boxHeight, this.borderColorBottom);
            this.drawVerticalLine(boxX, boxY, boxY + boxHeight, this.borderColorTop);
            this.drawVerticalLine(boxX + boxWidth, boxY, boxY + boxHeight, this.borderColorBottom);
        }
    }

    public TextBlock(BitmapFontRenderer fontRenderer, int id, int posX, int posY, int width, int height, int color) {
        super();
        this.visible = true;
        this.fontRenderer = fontRenderer;
        this.id = id;
        this.posX = posX;
        this.posY = posY;
        this.width = width;
        this.height = height;
        this.lines = Lists.newArrayList();
        this.centered = false;
        this.bordered = false;
        this.color = color;
        this.backgroundColor = -1;
        this.borderColorTop = -1;
        this.borderColorBottom = -1;
        this.padding = 0;
    }

    public void addLine(String line) {
        // The line is translated when added, not when drawn.
        this.lines.add(I18n.translate(line));
    }
}
