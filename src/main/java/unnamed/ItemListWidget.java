/*
 * Scrollable list that draws each layer of the owning ItemListScreen's list as a row with an item
 * icon, a name and a count. Rows appear in reverse list order, so row 0 is the last layer. A click
 * stores the row in selectedIndex and asks the owner to refresh its buttons. Row count and
 * contents are read from the owner on every call, so layers the owner removes disappear at once.
 */
package unnamed;

class ItemListWidget extends ScrollableList
{
    /**
     * A row index, not a list index; -1 means no row is selected.
     */
    public int selectedIndex = -1;
    final ItemListScreen owner;

    public ItemListWidget(ItemListScreen stringOwner)
    {
        super(stringOwner.game, stringOwner.width, stringOwner.height, 43, stringOwner.height - 60, 24);
        this.owner = stringOwner;
    }

    @Override
    protected int getScrollbarX()
    {
        return this.width - 70;
    }

    @Override
    protected int getItemCount()
    {
        return this.owner.list.getLayers().size();
    }

    @Override
    protected boolean isRowSelected(int index)
    {
        return index == this.selectedIndex;
    }

    @Override
    protected void elementClicked(int index, boolean doubleClick, int mouseX, int mouseY)
    {
        this.selectedIndex = index;
        this.owner.updateButtons();
    }

    @Override
    protected void updateLayout()
    {
    }

    @Override
    protected void drawSlot(int slotIndex, int x, int y, int slotWidth, int slotHeight, int partialTicks)
    {
        // Row 0 maps to the last layer: with 4 layers, row 0 reads layer 3 and row 3 reads layer
        // 0.
        StackView listitemlayer = (StackView)this.owner.list.getLayers().get(this.owner.list.getLayers().size() - slotIndex - 1);
        BlockState2 iblockstate = listitemlayer.getStack();
        Block block = iblockstate.getBlock();
        Item item = Item.fromKey(block);
        // Air, and any block with no item, gets no stack, and its text falls back to a fixed
        // string.
        ItemStack itemstack = block != Blocks.AIR && item != null ? new ItemStack(item, 1, block.getCheckedValue(iblockstate)) : null;
        String s = itemstack == null ? CommonStrings.strings[0x106B & 0x23D] : item.getItemDescription(itemstack);

        // Fluid blocks have no item of their own; show their bucket instead
        if (item == null)
        {
            if (block != Blocks.WATER && block != Blocks.FLOWING_WATER)
            {
                if (block == Blocks.LAVA || block == Blocks.FLOWING_LAVA)
                {
                    item = Items.LAVA_BUCKET;
                }
            }
            else
            {
                item = Items.WATER_BUCKET;
            }

            // Only water and lava get a bucket. Other blocks without an item keep the null stack
            // and the fixed text.
            if (item != null)
            {
                itemstack = new ItemStack(item, 1, block.getCheckedValue(iblockstate));
                s = block.getLocalizedName();
            }
        }

        this.drawItemIcon(x, y, itemstack);
        this.owner.fontRenderer.drawString(s, x + 18 + 5, y + 3, 16777215);
        String s1;

        // The first row, the last row and all rows between use three different count labels. With
        // a single layer, row 0 is also the last row but takes the first branch.
        if (slotIndex == 0)
        {
            s1 = I18n.translate(CommonStrings.strings[0x242A & ~0x7E95], listitemlayer.getCount());
        }
        else if (slotIndex == this.owner.list.getLayers().size() - 1)
        {
            s1 = I18n.translate(CommonStrings.strings[0x2C2F & ~0x7E04], listitemlayer.getCount());
        }
        else
        {
            s1 = I18n.translate(CommonStrings.strings[0x202C & 0x102C], listitemlayer.getCount());
        }

        // Right-aligned so the text ends at x + 213.
        this.owner.fontRenderer.drawString(s1, x + 2 + 212 - 1 - this.owner.fontRenderer.getStringWidth(s1), y + 3, 16777215);
    }

    private void drawItemIcon(int x, int y, ItemStack itemStack)
    {
        // The frame is drawn at a 1-pixel inset and the item at a 2-pixel inset, inside the
        // 18-pixel frame quad.
        this.drawSlotFrame(x + 1, y + 1);
        GlStateManager.enableRescaleNormal();

        // Lighting is switched on only around an actual item render, so an empty slot draws just
        // its frame.
        if (itemStack != null && itemStack.getItem() != null)
        {
            GlLighting.enableItemLighting();
            this.owner.scaledRes.renderEntity(itemStack, x + 2, y + 2);
            GlLighting.disableItemLighting();
        }

        GlStateManager.disableRescaleNormal();
    }

    private void drawSlotFrame(int x, int y)
    {
        this.drawSlotBackground(x, y, 0, 0);
    }

    private void drawSlotBackground(int x, int y, int u, int v)
    {
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        this.screen.getTextureManager().bindTexture(GuiRenderer.buttonTexture);
        BufferedRenderer worldrenderer = BufferedRenderer.getDefault();
        VertexBuilder vertexbuffer = worldrenderer.getBuffer();
        // Builds one 18 by 18 quad at the owner's depth. Its corners go bottom-left, bottom-right,
        // top-right, top-left, and it samples the matching 18 by 18 texture region starting at (u,
        // v).
        vertexbuffer.begin(7, DefaultVertexFormats.POSITION_TEX);

        // 0.0078125 = 1/128, the texture's UV scale
        vertexbuffer.vertex((double)x, (double)(y + 18), (double)this.owner.depth).putUV((float)u * 0.0078125F, (float)(v + 18) * 0.0078125F).beginVertex();
        vertexbuffer.vertex((double)(x + 18), (double)(y + 18), (double)this.owner.depth).putUV((float)(u + 18) * 0.0078125F, (float)(v + 18) * 0.0078125F).beginVertex();
        vertexbuffer.vertex((double)(x + 18), (double)y, (double)this.owner.depth).putUV((float)(u + 18) * 0.0078125F, (float)v * 0.0078125F).beginVertex();
        vertexbuffer.vertex((double)x, (double)y, (double)this.owner.depth).putUV((float)u * 0.0078125F, (float)v * 0.0078125F).beginVertex();
        worldrenderer.upload();
    }
}
