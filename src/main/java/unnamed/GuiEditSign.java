/*
 * Screen for typing the lines of a sign block entity. initGui adds the Done button, turns on key
 * repeat and calls setEnabled(false) on the entity. onClosed undoes both and sends the lines when
 * a connection exists. Keys move the edit line, delete or append characters, and Escape goes
 * through the Done handler. drawScreen renders the entity scaled up and rotated to match its
 * placement, with the edit line blinking.
 */
package unnamed;

import org.lwjgl.input.Keyboard;

public class GuiEditSign extends BaseScreen {

   private final EaseOutQuad signModel;
   private GuiButton doneButton;
   /**
    * Counts updateScreen ticks; drawScreen divides it by 6 to time the cursor blink.
    */
   private int updateCounter;
   private final MultiSlotEntity tileSign;
   /**
    * Index of the line being edited, kept in 0..3 by masking with 3.
    */
   private int currentLine;


   public GuiEditSign(MultiSlotEntity tileSign) {
      this.tileSign = tileSign;
      this.signModel = new EaseOutQuad();
   }

   @Override
   public void initGui() {
      this.buttons.clear();
      Keyboard.enableRepeatEvents(true);
      this.buttons.add(this.doneButton = new GuiButton(0, this.width / 2 - 100, this.height / 4 + 120, I18n.translate(StringTable2.strings[0x61f9 & 0x279])));
      this.tileSign.setEnabled(false);
      this.signModel.reset();
   }

   @Override
   public void onClosed() {
      Keyboard.enableRepeatEvents(false);
      ClientPacketHandler2 netHandler = game.getConnection();
      if(netHandler != null) {
         // Sends the entity position and its current lines. Nothing is sent when there is no
         // connection.
         netHandler.send(new QuadItems(this.tileSign.getPos(), this.tileSign.slots));
      }

      this.tileSign.setEnabled(true);
   }

   @Override
   public void updateScreen() {
      ++this.updateCounter;
   }

   @Override
   protected void onButtonClick(GuiButton button) {
      // Only the enabled button with id 0 marks the entity dirty and clears the screen.
      if(button.enabled && button.buttonId == 0) {
         this.tileSign.markDirty();
         game.setScreen((BaseScreen)null);
      }

   }

   @Override
   protected void onKeyTyped(char keyChar, int keyCode) {
      // Key codes are LWJGL Keyboard codes: 200 is Up and moves to the previous line. The mask
      // wraps around, for example (0 - 1) & 3 = 3.
      if(keyCode == 200) {
         this.currentLine = this.currentLine - 1 & 3;
      }

      // Down (208), Return (28) and numpad Enter (156) move to the next line, wrapping 3 back to
      // 0.
      if(keyCode == 208 || keyCode == 28 || keyCode == 156) {
         this.currentLine = this.currentLine + 1 & 3;
      }

      // Edits apply to the line chosen after any move above, so a key that moves also edits the
      // new line.
      String text = this.tileSign.slots[this.currentLine].getUnformattedText();
      // Backspace (14) drops the last character; an empty line is left unchanged.
      if(keyCode == 14 && text.length() > 0) {
         text = text.substring(0, text.length() - 1);
      }

      // A character is appended only if it is allowed and the longer text stays within 90 pixels
      // of width.
      if(ChatAllowedCharacters.isAllowedCharacter(keyChar) && this.fontRenderer.getStringWidth(text + keyChar) <= 90) {
         text = text + keyChar;
      }

      // The line is rebuilt as plain text on every key, even when nothing changed.
      this.tileSign.slots[this.currentLine] = new TextComponentString(text);
      // Escape (1) goes through the same path as clicking Done.
      if(keyCode == 1) {
         this.onButtonClick(this.doneButton);
      }

   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float delta) {
      this.renderBackground();
      ClientPrefs client = ClientPrefs.instance;
      // Scales the screen around its centre while the animation is enabled
      if(client.animated.getBoolean()) {
         this.signModel.setTarget(client.animationSpeed.getInt());
         // Translating by half the size times (1 - factor) keeps the centre fixed. With width 200
         // and factor 0.5 the shift is 100 - 50 = 50, and x 100 maps to 50 + 0.5*100 = 100.
         GlStateManager.translate((double)this.width / 2.0D - (double)(this.signModel.easeOut() * (float)this.width / 2.0F), (double)this.height / 2.0D - (double)(this.signModel.easeOut() * (float)this.height / 2.0F), 0.0D);
         GlStateManager.scale(this.signModel.easeOut() * this.width / this.width, this.signModel.easeOut() * this.height / this.height, 1.0F);
      }

      this.drawCenteredString(this.fontRenderer, I18n.translate(StringTable3.strings[0x1d8 & 0x17fc]), this.width / 2, 40, 16777215);
      GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
      GlStateManager.pushMatrix();
      GlStateManager.translate((float)(this.width / 2), 0.0F, 50.0F);
      float signScale = 93.75F;
      GlStateManager.scale(-signScale, -signScale, -signScale);
      GlStateManager.rotate(180.0F, 0.0F, 1.0F, 0.0F);
      Block block = this.tileSign.getBlockState();
      float yOffset;
      if(block == Blocks.STANDING_SIGN) {
         // Standing signs turn by their value in sixteenths of a full turn; for example 4 gives
         // 4*360/16 = 90 degrees.
         GlStateManager.rotate((float)(this.tileSign.getLightLevel() * 360) / 16.0F, 0.0F, 1.0F, 0.0F);
         yOffset = -1.0625F;
      } else {
         // Wall signs: 2 turns 180 degrees, 4 turns 90, 5 turns -90, and any other value leaves
         // the sign unrotated.
         int rotation = this.tileSign.getLightLevel();
         float angle = 0.0F;
         if(rotation == 2) {
            angle = 180.0F;
         }

         if(rotation == 4) {
            angle = 90.0F;
         }

         if(rotation == 5) {
            angle = -90.0F;
         }

         GlStateManager.rotate(angle, 0.0F, 1.0F, 0.0F);
         yOffset = -1.0625F;
      }

      GlStateManager.translate(0.0F, yOffset, 0.0F);
      // Blinks the cursor on the line being edited
      if(this.updateCounter / 6 % 2 == 0) {
         // Set only during ticks 0-5 of each 12-tick cycle and cleared right after rendering, so
         // the marker never stays on the entity between frames.
         this.tileSign.selectedIndex = this.currentLine;
      }

      TileEntityRendererDispatcher.signRenderer.renderTileEntityAt(this.tileSign, -0.5D, -0.75D, -0.5D, 0.0F);
      this.tileSign.selectedIndex = -1;
      GlStateManager.popMatrix();
      super.drawScreen(mouseX, mouseY, delta);
   }
}
