/*
 * Draws Painting entities as boxes built from 16 by 16 pixel tiles. renderPainting moves and turns
 * the matrix to the entity, scales by 1/16 so one unit is one texture pixel, and passes the art's
 * size and texture offset to renderPaintingFaces. For each tile, renderPaintingFaces first sets
 * the lightmap from the block behind the tile's centre through renderPaintingFacing. It then emits
 * a front face mapped onto the art, plus back, edge and side faces with fixed texture coordinates.
 */
package unnamed;

public class PaintingRenderer extends Render
{
    private static final ResourceLocation defaultTexture = new ResourceLocation(NamePool.values[0x42f7 & 0x2357]);

    public PaintingRenderer(EntityRenderDispatcher dispatcher)
    {
        super(dispatcher);
    }

    @Override
    public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks)
    {
        this.renderPainting((Painting) entity, x, y, z, yaw, partialTicks);
    }

    protected ResourceLocation getTexture(Painting painting)
    {
        return defaultTexture;
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity)
    {
        return this.getTexture((Painting) entity);
    }

    /** Sets the lightmap coordinates for the block behind the given point of the painting. */
    private void renderPaintingFacing(Painting painting, float centerX, float centerY)
    {
        // centerX and centerY are pixel offsets from the painting's centre, so dividing by 16
        // gives blocks. For example, centerY 8 adds 0.5 to posY before flooring.
        int blockX = MathHelper.floor(painting.posX);
        int blockY = MathHelper.floor(painting.posY + (double)(centerY / 16.0F));
        int blockZ = MathHelper.floor(painting.posZ);
        Direction facing = painting.facing;

        // The horizontal offset runs along the wall by facing: +X for NORTH, -Z for WEST, -X for
        // SOUTH and +Z for EAST. Any other facing samples the block at the entity's own X and Z.
        if (facing == Direction.NORTH)
        {
            blockX = MathHelper.floor(painting.posX + (double)(centerX / 16.0F));
        }

        if (facing == Direction.WEST)
        {
            blockZ = MathHelper.floor(painting.posZ - (double)(centerX / 16.0F));
        }

        if (facing == Direction.SOUTH)
        {
            blockX = MathHelper.floor(painting.posX - (double)(centerX / 16.0F));
        }

        if (facing == Direction.EAST)
        {
            blockZ = MathHelper.floor(painting.posZ + (double)(centerX / 16.0F));
        }

        // The render manager's world must be set before drawing. The combined light is split into
        // two lightmap coordinates, so 983280 gives lightX 240 and lightY 15.
        int light = renderManager.world.getCombinedLight(new GridVector(blockX, blockY, blockZ), 0);
        int lightX = light % 65536;
        int lightY = light / 65536;
        RenderHelper.multiTexCoord2f(RenderHelper.texture1Enum, (float)lightX, (float)lightY);
        GlStateManager.color(1.0F, 1.0F, 1.0F);
    }

    public void renderPainting(Painting painting, double x, double y, double z, float yaw, float partialTicks)
    {
        // This push pairs with the pop below, and super.doRender runs after the pop, outside the
        // painting's transform.
        GlStateManager.pushMatrix();
        GlStateManager.translate(x, y, z);
        GlStateManager.rotate(180.0F - yaw, 0.0F, 1.0F, 0.0F);
        GlStateManager.enableRescaleNormal();
        this.tryBindTexture(painting);
        final PaintingArt painting2 = painting.art;
        // With one unit at 1/16 of a block, PaintingArt widths, heights and offsets serve directly
        // as pixel coordinates.
        float scale = 0.0625F;
        GlStateManager.scale(scale, scale, scale);
        this.renderPaintingFaces(painting, painting2.width, painting2.height, painting2.offsetX, painting2.offsetY);
        GlStateManager.disableRescaleNormal();
        GlStateManager.popMatrix();
        super.doRender(painting, x, y, z, yaw, partialTicks);
    }

    /**
     * width and height are cut into whole 16-pixel tiles by integer division, so a remainder below
     * 16 is not drawn. The box is centred on the origin: width 32 gives left -16 and tiles from
     * -16 to 0 and from 0 to 16. UVs are pixel coordinates divided by 256.
     */
    private void renderPaintingFaces(Painting painting, int width, int height, int textureU, int textureV)
    {
        float left = (float)(-width) / 2.0F;
        float bottom = (float)(-height) / 2.0F;
        // The box is one pixel deep, from -0.5 to 0.5 in Z.
        float halfDepth = 0.5F;
        // Back, edge and side faces reuse these coordinates for every tile. The edge V pair and
        // the side U pair each hold equal values, so those faces sample a single V or U value.
        float backMinU = 0.75F;
        float backMaxU = 0.8125F;
        float backMinV = 0.0F;
        float backMaxV = 0.0625F;
        float edgeMinU = 0.75F;
        float edgeMaxU = 0.8125F;
        float edgeMinV = 0.001953125F;
        float edgeMaxV = 0.001953125F;
        float sideMinU = 0.7519531F;
        float sideMaxU = 0.7519531F;
        float sideMinV = 0.0F;
        float sideMaxV = 0.0625F;

        for (int tileX = 0; tileX < width / 16; ++tileX)
        {
            for (int tileY = 0; tileY < height / 16; ++tileY)
            {
                float maxX = left + (float)((tileX + 1) * 16);
                float minX = left + (float)(tileX * 16);
                float maxY = bottom + (float)((tileY + 1) * 16);
                float minY = bottom + (float)(tileY * 16);
                // Light is taken per tile, so a large painting can show different brightness
                // across its tiles.
                this.renderPaintingFacing(painting, (maxX + minX) / 2.0F, (maxY + minY) / 2.0F);
                // Front U and V count back from the far edge of the art. With textureU 0 and width
                // 32, tile 0 spans U 0.125 down to 0.0625 and tile 1 spans 0.0625 down to 0.
                float frontMinU = (float)(textureU + width - tileX * 16) / 256.0F;
                float frontMaxU = (float)(textureU + width - (tileX + 1) * 16) / 256.0F;
                float frontMinV = (float)(textureV + height - tileY * 16) / 256.0F;
                float frontMaxV = (float)(textureV + height - (tileY + 1) * 16) / 256.0F;

                final BufferedRenderer bufferedRenderer = BufferedRenderer.getDefault();
                VertexBuilder buffer = bufferedRenderer.getBuffer();

                // Each tile emits 24 vertices, four per face. The order is front (normal -Z), back
                // (+Z), top (+Y), bottom (-Y), then the sides at maxX (normal -X) and minX (normal
                // +X).
                buffer.begin(7, DefaultVertexFormats.POSITION_TEX_NORMAL);
                buffer.vertex(maxX, minY, -halfDepth).putUV(frontMaxU, frontMinV).normal(0.0F, 0.0F, -1.0F).beginVertex();
                buffer.vertex(minX, minY, -halfDepth).putUV(frontMinU, frontMinV).normal(0.0F, 0.0F, -1.0F).beginVertex();
                buffer.vertex(minX, maxY, -halfDepth).putUV(frontMinU, frontMaxV).normal(0.0F, 0.0F, -1.0F).beginVertex();
                buffer.vertex(maxX, maxY, -halfDepth).putUV(frontMaxU, frontMaxV).normal(0.0F, 0.0F, -1.0F).beginVertex();
                buffer.vertex(maxX, maxY,  halfDepth).putUV(backMinU, backMinV).normal(0.0F, 0.0F, 1.0F).beginVertex();
                buffer.vertex(minX, maxY,  halfDepth).putUV(backMaxU, backMinV).normal(0.0F, 0.0F, 1.0F).beginVertex();
                buffer.vertex(minX, minY,  halfDepth).putUV(backMaxU, backMaxV).normal(0.0F, 0.0F, 1.0F).beginVertex();
                buffer.vertex(maxX, minY,  halfDepth).putUV(backMinU, backMaxV).normal(0.0F, 0.0F, 1.0F).beginVertex();
                buffer.vertex(maxX, maxY, -halfDepth).putUV(edgeMinU, edgeMinV).normal(0.0F, 1.0F, 0.0F).beginVertex();
                buffer.vertex(minX, maxY, -halfDepth).putUV(edgeMaxU, edgeMinV).normal(0.0F, 1.0F, 0.0F).beginVertex();
                buffer.vertex(minX, maxY,  halfDepth).putUV(edgeMaxU, edgeMaxV).normal(0.0F, 1.0F, 0.0F).beginVertex();
                buffer.vertex(maxX, maxY,  halfDepth).putUV(edgeMinU, edgeMaxV).normal(0.0F, 1.0F, 0.0F).beginVertex();
                buffer.vertex(maxX, minY,  halfDepth).putUV(edgeMinU, edgeMinV).normal(0.0F, -1.0F, 0.0F).beginVertex();
                buffer.vertex(minX, minY,  halfDepth).putUV(edgeMaxU, edgeMinV).normal(0.0F, -1.0F, 0.0F).beginVertex();
                buffer.vertex(minX, minY, -halfDepth).putUV(edgeMaxU, edgeMaxV).normal(0.0F, -1.0F, 0.0F).beginVertex();
                buffer.vertex(maxX, minY, -halfDepth).putUV(edgeMinU, edgeMaxV).normal(0.0F, -1.0F, 0.0F).beginVertex();
                buffer.vertex(maxX, maxY,  halfDepth).putUV(sideMaxU, sideMinV).normal(-1.0F, 0.0F, 0.0F).beginVertex();
                buffer.vertex(maxX, minY,  halfDepth).putUV(sideMaxU, sideMaxV).normal(-1.0F, 0.0F, 0.0F).beginVertex();
                buffer.vertex(maxX, minY, -halfDepth).putUV(sideMinU, sideMaxV).normal(-1.0F, 0.0F, 0.0F).beginVertex();
                buffer.vertex(maxX, maxY, -halfDepth).putUV(sideMinU, sideMinV).normal(-1.0F, 0.0F, 0.0F).beginVertex();
                buffer.vertex(minX, maxY, -halfDepth).putUV(sideMaxU, sideMinV).normal(1.0F, 0.0F, 0.0F).beginVertex();
                buffer.vertex(minX, minY, -halfDepth).putUV(sideMaxU, sideMaxV).normal(1.0F, 0.0F, 0.0F).beginVertex();
                buffer.vertex(minX, minY,  halfDepth).putUV(sideMinU, sideMaxV).normal(1.0F, 0.0F, 0.0F).beginVertex();
                buffer.vertex(minX, maxY,  halfDepth).putUV(sideMinU, sideMinV).normal(1.0F, 0.0F, 0.0F).beginVertex();

                // The vertex format carries no light data, so the lightmap set above covers the
                // whole upload. Uploading per tile keeps each tile's own light.
                bufferedRenderer.upload();
            }
        }
    }
}
