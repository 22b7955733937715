/*
 * Loads per-sprite rotation and mirroring rules from a properties resource and applies them to
 * baked quads using a hash of block position and face. reload reads key=value lines, resolves each
 * key to an atlas sprite, and stores a SpriteRotation in a static array indexed by that sprite's
 * getUploadedFrame value. getRotationFor looks the rule up again. rotate picks a turn count and
 * mirror flag from the hash and asks SpriteRotation for a cached rotated copy. Sprite indices are
 * read from the atlas renderer current when reload runs.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;

public class RotationLoader
{
    /**
     * Indexed by each sprite's getUploadedFrame value; slots for sprites without a rule hold null,
     * and the array is replaced whole rather than edited.
     */
    private static SpriteRotation[] rotations = new SpriteRotation[0];

    public static void reload()
    {
        // Cleared first, so a disabled setting, a missing file or a load error leaves no rules in
        // force.
        rotations = new SpriteRotation[0];

        if (DisplayManager.isDepthTest())
        {
            String fname = StringTable5.strings[0x3e9 & 0x13cd];

            try
            {
                ResourceLocation location = new ResourceLocation(fname);

                if (!DisplayManager.hasResource(location))
                {
                    DisplayManager.logInfo(StringTable5.strings[0x3ee & 0x43db] + fname + StringTable5.strings[0x4bcb & ~0x6c34]);
                    return;
                }
                boolean isDefault = DisplayManager.isDefaultPack(location);
                InputStream is = DisplayManager.openResourceStream(location);
                // Collects rotations by sprite index until the loop ends; 256 is only the starting
                // capacity.
                ArrayList rots = new ArrayList(256);
                String propStr = DisplayManager.readText(is);
                is.close();
                String[] props = DisplayManager.splitTokens(propStr, StringTable.strings[~0x2d42 & 0x22bf]);

                if (isDefault)
                {
                    DisplayManager.logInfo(StringTable5.strings[0x3dc & ~0x3411] + fname + StringTable4.strings[0x339 & 0x2b28]);
                    DisplayManager.logInfo(StringTable5.strings[~0x5432 & 0x3ef]);
                }
                else
                {
                    DisplayManager.logInfo(StringTable5.strings[0x3de & 0x4bef] + fname + StringTable4.strings[0x2b2a & 0x1369]);
                }

                TextureAtlas ptr = SpriteRegistry.getRenderer();
                String[] lines = props;
                int lineCount = lines.length;

                for (int index = 0; index < lineCount; ++index)
                {
                    String line = lines[index];
                    line = line.trim();

                    // Lines starting with this string-table prefix are skipped; every other line
                    // must split into exactly two tokens.
                    if (!line.startsWith(StringTable2.strings[0x4189 & 0xbed]))
                    {
                        String[] keyValue = DisplayManager.splitTokens(line, StringTable2.strings[~0x76d8 & 0x542f]);

                        if (keyValue.length != 2)
                        {
                            DisplayManager.logWarning(StringTable5.strings[~0x7810 & 0x23df] + fname + StringTable5.strings[0x53f0 & ~0x5429] + line);
                        }
                        else
                        {
                            String key = keyValue[0];
                            String val = keyValue[1];
                            key = key.trim();
                            val = val.trim();
                            // The sprite name is the key with a fixed string-table prefix in
                            // front.
                            String spReg = StringTable2.strings[~0x6f61 & 0x419e] + key;
                            BakedModel spr = ptr.getAtlasSprite(spReg);

                            if (spr == null)
                            {
                                DisplayManager.logWarning(StringTable5.strings[0x23d1 & ~0x7c0a] + fname + StringTable5.strings[0xbd2 & 0x3d0] + line);
                            }
                            else
                            {
                                int spriteIndex = spr.getUploadedFrame();

                                // A negative index cannot be used as an array position, so the
                                // line is logged and ignored.
                                if (spriteIndex < 0)
                                {
                                    DisplayManager.logWarning(StringTable5.strings[~0x7c20 & 0x27cf] + fname + StringTable5.strings[0x33d3 & ~0x7c0f] + line);
                                }
                                else
                                {
                                    if (isDefault)
                                    {
                                        ResourceLocation sr = new ResourceLocation(StringTable4.strings[0x13c4 & 0x4bd4] + key + StringTable2.strings[0x144 & 0x17cc]);
                                        boolean rot = DisplayManager.isDefaultPack(sr);

                                        if (!rot)
                                        {
                                            return;
                                        }
                                    }

                                    SpriteRotation rotation = new SpriteRotation(val);

                                    // Option strings the constructor did not recognise leave the
                                    // rotation inactive, so they are dropped here.
                                    if (rotation.isActive())
                                    {
                                        // Pads with nulls until spriteIndex exists; for example,
                                        // with size 3 and index 5, nulls go in at 3, 4 and 5
                                        // before slot 5 is set. A later line for the same sprite
                                        // overwrites the earlier rule.
                                        while (rots.size() <= spriteIndex)
                                        {
                                            rots.add((Object)null);
                                        }

                                        rots.set(spriteIndex, rotation);
                                        DisplayManager.logInfo(StringTable5.strings[~0x702d & 0x3d3] + key + StringTable4.strings[0x3ad & 0x43e5] + val);
                                    }
                                }
                            }
                        }
                    }
                }

                // Reached only when every line was processed; exceptions leave the empty array set
                // at the start.
                rotations = (SpriteRotation[])((SpriteRotation[])rots.toArray(new SpriteRotation[0]));
            }
            catch (FileNotFoundException e)
            {
                DisplayManager.logWarning(StringTable5.strings[0xbeb & 0x23ce] + fname + StringTable5.strings[0x73cf & ~0x7024]);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    public static SpriteRotation getRotationFor(BakedModel sprite)
    {
        if (sprite == null)
        {
            return null;
        }
        else
        {
            int index = sprite.getUploadedFrame();
            // Out-of-range indices, including those of sprites the last reload never saw, give
            // null.
            return (index >= 0) && (index < rotations.length) ? rotations[index] : null;
        }
    }

    public static BakedQuad rotate(GridVector pos, BakedQuad quad)
    {
        BakedModel sprite = quad.getSprite();

        if (sprite == null)
        {
            return quad;
        }
        else
        {
            SpriteRotation spriteRotation = getRotationFor(sprite);

            if (spriteRotation == null)
            {
                return quad;
            }
            else
            {
                // The hash mixes the position with the face index, so different faces of one block
                // can get different variants.
                int hash = DisplayManager.hashWithFields(pos, FaceHelper.getIndex(quad.getFace()));
                int vi = 0;
                boolean flag = false;

                // Bits 0 and 1 pick the turn count, and rotation 1 leaves vi at 0. For rotation 2
                // the value is rounded down to 0 or 2, so only half turns occur, and bit 2 picks
                // mirroring. For example, hash 6 (binary 110) gives vi 2 and flag true.
                if (spriteRotation.rotation > 1)
                {
                    vi = hash & 3;
                }

                if (spriteRotation.rotation == 2)
                {
                    vi = vi / 2 * 2;
                }

                if (spriteRotation.mirrored)
                {
                    flag = (hash & 4) != 0;
                }

                BakedQuad rquad = spriteRotation.getRotatedQuad(quad, vi, flag);
                return rquad;
            }
        }
    }
}
