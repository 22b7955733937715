/*
 * Turns a scoreboard team into a slot. The constructor resolves member names through the current
 * connection, and the icon uses a random resolved member's skin, or the default skin if none
 * resolve. The slot is selectable only when at least one member resolved, and selecting it opens a
 * group of exactly those players.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

class ListEntryProfile implements EmoteSlot {
   private final List<PlayerInfo> servers;
   private final ResourceLocation iconLocation;
   private final Team2 profile;

   @Override
   public TextComponent getName2() {
      return new TextComponentString(this.profile.getDisplayName());
   }

   @Override
   public boolean isSelectable() {
      return !this.servers.isEmpty();
   }

   @Override
   public void render(float partialTicks, int alpha) {
      int color = -1;
      String formatCodes = BitmapFontRenderer.getFormatCodes(this.profile.getPrefix());
      // The colour character is the second character of the format codes, so fewer than two
      // characters leaves color at -1 and no background square is drawn.
      if (formatCodes.length() >= 2) {
         color = GameClient.getInstance().fontRenderer.getColorCode(formatCodes.charAt(1));
      }

      if (color >= 0) {
         // Each channel is scaled by partialTicks before repacking, and alpha fills the top byte;
         // for example, red 255 with partialTicks 0.5 becomes intensity 0.5.
         GuiRenderer.drawRect(1, 1, 15, 15, MathHelper.toRgb((float)(color >> 16 & 255) / 255.0F * partialTicks, (float)(color >> 8 & 255) / 255.0F * partialTicks, (float)(color & 255) / 255.0F * partialTicks) | alpha << 24);
      }

      GameClient.getInstance().getTextureManager().bindTexture(this.iconLocation);
      GlStateManager.color(partialTicks, partialTicks, partialTicks, (float)alpha / 255.0F);
      // Both calls draw an 8x8 region of the 64x64 skin scaled up to 12x12 at (2,2); the second
      // source region is at u=40 instead of u=8.
      GuiRenderer.drawScaledTexturedRect(2, 2, 8.0F, 8.0F, 8, 8, 12, 12, 64.0F, 64.0F);
      GuiRenderer.drawScaledTexturedRect(2, 2, 40.0F, 8.0F, 8, 8, 12, 12, 64.0F, 64.0F);
   }

   @Override
   public void onSelect(EmoteSelector selector) {
      selector.setGroup(new ListEntryServers(this.servers));
   }

   ListEntryProfile(Team2 entryProfile) {
      this.profile = entryProfile;
      this.servers = Lists.newArrayList();
      // Names the connection cannot resolve give null and are dropped, so servers can be shorter
      // than the member list or empty.
      Iterator iterator = entryProfile.getMembers().iterator();

      while(iterator.hasNext()) {
         String playerName = (String)iterator.next();
         PlayerInfo playerInfo = GameClient.getInstance().getConnection().getPlayerInfoByName(playerName);
         if (playerInfo != null) {
            this.servers.add(playerInfo);
         }
      }

      if (!this.servers.isEmpty()) {
         // the icon shows the skin of a randomly chosen member
         String skinOwner = this.servers.get((new Random()).nextInt(this.servers.size())).getProfile().getName();
         this.iconLocation = AbstractClientPlayer.getSkinLocation(skinOwner);
         AbstractClientPlayer.registerSkinTexture(this.iconLocation, skinOwner);
      } else {
         this.iconLocation = PlayerSkins.getDefaultSkin();
      }

   }
}
