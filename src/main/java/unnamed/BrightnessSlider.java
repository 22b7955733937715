package unnamed;

import java.util.function.Consumer;

/**
 * A labelled tick box of the colour picker: a click on the box flips its value (whether the colour
 * cycles through the hues). The picker moves it by setting originY and reads value back.
 */
public class BrightnessSlider {
    public int originX;
    public int originY;
    private final int width;
    private final int height;
    private final String label;
    public boolean value;
    private boolean hovered;
    /** Told the new value after each flip; may be null. */
    private final Consumer<Boolean> onChange;

    public BrightnessSlider(int originX, int originY, int width, int height, String label, boolean value, Consumer<Boolean> onChange) {
        this.originX = originX;
        this.originY = originY;
        this.width = width;
        this.height = height;
        this.label = label;
        this.value = value;
        this.onChange = onChange;
    }

    /** Hover is the one seen by the last render. */
    public boolean handleClick(int mouseX, int mouseY, int button) {
        if (this.hovered && button == 0) {
            this.value = !this.value;

            if (this.onChange != null) {
                this.onChange.accept(Boolean.valueOf(this.value));
            }

            return true;
        }

        return false;
    }

    public void mouseReleased(int mouseX, int mouseY, int button) {
    }

    /**
     * The box is outlined, filled while the value is on, and the label sits to its right.
     */
    public void render(int mouseX, int mouseY, float partialTicks) {
        this.hovered = mouseX >= this.originX && mouseX <= this.originX + this.width
                && mouseY >= this.originY && mouseY <= this.originY + this.height;
        int frame = this.hovered ? 0xFFFFFFFF : 0xFFA0A0A0;
        ShapeDraw.drawRect(this.originX, this.originY, this.originX + this.width, this.originY + this.height, frame);
        ShapeDraw.drawRect(this.originX + 1, this.originY + 1, this.originX + this.width - 1, this.originY + this.height - 1, 0xFF000000);

        if (this.value) {
            ShapeDraw.drawRect(this.originX + 2, this.originY + 2, this.originX + this.width - 2, this.originY + this.height - 2, 0xFFFFFFFF);
        }

        TextDraw.drawString(this.label, this.originX + this.width + 4, this.originY + (this.height - 8) / 2, 0xFFFFFFFF);
    }
}
