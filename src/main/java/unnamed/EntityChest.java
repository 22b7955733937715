/*
 * Minecart that carries a 27-slot chest. It builds on the shared inventory cart, reports the chest
 * type, opens a chest container for players and shows a north-facing chest block. When destroyed,
 * it also drops a chest item if a game rule allows.
 */
package unnamed;

public class EntityChest extends InventoryEntity {
    @Override
    public EntityType getMinecartType() {
        return EntityType.CHEST;
    }

    @Override
    public String getName() {
        return StringTable2.strings[0x3ee & 0x61e6];
    }

    public EntityChest(World world, double x, double y, double z) {
        super(world, x, y, z);
    }

    public EntityChest(World world) {
        super(world);
    }

    /**
     * Default vertical offset for the block shown in the cart. It is 8 here, against 1 for the
     * hopper cart.
     */
    @Override
    public int getDefaultDisplayOffset() {
        return 8;
    }

    @Override
    public AbstractContainer createContainer(Inventory inventory, EntityPlayer player) {
        return new ContainerChest(inventory, this, player);
    }

    /**
     * The id of the chest's own screen, which the cart opens as well.
     */
    @Override
    public String getGuiId() {
        return NameTable.strings[~0x5e19 & 0x11f6];
    }

    @Override
    public BlockState2 getDefaultDisplayTile() {
        return Blocks.chest.getItemBlock().withProperty(BlockChest.CONNECTION_PROPERTY, Direction.NORTH);
    }

    @Override
    public int getSizeInventory() {
        return 27;
    }

    /**
     * The parent handles the stored items. This adds only the chest block itself, behind its own
     * game-rule check.
     */
    @Override
    public void destroyWithDrop(DamageSource source) {
        super.destroyWithDrop(source);
        if (this.world.getGameRules().getBoolean(StringTable2.strings[0x3f3 & 0x48e3])) {
            this.dropItemWithOffset(Item.fromKey(Blocks.chest), 1, 0.0F);
        }

    }
}
