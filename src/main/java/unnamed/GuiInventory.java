/*
 * Survival inventory screen that replaces itself with the creative screen whenever the player
 * controller reports creative mode, checked both at init and on every update. It draws the
 * background and a model of the player that turns toward the last mouse position. drawEntity is
 * static and shared with other screens; it overwrites the entity's rotation fields and restores
 * them after rendering. Buttons 0 and 1 open two stats screens, each with this screen as parent.
 */
package unnamed;

public class GuiInventory extends GuiContainer {

   /**
    * Set after the base draw, so the background layer uses the mouse position from the previous
    * frame.
    */
   private float lastMouseX;
   private float lastMouseY;


   public GuiInventory(EntityPlayer player) {
      super(player.defaultInteraction);
      this.dirty = true;
   }

   @Override
   public void updateScreen() {
      // Checked every tick, so switching to creative while this screen is open replaces it.
      if(game.playerController.isCreative()) {
         game.setScreen(new CreativeScreen(game.player));
      }

      this.updateLayout();
   }

   @Override
   public void initGui() {
      this.buttons.clear();
      // The base initGui runs only when not in creative mode.
      if(game.playerController.isCreative()) {
         game.setScreen(new CreativeScreen(game.player));
      } else {
         super.initGui();
      }

   }

   @Override
   protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY) {
      BitmapFontRenderer renderer = this.fontRenderer;
      String title = I18n.translate(StringTable.strings[~0x549c & 0x627]);
      renderer.drawCenteredString(title, 86, 16, 4210752);
   }

   @Override
   protected void drawGuiContainerBackgroundLayer(float delta, int mouseX, int mouseY) {
      GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
      game.getTextureManager().bindTexture(this.backgroundTexture);
      int left = this.guiLeft;
      int top = this.guiTop;
      this.drawTexturedRect(left, top, 0, 0, this.xSize, this.ySize);
      // The player model is drawn at scale 30, with facing offsets measured from (left+51,
      // top+25).
      drawEntity(left + 51, top + 75, 30, (float)(left + 51) - this.lastMouseX, (float)(top + 75 - 50) - this.lastMouseY, game.player);
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float delta) {
      super.drawScreen(mouseX, mouseY, delta);
      this.lastMouseX = (float)mouseX;
      this.lastMouseY = (float)mouseY;
   }

   public static void drawEntity(int posX, int posY, int scale, float mouseX, float mouseY, LivingEntity living) {
      GlStateManager.enableColorMaterial();
      GlStateManager.pushMatrix();
      GlStateManager.translate((float)posX, (float)posY, 50.0F);
      // Negating X and then rotating 180 degrees about Z leaves X unchanged and flips Y, so the
      // model stands upright in screen coordinates where y grows downward.
      GlStateManager.scale((float)(-scale), (float)scale, (float)scale);
      GlStateManager.rotate(180.0F, 0.0F, 0.0F, 1.0F);
      // The five rotation fields overwritten below are saved here and put back after rendering, so
      // the entity's pose in the world is unchanged.
      float savedRenderYawOffset = living.renderYawOffset;
      float savedRotationYaw = living.rotationYaw;
      float savedRotationPitch = living.rotationPitch;
      float savedRotationYawHead = living.rotationYawHead;
      float savedPrevRotationYawHead = living.prevRotationYawHead;
      // Lighting is set up while the view is turned 135 degrees and the turn is then undone, so
      // only the light direction is affected.
      GlStateManager.rotate(135.0F, 0.0F, 1.0F, 0.0F);
      GlLighting.setupLighting();
      GlStateManager.rotate(-135.0F, 0.0F, 1.0F, 0.0F);
      // Mouse offsets are divided by 40 and passed through atan, which bounds the tilt. For
      // example, mouseX 40 gives atan(1) ≈ 0.785, so the body yaw offset is 15.7 and the yaw is
      // 31.4. Large offsets approach 31.4 and 62.8.
      GlStateManager.rotate(-(float)Math.atan((double)(mouseY / 40.0F)) * 20.0F, 1.0F, 0.0F, 0.0F);
      // Turn the entity towards the mouse, restored after rendering
      living.renderYawOffset = (float)Math.atan((double)(mouseX / 40.0F)) * 20.0F;
      living.rotationYaw = (float)Math.atan((double)(mouseX / 40.0F)) * 40.0F;
      living.rotationPitch = -(float)Math.atan((double)(mouseY / 40.0F)) * 20.0F;
      // Previous and current head yaw both equal the body yaw, so interpolating between them adds
      // no turn.
      living.prevRotationYawHead = living.rotationYaw;
      living.rotationYawHead = living.rotationYaw;
      GlStateManager.translate(0.0F, 0.0F, 0.0F);
      EntityRenderDispatcher renderManager = GameClient.getInstance().getDebugOverlayManager();
      renderManager.setRotationYaw(180.0F);
      renderManager.setRenderEnabled(false);
      renderManager.renderEntityAt(living, 0.0D, 0.0D, 0.0D, 0.0F, 1.0F);
      renderManager.setRenderEnabled(true);
      living.renderYawOffset = savedRenderYawOffset;
      living.rotationYaw = savedRotationYaw;
      living.rotationPitch = savedRotationPitch;
      living.rotationYawHead = savedRotationYawHead;
      living.prevRotationYawHead = savedPrevRotationYawHead;
      GlStateManager.popMatrix();
      // Leaves GL state ready for later GUI drawing: item lighting and rescale-normal are off,
      // texturing on unit 1 is disabled, and unit 0 is active again.
      GlLighting.disableItemLighting();
      GlStateManager.disableRescaleNormal();
      GlStateManager.activeTexture(RenderHelper.texture1Enum);
      GlStateManager.disableTexture2D();
      GlStateManager.activeTexture(RenderHelper.texture0Enum);
   }

   @Override
   protected void onButtonClick(GuiButton button) {
      // Each of these buttons opens a screen that is given this screen and the player's stats.
      if(button.buttonId == 0) {
         game.setScreen(new WorldMapScreen(this, game.player.getStats()));
      }

      if(button.buttonId == 1) {
         game.setScreen(new TabbedMenuScreen(this, game.player.getStats()));
      }

   }
}
