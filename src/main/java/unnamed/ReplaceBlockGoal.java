/*
 * Lets an empty-handed TeleportingMonster pick up a nearby block. canUse needs a game rule from
 * StringTable2, an air carried block and a 1-in-20 roll. tick lifts the block in one random cell
 * into the carried state if it belongs to teleportSafeBlocks, leaving air behind.
 */
package unnamed;

import java.util.Random;

class ReplaceBlockGoal extends Goal {

    private final TeleportingMonster owner;

    @Override
    public void tick() {
        Random random = owner.getRandom();
        World world = owner.world;
        // Before flooring, x and z fall in [pos - 2, pos + 2) and y in [posY, posY + 3).
        int x = MathHelper.floor(owner.posX - 2.0D + random.nextDouble() * 4.0D);
        int y = MathHelper.floor(owner.posY + random.nextDouble() * 3.0D);
        int z = MathHelper.floor(owner.posZ - 2.0D + random.nextDouble() * 4.0D);

        GridVector pos = new GridVector(x, y, z);
        BlockState2 state = world.getBlockState(pos);
        Block block = state.getBlock();

        if (TeleportingMonster.teleportSafeBlocks.contains(block)) {
            owner.setCarriedBlock(state);
            // Picking up a block makes the carried block non-air, which closes this goal and opens
            // PlaceBlockGoal.
            world.setBlockState(pos, Blocks.AIR.getItemBlock());
        }
    }

    @Override
    public boolean canUse() {
        return owner.world.getGameRules().getBoolean(StringTable2.strings[0x3ec & 0x13ee])
                && owner.getCarriedBlock().getBlock().getMaterial() == Material.AIR
                && owner.getRandom().nextInt(20) == 0;
    }

    public ReplaceBlockGoal(TeleportingMonster owner) {
        this.owner = owner;
    }
}
