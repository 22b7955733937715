package unnamed;

/**
 * A dispenser that never uses item behaviours: it moves one item into the inventory in front of
 * it, or drops it there when no inventory is in front.
 */
public class DropperBlock extends DispenserBlock {
    private final DispenseBehavior2 dropBehavior = new DispenseBehavior();

    @Override
    protected DispenseBehavior2 getBehavior(ItemStack stack) {
        return this.dropBehavior;
    }

    @Override
    public TileEntity createContainer(World world, int meta) {
        return new NamedSlotInventory();
    }

    @Override
    protected void dispense(World world, GridVector pos) {
        WorldBlockSource source = new WorldBlockSource(world, pos);
        SlotInventory inventory = (SlotInventory) source.getTileEntity();

        if (inventory != null) {
            int slot = inventory.pickRandomSlot();

            if (slot < 0) {
                world.playEvent(1001, pos, 0);
            } else {
                ItemStack stack = inventory.getStackInSlot(slot);

                if (stack != null) {
                    Direction facing = (Direction) world.getBlockState(pos).getValue(FACING);
                    GridVector front = pos.step(facing);
                    ItemInventory target = HopperTileEntity.findInventoryAt(world, (double) front.getX(), (double) front.getY(), (double) front.getZ());
                    ItemStack rest;

                    if (target == null) {
                        rest = this.dropBehavior.dispense(source, stack);

                        if (rest != null && rest.count <= 0) {
                            rest = null;
                        }
                    } else {
                        // Only one item moves; the stack keeps the rest unless the target refused it.
                        rest = stack.copy();

                        if (HopperTileEntity.insertItems(target, stack.copy().split(1), facing.getOpposite()) == null) {
                            --rest.count;

                            if (rest.count <= 0) {
                                rest = null;
                            }
                        } else {
                            rest = stack.copy();
                        }
                    }

                    inventory.setInventorySlotContents(slot, rest);
                }
            }
        }
    }
}
