/*
 * Colour-setting widget that shows the current colour's RGB values as text. When expanded, it
 * draws a saturation square, hue strip, threshold strip and two sliders to its left. The
 * constructor seeds hue, picker position and threshold level from the stored colour. Each render
 * rebuilds colorRgb from hue and picker, copies the threshold level into savedLevel and, while
 * expanded, passes option and this to onAction. A header click toggles expansion and notifies the
 * ToggleListener, and release ends all child drags.
 */
package unnamed;

import java.awt.Color;
import java.util.function.BiConsumer;

public class ColorPickerPanel extends BoundWidget {
    public final BrightnessSlider brightnessSlider;
    public final SliderWidget alphaSlider;
    public boolean expanded = false;
    public final SaturationPicker saturationPicker;
    public int savedLevel;
    public final ThresholdSlider thresholdSlider;
    public final HueSlider hueSlider;
    public int colorRgb;
    private final ToggleListener toggleListener;

    public ColorPickerPanel(int x, int y, int width, int height, int offsetX, int offsetY, SettingBuilder setting, ToggleListener toggleListener, BiConsumer<SettingBuilder, BoundWidget> consumer, ScrollScreen screen) {
        super(x, y, width, height, offsetX, offsetY, setting, consumer, screen);
        // This evaluates to true.
        alignRight = (0x6d2 & 0x5a49) != 0;
        brightnessSlider = new BrightnessSlider(getX() - 132 - 50, getY(), 10, 10, ClientStringTable.strings[936], setting.getPair().isEnabled(), null);
        alphaSlider = new SliderWidget(getX() - 132 - 70, getY() + 12, 50, 5, 1f, 80f, 1f, setting.getPair().getSpeed(), ClientStringTable.strings[937], null, screen);
        // Layout from the left: the square spans x-132 to x-32, a 4 px gap, the threshold strip
        // from x-28 to x-18, another 4 px gap, then the hue strip from x-14 to x-4.
        saturationPicker = new SaturationPicker(getX() - 28 - 4 - 100, getY(), 100, 48);
        thresholdSlider = new ThresholdSlider(getX() - 28, getY(), 10, 48);
        hueSlider = new HueSlider(getX() - 14, getY(), 10, 48);
        this.toggleListener = toggleListener;
        // The true flag keeps the alpha byte of the stored int.
        colorRgb = new Color(setting.getIndex(), true).getRGB();
        // Alpha is masked off before conversion, and elements 0, 1 and 2 feed hue, picker x and
        // picker y.
        int[] hsv = ColorUtil.toHsvArray(0x00FFFFFF & colorRgb);
        // A hue of -1 is stored as 0.
        hueSlider.sliderY = hsv[0x0] == 0xFFFFFFFF ? 0 : hsv[0x0];
        saturationPicker.pickerX = hsv[(0x0 & 0x189f) + 1];
        saturationPicker.pickerY = hsv[2];
        thresholdSlider.level = ColorUtil.getAlpha(colorRgb);
    }

    @Override
    public boolean mouseClicked(int mouseX, int mouseY, int button) {
        // Each child checks its own hover state, so these calls run whether or not the panel is
        // expanded.
        brightnessSlider.handleClick(mouseX, mouseY, button);
        alphaSlider.mouseClicked(mouseX, mouseY, button);
        saturationPicker.handleClick(mouseX, mouseY, button);
        thresholdSlider.handleClick(mouseX, mouseY, button);
        hueSlider.handleClick(mouseX, mouseY, button);
        if (enabled && hovered) {
            // Flips expanded; the true branch evaluates to true.
            expanded = !expanded ? (0x12 & 0x6a71) != 0 : false;
            toggleListener.apply(this, expanded);
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public void render(float partialTicks) {
        // Only Y is refreshed each frame, so the children follow vertical movement of the panel
        // while their X stays as built.
        brightnessSlider.originY = getY();
        alphaSlider.y = getY() + 12;
        saturationPicker.originY = getY();
        thresholdSlider.originY = getY();
        hueSlider.originY = getY();
        // The threshold level is not part of this colour; it is kept separately in savedLevel.
        colorRgb = ColorUtil.hsvToRgb(hueSlider.sliderY, saturationPicker.pickerX, saturationPicker.pickerY);
        String format = ClientStringTable.strings[938];
        Object[] rgb = new Object[3];
        rgb[(0x0 & 0x2ca3) + (0x0 & 0x418a) + 0] = ColorUtil.toAwtColor(colorRgb).getRed();
        rgb[1] = ColorUtil.toAwtColor(colorRgb).getGreen();
        rgb[2] = ColorUtil.toAwtColor(colorRgb).getBlue();
        // The three RGB components fill format string 938, drawn 13 px right of the panel's left
        // edge.
        ColorUtil.drawString(String.format(format, rgb), getX() + 13, getY() + 1.5F, 0x00FFFFFF);
        savedLevel = thresholdSlider.level;
        if (expanded) {
            brightnessSlider.render(mouseX, mouseY, partialTicks);
            alphaSlider.draw(mouseX, mouseY, partialTicks);
            saturationPicker.render(hueSlider.sliderY, mouseX, mouseY);
            thresholdSlider.render(colorRgb, mouseX, mouseY);
            // HueSlider draws itself inside updateHover, so this call renders the strip.
            hueSlider.updateHover(mouseX, mouseY);
            // This fires on every expanded frame, not only when a value changes.
            onAction.accept(option, this);
        }
    }

    @Override
    public void renderOverlay(float partialTicks) {
        // Fills the panel with the stored colour as a swatch with radius 2, then adds a white
        // outline at alpha 100.
        ColorUtil.drawRoundedRect(
            getX(), getY(), getX() + width,
            getY() + height,
            8f / 4f, option.getIndex()
        );
        ColorUtil.drawRoundedRectOutline(
            getX(), getY(), getX() + width,
            getY() + height,
            2.0F, 2.0F,
            new Color(
                255, 255, 255, 100
            ).getRGB()
        );
    }

    @Override
    public void mouseReleased(int mouseX, int mouseY, int button) {
        super.mouseReleased(mouseX, mouseY, button);
        brightnessSlider.mouseReleased(mouseX, mouseY, button);
        alphaSlider.mouseReleased(mouseX, mouseY, button);
        saturationPicker.stopDragging();
        thresholdSlider.stopDragging();
        hueSlider.stopDragging();
    }
}
