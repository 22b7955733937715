/*
 * A named tile entity that opens an EnchantmentContainer and each tick animates a set of angles
 * around the nearest player. With a player within 3 blocks, targetAngle points at them, moveSpeed
 * rises and targetSpin is sometimes re-rolled; otherwise targetAngle drifts and moveSpeed falls.
 * spin then eases toward targetAngle, and roll springs toward targetSpin with a capped step. The
 * prev fields keep last tick's values.
 */
package unnamed;

import java.util.Random;

public class WanderingMob extends TileEntity implements Tickable, ClickEventComponent {
    public float targetSpin;
    public float prevSpin;
    public float moveSpeed;
    public float prevMoveSpeed;
    public float prevRoll;
    private static final Random random = new Random();
    private String customName;
    public float targetAngle;
    public int ticks;
    public float rollVelocity;
    public float roll;
    public float spin;

    public WanderingMob() {}

    @Override
    public boolean hasCustomName() { return this.customName != null
                                            && this.customName.length()
                                                   > 0; }
    @Override
    public void readData(CompoundTag compound) {
        super.readData(compound);
        if (compound.hasType(
                StringTable2.strings[482],
                8)) {
            this.customName =
                compound.getString(StringTable2.strings[482]);
        }
    }

    @Override
    public TextComponent getDisplayName() {
        // A custom name is shown as literal text; the default string goes through ChatComponent.
        return this.hasCustomName() ? new TextComponentString(this.getName())
                                    : new ChatComponent(this.getName());
    }

    @Override
    public void writeData(CompoundTag compound) {
        super.writeData(compound);
        if (this.hasCustomName()) {
            compound.putString(StringTable2.strings[482],
                               this.customName);
        }
    }

    @Override
    public AbstractContainer createContainer(Inventory playerInventory, EntityPlayer playerIn) {
        return new EnchantmentContainer(playerInventory, this.world, this.pos);
    }
    @Override
    public void tick() {
        this.prevMoveSpeed = this.moveSpeed;
        this.prevSpin = this.spin;
        double maxDistance = 3.0D;
        EntityPlayer player = this.world.getClosestPlayer(
            (double)((float)this.pos.getX() + 0.5F),
            (double)((float)this.pos.getY() + 0.5F), (double)((float)this.pos.getZ() + 0.5F),
            maxDistance);
        if (player != null) {
            double dx =
                player.posX
                - (double)((float)this.pos.getX() + 0.5F);
            double dz =
                player.posZ
                - (double)((float)this.pos.getZ() + 0.5F);
            this.targetAngle = (float)MathHelper.atan2(dz, dx);
            this.moveSpeed = this.moveSpeed + 0.1F;
            // Re-rolls while moveSpeed is still below 0.5 after the increment, or on a 1-in-40
            // chance per tick.
            if (this.moveSpeed < 0.5F
                || random.nextInt(40) == 0) {
                float previousSpin = this.targetSpin;

                // Each draw adds -3 to 3; a zero change is drawn again so the target always moves.
                do {
                    this.targetSpin +=
                        (float)(random.nextInt(4) - random.nextInt(4));

                } while (previousSpin == this.targetSpin);
            }
        } else {
            this.targetAngle = this.targetAngle + 0.02F;
            this.moveSpeed = this.moveSpeed - 0.1F;
        }

        // Angles are kept in [-pi, pi) so the difference below stays small.
        while (this.spin >= 3.1415927F) {
            this.spin -= 6.2831855F;
        }

        while (this.spin < -3.1415927F) {
            this.spin += 6.2831855F;
        }

        while (this.targetAngle >= 3.1415927F) {
            this.targetAngle -= 6.2831855F;
        }

        while (this.targetAngle < -3.1415927F) {
            this.targetAngle += 6.2831855F;
        }

        // wrap the angle difference into [-pi, pi)
        float angleDelta;
        for(angleDelta = this.targetAngle - this.spin;
            angleDelta >= 3.1415927F; angleDelta -= 6.2831855F)
            ;
        for(; angleDelta < -3.1415927F; angleDelta += 6.2831855F)
            ;
        // Example: spin 0 and targetAngle 1.0 give spin 0.4, then 0.64 on the next tick if the
        // target holds.
        this.spin = this.spin + angleDelta * 0.4F;
        // Near a player speed climbs 0.1 per tick up to 1; away from one it drops to 0.
        this.moveSpeed =
            MathHelper.clamp(this.moveSpeed, 0.0F,
                             1.0F);
        ++this.ticks;
        this.prevRoll = this.roll;
        // Example: targetSpin 2 and roll 0 give a step of 0.8, clamped to 0.2; with rollVelocity 0
        // it becomes 0.18 and roll reaches 0.18.
        float rollStep = (this.targetSpin - this.roll)
                          * 0.4F;
        float maxStep =
            0.2F;
        rollStep = MathHelper.clamp(rollStep, -maxStep, maxStep);
        this.rollVelocity = this.rollVelocity
                                    + (rollStep - this.rollVelocity)
                                          * 0.9F;
        this.roll += this.rollVelocity;
    }

    @Override
    public String getName() { return this.hasCustomName() ? this.customName
                                                          : StringTable5.strings[368]; }

    @Override
    public String getGuiId() {
        return ContainerKeys.strings[879];
    }
    public void setCustomName(String name) { this.customName = name; }
}
