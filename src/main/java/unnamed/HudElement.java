/*
 * Draws one square HUD cell tied to a key entry, fading between an idle and a pressed look.
 * renderEntry first calls updateActive, which notes when the key state last flipped and turns the
 * elapsed time into blend; drawBackground and drawText then pick colors from the owning
 * OverlayPanel's settings. Subclasses override getWidth, getHeight and renderEntry. updateActive
 * must run before the color getters each frame so that blend is current.
 */
package unnamed;

import java.awt.Color;

public class HudElement
{
   protected final OverlayPanel owner;

   private boolean wasActive; //must be false by default
   /**
    * Stays 0 until the first state change, so blend starts huge (current millis over speed) and no
    * fade shows at startup.
    */
   protected long changeTime;

   private float blend;
   protected final GameClient renderer;

   protected final ItemType entry;

   /**
    * Each of the four Color components is a field of a weighted by ratio plus the same field of b
    * weighted by 1 - ratio, so ratio 1 yields a and ratio 0 yields b.
    */
   protected static int blendColors(int a, int b, float ratio)
   {
      return new Color(
              ((((a >> +(0x814&0x111))&(0x10ff&~0x3500))*ratio+((b >>+(0x3050&~0x7beb))&(~0x2f00&0x21ff))*(1.0f-ratio))/(1.5F*170.0F)),
              ((((a >> +(0x6c09&~0x7eb3))&(0x1ff&~0x6f00))*ratio+((b >>+(0x4509&0x2a0a))&(~0x7f00&0x1aff))*(1.0f-ratio))/(336.6F*0.75757575F)),
              ((((a&(0xff&0x46ff))*ratio+((b) & (0x2ff&0x31ff))*(1.0f-ratio))/(453.33334F*0.5625F))),
              ((((a >> +(0x2079&~0x6f65)) & (~0x7f00&0x20ff))*ratio + ((b >> +(0x5e19&~0x7f67)) & (0x22ff&~0x2700))*(1.0f - ratio))/(1.15625F*220.54054F))).getRGB();
   }

   /**
    * Active cells use backgroundColor and idle ones titleColor. Just after a press blend is near
    * 0, so the mix is almost all titleColor, and it reaches backgroundColor as blend nears 1.
    */
   protected int getColor(boolean active)
   {
      int color1 = owner.titleColor.getIndex();
      int color2 = owner.backgroundColor.getIndex();

      int colorBase = active ? color2 : color1;

      if (blend < 1.0f)
      {
         return blendColors(colorBase, active ? color1 : color2, blend);
      }

      return colorBase;
   }

   private void applyColor(boolean active)
   {
      ColorUtil.applyColorRgba(getColor(active));
   }

   /**
    * Base cells return scale2 for both width and height, so they are square.
    */
   public float getHeight()
   {
      return owner.scale2.getFloatValue();
   }

   /**
    * Example: 50 ms after a press with animationSpeed 100, blend is 0.5. A speed of 0 gives
    * Infinity or NaN from the float division, and either fails blend < 1, so no fade is drawn.
    */
   protected boolean updateActive()
   {
      // entry must be non-null here; SpacerElement, built with a null entry, overrides renderEntry
      // so it never reaches this.
      boolean active = entry.isKeyDown();
      if (wasActive != active)
      {
         changeTime = System.currentTimeMillis();
      }

      blend = (float) (System.currentTimeMillis() - changeTime) / (owner.animationSpeed.getInt());
      wasActive = active;
      return active;
   }

   public float getWidth()
   {
      return owner.scale2.getFloatValue();
   }

   public void drawBackground(boolean active)
   {
      GlStateManager.enableBlend();
      GlStateManager.disableTexture2D();
      GlStateManager.blendFunc(0x4f82 & 0x2316, 0x783 & ~0x14ec, 0x109 & 0x18a5, 0x1040 & ~0x7ef7);

      BufferedRenderer n = BufferedRenderer.getDefault();
      VertexBuilder t = n.getBuffer();
      applyColor(active);
      t.begin(0x4387 & 0x2007, DefaultVertexFormats.POSITION);
      t.vertex(0, this.getHeight(), 0).beginVertex();
      t.vertex(this.getWidth(), this.getHeight(), 0).beginVertex();
      t.vertex(this.getWidth(), 0, 0).beginVertex();
      t.vertex(0, 0, 0).beginVertex();
      n.upload();
      GlStateManager.enableTexture2D();
      GlStateManager.disableBlend();

      if (owner.showCount.getBoolean())
      {
         // The two ends are sampled at the cell's left and right positions along the row, so the
         // outline's hue runs on smoothly from cell to cell.
         int startColor = getBarColor(owner.textColor.getPair(), owner.scrollOffset, active);
         int endColor = getBarColor(owner.textColor.getPair(), owner.scrollOffset + getWidth(), active);

         ColorUtil.drawGradientRect(0, 0, getWidth(), 1, startColor, endColor, startColor, endColor, 0x406 & 0x58d8);
         // right
         ColorUtil.drawGradientRect(getWidth() - 1, 1, getWidth(), getHeight() - 1, endColor, endColor, endColor, endColor, 0x4440&0);
         ColorUtil.drawGradientRect(getWidth(), getHeight(), 0, getHeight() - 1, endColor, startColor, endColor, startColor, 0xc04 & 0x2c1);
         ColorUtil.drawGradientRect(1, getHeight() - 1, 0, 1, startColor, startColor, startColor, startColor, 2&0x908);
      }
   }

   public void renderEntry()
   {
      boolean active = updateActive();
      drawBackground(active);

      String text = GameOptions.getKeyDisplayName(entry.getKeyCode());
      float startX = (this.getWidth() - renderer.fontRenderer.getStringWidth(text)) / 2F;
      float startY = (this.getHeight() - renderer.fontRenderer.fontHeight) / 2F + (1f);

      drawText(text, startX, startY, active);
   }

   protected int getFillColor(boolean active)
   {
      int firstColor = this.owner.labelColor.getIndex();
      int secondColor = this.owner.altColor.getIndex();

      int color = active ? secondColor : firstColor;

      if (blend < 1.f)
      {
         return blendColors(color, active ? firstColor : secondColor, blend);
      }

      return color;
   }

   public HudElement(GameClient renderer, ItemType entry, OverlayPanel owner)
   {
      this.renderer = renderer;
      this.entry = entry;
      this.owner = owner;
   }

   protected int getBarColor(HueCycler color, float offset, boolean active)
   {
      if (color.isEnabled())
      {
         if (active)
         {
            return owner.altColor.getIndex();
         }
         else
         {
            float period = owner.labelColor.getPair().getPeriod();
            // HSBtoRGB uses only the fractional part of the hue, so a negative remainder still
            // maps to a valid color.
            float h = (float) ((System.currentTimeMillis() - offset * (1.1842105263157894 * 8.444444444444445) - owner.scrollOffset * (1.1176470588235294 * 8.947368421052632)) % period) / period;
            return new Color(Color.HSBtoRGB(h, 0.8F * 1.0F, 5.733333F * 0.13953489F)).getRGB();
         }
      }
      else
      {
         return getFillColor(active);
      }
   }

   /**
    * When cycling is on and the cell is idle, each character is drawn separately and startX
    * advances by its width, so every character gets its own hue from its x position.
    */
   protected void drawText(String name, float startX, float startY, boolean active)
   {
      HueCycler label = owner.labelColor.getPair();

      if (label.isEnabled())
      {
         if (active)
         {
            ColorUtil.drawString(name, startX, startY, ~0xbefbfb & ~0xe9b624);
         }
         else
         {
            // per character effect
            for (char c : name.toCharArray())
            {
               float period = label.getPeriod();
               float h = (float) ((System.currentTimeMillis() - startX * (2.168674698795181 * 4.611111111111111) - owner.scrollOffset * (3.5106382978723403 * 2.8484848484848486)) % period) / period;

               int color = new Color(Color.HSBtoRGB(h, 0.32340425F * 2.4736843F, 0.028571429F * 28.0F)).getRGB();
               String s = String.valueOf(c);
               ColorUtil.drawString(s, startX, startY, color);
               startX += renderer.fontRenderer.getStringWidth(s);
            }
         }
      }
      else
      {
         ColorUtil.drawString(name, startX, startY, getFillColor(active));
      }
   }
}
