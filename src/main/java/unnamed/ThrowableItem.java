/*
 * An item with a stack size of 1 that creates a cart of its stored entity type when used on an
 * AbstractRedstoneWire block. Each instance also registers a shared dispenser behaviour that does
 * the same from dispensers.
 */
package unnamed;

public class ThrowableItem extends Item {

    private static final DispenseBehavior2 dispenseBehavior = new ThrowableDispenseBehavior();

    final EntityType entityType;

    /*
      The stack is provided, as is the player, world, coordinates of the block that was clicked on, and the side hit.
     */
    @Override
    public boolean onHit(ItemStack stack, EntityPlayer player, World world, GridVector pos, Direction facing, float hitX, float hitY, float hitZ) {
        BlockState2 state = world.getBlockState(pos);
        // Only wire blocks accept the item; any other block returns false with the stack
        // untouched.
        if (AbstractRedstoneWire.isWire(state)) {
            if (!world.isRemote) {
                RailDirection direction = (state.getBlock() instanceof AbstractRedstoneWire) ? state.getValue(((AbstractRedstoneWire) state.getBlock()).getWireProperty()) : RailDirection.NORTH_SOUTH;
                double offset = 0.0D;
                if (direction.isAscending()) {
                    offset = 0.5D;
                }
                // The cart spawns centred on the block, 0.0625 above its base, plus 0.5 on
                // ascending pieces.
                AbstractMinecart minecart = AbstractMinecart.create(world, (double)pos.getX() + 0.5D, (double)pos.getY() + 0.0625D + offset, (double)pos.getZ() + 0.5D, this.entityType);
                if (stack.hasGlint()) {
                    minecart.setCustomNameTag(stack.getHoverName());
                }
                world.spawnEntity(minecart);
            }
            // The count drops on both client and server, while only the server creates the entity.
            stack.count--;
            return true;
        }
        return false;
    }

    public ThrowableItem(EntityType type) {
        stackSize = 1;
        entityType = type;
        this.setMaterial(CreativeTab.POTION);
        // Every instance registers the same static behaviour under itself.
        DispenserBlock.behaviorRegistry.put(this, dispenseBehavior);
    }
}
