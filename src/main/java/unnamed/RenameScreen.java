/*
 * Runs the client screen for renaming an item in an anvil container. It listens to its own
 * container so that changes to the input slot refill the name field, and every edit to the field
 * is pushed to the container and sent to the server as a raw payload. The foreground shows a
 * translated title and the level cost, coloured by whether the result can be taken. The background
 * draws the field strip and an overlay when inputs are present but there is no output.
 */
package unnamed;

import io.netty.buffer.Unpooled;

import java.util.List;

import org.lwjgl.input.Keyboard;

public class RenameScreen extends ContainerGui implements ContainerListener {
    /**
     * The same object as the inherited container, cast once in the constructor so anvil-specific
     * members can be used.
     */
    private final AnvilContainer anvilContainer;
    private static final ResourceLocation anvilTexture = new ResourceLocation(
            StringTable.strings[0x1fc & ~0x5682]);

    private InputTextField nameField;
    /**
     * The inventory passed to the constructor; its holder decides whether the output slot can be
     * taken.
     */
    private final Inventory merchant;

    @Override
    public void sendSlotContents(final AbstractContainer source, final int slotIndex, final ItemStack stack) {
        // Only the input slot matters. With no item the field is cleared and disabled. Otherwise the item's name is sent straight away.
        if (slotIndex == 0) {
            nameField.setText(stack == null ? StringTable2.strings[0x4750 & 0x183a] : stack.getHoverName());
            nameField.setEnabled(stack != null);
            if (stack != null) {
                sendRename();
            }
        }

    }

    @Override
    public void drawScreen(final int mouseX, final int mouseY, final float partialTicks) {
        super.drawScreen(mouseX, mouseY, partialTicks);
        GlStateManager.disableLighting();
        GlStateManager.enableRescaleNormal();
        nameField.drawTextBox();
    }

    @Override
    protected void onKeyTyped(final char typedChar, final int keyCode) {
        if (nameField.textboxKeyTyped(typedChar, keyCode)) {
            sendRename();
        } else {
            super.onKeyTyped(typedChar, keyCode);
        }

    }

    @Override
    protected void onMouseClicked(final int mouseX, final int mouseY, final int button) {
        super.onMouseClicked(mouseX, mouseY, button);
        nameField.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public void sendAllContents(final AbstractContainer source, final List<ItemStack> stacks) {
        // A full refresh only replays slot 0, since no other slot affects this screen.
        sendSlotContents(source, 0, source.getSlot(0).getStack());
    }

    @Override
    protected void drawGuiContainerForegroundLayer(final int mouseX, final int mouseY) {
        GlStateManager.disableLighting();
        GlStateManager.enableRescaleNormal();
        fontRenderer.drawString(I18n.translate(StringTable.strings[0x5778 & ~0x7687]), 60, 6, 4210752);
        // The cost line is drawn only for a positive cost. At 40 or more, outside creative mode,
        // the text is swapped for another translated message in the alternate colour. It is hidden
        // when output slot 2 is empty, and recoloured when the holder cannot take the output.
        if (anvilContainer.levelCost > 0) {
            int color = 8453920;
            boolean visible = true;
            String text = I18n.translate(StringTable.strings[0x39fb & ~0x7c82], new Object[]{anvilContainer.levelCost});
            if (anvilContainer.levelCost >= 40 && !game.player.abilities.creativeMode) {
                text = I18n.translate(StringTable.strings[0x11fe & 0x617b]);
                color = 16736352;
            } else if (!anvilContainer.getSlot(2).hasStack()) {
                visible = false;
            } else if (!anvilContainer.getSlot(2).canTakeStack(merchant.holder)) {
                color = 16736352;
            }

            if (visible) {
                // Masking the low two bits of each channel before shifting right by two keeps each
                // colour channel separate and gives each one a quarter of its value. The alpha is
                // forced opaque, which makes a dark shadow of the text colour.
                int shadowColor = -16777216 | (color & 16579836) >> 2 | color & -16777216;
                int textX = xSize - 8 - fontRenderer.getStringWidth(text);
                int textY = 67;
                // With the unicode font, two nested rectangles form a backing box. Otherwise three
                // offset copies in the shadow colour outline the text before the final draw.
                if (fontRenderer.getUnicodeFlag()) {
                    drawRect(textX - 3, textY - 2, xSize - 7, textY + 10, -16777216);
                    drawRect(textX - 2, textY - 1, xSize - 8, textY + 9, -12895429);
                } else {
                    fontRenderer.drawString(text, textX, textY + 1, shadowColor);
                    fontRenderer.drawString(text, textX + 1, textY, shadowColor);
                    fontRenderer.drawString(text, textX + 1, textY + 1, shadowColor);
                }

                fontRenderer.drawString(text, textX, textY, color);
            }
        }

        GlStateManager.disableRescaleNormal();
    }

    @Override
    public void onClosed() {
        super.onClosed();
        Keyboard.enableRepeatEvents(false);
        container.removeListener(this);
    }

    @Override
    public void initGui() {
        super.initGui();
        Keyboard.enableRepeatEvents(true);
        int left = (width - xSize) / 2;
        int top = (height - ySize) / 2;
        nameField = new InputTextField(0, fontRenderer, left + 62, top + 24, 103, 12);
        nameField.setEnabledColor(-1);
        nameField.setDisabledColor(-1);
        nameField.setDrawBackground(false);
        nameField.setMaxStringLength(30);
        // Removing before adding keeps exactly one registration when initGui runs again on the
        // same screen.
        container.removeListener(this);
        container.addListener(this);
    }

    public RenameScreen(final Inventory inventory, final World world) {
        super(new AnvilContainer(inventory, world, GameClient.getInstance().player));
        merchant = inventory;
        anvilContainer = (AnvilContainer) container;
    }

    /**
     * Applies the field text to the container locally, then sends it to the server. When the text
     * equals the name of an input item that has no glint, a string-table entry is sent in place of
     * the typed name.
     */
    private void sendRename() {
        String name = nameField.getText();
        Slot slot = anvilContainer.getSlot(0);
        if (slot != null && slot.hasStack() && !slot.getStack().hasGlint() && name.equals(slot.getStack().getHoverName())) {
            name = StringTable2.strings[0x898 & 0x6030];
        }

        anvilContainer.setItemName(name);
        game.player.connection.send(
                new RawPayload(StringTable.strings[~0x7680 & 0x537b], (new PacketBuffer(Unpooled.buffer())).writeString(name)));
    }

    @Override
    public void sendWindowProperty(final AbstractContainer source, final int property, final int value) {
    }

    @Override
    protected void drawGuiContainerBackgroundLayer(final float partialTicks, final int mouseX, final int mouseY) {
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        game.getTextureManager().bindTexture(anvilTexture);
        int left = (width - xSize) / 2;
        int top = (height - ySize) / 2;
        drawTexturedRect(left, top, 0, 0, xSize, ySize);
        // The field strip uses one of two texture rows, ySize or ySize + 16, depending on whether
        // the input slot holds an item.
        drawTexturedRect(left + 59, top + 20, 0, ySize + (anvilContainer.getSlot(0).hasStack() ? 0 : 16), 110, 16);
        // The overlay is drawn only when at least one input slot is filled and there is no output.
        if ((anvilContainer.getSlot(0).hasStack() || anvilContainer.getSlot(1).hasStack()) && !anvilContainer.getSlot(2).hasStack()) {
            drawTexturedRect(left + 99, top + 45, xSize, 0, 28, 21);
        }

    }

    @Override
    public void sendInventoryContents(AbstractContainer source, ItemInventory inventory) {
    }
}
