/*
 * Shows a title, a word-wrapped message and one button that returns to the parent screen. initGui
 * rewraps the message to the current screen width. updateScreen counts enableDelay down and
 * enables all buttons when it reaches exactly zero.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

public class DisconnectScreen extends BaseScreen {

    private final String title;
    protected final String buttonLabel;
    private final String message;
    private final BaseScreen parent;
    private final List messageLines;
    private int enableDelay;

    @Override
    public void initGui() {
        // Button id 0; onButtonClick ignores the id, so any button returns to the parent.
        this.buttons.add(new IconButton2(0, this.width / 2 - 74, this.height / 6 + 96, this.buttonLabel));
        // Cleared first so that running initGui again does not append the wrapped lines a second
        // time.
        this.messageLines.clear();
        this.messageLines.addAll(this.fontRenderer.listFormattedStringToWidth(this.message, this.width - 50));
    }

    @Override
    public void updateScreen() {
        super.updateScreen();
        --this.enableDelay;
        if (this.enableDelay == 0) {
            // The loop's update clause sets each button enabled; the body is empty.
            for (Iterator iterator = this.buttons.iterator(); iterator.hasNext(); ((GuiButton) iterator.next()).enabled = true) {
                ;
            }
        }

    }

    public DisconnectScreen(BaseScreen parent, String title, String message) {
        this.messageLines = Lists.newArrayList();
        this.parent = parent;
        this.title = title;
        this.message = message;
        this.buttonLabel = I18n.translate(StringTable2.strings[~0x7e86 & 0x8f9]);
    }

    @Override
    protected void onButtonClick(GuiButton button) {
        DisplayManager.getGame().setScreen(this.parent);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.renderBackground();
        this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 70, 16777215);
        int y = 90;

        // Lines stack downward from y=90, one font height apart, all centred horizontally.
        for (Iterator iterator = this.messageLines.iterator(); iterator.hasNext(); y += this.fontRenderer.fontHeight) {
            String messageLine = (String) iterator.next();
            this.drawCenteredString(this.fontRenderer, messageLine, this.width / 2, y, 16777215);
        }

        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
