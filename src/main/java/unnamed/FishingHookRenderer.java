/*
 * Draws a fishing hook as a small sprite facing the camera and, when the hook has an angler, a
 * sagging black line from near the angler to the hook. Both ends are interpolated between the
 * previous and current tick by partialTicks. The base renderer's doRender runs only in the angler
 * case, after the line is drawn.
 */
package unnamed;

public class FishingHookRenderer extends Render {
	private static final ResourceLocation FISHING_LINE_TEXTURE = new ResourceLocation(StringPoolA.strings[0x8ff & 0x414e]);

	protected ResourceLocation getHookTexture(FishHook hook) {
		return FISHING_LINE_TEXTURE;
	}

	protected ResourceLocation getEntityTexture(Entity entity) {
		return this.getHookTexture((FishHook) entity);
	}

	public FishingHookRenderer(EntityRenderDispatcher at) {
		super(at);
	}

	public void renderHook(FishHook hook, double x, double y, double z, float f1, float partialTicks) {
		GlStateManager.pushMatrix();
		GlStateManager.translate((float) x, (float) y, (float) z);
		GlStateManager.enableRescaleNormal();
		GlStateManager.scale(0.5F, 0.5F, 0.5F);
		this.tryBindTexture(hook);
		BufferedRenderer t = BufferedRenderer.getDefault();
		VertexBuilder v = t.getBuffer();
		int column = 1;
		int row = 2;
		// These UVs select a cell one sixteenth of the texture wide: u from 0.0625 to 0.125 and v
		// from 0.125 to 0.1875.
		float minU = 0.0625F;
		float maxU = 0.125F;
		float maxV = 0.125F;
		float minV = 0.1875F;
		float maxX = 1.0F;
		float maxY = 0.5F;
		float midY = 0.5F;
		// Rotating by the camera's yaw and pitch keeps the half-size quad facing the viewer.
		GlStateManager.rotate(180.0F - this.renderManager.rotationYaw, 0.0F, 1.0F, 0.0F);
		GlStateManager.rotate(-this.renderManager.rotationPitch, 1.0F, 0.0F, 0.0F);
		v.begin(7, DefaultVertexFormats.POSITION_TEX_NORMAL);
		v.vertex(-midY, -midY, 0.0D).putUV(minU, minV).normal(0.0F, 1.0F, 0.0F).beginVertex();
		v.vertex(midY, -midY, 0.0D).putUV(maxU, minV).normal(0.0F, 1.0F, 0.0F).beginVertex();
		v.vertex(midY, midY, 0.0D).putUV(maxU, maxV).normal(0.0F, 1.0F, 0.0F).beginVertex();
		v.vertex(-midY, midY, 0.0D).putUV(minU, maxV).normal(0.0F, 1.0F, 0.0F).beginVertex();
		t.upload();
		GlStateManager.disableRescaleNormal();
		GlStateManager.popMatrix();
		if (hook.angler != null) {
			// f6 follows the swing arc: sin(sqrt(p)*pi) is 0 at swing progress 0 and at 1, and
			// peaks at 1 when p is 0.25.
			float f6 = MathHelper.sin(MathHelper.sqrt(hook.angler.getSwingProgress(partialTicks)) * 3.1415927F);
			// This hand offset is rotated by the angler's interpolated pitch, then by its yaw, and
			// then nudged by the swing, giving the first-person line end.
			Vec3 vec3 = new Vec3(-0.36D, 0.03D, 0.35D);
			vec3 = vec3.rotateX(-(hook.angler.prevRotationPitch + (hook.angler.rotationPitch - hook.angler.prevRotationPitch) * partialTicks) * 3.1415927F / 180.0F);
			vec3 = vec3.rotateY(-(hook.angler.prevRotationYaw + (hook.angler.rotationYaw - hook.angler.prevRotationYaw) * partialTicks) * 3.1415927F / 180.0F);
			vec3 = vec3.rotateY(f6 * 0.5F);
			vec3 = vec3.rotateX(-f6 * 0.7F);
			// Each interpolation is prev + (cur - prev) * partialTicks; for example, prev 10, cur
			// 12 and partialTicks 0.25 give 10.5.
			double d3 = hook.angler.prevPosX + (hook.angler.posX - hook.angler.prevPosX) * partialTicks + vec3.xCoord;
			double d4 = hook.angler.prevPosY + (hook.angler.posY - hook.angler.prevPosY) * partialTicks + vec3.yCoord;
			double d5 = hook.angler.prevPosZ + (hook.angler.posZ - hook.angler.prevPosZ) * partialTicks + vec3.zCoord;
			double d7 = hook.angler.getEyeHeight();
			// Third-person placement: a fixed offset from body yaw is used when the view entity
			// is seen in a third-person view or the angler is not the local player; otherwise the
			// first-person hand vector is used.
			if (this.renderManager.options.thirdPersonView > 0 || hook.angler != GameClient.getInstance().player) {
				float angle = (hook.angler.prevRenderYawOffset + (hook.angler.renderYawOffset - hook.angler.prevRenderYawOffset) * partialTicks) * 3.1415927F / 180.0F;
				double d8 = MathHelper.sin(angle);
				double d10 = MathHelper.cos(angle);
				d3 = hook.angler.prevPosX + (hook.angler.posX - hook.angler.prevPosX) * partialTicks - d10 * 0.35D - d8 * 0.8D;
				d4 = hook.angler.prevPosY + d7 + (hook.angler.posY - hook.angler.prevPosY) * partialTicks - 0.45D;
				d5 = hook.angler.prevPosZ + (hook.angler.posZ - hook.angler.prevPosZ) * partialTicks - d8 * 0.35D + d10 * 0.8D;
				d7 = hook.angler.isSneaking() ? -0.1875D : 0.0D;
			}

			double d9 = hook.prevPosX + (hook.posX - hook.prevPosX) * partialTicks;
			double d2 = hook.prevPosY + (hook.posY - hook.prevPosY) * partialTicks + 0.25D;
			double d6 = hook.prevPosZ + (hook.posZ - hook.prevPosZ) * partialTicks;
			// d11 to d13 form the vector from the hook to the line's far end; d7 adds eye height
			// in first person, or the sneak adjustment otherwise, to the vertical part.
			double d11 = (float) (d3 - d9);
			double d12 = (float) (d4 - d2) + d7;
			double d13 = (float) (d5 - d6);
			GlStateManager.disableTexture2D();
			GlStateManager.enableBlend();
			// Mode 3 draws a connected line strip; texturing is off so the opaque black vertex
			// colour shows.
			v.begin(3, DefaultVertexFormats.POSITION_COLOR);
			int lines = 16;

			// k runs from 0 to 16 inclusive, giving 17 points. The vertical offset is
			// d12*(f^2+f)/2, which is 0 at the hook, d12 at the far end and 0.375*d12 halfway, so
			// the line sags.
			for (int k = 0; k <= lines; ++k) {
				float f12 = k / (float) lines;
				v.vertex(x + d11 * f12, y + d12 * (f12 * f12 + f12) * 0.5D + 0.25D, z + d13 * f12).colorInt(0, 0, 0, 255).beginVertex();
			}

			t.upload();
			GlStateManager.disableBlend();
			GlStateManager.enableTexture2D();
			super.doRender(hook, x, y, z, f1, partialTicks);
		}
	}

	public void doRender(Entity entity, double x, double y, double z, float f1, float partialTicks) {
		this.renderHook((FishHook) entity, x, y, z, f1, partialTicks);
	}
}
