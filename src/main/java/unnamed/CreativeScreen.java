/*
 * Runs the creative-mode inventory screen: tabs around a CreativeContainer, a searchable item
 * grid, a scrollbar and, on the MISC tab, the player's own inventory with a bin slot. selectTab is
 * the hub: it refills the container's items from the tab, swaps in wrapped player-inventory slots
 * on MISC and restores the old slots afterwards, shows the search field on the WEARABLE tab and
 * resets scrolling. Mouse wheel, scrollbar dragging and search typing all end in
 * CreativeContainer.scrollTo, which copies the visible rows into the static creativeInventory.
 * Clicks on creative slots are resolved here, and changes to player slots go out through
 * sendBlockEvent or the player's defaultInteraction.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class CreativeScreen extends GuiContainer
{
    private static final ResourceLocation backgroundTexture = new ResourceLocation(CreativeStrings.strings[0xbd7 & 0x47c7]);
    /**
     * Static 45-slot inventory shared by every creative screen. Its slots show the visible window,
     * and slot 0 also backs the MISC tab's bin.
     */
    static final BasicContainer creativeInventory = new BasicContainer(CreativeStrings.strings[~0x7c37 & 0x4bdc], true, 45);
    /**
     * Static, so the chosen tab survives closing and reopening the screen; initGui selects it
     * again.
     */
    private static int selectedTab = CreativeTab.NONE.getId();
    /**
     * Scroll position from 0 at the top to 1 at the bottom, passed to CreativeContainer.scrollTo.
     */
    private float scrollProgress;
    private boolean isDraggingScroll;
    private SlotClickListener searchListener;
    private InputTextField searchField;
    /**
     * The container's own slot list, kept while the MISC tab's wrapped slots replace it; null on
     * other tabs.
     */
    private List<Slot> savedSlots;
    private Slot trashSlot;
    /**
     * Set by any slot click, so that the next key typed on the search tab starts a new query.
     */
    private boolean pendingSearchReset;
    /**
     * Mouse state from the previous frame, used to detect the frame on which the button is first
     * pressed.
     */
    private boolean mouseWasDown;

    private boolean canScroll()
    {
        // Scrolling needs more than 45 items and an allowed tab other than MISC, whose slots are
        // fixed.
        return selectedTab != CreativeTab.MISC.getId() && CreativeTab.VALUES[selectedTab].isAllowed() && ((CreativeContainer)container).hasScrollbar();
    }

    /**
     * Rebuilds the search list from scratch each time, so earlier filters never narrow later ones.
     */
    private void updateSearchFilter()
    {
        CreativeContainer creativeContainer = (CreativeContainer)container;
        creativeContainer.items.clear();

        // Only items that return a tab from getMaterial are listed.
        for (Item item : Item.registryById)
        {
            if (item != null && item.getMaterial() != null)
            {
                item.addCreativeItems(item, (CreativeTab)null, creativeContainer.items);
            }
        }

        // Each enchantment with a target adds its enchanted books to the list.
        for (Enchantment enchantment : Enchantment.allEnchantments)
        {
            if (enchantment != null && enchantment.target != null)
            {
                Items.ENCHANTED_BOOK.addEnchantmentsToList(enchantment, creativeContainer.items);
            }
        }

        Iterator iterator = creativeContainer.items.iterator();
        // Lower-casing both the query and the tooltip lines makes the match case-insensitive.
        String query = searchField.getText().toLowerCase();

        // keep only the stacks with a tooltip line containing the query
        while (iterator.hasNext())
        {
            ItemStack stack = (ItemStack)iterator.next();
            boolean matches = false;
            Iterator lines = stack.getTooltipLines(game.player, game.gameOptions.advancedTooltips).iterator();

            // Scans lines until one contains the query. If none do, the stack is removed. An empty
            // query matches any line, so it drops only stacks with no tooltip lines.
            while (true)
            {
                if (lines.hasNext())
                {
                    String line = (String)lines.next();

                    if (!Formats.stripFormatting(line).toLowerCase().contains(query))
                    {
                        continue;
                    }

                    matches = true;
                }

                if (!matches)
                {
                    iterator.remove();
                }

                break;
            }
        }

        // The list has changed length, so the view returns to the top rather than keeping a stale
        // offset.
        scrollProgress = 0.0F;
        creativeContainer.scrollTo(0.0F);
    }

    public CreativeScreen(EntityPlayer player)
    {
        super(new CreativeContainer(player));
        // Makes the creative container the player's active one while the screen is open.
        player.activeInteraction = container;
        dirty = true;
        ySize = 136;
        xSize = 195;
    }

    @Override
    public void updateScreen()
    {
        // Leaving creative mode swaps to the ordinary inventory screen.
        if (!game.playerController.isCreative())
        {
            game.setScreen(new GuiInventory(game.player));
        }

        updateLayout();
    }

    @Override
    protected void onButtonClick(GuiButton button)
    {
        if (button.buttonId == 0)
        {
            game.setScreen(new WorldMapScreen(this, game.player.getStats()));
        }

        if (button.buttonId == 1)
        {
            game.setScreen(new TabbedMenuScreen(this, game.player.getStats()));
        }
    }

    /**
     * previousTab decides whether the MISC slot list has to be restored. initGui sets selectedTab
     * to -1 first, so a fresh screen never restores.
     */
    private void selectTab(CreativeTab tab)
    {
        int previousTab = selectedTab;
        selectedTab = tab.getId();
        CreativeContainer creativeContainer = (CreativeContainer)container;
        // Drag state refers to slots of the old layout, so it is dropped.
        draggedSlots.clear();
        creativeContainer.items.clear();
        tab.addItems(creativeContainer.items);

        if (tab == CreativeTab.MISC)
        {
            AbstractContainer inventoryContainer = game.player.defaultInteraction;

            // Saving only when nothing is saved yet keeps the original list if MISC is selected
            // twice, instead of overwriting it with wrapped slots.
            if (savedSlots == null)
            {
                savedSlots = creativeContainer.slots;
            }

            // A new list, so the saved one stays intact. The wrapped slots take their positions
            // from the player's container.
            creativeContainer.slots = Lists.newArrayList();

            for (int index = 0; index < inventoryContainer.slots.size(); ++index)
            {
                Slot slot = new WrappedSlot((Slot)inventoryContainer.slots.get(index), index);
                creativeContainer.slots.add(slot);
                int offset;
                int column;

                // Indices 5 to 8 form a 2 by 2 block: offset 0 at (9, 6), 1 at (9, 33), 2 at (63,
                // 6), 3 at (63, 33).
                if (index >= 5 && index < 9)
                {
                    // armor slots
                    offset = index - 5;
                    column = offset / 2;
                    int row = offset % 2;
                    slot.xPos = 9 + column * 54;
                    slot.yPos = 6 + row * 27;
                }
                else if (index >= 0 && index < 5)
                {
                    // crafting slots are moved off screen
                    slot.yPos = -2000;
                    slot.xPos = -2000;
                }
                else if (index < inventoryContainer.slots.size())
                {
                    // Indices 9 to 44 fill rows of nine. For example, index 20 gives offset 11,
                    // column 2, row 1, so (45, 72). Index 36 and above lands on the bottom row at
                    // y 112.
                    offset = index - 9;
                    column = offset % 9;
                    int row = offset / 9;
                    slot.xPos = 9 + column * 18;

                    if (index >= 36)
                    {
                        slot.yPos = 112;
                    }
                    else
                    {
                        slot.yPos = 54 + row * 18;
                    }
                }
            }

            // The bin is appended after all wrapped slots; handleMouseClick recognises it by
            // identity.
            trashSlot = new Slot(creativeInventory, 0, 173, 112);
            creativeContainer.slots.add(trashSlot);
        }
        else if (previousTab == CreativeTab.MISC.getId())
        {
            // Leaving MISC puts the original creative slots back and clears the saved copy.
            creativeContainer.slots = savedSlots;
            savedSlots = null;
        }

        if (searchField != null)
        {
            // The WEARABLE tab is the search tab: the field is shown, locked in focus, reset and
            // applied at once.
            if (tab == CreativeTab.WEARABLE)
            {
                searchField.setVisible(true);
                searchField.setCanLoseFocus(false);
                searchField.setFocused(true);
                searchField.setText(SearchStrings.strings[0x1039 & 0xa50]);
                updateSearchFilter();
            }
            else
            {
                searchField.setVisible(false);
                searchField.setCanLoseFocus(true);
                searchField.setFocused(false);
            }
        }

        // Every tab change starts at the top of the list.
        scrollProgress = 0.0F;
        creativeContainer.scrollTo(0.0F);
    }

    @Override
    protected void updateLayout()
    {
        int previousLeft = guiLeft;
        super.updateLayout();

        // super.updateLayout can move guiLeft; the search field is kept 82 pixels in from the new
        // left edge.
        if (searchField != null && guiLeft != previousLeft)
        {
            searchField.xPosition = guiLeft + 82;
        }
    }

    public int getSelectedTab()
    {
        return selectedTab;
    }

    @Override
    public void handleMouseInput()
    {
        super.handleMouseInput();
        int wheel = Mouse.getEventDWheel();

        if (wheel != 0 && canScroll())
        {
            // Hidden rows counted from the list size. Each wheel notch is reduced to 1 or -1 and
            // moves the position by 1/rows. For example, 90 items give 10 - 5 = 5 rows, so each
            // notch moves 0.2.
            int rows = ((CreativeContainer)container).items.size() / 9 - 5;

            if (wheel > 0)
            {
                wheel = 1;
            }

            if (wheel < 0)
            {
                wheel = -1;
            }

            // Wheel up is positive and moves toward the top, so it is subtracted.
            scrollProgress = (float)((double)scrollProgress - (double)wheel / (double)rows);
            scrollProgress = MathHelper.clamp(scrollProgress, 0.0F, 1.0F);
            ((CreativeContainer)container).scrollTo(scrollProgress);
        }
    }

    @Override
    protected void onMouseClicked(int mouseX, int mouseY, int button)
    {
        if (button == 0)
        {
            int relX = mouseX - guiLeft;
            int relY = mouseY - guiTop;
            CreativeTab[] tabs = CreativeTab.VALUES;
            int count = tabs.length;

            for (int index = 0; index < count; ++index)
            {
                CreativeTab tab = tabs[index];

                // A left press on a tab is consumed here so slots under it don't react. The tab is
                // chosen on release.
                if (isMouseOverTab(tab, relX, relY))
                {
                    return;
                }
            }
        }

        super.onMouseClicked(mouseX, mouseY, button);
    }

    @Override
    protected void onMouseReleased(int mouseX, int mouseY, int button)
    {
        if (button == 0)
        {
            int relX = mouseX - guiLeft;
            int relY = mouseY - guiTop;
            CreativeTab[] tabs = CreativeTab.VALUES;
            int count = tabs.length;

            for (int index = 0; index < count; ++index)
            {
                CreativeTab tab = tabs[index];

                // The tab switches on release, and super never sees that release.
                if (isMouseOverTab(tab, relX, relY))
                {
                    selectTab(tab);
                    return;
                }
            }
        }

        super.onMouseReleased(mouseX, mouseY, button);
    }

    @Override
    public void initGui()
    {
        if (game.playerController.isCreative())
        {
            super.initGui();
            buttons.clear();
            // Key repeat lets held keys repeat in the search field; onClosed turns it off again.
            Keyboard.enableRepeatEvents(true);
            searchField = new InputTextField(0, fontRenderer, guiLeft + 82, guiTop + 6, 89, fontRenderer.fontHeight);
            searchField.setMaxStringLength(15);
            searchField.setDrawBackground(false);
            searchField.setVisible(false);
            searchField.setEnabledColor(16777215);
            // Clearing selectedTab makes selectTab treat the stored tab as newly chosen and lay
            // out its slots.
            int previousTab = selectedTab;
            selectedTab = -1;
            selectTab(CreativeTab.VALUES[previousTab]);
            // The listener is attached to the player's default container and removed again in
            // onClosed.
            searchListener = new SlotClickListener(game);
            game.player.defaultInteraction.addListener(searchListener);
        }
        else
        {
            game.setScreen(new GuiInventory(game.player));
        }
    }

    @Override
    protected void onKeyTyped(char typedChar, int keyCode)
    {
        if (selectedTab != CreativeTab.WEARABLE.getId())
        {
            // Outside the search tab, holding the chat key jumps to the search tab instead of
            // handling the key.
            if (GameOptions.isKeyDown(game.gameOptions.keyChat))
            {
                selectTab(CreativeTab.WEARABLE);
            }
            else
            {
                super.onKeyTyped(typedChar, keyCode);
            }
        }
        else
        {
            // After a slot click the old query is cleared before this key is applied.
            if (pendingSearchReset)
            {
                pendingSearchReset = false;
                searchField.setText(SearchStrings.strings[~0x28c7 & 0x813]);
            }

            // Hotbar number keys are tried first. A key that changes the text refilters; anything
            // else goes to the default handling.
            if (!handleHotbarKey(keyCode))
            {
                if (searchField.textboxKeyTyped(typedChar, keyCode))
                {
                    updateSearchFilter();
                }
                else
                {
                    super.onKeyTyped(typedChar, keyCode);
                }
            }
        }
    }

    @Override
    public void onClosed()
    {
        super.onClosed();

        // The listener is removed only while the player and its inventory exist.
        if (game.player != null && game.player.inventory != null)
        {
            game.player.defaultInteraction.removeListener(searchListener);
        }

        Keyboard.enableRepeatEvents(false);
    }

    @Override
    protected void handleMouseClick(Slot slot, int slotId, int mouseButton, int clickType)
    {
        // Any click arms the search reset, so the next key typed starts a fresh query.
        pendingSearchReset = true;
        boolean shiftClick = clickType == 1;
        // a plain click outside the window becomes a drop (type 4)
        clickType = slotId == -999 && clickType == 0 ? 4 : clickType;
        ItemStack stack;

        // A click outside any slot, on a tab other than MISC, and not part of a drag, throws out
        // the cursor stack.
        if (slot == null && selectedTab != CreativeTab.MISC.getId() && clickType != 5)
        {
            Inventory inventory = game.player.inventory;

            if (inventory.getCursor() != null)
            {
                // A left click drops the whole cursor stack and clears the cursor.
                if (mouseButton == 0)
                {
                    game.player.dropItem(inventory.getCursor(), true);
                    game.playerController.sendItemUsed(inventory.getCursor());
                    inventory.setCursor(null);
                }

                if (mouseButton == 1)
                {
                    // A right click splits one item off and drops it. For example, a cursor of 3
                    // drops 1 and keeps 2; the cursor empties once it reaches 0.
                    stack = inventory.getCursor().split(1);
                    game.player.dropItem(stack, true);
                    game.playerController.sendItemUsed(stack);

                    if (inventory.getCursor().count == 0)
                    {
                        inventory.setCursor(null);
                    }
                }
            }
        }
        else if (slot == trashSlot && shiftClick)
        {
            // shift-clicking the bin clears every inventory slot
            for (int index = 0; index < game.player.defaultInteraction.getStacks().size(); ++index)
            {
                // A shift-click on the bin sends an empty stack for every index of the player's
                // container, clearing them all.
                game.playerController.sendBlockEvent(null, index);
            }
        }
        else
        {
            if (selectedTab == CreativeTab.MISC.getId())
            {
                // A plain click on the bin deletes the cursor stack.
                if (slot == trashSlot)
                {
                    game.player.inventory.setCursor(null);
                }
                else if (clickType == 4 && slot != null && slot.hasStack())
                {
                    // A drop from a slot takes 1 for the left button; otherwise it takes a full
                    // stack's worth, which decrStackSize limits to what the slot holds.
                    stack = slot.decrStackSize(mouseButton == 0 ? 1 : slot.getStack().getMaxStackSize());
                    game.player.dropItem(stack, true);
                    game.playerController.sendItemUsed(stack);
                }
                else if (clickType == 4 && game.player.inventory.getCursor() != null)
                {
                    game.player.dropItem(game.player.inventory.getCursor(), true);
                    game.playerController.sendItemUsed(game.player.inventory.getCursor());
                    game.player.inventory.setCursor(null);
                }
                else
                {
                    // Everything else on MISC is a normal click on the player's container,
                    // addressed by the wrapped slot's real slot number. The change is then
                    // synchronised.
                    game.player.defaultInteraction.slotClick(slot == null ? slotId : ((WrappedSlot)slot).wrappedSlot.slotNumber, mouseButton, clickType, game.player);
                    game.player.defaultInteraction.detectAndSendChanges();
                }
            }
            else if (clickType != 5 && slot.inventory == creativeInventory)
            {
                // Clicks on the creative grid never take from the grid; they make new copies.
                Inventory inventory = game.player.inventory;
                stack = inventory.getCursor();
                ItemStack slotStack = slot.getStack();

                // Type 2 is a hotbar key: mouseButton holds the hotbar index 0 to 8, and that slot
                // gets a full stack.
                if (clickType == 2)
                {
                    if (slotStack != null && mouseButton >= 0 && mouseButton < 9)
                    {
                        slotStack = slotStack.copy();
                        slotStack.count = slotStack.getMaxStackSize();
                        game.player.inventory.setInventorySlotContents(mouseButton, slotStack);
                        game.player.defaultInteraction.detectAndSendChanges();
                    }
                }
                else if (clickType == 3)
                {
                    // Type 3 puts a full stack on the cursor, but only while the cursor is empty.
                    if (inventory.getCursor() == null && slot.hasStack())
                    {
                        slotStack = slot.getStack().copy();
                        slotStack.count = slotStack.getMaxStackSize();
                        inventory.setCursor(slotStack);
                    }
                }
                else if (clickType == 4)
                {
                    if (slotStack != null)
                    {
                        slotStack = slotStack.copy();
                        // A drop from the grid throws 1 for the left button and a full stack
                        // otherwise.
                        slotStack.count = mouseButton == 0 ? 1 : slotStack.getMaxStackSize();
                        game.player.dropItem(slotStack, true);
                        game.playerController.sendItemUsed(slotStack);
                    }
                }
                else if (stack != null && slotStack != null && stack.sameItemAndDamage(slotStack))
                {
                    // When the cursor holds the same item, a left click adds one (a shift-click
                    // fills it) up to the maximum, and a right click removes one, clearing the
                    // cursor at 1.
                    if (mouseButton == 0)
                    {
                        if (shiftClick)
                        {
                            stack.count = stack.getMaxStackSize();
                        }
                        else if (stack.count < stack.getMaxStackSize())
                        {
                            ++stack.count;
                        }
                    }
                    else if (stack.count <= 1)
                    {
                        inventory.setCursor(null);
                    }
                    else
                    {
                        --stack.count;
                    }
                }
                else if (slotStack != null && stack == null)
                {
                    // An empty cursor takes a copy of 1 from the slot, or a full stack with shift.
                    inventory.setCursor(ItemStack.copyOf(slotStack));
                    stack = inventory.getCursor();

                    if (shiftClick)
                    {
                        stack.count = stack.getMaxStackSize();
                    }
                }
                else
                {
                    // Any other click, such as a different item on the cursor, deletes the cursor
                    // stack.
                    inventory.setCursor(null);
                }
            }
            else
            {
                // Player-row clicks and drags go through the container, then the result is sent to
                // the server's hotbar.
                container.slotClick(slot == null ? slotId : slot.slotNumber, mouseButton, clickType, game.player);

                if (AbstractContainer.getDragMode(mouseButton) == 2)
                {
                    for (int index = 0; index < 9; ++index)
                    {
                        // Drag mode 2 may touch every hotbar slot. Container slots 45 to 53 map to
                        // the player's container slots 36 to 44.
                        game.playerController.sendBlockEvent(container.getSlot(45 + index).getStack(), 36 + index);
                    }
                }
                else if (slot != null)
                {
                    ItemStack slotContents = container.getSlot(slot.slotNumber).getStack();
                    // Shifts by slots.size() - 9 and adds 36. For example, with 54 slots, slot 45
                    // becomes 45 - 54 + 9 + 36 = 36.
                    game.playerController.sendBlockEvent(slotContents, slot.slotNumber - container.slots.size() + 9 + 36);
                }
            }
        }
    }

    @Override
    protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY)
    {
        CreativeTab tab = CreativeTab.VALUES[selectedTab];

        // Tabs that aren't visible get no title.
        if (tab.isVisible())
        {
            GlStateManager.disableLighting();
            fontRenderer.drawString(I18n.translate(tab.getLabel()), 8, 6, 4210752);
        }
    }

    protected boolean isMouseOverTab(CreativeTab tab, int x, int y)
    {
        // Tab hit boxes are 28 by 32. Column c starts at 28c + c, leaving a 1-pixel gap for
        // columns 1 to 4; column 3 spans 87 to 115. Column 5 is pinned to the right edge.
        int column = tab.getGroup();
        int left = 28 * column;
        int top = 0;

        if (column == 5)
        {
            left = xSize - 28 + 2;
        }
        else if (column > 0)
        {
            left += column;
        }

        // Basic tabs sit above the window at -32; the others sit below it at ySize.
        if (tab.isBasic())
        {
            top -= 32;
        }
        else
        {
            top += ySize;
        }

        return x >= left && x <= left + 28 && y >= top && y <= top + 32;
    }

    protected boolean renderTabTooltip(CreativeTab tab, int mouseX, int mouseY)
    {
        int column = tab.getGroup();
        int left = 28 * column;
        int top = 0;

        if (column == 5)
        {
            left = xSize - 28 + 2;
        }
        else if (column > 0)
        {
            left += column;
        }

        if (tab.isBasic())
        {
            top -= 32;
        }
        else
        {
            top += ySize;
        }

        // The tooltip area is the tab's box inset by 3 pixels; the return value tells drawScreen
        // to stop after the first match.
        if (isPointInRegion(left + 3, top + 3, 23, 27, mouseX, mouseY))
        {
            drawTooltip(I18n.translate(tab.getLabel()), mouseX, mouseY);
            return true;
        }
        else
        {
            return false;
        }
    }

    @Override
    protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY)
    {
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        GlLighting.enableItemLighting();
        CreativeTab currentTab = CreativeTab.VALUES[selectedTab];
        CreativeTab[] tabs = CreativeTab.VALUES;
        int count = tabs.length;

        // Unselected tabs are drawn before the window so it covers their lower edge; the selected
        // one is drawn after it, on top.
        for (int index = 0; index < count; ++index)
        {
            CreativeTab tab = tabs[index];
            game.getTextureManager().bindTexture(backgroundTexture);

            if (tab.getId() != selectedTab)
            {
                drawTab(tab);
            }
        }

        // The window background is chosen per tab by appending the tab's display name to a base
        // path.
        game.getTextureManager().bindTexture(new ResourceLocation(CreativeStrings.strings[0x3c7 & ~0x6c31] + currentTab.getDisplayName()));
        drawTexturedRect(guiLeft, guiTop, 0, 0, xSize, ySize);
        searchField.drawTextBox();
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        int scrollX = guiLeft + 175;
        int scrollTop = guiTop + 18;
        int scrollBottom = scrollTop + 112;
        game.getTextureManager().bindTexture(backgroundTexture);

        if (currentTab.isAllowed())
        {
            // The knob has 112 - 17 = 95 pixels of travel. The texture is offset 12 to the right
            // when scrolling isn't possible.
            drawTexturedRect(scrollX, scrollTop + (int)((scrollBottom - scrollTop - 17) * scrollProgress), 232 + (canScroll() ? 0 : 12), 0, 12, 15);
        }

        drawTab(currentTab);

        if (currentTab == CreativeTab.MISC)
        {
            // MISC shows the player model, turned to follow the mouse.
            GuiInventory.drawEntity(guiLeft + 43, guiTop + 45, 20, (float)(guiLeft + 43 - mouseX), (float)(guiTop + 45 - 30 - mouseY), game.player);
        }
    }

    protected void drawTab(CreativeTab tab)
    {
        // The texture column comes from the tab's group; the row is shifted 32 down when selected
        // and a further 64 for bottom tabs.
        boolean selected = tab.getId() == selectedTab;
        boolean topRow = tab.isBasic();
        int column = tab.getGroup();
        int u = column * 28;
        byte v = 0;
        int x = guiLeft + 28 * column;
        int y = guiTop;
        byte height = 32;

        if (selected)
        {
            v += 32;
        }

        // Column 5 is pinned to the window's right edge; other columns after the first gain 1
        // pixel each.
        if (column == 5)
        {
            x = guiLeft + xSize - 28;
        }
        else if (column > 0)
        {
            x += column;
        }

        int drawY;

        // Top tabs sit 28 above the window; bottom tabs start 4 pixels above its bottom edge so
        // they overlap it.
        if (topRow)
        {
            y -= 28;
            drawY = y;
        }
        else
        {
            v += 64;
            y += ySize - 4;
            drawY = y;
        }

        GlStateManager.enableBlend();
        drawTexturedRect(x, drawY, u, v, 28, height);
        // Raising depth and animOffset to 100 keeps the icon in front of the tab; both go back to
        // 0 afterwards.
        depth = 100.0F;
        scaledRes.animOffset = 100.0F;
        x += 6;
        // The icon is placed 6 in and 9 down on top tabs, or 7 down on bottom ones.
        y += 8 + (topRow ? 1 : -1);
        GlStateManager.enableRescaleNormal();
        GlStateManager.enableColorMaterial();
        ItemStack icon = tab.getStack();
        scaledRes.renderSafely(icon, x, y);
        scaledRes.renderStackInfo(fontRenderer, icon, x, y);
        GlStateManager.enableBlend();
        scaledRes.animOffset = 0.0F;
        depth = 0.0F;
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        boolean mouseDown = Mouse.isButtonDown(0);
        int left = guiLeft;
        int top = guiTop;
        int scrollLeft = left + 175;
        int scrollTop = top + 18;
        int scrollRight = scrollLeft + 14;
        int scrollBottom = scrollTop + 112;

        // Dragging starts only on the frame the button goes down inside the 14 by 112 track, and
        // only if scrolling is possible.
        if (!mouseWasDown && mouseDown && mouseX >= scrollLeft && mouseY >= scrollTop && mouseX < scrollRight && mouseY < scrollBottom)
        {
            isDraggingScroll = canScroll();
        }

        if (!mouseDown)
        {
            isDraggingScroll = false;
        }

        mouseWasDown = mouseDown;

        if (isDraggingScroll)
        {
            // Centres the 15-pixel knob on the mouse. For example, mouseY at scrollTop + 56 gives
            // (56 - 7.5) / 97 = 0.5.
            scrollProgress = ((float)mouseY - (float)scrollTop - 7.5F) / ((float)(scrollBottom - scrollTop) - 15.0F);
            scrollProgress = MathHelper.clamp(scrollProgress, 0.0F, 1.0F);
            ((CreativeContainer)container).scrollTo(scrollProgress);
        }

        super.drawScreen(mouseX, mouseY, partialTicks);
        CreativeTab[] tabs = CreativeTab.VALUES;
        int count = tabs.length;

        for (int index = 0; index < count; ++index)
        {
            CreativeTab tab = tabs[index];

            // Only the first tab under the mouse draws a tooltip.
            if (renderTabTooltip(tab, mouseX, mouseY))
            {
                break;
            }
        }

        // The bin tooltip shows only on MISC, where the bin is laid out.
        if (trashSlot != null && selectedTab == CreativeTab.MISC.getId() && isPointInRegion(trashSlot.xPos, trashSlot.yPos, 16, 16, mouseX, mouseY))
        {
            drawTooltip(I18n.translate(CreativeStrings.strings[0xbc5 & ~0x5c30]), mouseX, mouseY);
        }

        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.enableBlend();
    }

    @Override
    protected void drawItemTooltip(ItemStack stack, int x, int y)
    {
        // On the search tab, tooltips also name the item's creative tab.
        if (selectedTab == CreativeTab.WEARABLE.getId())
        {
            List lines = stack.getTooltipLines(game.player, game.gameOptions.advancedTooltips);
            CreativeTab tab = stack.getItem().getMaterial();

            // Enchanted books have no tab of their own; a book with exactly one enchantment
            // borrows the first tab whose type matches the enchantment's target.
            if (tab == null && stack.getItem() == Items.ENCHANTED_BOOK)
            {
                Map enchantments = EnchantmentHelper.getEnchantments(stack);

                if (enchantments.size() == 1)
                {
                    Enchantment enchantment = Enchantment.getById(((Integer)enchantments.keySet().iterator().next()).intValue());
                    CreativeTab[] tabs = CreativeTab.VALUES;
                    int count = tabs.length;

                    for (int index = 0; index < count; ++index)
                    {
                        CreativeTab candidate = tabs[index];

                        if (candidate.matchesType(enchantment.target))
                        {
                            tab = candidate;
                            break;
                        }
                    }
                }
            }

            if (tab != null)
            {
                // The tab name goes in as the second line, under the item name.
                lines.add(1, SearchStrings.strings[0x5470 & 0x298] + Formats.BLUE + Formats.ITALIC + I18n.translate(tab.getLabel()));
            }

            // The first line is coloured by rarity and the rest grey, since the lines come back
            // unstyled here.
            for (int lineIndex = 0; lineIndex < lines.size(); ++lineIndex)
            {
                if (lineIndex == 0)
                {
                    lines.set(lineIndex, stack.getRarity().color + (String)lines.get(lineIndex));
                }
                else
                {
                    lines.set(lineIndex, Formats.GRAY + (String)lines.get(lineIndex));
                }
            }

            drawTooltipLines(lines, x, y);
        }
        else
        {
            super.drawItemTooltip(stack, x, y);
        }
    }
}
