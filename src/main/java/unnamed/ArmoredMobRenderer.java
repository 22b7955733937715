/*
 * Renders a large mob with one fixed texture, a held-item layer and an inner armor layer, and
 * scales the model by a stored factor before drawing.
 */
package unnamed;

public class ArmoredMobRenderer extends FishingLineRenderer{
	private static final ResourceLocation ARMORED_TEXTURE = new ResourceLocation(StringPoolD.strings[0x187 & 0x1f9f]);
	protected ResourceLocation getArmoredTexture(LargeMob mob) {
		return ARMORED_TEXTURE;
	}
	
	private final float scale;
	
	/**
	 * The parent receives scale times bias, while the field keeps only bias for model scaling; for
	 * example, 0.5 and 1.2 give the parent 0.6 and a 1.2x model.
	 */
	public ArmoredMobRenderer(EntityRenderDispatcher at, BaseModel model, float scale, float bias) {
		super(at, model, scale * bias);
		this.scale = bias;
		this.addLayer(new HeldItemRenderer(this));
		this.addLayer(new InnerArmorLayer(this, this));
	}

	protected void preRenderCallback(LivingEntity entity, float f1) {
		this.scaleArmored((LargeMob) entity, f1);
	}

	protected ResourceLocation getEntityTexture(Entity entity) {
		return this.getArmoredTexture((LargeMob) entity);
	}
	
	public void onPostRender() {
		GlStateManager.translate(0.0F, 3.0F / 16, 0.0F);
	}
	
	protected void scaleArmored(LargeMob mob, float f1) {
		GlStateManager.scale(this.scale, this.scale, this.scale);
	}
}
