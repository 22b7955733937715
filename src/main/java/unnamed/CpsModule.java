/*
 * Shows a clicks-per-second value that callers push in through setClicksPerSecond, which also
 * records the current time. getText formats the value with the precision setting's number spliced
 * into the format pattern and zeroes it first when that time is stale. decorate wraps the text in
 * the chosen style's glyph pair and appends the selected mode label.
 */
package unnamed;

public class CpsModule extends TextWidget {
    private long lastUpdateTime;
    private final SettingBuilder modeSetting;
    private final SettingBuilder precisionSetting;
    public static CpsModule instance;
    private double clicksPerSecond;

    @Override
    public String decorate(final String s) {
        final StringBuilder sb = new StringBuilder();
        // Style 0 adds no glyphs; style k uses row k−1, so style 2 puts glyphs[1][0] before the
        // text and glyphs[1][1] after it.
        final int int1 = this.mode.getInt();
        final boolean b = int1 != 0;
        if (b) {
            sb.append(glyphs[int1 - 1][0]);
        }
        // The label is read one index past the selected mode, so selection 0 appends the entry at
        // index 1 of getValues().
        sb.append(s).append(ChatColor.strings[73]).append(this.modeSetting.getValues().get(this.modeSetting.getInt() + 1));
        if (b) {
            sb.append(glyphs[int1 - 1][1]);
        }
        return sb.toString();
    }

    @Override
    public Object getText() {
        // the value drops to zero when no update came in for two seconds
        if (System.currentTimeMillis() - this.lastUpdateTime > 2000L) {
            // The zero is stored, so it holds until setClicksPerSecond runs again.
            this.clicksPerSecond = 0.0;
        }
        final Object[] args = new Object[1];
        args[0] = this.clicksPerSecond;
        // Precision 2 gives the pattern strings[825] + "2" + strings[826].
        return String.format(String.valueOf(StringTable4.strings[825]) + this.precisionSetting.getInt() + StringTable4.strings[826], args);
    }

    public CpsModule() {
        super(StringTable4.strings[819], 14);
        CpsModule.instance = this;
        new SettingBuilder(this, StringTable4.strings[820]);
        this.precisionSetting = new SettingBuilder(this, StringTable4.strings[821]).setNumber(Integer.valueOf(2)).setRgb(0, 8, 1);
        final SettingBuilder setModes = new SettingBuilder(this, StringTable4.strings[822]).setNumber(Integer.valueOf(0));
        final String[] array = new String[2];
        array[0] = StringTable4.strings[823];
        array[1] = StringTable4.strings[824];
        this.modeSetting = setModes.setModes(array);
        this.clicksPerSecond = 0.0;
    }

    public void setClicksPerSecond(final double clicksPerSecond) {
        this.clicksPerSecond = clicksPerSecond;
        this.lastUpdateTime = System.currentTimeMillis();
    }
}
