/*
 * 150x20 toggle button whose label is the translated name, a separator string and a translated
 * on/off word. A click and setOn both rebuild the label and write the new value to the
 * OptionWriter under this button's id.
 */
package unnamed;

public class OptionButton2 extends GuiButton {
    private final String name;
    private final OptionWriter options;
    private boolean on;

    public void setOn(boolean value) {
        this.on = value;
        this.displayString = this.buildMessage();
        this.options.setBooleanValue(this.buttonId, value);
    }

    @Override
    public boolean mousePressed(GameClient game, int mouseX, int mouseY) {
        // The value flips only on a press the base class accepts.
        if (super.mousePressed(game, mouseX, mouseY)) {
            this.on = !this.on;
            this.displayString = this.buildMessage();
            this.options.setBooleanValue(this.buttonId, this.on);

            return true;
        } else {
            return false;
        }
    }

    private String buildMessage() {
        return I18n.translate(this.name) + StringTable2.strings[0x179 & ~0x3ca6] + (this.on ? I18n.translate(StringTable3.strings[0x1135 & 0x207d]) : I18n.translate(StringTable3.strings[0x136 & ~0x6b41]));
    }

    public OptionButton2(OptionWriter options, int buttonId, int x, int y, String name, boolean on) {
        super(buttonId, x, y, 150, 20, StringTable2.strings[~0x7e2c & 0x6a38]);
        this.name = name;
        this.on = on;
        // buildMessage runs before options is set and does not use it.
        this.displayString = this.buildMessage();
        this.options = options;
    }
}
