/*
 * Shows the click counts of the client session's update and render queues as widget text,
 * formatted by a mode setting. The constructor registers two settings on the widget, keeps the
 * second as the mode, starts it at mode 2, flags the widget and places it relative to the top-left
 * anchor.
 */
package unnamed;

public class StatusLabel extends TextWidget {

    private final SettingBuilder mode2;

    @Override
    public Object getText() {
        // The mode value picks the text: 0 is the update count, 1 the render count, 2 both counts
        // joined by separator strings, 3 the larger of the two, and any other value gives null.
        switch(this.mode2.getInt()) {
            case 0:
                return (ClientCore.getInstance().session.updateQueue.getClickCount());
            case 1:
                return (ClientCore.getInstance().session.renderQueue.getClickCount());
            case 2:
                return (ClientCore.getInstance().session.updateQueue.getClickCount() + StringTable2.strings[73] + Separators.SEP_FIRST + FallbackStrings.strings[347] + Separators.SEP_SECOND + ClientCore.getInstance().session.renderQueue.getClickCount());
            case 3:
                return (Math.max(ClientCore.getInstance().session.updateQueue.getClickCount(), ClientCore.getInstance().session.renderQueue.getClickCount()));
            default:
                return null;
        }
    }

    public StatusLabel() {
        super(FallbackStrings.strings[344], 14);
        // registered on this widget, not kept
        new SettingBuilder(this, StringTable.strings[113]);
        this.mode2 = new SettingBuilder(this, StringTable.strings[821]).setValue(2).setModes(new String[]{ContainerKeys.strings[936], StringTable.strings[711], FallbackStrings.strings[345], FallbackStrings.strings[346]});
        this.setFlagged(true);
        // The products work out to 7 and -6 (9/56 × 392/9 = 7, 38/71 × -213/19 = -6), so the
        // offset from the top-left anchor is (7, -6).
        this.setPosition((new FloatPair(Materials.TOP_LEFT, 0.16071428f * 43.555557f, 0.53521127f * -11.210526f)));
    }
}
