package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Map;

/**
 * Tooltips of an options screen: once the mouse has rested on an option's button for a moment,
 * the option's tooltip lines are drawn beside it. The lines are the translations of the option's
 * key followed by the tooltip infix and 1, 2, 3, ... up to the first one that is not translated.
 */
public class TooltipRenderer {
    private static final long DELAY = 700L;
    private final BaseScreen screen;
    private int lastMouseX;
    private int lastMouseY;
    private long restingSince;

    public TooltipRenderer(BaseScreen screen) {
        this.screen = screen;
    }

    public void drawTooltips(int mouseX, int mouseY, List<GuiButton> buttons) {
        if (Math.abs(mouseX - this.lastMouseX) > 5 || Math.abs(mouseY - this.lastMouseY) > 5) {
            this.lastMouseX = mouseX;
            this.lastMouseY = mouseY;
            this.restingSince = System.currentTimeMillis();
            return;
        }

        if (System.currentTimeMillis() < this.restingSince + DELAY) {
            return;
        }

        for (GuiButton button : buttons) {
            if (button.visible && button instanceof ContextProvider && mouseX >= button.xPosition && mouseY >= button.yPosition
                    && mouseX < button.xPosition + button.width && mouseY < button.yPosition + button.height) {
                List<String> lines = getTooltipLines(((ContextProvider)button).getContext());

                if (!lines.isEmpty()) {
                    this.screen.drawTooltipLines(lines, mouseX, mouseY);
                }

                return;
            }
        }
    }

    private static List<String> getTooltipLines(GameSettingOption option) {
        List<String> lines = Lists.newArrayList();
        Map translations = I18n.getTranslationMap();

        for (int i = 1; i <= 10; ++i) {
            String key = option.getTranslationKey() + StringTable4.strings[937] + i;

            if (!translations.containsKey(key)) {
                break;
            }

            lines.add(I18n.translate(key));
        }

        return lines;
    }
}
