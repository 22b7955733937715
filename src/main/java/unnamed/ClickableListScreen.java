/*
 * Adds a second click path to BaseScreen: after the base handling, a press of mouse button 1
 * hit-tests the button list, and the first visible button containing the cursor, if enabled, gets
 * addComponents with the sound handler and is then passed to the onButtonClicked hook.
 */
package unnamed;

import java.util.List;

/**
 * Screen that also activates the button under the cursor on mouse button 1.
 */
public class ClickableListScreen extends BaseScreen {
    protected void onButtonClicked(GuiButton slot) {
    }

    @Override
    protected void onMouseClicked(int mouseX, int mouseY, int button) {
        super.onMouseClicked(mouseX, mouseY, button);
        if (button == 1) {
            GuiButton slot = findButtonAt(this.buttons, mouseX, mouseY);
            if (slot != null && slot.enabled) {
                slot.addComponents(this.game.getSoundHandler());
                onButtonClicked(slot);
            }
        }
    }

    protected static GuiButton findButtonAt(List<GuiButton> buttons, int mouseX, int mouseY) {
        for (GuiButton button : buttons) {
            if (button.visible) {
                int width = OptionsScreen.getXPosition(button);
                int height = OptionsScreen.getYPosition(button);
                // Bounds are half-open: with xPosition 10 and an extent of 20, x from 10 to 29
                // hits and 30 misses.
                if (mouseX >= button.xPosition && mouseY >= button.yPosition && mouseX < button.xPosition + width && mouseY < button.yPosition + height) {
                    return button;
                }
            }
        }
        return null;
    }
}
