/*
 * Shows a three-button confirmation dialog on top of ConfirmScreen2. The outer buttons answer the
 * callback, and the middle button copies the target string to the clipboard. The constructor's
 * privacy flag picks which translated title and button labels are used, and initGui replaces the
 * parent's buttons with the three built here.
 */
package unnamed;

public class ConfirmScreen extends ConfirmScreen2
{
    private final String target;
    private final String messageLine;
    private final String detailLine;
    private final boolean enabled = true;

    @Override
    protected void onButtonClick(GuiButton button)
    {
        if (button.buttonId == 2)
        {
            this.openTarget();
        }

        this.callback.onResult(button.buttonId == 0, this.callbackId);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        super.drawScreen(mouseX, mouseY, partialTicks);

        if (this.enabled)
        {
            this.drawCenteredString(this.fontRenderer, this.detailLine, this.width / 2, 70 + 40, 16764108);
        }
    }

    @Override
    public void initGui()
    {
        super.initGui();
        this.buttons.clear();
        // The parent's buttons were just cleared, so only these three remain, with ids 0, 2 and 1
        // from left to right. Each is 100 wide, with 5 pixels between them.
        this.buttons.add(new GuiButton(0, this.width / 2 - 50 - 105, this.height / 6 + 96, 100, 20, this.yesText));
        this.buttons.add(new GuiButton(2, this.width / 2 - 50, this.height / 6 + 96, 100, 20, this.messageLine));
        this.buttons.add(new GuiButton(1, this.width / 2 - 50 + 105, this.height / 6 + 96, 100, 20, this.noText));
    }

    public void openTarget()
    {
        setClipboard(this.target);
    }

    public ConfirmScreen(ConfirmCallback confirmedConsumer, String s, int i, boolean privacy)
    {
        super(confirmedConsumer, I18n.translate(privacy ? DialogStrings.strings[0x1BD & 0x1BD] : DialogStrings.strings[0xBBF & 0x11BE]), s, i);
        this.yesText = I18n.translate(privacy ? DialogStrings.strings[~0x7C40 & 0x1BF] : ChoiceStrings.strings[~0x6BCA & 0x4035]);
        this.noText = I18n.translate(privacy ? CommonStrings.strings[0x3675 & ~0x3FAA] : ChoiceStrings.strings[~0x1AC0 & 0x12F6]);
        this.messageLine = I18n.translate(DialogStrings.strings[~0xE18 & 0x1C0]);
        this.detailLine = I18n.translate(DialogStrings.strings[~0x663E & 0x21C9]);
        // s is both the dialog text given to the parent and the string that openTarget copies.
        this.target = s;
    }
}
