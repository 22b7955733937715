/*
 * Draws a projectile as one textured quad that faces the camera, using the fire charge item's
 * sprite from the shared atlas. The quad is scaled by the size given at construction, turned
 * toward the viewer and uploaded, and then the base renderer's doRender runs.
 */
package unnamed;

public class BillboardQuadRenderer extends Render {

	protected ResourceLocation getEntityTexture(Entity entity) {
		return this.getQuadTexture((AbstractProjectile) entity);
	}

	protected ResourceLocation getQuadTexture(AbstractProjectile entity) {
		return TextureAtlas.LOCATION;
	}
	
	private final float size;

	public void renderQuad(AbstractProjectile entity, double x, double y, double z, float f1, float partialTicks) {
		GlStateManager.pushMatrix();
		this.tryBindTexture(entity);
		GlStateManager.translate((float) x, (float) y, (float) z);
		GlStateManager.enableRescaleNormal();
		GlStateManager.scale(size, size, size);

		GameClient g = GameClient.getInstance();
		MobRenderer m = g.getMobRenderer();
		BakedModelCache r = m.getRenderCache();
		BakedModel b = r.getModel(Items.FIRE_CHARGE);

		BufferedRenderer t = BufferedRenderer.getDefault();
		VertexBuilder v = t.getBuffer();
		// The UVs come from the baked fire charge model, so the quad shows whatever region that
		// sprite occupies in the atlas.
		float minU = b.getMinU();
		float maxU = b.getMaxU();
		float minV = b.getMinV();
		float maxV = b.getMaxV();
		float maxX = 1.0F;
		float maxY = 0.5F;
		float midY = 0.25F;

		// Rotating by yaw and then pitch undoes the camera's orientation, so the quad's front
		// always faces the viewer.
		GlStateManager.rotate(180.0F - this.renderManager.rotationYaw, 0.0F, 1.0F, 0.0F);
		GlStateManager.rotate(-this.renderManager.rotationPitch, 1.0F, 0.0F, 0.0F);

		// Mode 7 draws quads; the corners span x from -0.5 to 0.5 and y from -0.25 to 0.75, so the
		// sprite is centred 0.25 above the entity origin.
		v.begin(7, DefaultVertexFormats.POSITION_TEX_NORMAL);
		v.vertex(-0.5D, -midY, 0.0D).putUV(minU, maxV).normal(0.0F, 1.0F, 0.0F).beginVertex();
		v.vertex(0.5D, -midY, 0.0D).putUV(maxU, maxV).normal(0.0F, 1.0F, 0.0F).beginVertex();
		v.vertex(0.5D, maxY + midY, 0.0D).putUV(maxU, minV).normal(0.0F, 1.0F, 0.0F).beginVertex();
		v.vertex(-0.5D, maxY + midY, 0.0D).putUV(minU, minV).normal(0.0F, 1.0F, 0.0F).beginVertex();
		t.upload();
		GlStateManager.disableRescaleNormal();
		GlStateManager.popMatrix();
		super.doRender(entity, x, y, z, f1, partialTicks);
	}

	public void doRender(Entity entity, double x, double y, double z, float f1, float partialTicks) {
		this.renderQuad((AbstractProjectile) entity, x, y, z, f1, partialTicks);
	}

	public BillboardQuadRenderer(EntityRenderDispatcher at, float size) {
		super(at);
		this.size = size;
	}

}
