/*
 * Player entity that moves by easing toward positions given to setPositionAndRotation2 rather than
 * by its own physics. That method stores a target and a step count, and each onLivingUpdate covers
 * a 1/steps share of the remaining distance and turn. onUpdate then derives limb swing from the
 * distance moved and starts or stops item use as the right-click state changes. onLivingUpdate
 * also derives view bob and camera tilt from motion unless disablePlayerBob is set. Chat goes to
 * the chat GUI, and damage and permission checks get fixed answers.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

public class LocalPlayer extends AbstractClientPlayer
{
    private double targetX;
    private double targetY;
    private double targetPitch;
    /**
     * onLivingUpdate calls left before the targets are reached; zero or less means no
     * interpolation runs.
     */
    private int stepsRemaining;
    private double targetYaw;
    /**
     * Remembers whether onUpdate started item use, so startUsingItem and stopUsingItem each fire
     * once per hold.
     */
    private boolean usingItem;
    private double targetZ;
    
    @Override
    public boolean attackEntityFrom(final DamageSource source, final float amount) {
        // Reports the damage as accepted without applying anything or calling the superclass.
        return true;
    }
    
    @Override
    public void setCurrentItemOrArmor(final int slotIn, final ItemStack stack) {
        // Slot 0 writes the selected hotbar slot; any other slot n writes extraSlots[n - 1], so
        // slot 1 goes to extraSlots[0].
        if (slotIn == 0) {
            this.inventory.slots[this.inventory.selectedSlot] = stack;
        }
        else {
            this.inventory.extraSlots[slotIn - 1] = stack;
        }
    }
    
    @Override
    public void sendMessage(final TextComponent component) {
        GameClient.getInstance().entitySelector.getChatGui().addMessage(component);
    }
    
    @Override
    public void setPositionAndRotation2(final double x, final double y, final double z, final float yaw, final float pitch, final int posRotationIncrements, final boolean teleport) {
        this.targetX = x;
        this.targetY = y;
        this.targetZ = z;
        this.targetYaw = yaw;
        this.targetPitch = pitch;
        // Only stores the targets; the teleport flag is ignored, and the move happens over the
        // next posRotationIncrements onLivingUpdate calls.
        this.stepsRemaining = posRotationIncrements;
    }
    
    public LocalPlayer(final World world, final GameProfile gameProfile) {
        super(world, gameProfile);
        this.fallDistance = 0.0f;
        this.noClip = true;
        // onUpdate sets stepHeight to 0 before every superclass update, so this 0.25 holds only
        // until the first tick.
        this.stepHeight = 0.25f;
        this.renderDistanceWeight = 10.0;
    }
    
    @Override
    public GridVector getPosition() {
        // Each coordinate is offset by 0.5 before the GridVector is built.
        return new GridVector(this.posX + 0.5, this.posY + 0.5, this.posZ + 0.5);
    }
    
    @Override
    public void onLivingUpdate() {
        if (this.stepsRemaining > 0) {
            // Covers 1/stepsRemaining of the remaining gap each call. Example: posX 0, target 9, 3
            // steps gives 3, then 6, then exactly 9 on the last step.
            final double d0 = this.posX + (this.targetX - this.posX) / this.stepsRemaining;
            final double d2 = this.posY + (this.targetY - this.posY) / this.stepsRemaining;
            final double d3 = this.posZ + (this.targetZ - this.posZ) / this.stepsRemaining;
            // wrap the yaw difference into [-180, 180)
            double d4;
            for (d4 = this.targetYaw - this.rotationYaw; d4 < -180.0; d4 += 360.0) {}
            while (d4 >= 180.0) {
                d4 -= 360.0;
            }
            // Example: yaw 170 toward -170 gives a difference of -340, wrapped to 20, so the turn
            // is 20 degrees through 180 instead of 340 degrees back.
            this.rotationYaw = (float)(this.rotationYaw + d4 / this.stepsRemaining);
            this.rotationPitch = (float)(this.rotationPitch + (this.targetPitch - this.rotationPitch) / this.stepsRemaining);
            --this.stepsRemaining;
            this.setPosition(d0, d2, d3);
            this.setRotation(this.rotationYaw, this.rotationPitch);
        }
        // The previous value is saved before updateArmSwingProgress so both old and new swing
        // values exist for the frame.
        this.prevSwingAmount = this.swingAmount;
        this.updateArmSwingProgress();
        // With bobbing disabled, swingAmount and cameraPitch keep their last values; interpolation
        // and arm swing above have already run.
        if (GameClient.getInstance().context.session.worldState.disablePlayerBob.getBoolean()) {
            return;
        }
        // Bob target is horizontal speed capped at 0.1 and zeroed in the air or when dead. Tilt is
        // atan(-motionY * 0.2) * 15, zeroed on the ground or when dead.
        float f = MathHelper.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
        float f2 = (float)Math.atan(-this.motionY * 0.20000000298023224) * 15.0f;
        if (f > 0.1f) {
            f = 0.1f;
        }
        if (!this.onGround || this.getHealth() <= 0.0f) {
            f = 0.0f;
        }
        if (this.onGround || this.getHealth() <= 0.0f) {
            f2 = 0.0f;
        }
        // Both ease toward their targets: swing moves 40% of the gap per update and tilt 80%.
        // Example: swing 0 toward 0.1 becomes 0.04.
        this.swingAmount += (f - this.swingAmount) * 0.4f;
        this.cameraPitch += (f2 - this.cameraPitch) * 0.8f;
    }
    
    @Override
    public boolean hasPermission(final int level, final String command) {
        // Denies every permission level and command.
        return false;
    }
    
    @Override
    public void onUpdate() {
        this.stepHeight = 0.0f;
        super.onUpdate();
        this.prevLimbSwingAmount = this.limbSwingAmount;
        final double d0 = this.posX - this.prevPosX;
        final double d2 = this.posZ - this.prevPosZ;
        // Horizontal distance moved this tick times 4, capped at 1. Example: 0.15 blocks gives
        // 0.6, and limbSwingAmount eases 40% toward it.
        float f = MathHelper.sqrt(d0 * d0 + d2 * d2) * 4.0f;
        if (f > 1.0f) {
            f = 1.0f;
        }
        this.limbSwingAmount += (f - this.limbSwingAmount) * 0.4f;
        this.limbSwing += this.limbSwingAmount;
        // Starts using the selected stack only when not already using it, with right-click held
        // and a stack present, passing the item's cooldown as duration. Releasing right-click
        // stops it; emptying the slot while held changes nothing.
        if (!this.usingItem && this.isRightClickHeld() && this.inventory.slots[this.inventory.selectedSlot] != null) {
            final ItemStack itemstack = this.inventory.slots[this.inventory.selectedSlot];
            this.startUsingItem(this.inventory.slots[this.inventory.selectedSlot], itemstack.getItem().getCooldown(itemstack));
            this.usingItem = true;
        }
        else if (this.usingItem && !this.isRightClickHeld()) {
            this.stopUsingItem();
            this.usingItem = false;
        }
    }
}
