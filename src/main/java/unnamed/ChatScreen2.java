package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/**
 * The chat input screen: a one-line field at the bottom, Enter sends, Up and Down walk through
 * the sent messages, Page Up/Down and the wheel scroll the chat, Tab completes the word before the
 * cursor from the server's answers, and chat text can be hovered and clicked.
 */
public class ChatScreen2 extends BaseScreen {
    private String historyBuffer = "";
    /** Index into the sent messages while walking them; their count means "not walking". */
    private int sentHistoryCursor = -1;
    private boolean playerNamesFound;
    private boolean waitingOnAutocomplete;
    private int autocompleteIndex;
    private final List<String> foundPlayerNames = Lists.newArrayList();
    protected InputTextField inputField;
    /** TextComponent the field starts with, such as a command's slash. */
    private String defaultInputFieldText = "";

    public ChatScreen2() {
    }

    public ChatScreen2(String defaultText) {
        this.defaultInputFieldText = defaultText;
    }

    @Override
    public void initGui() {
        Keyboard.enableRepeatEvents(true);
        this.sentHistoryCursor = this.game.entitySelector.getChatGui().getHistory().size();
        this.inputField = new InputTextField(0, this.fontRenderer, 4, this.height - 12, this.width - 4, 12);
        this.inputField.setMaxStringLength(100);
        this.inputField.setDrawBackground(false);
        this.inputField.setFocused(true);
        this.inputField.setText(this.defaultInputFieldText);
        this.inputField.setCanLoseFocus(false);
    }

    @Override
    public void onClosed() {
        Keyboard.enableRepeatEvents(false);
        this.game.entitySelector.getChatGui().resetScroll();
    }

    @Override
    public void updateScreen() {
        this.inputField.updateCursorCounter();
    }

    @Override
    protected void onKeyTyped(char typedChar, int keyCode) {
        this.waitingOnAutocomplete = false;
        if (keyCode == Keyboard.KEY_TAB) {
            this.autocompletePlayerNames();
        } else {
            this.playerNamesFound = false;
        }

        if (keyCode == Keyboard.KEY_ESCAPE) {
            this.game.setScreen((BaseScreen) null);
        } else if (keyCode != Keyboard.KEY_RETURN && keyCode != Keyboard.KEY_NUMPADENTER) {
            if (keyCode == Keyboard.KEY_UP) {
                this.getSentHistory(-1);
            } else if (keyCode == Keyboard.KEY_DOWN) {
                this.getSentHistory(1);
            } else if (keyCode == Keyboard.KEY_PRIOR) {
                this.game.entitySelector.getChatGui().scroll(this.game.entitySelector.getChatGui().getVisibleLineCount() - 1);
            } else if (keyCode == Keyboard.KEY_NEXT) {
                this.game.entitySelector.getChatGui().scroll(-this.game.entitySelector.getChatGui().getVisibleLineCount() + 1);
            } else {
                this.inputField.textboxKeyTyped(typedChar, keyCode);
            }
        } else {
            String text = this.inputField.getText().trim();
            if (text.length() > 0) {
                this.sendChatMessage(text);
            }

            this.game.setScreen((BaseScreen) null);
        }
    }

    /** Each wheel notch scrolls the chat seven lines, or one line with Shift held. */
    @Override
    public void handleMouseInput() {
        super.handleMouseInput();
        int wheel = Mouse.getEventDWheel();
        if (wheel != 0) {
            wheel = wheel > 1 ? 1 : (wheel < -1 ? -1 : wheel);
            if (!isShiftKeyDown()) {
                wheel *= 7;
            }

            this.game.entitySelector.getChatGui().scroll(wheel);
        }
    }

    @Override
    protected void onMouseClicked(int mouseX, int mouseY, int mouseButton) {
        if (mouseButton == 0) {
            TextComponent component = this.game.entitySelector.getChatGui().getComponentAt(Mouse.getX(), Mouse.getY());
            if (this.handleLinkClick(component)) {
                return;
            }
        }

        this.inputField.mouseClicked(mouseX, mouseY, mouseButton);
        super.onMouseClicked(mouseX, mouseY, mouseButton);
    }

    /**
     * The first Tab asks the server for completions of the word before the cursor; later Tabs
     * step through the answers, replacing that word each time.
     */
    public void autocompletePlayerNames() {
        if (this.playerNamesFound) {
            this.inputField.deleteFromCursor(this.inputField.getNthWordFromCursor(-1) - this.inputField.getCursorPosition());
            if (this.autocompleteIndex >= this.foundPlayerNames.size()) {
                this.autocompleteIndex = 0;
            }
        } else {
            int wordStart = this.inputField.getNthWordFromCursor(-1);
            this.foundPlayerNames.clear();
            this.autocompleteIndex = 0;
            String word = this.inputField.getText().substring(wordStart).toLowerCase();
            String beforeCursor = this.inputField.getText().substring(0, this.inputField.getCursorPosition());
            this.sendAutocompleteRequest(beforeCursor, word);
            if (this.foundPlayerNames.isEmpty()) {
                return;
            }

            this.playerNamesFound = true;
            this.inputField.deleteFromCursor(wordStart - this.inputField.getCursorPosition());
        }

        if (this.foundPlayerNames.size() > 1) {
            this.game.entitySelector.getChatGui().printMessage(new ChatComponent(StringUtils.join(this.foundPlayerNames, ", ")), 1);
        }

        this.inputField.writeText(this.foundPlayerNames.get(this.autocompleteIndex++));
    }

    private void sendAutocompleteRequest(String text, String word) {
        if (text.length() >= 1) {
            GridVector target = null;
            if (this.game.hitResult != null && this.game.hitResult.type == EntityState.BLOCK) {
                target = this.game.hitResult.getBlockPos();
            }

            this.game.player.connection.send(new ChatMessage(text, target));
            this.waitingOnAutocomplete = true;
        }
    }

    /** Moves through the sent messages; the text typed before walking comes back at the end. */
    public void getSentHistory(int step) {
        List<String> history = this.game.entitySelector.getChatGui().getHistory();
        int target = Math.max(0, Math.min(history.size(), this.sentHistoryCursor + step));
        if (target != this.sentHistoryCursor) {
            if (target == history.size()) {
                this.sentHistoryCursor = history.size();
                this.inputField.setText(this.historyBuffer);
            } else {
                if (this.sentHistoryCursor == history.size()) {
                    this.historyBuffer = this.inputField.getText();
                }

                this.inputField.setText(history.get(target));
                this.sentHistoryCursor = target;
            }
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        drawRect(2, this.height - 14, this.width - 2, this.height - 2, Integer.MIN_VALUE);
        this.inputField.drawTextBox();
        TextComponent component = this.game.entitySelector.getChatGui().getComponentAt(Mouse.getX(), Mouse.getY());
        if (component != null && component.getStyle().getHoverEvent() != null) {
            this.handleComponentClick(component, mouseX, mouseY);
        }

        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    /** The server's completions of the last request, shared prefix first when there are many. */
    public void onCompletionsReceived(String[] completions) {
        if (this.waitingOnAutocomplete) {
            this.playerNamesFound = false;
            this.foundPlayerNames.clear();

            for (String completion : completions) {
                if (completion.length() > 0) {
                    this.foundPlayerNames.add(completion);
                }
            }

            String word = this.inputField.getText().substring(this.inputField.getNthWordFromCursor(-1));
            String common = StringUtils.getCommonPrefix(completions);
            if (common.length() > 0 && !word.equalsIgnoreCase(common)) {
                this.inputField.deleteFromCursor(this.inputField.getNthWordFromCursor(-1) - this.inputField.getCursorPosition());
                this.inputField.writeText(common);
            } else if (this.foundPlayerNames.size() > 0) {
                this.playerNamesFound = true;
                this.autocompletePlayerNames();
            }
        }
    }

    @Override
    public boolean allowsPause() {
        return false;
    }
}
