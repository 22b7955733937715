/*
 * Supplies a block-bound screen. The display name is the anvil's unlocalized name plus a fixed
 * suffix. createContainer builds an AnvilContainer for the stored world and position, so these
 * must be the block that opened the screen. The GUI id and name are fixed table entries, and a
 * custom name is never reported.
 */
package unnamed;

public class ContainerProvider implements ClickEventComponent {
    private final World world;
    private final GridVector pos;

    public ContainerProvider(World world, GridVector pos) {
        this.world = world;
        this.pos = pos;
    }

    @Override
    public TextComponent getDisplayName() {
        return new ChatComponent(Blocks.anvil.getUnlocalizedName() + StringTable2.strings[0x44c6 & ~0x7f3b]);
    }

    @Override
    public AbstractContainer createContainer(final Inventory inventory, final EntityPlayer player) {
        return new AnvilContainer(inventory, world, pos, player);
    }

    @Override
    public String getGuiId() {
        return StringTable.strings[~0x7ee2 & 0x151b];
    }

    @Override
    public boolean hasCustomName() {
        return false;
    }

    @Override
    public String getName() {
        return StringTable4.strings[0x43eb & ~0x6694];
    }
}
