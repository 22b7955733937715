/*
 * Describes how one sprite may be turned or mirrored and makes rotated copies of baked quads by
 * moving texture coordinates between the four vertices. The constructor reads the option string.
 * getRotatedQuad caches results per turn/mirror combination in identity maps, and it is
 * synchronized around that lazy filling. rotateQuad only rotates quads whose UVs sit on the
 * sprite's corners.
 */
package unnamed;

import java.util.IdentityHashMap;
import java.util.Map;

public class SpriteRotation
{
    /**
     * 1 means no turning, 2 means half turns only, 4 means quarter turns.
     */
    public int rotation = 1;
    public boolean mirrored = false;
    /**
     * Indexed by rot with 4 added when mirrored, so slots 1 to 7 are used; slot 0, the identity,
     * never gets a map.
     */
    private final Map[] cacheByFlags = new Map[8];

    public SpriteRotation(String ropts)
    {
        if (ropts.equals(StringTable4.strings[~0x7790 & 0x775f])) {
            this.rotation = 4;
        } else if (ropts.equals(StringTable4.strings[0x1970 & 0x425e])) {
            this.rotation = 2;
        } else if (ropts.equals(StringTable4.strings[0x255f & 0xad1])) {
            this.mirrored = true;
        } else if (ropts.equals(StringTable4.strings[0x287a & 0x10d2])) {
            this.rotation = 4;
            this.mirrored = true;
        } else if (ropts.equals(StringTable4.strings[0x1c73 & 0x6253])) {
            this.rotation = 2;
            this.mirrored = true;
        } else {
            // An unrecognised option logs a warning and keeps rotation 1 with no mirroring, which
            // isActive reports as inactive.
            DisplayManager.logWarning(StringTable4.strings[0x67e & 0x154] + ropts);
        }
    }

    private boolean nearlyEqual(float f1, float f2, float error)
    {
        return MathHelper.abs(f1 - f2) < error;
    }

    private boolean isFullTexture(BakedQuad quad)
    {
        BakedModel sprite = quad.getSprite();
        float minU = sprite.getMinU();
        float maxU = sprite.getMaxU();
        // The tolerance is 1/256 of the sprite's span in each direction; for example, a span of
        // 0.0625 allows 0.000244.
        float errorU = (maxU - minU) / 256.0F;
        float minV = sprite.getMinV();
        float maxV = sprite.getMaxV();
        float errorV = (maxV - minV) / 256.0F;
        int[] vd = quad.getVertexData();
        // Each of the four vertices takes vd.length / 4 ints, with U and V stored as float bits at
        // offsets 4 and 5 of each vertex.
        int vl = vd.length / 4;

        for (int v = 0; v < 4; ++v)
        {
            int w = v * vl;
            float u = Float.intBitsToFloat(vd[w + 4]);
            float vc = Float.intBitsToFloat(vd[w + 4 + 1]);

            // Every vertex must lie on a U edge and a V edge of the sprite, so a quad showing only
            // part of the sprite is left unrotated.
            if (!this.nearlyEqual(u, minU, errorU) && !this.nearlyEqual(u, maxU, errorU)) {
                return false;
            }

            if (!this.nearlyEqual(vc, minV, errorV) && !this.nearlyEqual(vc, maxV, errorV)) {
                return false;
            }
        }

        return true;
    }

    public boolean isActive()
    {
        return (this.rotation == 2) || (this.rotation == 4) || this.mirrored;
    }

    private int[] rotateVertices(int[] vertexData, int rot, boolean mirrored)
    {
        int[] vds = vertexData.clone();
        // Worked start slots: rot 1 unmirrored gives target 3, so the UVs of vertices 0, 1, 2, 3
        // go to slots 3, 0, 1, 2. Mirrored with rot 0 gives (4 + 3) % 4 = 3, and the slots run 3,
        // 2, 1, 0.
        int target = 4 - rot;

        if (mirrored) {
            target += 3;
        }

        target %= 4;
        // Only U and V move; positions and other vertex fields keep the values from the clone.
        int vl = vds.length / 4;

        for (int v = 0; v < 4; ++v)
        {
            int srcOffset = v * vl;
            int dstOffset = target * vl;
            vds[dstOffset + 4] = vertexData[srcOffset + 4];
            vds[dstOffset + 4 + 1] = vertexData[srcOffset + 4 + 1];

            if (mirrored)
            {
                --target;

                if (target < 0) {
                    target = 3;
                }
            }
            else
            {
                ++target;

                if (target > 3) {
                    target = 0;
                }
            }
        }

        return vds;
    }

    private BakedQuad rotateQuad(BakedQuad quad, int rot, boolean mirrored)
    {
        int[] vertexData = quad.getVertexData();
        int tintIndex = quad.getTintIndex();
        Direction face = quad.getFace();
        BakedModel sprite = quad.getSprite();

        if (!this.isFullTexture(quad))
        {
            return quad;
        }
        else
        {
            int[] rvds = this.rotateVertices(vertexData, rot, mirrored);
            BakedQuad rquad = new BakedQuad(rvds, tintIndex, face, sprite);
            return rquad;
        }
    }

    public synchronized BakedQuad getRotatedQuad(BakedQuad quad, int rot, boolean mirrored)
    {
        int rm = rot;

        if (mirrored) {
            rm = rot | 4;
        }

        // A combined value of 0 (no turn, no mirror) returns the quad itself without caching it.
        if ((rm <= 0) || (rm >= this.cacheByFlags.length)) {
            return quad;
        } else {
            Map rotCache = this.cacheByFlags[rm];
            BakedQuad rquad;

            if (rotCache == null)
            {
                // IdentityHashMap keys on the quad object, so quads with equal contents from
                // different models get separate entries; entries stay as long as this
                // SpriteRotation does.
                rotCache = new IdentityHashMap(1);
                this.cacheByFlags[rm] = rotCache;
            }

            rquad = (BakedQuad)rotCache.get(quad);

            if (rquad == null)
            {
                rquad = this.rotateQuad(quad, rot, mirrored);
                // Quads that fail isFullTexture are cached as themselves, so that check runs once
                // per quad and slot.
                rotCache.put(quad, rquad);
            }

            return rquad;
        }
    }
}
