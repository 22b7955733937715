/*
 * Collects two strings in stacked text fields and starts a LoginThread with them, or one built
 * from the game alone, then shows that thread's status under the title on every frame. initGui
 * creates both fields and the buttons, so it must run before drawing, ticking or input reach them.
 * It also turns on keyboard repeat, which onClosed turns off again. Tab moves focus between the
 * fields and Enter acts as the first button.
 */
package unnamed;

import org.lwjgl.input.Keyboard;

public class ChatScreen extends BaseScreen {
  /**
   * Last thread started by a button; a new click replaces the reference, and the status line
   * follows the newest one.
   */
  private LoginThread activeTask;
  private InputTextField firstTextBox;
  private final BaseScreen parentScreen;
  private InputTextField secondTextBox;

  @Override
  public void drawScreen(int x, int y, float partialTicks) {
    drawBackground();
    
    firstTextBox.drawTextBox();
    
    secondTextBox.drawTextBox();
    
    drawCenteredString(
      game.fontRenderer, StringTable5.strings[226], width / 2, 20, 0xFFFFFFFF
    );
        
    if (activeTask != null) {
      drawCenteredString(
        game.fontRenderer, activeTask.status, width / 2, 29, 0xFFFFFFFF
      );
    }
    
    drawString(
      fontRenderer, StringTable5.strings[227], width / 2 - 100, 46, 0xA0A0A0
    );
    
    drawString(
      fontRenderer, StringTable5.strings[228], width / 2 - 100, 87, 0xA0A0A0
    );
    
    super.drawScreen(x, y, partialTicks);
  }
  
  @Override
  public void updateScreen() {
    firstTextBox.updateCursorCounter();
    secondTextBox.updateCursorCounter();
  }
  
  @Override
  protected void onButtonClick(GuiButton button) {
    // Ids match initGui: 0 uses both field texts, 1 uses the constructor taking only the game, 2
    // returns to the parent.
    switch (button.buttonId) {
      case 0:
        activeTask = new LoginThread(
          game,
          firstTextBox.getText(), 
          secondTextBox.getText()
        );
        activeTask.start();
        break;
      case 1:
        activeTask = new LoginThread(game);
        activeTask.start();
        break;
      case 2:
        game.setScreen(parentScreen);
        break;
    }
  }

  @Override
  public void onClosed() {
    Keyboard.enableRepeatEvents(false);
  }

  /**
   * Called when a world has been joined (ClientPacketHandler2). No code of the project shows what
   * the screen updates then, so nothing is done.
   */
  public static void updateFlags(GameClient game) {
  }

  public ChatScreen(BaseScreen parentScreen) {
    this.parentScreen = parentScreen;
  }
  
  @Override
  protected void onKeyTyped(char typedChar, int keyCode) {
    super.onKeyTyped(typedChar, keyCode);
    
    if (typedChar == '\t') {
      // With a field focused, Tab swaps focus: if the second had it, first becomes true and second
      // becomes !true = false; if the first had it, first becomes false and second true. With
      // neither focused, focus goes to the first field.
      if (firstTextBox.isFocused() || secondTextBox.isFocused()) {
        firstTextBox.setFocused(secondTextBox.isFocused());
        secondTextBox.setFocused(!firstTextBox.isFocused());
      } else {
        firstTextBox.setFocused(true);
      }
    } else if (typedChar == '\r') {
      // Relies on initGui adding the id 0 button first, so Enter starts the same thread as that
      // button.
      this.onButtonClick(buttons.get(0));
    }
    
    // Both fields get every key after the Tab handling, so a focus change is already in place when
    // they see it.
    firstTextBox.textboxKeyTyped(typedChar, keyCode);
    secondTextBox.textboxKeyTyped(typedChar, keyCode);
  }

  @Override
  public void initGui() {
    buttons.clear();
    
    // With height 240 the base is 84, placing buttons at y 132, 156 and 192, below the 20-high
    // fields at 60 and 100.
    int buttonY = height / 4 + 24;
    buttons.add(new GuiButton(
      0, width / 2 - 100, buttonY + 48, StringTable5.strings[224]
    ));
    buttons.add(new GuiButton(
      1, width / 2 - 100, buttonY + 72, StringTable5.strings[225]
    ));
    buttons.add(new GuiButton(
      2, width / 2 - 100, buttonY + 72 + 12 + 24,
      I18n.translate(StringTable2.strings[121], new Object[0])
    ));
    
    firstTextBox = new InputTextField(
      0, game.fontRenderer, width / 2 - 100, 60, 200,
      20
    );
    secondTextBox = new InputTextField(
      1, game.fontRenderer, width / 2 - 100, 100, 200,
      20
    );
    
    // The first field starts focused so typing works without a click.
    firstTextBox.setFocused(true);
    Keyboard.enableRepeatEvents(true);
  }
  
  @Override
  protected void onMouseClicked(int mouseX, int mouseY,
      int mouseButton) {
    super.onMouseClicked(mouseX, mouseY, mouseButton);
    
    firstTextBox.mouseClicked(mouseX, mouseY, mouseButton);
    secondTextBox.mouseClicked(mouseX, mouseY, mouseButton);
  }
}
