package unnamed;

/**
 * A picked-up entity flying into the one that collected it: for a few ticks the entity is drawn
 * on its way from where it lay to the collector, aimed at the given height above the collector's
 * feet, then the effect ends. Drawn with the lit particles (layer 3) through the entity renderers.
 */
public class CollectedItemEffect extends ParticleEffect {
    private static final int DURATION = 3;
    private final Entity collected;
    private final Entity collector;
    private final float targetHeight;
    private int ticks;

    public CollectedItemEffect(World world, Entity collected, Entity collector, float targetHeight) {
        super(world, collected.posX, collected.posY, collected.posZ);
        this.collected = collected;
        this.collector = collector;
        this.targetHeight = targetHeight;
    }

    @Override
    public void tickMotion() {
        ++this.ticks;

        if (this.ticks == DURATION) {
            this.setDead();
        }
    }

    @Override
    public int getFxLayer() {
        return 3;
    }

    /**
     * Draws the collected entity itself; the buffer and the camera terms are not used.
     */
    @Override
    public void renderQuads(VertexBuilder buffer, Entity entity, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ) {
        float progress = ((float) this.ticks + partialTicks) / (float) DURATION;
        progress = progress * progress;
        double fromX = this.collected.posX;
        double fromY = this.collected.posY;
        double fromZ = this.collected.posZ;
        double toX = this.collector.lastTickPosX + (this.collector.posX - this.collector.lastTickPosX) * (double) partialTicks;
        double toY = this.collector.lastTickPosY + (this.collector.posY - this.collector.lastTickPosY) * (double) partialTicks + (double) this.targetHeight;
        double toZ = this.collector.lastTickPosZ + (this.collector.posZ - this.collector.lastTickPosZ) * (double) partialTicks;
        double x = fromX + (toX - fromX) * (double) progress;
        double y = fromY + (toY - fromY) * (double) progress;
        double z = fromZ + (toZ - fromZ) * (double) progress;
        // The entity is lit by the light at the point it has reached.
        int brightness = this.world.getCombinedLight(new GridVector(x, y, z), 0);
        RenderHelper.multiTexCoord2f(RenderHelper.texture1Enum, (float) (brightness % 65536), (float) (brightness / 65536));
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        GameClient.getInstance().getDebugOverlayManager().renderEntityAt(this.collected, x - interpPosX, y - interpPosY, z - interpPosZ, this.collected.rotationYaw, partialTicks);
    }
}
