/*
 * Shows one entry of the option's value list, centred between two arrow buttons added to the
 * screen. The arrows change index by one and re-run updateButtons. Entry 0 of the list is never
 * shown, because index is offset by one.
 */
package unnamed;

import java.util.function.BiConsumer;

public class ListSelector extends BoundWidget {
    public int index;
    private final ArrowButton nextButton;
    private final ArrowButton prevButton;

    @Override
    public void init() {

    }

    @Override
    public void render(float partialTicks) {
        // The Y position assumes text 10 px tall and centres it vertically.
        RenderUtil.bodyFont.drawCenteredString(
            (String) option.getValues().get(index + 1),
            getX() + (int) (width - RenderUtil.bodyFont.getStringWidth((String) option.getValues().get(index + 1))) / 2,
            getY() + (height - 10) / 2,
            0x00FFFFFF
        );
    }

    @Override
    public void renderOverlay(float partialTicks) { }

    private void updateButtons() {
        // Both ternaries resolve to true or false. Prev is off at index 0, and next is off at
        // size-2, where index+1 is the last element. For example, with size 4, index runs from 0
        // to 2 and shows elements 1 to 3.
        prevButton.enabled = index != 0 ? (0x47e7 & 0x7490) != 0 : (0x0 & 0x334) != 0;
        nextButton.enabled = index != option.getValues().size() - 2 ? (0x40f6 & 0x7dc9) != 0 : (0x0 & 0x3091) != 0;
    }

    public ListSelector(int x, int y, int labelOffset, int width, int height, int index, SettingBuilder setting, BiConsumer consumer, ScrollScreen screen) {
        super(x, y, width, height, setting, consumer, screen);
        this.index = index;
        this.labelOffset = labelOffset;
        alignRight = true;
        screen.components2.add(prevButton = new ArrowButton(
            getX(), getY(),
            10, height,
            (0x0 & 0x35bb) != 0, setting, (o, o1) -> {
            this.index -= 1;
            updateButtons();
        }
        ));
        screen.components2.add(nextButton = new ArrowButton(
            getX() + width - 10,
            getY(),
            10, height,
            true, setting,
            (o, o1) -> {
                this.index += 1;
                updateButtons();
            }
        ));
        // Sets the initial arrow states for the starting index.
        updateButtons();
    }
}
