/*
 * Renders a shooter mob with a cube-swarm model, picks the charged or normal texture, and enlarges
 * the model before drawing.
 */
package unnamed;

public class SmallMobRenderer extends FishingLineRenderer {
	private static final ResourceLocation NORMAL_TEXTURE = new ResourceLocation(StringPoolC.strings[0xbb7 & ~0x1868]);
	private static final ResourceLocation CHARGED_TEXTURE = new ResourceLocation(StringPoolC.strings[0xffc & 0x1399]);

	protected ResourceLocation getMobTexture(ShooterMob mob) {
		return mob.isCharged() ? CHARGED_TEXTURE : NORMAL_TEXTURE;
	}

	protected ResourceLocation getEntityTexture(Entity entity) {
		return this.getMobTexture((ShooterMob) entity);
	}

	protected void scaleMob(ShooterMob mob, float f1) {
		// With f2 fixed at 1, f4 and f5 both work out to (8+1)/2 = 4.5, so the model is scaled 4.5
		// times on every axis and the colour is reset to opaque white.
		float f2 = 1.0F;
		float f3 = 1.0F / f2;
		float f4 = (8.0F + f2) / 2.0F;
		float f5 = (8.0F + f3) / 2.0F;
		float f6 = f5;
		GlStateManager.scale(f6, f4, f6);
		GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
	}

	public SmallMobRenderer(EntityRenderDispatcher at) {
		super(at, new CubeSwarmModel(), 0.5F);
	}

	protected void preRenderCallback(LivingEntity entity, float f1) {
		this.scaleMob((ShooterMob) entity, f1);
	}
}
