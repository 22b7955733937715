/*
 * Shows the current date or time as widget text, picking one of four SimpleDateFormat patterns
 * from two boolean settings on each getText call. The inherited mode setting decides, in decorate,
 * whether the result is wrapped in a pair of glyphs.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ClockDisplay extends TextWidget {
   private final SimpleDateFormat timeFormat;
   private final SimpleDateFormat dateFormat;
   private final SimpleDateFormat fullFormat;
   private final SimpleDateFormat shortFormat;
   private final SettingBuilder clockOption;
   private final SettingBuilder secondsOption;

   @Override
   public String decorate(String s) {
      StringBuilder sb = new StringBuilder();
      // Mode 0 leaves the text bare. Any other mode m puts glyphs[m - 1][0] before the text and
      // glyphs[m - 1][1] after it, so m must stay within the rows of glyphs.
      int m = this.mode.getInt();
      boolean f = m != 0;
      if (f) {
         sb.append(glyphs[m - (0xe07 & ~0x7f76)][0x512 & ~0x2ffb]);
      }

      sb.append(s);
      if (f) {
         sb.append(glyphs[m - (0x25 & ~0x53b6)][~0x7bde & 0x4091]);
      }

      return sb.toString();
   }

   @Override
   public Object getText() {
      // clockOption picks between the two pattern pairs and secondsOption picks within a pair.
      // Both start false, so a fresh widget uses dateFormat. Each branch formats a new Date, so
      // the text follows the clock on every call.
      if (this.clockOption.getBoolean()) {
         return this.secondsOption.getBoolean() ? this.fullFormat.format(new Date()) : this.timeFormat.format(new Date());
      } else {
         return this.secondsOption.getBoolean() ? this.shortFormat.format(new Date()) : this.dateFormat.format(new Date());
      }
   }

   public ClockDisplay() {
      super(WidgetText.strings[0x6b5 & 0x66b5 & (0x2af7 & 0xefd)], 0x400e & 0x15ae);
      new SettingBuilder(this, ModuleText.strings[0x4bba & 0x4a2a & (0x727b & 0x16ba)]);
      this.clockOption = (new SettingBuilder(this, WidgetText.strings[~0x6948 & 0xef6 & (0x1aff & 0x7fff)])).setBoolean((0x44eb & 0x900) != 0);
      this.secondsOption = (new SettingBuilder(this, ModuleText.strings[0x6210 & ~0x1b67 & (~0x4f48 & 0xb2)])).setBoolean((0x5021 & ~0x7fe9) != 0);
      this.dateFormat = new SimpleDateFormat(WidgetText.strings[0x42bf & 0x2bf & (0x56b7 & ~0x1140)]);
      this.shortFormat = new SimpleDateFormat(WidgetText.strings[0x3ba & 0x2fff & (0x72f9 & ~0xc04)]);
      this.timeFormat = new SimpleDateFormat(WidgetText.strings[0x5bbf & ~0x7040 & (0x32f9 & 0x22ff)]);
      this.fullFormat = new SimpleDateFormat(OptionText.entries[0x15eb & ~0x6a91 & (0x69c8 & 0x7ca)]);
   }
}
