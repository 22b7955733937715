package unnamed;

import java.util.List;

import com.google.common.collect.Lists;

/**
 * A flat picture from the part's texture given thickness: the width x height texels at the texture
 * offset form the front and the back, and every texel column and row gets a one-texel strip on the
 * sides, so with alpha testing only the opaque texels stand out, as items drawn in 3D do. Like a
 * box, it grows by delta on every side without changing its texture layout.
 */
public class ModelSprite
{
    private final List<TexturedQuad> quadList = Lists.newArrayList();

    public ModelSprite(ModelPart renderer, int texU, int texV, float x, float y, float z, int dx, int dy, int dz, float delta)
    {
        float x1 = x - delta;
        float y1 = y - delta;
        float z1 = z - delta;
        float x2 = x + (float) dx + delta;
        float y2 = y + (float) dy + delta;
        float z2 = z + (float) dz + delta;

        if (renderer.mirrored)
        {
            float swap = x2;
            x2 = x1;
            x1 = swap;
        }

        float texWidth = renderer.textureWidth;
        float texHeight = renderer.textureHeight;
        this.addQuad(new TexturedVertex[] {vertex(x2, y1, z1), vertex(x1, y1, z1), vertex(x1, y2, z1), vertex(x2, y2, z1)},
            texU, texV, texU + dx, texV + dy, texWidth, texHeight, renderer.mirrored);
        this.addQuad(new TexturedVertex[] {vertex(x1, y1, z2), vertex(x2, y1, z2), vertex(x2, y2, z2), vertex(x1, y2, z2)},
            texU, texV, texU + dx, texV + dy, texWidth, texHeight, renderer.mirrored);

        // One strip on each side of every texel column, textured with that column.
        for (int i = 0; i < dx; ++i)
        {
            float left = x1 + (x2 - x1) * (float) i / (float) dx;
            float right = x1 + (x2 - x1) * (float) (i + 1) / (float) dx;
            this.addQuad(new TexturedVertex[] {vertex(left, y1, z1), vertex(left, y1, z2), vertex(left, y2, z2), vertex(left, y2, z1)},
                texU + i, texV, texU + i + 1, texV + dy, texWidth, texHeight, renderer.mirrored);
            this.addQuad(new TexturedVertex[] {vertex(right, y1, z2), vertex(right, y1, z1), vertex(right, y2, z1), vertex(right, y2, z2)},
                texU + i, texV, texU + i + 1, texV + dy, texWidth, texHeight, renderer.mirrored);
        }

        // And one above and below every texel row, textured with that row.
        for (int j = 0; j < dy; ++j)
        {
            float top = y1 + (y2 - y1) * (float) j / (float) dy;
            float bottom = y1 + (y2 - y1) * (float) (j + 1) / (float) dy;
            this.addQuad(new TexturedVertex[] {vertex(x2, top, z2), vertex(x1, top, z2), vertex(x1, top, z1), vertex(x2, top, z1)},
                texU, texV + j, texU + dx, texV + j + 1, texWidth, texHeight, renderer.mirrored);
            this.addQuad(new TexturedVertex[] {vertex(x2, bottom, z1), vertex(x1, bottom, z1), vertex(x1, bottom, z2), vertex(x2, bottom, z2)},
                texU, texV + j, texU + dx, texV + j + 1, texWidth, texHeight, renderer.mirrored);
        }
    }

    private static TexturedVertex vertex(float x, float y, float z)
    {
        return new TexturedVertex(x, y, z, 0.0F, 0.0F);
    }

    private void addQuad(TexturedVertex[] vertices, int u1, int v1, int u2, int v2, float texWidth, float texHeight, boolean mirror)
    {
        TexturedQuad quad = new TexturedQuad(vertices, u1, v1, u2, v2, texWidth, texHeight);

        if (mirror)
        {
            quad.flipFace();
        }

        this.quadList.add(quad);
    }

    public void render(VertexBuilder buffer, float scale)
    {
        for (TexturedQuad quad : this.quadList)
        {
            quad.render(buffer, scale);
        }
    }
}
