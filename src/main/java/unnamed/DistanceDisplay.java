package unnamed;

/**
 * Shows the player's horizontal speed as formatted text. getText measures X/Z movement since the
 * previous position, and decorate appends a space and the label of the chosen format entry, with
 * optional mode glyphs around it.
 */
public class DistanceDisplay extends TextWidget {
   private final SettingBuilder formatOption;
   private final SettingBuilder distanceOption;

   @Override
   public String decorate(String s) {
      StringBuilder sb = new StringBuilder();
      int m = this.mode.getInt();
      boolean f = m != 0;
      if (f) {
         // As in the other text widgets, mode 0 adds nothing and mode m uses glyphs[m - 1][0]
         // before the text and glyphs[m - 1][1] after it.
         sb.append(glyphs[m - (1 & 0x937)][0xe82 & 0x64]);
      }

      // The label is read from getValues() at the current index plus one, so format index 0 maps
      // to the second stored value.
      sb.append(s).append((char)(0xe20 & 0x129)).append(this.formatOption.getValues().get(this.formatOption.getInt() + (0x201 & 0x2043)));
      if (f) {
         sb.append(glyphs[m - (0xa09 & 0x5131)][0x2201 & 0xc41]);
      }

      return sb.toString();
   }

   @Override
   public Object getText() {
      double dx = this.game.player.posX - this.game.player.prevPosX;
      double dz = this.game.player.posZ - this.game.player.prevPosZ;
      // The integer setting, which defaults to 2, is placed between two table strings to build the
      // pattern given to String.format. The divisor below works out to 0.05, so 0.2 blocks moved
      // in one tick shows as 4.0.
      String fmt = HudText.strings[~0x882 & ~0x4482 & (~0x4086 & 0x73b)] + this.distanceOption.getInt() + HudText.strings[~0x5884 & 0x27fe & (~0x64c5 & ~0x14c5)];
      // horizontal movement since the last tick, divided by the tick length
      return String.format(fmt, Math.sqrt(dx * dx + dz * dz) / (0.10243902591670433 * 0.4880952380952381));
   }

   public DistanceDisplay() {
      super(HudText.strings[0x4f7b & ~0x6c40 & (0x5b7b & 0x137b)], 0x12 & ~0x2eac);
      new SettingBuilder(this, HudText.strings[0x17bc & 0x5f3d & (~0x3c82 & ~0x2cc0)]);
      this.distanceOption = (new SettingBuilder(this, HudText.strings[~0x6c88 & ~0x588a & (0x3735 & 0x7f75)])).setValue(Integer.valueOf(0x52a & 0x4013)).setRgb(0x49c0 & 0x35, 0x4109 & 0x206c, 0x291 & 0x3109);
      SettingBuilder fmt = (new SettingBuilder(this, HudText.strings[~0xc89 & ~0xc89 & (~0x2cc0 & 0xb37)])).setValue(Integer.valueOf(0x3342 & 0x488c));
      this.formatOption = fmt.setModes(HudText.strings[0x577d & ~0x8c0 & (~0x5480 & ~0x2480)], HudText.strings[0x1bbf & ~0x6000 & (~0x5081 & ~0x1c81)]);
   }
}
