/*
 * Edits one ServerEntry in a list row, using a text field for its label, a key button with id
 * minus the slot, and a second button with id equal to the slot that removes the entry. Clicking
 * the key button makes it the owner's selectedButton and shows a prompt. The next applyKey call,
 * which BindingList sends to every row, stores the key in level and typeId and clears the
 * selection. The owner's panel and selectedButton are shared by all rows, so one text field holds
 * focus and one key button waits at a time.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public class BindingRow implements EntryHandler {
    public ServerListScreen owner;
    public InputTextField nameField;
    public GameClient screen;
    public ServerEntry binding;
    public GuiButton[] buttons;
    /**
     * Set when some ItemType key code equals the entry's level but differs from its typeId; the
     * key label then gets the red prefix.
     */
    public boolean conflict;

    @Override
    public void mouseReleased(int slotIndex, int mouseX, int mouseY, int mouseEvent, int relativeX, int relativeY) {
        for (GuiButton button : this.buttons) {
            button.onMouseReleased(mouseX, mouseY);
        }
    }

    @Override
    public void mouseDragged(int mouseX, int mouseY, int entryWidth) {
    }

    public BindingRow(ServerListScreen screen, ServerEntry entry, GameClient client) {
        this.owner = screen;
        this.binding = entry;
        this.screen = client;
        this.buttons = new GuiButton[2];
        ItemType[] types = ItemType.ALL_TYPES;
        int length = ItemType.ALL_TYPES.length;
        int index = 0;

        while (index < length) {
            ItemType type = types[index];
            if (type.getKeyCode() == entry.level && type.getKeyCode() != entry.typeId) {
                this.conflict = true;
                break;
            }

            ++index;
        }

        // The label is strings[36] when typeId is 0 and strings[446] when level is 1. Otherwise it
        // is the key name, prefixed with red on a conflict or with strings[16].
        this.buttons[0] = new GuiButton(-entry.slot, screen.width / 2 + 50, 0, 50, 20, entry.typeId == 0 ? StringTable2.strings[36] : entry.level == 1 ? ContainerKeys.strings[446] : (this.conflict ? Formats.RED : StringTable2.strings[16]) + GameOptions.getKeyDisplayName(entry.level));
        this.buttons[1] = new GuiButton(entry.slot, screen.width / 2 + 100, 0, 50, 20, ContainerKeys.strings[447]);
        this.nameField = new InputTextField(entry.slot, client.fontRenderer, screen.width / 2 - 165, 0, 200, 20);
        this.nameField.setMaxStringLength(100);
        this.nameField.setText(entry.label);
    }

    @Override
    public boolean mouseClicked(int slotIndex, int mouseX, int mouseY, int mouseButton, int relativeX, int relativeY) {
        // Focus changes hands only when this click newly focused the field: the previously shared
        // panel loses focus and this field takes its place.
        boolean wasFocused = this.nameField.isFocused();
        this.nameField.mouseClicked(mouseX, mouseY, mouseButton);
        if (this.nameField.isFocused() != wasFocused && this.nameField.isFocused()) {
            if (this.owner.panel != null) {
                this.owner.panel.setFocused(false);
            }

            this.owner.panel = this.nameField;
        }

        for (GuiButton button : this.buttons) {
            button.mousePressed(this.screen, mouseX, mouseY);
            if (button.isHovered()) {
                if (this.owner.panel != null) {
                    this.owner.panel.setFocused(false);
                }

                List<ServerEntry> entries = ServerList.instance.entries;
                // Ids of zero or more belong to the second button. The entry leaves the shared
                // list, typeId is zeroed and a fresh ServerListScreen rebuilds the rows, so the
                // loop stops because this row is gone.
                if (button.buttonId >= 0) {
                    entries.remove(this.binding);
                    this.binding.typeId = 0;
                    this.screen.setScreen(new ServerListScreen(this.owner.parentScreen));
                    break;
                }

                // Restore the label of the button that was waiting for a key before.
                if (this.owner.selectedButton != null) {
                    // Finds the entry whose slot is the negated id of the waiting button,
                    // recomputes the conflict flag for it and restores its normal label. Nothing
                    // changes if no slot matches.
                    Iterator<ServerEntry> iterator = entries.iterator();
                    do {
                        if (!iterator.hasNext()) break;
                        ServerEntry otherEntry = iterator.next();
                        if (otherEntry.slot != -this.owner.selectedButton.buttonId) continue;
                        this.conflict = false;
                        for (ItemType type : ItemType.ALL_TYPES) {
                            if (type.getKeyCode() != otherEntry.level || type.getKeyCode() == otherEntry.typeId) continue;
                            this.conflict = true;
                            break;
                        }

                        this.owner.selectedButton.displayString = otherEntry.typeId == 0 ? StringTable2.strings[36] : this.binding.level == 1 ? ContainerKeys.strings[446] : (this.conflict ? Formats.RED : StringTable2.strings[16]) + GameOptions.getKeyDisplayName(otherEntry.level);
                        break;
                    } while (true);
                }

                // The clicked key button now waits for input; its label wraps the current key name
                // in yellow between strings[29] and strings[30].
                this.owner.selectedButton = button;
                String keyName = this.binding.typeId == 0 ? StringTable2.strings[36] : this.binding.level == 1 ? ContainerKeys.strings[446] : GameOptions.getKeyDisplayName(this.binding.level);
                button.displayString = Formats.WHITE + StringTable2.strings[29] + Formats.YELLOW + keyName + Formats.WHITE + StringTable2.strings[30];
            }
        }

        return false;
    }

    public void applyKey(char typedChar, int keyCode) {
        // The label is refreshed from the trimmed field text on every key, even when no button is
        // waiting.
        this.nameField.textboxKeyTyped(typedChar, keyCode);
        this.binding.label = this.nameField.getText().trim();
        if (this.owner.selectedButton != null) {
            for (GuiButton button : this.buttons) {
                // Matches this row's second button, whose id is the negated id of the waiting key
                // button, so only the row that owns the waiting button goes on.
                if (-this.owner.selectedButton.buttonId != button.buttonId) continue;
                int newBinding = 0;
                // A nonzero key code wins. For example, keyCode 0 with typedChar 'a' gives 97 +
                // 256 = 353, and if neither is set the binding becomes 0.
                if (keyCode != 0) {
                    newBinding = keyCode;
                } else if (typedChar > 0) {
                    // Characters without a key code are stored above the key code range.
                    newBinding = typedChar + 256;
                }

                this.conflict = false;
                this.binding.level = newBinding;
                ItemType[] types = ItemType.ALL_TYPES;
                int length = ItemType.ALL_TYPES.length;

                for (int i = 0; i < length; ++i) {
                    ItemType type = types[i];
                    if (type.getKeyCode() != this.binding.level || type.getKeyCode() == this.binding.typeId) continue;
                    this.conflict = true;
                    break;
                }

                // A conflicting key is still stored in level, but typeId becomes -1 instead of the
                // key.
                this.binding.typeId = !this.conflict ? newBinding : -1;
                this.owner.selectedButton.displayString = this.binding.typeId == 1 ? ContainerKeys.strings[446] : (this.conflict ? Formats.RED : StringTable2.strings[16]) + GameOptions.getKeyDisplayName(this.binding.level);
                // Clearing the wait means later keys only edit text until a key button is clicked
                // again.
                this.owner.selectedButton = null;
                return;
            }
        }
    }

    @Override
    public void drawEntry(int slotIndex, int x, int y, int listWidth, int slotHeight, int mouseX, int mouseY, boolean isSelected) {
        // Rows below the visible list area must not react to the mouse.
        if (mouseY > this.owner.widgets.scrollRange) {
            // Integer.MAX_VALUE puts the pointer beyond every button, so none of them draws as
            // hovered.
            mouseY = Integer.MAX_VALUE;
        }

        int slot = 0;
        for (GuiButton button : this.buttons) {
            // Buttons are placed again each frame at the same offsets as in the constructor, and
            // their y follows the row's scroll position.
            button.xPosition = this.owner.width / 2 + (slot == 0 ? 50 : 100);
            button.yPosition = y;
            button.drawButton(this.screen, mouseX, mouseY);
            ++slot;
        }

        this.nameField.yPosition = y;
        this.nameField.drawTextBox();
    }
}
