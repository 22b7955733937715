/*
 * Lets a TeleportingMonster put down its carried block. canUse requires a game rule read from
 * StringTable2, a carried block that is not air, and a 1-in-2000 roll. tick then picks one random
 * nearby cell and places the block only if that cell passes canPlaceAt. On success the monster's
 * carried block is emptied.
 */
package unnamed;

import java.util.Random;

class PlaceBlockGoal extends Goal {

    private final TeleportingMonster owner;

    @Override
    public boolean canUse() {
        return owner.world.getGameRules().getBoolean(StringTable2.strings[0xbec & ~0x1813])
                && owner.getCarriedBlock().getBlock().getMaterial() != Material.AIR
                && owner.getRandom().nextInt(2000) == 0;
    }

    @Override
    public void tick() {
        Random random = owner.getRandom();
        World world = owner.world;

        // Before flooring, x and z fall in [pos - 1, pos + 1) and y in [posY, posY + 2), so one of
        // a few cells around the feet is tried per tick.
        int x = MathHelper.floor(owner.posX - 1.0D + random.nextDouble() * 2.0D);
        int y = MathHelper.floor(owner.posY + random.nextDouble() * 2.0D);
        int z = MathHelper.floor(owner.posZ - 1.0D + random.nextDouble() * 2.0D);

        GridVector pos = new GridVector(x, y, z);
        Block blockAtPos = world.getBlockState(pos).getBlock();
        Block blockBelow = world.getBlockState(pos.down()).getBlock();

        if (canPlaceAt(world, pos, owner.getCarriedBlock().getBlock(), blockAtPos, blockBelow)) {
            world.setBlockState(pos, owner.getCarriedBlock(), 3);
            // Resetting the carried state to air disables this goal's canUse and makes
            // ReplaceBlockGoal's canUse possible again.
            owner.setCarriedBlock(Blocks.AIR.getItemBlock());
        }
    }

    private boolean canPlaceAt(World world, GridVector pos, Block carried, Block blockAtPos, Block blockBelow) {
        // All four conditions must hold: the carried block accepts the position, the cell is air,
        // and the block below is not air and reports isEntityBlock.
        return carried.canPlaceBlockAt(world, pos)
                && blockAtPos.getMaterial() == Material.AIR
                && blockBelow.getMaterial() != Material.AIR
                && blockBelow.isEntityBlock();
    }

    public PlaceBlockGoal(TeleportingMonster owner) {
        this.owner = owner;
    }
}
