/*
 * Furnace container screen. It draws the background texture, a flame whose height follows the
 * remaining burn time and an arrow whose width follows the cooking progress. Both gauges are read
 * from the block entity's numeric fields 0 to 3 on every frame, and the furnace and player
 * inventory titles are drawn too.
 */
package unnamed;

public class GuiFurnace extends ContainerGui {

   private final ItemInventory tileFurnace;
   private static final ResourceLocation furnaceTexture = new ResourceLocation(StringTable5.strings[0x43fe & 0x2ea]);
   private final Inventory playerInventory;



   /**
    * Cooking progress, field 2 over field 3, scaled to scale pixels. It returns 0 when either
    * field is zero, which also avoids dividing by zero. For example, 100 of 200 at scale 24 gives
    * 12.
    */
   private int getCookProgressScaled(int scale) {
      int cookTime = this.tileFurnace.getField(2);
      int totalCookTime = this.tileFurnace.getField(3);
      return totalCookTime != 0 && cookTime != 0?cookTime * scale / totalCookTime:0;
   }

   public GuiFurnace(Inventory playerInventory, ItemInventory tileFurnace) {
      super(new FurnaceContainer(playerInventory, tileFurnace));
      this.playerInventory = playerInventory;
      this.tileFurnace = tileFurnace;
   }

   @Override
   protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY) {
      String title = this.tileFurnace.getDisplayName().getUnformattedText();
      // Centres the title horizontally within the panel width xSize.
      this.fontRenderer.drawString(title, this.xSize / 2 - this.fontRenderer.getStringWidth(title) / 2, 6, 4210752);
      this.fontRenderer.drawString(this.playerInventory.getDisplayName().getUnformattedText(), 8, this.ySize - 96 + 2, 4210752);
   }

   /**
    * Remaining burn, field 0 over field 1, with 200 used when field 1 is 0. For example, 800 of
    * 1600 at scale 13 gives 6.
    */
   private int getBurnLeftScaled(int scale) {
      int totalBurnTime = this.tileFurnace.getField(1);
      if(totalBurnTime == 0) {
         totalBurnTime = 200;
      }

      return this.tileFurnace.getField(0) * scale / totalBurnTime;
   }

   @Override
   protected void drawGuiContainerBackgroundLayer(float delta, int mouseX, int mouseY) {
      GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
      game.getTextureManager().bindTexture(furnaceTexture);
      int left = (this.width - this.xSize) / 2;
      int top = (this.height - this.ySize) / 2;
      this.drawTexturedRect(left, top, 0, 0, this.xSize, this.ySize);
      if(FurnaceBlockEntity.isBurning(this.tileFurnace)) {
         int burnLeft = this.getBurnLeftScaled(13);
         // The flame grows upward from a fixed base. With burnLeft 6 it starts 6 rows above the
         // 12-row mark and draws 7 rows, taken from the matching rows at x 176 of the texture.
         this.drawTexturedRect(left + 56, top + 36 + 12 - burnLeft, 176, 12 - burnLeft, 14, burnLeft + 1);
      }

      int cookProgress = this.getCookProgressScaled(24);
      // The width is progress + 1, so one column is drawn even at zero progress.
      this.drawTexturedRect(left + 79, top + 34, 176, 14, cookProgress + 1, 16);
   }
}
