/*
 * Screen showing a pannable, zoomable map of the nodes in Achievements.achievementList over a
 * tiled backdrop, with lines to each node's parent and tooltips that depend on the node's state in
 * nodeState. Position is kept as three pairs: targetX/Y is where the view should go, scrollX/Y is
 * where it is this tick, and prevX/Y is where it was last tick. drawScreen turns drags and wheel
 * zoom into new positions and clamps the target, updateScreen eases scroll toward the target once
 * per tick, and drawMap interpolates between prev and scroll with partialTicks before drawing.
 * Until the first update only a waiting message is drawn.
 */
package unnamed;

import java.util.Random;

import org.lwjgl.input.Mouse;

public class WorldMapScreen extends BaseScreen implements Updatable {
   private static final ResourceLocation mapIcons;
   /**
    * Map bounds in pixels, set in the static initialiser from the achievement grid bounds at 24
    * pixels per cell.
    */
   private static final int minX;
   private static final int minY;
   private static final int maxX;
   private static final int maxY;
   /**
    * True until the first update; while true only a waiting message is drawn, onButtonClick
    * ignores the back button and allowsPause returns false.
    */
   private boolean titleVisible;
   protected BaseScreen parentScreen;
   private final Inventory2 nodeState;
   /**
    * Mouse position at the previous drag frame; each frame scrolls by the movement since then.
    */
   protected int dragStartX;
   protected int dragStartY;
   protected int windowWidth;
   protected int windowHeight;
   /**
    * Kept between 1 and 2; the map is drawn scaled by 1/zoom, so higher values fit more of it in
    * the window.
    */
   protected float zoom;
   protected double scrollX;
   protected double scrollY;
   protected double prevX;
   protected double prevY;
   protected double targetX;
   protected double targetY;
   /**
    * 0 while no drag is active, 1 once a press inside the map area has started one; reset to 0
    * whenever the left button is up.
    */
   private int dragState;

   public WorldMapScreen(BaseScreen parentScreen, Inventory2 nodeState) {
      this.windowWidth = 256;
      this.windowHeight = 202;
      this.zoom = 1.0F;
      this.titleVisible = true;
      this.parentScreen = parentScreen;
      this.nodeState = nodeState;
      // The view starts around the root node: with root gridX 0, startX = 0 - 70 - 12 = -82 (141 /
      // 2 is 70 in integer division). All three position pairs start equal, so the view does not
      // glide on opening.
      int viewWidth = 141;
      int viewHeight = 141;
      double startX = (double)(Achievements.achievementRoot.gridX * 24 - viewWidth / 2 - 12);
      this.targetX = startX;
      this.scrollX = startX;
      this.prevX = startX;
      double startY = (double)(Achievements.achievementRoot.gridY * 24 - viewHeight / 2);
      this.targetY = startY;
      this.scrollY = startY;
      this.prevY = startY;
   }

   @Override
   public void update() {
      // Cleared on the first tick, so the waiting message lasts only until then.
      if (this.titleVisible) {
         this.titleVisible = false;
      }

   }

   @Override
   public boolean allowsPause() {
      return !this.titleVisible;
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      if (this.titleVisible) {
         this.renderBackground();
         this.drawCenteredString(this.fontRenderer, I18n.translate(StringTable4.strings[12742 & 16837]), this.width / 2, this.height / 2, 16777215);
         this.drawCenteredString(this.fontRenderer, MESSAGES[(int)(GameClient.getSystemTime() / 150L % (long)MESSAGES.length)], this.width / 2, this.height / 2 + this.fontRenderer.fontHeight * 2, 16777215);
      } else {
         if (Mouse.isButtonDown(0)) {
            // Drags are accepted only inside the 224×155 area that starts 8 pixels right of and 17
            // pixels below the corner of the centred 256×202 window.
            int left = (this.width - this.windowWidth) / 2;
            int top = (this.height - this.windowHeight) / 2;
            int areaLeft = left + 8;
            int areaTop = top + 17;
            if ((this.dragState == 0 || this.dragState == 1) && mouseX >= areaLeft && mouseX < areaLeft + 224 && mouseY >= areaTop && mouseY < areaTop + 155) {
               // The first frame of a drag only records the start point; later frames move the
               // view by the mouse delta times zoom, so at zoom 2 a 5-pixel drag to the right
               // lowers scrollX by 10. All three pairs are set together, so the drag takes effect
               // at once without easing.
               if (this.dragState == 0) {
                  this.dragState = 1;
               } else {
                  this.scrollX -= (double)((float)(mouseX - this.dragStartX) * this.zoom);
                  this.scrollY -= (double)((float)(mouseY - this.dragStartY) * this.zoom);
                  this.prevX = this.scrollX;
                  this.targetX = this.scrollX;
                  this.prevY = this.scrollY;
                  this.targetY = this.scrollY;
               }

               this.dragStartX = mouseX;
               this.dragStartY = mouseY;
            }
         } else {
            this.dragState = 0;
         }

         // getDWheel reports movement since its last call; wheel down raises zoom by 0.25, wheel
         // up lowers it, and the result is clamped to 1–2.
         int wheel = Mouse.getDWheel();
         float oldZoom = this.zoom;
         if (wheel < 0) {
            this.zoom += 0.25F;
         } else if (wheel > 0) {
            this.zoom -= 0.25F;
         }

         this.zoom = MathHelper.clamp(this.zoom, 1.0F, 2.0F);
         if (this.zoom != oldZoom) {
            // keep the view centred while zooming
            float oldWidth = oldZoom * (float)this.windowWidth;
            float oldHeight = oldZoom * (float)this.windowHeight;
            float newWidth = this.zoom * (float)this.windowWidth;
            float newHeight = this.zoom * (float)this.windowHeight;
            // Going from zoom 1 to 1.25 widens the covered area from 256 to 320, so scrollX drops
            // by 32; the height goes from 202 to 252.5, so scrollY drops by 25.25.
            this.scrollX -= (double)((newWidth - oldWidth) * 0.5F);
            this.scrollY -= (double)((newHeight - oldHeight) * 0.5F);
            this.prevX = this.scrollX;
            this.targetX = this.scrollX;
            this.prevY = this.scrollY;
            this.targetY = this.scrollY;
         }

         // Only the target is clamped here; scroll reaches the limit through the easing in
         // updateScreen, and drawMap clamps the interpolated view on its own. The upper bounds are
         // exclusive, hence maxX - 1.
         if (this.targetX < (double)minX) {
            this.targetX = (double)minX;
         }

         if (this.targetY < (double)minY) {
            this.targetY = (double)minY;
         }

         if (this.targetX >= (double)maxX) {
            this.targetX = (double)(maxX - 1);
         }

         if (this.targetY >= (double)maxY) {
            this.targetY = (double)(maxY - 1);
         }

         GlStateManager.pushMatrix();
         this.renderBackground();
         // The map is drawn first; its last step draws the window frame, and the title text goes
         // on top of that.
         this.drawMap(mouseX, mouseY, partialTicks);
         GlStateManager.enableBlend();
         GlStateManager.disableBlend();
         this.drawTitle();
         GlStateManager.enableLighting();
         // This pops the matrix pushed before the map was drawn, so the two calls must stay
         // paired.
         GlStateManager.popMatrix();
      }
   }

   protected void drawTitle() {
      // The title is placed 15 pixels in and 5 pixels down from the corner of the window, which is
      // centred the same way as in drawMap.
      int left = (this.width - this.windowWidth) / 2;
      int top = (this.height - this.windowHeight) / 2;
      this.fontRenderer.drawString(I18n.translate(StringTable4.strings[22981 & ~31288]), left + 15, top + 5, 4210752);
   }

   protected void drawMap(int mouseX, int mouseY, float partialTicks) {
      // Blends last tick's and this tick's scroll by partialTicks and rounds, so motion stays
      // smooth between ticks; halfway through a tick that moved from 100 to 110 this gives 105.
      int viewX = MathHelper.round(this.prevX + (this.scrollX - this.prevX) * (double)partialTicks);
      int viewY = MathHelper.round(this.prevY + (this.scrollY - this.prevY) * (double)partialTicks);
      // Clamped again because a drag sets scroll directly and can leave it outside the bounds.
      if (viewX < minX) {
         viewX = minX;
      }

      if (viewY < minY) {
         viewY = minY;
      }

      if (viewX >= maxX) {
         viewX = maxX - 1;
      }

      if (viewY >= maxY) {
         viewY = maxY - 1;
      }

      int left = (this.width - this.windowWidth) / 2;
      int top = (this.height - this.windowHeight) / 2;
      int mapLeft = left + 16;
      int mapTop = top + 17;
      this.depth = 0.0F;
      GlStateManager.depthFunc(518);
      GlStateManager.pushMatrix();
      // Tiles are drawn behind, at depth -200, in a space scaled by 1/zoom, so a 16-unit tile
      // covers 16/zoom screen pixels.
      GlStateManager.translate((float)mapLeft, (float)mapTop, -200.0F);
      GlStateManager.scale(1.0F / this.zoom, 1.0F / this.zoom, 0.0F);
      GlStateManager.disableLighting();
      GlStateManager.enableBlend();
      GlStateManager.enableRescaleNormal();
      GlStateManager.enableTexture2D();
      // With the 288 shift, viewX = -82 gives 206, which is tile column 12 with a 14-pixel offset
      // into it; for a negative sum, >> 4 rounds down while % gives a negative remainder.
      int tileX = viewX + 288 >> 4;
      int tileY = viewY + 288 >> 4;
      int offsetX = (viewX + 288) % 16;
      int offsetY = (viewY + 288) % 16;
      Random random = new Random();
      // At zoom 2 each tile spans 8 screen pixels, so the row loop runs about 155 / 8 ≈ 20 times
      // to fill the 155-pixel height, and the column loop fills 224 the same way.
      float rowStep = 16.0F / this.zoom;
      float columnStep = 16.0F / this.zoom;

      for(int row = 0; (float)row * rowStep - (float)offsetY < 155.0F; ++row) {
         // Rows darken with depth: absolute row 10 gets 0.6 - 10 / 25 × 0.3 = 0.48.
         float shade = 0.6F - (float)(tileY + row) / 25.0F * 0.3F;
         GlStateManager.color(shade, shade, shade, 1.0F);

         for(int column = 0; (float)column * columnStep - (float)offsetX < 224.0F; ++column) {
            // background tiles are chosen from a random sequence seeded per player and position
            random.setSeed((long)(this.game.getSession().getUsername().hashCode() + tileX + column + (tileY + row) * 16));
            // For depth = tileY + row, level falls in [depth/2, depth/2 + depth]; nextInt needs a
            // positive bound, so depth must be at least 0. At depth 0 level is always 0, which
            // keeps sand.
            int level = random.nextInt(1 + tileY + row) + (tileY + row) / 2;
            BakedModel tile = this.getTileTexture(Blocks.SAND);
            // Checked in order: level above 37 or absolute row 35 gives bedrock, 22 gives one of
            // two ores at random, 10 and 8 give single ores, above 4 gives stone, above 0 gives
            // dirt, and 0 leaves sand.
            if (level > 37 || tileY + row == 35) {
               tile = this.getTileTexture(Blocks.BEDROCK);
            } else if (level == 22) {
               if (random.nextInt(2) == 0) {
                  tile = this.getTileTexture(Blocks.DIAMOND_ORE);
               } else {
                  tile = this.getTileTexture(Blocks.REDSTONE_ORE);
               }
            } else if (level == 10) {
               tile = this.getTileTexture(Blocks.ironOre);
            } else if (level == 8) {
               tile = this.getTileTexture(Blocks.COAL_ORE);
            } else if (level > 4) {
               tile = this.getTileTexture(Blocks.STONE);
            } else if (level > 0) {
               tile = this.getTileTexture(Blocks.DIRT);
            }

            this.game.getTextureManager().bindTexture(TextureAtlas.LOCATION);
            // Positions are in the scaled space, shifted left and up by the offset into the first
            // tile.
            this.drawBoundsQuad(column * 16 - offsetX, row * 16 - offsetY, tile, 16, 16);
         }
      }

      // Restores the transform and depth test used for the tiles before lines and icons are drawn.
      GlStateManager.popMatrix();
      GlStateManager.depthFunc(515);
      this.game.getTextureManager().bindTexture(mapIcons);

      for(int index = 0; index < Achievements.achievementList.size(); ++index) {
         ServerInfo node = Achievements.achievementList.get(index);
         if (node.parent != null) {
            // Endpoints are node centres: grid cells are 24 pixels apart and +11 reaches the
            // middle of the 22-pixel icon box.
            int startX = node.gridX * 24 - viewX + 11;
            int startY = node.gridY * 24 - viewY + 11;
            int endX = node.parent.gridX * 24 - viewX + 11;
            int endY = node.parent.gridY * 24 - viewY + 11;
            boolean unlocked = this.nodeState.hasStat(node);
            boolean available = this.nodeState.canUnlock(node);
            // Lines are drawn only for nodes within 4 steps of being available, the same limit
            // that hides icons below; the colour marks unlocked first, then available, else a
            // default.
            if (this.nodeState.countStepsUntilAvailable(node) <= 4) {
               int lineColor = -16777216;
               if (unlocked) {
                  lineColor = -6250336;
               } else if (available) {
                  lineColor = -16711936;
               }

               // The connector runs horizontally along the node's row to the parent's column, then
               // vertically to the parent.
               this.drawHorizontalLine(startX, endX, startY, lineColor);
               this.drawVerticalLine(endX, startY, endY, lineColor);
               // A marker is drawn just outside the node on the side toward the parent; horizontal
               // offset is checked first, so a diagonal link gets a side marker.
               if (startX > endX) {
                  this.drawTexturedRect(startX - 11 - 7, startY - 5, 114, 234, 7, 11);
               } else if (startX < endX) {
                  this.drawTexturedRect(startX + 11, startY - 5, 107, 234, 7, 11);
               } else if (startY > endY) {
                  this.drawTexturedRect(startX - 5, startY - 11 - 7, 96, 234, 11, 7);
               } else if (startY < endY) {
                  this.drawTexturedRect(startX - 5, startY + 11, 96, 241, 11, 7);
               }
            }
         }
      }

      ServerInfo hovered = null;
      // Converts the mouse to the same units as nodeX by removing the map origin and multiplying
      // by zoom.
      float scaledMouseX = (float)(mouseX - mapLeft) * this.zoom;
      float scaledMouseY = (float)(mouseY - mapTop) * this.zoom;
      GlLighting.enableItemLighting();
      GlStateManager.enableBlend();
      GlStateManager.enableRescaleNormal();
      GlStateManager.enableTexture2D();

      for(int index = 0; index < Achievements.achievementList.size(); ++index) {
         ServerInfo node = Achievements.achievementList.get(index);
         int nodeX = node.gridX * 24 - viewX;
         int nodeY = node.gridY * 24 - viewY;
         // Skips nodes outside the area; the far limits grow with zoom because more of the map
         // fits at higher zoom.
         if (nodeX >= -24 && nodeY >= -24 && (float)nodeX <= 224.0F * this.zoom && (float)nodeY <= 155.0F * this.zoom) {
            int steps = this.nodeState.countStepsUntilAvailable(node);
            float brightness;
            // Brightness by state, checked in order: unlocked 0.75, available 1.0, then by steps
            // to availability, 0.3 under 3, 0.2 at 3 and 0.1 at 4. Nodes more than 4 steps away
            // are skipped entirely and cannot be hovered.
            if (this.nodeState.hasStat(node)) {
               brightness = 0.75F;
               GlStateManager.color(brightness, brightness, brightness, 1.0F);
            } else if (this.nodeState.canUnlock(node)) {
               brightness = 1.0F;
               GlStateManager.color(brightness, brightness, brightness, 1.0F);
            } else if (steps < 3) {
               brightness = 0.3F;
               GlStateManager.color(brightness, brightness, brightness, 1.0F);
            } else if (steps == 3) {
               brightness = 0.2F;
               GlStateManager.color(brightness, brightness, brightness, 1.0F);
            } else {
               if (steps != 4) {
                  continue;
               }

               brightness = 0.1F;
               GlStateManager.color(brightness, brightness, brightness, 1.0F);
            }

            this.game.getTextureManager().bindTexture(mapIcons);
            // A 26×26 frame is drawn 2 pixels up and left of the 22-pixel icon box; inverted nodes
            // use the frame at texture column 26.
            if (node.isInverted()) {
               this.drawTexturedRect(nodeX - 2, nodeY - 2, 26, 202, 26, 26);
            } else {
               this.drawTexturedRect(nodeX - 2, nodeY - 2, 0, 202, 26, 26);
            }

            // Nodes that cannot be unlocked get a dark tint and setVisible(false) around the item
            // render; the setVisible(true) below, under the same condition, must stay paired with
            // it so later nodes draw normally.
            if (!this.nodeState.canUnlock(node)) {
               brightness = 0.1F;
               GlStateManager.color(brightness, brightness, brightness, 1.0F);
               this.scaledRes.setVisible(false);
            }

            GlStateManager.enableLighting();
            GlStateManager.disableDepth();
            this.scaledRes.renderSafely(node.type, nodeX + 3, nodeY + 3);
            GlStateManager.blendFunc(770, 771);
            GlStateManager.enableBlend();
            if (!this.nodeState.canUnlock(node)) {
               this.scaledRes.setVisible(true);
            }

            // Colour is reset before the next node and the frame. Hover uses the 22-pixel box, and
            // where boxes overlap the node later in the list wins.
            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
            if (scaledMouseX >= (float)nodeX && scaledMouseX <= (float)(nodeX + 22) && scaledMouseY >= (float)nodeY && scaledMouseY <= (float)(nodeY + 22)) {
               hovered = node;
            }
         }
      }

      GlStateManager.enableBlend();
      GlStateManager.enableAlpha();
      GlStateManager.disableAlpha();
      GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
      this.game.getTextureManager().bindTexture(mapIcons);
      // The window frame is drawn over the tiles and icons, covering their edges outside the map
      // area.
      this.drawTexturedRect(left, top, 0, 0, this.windowWidth, this.windowHeight);
      this.depth = 0.0F;
      GlStateManager.depthFunc(515);
      GlStateManager.disableBlend();
      GlStateManager.disableLighting();
      GlStateManager.pushMatrix();
      // Buttons are drawn before the tooltip so the tooltip stays on top.
      super.drawScreen(mouseX, mouseY, partialTicks);
      if (hovered != null) {
         String title = hovered.createTag().getUnformattedText();
         String description = hovered.getDisplayName();
         int tooltipX = mouseX + 12;
         int tooltipY = mouseY - 4;
         int steps = this.nodeState.countStepsUntilAvailable(hovered);
         // Content depends on state: an available node shows its description, plus a 12-pixel line
         // if it is unlocked; at 3 steps the title is replaced and a requirement naming the parent
         // is shown; under 3 steps the title stays and a different requirement text is shown; at 4
         // steps nothing is drawn.
         if (this.nodeState.canUnlock(hovered)) {
            // The width is the title's width or 120 pixels, whichever is larger; the box height
            // adds 12 for the title line above the wrapped text.
            int tooltipWidth = Math.max(this.fontRenderer.getStringWidth(title), 120);
            int textHeight = this.fontRenderer.getWordWrappedHeight(description, tooltipWidth);
            if (this.nodeState.hasStat(hovered)) {
               textHeight += 12;
            }

            this.drawGradientRect(tooltipX - 3, tooltipY - 3, tooltipX + tooltipWidth + 3, tooltipY + textHeight + 3 + 12, -1073741824, -1073741824);
            this.fontRenderer.drawSplitString(description, tooltipX, tooltipY + 12, tooltipWidth, -6250336);
            if (this.nodeState.hasStat(hovered)) {
               this.fontRenderer.drawStringWithShadow(I18n.translate(StringTable4.strings[~17976 & 18390]), (float)tooltipX, (float)(tooltipY + textHeight + 4), -7302913);
            }
         } else if (steps == 3) {
            title = I18n.translate(StringTable4.strings[503 & ~23608]);
            int tooltipWidth = Math.max(this.fontRenderer.getStringWidth(title), 120);
            // The requirement text refers to hovered.parent, so this branch relies on the hovered
            // node having a parent.
            String requirement = (new ChatComponent(StringTable4.strings[~30229 & 472], hovered.parent.createTag())).getUnformattedText();
            this.drawGradientRect(tooltipX - 3, tooltipY - 3, tooltipX + tooltipWidth + 3, tooltipY + this.fontRenderer.getWordWrappedHeight(requirement, tooltipWidth) + 12 + 3, -1073741824, -1073741824);
            this.fontRenderer.drawSplitString(requirement, tooltipX, tooltipY + 12, tooltipWidth, -9416624);
         } else if (steps < 3) {
            int tooltipWidth = Math.max(this.fontRenderer.getStringWidth(title), 120);
            String requirement = (new ChatComponent(StringTable4.strings[1498 & 968], hovered.parent.createTag())).getUnformattedText();
            this.drawGradientRect(tooltipX - 3, tooltipY - 3, tooltipX + tooltipWidth + 3, tooltipY + this.fontRenderer.getWordWrappedHeight(requirement, tooltipWidth) + 12 + 3, -1073741824, -1073741824);
            this.fontRenderer.drawSplitString(requirement, tooltipX, tooltipY + 12, tooltipWidth, -9416624);
         } else {
            title = null;
         }

         if (title != null) {
            // The title colour comes from one pair for available nodes and another pair otherwise,
            // each split by isInverted.
            this.fontRenderer.drawStringWithShadow(title, (float)tooltipX, (float)tooltipY, this.nodeState.canUnlock(hovered) ? (hovered.isInverted() ? -128 : -1) : (hovered.isInverted() ? -8355776 : -8355712));
         }
      }

      GlStateManager.popMatrix();
      GlStateManager.enableLighting();
      GlLighting.disableItemLighting();
   }

   @Override
   protected void onButtonClick(GuiButton button) {
      // The back button works only after the waiting message is gone.
      if (!this.titleVisible && button.buttonId == 1) {
         this.game.setScreen(this.parentScreen);
      }

   }

   @Override
   protected void onKeyTyped(char typedChar, int keyCode) {
      // The inventory key closes this screen and then opens the pause menu instead of returning to
      // parentScreen.
      if (keyCode == this.game.gameOptions.keyInventory.getKeyCode()) {
         this.game.setScreen((BaseScreen)null);
         this.game.openPauseMenu();
      } else {
         super.onKeyTyped(typedChar, keyCode);
      }

   }

   private BakedModel getTileTexture(Block block) {
      // Tile images are the particle textures of each block's item form, looked up through the
      // global client instance rather than this.game.
      return GameClient.getInstance().getBlockRenderManager().getStateModels().getParticleTexture(block.getItemBlock());
   }

   @Override
   public void initGui() {
      this.game.getConnection().send(new ItemHolder(ClientStatus.REQUEST_STATS));
      // buttons is cleared first so a repeated initGui does not add a second back button.
      this.buttons.clear();
      this.buttons.add(new IconButton2(1, this.width / 2 + 24, this.height / 2 + 74, 80, 20, I18n.translate(StringTable2.strings[2169 & 8319])));
   }

   @Override
   public void updateScreen() {
      if (!this.titleVisible) {
         // prev is saved before scroll moves so drawMap can interpolate across this step.
         this.prevX = this.scrollX;
         this.prevY = this.scrollY;
         double deltaX = this.targetX - this.scrollX;
         double deltaY = this.targetY - this.scrollY;
         // Within 2 pixels (squared distance under 4) the view snaps to the target; otherwise it
         // covers 85% of the remaining gap each tick. A gap of 100 shrinks to 15, then 2.25, then
         // 0.3375, then closes.
         if (deltaX * deltaX + deltaY * deltaY < 4.0D) {
            this.scrollX += deltaX;
            this.scrollY += deltaY;
         } else {
            this.scrollX += deltaX * 0.85D;
            this.scrollY += deltaY * 0.85D;
         }
      }

   }

   static {
      mapIcons = new ResourceLocation(StringTable4.strings[8697 & 18379]);
      // 24 pixels per grid cell, less 112 for the low bounds and 77 for the high bounds; with
      // gridMinX = -5, minX is -120 - 112 = -232.
      minX = Achievements.gridMinX * 24 - 112;
      minY = Achievements.gridMinY * 24 - 112;
      maxX = Achievements.gridMaxX * 24 - 77;
      maxY = Achievements.gridMaxY * 24 - 77;
   }
}
