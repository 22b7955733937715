/*
 * Describes the crafting screen that BlockCrafting opens. It keeps the world and position it was
 * built with and passes them, with the player's inventory, to a new WorkbenchContainer. It has no
 * custom name, and its display name is built from the crafting table's unlocalized name.
 */
package unnamed;

public class CraftingInterface implements ClickEventComponent {

    private final GridVector pos;
    private final World world;

    @Override
    public String getGuiId() {
        return ContainerKeys.strings[0x36e & ~0xc11];
    }

    @Override
    public boolean hasCustomName() {
        return false;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public AbstractContainer createContainer(Inventory playerInventory, EntityPlayer playerIn) {
        return new WorkbenchContainer(playerInventory, world, pos);
    }

    @Override
    public TextComponent getDisplayName() {
        return new ChatComponent(Blocks.CRAFTING_TABLE.getUnlocalizedName() + StringTable2.strings[0x21d5 & 0x8cc]);
    }
    
    public CraftingInterface(World world, GridVector pos) {
        this.world = world;
        this.pos = pos;
    }
}
