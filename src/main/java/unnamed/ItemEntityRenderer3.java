/*
 * Draws AbstractMinecart entities. doRender casts the entity and calls doRenderItem, which shifts
 * the cart by a small amount fixed by its id and snaps it onto the rail. It then aligns yaw and
 * pitch with the track, adds a damage wobble, draws the display block through the overridable
 * renderItem, and finally draws the cart model. ThrownItemRenderer2 changes what appears inside
 * the cart by overriding renderItem.
 */
package unnamed;

public class ItemEntityRenderer3<T extends AbstractMinecart> extends Render
{
    private static final ResourceLocation defaultTexture = new ResourceLocation(StringPool.strings[0x200f & 0x1bbc]);
    protected BaseModel mainModel;

    public ItemEntityRenderer3(EntityRenderDispatcher dispatcher)
    {
        super(dispatcher);
        this.mainModel = new ItemEntityModel();
        this.shadowSize = 0.5F;
    }

    public void doRenderItem(T minecart, double x, double y, double z, float yaw, float partialTicks)
    {
        GlStateManager.pushMatrix();
        this.tryBindTexture(minecart);
        // The offset depends only on the entity id, so a cart shifts identically every frame, and
        // long overflow merely changes which bits are taken. Each axis takes three seed bits k
        // from 0 to 7 and computes ((k + 0.5) / 8 - 0.5) * 0.004, which runs from -0.00175 at k 0
        // to 0.00175 at k 7.
        long seed = (long)minecart.getEntityId() * 493286711L;
        seed = seed * seed * 4392167121L + seed * 98761L;
        float jitterX = (((float)(seed >> 16 & 7L) + 0.5F) / 8.0F - 0.5F) * 0.004F;
        float jitterY = (((float)(seed >> 20 & 7L) + 0.5F) / 8.0F - 0.5F) * 0.004F;
        float jitterZ = (((float)(seed >> 24 & 7L) + 0.5F) / 8.0F - 0.5F) * 0.004F;
        GlStateManager.translate(jitterX, jitterY, jitterZ);
        double interpX = minecart.lastTickPosX + (minecart.posX - minecart.lastTickPosX) * (double)partialTicks;
        double interpY = minecart.lastTickPosY + (minecart.posY - minecart.lastTickPosY) * (double)partialTicks;
        double interpZ = minecart.lastTickPosZ + (minecart.posZ - minecart.lastTickPosZ) * (double)partialTicks;
        double railOffset = 0.30000001192092896D;
        // A null railPos skips all rail alignment, keeping the caller's position and yaw with the
        // interpolated pitch.
        Vec3 railPos = minecart.getRailPosition(interpX, interpY, interpZ);
        float pitch = minecart.prevRotationPitch + (minecart.rotationPitch - minecart.prevRotationPitch) * partialTicks;

        if (railPos != null)
        {
            // Track points 0.3 ahead and behind. A missing one falls back to railPos, so both can
            // end up equal.
            Vec3 ahead = minecart.getRailPosAhead(interpX, interpY, interpZ, railOffset);
            Vec3 behind = minecart.getRailPosAhead(interpX, interpY, interpZ, -railOffset);

            if (ahead == null)
            {
                ahead = railPos;
            }

            if (behind == null)
            {
                behind = railPos;
            }

            // The cart moves onto the rail point horizontally and to the average height of the two
            // track points. For example, ahead y 64.0 and behind y 65.0 put it at 64.5.
            x += railPos.xCoord - interpX;
            y += (ahead.yCoord + behind.yCoord) / 2.0D - interpY;
            z += railPos.zCoord - interpZ;
            Vec3 direction = behind.addVector(-ahead.xCoord, -ahead.yCoord, -ahead.zCoord);

            // direction runs from ahead to behind. When both points coincide its length is 0, so
            // the zero vector is never normalized and yaw and pitch keep their earlier values.
            if (direction.lengthVector() != 0.0D)
            {
                direction = direction.normalize();
                yaw = (float)(Math.atan2(direction.zCoord, direction.xCoord) * 180.0D / Math.PI);
                pitch = (float)(Math.atan(direction.yCoord) * 73.0D);
            }
        }

        GlStateManager.translate((float)x, (float)y + 0.375F, (float)z);
        GlStateManager.rotate(180.0F - yaw, 0.0F, 1.0F, 0.0F);
        GlStateManager.rotate(-pitch, 0.0F, 0.0F, 1.0F);
        // The wobble appears only while the rolling amplitude exceeds partialTicks. Damage is
        // clamped at 0, and the angle is sin(roll) * roll * damage / 10 times
        // getRollingDirection().
        float roll = minecart.getRollingAmplitude() - partialTicks;
        float damage = minecart.getDamage() - partialTicks;

        if (damage < 0.0F)
        {
            damage = 0.0F;
        }

        if (roll > 0.0F)
        {
            GlStateManager.rotate(MathHelper.sin(roll) * roll * damage / 10.0F * (float)minecart.getRollingDirection(), 1.0F, 0.0F, 0.0F);
        }

        int displayOffset = minecart.getDisplayOffset();
        BlockState2 displayTile = minecart.getDisplayTile();

        // The display block is drawn only when its block's getFireSpreadChance() is not -1. It is
        // drawn at 0.75 scale and moved by (displayOffset - 8) / 16, so displayOffset 6 lowers it
        // by 0.125. Binding the atlas replaces the cart texture, so the cart texture is bound
        // again and the color reset before the model is drawn.
        if (displayTile.getBlock().getFireSpreadChance() != -1)
        {
            GlStateManager.pushMatrix();
            this.bindTexture(TextureAtlas.STITCH_EVENT);
            float blockScale = 0.75F;
            GlStateManager.scale(blockScale, blockScale, blockScale);
            GlStateManager.translate(-0.5F, (float)(displayOffset - 8) / 16.0F, 0.5F);
            this.renderItem(minecart, partialTicks, displayTile);
            GlStateManager.popMatrix();
            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
            this.tryBindTexture(minecart);
        }

        // Flips X and Y for the model. The matrix pushed at the start is popped before
        // super.doRender, so the base pass does not see the cart's transform.
        GlStateManager.scale(-1.0F, -1.0F, 1.0F);
        this.mainModel.render(minecart, 0.0F, 0.0F, -0.1F, 0.0F, 0.0F, 0.0625F);
        GlStateManager.popMatrix();
        super.doRender(minecart, x, y, z, yaw, partialTicks);
    }

    protected ResourceLocation getTexture(T minecart)
    {
        return defaultTexture;
    }

    protected void renderItem(T minecart, float partialTicks, BlockState2 displayTile)
    {
        GlStateManager.pushMatrix();
        GameClient.getInstance().getBlockRenderManager().renderBlockEffect(displayTile, minecart.getBrightness(partialTicks));
        GlStateManager.popMatrix();
    }

    @Override
    public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks)
    {
        this.doRenderItem((T) ((AbstractMinecart) entity), x, y, z, yaw, partialTicks);
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity)
    {
        return this.getTexture((T) ((AbstractMinecart) entity));
    }
}
