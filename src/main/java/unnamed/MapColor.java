/*
 * Holds a fixed table of map colours, each pairing an index from 0 to 63 with a packed 0xRRGGBB
 * value and registering itself in BY_INDEX as it is built. shade scales the three channels by a
 * brightness factor picked from a shade level and returns an opaque ARGB int.
 */
package unnamed;

public class MapColor {
   /**
    * Must be declared before the constants, because static fields initialize in textual order and
    * each constructor call stores into this array; slots with no constant stay null.
    */
   public static final MapColor[] BY_INDEX = new MapColor[64];
   public static final MapColor AIR = new MapColor(0, 0);
   public static final MapColor GRASS = new MapColor(1, 8368696);
   public static final MapColor SAND = new MapColor(2, 16247203);
   public static final MapColor WOOL = new MapColor(3, 13092807);
   public static final MapColor FIRE = new MapColor(4, 16711680);
   public static final MapColor ICE = new MapColor(5, 10526975);
   public static final MapColor IRON = new MapColor(6, 10987431);
   public static final MapColor FOLIAGE = new MapColor(7, 31744);
   public static final MapColor SNOW = new MapColor(8, 16777215);
   public static final MapColor CLAY = new MapColor(9, 10791096);
   public static final MapColor DIRT = new MapColor(10, 9923917);
   public static final MapColor STONE = new MapColor(11, 7368816);
   public static final MapColor WATER = new MapColor(12, 4210943);
   public static final MapColor WOOD = new MapColor(13, 9402184);
   public static final MapColor QUARTZ = new MapColor(14, 16776437);
   public static final MapColor ORANGE = new MapColor(15, 14188339);
   public static final MapColor MAGENTA = new MapColor(16, 11685080);
   public static final MapColor LIGHT_BLUE = new MapColor(17, 6724056);
   public static final MapColor YELLOW = new MapColor(18, 15066419);
   public static final MapColor LIGHT_GREEN = new MapColor(19, 8375321);
   public static final MapColor PINK = new MapColor(20, 15892389);
   public static final MapColor GRAY = new MapColor(21, 5000268);
   public static final MapColor LIGHT_GRAY = new MapColor(22, 10066329);
   public static final MapColor CYAN = new MapColor(23, 5013401);
   public static final MapColor PURPLE = new MapColor(24, 8339378);
   public static final MapColor BLUE = new MapColor(25, 3361970);
   public static final MapColor BROWN = new MapColor(26, 6704179);
   public static final MapColor GREEN = new MapColor(27, 6717235);
   public static final MapColor RED = new MapColor(28, 10040115);
   public static final MapColor BLACK = new MapColor(29, 1644825);
   public static final MapColor GOLD = new MapColor(30, 16445005);
   public static final MapColor DIAMOND = new MapColor(31, 6085589);
   public static final MapColor LAPIS = new MapColor(32, 4882687);
   public static final MapColor EMERALD = new MapColor(33, 55610);
   public static final MapColor PODZOL = new MapColor(34, 8476209);
   public static final MapColor NETHERRACK = new MapColor(35, 7340544);
   public final int index;
   /**
    * Not final, unlike index, so it can be reassigned after construction.
    */
   public int rgb;

   public int shade(int shadeLevel) {
      // Level 3 gives 135, 2 gives 255, 1 gives 220 and 0 gives 180; any other level keeps this
      // default of 220.
      int factor = 220;
      if(shadeLevel == 3) {
         factor = 135;
      }

      if(shadeLevel == 2) {
         factor = 255;
      }

      if(shadeLevel == 1) {
         factor = 220;
      }

      if(shadeLevel == 0) {
         factor = 180;
      }

      // Each channel is multiplied by the factor and divided by 255 with integer truncation before
      // being shifted back, since << binds looser than * and /. For example, SNOW (16777215) at
      // level 3 gives 255*135/255 = 135 per channel, which is 0xFF878787, with the top byte forced
      // to 0xFF.
      return 0xff000000 | (this.rgb >> 16 & 255) * factor / 255 << 16 | (this.rgb >> 8 & 255) * factor / 255 << 8 | (this.rgb & 255) * factor / 255;
   }

   private MapColor(int index, int rgb) {
      // Indices outside 0..63 throw instead of writing past BY_INDEX; a repeated index overwrites
      // the earlier entry.
      if(index >= 0 && index <= 63) {
         this.index = index;
         this.rgb = rgb;
         BY_INDEX[index] = this;
      } else {
         throw new IndexOutOfBoundsException(StringTable5.strings[0x143 & 0x3360]);
      }
   }
}
