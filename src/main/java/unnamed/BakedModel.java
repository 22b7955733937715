/*
 * Holds one atlas sprite: per-frame pixel data with mip levels, its UV rectangle inside the atlas
 * and its frame-animation state, and also serves as a ChunkView over lists of quads. Pixels enter
 * through loadFrames or loadFromResource, generateMipmaps expands them, and advanceFrame and
 * blendFrames upload them as ticks pass. When DisplayManager reports multisample or multicore,
 * each sprite owns a clone in mipSprite. Most setters and loaders forward to that clone, so both
 * keep the same size, bounds and frames. Under a shader pack, a non-auxiliary sprite also loads up
 * to two auxiliary overlay sprites, which follow the parent's bounds.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Sprite with per-frame mip data, its UV bounds inside an atlas and its animation state. It may
 * own one mip clone (mipSprite) and two overlay sprites. Size, frame and bound changes are
 * forwarded to the clone.
 * Immutable holder for baked quads; per-direction lists are indexed by Direction ordinal.
 */
public class BakedModel implements ChunkView
{
    /**
     * Pixel position of the sprite's top-left corner inside the atlas, set by updateBounds or
     * copyFrom and passed to every upload call.
     */
    protected int originX;
    protected int originY;
    private String name;
    /**
     * Size of the sprite itself in pixels, as opposed to the atlas size that updateBounds receives
     * as arguments.
     */
    protected int width;
    protected int height;
    protected boolean flipped;
    /**
     * UV rectangle in atlas space; updateBounds pulls each edge slightly inward from the exact
     * pixel boundary.
     */
    private float minU;
    private float maxU;
    private float minV;
    private float maxV;
    /**
     * frameCounter counts ticks spent on the current animation step. frameIndex is the step
     * position within animationMeta in the base class, but the compass and random subclasses use
     * it directly as an index into frames.
     */
    protected int frameCounter;
    protected int frameIndex;
    private AnimationMetadataSection animationMeta;
    /**
     * One int[][] per animation frame: the outer index is the mip level and the inner array holds
     * ARGB pixels row by row. An entry is null when explicit animation indices skip a slot.
     */
    protected List frames = Lists.newArrayList();
    /**
     * Scratch buffer reused by blendFrames so that blended ticks do not allocate new arrays each
     * time.
     */
    protected int[][] interpolatedFrame;
    /**
     * The smaller value of each UV pair, used as the origin by uToPixel and vToPixel.
     */
    public float minimumU;
    public float minimumV;
    public int texelWidth;
    public int texelHeight;
    /**
     * GL texture name for the sprite's own texture; -1 means none is allocated yet, see
     * bindTexture and releaseTexture.
     */
    public int glId;
    public BakedModel mipSprite;
    public boolean isClone;
    /**
     * Keys that createSprite compares a location string against to choose a subclass; the static
     * setters below can replace them.
     */
    private static String randomAnimationType = q.q[0x42db & ~0x610d];
    private static String rotationAnimationType = q.q[0x2d1 & 0x16f7];
    public int mipmapLevels;
    public BakedModel primaryOverlay;
    public BakedModel secondaryOverlay;
    public boolean isAuxiliary;
    /**
     * Starts at -1; this class only stores it and returns it.
     */
    private int uploadedFrame;

    public String getName()
    {
        return this.name;
    }

    /**
     * The clone is built through the private constructor, which never creates a clone of its own,
     * so the chain is at most one level deep.
     */
    protected BakedModel(String name)
    {
        this.glId = -1;
        this.mipSprite = null;
        this.isClone = false;
        this.uploadedFrame = -1;
        this.mipmapLevels = 0;
        this.primaryOverlay = null;
        this.secondaryOverlay = null;
        this.isAuxiliary = false;
        this.name = name;

        if (DisplayManager.isMultiSampleOrMultiCore())
        {
            this.mipSprite = new BakedModel(this);
        }
    }

    /**
     * The clone shares only the name; its pixels, size and bounds arrive later through the calls
     * that the parent forwards to it.
     */
    private BakedModel(BakedModel parent)
    {
        this.glId = -1;
        this.mipSprite = null;
        this.isClone = false;
        this.uploadedFrame = -1;
        this.mipmapLevels = 0;
        this.primaryOverlay = null;
        this.secondaryOverlay = null;
        this.isAuxiliary = false;
        this.name = parent.name;
        this.isClone = true;
    }

    /**
     * Compares the full location string with the two static keys, so only an exact match yields a
     * RandomSprite or CompassSprite; any other location gets a plain BakedModel.
     */
    protected static BakedModel createSprite(ResourceLocation textureLocation)
    {
        String s = textureLocation.toString();
        return randomAnimationType.equals(s) ? new RandomSprite(s) : (rotationAnimationType.equals(s) ? new CompassSprite(s) : new BakedModel(s));
    }

    /**
     * Copies geometry and UVs but not frames or animation. The clone then gets bounds covering its
     * own whole texture rather than the parent's atlas position.
     */
    public void copyFrom(BakedModel cc)
    {
        this.originX = cc.originX;
        this.originY = cc.originY;
        this.width = cc.width;
        this.height = cc.height;
        this.flipped = cc.flipped;
        this.minU = cc.minU;
        this.maxU = cc.maxU;
        this.minV = cc.minV;
        this.maxV = cc.maxV;

        if (this.mipSprite != null)
        {
            this.mipSprite.updateBounds(this.width, this.height, 0, 0, false);
        }
    }

    public void clearFrames()
    {
        this.frames.clear();

        if (this.mipSprite != null)
        {
            this.mipSprite.clearFrames();
        }
    }

    /**
     * The arguments are the atlas size, while this.width and this.height are the sprite size and
     * must already be set. Example: atlas 256x256, 16x16 sprite at (32, 48): f = 0.01/256, minU =
     * 0.125 + f, maxU = 0.1875 - f, minV = 0.1875 + f, maxV = 0.25 - f.
     */
    public void updateBounds(int width, int height, int originX, int originY, boolean flipped)
    {
        this.originX = originX;
        this.originY = originY;
        this.flipped = flipped;
        float f = (float)(0.009999999776482582D / (double)width);
        float f1 = (float)(0.009999999776482582D / (double)height);
        this.minU = (float)originX / (float)((double)width) + f;
        this.maxU = (float)(originX + this.width) / (float)((double)width) - f;
        this.minV = (float)originY / (float)height + f1;
        this.maxV = (float)(originY + this.height) / (float)height - f1;
        this.minimumU = Math.min(this.minU, this.maxU);
        this.minimumV = Math.min(this.minV, this.maxV);

        // The clone treats its own texture as the whole area, with origin 0 and the sprite size as
        // the atlas size. For a 16-wide clone, minU = 0.01/16 and maxU = 1 - 0.01/16.
        if (this.mipSprite != null)
        {
            this.mipSprite.updateBounds(this.width, this.height, 0, 0, false);
        }

        // Overlays get the same atlas arguments as this sprite, so their UVs come from the same
        // origin and atlas size.
        if (this.primaryOverlay != null)
        {
            this.primaryOverlay.updateBounds(width, height, originX, originY, flipped);
        }

        if (this.secondaryOverlay != null)
        {
            this.secondaryOverlay.updateBounds(width, height, originX, originY, flipped);
        }
    }

    public void setUploadedFrame(int index)
    {
        this.uploadedFrame = index;
    }

    public int getUploadedFrame()
    {
        return this.uploadedFrame;
    }

    public int getOriginX()
    {
        return this.originX;
    }

    public int getOriginY()
    {
        return this.originY;
    }

    public int getWidth()
    {
        return this.width;
    }

    public int getHeight()
    {
        return this.height;
    }

    public void setWidth(int width)
    {
        this.width = width;

        if (this.mipSprite != null)
        {
            this.mipSprite.setWidth(this.width);
        }
    }

    public void setHeight(int height)
    {
        this.height = height;

        if (this.mipSprite != null)
        {
            this.mipSprite.setHeight(this.height);
        }
    }

    /**
     * The clone receives the same list object, so both sprites share it until one of them is
     * handed a different list.
     */
    public void setFrames(List frames)
    {
        this.frames = frames;

        if (this.mipSprite != null)
        {
            this.mipSprite.setFrames(frames);
        }
    }

    /**
     * The list is new, but it holds the same int[][] arrays, so changing a frame's pixels through
     * the copy changes the sprite.
     */
    public List<int[][]> getFramesCopy()
    {
        List<int[][]> list = new ArrayList<>();
        list.addAll(this.frames);
        return list;
    }

    /**
     * setFrames first hands the new empty list to the clone too; the clone's own resetFrames then
     * gives it a separate list.
     */
    private void resetFrames()
    {
        this.animationMeta = null;
        this.setFrames(Lists.newArrayList());
        this.frameIndex = 0;
        this.frameCounter = 0;

        if (this.mipSprite != null)
        {
            this.mipSprite.resetFrames();
        }
    }

    public void setAnimation(AnimationMetadataSection AnimationMetadataSection)
    {
        this.animationMeta = AnimationMetadataSection;
    }

    public AnimationMetadataSection getAnimation()
    {
        return this.animationMeta;
    }

    /**
     * Level k of the image array must be exactly the base size shifted right by k; null entries
     * are allowed and skipped. With metadata, the base image is a vertical strip of square frames
     * that gets cut into separate frames.
     */
    public void loadFrames(BufferedImage[] aBufferedImage, AnimationMetadataSection meta)
    {
        this.resetFrames();
        int i = aBufferedImage[0].getWidth();
        int j = aBufferedImage[0].getHeight();
        this.width = i;
        this.height = j;
        int[][] aint = new int[aBufferedImage.length][];

        for (int k = 0; k < aBufferedImage.length; ++k)
        {
            BufferedImage bufferedimage = aBufferedImage[k];

            if (bufferedimage != null)
            {
                // Example: a 16x64 base requires level 1 to be 8x32 and level 2 to be 4x16;
                // anything else throws with both sizes in the message.
                if (k > 0 && (bufferedimage.getWidth() != i >> k || bufferedimage.getHeight() != j >> k))
                {
                    throw new RuntimeException(String.format(y.q[0x299e & ~0x6c80], new Object[] {Integer.valueOf(k), Integer.valueOf(bufferedimage.getWidth()), Integer.valueOf(bufferedimage.getHeight()), Integer.valueOf(i >> k), Integer.valueOf(j >> k)}));
                }

                aint[k] = new int[bufferedimage.getWidth() * bufferedimage.getHeight()];
                bufferedimage.getRGB(0, 0, bufferedimage.getWidth(), bufferedimage.getHeight(), aint[k], 0, bufferedimage.getWidth());
            }
        }

        if (meta == null)
        {
            // Without animation metadata the image must be square, and the whole array of mip
            // levels becomes the only frame.
            if (j != i)
            {
                throw new RuntimeException(y.q[0x199f & 0x11f]);
            }

            this.frames.add(aint);
        }
        else
        {
            // Number of square frames in the strip; a 16x64 strip gives 4. Any rows past the last
            // full square are ignored, and the sprite height is narrowed to one frame.
            int l = j / i;
            int i1 = i;
            int j1 = i;
            this.height = this.width;

            if (meta.getFrameCount() > 0)
            {
                // Explicit indices place each referenced frame at its own slot, growing the list
                // with nulls first. An index of l or above throws, and unreferenced slots stay
                // null.
                for (Integer integer : meta.getFrameIndices())
                {
                    int k1 = Integer.valueOf(integer).intValue();

                    if (k1 >= l)
                    {
                        throw new RuntimeException(y.q[0x360 & 0xda4] + k1);
                    }

                    this.ensureFrameCapacity(k1);
                    this.frames.set(k1, extractMipLevel(aint, i1, j1, k1));
                }

                this.animationMeta = meta;
            }
            else
            {
                // With no explicit list, every frame of the strip is used in order. Synthetic
                // metadata is built with frame time -1 per reference and the section's default
                // time and interpolation.
                List list = Lists.newArrayList();

                for (int l1 = 0; l1 < l; ++l1)
                {
                    this.frames.add(extractMipLevel(aint, i1, j1, l1));
                    list.add(new FrameReference(l1, -1));
                }

                this.animationMeta = new AnimationMetadataSection(list, this.width, this.height, meta.getFrameTime(), meta.isInterpolate());
            }
        }

        // Auxiliary overlay sprites skip overlay loading, the transparency fill and the clone, so
        // loading an overlay does not recurse.
        if (!this.isAuxiliary)
        {
            if (DisplayManager.isShaderPackLoaded())
            {
                this.loadOverlayTextures();
            }

            for (int i2 = 0; i2 < this.frames.size(); ++i2)
            {
                int[][] aint2 = (int[][])this.frames.get(i2);

                // Sprites whose name starts with the configured prefix keep their original
                // transparent pixels; all others get them recoloured at every mip level.
                if (aint2 != null && !this.name.startsWith(y.q[0x1a5 & 0x1b69]))
                {
                    for (int j2 = 0; j2 < aint2.length; ++j2)
                    {
                        int[] aint1 = aint2[j2];
                        this.fillTransparentWithAverage(aint1);
                    }
                }
            }

            if (this.mipSprite != null)
            {
                // The clone reads the same images itself, so its frames are built separately
                // rather than shared.
                this.mipSprite.loadFrames(aBufferedImage, meta);
            }
        }
    }

    /**
     * Unlike loadFrames, this method neither resets frames nor checks mip sizes. this.width must
     * be set beforehand, because it drives the rescale and the frame cutting.
     */
    public void loadFromResource(ResourceLocation location, int mipCount) throws IOException
    {
        Resource resource = DisplayManager.findResource(location);
        BufferedImage image = TextureUtil2.readImage(resource.getInputStream());
        int width = image.getWidth();

        if (this.width != width)
        {
            // An image whose width differs from the sprite width is scaled to the sprite width
            // before the pixels are read.
            image = SpriteRegistry.scaleImage(image, this.width);
        }

        AnimationMetadataSection meta = (AnimationMetadataSection)resource.getMetadata(w.q[0x3a79 & 0x7f9]);
        // Only level 0 is filled; the remaining mipCount - 1 slots stay null, and extractMipLevel
        // skips them until generateMipmaps builds them.
        int[][] data = new int[mipCount][];
        data[0] = new int[image.getWidth() * image.getHeight()];
        image.getRGB(0, 0, image.getWidth(), image.getHeight(), data[0], 0, image.getWidth());

        if (meta == null)
        {
            this.frames.add(data);
        }
        else
        {
            // Frames are assumed square at the sprite width, so a 16-wide, 48-tall image yields 3
            // frames.
            int frameCount = image.getHeight() / this.width;

            if (meta.getFrameCount() > 0)
            {
                for (Integer integer : meta.getFrameIndices())
                {
                    int i3 = Integer.valueOf(integer).intValue();

                    if (i3 >= frameCount)
                    {
                        throw new RuntimeException(y.q[~0x74d6 & 0x572] + i3);
                    }

                    this.ensureFrameCapacity(i3);
                    this.frames.set(i3, extractMipLevel(data, this.width, this.width, i3));
                }

                this.animationMeta = meta;
            }
            else
            {
                List list = Lists.newArrayList();

                for (int l3 = 0; l3 < frameCount; ++l3)
                {
                    this.frames.add(extractMipLevel(data, this.width, this.width, l3));
                    list.add(new FrameReference(l3, -1));
                }

                this.animationMeta = new AnimationMetadataSection(list, this.width, this.height, meta.getFrameTime(), meta.isInterpolate());
            }
        }
    }

    public boolean isLoadable(ResourceContainer manager, ResourceLocation location)
    {
        return true;
    }

    /**
     * Pads the list with nulls up to and including index, so a following set(index, ...) cannot go
     * out of bounds.
     */
    private void ensureFrameCapacity(int index)
    {
        if (this.frames.size() <= index)
        {
            for (int i = this.frames.size(); i <= index; ++i)
            {
                this.frames.add((Object)null);
            }
        }

        if (this.mipSprite != null)
        {
            this.mipSprite.ensureFrameCapacity(index);
        }
    }

    /**
     * Frames are rebuilt from their level-0 data. Null frames are skipped, so the new list holds
     * only the non-null frames, in their original order.
     */
    public void generateMipmaps(int levels)
    {
        List list = Lists.newArrayList();

        for (int i = 0; i < this.frames.size(); ++i)
        {
            final int[][] aint = (int[][])this.frames.get(i);

            if (aint != null)
            {
                try
                {
                    list.add(TextureUtil2.generateMipmaps(levels, this.width, aint));
                }
                catch (Throwable throwable1)
                {
                    // A failure in any frame becomes a crash report that records that frame's
                    // index and the pixel count of each of its mip levels.
                    CrashReport crashreport1 = CrashReport.createFrom(throwable1, y.q[0x722 & 0x31a3]);
                    DebugReport DebugReport1 = crashreport1.addCategory(y.q[~0x1e10 & 0x933]);
                    DebugReport1.addEntry(y.q[0x4324 & 0x16c], Integer.valueOf(i));
                    DebugReport1.addSection(y.q[0x4335 & 0x11a5], new FrameSizeReport(this, aint));
                    throw new WrappedException(crashreport1);
                }
            }
        }

        this.setFrames(list);

        if (this.mipSprite != null)
        {
            this.mipSprite.generateMipmaps(levels);
        }
    }

    public boolean isReloadBlocked(ResourceContainer manager, ResourceLocation location)
    {
        return false;
    }

    /**
     * Cuts one frame out of each mip level of a strip. Example: 16x16 frames at level 1 are 8x8 =
     * 64 ints each, so frame 2 is copied starting at offset 128.
     */
    private static int[][] extractMipLevel(int[][] data, int width, int height, int frameIndex)
    {
        int[][] aint = new int[data.length][];

        for (int i = 0; i < data.length; ++i)
        {
            int[] aint1 = data[i];

            if (aint1 != null)
            {
                aint[i] = new int[(width >> i) * (height >> i)];
                System.arraycopy(aint1, frameIndex * aint[i].length, aint[i], 0, aint[i].length);
            }
        }

        return aint;
    }

    /**
     * Each call is one tick. When the counter reaches the current step's frame time, the step
     * advances and the new frame is uploaded; on the ticks in between, interpolating animations
     * upload a blend instead.
     */
    public void advanceFrame()
    {
        if (this.animationMeta != null)
        {
            ++this.frameCounter;

            if (this.frameCounter >= this.animationMeta.getFrameTimeAt(this.frameIndex))
            {
                int i = this.animationMeta.getFrameIndexAt(this.frameIndex);
                // Cycle length is the metadata's frame count, or the number of loaded frames when
                // the metadata lists none.
                int j = this.animationMeta.getFrameCount() == 0 ? this.frames.size() : this.animationMeta.getFrameCount();
                this.frameIndex = (this.frameIndex + 1) % j;
                this.frameCounter = 0;
                int k = this.animationMeta.getFrameIndexAt(this.frameIndex);
                boolean flag = false;
                boolean flag1 = this.isClone;

                // The upload is skipped when the next step shows the same frame data or names an
                // index outside the list.
                if (i != k && k >= 0 && k < this.frames.size())
                {
                    TextureUtil2.uploadMipmaps((int[][])this.frames.get(k), this.width, this.height, this.originX, this.originY, flag, flag1);
                }
            }
            else if (this.animationMeta.isInterpolate())
            {
                this.blendFrames();
            }
        }
    }

    public static void setRandomAnimationType(String aQl2)
    {
        randomAnimationType = aQl2;
    }

    public static void setRotationAnimationType(String type)
    {
        rotationAnimationType = type;
    }

    private void blendFrames()
    {
        // d0 is the weight of the current frame. Example: counter 1 of a 4-tick step gives d0 =
        // 0.75, so red values of 200 and 100 blend to 200*0.75 + 100*0.25 = 175.
        double d0 = 1.0D - (double)this.frameCounter / (double)this.animationMeta.getFrameTimeAt(this.frameIndex);
        int i = this.animationMeta.getFrameIndexAt(this.frameIndex);
        int j = this.animationMeta.getFrameCount() == 0 ? this.frames.size() : this.animationMeta.getFrameCount();
        int k = this.animationMeta.getFrameIndexAt((this.frameIndex + 1) % j);

        if (i != k && k >= 0 && k < this.frames.size())
        {
            int[][] aint = (int[][])this.frames.get(i);
            int[][] aint1 = (int[][])this.frames.get(k);

            // The buffer is reallocated only when the number of mip levels changes; per-level
            // arrays are created once and then reused.
            if (this.interpolatedFrame == null || this.interpolatedFrame.length != aint.length)
            {
                this.interpolatedFrame = new int[aint.length][];
            }

            for (int l = 0; l < aint.length; ++l)
            {
                if (this.interpolatedFrame[l] == null)
                {
                    this.interpolatedFrame[l] = new int[aint[l].length];
                }

                // A level whose size differs from the next frame's, or that the next frame lacks,
                // is not blended and keeps whatever the buffer held before.
                if (l < aint1.length && aint1[l].length == aint[l].length)
                {
                    for (int i1 = 0; i1 < aint[l].length; ++i1)
                    {
                        int j1 = aint[l][i1];
                        int k1 = aint1[l][i1];
                        int l1 = (int)((double)((j1 & 16711680) >> 16) * d0 + (double)((k1 & 16711680) >> 16) * (1.0D - d0));
                        int i2 = (int)((double)((j1 & 65280) >> 8) * d0 + (double)((k1 & 65280) >> 8) * (1.0D - d0));
                        int j2 = (int)((double)(j1 & 255) * d0 + (double)(k1 & 255) * (1.0D - d0));
                        // Alpha is taken unchanged from the current frame; only the red, green and
                        // blue channels are mixed.
                        this.interpolatedFrame[l][i1] = j1 & -16777216 | l1 << 16 | i2 << 8 | j2;
                    }
                }
            }

            TextureUtil2.uploadMipmaps(this.interpolatedFrame, this.width, this.height, this.originX, this.originY, false, false);
        }
    }

    /**
     * The texture is generated and allocated once, on first bind, using the current mipmap level
     * count; later binds reuse glId.
     */
    public void bindTexture()
    {
        if (this.glId < 0)
        {
            this.glId = TextureUtil2.generateTexture();
            TextureUtil2.allocateTexture(this.glId, this.mipmapLevels, this.width, this.height);
            SpriteRegistry.afterTextureAllocation();
        }

        SpriteRegistry.bindTexture(this.glId);
    }

    public int getFrameCount()
    {
        return this.frames.size();
    }

    public float getMinU()
    {
        return this.minU;
    }

    public float getMaxU()
    {
        return this.maxU;
    }

    /**
     * Maps a 0..16 local coordinate onto the sprite's UV span; for example, 8 gives the midpoint
     * between minU and maxU.
     */
    public float interpolateU(double pixelU)
    {
        float f = this.maxU - this.minU;
        return this.minU + f * (float)pixelU / 16.0F;
    }

    public float getMinV()
    {
        return this.minV;
    }

    public float getMaxV()
    {
        return this.maxV;
    }

    public float interpolateV(double pixelV)
    {
        float f = this.maxV - this.minV;
        return this.minV + f * ((float)pixelV / 16.0F);
    }

    public boolean hasAnimation()
    {
        return this.animationMeta != null;
    }

    public int[][] getFrameData(int index)
    {
        // Goes straight to List.get, so an index outside the list throws, and a skipped slot
        // returns null.
        return (int[][])((int[][])this.frames.get(index));
    }

    @Override
    public String toString()
    {
        return y.q[~0x7ad1 & 0x937] + this.name + '\'' + y.q[0x1f7 & ~0x4ad8] + this.frames.size() + y.q[0x296c & ~0x2847] + this.flipped + y.q[0x929 & 0x47ad] + this.originX + y.q[0x25ae & ~0x3ed5] + this.originY + w.q[0x22de & 0x1612] + this.height + w.q[0x2a31 & ~0x796e] + this.width + y.q[0xf6b & ~0x7ed4] + this.minU + y.q[0x61ad & ~0x7e91] + this.maxU + y.q[0xb2d & 0x417f] + this.minV + y.q[~0x5e91 & 0x9ae] + this.maxV + '}';
    }

    private void loadOverlayTextures()
    {
        // The overlays are built with the renderer's current mipmap level, which is also stored
        // for the later texture allocation in bindTexture.
        this.mipmapLevels = DisplayManager.getRenderer().getMipmapLevel();
        String s1;

        if (Shaders.normalMapEnabled)
        {
            s1 = this.name + y.q[~0x3ec0 & 0x2faf];
            ResourceLocation resourcelocation = new ResourceLocation(s1);
            // Only frame 0's location is checked; if that resource is missing, the overlay stays
            // null and no warning is logged.
            ResourceLocation resourcelocation1 = DisplayManager.getRenderer().getFrameLocation(resourcelocation, 0);

            if (DisplayManager.resourceExists(resourcelocation1))
            {
                try
                {
                    // keeps the IOException handler reachable for the compiler
                    if (false)
                    {
                        throw (IOException)null;
                    }

                    BakedModel sprite = new BakedModel(s1);
                    // Marking the overlay auxiliary keeps its own loadFrames path from loading
                    // further overlays, and copyFrom gives it this sprite's size so that
                    // loadFromResource rescales to match.
                    sprite.isAuxiliary = true;
                    sprite.copyFrom(this);
                    // Asks for one slot more than the mipmap level count, so that level 0 plus
                    // every generated level fits.
                    sprite.loadFromResource(resourcelocation1, this.mipmapLevels + 1);
                    sprite.generateMipmaps(this.mipmapLevels);
                    this.primaryOverlay = sprite;
                }
                catch (IOException ioexception)
                {
                    // A read failure logs the overlay name and the exception, and leaves the
                    // overlay field unset.
                    DisplayManager.logWarning(y.q[0x113a & 0x4b35] + s1);
                    DisplayManager.logWarning(ioexception.getClass().getName() + q.q[~0x7aa6 & 0x1959] + ioexception.getMessage());
                }
            }
        }

        if (Shaders.specularMapEnabled)
        {
            s1 = this.name + y.q[~0x76ce & 0x331];
            ResourceLocation resourcelocation2 = new ResourceLocation(s1);
            ResourceLocation resourcelocation3 = DisplayManager.getRenderer().getFrameLocation(resourcelocation2, 0);

            if (DisplayManager.resourceExists(resourcelocation3))
            {
                try
                {
                    // keeps the IOException handler reachable for the compiler
                    if (false)
                    {
                        throw (IOException)null;
                    }

                    BakedModel sprite2 = new BakedModel(s1);
                    sprite2.isAuxiliary = true;
                    sprite2.copyFrom(this);
                    sprite2.loadFromResource(resourcelocation3, this.mipmapLevels + 1);
                    sprite2.generateMipmaps(this.mipmapLevels);
                    this.secondaryOverlay = sprite2;
                }
                catch (IOException ioexception1)
                {
                    DisplayManager.logWarning(y.q[0x6136 & 0x373] + s1);
                    DisplayManager.logWarning(ioexception1.getClass().getName() + q.q[0x175b & 0x6959] + ioexception1.getMessage());
                }
            }
        }
    }

    /**
     * Converts a UV offset from minimumU into pixels using texelWidth per sprite width; texelWidth
     * is public and set only from outside this class.
     */
    public float uToPixel(float u)
    {
        return (u - this.minimumU) * ((float)this.texelWidth / this.width);
    }

    public float vToPixel(float v)
    {
        return (v - this.minimumV) * ((float)this.texelHeight / this.height);
    }

    public void releaseTexture()
    {
        if (this.glId >= 0)
        {
            TextureUtil2.deleteTexture(this.glId);
            this.glId = -1;
        }
    }

    /**
     * Inverse of interpolateU: a u halfway between minU and maxU returns 8.0.
     */
    public double uToLocal(float u)
    {
        float f = this.maxU - this.minU;
        return (double)((u - this.minU) / f * 16.0F);
    }

    public double vToLocal(float v)
    {
        float f = this.maxV - this.minV;
        return (double)((v - this.minV) / f * 16.0F);
    }

    // Replaces nearly transparent pixels with the average colour of the visible ones
    private void fillTransparentWithAverage(int[] aInt)
    {
        // A null array is left alone.
        if (aInt != null)
        {
            long i = 0L;
            long j = 0L;
            long k = 0L;
            long l = 0L;

            for (int i1 = 0; i1 < aInt.length; ++i1)
            {
                int j1 = aInt[i1];
                int k1 = j1 >> 24 & 255;

                // Only pixels with alpha of 16 or more add to the average colour.
                if (k1 >= 16)
                {
                    int l1 = j1 >> 16 & 255;
                    int i2 = j1 >> 8 & 255;
                    int j2 = j1 & 255;
                    i += (long)l1;
                    j += (long)i2;
                    k += (long)j2;
                    ++l;
                }
            }

            // If no pixel is visible enough there is nothing to average, and the array is left
            // unchanged.
            if (l <= 0L)
            {
                ;
            }
            else
            {
                int k2 = (int)(i / l);
                int l2 = (int)(j / l);
                int i3 = (int)(k / l);
                // The averaged colour has no alpha bits, so each replaced pixel ends with alpha 0.
                // Example: visible reds of 200 and 100 average to 150. A pixel with alpha exactly
                // 16 both adds to the average and is replaced.
                int j3 = k2 << 16 | l2 << 8 | i3;

                for (int k3 = 0; k3 < aInt.length; ++k3)
                {
                    int l3 = aInt[k3];
                    int i4 = l3 >> 24 & 255;

                    if (i4 <= 16)
                    {
                        aInt[k3] = j3;
                    }
                }
            }
        }
    }


	/**
	 * State for the ChunkView role, set only by the public constructor below.
	 */
	protected boolean populated;
	protected List<BakedQuad> entityList;
	protected ModelPose source;
	protected boolean saving;
	protected List<List<BakedQuad>> entitiesByDirection;
	protected BakedModel worldBorder;

	@Override
	public boolean isPopulated() {
		return this.populated;
	}

	@Override
	public BakedModel getWorldBorder() {
		return this.worldBorder;
	}

	@Override
	public boolean isVisible() {
		// Always reports not visible, regardless of the stored state.
		return false;
	}

	@Override
	public List<BakedQuad> getEntityList() {
		return this.entityList;
	}

	@Override
	public ModelPose getSource() {
		return this.source;
	}

	@Override
	public boolean isSaving() {
		return this.saving;
	}

	@Override
	public List<BakedQuad> getEntitiesIn(Direction direction) {
		// The outer list needs one entry per Direction constant in ordinal order; a shorter list
		// throws for the missing directions.
		return this.entitiesByDirection.get(direction.ordinal());
	}

	/**
	 * Stores the lists as given. The sprite fields keep their Java defaults here, so glId is 0 and
	 * name is null, unlike in the sprite constructors.
	 */
	public BakedModel(List<BakedQuad> entityList, 
		List<List<BakedQuad>> entitiesByDirection,
		boolean saving,
		boolean populated,
		BakedModel worldBorder,
		ModelPose source) {
		this.entityList = entityList;
		this.entitiesByDirection = entitiesByDirection;
		this.saving = saving;
		this.populated = populated;
		this.worldBorder = worldBorder;
		this.source = source;
	}
}
