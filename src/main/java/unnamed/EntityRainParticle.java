/*
 * Particle that follows a minecart's position each tick, with alpha driven by its horizontal speed
 * and a progress value that ramps while the cart keeps moving. It freezes once the cart is dead;
 * its move type stays the inherited FREE.
 */
package unnamed;

public class EntityRainParticle extends AbstractParticle {
    private float rainProgress = 0.0F;
    private final AbstractMinecart minecart;

    @Override
    public void tick() {
        if (!minecart.isDead) {
			this.posX = (float) minecart.posX;
			this.posY = (float) minecart.posY;
			this.posZ = (float) minecart.posZ;
			float motion = MathHelper.sqrt(minecart.motionX * minecart.motionX + minecart.motionZ * minecart.motionZ);
			if (motion >= 0.01D) {
				// Progress rises by 0.0025 per moving tick, so reaching 1 takes 400 consecutive
				// ticks; any tick below 0.01 speed resets it.
				this.rainProgress = MathHelper.clamp(this.rainProgress + 0.0025F, 0.0F, 1.0F);
				// Speed is capped at 0.5 before scaling, so alpha never exceeds 0.35; speed 0.2
				// gives 0.14.
				this.alpha = 0.0F + MathHelper.clamp(motion, 0.0F, 0.5F) * 0.7F;
			} else {
				this.rainProgress = 0.0F;
				this.alpha = 0.0F;
			}
		} else {
			this.frozen = true;
		}
    }

    public EntityRainParticle(AbstractMinecart minecart) {
        super(new ResourceLocation(StringTable2.strings[~0x6828 & 0x43d7]));
        this.minecart = minecart;
        this.alive = true;
        this.age = 0;
    }
}
