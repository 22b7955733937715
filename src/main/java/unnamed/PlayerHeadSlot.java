/*
 * Selector slot that shows a player's head from a profile; choosing it sends the profile's id over
 * the game connection. The constructor resolves the skin location from the profile name and
 * registers that texture, so render can bind it later.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

public class PlayerHeadSlot implements EmoteSlot {

   private final ResourceLocation skinTexture;
   private final GameProfile profile;


   @Override
   public void render(float delta, int alpha) {
      GameClient.getInstance().getTextureManager().bindTexture(this.skinTexture);
      // alpha is divided by 255, so 255 gives fully opaque 1.0 and 128 gives about 0.5.
      GlStateManager.color(1.0F, 1.0F, 1.0F, (float)alpha / 255.0F);
      // Draws the 8x8 region at (8,8) of a 64x64 texture, then the region at (40,8) over it, each
      // stretched to 12x12 at (2,2).
      GuiRenderer.drawScaledTexturedRect(2, 2, 8.0F, 8.0F, 8, 8, 12, 12, 64.0F, 64.0F);
      GuiRenderer.drawScaledTexturedRect(2, 2, 40.0F, 8.0F, 8, 8, 12, 12, 64.0F, 64.0F);
   }

   @Override
   public TextComponent getName2() {
      return new TextComponentString(this.profile.getName());
   }

   @Override
   public void onSelect(EmoteSelector selector) {
      GameClient.getInstance().getConnection().send(new UuidRef(this.profile.getId()));
   }

   @Override
   public boolean isSelectable() {
      return true;
   }

   public PlayerHeadSlot(GameProfile profile) {
      this.profile = profile;
      this.skinTexture = AbstractClientPlayer.getSkinLocation(profile.getName());
      AbstractClientPlayer.registerSkinTexture(this.skinTexture, profile.getName());
   }
}
