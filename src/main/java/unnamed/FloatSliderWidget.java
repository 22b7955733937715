/*
 * Edits a float option that lies between minValue and maxValue, snapped to multiples of step.
 * sliderValue holds the knob position along the track, and TrigLookup converts between that
 * position and the real value. A click places the knob and starts a drag. BoundWidget.draw then
 * calls mouseDragged every frame, so the knob follows the pointer with snapping. Releasing fires
 * onAction once. The label is drawn at labelX because alignRight is set.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.function.BiConsumer;

public class FloatSliderWidget extends BoundWidget {

    private final float step;
    private final float minValue;
    private final float maxValue;
    /**
     * Track fraction; render places the knob at sliderValue * (width - 8).
     */
    public float sliderValue;

    private boolean dragging;

    public FloatSliderWidget(int x, int y, int width, int height, float minValue, float maxValue, float step, float value, SettingBuilder option, BiConsumer consumer, ScrollScreen scroller) {
        super(x, y, width, height, option, consumer, scroller);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.step = step;
        this.sliderValue = TrigLookup.inverseLerpSnapped(value, minValue, maxValue, step);
        this.alignRight = true;
    }

    @Override
    public boolean mouseClicked(int mouseX, int mouseY, int button) {
        if (enabled && hovered) {
            // The track leaves a 4-unit inset on each side. With width 108 and mouseX at getX() +
            // 54, the value is 50 / 100 = 0.5. This click position is not snapped until the next
            // mouseDragged.
            this.sliderValue = (float) (mouseX - (getX() + 4)) / (this.width - 8);
            dragging = true;
            return true; }
        return false;
    }

    @Override
    public void mouseReleased(int mouseX, int mouseY, int button) {
        if (dragging) {
            dragging = false;
            // The callback runs only when a drag that began here ends, so the option is reported
            // once per gesture rather than on every move.
            onAction.accept(option, this); }
    }

    @Override
    public void mouseDragged(int mouseX, int mouseY) {
        if (dragging) {
            sliderValue = (float) (mouseX - (getX() + 4)) / (this.width - 8);
            // Converting to the real value and back snaps the position onto the nearest step.
            sliderValue = TrigLookup.inverseLerpSnapped(TrigLookup.lerpSnapped(sliderValue, minValue, maxValue, step), minValue, maxValue, step);
        }
    }

    @Override
    public void render(float partialTicks) {
        ColorUtil.drawRoundedRect(getX(), getY(), getX() + this.width, getY() + this.height, 2, RenderUtil.colorWithAlpha(50));
        // The fill ends at the knob's centre, 4 units past its left edge.
        ColorUtil.drawRoundedRect(getX(), getY(), getX() + this.sliderValue * (this.width - 8) + 4.0f, getY() + this.height, 2, hovered ? RenderUtil.colorWithAlpha(150) : RenderUtil.colorWithAlpha(100));
        // The knob is 8 wide: at 0 it covers x to x + 8, and at 1 it ends flush with the right
        // edge.
        ColorUtil.drawRoundedRect(getX() + this.sliderValue * (this.width - 8), getY(), getX() + this.sliderValue * (this.width - 8) + 8.0f, getY() + this.height, 2.2f, RenderUtil.colorWithAlpha(255));
        float value = roundValue(TrigLookup.lerpSnapped(sliderValue, minValue, maxValue, step));
        RenderUtil.bodyFont.drawString(String.valueOf(value), getX() + this.width, getY() - 1, 16777215);
    }

	@Override
	public void renderOverlay(float partialTicks) {
		super.renderOverlay(partialTicks);
	}

	protected float roundValue(float value) {
        // Going through String.valueOf rounds the printed decimal rather than the binary float:
        // 0.125f becomes "0.125", which rounds HALF_UP to 0.13.
        return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_UP).floatValue();
    }

}
