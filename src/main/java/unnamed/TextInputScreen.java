/*
 * Runs a screen that edits the stored name of the save with the given key. initGui loads the
 * current name into a focused text field and adds two buttons. Button 0 writes the trimmed text
 * back through the save storage, button 1 cancels, and both return to the parent screen. Typing
 * updates whether button 0 is enabled, and Enter triggers it.
 */
package unnamed;

import org.lwjgl.input.Keyboard;

public class TextInputScreen extends BaseScreen {
   private final BaseScreen parentScreen;
   private InputTextField textField;
   private final String settingKey;

   @Override
   public void initGui() {
      // Turned on here and off in onClosed, so held keys repeat only while this screen is open.
      Keyboard.enableRepeatEvents(true);
      buttons.clear();
      buttons.add(new GuiButton(0, width / 2 - 100, height / 4 + 96 + 12, I18n.translate(FallbackStrings.strings[~0x7ee9 & 0x5d17])));
      buttons.add(new GuiButton(1, width / 2 - 100, height / 4 + 120 + 12, I18n.translate(StringTable2.strings[0x115d & 0x6875])));
      // Reads the current name for settingKey each time the screen is laid out, so a resize
      // reloads the stored name into a new field.
      String value = game.getSaveStorage().readLevelData(settingKey).getName();
      textField = new InputTextField(2, fontRenderer, width / 2 - 100, 60, 200, 20);
      textField.setFocused(true);
      textField.setText(value);
   }

   @Override
   protected void onMouseClicked(final int mouseX, final int mouseY, final int button) {
      super.onMouseClicked(mouseX, mouseY, button);
      textField.mouseClicked(mouseX, mouseY, button);
   }

   @Override
   protected void onButtonClick(final GuiButton button) {
      // Disabled buttons are ignored, so Enter with a blank name does nothing.
      if (button.enabled) {
         if (button.buttonId == 1) {
            game.setScreen(parentScreen);
         } else if (button.buttonId == 0) {
            // The name is trimmed before saving, matching the non-empty check in onKeyTyped.
            game.getSaveStorage().renameSave(settingKey, textField.getText().trim());
            game.setScreen(parentScreen);
         }
      }

   }

   public TextInputScreen(BaseScreen parent, String key) {
      parentScreen = parent;
      settingKey = key;
   }

   @Override
   public void drawScreen(final int mouseX, final int mouseY, final float partialTicks) {
      renderBackground();
      drawCenteredString(fontRenderer, I18n.translate(FallbackStrings.strings[0x11f & 0x2957]), width / 2, 20, 16777215);
      drawString(fontRenderer, I18n.translate(ContainerKeys.strings[~0x5c3a & 0x3d6]), width / 2 - 100, 47, 10526880);
      textField.drawTextBox();
      super.drawScreen(mouseX, mouseY, partialTicks);
   }

   @Override
   protected void onKeyTyped(final char typedChar, final int keyCode) {
      textField.textboxKeyTyped(typedChar, keyCode);
      // Button 0 is enabled only when the trimmed text is non-empty.
      buttons.get(0).enabled = textField.getText().trim().length() > 0;
      // 28 and 156 are the LWJGL key codes for Return and numpad Enter. Both go through
      // onButtonClick, so the enabled check still applies.
      if (keyCode == 28 || keyCode == 156) {
         onButtonClick(buttons.get(0));
      }

   }

   @Override
   public void updateScreen() {
      // Called each tick to advance the field's cursor counter.
      textField.updateCursorCounter();
   }

   @Override
   public void onClosed() {
      Keyboard.enableRepeatEvents(false);
   }
}
