package unnamed;

/**
 * One baked face of a block or item model: four vertices in the block vertex layout (position,
 * colour, atlas UV at ints 4 and 5, lightmap), the face it belongs to, its tint index (-1 for none)
 * and the atlas sprite its UVs point into.
 */
public class BakedQuad
{
    protected final int[] vertexData;
    protected final int tintIndex;
    protected final Direction face;
    protected BakedModel sprite;
    private int[] spriteVertexData;

    public BakedQuad(int[] vertexData, int tintIndex, Direction face, BakedModel sprite)
    {
        this.vertexData = vertexData;
        this.tintIndex = tintIndex;
        this.face = face;
        this.sprite = sprite;
    }

    public BakedQuad(int[] vertexData, int tintIndex, Direction face)
    {
        this(vertexData, tintIndex, face, null);
    }

    public int[] getVertexData()
    {
        return this.vertexData;
    }

    public boolean hasTintIndex()
    {
        return this.tintIndex != -1;
    }

    public int getTintIndex()
    {
        return this.tintIndex;
    }

    public Direction getFace()
    {
        return this.face;
    }

    public BakedModel getSprite()
    {
        return this.sprite;
    }

    /**
     * The vertex data with UVs relative to the sprite's own texture (0..1 across the sprite) instead
     * of the atlas, for buffers that draw each sprite with its own texture bound. Computed once.
     */
    public int[] getSpriteVertexData()
    {
        if (this.spriteVertexData == null)
        {
            int[] data = this.vertexData.clone();

            if (this.sprite != null)
            {
                float minU = this.sprite.getMinU();
                float maxU = this.sprite.getMaxU();
                float minV = this.sprite.getMinV();
                float maxV = this.sprite.getMaxV();
                int stride = data.length / 4;

                for (int i = 0; i < 4; ++i)
                {
                    int uvIndex = i * stride + 4;
                    float u = Float.intBitsToFloat(data[uvIndex]);
                    float v = Float.intBitsToFloat(data[uvIndex + 1]);
                    data[uvIndex] = Float.floatToRawIntBits((u - minU) / (maxU - minU));
                    data[uvIndex + 1] = Float.floatToRawIntBits((v - minV) / (maxV - minV));
                }
            }

            this.spriteVertexData = data;
        }

        return this.spriteVertexData;
    }
}
