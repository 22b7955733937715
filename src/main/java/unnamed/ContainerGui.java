/*
 * Supplies the shared screen for slot-based container GUIs: it centres a panel, maps mouse
 * positions to container slots, and turns presses, drags, releases and key presses into
 * handleMouseClick calls that pass a slot id, a button and a mode number to
 * game.playerController.placeBlock. A press sets up gesture state (clickedSlot, isDragging,
 * draggedSlots, doubleClick, ignoreNextRelease), onClickMoved extends it, and onMouseReleased
 * consumes and resets it, so each gesture relies on that order. drawScreen reads the same state
 * every frame to draw slots, drag previews, the stack under the cursor and a short return
 * animation. It also records hoveredSlot, which the key handlers use afterwards. Subclasses must
 * draw the background layer and may override the foreground layer.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.util.Set;

import org.lwjgl.input.Keyboard;

public abstract class ContainerGui extends BaseScreen {
    public static final ResourceLocation BACKGROUND_TEXTURE = new ResourceLocation(StringTable5.strings[0x3f9 & ~0x1604]);
    /**
     * Slots the cursor has passed over during the current mouse drag; as a set each slot counts
     * once, and its size caps how many slots may join, since the cursor must hold more items than
     * the set has members.
     */
    protected final Set<Slot> draggedSlots;
    public AbstractContainer container;
    protected int guiTop;
    protected int guiLeft;
    /**
     * Panel size used by initGui to centre the GUI and by every inside/outside test.
     */
    protected int xSize = 176;
    protected int ySize = 166;
    protected boolean isDragging;
    /**
     * Touchscreen mode only: the slot pressed first, set on press when it holds a stack and
     * cleared on release.
     */
    private Slot clickedSlot;
    /**
     * Together with returningStack, returnStartTime and the two offsets, drives the animation of a
     * carried stack sliding back to its source slot.
     */
    private Slot returningSlot;
    private Slot hoveredSlot;
    private final EaseOutQuad animation;
    private ItemStack returningStack;
    private long returnStartTime;
    private int returnOffsetX;
    private int returnOffsetY;
    /**
     * Stack in the slot under a shift-press, kept so a following shift double-click can gather
     * matching stacks.
     */
    private ItemStack shiftClickedStack;
    /**
     * True when the touchscreen press used button 1, which makes the previews show half of the
     * stack.
     */
    private boolean rightClickHeld;
    /**
     * With lastClickSlot and lastButton, describes the previous press so the next press can be
     * tested as a double click.
     */
    private long lastClickTime;
    private int clickButton;
    private Slot lastClickSlot;
    /**
     * Touchscreen dwell timer: when the carried stack stays over lastDoubleClickSlot long enough,
     * one item is placed there.
     */
    private long doubleClickTime;
    private Slot lastDoubleClickSlot;
    private boolean doubleClick;
    /**
     * Starts true, so a release arriving before any press on this screen is discarded.
     */
    private boolean ignoreNextRelease;
    /**
     * 0, 1 or 2 for a drag begun with the left, right or pick button; it goes to packDragData and
     * distributeDragStack.
     */
    private int dragMode;
    /**
     * Touchscreen mode: the stack being carried from clickedSlot, which takes priority over the
     * real cursor stack when drawing.
     */
    private ItemStack heldStack;
    private int lastButton;
    /**
     * Items left on the cursor after the planned drag is spread out, worked out by
     * distributeDraggedStack and shown on the cursor.
     */
    private int dragRemainder;

    protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY) {
    }

    protected abstract void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY);

    public ContainerGui(AbstractContainer inventorySlotsIn) {
        this.container = inventorySlotsIn;
        // Set here so the first release is ignored until a press clears the flag.
        this.ignoreNextRelease = true;
        this.animation = new EaseOutQuad();
        this.draggedSlots = Sets.newHashSet();
    }

    @Override
    public boolean allowsPause() {
        return false;
    }

    @Override
    public void initGui() {
        super.initGui();
        // Registers this container as the player's active interaction while the screen is shown.
        game.player.activeInteraction = this.container;
        // Centres the panel; for example, a width of 320 gives guiLeft (320 - 176) / 2 = 72.
        this.guiLeft = (this.width - this.xSize) / 2;
        this.guiTop = (this.height - this.ySize) / 2;
        if (game.context.session.worldState.backgroundBlur.getBoolean()) {
            game.context.session.hudRenderer.startTransition(5.0F);
        }
        // Resetting here makes the opening animation in drawScreen replay every time initGui runs.
        this.animation.reset();
    }

    @Override
    public void updateScreen() {
        super.updateScreen();
        // Ends the interaction when the player is no longer alive.
        if (!game.player.isAlive() || game.player.dead) {
            game.player.resetInteraction();
        }

    }

    @Override
    public void onClosed() {
        if (game.player != null) {
            // Hands back whatever the cursor holds before the screen goes away; the null check
            // also skips stopping the blur transition.
            this.container.returnHeldStack(game.player);
            if (game.context.session.worldState.backgroundBlur.getBoolean()) {
                game.context.session.hudRenderer.stopTransition();
            }
        }

    }

    /**
     * Scans in list order and returns the first slot whose hit box contains the point, so
     * overlapping boxes resolve to the lower index; null means no slot.
     */
    private Slot getSlotAtPosition(int x, int y) {
        for (int i = 0; i < this.container.slots.size(); ++i) {
            Slot slot = this.container.slots.get(i);
            if (this.isMouseOverSlot(slot, x, y)) {
                return slot;
            }
        }

        return null;
    }

    @Override
    protected void onMouseClicked(int mouseX, int mouseY, int mouseButton) {
        super.onMouseClicked(mouseX, mouseY, mouseButton);
        // Mouse buttons are compared with key codes shifted by 100, so a pick binding with code
        // -98 corresponds to button 2.
        boolean pickButton = mouseButton == game.gameOptions.keyPickItem.getKeyCode() + 100;
        Slot slot = this.getSlotAtPosition(mouseX, mouseY);
        long now = GameClient.getSystemTime();
        // A double click needs the same slot (two nulls count as the same), under 250 ms since the
        // last press, and the same button; the values come from the previous press, stored at the
        // end of this method.
        this.doubleClick = this.lastClickSlot == slot && now - this.lastClickTime < 250L && this.lastButton == mouseButton;
        this.ignoreNextRelease = false;
        if (mouseButton == 0 || mouseButton == 1 || pickButton) {
            int left = this.guiLeft;
            int top = this.guiTop;
            // Half-open bounds: with guiLeft 72 and xSize 176, x = 247 is inside and x = 248 is
            // outside.
            boolean outside = mouseX < left || mouseY < top || mouseX >= left + this.xSize || mouseY >= top + this.ySize;
            int slotId = -1;
            if (slot != null) {
                slotId = slot.slotNumber;
            }

            // -999 marks a click outside the GUI
            if (outside) {
                slotId = -999;
            }

            // In touchscreen mode, tapping outside with an empty cursor closes the screen and
            // returns before the click bookkeeping below.
            if (game.gameOptions.touchscreen && outside && game.player.inventory.getCursor() == null) {
                game.setScreen((BaseScreen) null);
                return;
            }

            // -1 means inside the panel but not on a slot, so nothing is sent.
            if (slotId != -1) {
                // Touchscreen presses only record the source slot; the actual move happens in
                // onMouseReleased.
                if (game.gameOptions.touchscreen) {
                    if (slot != null && slot.hasStack()) {
                        this.clickedSlot = slot;
                        this.heldStack = null;
                        this.rightClickHeld = mouseButton == 1;
                    } else {
                        this.clickedSlot = null;
                    }
                } else if (!this.isDragging) {
                    // With an empty cursor the click is sent right away; with an item on the
                    // cursor the press instead starts a drag.
                    if (game.player.inventory.getCursor() == null) {
                        if (mouseButton == game.gameOptions.keyPickItem.getKeyCode() + 100) {
                            this.handleMouseClick(slot, slotId, mouseButton, 3);
                        } else {
                            // 42 and 54 are the LWJGL left and right shift keys; shift is ignored
                            // for clicks outside the panel.
                            boolean shiftDown = slotId != -999 && (Keyboard.isKeyDown(42) || Keyboard.isKeyDown(54));
                            int modifier = 0;
                            if (shiftDown) {
                                // Remembered for the shift double-click handling in
                                // onMouseReleased.
                                this.shiftClickedStack = slot != null && slot.hasStack() ? slot.getStack() : null;
                                modifier = 1;
                            } else if (slotId == -999) {
                                modifier = 4;
                            }

                            this.handleMouseClick(slot, slotId, mouseButton, modifier);
                        }

                        // The press has already sent the click, so the matching release must not
                        // send it again.
                        this.ignoreNextRelease = true;
                    } else {
                        // Starts a drag: onClickMoved adds slots, and onMouseReleased commits them
                        // or cancels.
                        this.isDragging = true;
                        this.clickButton = mouseButton;
                        this.draggedSlots.clear();
                        if (mouseButton == 0) {
                            this.dragMode = 0;
                        } else if (mouseButton == 1) {
                            this.dragMode = 1;
                        } else if (mouseButton == game.gameOptions.keyPickItem.getKeyCode() + 100) {
                            this.dragMode = 2;
                        }
                    }
                }
            }
        }

        // Recorded for every press, including presses outside the panel or with other buttons, so
        // the double-click test always compares with the latest press.
        this.lastClickSlot = slot;
        this.lastClickTime = now;
        this.lastButton = mouseButton;
        // With the mouseHotbar option, buttons above 2 go to the hotbar handler as key codes
        // undoing the +100 encoding; for example, button 3 becomes -97.
        if (mouseButton > 2 && game.context.session.worldState.mouseHotbar.getBoolean()) {
            this.handleHotbarKey(-100 + mouseButton);
        }

    }

    @Override
    protected void onClickMoved(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {
        Slot slot = this.getSlotAtPosition(mouseX, mouseY);
        ItemStack cursor = game.player.inventory.getCursor();
        if (this.clickedSlot != null && game.gameOptions.touchscreen) {
            if (clickedMouseButton == 0 || clickedMouseButton == 1) {
                // The first move away from the source slot takes a copy of its stack as the
                // carried stack.
                if (this.heldStack == null) {
                    if (slot != this.clickedSlot && this.clickedSlot.getStack() != null) {
                        this.heldStack = this.clickedSlot.getStack().copy();
                    }
                } else if (this.heldStack.count > 1 && slot != null && AbstractContainer.canMergeSlot(slot, this.heldStack, false)) {
                    long now = GameClient.getSystemTime();
                    if (this.lastDoubleClickSlot == slot) {
                        // After more than 500 ms on the same slot it sends pick up, place one with
                        // button 1, and put back. Moving doubleClickTime 750 ms ahead means, for
                        // example, that now = 1000 sets 1750, so the next item drops only after
                        // now passes 2250.
                        if (now - this.doubleClickTime > 500L) {
                            this.handleMouseClick(this.clickedSlot, this.clickedSlot.slotNumber, 0, 0);
                            this.handleMouseClick(slot, slot.slotNumber, 1, 0);
                            this.handleMouseClick(this.clickedSlot, this.clickedSlot.slotNumber, 0, 0);
                            this.doubleClickTime = now + 750L;
                            // Only the local copy is decremented, so the count check above stops
                            // once a single item is left.
                            --this.heldStack.count;
                        }
                    } else {
                        this.lastDoubleClickSlot = slot;
                        this.doubleClickTime = now;
                    }
                }
            }
        } else if (this.isDragging && slot != null && cursor != null && cursor.count > this.draggedSlots.size() && AbstractContainer.canMergeSlot(slot, cursor, true) && slot.isItemValid(cursor) && this.container.canDragIntoSlot(slot)) {
            this.draggedSlots.add(slot);
            this.distributeDraggedStack();
        }

    }

    @Override
    protected void onMouseReleased(int mouseX, int mouseY, int state) {
        Slot slot = this.getSlotAtPosition(mouseX, mouseY);
        int x = this.guiLeft;
        int y = this.guiTop;
        boolean outside = mouseX < x || mouseY < y || mouseX >= x + this.xSize || mouseY >= y + this.ySize;
        int slotId = -1;
        if (slot != null) {
            slotId = slot.slotNumber;
        }

        if (outside) {
            slotId = -999;
        }

        // A left-button double click on a slot that isStackAllowed accepts with a null stack; it
        // takes this branch instead of normal release handling.
        if (this.doubleClick && slot != null && state == 0 && this.container.isStackAllowed(null, slot)) {
            if (this.isShiftKeyDown()) {
                // Shift double-click sends a shift click (mode 1) for each takeable, non-empty
                // slot in the same inventory that can merge with the stack remembered at the
                // press.
                if (slot != null && slot.inventory != null && this.shiftClickedStack != null) {
                    for (Slot other : this.container.slots) {
                        if (other != null && other.canTakeStack(game.player) && other.hasStack() && other.inventory == slot.inventory && AbstractContainer.canMergeSlot(other, this.shiftClickedStack, true)) {
                            this.handleMouseClick(other, other.slotNumber, state, 1);
                        }
                    }
                }
            } else {
                this.handleMouseClick(slot, slotId, state, 6);
            }

            this.doubleClick = false;
            // Zeroing the time stops a third quick press from counting as another double click.
            this.lastClickTime = 0L;
        } else {
            // Releasing a different button from the one that started the drag cancels it without
            // sending anything.
            if (this.isDragging && this.clickButton != state) {
                this.isDragging = false;
                this.draggedSlots.clear();
                this.ignoreNextRelease = true;
                return;
            }

            // Swallows the release of a press that already sent its own click.
            if (this.ignoreNextRelease) {
                this.ignoreNextRelease = false;
                return;
            }

            if (this.clickedSlot != null && game.gameOptions.touchscreen) {
                if (state == 0 || state == 1) {
                    // If the pointer never moved off the source, the slot's own stack is used as
                    // the carried stack, not a copy.
                    if (this.heldStack == null && slot != this.clickedSlot) {
                        this.heldStack = this.clickedSlot.getStack();
                    }

                    boolean canMerge = AbstractContainer.canMergeSlot(slot, this.heldStack, false);
                    // Moves the carried stack: pick up from the source with the released button,
                    // then place with button 0. If the cursor is still not empty, the rest goes
                    // back to the source and the return animation starts.
                    if (slotId != -1 && this.heldStack != null && canMerge) {
                        this.handleMouseClick(this.clickedSlot, this.clickedSlot.slotNumber, state, 0);
                        this.handleMouseClick(slot, slotId, 0, 0);
                        if (game.player.inventory.getCursor() != null) {
                            this.handleMouseClick(this.clickedSlot, this.clickedSlot.slotNumber, state, 0);
                            // The offsets are relative to the panel origin, because drawScreen
                            // draws the returning stack after translating by guiLeft and guiTop.
                            this.returnOffsetX = mouseX - x;
                            this.returnOffsetY = mouseY - y;
                            this.returningSlot = this.clickedSlot;
                            this.returningStack = this.heldStack;
                            this.returnStartTime = GameClient.getSystemTime();
                        } else {
                            this.returningStack = null;
                        }
                    } else if (this.heldStack != null) {
                        this.returnOffsetX = mouseX - x;
                        this.returnOffsetY = mouseY - y;
                        this.returningSlot = this.clickedSlot;
                        this.returningStack = this.heldStack;
                        this.returnStartTime = GameClient.getSystemTime();
                    }

                    this.heldStack = null;
                    this.clickedSlot = null;
                }
            } else if (this.isDragging && !this.draggedSlots.isEmpty()) {
                this.handleMouseClick(null, -999, AbstractContainer.packDragData(0, this.dragMode), 5);

                for (Slot dragged : this.draggedSlots) {
                    this.handleMouseClick(dragged, dragged.slotNumber, AbstractContainer.packDragData(1, this.dragMode), 5);
                }

                this.handleMouseClick(null, -999, AbstractContainer.packDragData(2, this.dragMode), 5);
            } else if (game.player.inventory.getCursor() != null) {
                if (state == game.gameOptions.keyPickItem.getKeyCode() + 100) {
                    this.handleMouseClick(slot, slotId, state, 3);
                } else {
                    boolean shiftDown = slotId != -999 && (Keyboard.isKeyDown(42) || Keyboard.isKeyDown(54));
                    if (shiftDown) {
                        this.shiftClickedStack = slot != null && slot.hasStack() ? slot.getStack() : null;
                    }

                    this.handleMouseClick(slot, slotId, state, shiftDown ? 1 : 0);
                }
            }
        }

        // An empty cursor after the release rules out a double click on the next press.
        if (game.player.inventory.getCursor() == null) {
            this.lastClickTime = 0L;
        }

        // Any drag ends on every release that reaches this point.
        this.isDragging = false;
    }

    /**
     * The 16×16 slot box becomes 18×18 because isPointInRegion adds one pixel on each side.
     */
    private boolean isMouseOverSlot(Slot slotIn, int mouseX, int mouseY) {
        return this.isPointInRegion(slotIn.xPos, slotIn.yPos, 16, 16, mouseX, mouseY);
    }

    /**
     * right and bottom are used as width and height, measured from the panel origin. For a slot at
     * xPos 8 with guiLeft 72, mouseX 79 to 96 hits, since relativeX must lie in 7 to 24.
     */
    protected boolean isPointInRegion(int left, int top, int right, int bottom, int mouseX, int mouseY) {
        int originX = this.guiLeft;
        int originY = this.guiTop;
        int relativeX = mouseX - originX;
        int relativeY = mouseY - originY;
        return relativeX >= left - 1 && relativeX < left + right + 1 && relativeY >= top - 1 && relativeY < top + bottom + 1;
    }

    /**
     * A non-null slot's own number replaces slotId, so -999 and other markers only pass through
     * when the slot is null.
     */
    protected void handleMouseClick(Slot slotIn, int slotId, int mouseButton, int modifier) {
        if (slotIn != null) {
            slotId = slotIn.slotNumber;
        }

        // Every action in this screen goes out through this call, together with the container's
        // dragFlags.
        game.playerController.placeBlock(this.container.dragFlags, slotId, mouseButton, modifier, game.player);
    }

    @Override
    protected void onKeyTyped(char typedChar, int keyCode) {
        // Key code 1 is the LWJGL escape key; it and the inventory key end the interaction.
        if (keyCode == 1 || keyCode == game.gameOptions.keyInventory.getKeyCode()) {
            game.player.resetInteraction();
        }

        // Hotbar keys are checked on every key press, before the pick and drop keys.
        this.handleHotbarKey(keyCode);
        if (this.hoveredSlot != null && this.hoveredSlot.hasStack()) {
            if (keyCode == game.gameOptions.keyPickItem.getKeyCode()) {
                this.handleMouseClick(this.hoveredSlot, this.hoveredSlot.slotNumber, 0, 3);
            } else if (keyCode == game.gameOptions.keyDrop.getKeyCode()) {
                // Drop sends button 1 when Ctrl is held and 0 otherwise, with mode 4.
                this.handleMouseClick(this.hoveredSlot, this.hoveredSlot.slotNumber, isCtrlKeyDown() ? 1 : 0, 4);
            }
        }

    }

    /**
     * Only with an empty cursor and a hovered slot: a key matching hotbar binding 0–8 sends that
     * index as the button with mode 2 and returns true.
     */
    protected boolean handleHotbarKey(int keyCode) {
        if (game.player.inventory.getCursor() == null && this.hoveredSlot != null) {
            for (int hotbarIndex = 0; hotbarIndex < 9; ++hotbarIndex) {
                if (keyCode == game.gameOptions.hotbarKeys[hotbarIndex].getKeyCode()) {
                    this.handleMouseClick(this.hoveredSlot, this.hoveredSlot.slotNumber, hotbarIndex, 2);
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.renderBackground();
        super.drawScreen(mouseX, mouseY, partialTicks);
        int left = this.guiLeft;
        int top = this.guiTop;
        if (game.context.session.worldState.showFrames.getBoolean()) {
            FrameRenderer.renderFrame(game, this.width, this.height);
        }

        ClientPrefs prefs = ClientPrefs.instance;
        // The panel grows from the centre: with scale s the translation is w/2 − s·w/2, so a point
        // at w/2 stays put; for example, w = 400 and s = 0.5 give a translation of 100. The
        // width/width and height/height factors cancel out.
        if (prefs.animated.getBoolean()) {
            this.animation.setTarget(prefs.animationSpeed.getInt());
            GlStateManager.translate(this.width / 2.0 - this.animation.easeOut() * this.width / 2.0F, this.height / 2.0 - this.animation.easeOut() * this.height / 2.0F, 0.0);
            GlStateManager.scale(this.animation.easeOut() * this.width / this.width, this.animation.easeOut() * this.height / this.height, 1.0F);
        }

        this.drawGuiContainerBackgroundLayer(partialTicks, mouseX, mouseY);
        GlStateManager.disableLighting();
        GlLighting.disableItemLighting();
        // This push is popped after the returning stack is drawn; the translate below puts slot
        // and cursor drawing in panel coordinates.
        GlStateManager.pushMatrix();
        GlStateManager.disableDepth();
        super.drawScreen(mouseX, mouseY, partialTicks);
        GlLighting.enableItemLighting();
        GlStateManager.enableLighting();
        GlStateManager.translate((float) left, (float) top, 0.0F);
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.disableBlend();
        // Rebuilt every frame, so the key handlers act on the slot found in the last drawn frame.
        this.hoveredSlot = null;
        RenderHelper.multiTexCoord2f(RenderHelper.texture1Enum, 240 / 1.0F, 240 / 1.0F);
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);

        for (int i = 0; i < this.container.slots.size(); ++i) {
            Slot slot = this.container.slots.get(i);
            this.drawSlot(slot);
            // Unlike getSlotAtPosition, the last matching slot in list order wins here, and it
            // must also be hoverable.
            if (this.isMouseOverSlot(slot, mouseX, mouseY) && slot.isHoverable()) {
                this.hoveredSlot = slot;
                GlStateManager.pushMatrix();
                GlStateManager.disableDepth();
                int slotX = slot.xPos;
                int slotY = slot.yPos;
                // Alpha writes are masked off while the hover highlight is drawn.
                GlStateManager.colorMask(true, true, true, false);
                this.drawGradientRect(slotX, slotY, slotX + 16, slotY + 16, -2130706433, -2130706433);
                GlStateManager.colorMask(true, true, true, true);
                GlStateManager.popMatrix();
                GlStateManager.enableDepth();
            }
        }

        GlLighting.disableItemLighting();
        this.drawGuiContainerForegroundLayer(mouseX, mouseY);
        GlLighting.enableItemLighting();
        Inventory inventory = game.player.inventory;
        // A touchscreen carried stack takes priority over the real cursor stack and is drawn 16
        // pixels above the pointer instead of 8.
        ItemStack stack = this.heldStack == null ? inventory.getCursor() : this.heldStack;
        if (stack != null) {
            int offsetX = 8;
            int offsetY = this.heldStack == null ? 8 : 16;
            String progress = null;
            // A right-hold drag shows half rounded up; for a stack of 5 the cursor shows 3 while
            // drawSlot leaves 2 in the source.
            if (this.heldStack != null && this.rightClickHeld) {
                stack = stack.copy();
                stack.count = MathHelper.ceil(stack.count / 2.0F);
            } else if (this.isDragging && this.draggedSlots.size() > 1) {
                stack = stack.copy();
                stack.count = this.dragRemainder;
                if (stack.count == 0) {
                    progress = StringTable2.strings[0x390 & 0x687f] + Formats.RED + StringTable2.strings[0x446a & 0x25b];
                }
            }

            this.drawStackWithText(stack, mouseX - left - offsetX, mouseY - top - offsetY, progress);
        }

        if (this.returningStack != null) {
            // The return slide lasts 100 ms. Once progress reaches 1 the field is cleared, but the
            // final frame is still drawn from the local stack.
            float progress = (GameClient.getSystemTime() - this.returnStartTime) / 100.0F;
            if (progress >= 1.0F) {
                progress = 1.0F;
                this.returningStack = null;
            }

            // Linear slide from the release point to the slot; with returnOffsetX 50, xPos 8 and
            // progress 0.5, drawX is 50 + (int) (−42 × 0.5) = 29.
            int distanceX = this.returningSlot.xPos - this.returnOffsetX;
            int distanceY = this.returningSlot.yPos - this.returnOffsetY;
            int drawX = this.returnOffsetX + (int) (distanceX * progress);
            int drawY = this.returnOffsetY + (int) (distanceY * progress);
            this.drawStackWithText(this.returningStack, drawX, drawY, null);
        }

        GlStateManager.enableBlend();
        GlStateManager.popMatrix();
        // Drawn after popMatrix so the tooltip uses screen coordinates; it is shown only when the
        // cursor is empty.
        if (inventory.getCursor() == null && this.hoveredSlot != null && this.hoveredSlot.hasStack()) {
            this.drawItemTooltip(this.hoveredSlot.getStack(), mouseX, mouseY);
        }

        GlStateManager.enableDepth();
        GlLighting.setupLighting();
    }

    /**
     * Raises z by 32 and uses depth 200 so carried stacks draw above slot items, which use 100;
     * the translation stays within the matrix pushed in drawScreen.
     */
    private void drawStackWithText(ItemStack stack, int x, int y, String altReason) {
        GlStateManager.translate(0.0F, 0.0F, 32.0F);
        this.depth = 200.0F;
        this.scaledRes.animOffset = 200.0F;
        this.scaledRes.renderSafely(stack, x, y);
        // The text moves up 8 pixels for a touchscreen carried stack, matching its larger pointer
        // offset.
        this.scaledRes.renderStackInfoText(this.fontRenderer, stack, x, y - (this.heldStack == null ? 0 : 8), altReason);
        this.depth = 0.0F;
        this.scaledRes.animOffset = 0.0F;
    }

    private void drawSlot(Slot slot) {
        int slotX = slot.xPos;
        int slotY = slot.yPos;
        ItemStack stack = slot.getStack();
        boolean highlight = false;
        // Hides the source slot's item while the whole stack is being carried in touchscreen mode.
        boolean skipItem = slot == this.clickedSlot && this.heldStack != null && !this.rightClickHeld;
        ItemStack cursor = game.player.inventory.getCursor();
        String overlayText = null;
        // The source keeps half rounded down during a right-hold, the counterpart of the cursor's
        // rounded-up half.
        if (slot == this.clickedSlot && this.heldStack != null && this.rightClickHeld && stack != null) {
            stack = stack.copy();
            stack.count /= 2;
        } else if (this.isDragging && this.draggedSlots.contains(slot) && cursor != null) {
            // With only one slot in the drag, the method returns before drawing anything for that
            // slot.
            if (this.draggedSlots.size() == 1) {
                return;
            }

            // Previews the planned count: a copy of the cursor is shared out across the dragged
            // slots, then clamped to the item's maximum and to the slot limit, with red text when
            // a clamp applies.
            if (AbstractContainer.canMergeSlot(slot, cursor, true) && this.container.canDragIntoSlot(slot)) {
                stack = cursor.copy();
                highlight = true;
                AbstractContainer.distributeDragStack(this.draggedSlots, this.dragMode, stack, slot.getStack() == null ? 0 : slot.getStack().count);
                if (stack.count > stack.getMaxStackSize()) {
                    overlayText = Formats.RED + StringTable2.strings[~0x7fef & 0x91c] + stack.getMaxStackSize();
                    stack.count = stack.getMaxStackSize();
                }

                if (stack.count > slot.getItemStackLimit(stack)) {
                    overlayText = Formats.RED + StringTable2.strings[0x5358 & 0x2011] + slot.getItemStackLimit(stack);
                    stack.count = slot.getItemStackLimit(stack);
                }
            } else {
                // A slot that can no longer take the stack leaves the drag, and the remainder is
                // recomputed.
                this.draggedSlots.remove(slot);
                this.distributeDraggedStack();
            }
        }

        // Slot items use depth 100, below the 200 used for carried stacks.
        this.depth = 100.0F;
        this.scaledRes.animOffset = 100.0F;
        // An empty slot with a background sprite draws that sprite instead of an item.
        if (stack == null) {
            String backgroundTexture = slot.getSlotTexture();
            if (backgroundTexture != null) {
                BakedModel model = game.getRenderer().getAtlasSprite(backgroundTexture);
                GlStateManager.pushMatrix();
                game.getTextureManager().bindTexture(TextureAtlas.LOCATION);
                this.drawBoundsQuad(slotX, slotY, model, 16, 16);
                GlStateManager.popMatrix();
                skipItem = true;
            }
        }

        if (!skipItem) {
            if (highlight) {
                drawRect(slotX, slotY, slotX + 16, slotY + 16, -2130706433);
            }

            GlStateManager.enableDepth();
            this.scaledRes.renderSafely(stack, slotX, slotY);
            this.scaledRes.renderStackInfoText(this.fontRenderer, stack, slotX, slotY, overlayText);
        }

        this.scaledRes.animOffset = 0.0F;
        this.depth = 0.0F;
    }

    /**
     * Recomputes dragRemainder as the cursor count minus what each dragged slot gains after the
     * same clamps drawSlot applies; it does nothing unless a drag is active and the cursor holds a
     * stack.
     */
    private void distributeDraggedStack() {
        ItemStack cursor = game.player.inventory.getCursor();
        if (cursor != null && this.isDragging) {
            this.dragRemainder = cursor.count;

            for (Slot slot : this.draggedSlots) {
                ItemStack stack = cursor.copy();
                int existing = slot.getStack() == null ? 0 : slot.getStack().count;
                AbstractContainer.distributeDragStack(this.draggedSlots, this.dragMode, stack, existing);
                if (stack.count > stack.getMaxStackSize()) {
                    stack.count = stack.getMaxStackSize();
                }

                if (stack.count > slot.getItemStackLimit(stack)) {
                    stack.count = slot.getItemStackLimit(stack);
                }

                // Only the gain counts; for example, a slot holding 1 whose planned count clamps
                // to 4 uses up 3 items.
                this.dragRemainder -= stack.count - existing;
            }

        }
    }
}
