package unnamed;

/**
 * The elder guardian's curse: the guardian swims up in front of the camera and fades away again
 * over the particle's life. Drawn with the lit particles, where the camera entity's feet are the
 * origin.
 */
public class MobAppearanceParticle extends ParticleEffect {
    private ScatterMarker guardian;

    public MobAppearanceParticle(World world, double x, double y, double z) {
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);
        this.motionX = this.motionY = this.motionZ = 0.0D;
        this.lifetime = 30;
    }

    @Override
    public int getFxLayer() {
        return 3;
    }

    @Override
    public void tickMotion() {
        if (this.age++ >= this.lifetime) {
            this.setDead();
        }
    }

    @Override
    public void renderQuads(VertexBuilder buffer, Entity entity, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ) {
        if (this.guardian == null) {
            this.guardian = new ScatterMarker(this.world);
            this.guardian.setEnraged(true);
        }

        float progress = ((float) this.age + partialTicks) / (float) this.lifetime;
        // Fades in for the first half of the life and out for the second.
        float alpha = MathHelper.sin(progress * (float) Math.PI) * 0.6F;
        GlStateManager.enableBlend();
        GlStateManager.blendFunc(770, 771);
        GlStateManager.depthMask(true);
        GlStateManager.color(1.0F, 1.0F, 1.0F, alpha);
        GlStateManager.pushMatrix();
        // Turned with the view, then pushed out in front of the eyes; it rises and comes closer
        // as the particle ages, facing the camera.
        GlStateManager.translate(0.0F, entity.getEyeHeight(), 0.0F);
        GlStateManager.rotate(-entity.rotationYaw, 0.0F, 1.0F, 0.0F);
        GlStateManager.rotate(entity.rotationPitch, 1.0F, 0.0F, 0.0F);
        GlStateManager.translate(0.0F, -0.6F + 0.4F * progress, 2.0F - 0.8F * progress);
        GlStateManager.rotate(180.0F, 0.0F, 1.0F, 0.0F);
        GlStateManager.scale(0.5F, 0.5F, 0.5F);
        this.guardian.rotationYaw = this.guardian.prevRotationYaw = 0.0F;
        this.guardian.renderYawOffset = this.guardian.prevRenderYawOffset = 0.0F;
        this.guardian.rotationYawHead = this.guardian.prevRotationYawHead = 0.0F;
        this.guardian.rotationPitch = this.guardian.prevRotationPitch = 0.0F;
        GameClient.getInstance().getDebugOverlayManager().renderEntityAt(this.guardian, 0.0D, 0.0D, 0.0D, 0.0F, partialTicks);
        GlStateManager.popMatrix();
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
    }
}
