/*
 * Implements a short-lived entity that strikes its spot one to three times, may set fires, and
 * makes nearby entities collide with it. The constructor sets the countdown, random seed and
 * strike count, and may ignite its block and up to four neighbors. onUpdate then runs the
 * countdown each tick: it plays two sounds on the first tick, re-arms the countdown for each
 * remaining strike after a random pause, and removes the entity once no strikes remain. While the
 * countdown is zero or more, the client calls setLastLightningBolt and the server calls
 * collideWith on entities in range. Nothing is written to or read from NBT.
 */
package unnamed;

import java.util.List;

public class EntityEvokerFangs extends AbstractEvokerEntity {

    /**
     * Countdown in ticks: it starts at 2, is reset to 1 for each extra strike, and the entity acts
     * while it is zero or more.
     */
    private int warmup;
    /**
     * Strikes still to come after the first one; the entity dies once this is 0 and the countdown
     * goes negative.
     */
    private int attacksLeft;
    /**
     * Redrawn from the random source at construction and at each extra strike.
     */
    public long seed;

    @Override
    public void onUpdate() {
        super.onUpdate();
        // Only true on the first tick after construction, because re-arming sets warmup to 1, not
        // 2.
        if (this.warmup == 2) {
            this.world.playSound(this.posX, this.posY, this.posZ, FallbackStrings.strings[0x2387 & 0x395], 10000.0F, 0.8F + this.random.nextFloat() * 0.2F);
            this.world.playSound(this.posX, this.posY, this.posZ, BlockStrings.strings[~0x2f1f & 0x25f0], 2.0F, 0.5F + this.random.nextFloat() * 0.2F);
        }

        --this.warmup;
        if (this.warmup < 0) {
            if (this.attacksLeft == 0) {
                this.setDead();
            } else if (this.warmup < -this.random.nextInt(10)) {
                --this.attacksLeft;
                // Setting 1 makes the strike act on this tick (checked below) and on the next, as
                // 1 decrements to 0.
                this.warmup = 1;
                this.seed = this.random.nextLong();
                GridVector pos = new GridVector(this);
                // Here fire needs only the server, the game rule, a loaded area, an air block and
                // a placeable spot; no difficulty is checked.
                if (!this.world.isRemote && this.world.getGameRules().getBoolean(StringTable2.strings[0x25a7 & ~0x6458]) && this.world.isAreaLoaded(pos, 10) && this.world.getBlockState(pos).getBlock().getMaterial() == Material.AIR && Blocks.fire.canPlaceBlockAt(this.world, pos)) {
                    this.world.setBlockState(pos, Blocks.fire.getItemBlock());
                }
            }
        }

        // First strike traced: warmup 2 becomes 1 on tick one and 0 on tick two, so both ticks
        // reach this branch; tick three drops it to -1 and skips it.
        if (this.warmup >= 0) {
            if (this.world.isRemote) {
                this.world.setLastLightningBolt(2);
            } else {
                double radius = 3.0;
                // The box reaches 3 blocks out horizontally, and from 3 below to 9 above the
                // entity's feet (6 + 3).
                List list = this.world.getEntitiesWithinAABBExcludingEntity(this, new BoundingBox(this.posX - (double) radius, this.posY - (double) radius, this.posZ - (double) radius, this.posX + (double) radius, this.posY + 6.0D + (double) radius, this.posZ + (double) radius));

                for (int i = 0; i < list.size(); ++i) {
                    Entity entity1 = (Entity) list.get(i);
                    entity1.collideWith(this);
                }
            }
        }

    }

    @Override
    protected void entityInit() {}

    @Override
    protected void readEntityFromNBT(CompoundTag tag) {}

    @Override
    protected void writeEntityToNBT(CompoundTag tag) {}

    public EntityEvokerFangs(World world, double x, double y, double z) {
        super(world);
        this.setLocationAndAngles(x, y, z, 0.0F, 0.0F);
        this.warmup = 2;
        this.seed = this.random.nextLong();
        // nextInt(3) + 1 gives 1, 2 or 3 extra strikes.
        this.attacksLeft = this.random.nextInt(3) + 1;
        GridVector pos = new GridVector(this);
        // Fire is placed only on the server, with the game rule on, on normal or hard difficulty,
        // and in a loaded area.
        if (!world.isRemote && world.getGameRules().getBoolean(StringTable2.strings[0x11b7 & ~0x7658]) && (world.getDifficulty() == Difficulty.NORMAL || world.getDifficulty() == Difficulty.HARD) && world.isAreaLoaded(pos, 10)) {
            if (world.getBlockState(pos).getBlock().getMaterial() == Material.AIR && Blocks.fire.canPlaceBlockAt(world, pos)) {
                world.setBlockState(pos, Blocks.fire.getItemBlock());
            }

            for (int i = 0; i < 4; ++i) {
                // Each axis offset is -1, 0 or 1, so the four tries land in the 3x3x3 cube around
                // the spot; they may repeat or hit the center.
                GridVector offsetPos = pos.offset(this.random.nextInt(3) - 1, this.random.nextInt(3) - 1, this.random.nextInt(3) - 1);
                if (world.getBlockState(offsetPos).getBlock().getMaterial() == Material.AIR && Blocks.fire.canPlaceBlockAt(world, offsetPos)) {
                    world.setBlockState(offsetPos, Blocks.fire.getItemBlock());
                }
            }
        }

    }
}
