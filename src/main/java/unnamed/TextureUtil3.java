/*
 * Pairs each base GL texture with two extra textures, kept as an IntVector3 id triple (x base, y
 * and z the extra layers) that is created on demand and cached by base id. Pixel arrays hold three
 * layers back to back, each w*h long: base, then layer 1 (enabled by normalMapEnabled), then layer
 * 2 (enabled by specularMapEnabled). Overlay images are read from locations derived from the base
 * path, and missing ones fill their layer with a fixed value. Upload helpers copy one layer into a
 * shared direct IntBuffer and send it to the bound texture. Binding helpers can also place the
 * extra layers on other texture units. The scratch buffers are static and shared by all callers.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

public class TextureUtil3 {

    /**
     * Shared scratch array for three-layer pixel data; getPixelBuffer replaces it with a larger
     * one but never shrinks it.
     */
    public static int[] pixelBuffer = new int[1048576];
    /**
     * Backs intBuffer at 4 bytes per int, so 4194304 bytes hold 1048576 ints, the same count as
     * pixelBuffer.
     */
    public static ByteBuffer byteBuffer = BufferUtils.createByteBuffer(4194304);
    public static IntBuffer intBuffer = byteBuffer.asIntBuffer();
    /**
     * Maps a base GL id to its triple, so textures sharing a GL id share their extra textures.
     */
    public static Map<Integer, IntVector3> texturesById = new HashMap<>();
    public static BakedModel currentSource = null;
    /**
     * Triple of the atlas last bound by bindTexture; uploadMipmapsWithOverlays reads it, so it
     * must be set first.
     */
    public static IntVector3 activeTexture = null;
    public static IntVector3 boundTexture = null;
    public static ResourceContainer resourceLoader = null;

    public static BakedModel setCurrentSource(BakedModel source) {
        TextureUtil3.currentSource = source;
        return source;
    }

    /**
     * Fills layer 1 (offset w*h) and layer 2 (offset 2*w*h) of regionPixels from overlay images,
     * each only when its flag is on; regionPixels must hold 3*w*h ints, and a disabled layer is
     * left as it was.
     */
    public static void loadOverlays(ResourceContainer manager, ResourceLocation base, int width, int height, int[] regionPixels) {
        if (Shaders.normalMapEnabled) {
            ResourceLocation loc = getOverlayLocation(base, ResourceStrings.strings[0x3b8 & ~0x54d3]);
            loadOverlayImage(manager, loc, width, height, regionPixels, width * height, -8421377);
        }
        if (Shaders.specularMapEnabled) {
            ResourceLocation loc = getOverlayLocation(base, DefaultStrings.strings[~0x5d84 & 0x65b]);
            loadOverlayImage(manager, loc, width, height, regionPixels, width * height * 2, 0);
        }
    }

    /**
     * Uploads the base layer through TextureUtil2, then the enabled extra layers of every mip
     * level into activeTexture's y and z textures, and binds x again last so later calls act on
     * the base.
     */
    public static void uploadMipmapsWithOverlays(int[][] texArray, int w, int h, int x, int y, boolean linear, boolean clamp) {
        TextureUtil2.uploadMipmaps(texArray, w, h, x, y, linear, clamp);
        if (Shaders.normalMapEnabled || Shaders.specularMapEnabled) {
            if (Shaders.normalMapEnabled) {
                GlStateManager.bindTexture(activeTexture.y);
                uploadMipLevels(texArray, w, h, x, y, 1);
            }
            if (Shaders.specularMapEnabled) {
                GlStateManager.bindTexture(activeTexture.z);
                uploadMipLevels(texArray, w, h, x, y, 2);
            }
            GlStateManager.bindTexture(activeTexture.x);
        }
    }

    /**
     * Reads the image into the shared pixel buffer as layer 0, fills layers 1 and 2 from overlays
     * and uploads all three; existingId comes back unchanged.
     */
    public static int uploadOverlayImage(int existingId, BufferedImage image, boolean linear, boolean clamp,
                                         ResourceContainer manager, ResourceLocation base, IntVector3 ids) {
        int w = image.getWidth();
        int h = image.getHeight();
        int size = w * h;
        // Three layers of w*h each, e.g. a 16x16 image needs 768 ints.
        int[] pixels = getPixelBuffer(size * 3);
        image.getRGB(0, 0, w, h, pixels, 0, w);
        loadOverlays(manager, base, w, h, pixels);
        uploadTextureLayers(ids, pixels, w, h, linear, clamp);
        return existingId;
    }

    /**
     * Returns the index of the highest set bit, floor(log2(val)), by testing 16, 8, 4, 2 and 1 bit
     * steps. For 40 (101000) only the 0xF0 test hits (val 2, result 4), then bit 2 makes 5. Zero
     * and one return 0, and any negative val returns 31.
     */
    public static int highestOneBit(int val) {
        int result = 0;
        if ((val & 0xFFFF0000) != 0) { val >>= 16; result += 16; }
        if ((val & 0xFF00) != 0) { val >>= 8; result += 8; }
        if ((val & 0xF0) != 0) { val >>= 4; result += 4; }
        if ((val & 0xC) != 0) { val >>= 2; result += 2; }
        if ((val & 2) != 0) { result++; }
        return result;
    }

    /**
     * Copies the chosen layer of each texArray level into the bound texture, halving size and
     * offset per level, e.g. 16x16 at (8,8), then 8x8 at (4,4), then 4x4 at (2,2). Stops when a
     * side reaches zero or the levels run out; a level too short to hold this layer is skipped.
     */
    public static void uploadMipLevels(int[][] texArray, int w, int h, int x, int y, int layer) {
        // Sized for level 0, the largest, so every smaller level fits.
        IntBuffer buf = getIntBuffer(w * h);
        int maxLevel = texArray.length;
        int cw = w, ch = h, cx = x, cy = y;
        for (int level = 0; cw > 0 && ch > 0 && level < maxLevel; ++level) {
            int size = cw * ch;
            int[] pixels = texArray[level];
            buf.clear();
            if (pixels.length >= size * (layer + 1)) {
                buf.put(pixels, size * layer, size).position(0).limit(size);
                GL11.glTexSubImage2D(3553, level, cx, cy, cw, ch, 32993, 33639, buf);
            }
            cw >>= 1;
            ch >>= 1;
            cx >>= 1;
            cy >>= 1;
        }
        buf.clear();
    }

    /**
     * Returns the shared array with room for at least n ints, growing to the next power of two,
     * e.g. n 1100000 gives 2097152; old contents are lost when it grows.
     */
    public static int[] getPixelBuffer(int n) {
        if (pixelBuffer == null) {
            pixelBuffer = new int[1048576];
        }
        if (pixelBuffer.length < n) {
            pixelBuffer = new int[nextPowerOfTwo(n)];
        }
        return pixelBuffer;
    }

    /**
     * Copies the overlay into dest at offset only if it decodes and has exactly w by h pixels;
     * otherwise the w*h block there is filled with fallbackColor.
     */
    public static void loadOverlayImage(ResourceContainer manager, ResourceLocation loc,
                                        int w, int h, int[] dest, int offset, int fallbackColor) {
        BufferedImage image;
        boolean loaded = false;
        // An IOException from opening or reading is swallowed and leads to the fallback fill;
        // other exceptions propagate.
        try (InputStream in = manager.getResource(loc).getInputStream()) {
            image = ImageIO.read(in);
            if (image != null && image.getWidth() == w && image.getHeight() == h) {
                image.getRGB(0, 0, w, h, dest, offset, w);
                loaded = true;
            }
        } catch (IOException ignored) {}
        if (!loaded) {
            Arrays.fill(dest, offset, offset + w * h, fallbackColor);
        }
    }

    /**
     * Sets min and mag filter values, chosen by index from Shaders' tables, on each of the atlas's
     * three textures in turn. Every index must be within its table. Does nothing if the atlas
     * texture is absent.
     */
    static void bindMipmapFilters() {
        Texture tex = GameClient.getInstance().getTextureManager().getTexture(TextureAtlas.STITCH_EVENT);
        if (tex != null) {
            IntVector3 ids = tex.getMetadata();
            GlStateManager.bindTexture(ids.x);
            GL11.glTexParameteri(3553, 10241, Shaders.minFilterModes[Shaders.aaMode]);
            GL11.glTexParameteri(3553, 10240, Shaders.magFilterModes[Shaders.hdrMode]);
            GlStateManager.bindTexture(ids.y);
            GL11.glTexParameteri(3553, 10241, Shaders.minFilterModes[Shaders.aaModeTarget]);
            GL11.glTexParameteri(3553, 10240, Shaders.magFilterModes[Shaders.normalMagFilter]);
            GlStateManager.bindTexture(ids.z);
            GL11.glTexParameteri(3553, 10241, Shaders.minFilterModes[Shaders.aaModeActive]);
            GL11.glTexParameteri(3553, 10240, Shaders.magFilterModes[Shaders.specularMagFilter]);
            // Leaves texture 0 bound, so callers must bind what they need afterwards.
            GlStateManager.bindTexture(0);
        }
    }

    /**
     * The cast throws ClassCastException if loc does not name a TextureAtlas; the atlas's triple
     * then becomes both active and bound.
     */
    public static void bindTexture(TextureManager manager, ResourceLocation loc) {
        TextureAtlas atlas = (TextureAtlas) manager.getTexture(loc);
        Shaders.atlasRevision = atlas.revision;
        Shaders.atlasLoadedCount = atlas.numLoaded;
        activeTexture = atlas.getMetadata();
        setBoundTexture(activeTexture);
    }

    /**
     * Allocates and fills all three textures at full size from pixels, which must hold 3*w*h ints,
     * using the same filter and wrap for each; ends with ids.x bound.
     */
    public static void uploadTextureLayers(IntVector3 ids, int[] pixels, int w, int h, boolean linear, boolean clamp) {
        int filter = linear ? 9729 : 9728;
        int wrap = clamp ? 10496 : 10497;
        int size = w * h;
        IntBuffer buf = getIntBuffer(size);
        buf.clear();
        buf.put(pixels, 0, size).position(0).limit(size);
        GlStateManager.bindTexture(ids.x);
        GL11.glTexImage2D(3553, 0, 6408, w, h, 0, 32993, 33639, buf);
        GL11.glTexParameteri(3553, 10241, filter);
        GL11.glTexParameteri(3553, 10240, filter);
        GL11.glTexParameteri(3553, 10242, wrap);
        GL11.glTexParameteri(3553, 10243, wrap);
        // No clear is needed here, since position 0 and limit size leave room for exactly one more
        // layer.
        buf.put(pixels, size, size).position(0).limit(size);
        GlStateManager.bindTexture(ids.y);
        GL11.glTexImage2D(3553, 0, 6408, w, h, 0, 32993, 33639, buf);
        GL11.glTexParameteri(3553, 10241, filter);
        GL11.glTexParameteri(3553, 10240, filter);
        GL11.glTexParameteri(3553, 10242, wrap);
        GL11.glTexParameteri(3553, 10243, wrap);
        buf.put(pixels, size * 2, size).position(0).limit(size);
        GlStateManager.bindTexture(ids.z);
        GL11.glTexImage2D(3553, 0, 6408, w, h, 0, 32993, 33639, buf);
        GL11.glTexParameteri(3553, 10241, filter);
        GL11.glTexParameteri(3553, 10240, filter);
        GL11.glTexParameteri(3553, 10242, wrap);
        GL11.glTexParameteri(3553, 10243, wrap);
        GlStateManager.bindTexture(ids.x);
    }

    /**
     * Always binds ids.x on the active unit at the end. When overlay binding is on and the active
     * unit is 33984, the enabled extra layers are first bound on two other units and that unit is
     * made active again.
     */
    public static void setBoundTexture(IntVector3 ids) {
        boundTexture = ids;
        if (Shaders.overlayBindingEnabled) {
            if (GlStateManager.getActiveTexture() == 33984) {
                if (Shaders.normalMapEnabled) {
                    GlStateManager.activeTexture(33986);
                    GlStateManager.bindTexture(ids.y);
                }
                if (Shaders.specularMapEnabled) {
                    GlStateManager.activeTexture(33987);
                    GlStateManager.bindTexture(ids.z);
                }
                GlStateManager.activeTexture(33984);
            }
        }
        GlStateManager.bindTexture(ids.x);
    }

    /**
     * Drops the triple from the texture and the cache and deletes both extra textures. The base id
     * is deleted here only when it differs from expectedId, after a warning. A texture with no
     * triple is left alone.
     */
    public static void deleteGlTexture(BaseTexture texture, int expectedId) {
        IntVector3 ids = texture.metadata;
        if (ids != null) {
            texture.metadata = null;
            texturesById.remove(ids.x);
            GlStateManager.deleteTexture(ids.y);
            GlStateManager.deleteTexture(ids.z);
            if (ids.x != expectedId) {
                LogUtil.warn(LogStrings.strings[0x2ad8 & ~0x7d34] + ids.x + LogStrings.strings[~0x7d36 & 0x3dd] + expectedId);
                GlStateManager.deleteTexture(ids.x);
            }
        }
    }

    public static void bindTextures(IntVector3 ids) {
        bindOverlayTextures(ids.y, ids.z);
    }

    /**
     * Atlases pass their revision and loaded count to Shaders, other textures pass zeros; either
     * way the texture's triple is bound.
     */
    public static void setTexture(Texture texture) {
        texture.getGlTextureId();
        if (texture instanceof TextureAtlas) {
            TextureAtlas atlas = (TextureAtlas) texture;
            Shaders.atlasRevision = atlas.revision;
            Shaders.atlasLoadedCount = atlas.numLoaded;
            setBoundTexture(texture.getMetadata());
        } else {
            Shaders.atlasRevision = 0;
            Shaders.atlasLoadedCount = 0;
            setBoundTexture(texture.getMetadata());
        }
    }

    /**
     * Sets layers 1 and 2 of the texture's pixel array to fixed default values, then allocates all
     * three textures at w by h with the same settings, ending with ids.x bound; the array must
     * hold 3*w*h ints.
     */
    public static void initDynamicTexture(int textureId, int w, int h, DynamicTexture texture) {
        IntVector3 ids = texture.getMetadata();
        int[] pixels = texture.getPixels();
        int size = w * h;
        Arrays.fill(pixels, size, size * 2, -8421377);
        Arrays.fill(pixels, size * 2, size * 3, 0);
        TextureUtil2.allocateTextureSize(ids.x, w, h);
        TextureUtil2.setTextureFilter(false, false);
        TextureUtil2.setWrapClamp(false);
        TextureUtil2.allocateTextureSize(ids.y, w, h);
        TextureUtil2.setTextureFilter(false, false);
        TextureUtil2.setWrapClamp(false);
        TextureUtil2.allocateTextureSize(ids.z, w, h);
        TextureUtil2.setTextureFilter(false, false);
        TextureUtil2.setWrapClamp(false);
        GlStateManager.bindTexture(ids.x);
    }

    /**
     * Same unit switching as setBoundTexture, but both ids are bound whatever layers are enabled.
     */
    public static void bindOverlayTextures(int overlay1, int overlay2) {
        if (Shaders.overlayBindingEnabled) {
            if (GlStateManager.getActiveTexture() == 33984) {
                GlStateManager.activeTexture(33986);
                GlStateManager.bindTexture(overlay1);
                GlStateManager.activeTexture(33987);
                GlStateManager.bindTexture(overlay2);
                GlStateManager.activeTexture(33984);
            }
        }
    }

    /**
     * Sends one w*h layer to level 0 of the bound texture at (x, y). Does nothing if the array is
     * too short, e.g. layer 2 of a 4x4 needs at least 48 ints.
     */
    public static void uploadLayer(int[] pixels, int w, int h, int x, int y, int layer) {
        int size = w * h;
        IntBuffer buf = getIntBuffer(size);
        buf.clear();
        int offset = layer * size;
        if (pixels.length >= offset + size) {
            buf.put(pixels, offset, size).position(0).limit(size);
            GL11.glTexSubImage2D(3553, 0, x, y, w, h, 32993, 33639, buf);
            buf.clear();
        }
    }

    /**
     * Updates the three textures from the three layers of pixels in order, binding ids.x again
     * last.
     */
    public static void uploadDynamic(int textureId, int[] pixels, int w, int h, DynamicTexture texture) {
        IntVector3 ids = texture.getMetadata();
        GlStateManager.bindTexture(ids.x);
        uploadLayer(pixels, w, h, 0, 0, 0);
        GlStateManager.bindTexture(ids.y);
        uploadLayer(pixels, w, h, 0, 0, 1);
        GlStateManager.bindTexture(ids.z);
        uploadLayer(pixels, w, h, 0, 0, 2);
        GlStateManager.bindTexture(ids.x);
    }

    /**
     * Builds the overlay location in the same namespace from the part of the path before the first
     * match of a fixed split pattern, then fixed text, the suffix and a fixed ending.
     */
    public static ResourceLocation getOverlayLocation(ResourceLocation base, String suffix) {
        String path = base.getPath();
        String prefix = path.split(NameTable.strings[~0x4cb3 & 0x9c5])[0];
        return new ResourceLocation(base.getNamespace(),
                prefix + NbtKeysW.strings[0x3df & 0x3db] + suffix + NameTable.strings[0x11c7 & ~0x5ebb]);
    }

    /**
     * Returns the shared buffer, replacing it with one of next-power-of-two capacity if it holds
     * fewer than n ints; contents are not kept, and callers set position and limit themselves.
     */
    public static IntBuffer getIntBuffer(int n) {
        if (intBuffer.capacity() < n) {
            byteBuffer = BufferUtils.createByteBuffer(nextPowerOfTwo(n) * 4);
            intBuffer = byteBuffer.asIntBuffer();
        }
        return intBuffer;
    }

    /**
     * Smallest power of two at least n for n from 1 to 2^30, by copying the top bit of n-1 into
     * every lower bit. For example, 100 becomes 99, then 127, then 128, while 64 stays 64. An n of
     * 0 gives 0.
     */
    public static int nextPowerOfTwo(int n) {
        --n;
        n |= n >> 1;
        n |= n >> 2;
        n |= n >> 4;
        n |= n >> 8;
        n |= n >> 16;
        return n + 1;
    }

    public static Texture createWhiteTexture() {
        DynamicTexture white = new DynamicTexture(1, 1);
        // -1 sets every bit of the single pixel.
        white.getPixels()[0] = -1;
        white.upload();
        return white;
    }

    /**
     * Returns the texture's triple if it has one, else the cached triple for its GL id, else a new
     * one with two freshly generated GL textures, which is cached. The result is stored on the
     * texture so later calls skip the lookup.
     */
    public static IntVector3 getOrCreateIds(BaseTexture texture) {
        IntVector3 ids = texture.metadata;
        if (ids == null) {
            int glId = texture.getGlTextureId();
            ids = texturesById.get(glId);
            if (ids == null) {
                ids = new IntVector3(glId, GL11.glGenTextures(), GL11.glGenTextures());
                texturesById.put(glId, ids);
            }
            texture.metadata = ids;
        }
        return ids;
    }
}
