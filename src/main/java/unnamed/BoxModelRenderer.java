/*
 * Draws a leash knot as an unlit box model with one fixed texture at the entity's position, then
 * hands off to the base renderer.
 */
package unnamed;

public class BoxModelRenderer extends Render {

	private final BoxModel boxModel = new BoxModel();
	private static final ResourceLocation BOX_TEXTURE = new ResourceLocation(StringPoolE.strings[0x136d & 0x2b6d]);

	protected ResourceLocation getEntityTexture(Entity entity) {
		return this.getBoxTexture((LeashKnotEntity) entity);
	}

	protected ResourceLocation getBoxTexture(LeashKnotEntity knot) {
		return BOX_TEXTURE;
	}

	public void renderBox(LeashKnotEntity knot, double x, double y, double z, float f1, float partialTicks) {
		// This push is matched by the pop after drawing, so the translate and flip do not carry
		// over to later entities.
		GlStateManager.pushMatrix();
		GlStateManager.disableLighting();
		GlStateManager.translate((float) x, (float) y, (float) z);
		// 0.0625 is 1/16, the per-unit scale passed to the model's render call.
		float scale = 0.0625F;
		GlStateManager.enableRescaleNormal();
		// Negating X and Y turns the model half a turn about the Z axis before it is drawn.
		GlStateManager.scale(-1.0F, -1.0F, 1.0F);
		GlStateManager.enableNormalize();
		this.tryBindTexture(knot);
		this.boxModel.render(knot, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, scale);
		// Lighting is turned off for the box and turned back on once it is drawn.
		GlStateManager.enableLighting();
		GlStateManager.popMatrix();
		super.doRender(knot, x, y, z, f1, partialTicks);
	}

	public void doRender(Entity entity, double x, double y, double z, float f1, float partialTicks) {
		this.renderBox((LeashKnotEntity) entity, x, y, z, f1, partialTicks);
	}

	public BoxModelRenderer(EntityRenderDispatcher at) {
		super(at);
	}

}
