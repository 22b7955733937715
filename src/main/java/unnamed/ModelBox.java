package unnamed;

/**
 * One textured cuboid of a model part: eight corners and the six faces cut from the part's
 * texture, laid out from the texture offset in the usual box unwrap (top and bottom above, the four
 * sides below).
 */
public class ModelBox
{
    private final TexturedVertex[] vertexPositions;
    private final TexturedQuad[] quadList;
    public final float minX;
    public final float minY;
    public final float minZ;
    public final float maxX;
    public final float maxY;
    public final float maxZ;
    public String boxName;

    public ModelBox(ModelPart renderer, int texU, int texV, float x, float y, float z, int dx, int dy, int dz, float delta)
    {
        this(renderer, texU, texV, x, y, z, dx, dy, dz, delta, renderer.mirrored);
    }

    /**
     * delta grows the box on every side without changing its texture layout; a mirrored box swaps
     * its X extremes and flips every face.
     */
    public ModelBox(ModelPart renderer, int texU, int texV, float x, float y, float z, int dx, int dy, int dz, float delta, boolean mirror)
    {
        this.minX = x;
        this.minY = y;
        this.minZ = z;
        this.maxX = x + (float) dx;
        this.maxY = y + (float) dy;
        this.maxZ = z + (float) dz;
        this.vertexPositions = new TexturedVertex[8];
        this.quadList = new TexturedQuad[6];
        float x2 = x + (float) dx;
        float y2 = y + (float) dy;
        float z2 = z + (float) dz;
        x = x - delta;
        y = y - delta;
        z = z - delta;
        x2 = x2 + delta;
        y2 = y2 + delta;
        z2 = z2 + delta;

        if (mirror)
        {
            float swap = x2;
            x2 = x;
            x = swap;
        }

        TexturedVertex v0 = new TexturedVertex(x, y, z, 0.0F, 0.0F);
        TexturedVertex v1 = new TexturedVertex(x2, y, z, 0.0F, 8.0F);
        TexturedVertex v2 = new TexturedVertex(x2, y2, z, 8.0F, 8.0F);
        TexturedVertex v3 = new TexturedVertex(x, y2, z, 8.0F, 0.0F);
        TexturedVertex v4 = new TexturedVertex(x, y, z2, 0.0F, 0.0F);
        TexturedVertex v5 = new TexturedVertex(x2, y, z2, 0.0F, 8.0F);
        TexturedVertex v6 = new TexturedVertex(x2, y2, z2, 8.0F, 8.0F);
        TexturedVertex v7 = new TexturedVertex(x, y2, z2, 8.0F, 0.0F);
        this.vertexPositions[0] = v0;
        this.vertexPositions[1] = v1;
        this.vertexPositions[2] = v2;
        this.vertexPositions[3] = v3;
        this.vertexPositions[4] = v4;
        this.vertexPositions[5] = v5;
        this.vertexPositions[6] = v6;
        this.vertexPositions[7] = v7;
        float texWidth = (float) renderer.textureWidth;
        float texHeight = (float) renderer.textureHeight;
        this.quadList[0] = new TexturedQuad(new TexturedVertex[] {v5, v1, v2, v6},
            texU + dz + dx, texV + dz, texU + dz + dx + dz, texV + dz + dy, texWidth, texHeight);
        this.quadList[1] = new TexturedQuad(new TexturedVertex[] {v0, v4, v7, v3},
            texU, texV + dz, texU + dz, texV + dz + dy, texWidth, texHeight);
        this.quadList[2] = new TexturedQuad(new TexturedVertex[] {v5, v4, v0, v1},
            texU + dz, texV, texU + dz + dx, texV + dz, texWidth, texHeight);
        this.quadList[3] = new TexturedQuad(new TexturedVertex[] {v2, v3, v7, v6},
            texU + dz + dx, texV + dz, texU + dz + dx + dx, texV, texWidth, texHeight);
        this.quadList[4] = new TexturedQuad(new TexturedVertex[] {v1, v0, v3, v2},
            texU + dz, texV + dz, texU + dz + dx, texV + dz + dy, texWidth, texHeight);
        this.quadList[5] = new TexturedQuad(new TexturedVertex[] {v4, v5, v6, v7},
            texU + dz + dx + dz, texV + dz, texU + dz + dx + dz + dx, texV + dz + dy, texWidth, texHeight);

        if (mirror)
        {
            for (TexturedQuad quad : this.quadList)
            {
                quad.flipFace();
            }
        }
    }

    /** Each face draws itself (TexturedQuad uploads after its four vertices). */
    public void render(VertexBuilder buffer, float scale)
    {
        for (TexturedQuad quad : this.quadList)
        {
            quad.render(buffer, scale);
        }
    }

    public ModelBox setBoxName(String name)
    {
        this.boxName = name;
        return this;
    }
}
