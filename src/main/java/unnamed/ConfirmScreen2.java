/*
 * Shows a yes/no dialog made of a title, a message wrapped to the screen width and two buttons,
 * and reports each press to a ConfirmCallback together with the stored id. Button labels come from
 * the caller, or from translated defaults in the shorter constructor. startCountdown can lock the
 * buttons for a number of ticks, and updateScreen unlocks them when the count runs out.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class ConfirmScreen2 extends BaseScreen {
    protected int callbackId;
    protected String yesText;
    protected ConfirmCallback callback;
    protected String title;
    private final List<String> messageLines = Lists.newArrayList();
    private final String message;
    /**
     * Drops by one on each updateScreen; the buttons are re-enabled only on the tick it reaches
     * exactly zero.
     */
    private int countdown;
    protected String noText;

    @Override
    public void updateScreen() {
        super.updateScreen();
        if (--countdown == 0) {
            for (GuiButton button : (List<GuiButton>)buttons) {
                button.enabled = true;
            }
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        renderBackground();
        drawCenteredString(fontRenderer, title, width / 2, 70, 0xffffff);
        int y = 90;
        for (String msgLine : messageLines) {
            drawCenteredString(fontRenderer, msgLine, width / 2, y, 0xffffff);
            y += fontRenderer.fontHeight;
        }
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    /**
     * Disables only the buttons already in the list, and the buttons are added by initGui, so this
     * must run after initGui to have an effect.
     */
    public void startCountdown(int ticks) {
        countdown = ticks;
        for (GuiButton button : (List<GuiButton>)buttons) {
            button.enabled = false;
        }
    }

    public ConfirmScreen2(ConfirmCallback callback, String title, String message, String yesText, String noText, int callbackId) {
        this.callback = callback;
        this.title = title;
        this.message = message;
        this.yesText = yesText;
        this.noText = noText;
        this.callbackId = callbackId;
    }

    @Override
    public void initGui() {
        buttons.add(new IconButton2(0, width / 2 - 155, height / 6 + 96, yesText));
        buttons.add(new IconButton2(1, width / 2 - 155 + 160, height / 6 + 96, noText));
        // Cleared first so that a repeated initGui does not append the wrapped lines a second
        // time.
        messageLines.clear();
        messageLines.addAll(fontRenderer.listFormattedStringToWidth(message, width - 50));
    }

    public ConfirmScreen2(ConfirmCallback callback, String title, String message, int callbackId) {
        this.callback = callback;
        this.title = title;
        this.message = message;
        this.callbackId = callbackId;
        yesText = I18n.translate(StringTable3.strings[0x77 & 0x50b5]);
        noText = I18n.translate(StringTable3.strings[0x3536 & 0x2f6]);
    }

    @Override
    protected void onButtonClick(GuiButton button) {
        // Button 0 is the yes button, so any other button id reports false.
        callback.onResult(button.buttonId == 0, callbackId);
    }
}
