/*
 * Renders a mob with a quadruped model, enlarged and retextured when enraged. When the mob has a
 * target, a spinning, scrolling beam is drawn from its eyes to the target's mid-height. Every
 * render entry point leads to renderOrb, which draws the body through the parent's doRender2 and
 * then the beam in its own matrix. Visibility is widened so the mob still renders when only its
 * beam crosses the view.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class MagicOrbRenderer extends FishingLineRenderer {
	private static final ResourceLocation ORB_TEXTURE = new ResourceLocation(ClientStringTable.strings[0x13f & ~0x4840]);
	private static final ResourceLocation ORB_CHARGED_TEXTURE = new ResourceLocation(ClientStringTable.strings[0x2362 & ~0x36a6]);
	private static final ResourceLocation BEAM_TEXTURE = new ResourceLocation(ClientStringTable.strings[0x1371 & 0x29c5]);
	protected ResourceLocation getOrbTexture(ScatterMarker orb) {
		return orb.isEnraged() ? ORB_CHARGED_TEXTURE : ORB_TEXTURE;
	}
	
	/**
	 * Interpolates the entity between its last and current tick and adds anchorPoint to Y; for
	 * example, last Y 64, current Y 65, partialTicks 0.5 and anchor 1 give 65.5.
	 */
	private Vec3 interpolateAnchor(LivingEntity target, double anchorPoint, float partialTicks) {
		double entityX = target.lastTickPosX + (target.posX - target.lastTickPosX) * partialTicks;
		double entityY = anchorPoint + target.lastTickPosY + (target.posY - target.lastTickPosY) * partialTicks;
		double entityZ = target.lastTickPosZ + (target.posZ - target.lastTickPosZ) * partialTicks;
		return new Vec3(entityX, entityY, entityZ);
	}
	
	public void renderOrb(ScatterMarker cm, double x, double y, double z, float f1, float partialTicks) {
		// recreate the model when its texture offset no longer matches
		if (modelVersion != ((QuadrupedModel) mainModel).getTextureYOffset()) {
			mainModel = new QuadrupedModel();
			modelVersion = ((QuadrupedModel) mainModel).getTextureYOffset();
		}
		
		// The body is drawn before any of the beam's GL state changes below.
		super.doRender2(cm, x, y, z, f1, partialTicks);
		
		LivingEntity a = cm.getTarget();
		
		if (a != null) {
			float attackProgress = cm.getAttackProgress(partialTicks);
			BufferedRenderer t = BufferedRenderer.getDefault();
			VertexBuilder v = t.getBuffer();
			bindTexture(BEAM_TEXTURE);
			// Both texture wrap axes are set to repeat, because the beam's V coordinates run well
			// past 1 along its length.
			GL11.glTexParameterf(3553, 10242, 10497.0F);
			GL11.glTexParameterf(3553, 10243, 10497.0F);
			GlStateManager.enableBlend();
			GlStateManager.disableLighting();
			GlStateManager.disableCull();
			GlStateManager.depthMask(true);
			float lx = 240.0F;
			RenderHelper.multiTexCoord2f(RenderHelper.texture1Enum, lx, lx);
			// Source alpha plus one gives additive blending, so the beam adds light to what is
			// behind it.
			GlStateManager.blendFunc(770, 1, 1, 0);
			// tt is world time plus the partial tick; v0 = tt*0.5 mod 1 scrolls the texture by
			// half a tile per tick.
			float tt = cm.world.getTotalWorldTime() + partialTicks;
			float v0 = tt * 0.5F % 1.0F;
			float ey = cm.getEyeHeight();
			
			GlStateManager.pushMatrix();
			GlStateManager.translate((float) x, (float) y + ey, (float) z);
			// The beam runs from the orb's eye point to the target's mid-height, both
			// interpolated; beamLen adds 1 to the distance between them.
			Vec3 targetLocation = interpolateAnchor(a, a.height * 0.5D, partialTicks);
			Vec3 cmLocation = interpolateAnchor(cm, ey, partialTicks);
			Vec3 delta = targetLocation.subtract(cmLocation);
			double beamLen = delta.lengthVector() + 1.0D;
			Vec3 normal = delta.normalize();
			// alpha is the angle from straight up to the beam, and beta comes from its XZ
			// direction. Rotating yaw then pitch (57.295776 converts radians to degrees) turns
			// local +Y, along which the beam is built, onto the target direction.
			float alpha = (float) Math.acos(normal.yCoord);
			float beta = 1.5707964F - (float) Math.atan2(normal.zCoord, normal.xCoord);
			GlStateManager.rotate(beta * 57.295776F, 0.0F, 1.0F, 0.0F);
			GlStateManager.rotate(alpha * 57.295776F, 1.0F, 0.0F, 0.0F);
			int orientation = 1 % 2 == 0 ? 0 : 1;
			// orientation always evaluates to 1, so offset = 0.05*tt*(1-2.5) = -0.075*tt, which
			// turns the beam's cross-section steadily over time.
			double offset = 0.05D * tt * (1.0D - (orientation & 1) * 2.5D);
			
			float intensity;
			
			v.begin(7, DefaultVertexFormats.POSITION_TEX_COLOR);
			// Colour grows with the square of attack progress; at progress 0.5 the intensity is
			// 0.25, giving red 124, green 80 and blue 112.
			intensity = attackProgress * attackProgress;
			int red = 64 + (int) (intensity * 240.0F);
			int green = 32 + (int) (intensity * 192.0F);
			int blue = 128 - (int) (intensity * 64.0F);
			// The lower points lie on a radius of 0.2 at quarter turns; the cap corners use
			// 0.2*1.41, about 0.28, at the diagonals between them.
			double unit1 = 1 * 0.2D;
			double unit2 = unit1 * 1.41D;
			double upper1_x = 0.0D + Math.cos(offset + 3 * 3.141592653589793D / 4.0D) * unit2;
			double upper1_y = 0.0D + Math.sin(offset + 3 * 3.141592653589793D / 4.0D) * unit2;
			double upper2_x = 0.0D + Math.cos(offset + 3.141592653589793D / 4.0D) * unit2;
			double upper2_y = 0.0D + Math.sin(offset + 3.141592653589793D / 4.0D) * unit2;
			double upper3_x = 0.0D + Math.cos(offset + 5 * 3.141592653589793D / 4.0D) * unit2;
			double upper3_y = 0.0D + Math.sin(offset + 5 * 3.141592653589793D / 4.0D) * unit2;
			double upper4_x = 0.0D + Math.cos(offset + 7 * 3.141592653589793D / 4.0D) * unit2;
			double upper4_y = 0.0D + Math.sin(offset + 7 * 3.141592653589793D / 4.0D) * unit2;
			double lower1_x = 0.0D + Math.cos(offset + 3.141592653589793D) * unit1;
			double lower1_y = 0.0D + Math.sin(offset + 3.141592653589793D) * unit1;
			double lower2_x = 0.0D + Math.cos(offset + 0.0D) * unit1;
			double lower2_y = 0.0D + Math.sin(offset + 0.0D) * unit1;
			double lower3_x = 0.0D + Math.cos(offset + Math.PI / 2D) * unit1;
			double lower3_y = 0.0D + Math.sin(offset + Math.PI / 2D) * unit1;
			double lower4_x = 0.0D + Math.cos(offset + 3.0D * Math.PI / 2D) * unit1;
			double lower4_y = 0.0D + Math.sin(offset + 3.0D * Math.PI / 2D) * unit1;
			double v1 = -1.0F + v0;
			// v2 stretches the texture 2.5 tiles per unit of length; for example, a beamLen of 4
			// spans 10 tiles above v1.
			double v2 = beamLen * (0.5D / unit1) + v1;
			
			// These eight vertices form two crossed quads along the beam, one through the points
			// at 180 and 0 degrees and one through 90 and 270, using the left half of the texture.
			v.vertex(lower1_x, beamLen, lower1_y).putUV(0.4999D, v2).colorInt(red, green, blue, 255).beginVertex();
			v.vertex(lower1_x, 0.0D, lower1_y).putUV(0.4999D, v1).colorInt(red, green, blue, 255).beginVertex();
			v.vertex(lower2_x, 0.0D, lower2_y).putUV(0.0D, v1).colorInt(red, green, blue, 255).beginVertex();
			v.vertex(lower2_x, beamLen, lower2_y).putUV(0.0D, v2).colorInt(red, green, blue, 255).beginVertex();
			v.vertex(lower3_x, beamLen, lower3_y).putUV(0.4999D, v2).colorInt(red, green, blue, 255).beginVertex();
			v.vertex(lower3_x, 0.0D, lower3_y).putUV(0.4999D, v1).colorInt(red, green, blue, 255).beginVertex();
			v.vertex(lower4_x, 0.0D, lower4_y).putUV(0.0D, v1).colorInt(red, green, blue, 255).beginVertex();
			v.vertex(lower4_x, beamLen, lower4_y).putUV(0.0D, v2).colorInt(red, green, blue, 255).beginVertex();
			// The cap quad at the far end uses the right half of the texture and switches between
			// its two rows on alternate ticks.
			double u = 0.0D;
			if (cm.ticksExisted % 2 == 0) {
				u = 0.5D;
			}

			v.vertex(upper1_x, beamLen, upper1_y).putUV(0.5D, u + 0.5D).colorInt(red, green, blue, 255).beginVertex();
			v.vertex(upper2_x, beamLen, upper2_y).putUV(1.0D, u + 0.5D).colorInt(red, green, blue, 255).beginVertex();
			v.vertex(upper4_x, beamLen, upper4_y).putUV(1.0D, u).colorInt(red, green, blue, 255).beginVertex();
			v.vertex(upper3_x, beamLen, upper3_y).putUV(0.5D, u).colorInt(red, green, blue, 255).beginVertex();
			t.upload();
			
			GlStateManager.popMatrix();
		}
	}
	
	/**
	 * A mob outside the frustum still counts as visible while it is attacking a target, if the box
	 * spanning its eye point and the target's mid-height, at current positions, is visible.
	 */
	public boolean checkVisibility(ScatterMarker cm, Culler culler, double x, double y, double z) {
		if (super.isInFrustum(cm, culler, x, y, z)) {
			return true;
		} else {
			if (cm.isAttacking()) {
				LivingEntity a = cm.getTarget();
				if (a != null) {
					Vec3 target = interpolateAnchor(a, a.height * 0.5D, 1.0F);
					Vec3 origin = interpolateAnchor(cm, cm.getEyeHeight(), 1.0F);
					return culler.isVisible(
							BoundingBox.fromCorners(origin.xCoord, origin.yCoord, origin.zCoord, target.xCoord, target.yCoord, target.zCoord));
				}
			}

			return false;
		}
	}
	
	public MagicOrbRenderer(EntityRenderDispatcher at) {
		super(at, new QuadrupedModel(), 0.5F);
	}

	@Override
	protected ResourceLocation getEntityTexture(Entity entity) {
		return this.getOrbTexture((ScatterMarker) entity);
	}

	@Override
	protected void preRenderCallback(LivingEntity entity, float f1) {
		this.scaleOrb((ScatterMarker) entity, f1);
	}
	
	/**
	 * Enraged orbs are scaled 2.35 times on every axis; other orbs are not scaled here.
	 */
	protected void scaleOrb(ScatterMarker orb, float f1) {
		if (orb.isEnraged()) {
			GlStateManager.scale(2.35F, 2.35F, 2.35F);
		}
	}
	
	@Override
	public void doRender2(OwnableMob mob, double x, double y, double z, float f1, float partialTicks) {
		this.renderOrb((ScatterMarker) mob, x, y, z, f1, partialTicks);
	}

	@Override
	public boolean isInFrustum(OwnableMob mob, Culler culler, double x, double y, double z) {
		return this.checkVisibility((ScatterMarker) mob, culler, x, y, z);
	}
	
	@Override
	public boolean isInFrustum(Entity entity, Culler culler, double x, double y, double z) {
		return this.checkVisibility((ScatterMarker) entity, culler, x, y, z);
	}
	
	@Override
	public void doRender2(LivingEntity entity, double x, double y, double z, float f1, float partialTicks) {
		this.renderOrb((ScatterMarker) entity, x, y, z, f1, partialTicks);
	}
	
	public void doRender(Entity entity, double x, double y, double z, float f1, float partialTicks) {
		this.renderOrb((ScatterMarker) entity, x, y, z, f1, partialTicks);
	}
	
	/**
	 * Set from the constructor's model, since field initializers run after the parent constructor
	 * has assigned mainModel; renderOrb compares against it on every render.
	 */
	int modelVersion = ((QuadrupedModel) this.mainModel).getTextureYOffset();
}
