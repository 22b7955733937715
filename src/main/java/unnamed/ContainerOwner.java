/*
 * Keeps an integer power count and eases an animation value between 0 and 1, up while power is
 * positive and down at zero. The power methods change the count and queue block event 1 with the
 * new value, which triggerEvent writes back to power; tick resends the count, steps the animation
 * and plays sounds.
 */
package unnamed;

public class ContainerOwner extends TileEntity implements Tickable {
    public int power;
    private int tickCounter;
    public float animation;
    public float prevAnimation;

    public ContainerOwner() {}

    @Override
    public void markRemoved() {
        this.invalidateCache();
        super.markRemoved();
    }

    @Override
    public boolean triggerEvent(int id, int type) {
        // Id 1 is the event queued by the power methods and tick; other ids go to the superclass.
        if (id == 1) {
            this.power = type;
            return true;
        } else {
            return super.triggerEvent(id, type);
        }
    }

    public void decrementPower() {
        --this.power;
        this.world.addBlockEvent(this.pos, Blocks.triggerBlock,
                                 1,
                                 this.power);
    }

    @Override
    public void tick() {
        // The product is zero exactly when the counter is a multiple of 20, so the count is resent
        // every 20th tick.
        if (++this.tickCounter
                % 20
                * 4
            == 0) {
            this.world.addBlockEvent(this.pos, Blocks.triggerBlock,
                                     1,
                                     this.power);
        }

        this.prevAnimation = this.animation;
        int i = this.pos.getX();
        int j = this.pos.getY();
        int k = this.pos.getZ();
        float f = 0.1F;
        if (this.power > 0 && this.animation == 0.0F) {
            this.world.playSound(
                (double)i + 0.5D, (double)j + 0.5D,
                (double)k + 0.5D,
                StringTable2.strings[484], 0.5F,
                this.world.rand.nextFloat() * 0.1F + 0.9F);
        }

        // Moves only when not yet at the end that matches power; from 0, ten steps of 0.1 reach
        // about 1, and the clamp below stops any overshoot.
        if (this.power == 0 && this.animation > 0.0F
            || this.power > 0 && this.animation < 1.0F) {
            float f1 = this.animation;
            if (this.power > 0) {
                this.animation += f;
            } else {
                this.animation -= f;
            }

            if (this.animation > 1.0F) {
                this.animation = 1.0F;
            }

            float f2 = 0.5F;
            // f1 is the value before this step, so the sound plays once on the way down, for
            // example going from 0.55 to 0.45.
            if (this.animation < f2 && f1 >= f2) {
                this.world.playSound(
                    (double)i + 0.5D, (double)j + 0.5D,
                    (double)k + 0.5D,
                    StringTable2.strings[485], 0.5F,
                    this.world.rand.nextFloat() * 0.1F + 0.9F);
            }

            if (this.animation < 0.0F) {
                this.animation = 0.0F;
            }
        }
    }

    public void incrementPower() {
        ++this.power;
        this.world.addBlockEvent(this.pos, Blocks.triggerBlock,
                                 1,
                                 this.power);
    }

    /**
     * Requires the world to still hold this instance here and the player within squared distance
     * 64, that is 8 blocks, of the block center.
     */
    public boolean isUsableBy(EntityPlayer player) {
        return this.world.getTileEntity(this.pos) != this
                   ? false
               : player.getDistanceSq(
                         (double)this.pos.getX() + 0.5D,
                         (double)this.pos.getY() + 0.5D,
                         (double)this.pos.getZ() + 0.5D)
                   <= 64.0D;
    }
}
