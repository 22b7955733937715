/*
 * Provides a labelled slider that is not tied to a SettingBuilder and reports to onChange instead.
 * It uses the same track math and step snapping as the option slider. It notifies on every drag
 * step and again on every mouse release. getScaledValue turns the stored position back into the
 * real value. The label is drawn to the left of the slider and the rounded value to the right.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.function.BiConsumer;

public class SliderWidget extends Widget {

    private final float minValue;
    private final float maxValue;
    private final float step;

    public float sliderValue;
    /**
     * Receives the widget and the track fraction sliderValue, not the real value; callers use
     * getScaledValue for the real number.
     */
    private final BiConsumer<SliderWidget, Float> onChange;
    private final String label;

    private boolean dragging;

    @Override
    public boolean mouseClicked(int mouseX, int mouseY, int button) {
        if (enabled && hovered) {
            // The same 4-unit inset math as the option slider: (mouseX - x - 4) / (width - 8).
            this.sliderValue = (float) (mouseX - (getX() + 4)) / (this.width - 8);
            dragging = true;
            return true; }
        return false;
    }

    @Override
    public void mouseReleased(int mouseX, int mouseY, int button) {
        dragging = false;
        // This fires on every release that reaches this widget, including one that began no drag,
        // and reports the current position.
        if (onChange != null) { onChange.accept(this, sliderValue); }
    }

    @Override
    public void mouseDragged(int mouseX, int mouseY) {
        if (dragging) {
            sliderValue = (float) (mouseX - (getX() + 4)) / (this.width - 8);
            sliderValue = TrigLookup.inverseLerpSnapped(TrigLookup.lerpSnapped(sliderValue, minValue, maxValue, step), minValue, maxValue, step);
            if (onChange != null) {
                // Listeners are called after snapping, so each reported position lies on a step.
                onChange.accept(this, sliderValue); }
        }
    }

    @Override
    public void render(float partialTicks) {
        // The bar is drawn 2 units below getY(), while both text strings stay at getY() - 1.
        ColorUtil.drawRoundedRect(getX(), getY() + 2, getX() + this.width, getY() + this.height + 2, 2f, RenderUtil.colorWithAlpha(50));
        ColorUtil.drawRoundedRect(getX(), getY() + 2, getX() + this.sliderValue * (this.width - 8) + 4, getY() + this.height + 2, 2f, hovered ? RenderUtil.colorWithAlpha(150) : RenderUtil.colorWithAlpha(100));
        ColorUtil.drawRoundedRect(getX() + this.sliderValue * (this.width - 8), getY() + 2, getX() + this.sliderValue * (this.width - 8) + 8, getY() + this.height + 2, 2.2f, RenderUtil.colorWithAlpha(255));
        float value = roundValue(TrigLookup.lerpSnapped(sliderValue, minValue, maxValue, step));
        // The label is placed left of the slider at a distance of width + 5, so a longer label can
        // overlap the bar.
        RenderUtil.bodyFont.drawString(this.label, getX() - this.width - 5, getY() - 1, 16777215);
        RenderUtil.bodyFont.drawString(String.valueOf(value), getX() + this.width, getY() - 1, 16777215);
    }

    @Override
    public void renderOverlay(float partialTicks) {
        super.renderOverlay(partialTicks);
    }

    protected float roundValue(float value) {
        // Rounds the printed decimal to two places with HALF_UP, for example 0.125f to 0.13.
        return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_UP).floatValue();
    }

    public float getScaledValue() {
        // Maps the track fraction back into minValue..maxValue, snapped to step.
        return TrigLookup.lerpSnapped(sliderValue, minValue, maxValue, step);
    }

    public SliderWidget(int x, int y, int width, int height, float minValue, float maxValue, float step, float value, String label, BiConsumer<SliderWidget, Float> onChange, ScrollScreen scroller) {
        super(x, y, width, height, true, null, scroller);
        this.label = label;
        this.onChange = onChange;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.step = step;
        // The starting value is turned into a snapped track position.
        this.sliderValue = TrigLookup.inverseLerpSnapped(value, minValue, maxValue, step);
    }

}
