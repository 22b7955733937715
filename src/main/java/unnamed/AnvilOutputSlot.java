/*
 * Anvil result slot: nothing can be placed in it, and it can be taken only at a positive cost that
 * the player can pay or in creative mode. Taking it charges the levels, consumes the inputs and
 * may wear the anvil down.
 */
package unnamed;

class AnvilOutputSlot extends Slot {
    final AnvilContainer anvil;
    final GridVector pos;
    final World world;

    @Override
    public void onTake(EntityPlayer player, ItemStack stack) {
        if (!player.abilities.creativeMode) {
            player.addExperienceLevel(-this.anvil.levelCost);
        }

        // The left input is always cleared. The right input loses materialCost items after a unit
        // repair and is cleared otherwise; for example 5 ingots at cost 3 leave 2, while 3 ingots
        // at cost 3 clear the slot.
        this.anvil.inputInventory.setInventorySlotContents(0, null);

        if (this.anvil.materialCost > 0) {
            ItemStack itemstack = this.anvil.inputInventory.getStackInSlot(1);

            if (itemstack != null && itemstack.count > this.anvil.materialCost) {
                itemstack.count -= this.anvil.materialCost;
                this.anvil.inputInventory.setInventorySlotContents(1, itemstack);
            } else {
                this.anvil.inputInventory.setInventorySlotContents(1, null);
            }
        } else {
            this.anvil.inputInventory.setInventorySlotContents(1, null);
        }

        // A zero cost makes canTakeStack false until levelCost is set again.
        this.anvil.levelCost = 0;
        BlockState2 iblockstate = this.world.getBlockState(this.pos);

        // On the server, for non-creative players, there is a 12% chance to raise the damage
        // stage. Past stage 2 the block is removed; otherwise the new stage is set with flag 2.
        // All other server-side takes only play event 1021.
        if (!player.abilities.creativeMode && !this.world.isRemote && iblockstate.getBlock() == Blocks.anvil && player.getRandom().nextFloat() < 0.12F) {
            int i = iblockstate.getValue(StagedDirectionalBlock.stage);
            ++i;

            if (i > 2) {
                this.world.setBlockToAir(this.pos);
                this.world.playEvent(1020, this.pos, 0);
            } else {
                this.world.setBlockState(this.pos, iblockstate.withProperty(StagedDirectionalBlock.stage, i), 2);
                this.world.playEvent(1021, this.pos, 0);
            }
        } else if (!this.world.isRemote) {
            this.world.playEvent(1021, this.pos, 0);
        }
    }

    @Override
    public boolean canTakeStack(EntityPlayer player) {
        return (player.abilities.creativeMode || player.experienceLevel >= this.anvil.levelCost) && this.anvil.levelCost > 0 && this.hasStack();
    }

    @Override
    public boolean isItemValid(ItemStack stack) {
        return false;
    }

    AnvilOutputSlot(AnvilContainer anvil, ItemInventory inventory, int index, int x, int y, World world, GridVector pos) {
        super(inventory, index, x, y);
        this.anvil = anvil;
        this.world = world;
        this.pos = pos;
    }
}
