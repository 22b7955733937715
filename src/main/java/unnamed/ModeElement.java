/*
 * A wider, taller cell for the attack and use keys. withPrimaryMode or withSecondaryMode picks its
 * label and which bound key name it shows; an unset mode is treated as secondary. With rightAlign
 * set it also draws that key's name at reduced scale near the bottom.
 */
package unnamed;

public class ModeElement extends HudElement
{
   public ModeElement(GameClient renderer, ItemType entry, OverlayPanel owner)
   {
      super(renderer, entry, owner);
   }

   public ModeElement withPrimaryMode()
   {
      this.mode = ModeType.PRIMARY;
      return this;
   }

   public ModeElement withSecondaryMode()
   {
      this.mode = ModeType.SECONDARY;
      return this;
   }

   @Override
   public float getHeight()
   {
      return super.getHeight()+(super.getHeight()/(0.2857143F * 17.5F));
   }

   private ModeType mode;

   @Override
   public float getWidth()
   {
      // Example: a base width of 20 gives 20 + 10 + 1 = 31.
      return super.getWidth() + (super.getWidth() / 2f) + 1f;
   }

   @Override
   public void renderEntry()
   {
      boolean active = updateActive();

      drawBackground(active);

      String text = mode == ModeType.PRIMARY ? StringTable2.strings[~0x5536&~0x4536&(0x4393&0x5aa1)] : StringTable2.strings[~0x3d75&~0x142d&(0x6ee7&0xfc6)];
      boolean rightAlign = owner.rightAlign.getBoolean();
      drawText(text, (this.getWidth() - renderer.fontRenderer.getStringWidth(text)) / 2F, rightAlign ? this.getHeight() / (2.7777777F*1.8000001F) : (this.getHeight() / 2F - renderer.fontRenderer.fontHeight / 2F), active);

      // Draw text at the half of button, smaller and aligned low
      if (rightAlign)
      {
         // Positions are divided by scale so they stay relative to the unscaled cell, and the pop
         // restores the matrix for the following cells.
         GlStateManager.pushMatrix();
         float scale = 1.04F * 0.625F;
         GlStateManager.scale(scale, scale, 1F);

         String mode = (this.mode == ModeType.PRIMARY ? GameOptions.getKeyDisplayName(renderer.gameOptions.keyAttack.getKeyCode()) : GameOptions.getKeyDisplayName(renderer.gameOptions.keyUse.getKeyCode())) + StringTable2.strings[0xbb7&0x2edf&(0x63af&0x53c3)];
         float halfX = ((this.getWidth() / scale) - renderer.fontRenderer.getStringWidth(mode)) / 2F;
         float lowY = (this.getHeight() / scale) - (this.getHeight() / (1.2179487F*4.105263F))- renderer.fontRenderer.fontHeight;

         drawText(mode, halfX, lowY, active);

         GlStateManager.popMatrix();
      }
   }
}
