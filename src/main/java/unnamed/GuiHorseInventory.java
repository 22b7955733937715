/*
 * Screen for a horse's inventory beside the player's. It draws the panel, extra texture regions
 * that depend on the horse, and a small model of the horse that faces the mouse. drawScreen
 * records the mouse position before the base draw, so the background layer in the same frame can
 * aim the model with it.
 */
package unnamed;

public class GuiHorseInventory extends ContainerGui {

   /**
    * Stored by drawScreen as floats for the model's facing offsets.
    */
   private float mouseX;
   private float mouseY;
   private final ItemInventory playerInventory;
   private static final ResourceLocation horseGuiTexture = new ResourceLocation(StringTable2.strings[0xb7f & ~0x7b85]);
   private final ItemInventory horseInventory;
   private final Horse horse;



   public GuiHorseInventory(ItemInventory playerInventory, ItemInventory horseInventory, Horse horse) {
      super(new HorseContainer(playerInventory, horseInventory, horse, GameClient.getInstance().player));
      this.playerInventory = playerInventory;
      this.horseInventory = horseInventory;
      this.horse = horse;
      this.dirty = false;
   }

   @Override
   protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY) {
      this.fontRenderer.drawString(this.horseInventory.getDisplayName().getUnformattedText(), 8, 6, 4210752);
      this.fontRenderer.drawString(this.playerInventory.getDisplayName().getUnformattedText(), 8, this.ySize - 96 + 2, 4210752);
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float delta) {
      this.mouseX = (float)mouseX;
      this.mouseY = (float)mouseY;
      super.drawScreen(mouseX, mouseY, delta);
   }

   @Override
   protected void drawGuiContainerBackgroundLayer(float delta, int mouseX, int mouseY) {
      GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
      this.game.getTextureManager().bindTexture(horseGuiTexture);
      int left = (this.width - this.xSize) / 2;
      int top = (this.height - this.ySize) / 2;
      this.drawTexturedRect(left, top, 0, 0, this.xSize, this.ySize);
      if(this.horse.hasChest()) {
         // A chest adds a 90x54 region, taken from just below the main panel in the texture.
         this.drawTexturedRect(left + 79, top + 17, 0, this.ySize, 90, 54);
      }

      if(this.horse.isBaseHorse()) {
         // When isBaseHorse is true, an 18x18 region is taken from the row below the chest region.
         this.drawTexturedRect(left + 7, top + 35, 0, this.ySize + 54, 18, 18);
      }

      // The model is drawn at scale 17. Its facing offsets are measured from x left+51 and y
      // top+25 (top+75-50).
      GuiInventory.drawEntity(left + 51, top + 60, 17, (float)(left + 51) - this.mouseX, (float)(top + 75 - 50) - this.mouseY, this.horse);
   }
}
