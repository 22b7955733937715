/*
 * Renders an iron golem with an arrow model, a trident layer and one fixed texture, and rocks it
 * sideways while its limbs swing.
 */
package unnamed;

public class TiltingMobRenderer extends FishingLineRenderer {
	private static final ResourceLocation TILT_TEXTURE = new ResourceLocation(StringPoolF.strings[0x5cc & ~0x4bb]);

	public TiltingMobRenderer(EntityRenderDispatcher at) {
		super(at, new ArrowModel(), 0.5F);
		this.addLayer(new TridentRenderer(this));
	}

	protected ResourceLocation getTiltTexture(IronGolem minecart) {
		return TILT_TEXTURE;
	}

	protected ResourceLocation getEntityTexture(Entity entity) {
		return this.getTiltTexture((IronGolem) entity);
	}

	protected void tiltModel(IronGolem minecart, float f1, float f2, float f3) {
		super.rotateCorpse(minecart, f1, f2, f3);
		if (minecart.limbSwingAmount >= 0.01D) {
			float amplitude = 6.5F;
			float range = 13.0F;
			float tiltTime = minecart.limbSwing - minecart.limbSwingAmount * (1.0F - f3) + 6.0F;
			// A triangle wave with period 13: x is 1 when tiltTime mod 13 is 0, falls to -1 at 6.5
			// and climbs back, so the roll about Z swings between +6.5 and -6.5 degrees. It
			// applies only when limbSwingAmount is at least 0.01.
			float x = (Math.abs(tiltTime % range - range * 0.5F) - range * 0.25F) / (range * 0.25F);
			GlStateManager.rotate(amplitude * x, 0.0F, 0.0F, 1.0F);
		}
	}

	protected void rotateCorpse(LivingEntity entity, float f1, float f2, float f3) {
		this.tiltModel((IronGolem) entity, f1, f2, f3);
	}

}
