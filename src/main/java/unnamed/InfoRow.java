/*
 * Lays out and draws one HUD row for an item stack: an icon plus a label line and a value line.
 * The constructor calls updateLayout once to compute texts and widths from HotbarPanel settings.
 * Because updateLayout is called nowhere else, later setting changes only reach rows built
 * afterwards. render reads the settings again on each call to choose the arrangement, then
 * drawIndicators overlays a damage bar and an inventory count on the icon.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class InfoRow
{
   private final GameClient renderer;

   /**
    * Padding, icon, padding and the wider text, in pixels.
    */
   private int totalWidth;
   private int rowHeight;
   public final int paddingX;
   public final int iconWidth;

   public final ItemStack stat;

   private String labelText = StringTable2.strings[0x99a & ~0x1281 & (~0x5fc3 & 0x7811)];

   private String valueText = StringTable2.strings[0xe9a & 0x18b1 & (~0xaae & ~0x428a)];
   private int labelWidth;
   private int valueWidth;

   public final int minHeight;
   private final boolean alternateLayout;


   /**
    * Every width measurement goes through this regex replacement, so widths follow the replaced
    * text rather than the raw string.
    */
   public String stripColors(String s)
   {
      return s.replaceAll(ClientStringTable.strings[~0x4c59 & ~0x1e85 & (0x3f33 & 0x1b33)], StringTable2.strings[0xe9a & 0x18b1 & (~0xaae & ~0x428a)]);
   }

   public int getRowHeight()
   {
      return rowHeight;
   }

   /**
    * The spacing option picks one of two arrangements. One draws the text at x and the icon after
    * the value's width; the other draws the icon first and starts the text at iconWidth +
    * paddingX. In both, stackOption picks which fraction of rowHeight the value line sits below
    * the label.
    */
   public void render(float x, float y)
   {
      MobRenderer mobRenderer = renderer.getMobRenderer();

      HotbarPanel instance = HotbarPanel.instance;
      if (instance.spacingOption.getInt() == (0xa13 & 0x148d))
      {
         String labelDisplay = labelText + ClientStringTable.strings[0x57bb & 0x5173 & (0x39ff & ~0x3614)];
         String valueDisplay = valueText + ClientStringTable.strings[0x533 & ~0x580c & (0x4f23 & 0x373)];

         float labelWidthPx = renderer.fontRenderer.getStringWidth(stripColors(labelText));
         // Only the value width positions the icon, placing it right after the value text.
         float valueWidthPx = renderer.fontRenderer.getStringWidth(stripColors(valueDisplay));

         renderer.fontRenderer.drawStringWithShadow(labelDisplay, x, y, 0x20ffffff & 0x80ffffff);
         renderer.fontRenderer.drawStringWithShadow(valueDisplay, x, y + (instance.stackOption.getBoolean() ? rowHeight  / (0x4062 & 0xb ) : rowHeight / (0x28c7&0x314)), 0x42ffffff & 0x10ffffff);

         GL11.glColor4f(1F, 1F, 1F, 1F);

         GlStateManager.disableDepth();
         GlStateManager.enableBlend();
         GlStateManager.blendFunc(~0x7c7d & 0x35a, 0x2723 & 0xb03, 0x20f1 & 0x1007, 0x4a1 & ~0x77f3);
         GlLighting.enableItemLighting();
         mobRenderer.animOffset = 11999.999F * 0.016666668F;
         mobRenderer.renderSafely(stat, (int) (x + valueWidthPx), (int) y);
         drawIndicators(renderer.fontRenderer, stat, x + valueWidthPx, y, instance.marginOption.getBoolean(), instance.compactOption.getBoolean());
         GlLighting.disableItemLighting();
         GlStateManager.disableBlend();
      }
      else
      {
         GL11.glColor4f(1F, 1F, 1F, 1F);

         GlStateManager.disableDepth();
         GlStateManager.enableBlend();
         GlStateManager.blendFunc(0x5712 & 0x36b, ~0x3cfc & 0x3b07, 0x2611 & ~0x2fde, 0x1b18 & 0x83);
         GlLighting.enableItemLighting();
         mobRenderer.animOffset = 45.945946F * 4.352941F;
         mobRenderer.renderSafely(stat, (int) x, (int) y);
         drawIndicators(renderer.fontRenderer, stat, x, y, instance.marginOption.getBoolean(), instance.compactOption.getBoolean());
         GlLighting.disableItemLighting();

         GlStateManager.disableBlend();

         renderer.fontRenderer.drawStringWithShadow(labelText + ClientStringTable.strings[0x7373 & 0x5f27 & (~0x7cd8 & ~0x4ec8)], x + iconWidth + paddingX, y, 0x9ffffff & 0x4ffffff);
         renderer.fontRenderer.drawStringWithShadow(valueText + ClientStringTable.strings[~0x70d4 & ~0x7054 & (~0x3658&0x3a7)], x + iconWidth + paddingX, y + (instance.stackOption.getBoolean() ? rowHeight  / (0x48a & ~0x37fd) : rowHeight / (0x1045 & ~0x75f9)), 0xd6ffffff & 0x1ffffff);
      }

      GL11.glColor4f(1F, 1F, 1F, 1F);
   }


   /**
    * Adds up the counts of every non-null slot whose item equals item and, unless meta is the
    * wildcard ~0 (-1), whose raw damage equals meta. Example: slots holding 16 and 5 return 21.
    */
   public int countMatching(EntityPlayer player, Item item, int meta)
   {
      int count = 0x5b8 & ~0x7ff8;

      for (int i = 0x3904 & 0x42a8; i < player.inventory.slots.length; i++)
      {
         if (player.inventory.slots[i] != null && item.equals(player.inventory.slots[i].getItem()) && (meta == (~0 & ~0) || player.inventory.slots[i].getRawDamage() == meta))
         {
            count += player.inventory.slots[i].count;
         }
      }

      return count;
   }


   public int getTotalWidth()
   {
      return totalWidth;
   }

   /**
    * Emits one flat quad with corners (x,y), (x,y+height), (x+width,y+height) and (x+width,y) in a
    * single color, then uploads it at once through the default renderer.
    */
   public static void drawBox(VertexBuilder buffer, float x, float y, int width, int height, int r, int g, int b, int a)
   {
      buffer.begin(0x60f & 0x21c7, DefaultVertexFormats.POSITION_COLOR);
      buffer.vertex(x + 0, y + 0, 0.0D).colorInt(r, g, b, a).beginVertex();
      buffer.vertex(x + 0, y + height, 0.0D).colorInt(r, g, b, a).beginVertex();
      buffer.vertex(x + width, y + height, 0.0D).colorInt(r, g, b, a).beginVertex();
      buffer.vertex(x + width, y + 0, 0.0D).colorInt(r, g, b, a).beginVertex();
      BufferedRenderer.getDefault().upload();
   }

   /**
    * rowHeight is never below minHeight. With a null stat it stops here, leaving the default texts
    * and zero widths.
    */
   private void updateLayout()
   {
      HotbarPanel instance = HotbarPanel.instance;
      this.rowHeight = instance.stackOption.getBoolean() ? Math.max(renderer.fontRenderer.fontHeight * (0x212a & ~0x717d), minHeight) : Math.max(renderer.fontRenderer.fontHeight, minHeight);

      if (this.stat == null)
      {
         return;
      }

      // The durability text replaces valueText only when the option for this row's kind is on:
      // wrapOption for alternate rows, sortOption for the others.
      if ((alternateLayout && instance.wrapOption.getBoolean()) || (!alternateLayout && instance.sortOption.getBoolean()))
      {
         if (this.stat.isUsable())
         {
            // widthOption 0 shows remaining, optionally followed by a table string and max. Any
            // other value shows remaining times a constant, divided by max in integer arithmetic
            // (so it truncates), with a suffix.
            int max = stat.getMaxDamage() + (0x911 & 0x5009);
            final int remaining = max - stat.getDamageValue();
            if (instance.widthOption.getInt() == (0))
            {
               this.valueText = remaining + (instance.alignOption.getBoolean() ? StringTable2.strings[~0x5638 & ~0x4770 & (0x326e & ~0x7dd1)]+ max : StringTable2.strings[0x17b4 & 0x179a & (0x8bf & 0x2933)]);
            } else
            {
               this.valueText = remaining * (0x277c & ~0x7f19)/ max + StringTable4.strings[~0x1c45 & ~0x180d & (~0x6c48&0x1bb7)];
            }
         }
      }

      this.valueWidth = renderer.fontRenderer.getStringWidth(stripColors(valueText));

      this.totalWidth = paddingX + iconWidth + paddingX + this.valueWidth;

      // Stacked rows take the stack's hover name as the label and size to the wider of label and
      // value.
      if (instance.stackOption.getBoolean())
      {
         this.labelText = stat.getHoverName();
         this.totalWidth = paddingX + iconWidth + paddingX + Math.max(renderer.fontRenderer.getStringWidth(stripColors(this.labelText)), this.valueWidth);
      }

      this.labelWidth = renderer.fontRenderer.getStringWidth(stripColors(this.labelText));
   }

   public int countMatching(EntityPlayer player, Item item)
   {
      return countMatching(player, item, ~0 & ~0);
   }

   /**
    * Exits for a null stack or when both flags are off. The damage bar is three boxes. dmgLength
    * and dmgStart both shrink linearly as damage nears max damage; the last box's red is a
    * constant minus dmgStart and its green is dmgStart, so its length and color change with wear.
    */
   public void drawIndicators(BitmapFontRenderer fontRenderer, ItemStack stack, float x, float y, boolean margin, boolean shulker) {
      if (stack == null || (!margin && !shulker)) {
         return;
      }

      if (stack.isDamaged() && margin) {
         int dmgLength = (int) Math.round(1.951219512195122 * 6.6625000000000005 - stack.getDamageValue() * (0.7 * 18.571428571428573) / stack.getMaxDamage());
         int dmgStart = (int) Math.round(2473.5 * 0.10309278350515463 - stack.getDamageValue() * (12 * 21.25) / stack.getMaxDamage());

         GlStateManager.pushAttrib();
         GlStateManager.disableAlpha();
         GlStateManager.disableTexture2D();
         GlStateManager.disableLighting();
         GlStateManager.disableBlend();
         VertexBuilder buffer = BufferedRenderer.getDefault().getBuffer();
         drawBox(buffer, x + 2, y + 2.2093024F * 5.88421F, 0x200f & ~0x7e42, 0x206 & 0x1183, ~0x6c6f & 0xa, 0x2048 & 0x824, 0x10c0& 0x4902, ~0x7a00 & 0xff);
         drawBox(buffer, x + 2, y + 205.83334F * 0.06315789F, ~0x7f13 & 0x3c0f, 0x1b07 & 0x2019, ((~0x7e00 & 0x4aff) - dmgStart) / (0x1385 & 0x816), 0xd41 &0x60d0, 0x57 & ~0x76ff, 0x34ff & 0xff);
         drawBox(buffer, x + 2, y + 5.6666665F * 2.2941177F, dmgLength, 0x2511 & 0xa69, (0x68ff & 0xff) - dmgStart, dmgStart, 0x1008 & ~0x55ed , ~0x4b00 & 0xff);
         GlStateManager.bindCurrentTexture();
         GlStateManager.enableTexture2D();
         GlStateManager.popAttrib();
         GlStateManager.enableAlpha();
      }

      // Stackable items count all slots with the same item and damage, and a bow counts arrows.
      // Anything else keeps the initial count.
      if (shulker) {
         int count = ~0x5d75&0x5874;
         if (stack.getMaxStackSize() > (~0x6e9e & 0x4085)) {
            count = countMatching(renderer.player, stack.getItem(), stack.getDamageValue());
         } else if (stack.getItem().equals(Items.bow)) {
            count = countMatching(renderer.player, Items.arrow);
         }

         // The count is drawn only above a threshold, right-aligned by subtracting its text width
         // from a fixed x.
         if (count > (0x2843 & 0x5391)) {
            String s = StringTable2.strings[0x2217 & 0xdb9 &(~0x21eb & ~0x638b)] + count;
            GlStateManager.pushAttrib();
            GlStateManager.disableAlpha();
            GlStateManager.disableBlend();
            fontRenderer.drawStringWithShadow(s, x + 3.4545455F * 5.5F - 2 - fontRenderer.getStringWidth(s), y + 0.6052632F * 9.913043F + 0.26530612F * 11.307693F, 0x18ffffff & 0x80ffffff);
            GlStateManager.popAttrib();
            GlStateManager.enableAlpha();
         }
      }
   }

   /**
    * updateLayout runs last because it reads every field assigned above.
    */
   public InfoRow(GameClient renderer, ItemStack stat, int iconWidth, int minHeight, int paddingX, boolean alternateLayout)
   {
      this.renderer = renderer;
      this.stat = stat;
      this.iconWidth = iconWidth;
      this.minHeight = minHeight;
      this.paddingX = paddingX;
      this.alternateLayout = alternateLayout;

      this.updateLayout();
   }
}
