/*
 * Shows centered lines for a name, author, version and description, each joined to string-table
 * text, with one button that returns to the previous screen.
 */
package unnamed;

import java.util.Arrays;

public class InfoScreen extends BaseScreen {

  private final String nameText;
  private final String descText;
  private final String authorText;
  private final String versionText;

  @Override
  protected void onButtonClick(GuiButton button) {
    // initGui adds only one button, so any click goes back.
    game.goBack();
  }
  
  public InfoScreen(String nameText, String authorText, String versionText, String descText) {
    this.nameText = nameText;
    this.authorText = authorText;
    this.versionText = versionText;
    this.descText = descText;
  }

  @Override
  protected void onKeyTyped(char typedChar, int keyCode) {}


  @Override
  public void drawScreen(int mouseX, int mouseY, float partialTicks) {
    renderBackground();
    int textY = 70;
    String[] textLines = new String[] {
      StringTable.strings[327] + nameText + StringTable5.strings[6],
      StringTable2.strings[16],
      StringTable5.strings[7] + authorText,
      StringTable.strings[330] + versionText,
      StringTable5.strings[8] + descText
    };
    for (String line : Arrays.asList(textLines)) {
      drawCenteredString(fontRenderer, line, width / 2, textY, 0xFFFFFF);
      textY += 10;
    }
    super.drawScreen(mouseX, mouseY, partialTicks);
  }

  @Override
  public void initGui() {
    buttons.clear();
    buttons.add(new GuiButton(
      0, width / 2 - 100, 
      height / 6 + 144, I18n.translate(StringTable2.strings[350], new Object[0])
    ));
  }
  
}
