package unnamed;

/**
 * Draws the items whose model is drawn by a tile-entity renderer: a banner item is drawn as a
 * standing banner with the stack's colours and patterns. Other built-in items have no
 * tile-entity renderer here and draw nothing.
 */
public class BuiltinItemRenderer {
    public static final BuiltinItemRenderer instance = new BuiltinItemRenderer();
    private final ItemFilterBlockEntity banner = new ItemFilterBlockEntity();

    public void renderItem(ItemStack stack) {
        if (stack.getItem() == Items.ITEM_BANNER) {
            this.banner.loadFromItem(stack);
            TileEntityRendererDispatcher.instance.renderTileEntityAt(this.banner, 0.0D, 0.0D, 0.0D, 0.0F, -1);
        }
    }
}
