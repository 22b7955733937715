/*
 * Dispenser behaviour that spawns a cart of the item's entity type on a wire block in front of the
 * dispenser, or on one just below empty space there. Otherwise it falls back to the default
 * dispense. The spawn height is adjusted for ascending pieces, and one item is taken from the
 * stack.
 */
package unnamed;

final class ThrowableDispenseBehavior extends DispenseBehavior {

    private final DispenseBehavior defaultBehavior = new DispenseBehavior();

    @Override
    public ItemStack useItem(DispenseSource blockSource, ItemStack itemStack) {
        Direction direction = DispenserBlock.getShapeFromMeta(blockSource.getDataValue());
        World world = blockSource.getWorld();
        // The spawn point sits 1.125 blocks out horizontally from the dispenser; y is floored,
        // then shifted by the facing.
        double d0 = blockSource.getX() + (double)direction.getOffsetX() * 1.125D;
        double d1 = Math.floor(blockSource.getY()) + (double)direction.getOffsetY();
        double d2 = blockSource.getZ() + (double)direction.getOffsetZ() * 1.125D;
        GridVector blockPos = blockSource.getBlockPos().step(direction);
        BlockState2 state = world.getBlockState(blockPos);
        RailDirection direction2 = (state.getBlock() instanceof AbstractRedstoneWire) ? state.getValue(((AbstractRedstoneWire)state.getBlock()).getWireProperty()) : RailDirection.NORTH_SOUTH;
        double offset;
        // Offsets are 0.6 on an ascending piece in front and 0.1 on a flat one. For a piece one
        // block below, they are -0.4 when it ascends and the dispenser is not facing down, else
        // -0.9.
        if (AbstractRedstoneWire.isWire(state)) {
            if (direction2.isAscending()) {
                offset = 0.6D;
            } else {
                offset = 0.1D;
            }
        } else {
            // Needs air in front with a wire block beneath it; otherwise the item is dispensed
            // normally and no cart is made.
            if (state.getBlock().getMaterial() != Material.AIR || !AbstractRedstoneWire.isWire(world.getBlockState(blockPos.down()))) {
                return this.defaultBehavior.dispense(blockSource, itemStack);
            }
            state = world.getBlockState(blockPos.down());
            direction2 = (state.getBlock() instanceof AbstractRedstoneWire) ? state.getValue(((AbstractRedstoneWire)state.getBlock()).getWireProperty()) : RailDirection.NORTH_SOUTH;
            if (direction != Direction.DOWN && direction2.isAscending()) {
                offset = -0.4D;
            } else {
                offset = -0.9D;
            }
        }

        AbstractMinecart minecart = AbstractMinecart.create(world, d0, d1 + offset, d2, ((ThrowableItem) itemStack.getItem()).entityType);
        if (itemStack.hasGlint()) {
            minecart.setCustomNameTag(itemStack.getHoverName());
        }
        world.spawnEntity(minecart);
        // One item is removed after spawning, and the returned stack is what remains.
        itemStack.split(1);
        return itemStack;
    }

    @Override
    protected void playSound(DispenseSource source) {
        // Plays world event 1000 at the dispenser in place of the default sound.
        source.getWorld().playEvent(1000, source.getBlockPos(), 0);
    }
}
