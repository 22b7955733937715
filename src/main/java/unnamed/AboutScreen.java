/*
 * Shows a centered block of text built from string-table entries plus a header, a build string,
 * the screen's creation date and a tick count, with one button that returns to the previous
 * screen. The date is formatted once in the constructor, so it stays fixed while the screen is
 * open.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public class AboutScreen extends BaseScreen {

  @Override
  public void drawScreen(int x, int y, float partialTicks) {
    renderBackground();
    
    int yPos = 70;
    
    ShutdownCountdown shutdownCountdown = game.context.serverInfo.shutdownCountdown;
    // With no shutdown countdown in the server info, the text shows 16 instead of a live tick
    // count.
    int timeLeft = shutdownCountdown == null ? 16 : shutdownCountdown.ticksLeft;
    
    String[] textLines = new String[] {
      StringTable.strings[327] + headerText + StringTable.strings[328],
      StringTable2.strings[16],
      StringTable.strings[329] + dateText,
      StringTable.strings[330] + buildText,
      StringTable2.strings[16],
      StringTable.strings[331] + timeLeft + StringTable.strings[332], 
      StringTable.strings[333],
      StringTable2.strings[16],
      StringTable.strings[334]
    };
    
    // Lines are stacked 10 pixels apart from y = 70, so the nine lines end at y = 150.
    for (String line : Arrays.asList(textLines)) {
      drawCenteredString(fontRenderer, line, width / 2, yPos, 0xFFFFFF);
      yPos = yPos + 10;
    }
    super.drawScreen(x, y, partialTicks);
  }
  
  public AboutScreen(String headerText, String buildText) {
    this.headerText = headerText;
    dateText = new SimpleDateFormat(StringTable.strings[326]).format(new Date());
    this.buildText = buildText;
  }
  
  private final String buildText;
  private final String headerText;
  private final String dateText;

  @Override
  public void initGui() {
    buttons.clear();
    buttons.add(new GuiButton(0, width / 2 - 100, height / 6 + 144, I18n.translate(StringTable2.strings[350], new Object[0])));
  }

  @Override
  protected void onButtonClick(GuiButton button) {
    // Every click leads back, since initGui adds only one button.
    game.goBack();
  }

  @Override
  protected void onKeyTyped(char typedChar, int keyCode) {}
  
}
