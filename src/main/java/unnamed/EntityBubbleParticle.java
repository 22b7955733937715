/*
 * Particle that stays in place and fades with the horizontal speed of a minecart while the given
 * player rides it. It freezes once the cart is dead or the player is no longer riding that cart.
 */
package unnamed;

public class EntityBubbleParticle extends AbstractParticle {
    private final EntityPlayer player;
    private final AbstractMinecart minecart;

    @Override
    public void tick() {
        if (!minecart.isDead && player.isRiding() && player.ridingEntity == minecart) {
            // Uses horizontal speed only; vertical motion is ignored.
            float motion = MathHelper.sqrt(minecart.motionX * minecart.motionX + minecart.motionZ * minecart.motionZ);
            if (motion >= 0.01D) {
                // Alpha is 0.75 times the speed capped at 1, so speed 0.4 gives 0.3 and speed 2
                // gives 0.75.
                this.alpha = 0.0F + MathHelper.clamp(motion, 0.0F, 1.0F) * 0.75F;
            } else {
                this.alpha = 0.0F;
            }
        } else {
			this.frozen = true;
		}
    }

    public EntityBubbleParticle(EntityPlayer player, AbstractMinecart minecart) {
        super(new ResourceLocation(StringTable2.strings[0x26ee & 0x26e]));
        this.player = player;
        this.minecart = minecart;
        // The position stays at the origin and is never updated here.
        this.moveType = MoveType.NONE;
        this.alive = true;
        this.age = 0;
    }
}
