/*
 * A text element built on a set of style settings: render asks getText for content, wraps it
 * through decorate, measures it and draws it either centred on a padded highlight box or plainly
 * at a one-unit offset, with an optional outline. textWidth and textHeight are set during render
 * and returned by getWidth and getHeight, so they stay zero until the first render and afterwards
 * describe the last text drawn. Text colour comes from a HueCycler that either gives one colour or
 * cycles the hue per character over time.
 */
package unnamed;

import java.awt.Color;

public abstract class TextWidget
extends Element {
    private final SettingBuilder boldText;
    private final SettingBuilder shadowOffsetX;
    private final SettingBuilder shadowOffsetY;
    protected final SettingBuilder shadow;
    private final SettingBuilder outline;
    private final SettingBuilder highlightColor;
    private final SettingBuilder outlineColor;
    private final SettingBuilder outlineWidth;
    private final SettingBuilder textColor;
    protected SettingBuilder mode;
    private int textHeight;
    // bracket pairs put around the text, chosen by the mode setting (mode 0 uses none)
    protected static final char[][] glyphs = new char[][]{{'[', ']'}, {'(', ')'}, {'<', '>'}};
    private int textWidth;

    public String decorate(String string) {
        StringBuilder stringBuilder = new StringBuilder();
        // Modes 1 to 3 index glyph rows 0 to 2.
        int n = this.mode.getInt();
        int n2 = n != 0 ? 1 : 0;
        if (n2 != 0) {
            stringBuilder.append(glyphs[n - 1][0]);
        }
        // The base decoration appends a space and the widget name, e.g. mode 2 with text 12 and
        // name X gives (12 X).
        stringBuilder.append(string).append(' ').append(this.name);
        if (n2 != 0) {
            stringBuilder.append(glyphs[n - 1][1]);
        }
        return stringBuilder.toString();
    }

    public TextWidget(String string, int n) {
        super(string, n);
        new SettingBuilder(this, StringTable.strings[113]);
        this.shadow = (SettingBuilder)new SettingBuilder(this, StringTable.strings[114]).setBoolean(true);
        this.highlightColor = (SettingBuilder)new SettingBuilder(this, StringTable2.strings[390]).setIntPair(0x4B000000, 0);
        this.shadowOffsetX = (SettingBuilder)((SettingBuilder)((SettingBuilder)new SettingBuilder(this, StringTable.strings[115]).setNumber(10)).setRgb(2, 20, 1));
        this.shadowOffsetY = (SettingBuilder)((SettingBuilder)((SettingBuilder)new SettingBuilder(this, StringTable.strings[116]).setNumber(6)).setRgb(2, 12, 1));
        this.outline = (SettingBuilder)new SettingBuilder(this, StringTable.strings[117]).setBoolean(false);
        this.outlineColor = (SettingBuilder)new SettingBuilder(this, StringTable.strings[118]).setIntPair(0xB2000000, 0);
        this.outlineWidth = (SettingBuilder)new SettingBuilder(this, StringTable.strings[119]).setNumber(Float.valueOf(0.5f)).setColor(0.5f, 2.0f, 0.1f);
        this.boldText = (SettingBuilder)new SettingBuilder(this, StringTable2.strings[392]).setBoolean(false);
        this.textColor = (SettingBuilder)new SettingBuilder(this, StringTable.strings[120]).setIntPair(-1, 0);
        this.mode = (SettingBuilder)((SettingBuilder)new SettingBuilder(this, StringTable.strings[121]).setNumber(0)).setModes(new String[]{StringTable4.strings[576], StringTable.strings[122], StringTable.strings[123], StringTable.strings[124]});
    }

    public abstract Object getText();

    public Object getFallbackText() {
        return null;
    }

    public TextWidget(String string) {
        this(string, -1);
    }

    @Override
    public void render(float f, float f2) {
        Object object = this.getText();
        // With no text, nothing is drawn unless the editor screen is open and a fallback exists,
        // in which case the fallback is shown; width and height then keep their previous values.
        if (object == null && (!(game.currentScreen instanceof EditorScreen) || this.getFallbackText() == null)) {
            return;
        }
        object = this.decorate(String.valueOf(object != null ? object : this.getFallbackText()));
        this.textWidth = game.fontRenderer.getStringWidth((String)object);
        this.textHeight = game.fontRenderer.fontHeight;
        if (this.shadow.getBoolean()) {
            // Shadow mode pads the box, adding twice the x setting to the width and twice the y
            // setting minus 2 to the height; e.g. string width 40, font height 9 and defaults 10
            // and 6 give 60 by 19.
            this.textWidth += this.shadowOffsetX.getInt() * 2;
            this.textHeight += this.shadowOffsetY.getInt() * 2 - 2;
            // Both calls take the box centre; drawBackground rebuilds the rectangle from it, and
            // the text y is the centre minus (fontHeight - 2) / 2.
            this.drawBackground(f + (float)this.textWidth / 2.0f, f2 + (float)this.textHeight / 2.0f - (float)game.fontRenderer.fontHeight / 2.0f);
            this.drawCenteredText((String)object, f + (float)this.textWidth / 2.0f, f2 + (float)this.textHeight / 2.0f - (float)(game.fontRenderer.fontHeight - 2) / 2.0f, this.textColor.getPair(), this.boldText.getBoolean());
        } else {
            // Plain mode draws one unit in from the corner and adds one to the width, leaving the
            // height at the font height.
            this.textWidth += 1;
            this.drawGradientText((String)object, f + 1.0f, f2 + 1.0f, this.textColor.getPair(), this.boldText.getBoolean());
        }
        if (this.outline.getBoolean()) {
            // The outline frames the measured box from the given corner.
            ColorUtil.drawRectOutline(f, f2, f + (float)this.textWidth, f2 + (float)this.textHeight, this.outlineWidth.getFloatValue(), this.outlineColor.getIndex());
        }
    }

    @Override
    public int getHeight() {
        return this.textHeight;
    }

    protected void drawGradientText(String string, float f, float f2, HueCycler hueCycler, boolean bl) {
        // When the cycler is off, the whole string is drawn in one colour.
        if (hueCycler.isEnabled()) {
            float f3 = f;
            // Colour codes are stripped because each character is drawn on its own and the widths
            // are summed per character.
            char[] cArray = StringUtils2.stripColorCodes(string).toCharArray();
            int n = cArray.length;
            for (int i = 0; i < n; ++i) {
                char c = cArray[i];
                // Time is shifted by ten times (x minus y), so the hue changes along the text and
                // across lines; e.g. a character 6 units further right lags 60 ms.
                long l = System.currentTimeMillis() - (long)(f3 * 10.0f - f2 * 10.0f);
                // The hue period is (100 minus speed) times 100 ms, e.g. speed 90 gives a 1000 ms
                // cycle.
                float f4 = hueCycler.getPeriod();
                // Hue is the fraction of the period that has elapsed, with saturation and
                // brightness fixed at 0.8.
                ColorUtil.drawString(String.valueOf(c), f3, f2, Color.HSBtoRGB((float)(l % (int)f4) / f4, 0.8f, 0.8f), bl);
                f3 += (float)game.fontRenderer.getStringWidth(String.valueOf(c));
            }
            return;
        }
        ColorUtil.drawString(string, f, f2, hueCycler.getColor(), bl);
    }

    @Override
    public int getWidth() {
        return this.textWidth;
    }

    protected void drawCenteredText(String string, float f, float f2, HueCycler hueCycler, boolean bl) {
        // Moves x left by half the string width so the text centres on x.
        this.drawGradientText(string, f - (float)game.fontRenderer.getStringWidth(String.valueOf(string)) / 2.0f, f2, hueCycler, bl);
    }

    protected void drawBackground(float f, float f2) {
        // The rectangle is textWidth wide and centred on x; vertically it spans y - textHeight/2 +
        // fontHeight/2 to y + textHeight/2 + fontHeight/2 in integer halves, e.g. width 60, height
        // 19 and font 9 at centre (30, 5) span x 0 to 60 and y 0 to 19.
        ColorUtil.drawRect(f - this.textWidth / 2, f2 - this.textHeight / 2 + game.fontRenderer.fontHeight / 2, f + this.textWidth / 2, f2 + game.fontRenderer.fontHeight + this.textHeight / 2 - game.fontRenderer.fontHeight / 2, this.highlightColor.getIndex());
    }
}
