package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Draws the player's held item and the items in extraSlots 0 to 3 as InfoRow rows, either one
 * under another or side by side. render rebuilds the row list from the inventory before drawing,
 * and getWidth and getHeight measure that same list, so they reflect the rows from the most recent
 * render. layoutOption selects the arrangement in all three methods, and stackOption selects the
 * row pitch.
 */
public class HotbarPanel extends Element {
   public final SettingBuilder showOption;
   public final SettingBuilder sortOption;
   public final SettingBuilder orderOption;
   public static HotbarPanel instance;
   public final SettingBuilder compactOption;
   public final SettingBuilder wrapOption;
   private final List<InfoRow> slots;
   public final SettingBuilder spacingOption;
   public final SettingBuilder alignOption;
   private final SettingBuilder layoutOption;
   public final SettingBuilder widthOption;
   public final SettingBuilder marginOption;
   public final SettingBuilder stackOption;

   @Override
   public int getHeight() {
      // Layout 0 is a single row with a fixed height of 20. Otherwise rows take 18 each with
      // stackOption on and 16 each with it off; for example, three rows with stackOption off give
      // 48.
      return this.layoutOption.getInt() == 0 ? 0x409c & ~0x7eeb : (this.stackOption.getBoolean() ? this.slots.size() * (0x2653 & 0x4092) : this.slots.size() * (~0x4f2e & 0x314));
   }

   @Override
   public void render(float x, float y) {
      this.rebuildSlots();
      if (this.slots.size() > 0) {
         // This pitch matches getHeight: 18 with stackOption on, 16 with it off.
         int slotSpacing = this.stackOption.getBoolean() ? 0x4012 & 0x96 : 0x2176 & 0x410;
         float cy;
         // Layout 1 moves cy down by the pitch for each row. Every other layout value uses cy as
         // the x cursor and advances it by each row's getTotalWidth.
         if (this.layoutOption.getInt() == (0x6241 & ~0x677c)) {
            cy = y;

            for(Iterator i = this.slots.iterator(); i.hasNext(); cy += (float)slotSpacing) {
               ((InfoRow)i.next()).render(x, cy);
            }
         } else {
            cy = x;

            InfoRow r;
            for(Iterator i = this.slots.iterator(); i.hasNext(); cy += (float)r.getTotalWidth()) {
               r = (InfoRow)i.next();
               r.render(cy, y);
            }
         }

      }
   }

   @Override
   public int getWidth() {
      int w;
      Iterator i;
      // Layout 1 reports the widest row, or 0 when there are no rows. The side-by-side case sums
      // the row widths but never reports less than 25.
      if (this.layoutOption.getInt() == (0x241 & 0x5d81)) {
         w = 0x56 & 0x7408;
         i = this.slots.iterator();

         while(i.hasNext()) {
            InfoRow r = (InfoRow)i.next();
            int wx = r.getTotalWidth();
            if (wx > w) {
               w = wx;
            }
         }

         return w;
      } else {
         w = 0x62f & 0x800;

         for(i = this.slots.iterator(); i.hasNext(); w += ((InfoRow)i.next()).getTotalWidth()) {
         }

         return Math.max(0x559 & ~0x3f46, w);
      }
   }

   private void rebuildSlots() {
      // Clearing first stops rows from earlier frames from piling up, since this runs on every
      // render.
      this.slots.clear();
      // armor slots from the top down, then the held item at -1
      int i = 0x42c7 & 0x1103;

      // i runs 3, 2, 1, 0, -1. Indexes 3 to 0 read extraSlots, and -1 reads the held item only
      // when showOption is on. A null stack adds no row.
      while(i >= (~0 & ~0)) {
         ItemStack s = null;
         if (i == (~0 & ~0) && this.showOption.getBoolean()) {
            s = this.game.player.getHeldItem();
         } else if (i != (~0 & ~0)) {
            s = this.game.player.inventory.extraSlots[i];
         }

         if (s != null) {
            // Rows from extraSlots pass true as the last InfoRow argument and the held-item row
            // passes false. The other three arguments are 16, 16 and 2 for every row.
            this.slots.add(new InfoRow(this.game, s, 0x4d1b & ~0x7f6b, 0xa91 & 0x6130, 0x38c2 & 0xa, i > (~0 & ~0) ? (0x1203 & 0x82d) != 0 : (0x5868 & 0x185) != 0));
         }

         --i;
      }

   }

   public HotbarPanel() {
      super(WidgetText.strings[~0x4d81 & 0x307c & (0x4d7e & 0x65fe)], 0x80e & 0x624e);
      this.slots = new ArrayList();
      instance = this;
      new SettingBuilder(this, WidgetText.strings[~0x5882 & ~0x5202 & (0x407f & ~0x182)]);
      // Layout defaults to 1, the one-under-another arrangement. Spacing, width and order default
      // to index 0.
      SettingBuilder l = (new SettingBuilder(this, WidgetText.strings[~0x7b81 & ~0x5b00 & (~0x1400 & 0x4dfe)])).setValue(Integer.valueOf(0x41 & ~0x7c6a));
      this.layoutOption = l.setModes(WidgetText.strings[0x33ff & 0x1e7f & (~0x5080 & ~0x7300)], WidgetText.strings[~0x652 & ~0x2e4c & (~0x7f48 & 0x4a9e)]);
      SettingBuilder s = (new SettingBuilder(this, WidgetText.strings[0x51ab & ~0x6f50 & (~0x4a4e & ~0x1b76)])).setValue(Integer.valueOf(0xcd2 & 0x1024));
      this.spacingOption = s.setModes(PageText.strings[0x5faa & 0x5fab & (~0x4c47 & ~0x1047)], ModuleText.strings[0x42e7 & 0x27ef & (~0x6428 & 0x5bd7)]);
      // stackOption starts off, which gives the 16 pitch. Wrap, sort, align, margin and compact
      // start on.
      this.stackOption = (new SettingBuilder(this, WidgetText.strings[~0x6f71 & ~0x7649 & (~0x6635 & 0x1dcf)])).setBoolean((0x1295 & 0) != 0);
      this.wrapOption = (new SettingBuilder(this, WidgetText.strings[0x4cbb & ~0x5b44 & (0x7c9b & ~0x273c)])).setBoolean((0x1305 & ~0x7f34) != 0);
      this.sortOption = (new SettingBuilder(this, WidgetText.strings[0x17b7 & 0xda5 & (0x50c6 & ~0x3f71)])).setBoolean((~0x4ffe & 0x911) != 0);
      this.alignOption = (new SettingBuilder(this, WidgetText.strings[~0x4d18 & 0x44d5 & (~0x4842 & ~0x6a4a)])).setBoolean((0x4081 & 0x2405) != 0);
      this.marginOption = (new SettingBuilder(this, WidgetText.strings[0x519f & 0x5597 & (~0x368 & 0x786)])).setBoolean((0x2509 & 0x833) != 0);
      this.compactOption = (new SettingBuilder(this, WidgetText.strings[~0x2500 & 0x64ef & (0x1a7 & ~0x3d20)])).setBoolean((0x4549 & 0x93) != 0);
      l = (new SettingBuilder(this, WidgetText.strings[0x4ead & 0x4ecd & (~0xf77 & ~0x5375)])).setValue(Integer.valueOf(0x601 & ~0x7fbb));
      this.widthOption = l.setModes(HudText.strings[~0x7d0e & ~0x690c & (~0x1d0d & 0x42f7)], WidgetText.strings[~0x3e40 & 0x44fb & (~0x7002 & ~0x6b32)]);
      l = (new SettingBuilder(this, WidgetText.strings[0x6aae & ~0x6511 & (~0x4b70 & ~0x234)])).setValue(Integer.valueOf(0x1ca & 0x1400));
      this.orderOption = l.setModes(HudText.strings[0x76f8 & ~0x7405 & (0x33f6 & 0x57fe)], WidgetText.strings[0x249f & ~0x6f22 & (0x61af & 0x31ab)]);
      // showOption starts on, so the held item is listed until it is turned off.
      this.showOption = (new SettingBuilder(this, WidgetText.strings[~0x3914 & ~0x5c14 & (~0xe70 & 0x3b9f)])).setBoolean((~0x7fd6 & 0x60c7) != 0);
   }
}
