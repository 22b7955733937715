/*
 * Builds and maintains one stitched texture atlas from named sprites. load stores the resource
 * container and, when an initializer exists, runs loadTextures, which clears the registry, lets
 * the initializer register sprites, may recompute the mipmap level, rebuilds the checkerboard
 * missing sprite and calls stitch. stitch reads each sprite's image, extra frames and animation
 * metadata, may lower the mipmap level to fit the smallest sprite, packs everything through
 * TextureStitcher, allocates and uploads the GL texture, and records which sprites were placed and
 * which animate. refresh then advances animated sprites and, depending on DisplayManager flags,
 * their mip and overlay textures.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TextureAtlas extends BaseTexture implements RefreshableTexture {
   /**
    * Fraction of the atlas width covered by one grid cell in spriteGrid; it stays -1 until
    * buildSpriteGrid sets it.
    */
   private double uStep;
   /**
    * Sprites actually placed by the last stitch, keyed by sprite name; getAtlasSprite reads only
    * this map.
    */
   private final Map stitchedSprites;
   public static final ResourceLocation LOCATION;
   private int gridHeight;
   private final String atlasName;
   private int mipmapLevel;
   public static final ResourceLocation STITCH_EVENT;
   public int numLoaded;
   private final int tileSize;
   /**
    * Row-major table from grid cell to the sprite covering it; while it is null, getSpriteAt
    * returns null.
    */
   private BakedModel[] spriteGrid;
   /**
    * Read once at class load from a system property with a default string, so changing the
    * property later has no effect; the constructor ANDs it with its own flag.
    */
   private static final boolean ANIMATIONS_ENABLED = Boolean.parseBoolean(System.getProperty(ClientStringTable.strings[~0x49b4 & 0xa87], StringTable.strings[0x12eb & 0x20ea]));
   /**
    * Next index handed to a sprite whose uploaded frame is negative; loadTextures resets it to
    * zero.
    */
   private int nextIndex;
   /**
    * Placed sprites that have an animation; each stitch rebuilds it and updateSprites walks it.
    */
   private final List animatedSprites;
   private boolean animationEnabled = false;
   private final ResourceCallback initializer;
   public int revision;
   /**
    * Every registered sprite, whether or not it loads; stitch iterates this, and sprites left out
    * of the atlas receive the missing sprite's data.
    */
   private final Map sprites;
   private static final Logger LOGGER = LogManager.getLogger();
   /**
    * Single fallback sprite reused across reloads; addMissingSprite rebuilds its pixels each time.
    */
   private final BakedModel missingSprite;
   private int gridWidth;
   private double vStep;

   public BakedModel getMissingSprite() {
      return this.missingSprite;
   }

   static {
      LOCATION = new ResourceLocation(StringTable2.strings[0x3ae & 0x13ec]);
      STITCH_EVENT = new ResourceLocation(ClientStringTable.strings[0x364c & 0x204]);
   }

   // Picks the power-of-two width at which the cumulative count of sprite widths exceeds the given percentage (at least 16).
   private int chooseTileSize(Map map, ResourceContainer resourceLoader, int percentile) {
      // Counts sprites per width rounded up to a power of two; sprites that are reload-blocked,
      // have no resource or stream, or fail to read are left out silently.
      HashMap sizeCounts = new HashMap();
      Iterator entryIterator = map.entrySet().iterator();

      while(entryIterator.hasNext()) {
         Map.Entry entry = (Map.Entry)entryIterator.next();
         BakedModel taSprite = (BakedModel)entry.getValue();
         ResourceLocation resourceLocation = new ResourceLocation(taSprite.getName());
         ResourceLocation frameResourceLocation = this.getFrameLocation(resourceLocation, 0);
         if (!taSprite.isReloadBlocked(resourceLoader, resourceLocation)) {
            try {
               Resource resource = resourceLoader.getResource(frameResourceLocation);
               if (resource != null) {
                  InputStream stream = resource.getInputStream();
                  if (stream != null) {
                     Dimension dim = SpriteRegistry.readDimension(stream, StringTable4.strings[0x3ed & 0x57e5]);
                     if (dim != null) {
                        int maxSize = MathHelper.nextPowerOfTwo(dim.width);
                        if (!sizeCounts.containsKey(maxSize)) {
                           sizeCounts.put(maxSize, 1);
                        } else {
                           int prevCount = (Integer)sizeCounts.get(maxSize);
                           sizeCounts.put(maxSize, prevCount + 1);
                        }
                     }
                  }
               }
            } catch (Exception ignored) {
            }
         }
      }

      // The first pass only totals the counts, so the iteration order does not matter here.
      int totalCount = 0;
      Set sizes = sizeCounts.keySet();
      TreeSet sortedSizes = new TreeSet(sizes);
      Iterator sizeIterator = sortedSizes.iterator();

      while(sizeIterator.hasNext()) {
         int size = (Integer)sizeIterator.next();
         int count = (Integer)sizeCounts.get(size);
         totalCount += count;
      }

      int result = 16;
      int runningCount = 0;
      // Integer arithmetic truncates: 10 sprites at 20 percent give a threshold of 2. With counts
      // 16→1 and 32→9 the running totals are 1 then 10, so 32 is returned; with 16→6 and 32→4 the
      // result is 16 at once.
      int threshold = totalCount * percentile / 100;
      Iterator sortedIterator = sortedSizes.iterator();

      while(sortedIterator.hasNext()) {
         int size = (Integer)sortedIterator.next();
         int count = (Integer)sizeCounts.get(size);
         runningCount += count;
         // result starts at 16 and only grows, so the answer is never below 16, and an empty map
         // yields 16.
         if (size > result) {
            result = size;
         }

         if (runningCount > threshold) {
            return result;
         }
      }

      return result;
   }

   public String getAtlasName() {
      return this.atlasName;
   }

   /**
    * The listed registry sprites are each gated by their own DisplayManager flag, the FIFTH pair
    * is always enabled, and any other sprite follows isShadersOn.
    */
   private boolean isSpriteEnabled(BakedModel sprite) {
      if (sprite == SpriteRegistry.FIRST_A || sprite == SpriteRegistry.FIRST_B) {
         return DisplayManager.isNotSecondPass();
      } else if (sprite != SpriteRegistry.SECOND_A && sprite != SpriteRegistry.SECOND_B) {
         if (sprite != SpriteRegistry.THIRD_A && sprite != SpriteRegistry.THIRD_B) {
            if (sprite == SpriteRegistry.FOURTH) {
               return DisplayManager.isCompressed();
            } else {
               return sprite == SpriteRegistry.FIFTH_A || sprite == SpriteRegistry.FIFTH_B ? true : DisplayManager.isShadersOn();
            }
         } else {
            return DisplayManager.isFlagAX();
         }
      } else {
         return DisplayManager.isNotFourthMode();
      }
   }

   public boolean isCurrentAtlas() {
      // True only when this atlas's GL id is the texture currently bound.
      int id = GlStateManager.getBoundTexture();
      return id == this.getGlTextureId();
   }

   public void loadTextures(ResourceContainer resourceLoader, ResourceCallback initializer) {
      // Clearing the registry and the index counter first means the initializer registers
      // everything from scratch and indices restart at zero.
      this.sprites.clear();
      this.nextIndex = 0;
      initializer.accept(this);
      // Only a level already at 4 or more is recomputed from the registered sprites' sizes, and
      // calculateMipmapLevel never returns less than 4.
      if (this.mipmapLevel >= 4) {
         this.mipmapLevel = this.calculateMipmapLevel(this.sprites, resourceLoader);
         DisplayManager.logMessage(ClientStringTable.strings[0x5df7 & 0x1e7] + this.mipmapLevel);
      }

      // This must come after the level change because the missing sprite's size and frame slots
      // depend on mipmapLevel; it also takes the next index after all registered sprites.
      this.addMissingSprite();
      this.releaseTexture();
      this.stitch(resourceLoader);
   }

   public void updateSprites() {
      // While a shader pack is loaded, the atlas metadata is published to TextureUtil3 for the
      // duration of the update and cleared at the end.
      if (DisplayManager.isShaderPackLoaded()) {
         TextureUtil3.activeTexture = this.getMetadata();
      }

      // These flags let the overlay passes below be skipped entirely when no enabled animated
      // sprite has an overlay.
      boolean hasNormalMaps = false;
      boolean hasSpecularMaps = false;
      // The atlas is bound before frames advance; the later passes bind other textures and rebind
      // the atlas afterwards.
      TextureUtil2.bindTexture(this.getGlTextureId());

      BakedModel sprite;
      Iterator spriteIterator = this.animatedSprites.iterator();

      while(spriteIterator.hasNext()) {
         sprite = (BakedModel)spriteIterator.next();
         if (this.isSpriteEnabled(sprite)) {
            sprite.advanceFrame();
            if (sprite.primaryOverlay != null) {
               hasNormalMaps = true;
            }

            if (sprite.secondaryOverlay != null) {
               hasSpecularMaps = true;
            }
         }
      }

      Iterator iterator;
      BakedModel mipSprite;
      // The second pass advances each enabled sprite's mip sprite with that sprite's own texture
      // bound, then rebinds the atlas.
      if (DisplayManager.isMultiSampleOrMultiCore()) {
         iterator = this.animatedSprites.iterator();

         while(iterator.hasNext()) {
            sprite = (BakedModel)iterator.next();
            if (this.isSpriteEnabled(sprite)) {
               mipSprite = sprite.mipSprite;
               if (mipSprite != null) {
                  // For the FIFTH pair the companion copies the base sprite's frame index so both
                  // show the same frame; the overlay passes below do the same.
                  if (sprite == SpriteRegistry.FIFTH_A || sprite == SpriteRegistry.FIFTH_B) {
                     mipSprite.frameIndex = sprite.frameIndex;
                  }

                  sprite.bindTexture();
                  mipSprite.advanceFrame();
               }
            }
         }

         TextureUtil2.bindTexture(this.getGlTextureId());
      }

      if (DisplayManager.isShaderPackLoaded()) {
         if (hasNormalMaps) {
            // Primary overlays advance while the texture whose id is in metadata y is bound;
            // secondary overlays below use metadata z.
            TextureUtil2.bindTexture(this.getMetadata().y);
            iterator = this.animatedSprites.iterator();

            while(iterator.hasNext()) {
               sprite = (BakedModel)iterator.next();
               if (sprite.primaryOverlay != null && this.isSpriteEnabled(sprite)) {
                  if (sprite == SpriteRegistry.FIFTH_A || sprite == SpriteRegistry.FIFTH_B) {
                     sprite.primaryOverlay.frameIndex = sprite.frameIndex;
                  }

                  sprite.primaryOverlay.advanceFrame();
               }
            }
         }

         if (hasSpecularMaps) {
            TextureUtil2.bindTexture(this.getMetadata().z);
            iterator = this.animatedSprites.iterator();

            while(iterator.hasNext()) {
               sprite = (BakedModel)iterator.next();
               if (sprite.secondaryOverlay != null && this.isSpriteEnabled(sprite)) {
                  if (sprite == SpriteRegistry.FIFTH_A || sprite == SpriteRegistry.FIFTH_B) {
                     sprite.secondaryOverlay.frameIndex = sprite.frameIndex;
                  }

                  sprite.secondaryOverlay.advanceFrame();
               }
            }
         }

         if (hasNormalMaps || hasSpecularMaps) {
            TextureUtil2.bindTexture(this.getGlTextureId());
         }
      }

      if (DisplayManager.isShaderPackLoaded()) {
         TextureUtil3.activeTexture = null;
      }

   }

   private void buildSpriteGrid(int width, int height) {
      // The fields are reset first so that, when the tile size is not positive, the grid stays
      // null and getSpriteAt returns null.
      this.gridWidth = -1;
      this.gridHeight = -1;
      this.spriteGrid = null;
      if (this.tileSize > 0) {
         this.gridWidth = width / this.tileSize;
         this.gridHeight = height / this.tileSize;
         this.spriteGrid = new BakedModel[this.gridWidth * this.gridHeight];
         this.uStep = 1.0 / (double)this.gridWidth;
         this.vStep = 1.0 / (double)this.gridHeight;
         Iterator spriteIterator = this.stitchedSprites.values().iterator();

         while(spriteIterator.hasNext()) {
            BakedModel sprite = (BakedModel)spriteIterator.next();
            // Each sprite's UV bounds are pulled in by half a texel so an edge lying exactly on a
            // cell boundary does not claim the next cell. Example: width 256 and tileSize 16 give
            // 16 columns of 0.0625; a sprite from u 0.0625 to 0.125 becomes about 0.0645 to
            // 0.1230, both in column 1, whereas the raw 0.125 would reach column 2.
            double u0 = 0.5 / (double)width;
            double v0 = 0.5 / (double)height;
            // Min and max are taken so that sprites whose min and max UV are stored in either
            // order still give a valid range.
            double u1 = Math.min(sprite.getMinU(), sprite.getMaxU()) + u0;
            double v1 = Math.min(sprite.getMinV(), sprite.getMaxV()) + v0;
            double u2 = Math.max(sprite.getMinU(), sprite.getMaxU()) - u0;
            double v2 = Math.max(sprite.getMinV(), sprite.getMaxV()) - v0;
            int minU = (int)(u1 / this.uStep);
            int minV = (int)(v1 / this.vStep);
            int maxU = (int)(u2 / this.uStep);
            int maxV = (int)(v2 / this.vStep);

            int v;
            for(v = minU; v <= maxU; ++v) {
               // Cells outside the grid are logged and skipped rather than written.
               if (v >= 0 && v < this.gridWidth) {
                  for(int t = minV; t <= maxV; ++t) {
                     if (t >= 0 && t < this.gridWidth) {
                        int i = t * this.gridWidth + v;
                        this.spriteGrid[i] = sprite;
                     } else {
                        DisplayManager.logWarning(ClientStringTable.strings[0x4641 & ~0x657e] + t + StringTable.strings[0x600 & 0x2b6] + sprite.getName());
                     }
                  }
               } else {
                  DisplayManager.logWarning(ClientStringTable.strings[~0x7d75 & 0x3226] + v + StringTable.strings[~0x5dfe & 0x4224] + sprite.getName());
               }
            }
         }
      }

   }

   public TextureAtlas(String atlasName) {
      this(atlasName, (ResourceCallback)null);
   }

   public TextureAtlas(String atlasName, boolean animationEnabled) {
      this(atlasName, (ResourceCallback)null, animationEnabled);
   }

   private int[] createMissingImage(int size) {
      // Builds a 16×16 ARGB image from the checker pixels, scales it to size and returns its
      // pixels as size×size ints in row-major order.
      BufferedImage bufferedImage = new BufferedImage(16, 16, 2);
      bufferedImage.setRGB(0, 0, 16, 16, TextureUtil2.checkerPixels, 0, 16);
      BufferedImage scaledImage = SpriteRegistry.scaleImage(bufferedImage, size);
      int[] pixels = new int[size * size];
      scaledImage.getRGB(0, 0, size, size, pixels, 0, size);
      return pixels;
   }

   public void setMipmapLevel(int mipmapLevelIn) {
      this.mipmapLevel = mipmapLevelIn;
   }

   public boolean registerSprite(String name, BakedModel sprite) {
      // The first registration for a name wins; a duplicate returns false and leaves the existing
      // sprite in place.
      if (this.sprites.containsKey(name)) {
         return false;
      } else {
         this.sprites.put(name, sprite);
         // An index is handed out only to sprites that do not yet have one, so a sprite object
         // registered again keeps its index.
         if (sprite.getUploadedFrame() < 0) {
            sprite.setUploadedFrame(this.nextIndex++);
         }

         return true;
      }
   }

   private boolean isSpecialLocation(ResourceLocation location) {
      return this.isSpecialPath(location.getPath());
   }

   public ResourceLocation getFrameLocation(ResourceLocation location, int frameIndex) {
      // Special paths get a frame suffix appended directly, while other paths are formatted with
      // the atlas name, path, frame number and a suffix; frame 0 uses a form without a number.
      boolean special = this.isSpecialLocation(location);
      return special ? (frameIndex == 0 ? new ResourceLocation(location.getNamespace(), location.getPath() + StringTable2.strings[~0x3691 & 0x2754]) : new ResourceLocation(location.getNamespace(), location.getPath() + ClientStringTable.strings[0x1bfe & 0x25fc] + frameIndex + StringTable2.strings[~0x3cb3 & 0x2955])) : (frameIndex == 0 ? new ResourceLocation(location.getNamespace(), String.format(ClientStringTable.strings[~0x3c02 & 0xdfd], this.atlasName, location.getPath(), StringTable2.strings[0x116c & 0x4355])) : new ResourceLocation(location.getNamespace(), String.format(ClientStringTable.strings[0x5ff & ~0x5c01], this.atlasName, location.getPath(), frameIndex, StringTable2.strings[~0x7ab3 & 0x1144])));
   }

   public boolean addSprite(BakedModel sprite) {
      return this.registerSprite(sprite.getName(), sprite);
   }

   private boolean isSpecialPath(String path) {
      // The path is lower-cased first, so the prefix test ignores case.
      String pathLower = path.toLowerCase();
      return pathLower.startsWith(StringTable2.strings[0x24b7 & 0xf7]) || pathLower.startsWith(StringTable4.strings[~0x6ce5 & 0xb1a]);
   }

   @Override
   public void refresh() {
      this.updateSprites();
   }

   public BakedModel getOrCreateSprite(ResourceLocation location) {
      if (location == null) {
         // Null is rejected up front; otherwise the key is the location's string form, and an
         // absent sprite is created, stored and given an index.
         throw new IllegalArgumentException(ClientStringTable.strings[0x6bff & 0x1ff]);
      } else {
         String container = location.toString();
         BakedModel sprite = (BakedModel)this.sprites.get(container);
         if (sprite == null) {
            sprite = BakedModel.createSprite(location);
            this.sprites.put(container, sprite);
            if (sprite.getUploadedFrame() < 0) {
               sprite.setUploadedFrame(this.nextIndex++);
            }
         }

         return sprite;
      }
   }

   public TextureAtlas(String atlasName, ResourceCallback initializer) {
      this(atlasName, (ResourceCallback)initializer, false);
   }

   public BakedModel getRegisteredSprite(String name) {
      // Round-trips the name through ResourceLocation so the key has the same string form that
      // getOrCreateSprite stores.
      ResourceLocation res = new ResourceLocation(name);
      return (BakedModel)this.sprites.get(res.toString());
   }

   public BakedModel lookupSprite(String name) {
      ResourceLocation res = new ResourceLocation(name);
      return (BakedModel)this.sprites.get(res.toString());
   }

   public int getMipmapLevel() {
      return this.mipmapLevel;
   }

   public int getNextIndex() {
      return this.nextIndex;
   }

   public BakedModel getSpriteAt(double u, double v) {
      if (this.spriteGrid == null) {
         return null;
      } else {
         // Converts UV to a grid column and row by dividing by the cell size; for example, u 0.1
         // with a step of 0.0625 gives column 1.
         int uInt = (int)(u / this.uStep);
         int vInt = (int)(v / this.vStep);
         int i = vInt * this.gridWidth + uInt;
         return i >= 0 && i <= this.spriteGrid.length ? this.spriteGrid[i] : null;
      }
   }

   private int getTileSize() {
      // The tile size is 2 to the mipmap level with a floor of 8: level 4 gives 16, and level 2
      // gives 4, which is raised to 8.
      int size = 1 << this.mipmapLevel;
      if (size < 8) {
         size = 8;
      }

      return size;
   }

   private void addMissingSprite() {
      int miniSize = this.getTileSize();
      int[] pixels = this.createMissingImage(miniSize);
      this.missingSprite.setWidth(miniSize);
      this.missingSprite.setHeight(miniSize);
      // There is one slot per mip level, but only level 0 is filled here; stitch fills the rest
      // through generateMipmaps.
      int[][] frames = new int[this.mipmapLevel + 1][];
      frames[0] = pixels;
      this.missingSprite.setFrames(Lists.newArrayList(new int[][][]{frames}));
      this.missingSprite.setUploadedFrame(this.nextIndex++);
   }

   public TextureAtlas(String atlasName, ResourceCallback initializer, boolean animationEnabled) {
      // Every other constructor ends here; grid fields start at -1 or null until a grid is built.
      this.spriteGrid = null;
      this.tileSize = -1;
      this.gridWidth = -1;
      this.gridHeight = -1;
      this.uStep = -1.0;
      this.vStep = -1.0;
      this.nextIndex = 0;
      this.revision = 0;
      this.numLoaded = 0;
      this.animatedSprites = Lists.newArrayList();
      this.sprites = Maps.newHashMap();
      this.stitchedSprites = Maps.newHashMap();
      this.missingSprite = new BakedModel(StringTable2.strings[0x23ee & ~0x7843]);
      this.atlasName = atlasName;
      this.initializer = initializer;
      // Animation needs both the caller's flag and the system property.
      this.animationEnabled = animationEnabled && ANIMATIONS_ENABLED;
   }

   private int calculateMipmapLevel(Map map, ResourceContainer resourceLoader) {
      // Example: if chooseTileSize returns 64, the size stays 64, is logged as larger than 16, and
      // levels becomes MathHelper.log2 of 64; results below 4 are raised to 4.
      int maxSize = this.chooseTileSize(map, resourceLoader, 20);
      if (maxSize < 16) {
         maxSize = 16;
      }

      maxSize = MathHelper.nextPowerOfTwo(maxSize);
      if (maxSize > 16) {
         DisplayManager.logMessage(ClientStringTable.strings[0xa8b & 0x1244] + maxSize);
      }

      int levels = MathHelper.log2(maxSize);
      if (levels < 4) {
         levels = 4;
      }

      return levels;
   }

   public void stitch(ResourceContainer resourceLoader) {
      DisplayManager.logInfo(ClientStringTable.strings[0x3f9 & ~0x3217] + DisplayManager.isMultiSampleOrMultiCore());
      Iterator glDeleteTextures;
      // With the multi flag set, each previously placed sprite's own texture is released before
      // the atlas is rebuilt.
      if (DisplayManager.isMultiSampleOrMultiCore()) {
         glDeleteTextures = this.stitchedSprites.values().iterator();

         while(glDeleteTextures.hasNext()) {
            BakedModel sprite = (BakedModel)glDeleteTextures.next();
            sprite.releaseTexture();
         }
      }

      ConnectedTextureRules.reloadRules(this);
      int maxTextureSize = GameClient.getMaxTextureSize();
      TextureStitcher stitcher = new TextureStitcher(maxTextureSize, maxTextureSize, true, 0, this.mipmapLevel);
      // Both collections are rebuilt from scratch by this stitch.
      this.stitchedSprites.clear();
      this.animatedSprites.clear();
      // lowestSize tracks the smallest sprite side; minAlignment starts at 2 to the mip level and
      // falls to the smallest lowest-set-bit of any loaded sprite's sides. Together they cap the
      // mip level further down.
      int lowestSize = Integer.MAX_VALUE;
      int tileSize = this.getTileSize();
      int minAlignment = 1 << this.mipmapLevel;
      glDeleteTextures = this.sprites.entrySet().iterator();

      // The outer loop runs only once: the inner loop consumes the iterator, and the method
      // returns at the end of the first pass.
      while(true) {
         while(glDeleteTextures.hasNext()) {
            Map.Entry spriteEntry = (Map.Entry)glDeleteTextures.next();
            BakedModel sprite = (BakedModel)spriteEntry.getValue();
            ResourceLocation resourceLocationFirst = new ResourceLocation(sprite.getName());
            ResourceLocation firstFrameLocation = this.getFrameLocation(resourceLocationFirst, 0);
            // Sprites not blocked from reloading are read from resources; blocked sprites that
            // report not loadable are stitched at the size they already have; blocked but loadable
            // ones are left out.
            if (!sprite.isReloadBlocked(resourceLoader, resourceLocationFirst)) {
               try {
                  Resource resource = resourceLoader.getResource(firstFrameLocation);
                  // There is one slot per mip level, and the same array also holds extra animation
                  // frames, so only frame indices from 1 to length minus 2 are read.
                  BufferedImage[] images = new BufferedImage[1 + this.mipmapLevel];
                  images[0] = TextureUtil2.readImage(resource.getInputStream());
                  int width;
                  // With mipmaps on, the first frame is scaled to the tile size, and a
                  // non-power-of-two original width is logged.
                  if (this.mipmapLevel > 0 && images != null) {
                     width = images[0].getWidth();
                     images[0] = SpriteRegistry.scaleImage(images[0], tileSize);
                     int scaledWidth = images[0].getWidth();
                     if (!SpriteRegistry.isPowerOfTwo(width)) {
                        DisplayManager.logMessage(ClientStringTable.strings[0x31eb & ~0x3e16] + sprite.getName() + StringTable2.strings[0xd2 & 0x32d3] + width + StringTable2.strings[~0x783a & 0x63c1] + scaledWidth);
                     }
                  }

                  FrameBlurMetadata frameMetadata = (FrameBlurMetadata)resource.getMetadata(StringTable2.strings[~0x54c0 & 0x401b]);
                  int height;
                  if (frameMetadata != null) {
                     List frames = frameMetadata.getFrames();
                     if (!frames.isEmpty()) {
                        width = images[0].getWidth();
                        height = images[0].getHeight();
                        // Frame lists require power-of-two sides; the exception is caught below
                        // and the sprite is skipped.
                        if (MathHelper.nextPowerOfTwo(width) != width || MathHelper.nextPowerOfTwo(height) != height) {
                           throw new RuntimeException(ClientStringTable.strings[0x2beb & 0x1ea]);
                        }
                     }

                     Iterator frameIterator = frames.iterator();

                     while(frameIterator.hasNext()) {
                        int entry = (Integer)frameIterator.next();
                        // A frame index is read only once even if it is listed several times; a
                        // failed read is logged and its slot stays null.
                        if (entry > 0 && entry < images.length - 1 && images[entry] == null) {
                           ResourceLocation frameLocation = this.getFrameLocation(resourceLocationFirst, entry);

                           try {
                              images[entry] = TextureUtil2.readImage(resourceLoader.getResource(frameLocation).getInputStream());
                           } catch (IOException e) {
                              LOGGER.error(ClientStringTable.strings[0x57eb & ~0x7e14], new Object[]{entry, frameLocation, e});
                           }
                        }
                     }
                  }

                  AnimationMetadataSection animationMetadata = (AnimationMetadataSection)resource.getMetadata(StringTable4.strings[0xb79 & ~0x6982]);
                  sprite.loadFrames(images, animationMetadata);
               } catch (RuntimeException e) {
                  LOGGER.error(ClientStringTable.strings[0x29ec & 0x51ef] + firstFrameLocation, e);
                  continue;
               } catch (IOException e) {
                  LOGGER.error(ClientStringTable.strings[0x41ed & 0x33ed] + firstFrameLocation + StringTable2.strings[0x33fb & 0x8d2] + e.getClass().getName());
                  continue;
               }

               lowestSize = Math.min(lowestSize, Math.min(sprite.getWidth(), sprite.getHeight()));
               // This is the largest power of two dividing both sides. Example: a 48×32 sprite
               // gives min(16, 32) = 16; at mip level 5 minAlignment was 32, so a warning is
               // logged and minAlignment drops to 16.
               int spriteSize = Math.min(Integer.lowestOneBit(sprite.getWidth()), Integer.lowestOneBit(sprite.getHeight()));
               if (spriteSize < minAlignment) {
                  LOGGER.warn(ClientStringTable.strings[~0x3e10 & 0x39fe], new Object[]{firstFrameLocation, sprite.getWidth(), sprite.getHeight(), MathHelper.log2(minAlignment), MathHelper.log2(spriteSize)});
                  minAlignment = spriteSize;
               }

               stitcher.addSprite(sprite);
            } else if (!sprite.isLoadable(resourceLoader, resourceLocationFirst)) {
               lowestSize = Math.min(lowestSize, Math.min(sprite.getWidth(), sprite.getHeight()));
               stitcher.addSprite(sprite);
            }
         }

         // The mip level can only go down. Example: level 4 with an 8×8 sprite gives lowestSize 8,
         // so the level drops to MathHelper.log2 of 8; a negative result is clamped to 0.
         lowestSize = Math.min(lowestSize, minAlignment);
         int levels = MathHelper.log2(lowestSize);
         if (levels < 0) {
            levels = 0;
         }

         if (levels < this.mipmapLevel) {
            LOGGER.info(ClientStringTable.strings[0x31ff & 0x4fef], new Object[]{this.atlasName, this.mipmapLevel, levels, lowestSize});
            this.mipmapLevel = levels;
         }

         Iterator spriteIterator = this.sprites.values().iterator();

         // Mipmaps are made for every registered sprite at the final level, including sprites
         // skipped above; a failure becomes a crash report with sprite sections and the level.
         while(spriteIterator.hasNext()) {
            BakedModel sprite = (BakedModel)spriteIterator.next();

            try {
               sprite.generateMipmaps(this.mipmapLevel);
            } catch (Throwable t) {
               CrashReport crashReport = CrashReport.createFrom(t, ClientStringTable.strings[~0x7c0f & 0x61ff]);
               DebugReport crashReportCategory = crashReport.addCategory(ClientStringTable.strings[0x61f1 & 0x1f1]);
               crashReportCategory.addSection(ClientStringTable.strings[0x1f3 & 0x35f2], new SpriteNameCallable(this, sprite));
               crashReportCategory.addSection(ClientStringTable.strings[0x49f3 & 0x31f3], new SpriteSizeCallable(this, sprite));
               crashReportCategory.addSection(ClientStringTable.strings[0x35f4 & ~0x7e0b], new NameCallable(this, sprite));
               crashReportCategory.addEntry(ClientStringTable.strings[0x4bf7 & 0x11f5], this.mipmapLevel);
               throw new WrappedException(crashReport);
            }
         }

         // The missing sprite is built at the same final level and stitched last.
         this.missingSprite.generateMipmaps(this.mipmapLevel);
         stitcher.addSprite(this.missingSprite);

         try {
            stitcher.stitch();
         } catch (FailureException e) {
            throw e;
         }

         LOGGER.info(ClientStringTable.strings[0x5f6 & 0x3bf7], new Object[]{stitcher.getWidth(), stitcher.getHeight(), this.atlasName});
         // Texture storage is allocated at the packed size before any sprite is uploaded.
         TextureUtil2.allocateTexture(this.getGlTextureId(), this.mipmapLevel, stitcher.getWidth(), stitcher.getHeight());
         // This is a copy of the registry: entries whose key matches a placed sprite's name are
         // removed, and whatever remains takes the missing sprite's data.
         HashMap unstitched = Maps.newHashMap(this.sprites);
         Iterator stitchedIterator = stitcher.collectSprites().iterator();

         while(stitchedIterator.hasNext()) {
            BakedModel sprite = (BakedModel)stitchedIterator.next();
            String stitchSpriteName = sprite.getName();
            unstitched.remove(stitchSpriteName);
            this.stitchedSprites.put(stitchSpriteName, sprite);

            try {
               // Uploads frame 0 at the sprite's origin in the atlas; a failure becomes a crash
               // report naming the atlas and the sprite.
               TextureUtil2.uploadMipmaps(sprite.getFrameData(0), sprite.getWidth(), sprite.getHeight(), sprite.getOriginX(), sprite.getOriginY(), false, false);
            } catch (Throwable t) {
               CrashReport spriteSet = CrashReport.createFrom(t, ClientStringTable.strings[0x1ff & ~0x6e08]);
               DebugReport path = spriteSet.addCategory(ClientStringTable.strings[0x1fd & 0x17fa]);
               path.addEntry(ClientStringTable.strings[0x11f9 & ~0x7006], this.atlasName);
               path.addEntry(ClientStringTable.strings[0x6bfa & 0x15fa], sprite);
               throw new WrappedException(spriteSet);
            }

            if (sprite.hasAnimation()) {
               this.animatedSprites.add(sprite);
            }
         }

         Iterator leftoverIterator = unstitched.values().iterator();

         while(leftoverIterator.hasNext()) {
            BakedModel leftover = (BakedModel)leftoverIterator.next();
            leftover.copyFrom(this.missingSprite);
         }

         // With the multi flag, placed sprites learn the atlas size and the final level, and each
         // mip sprite is uploaded while its base sprite's texture is bound.
         if (DisplayManager.isMultiSampleOrMultiCore()) {
            int atlasWidth = stitcher.getWidth();
            int atlasHeight = stitcher.getHeight();
            Iterator resultIterator = stitcher.collectSprites().iterator();

            while(resultIterator.hasNext()) {
               BakedModel result = (BakedModel)resultIterator.next();
               result.texelWidth = atlasWidth;
               result.texelHeight = atlasHeight;
               result.mipmapLevels = this.mipmapLevel;
               BakedModel mipSprite = result.mipSprite;
               if (mipSprite != null) {
                  mipSprite.texelWidth = atlasWidth;
                  mipSprite.texelHeight = atlasHeight;
                  mipSprite.mipmapLevels = this.mipmapLevel;
                  result.bindTexture();
                  TextureUtil2.uploadMipmaps(mipSprite.getFrameData(0), mipSprite.getWidth(), mipSprite.getHeight(), mipSprite.getOriginX(), mipSprite.getOriginY(), false, true);
               }
            }

            DisplayManager.getGame().getTextureManager().bindTexture(STITCH_EVENT);
         }

         // When a system property equals the expected string, the atlas is dumped to a file under
         // a name derived from atlasName.
         if (DisplayManager.objectsEqual(System.getProperty(ClientStringTable.strings[0x27fb & 0x9fb]), StringTable.strings[0x3eb & 0x44ea])) {
            TextureUtil2.dumpTexture(this.atlasName.replaceAll(StringTable2.strings[~0x77f9 & 0x2d6], StringTable4.strings[~0x7c04 & 0x47db]), this.getGlTextureId(), this.mipmapLevel, stitcher.getWidth(), stitcher.getHeight());
         }

         return;
      }
   }

   public BakedModel getAtlasSprite(String name) {
      // This never returns null: names not placed by the last stitch get the missing sprite.
      BakedModel stitchedSprite = (BakedModel)this.stitchedSprites.get(name);
      if (stitchedSprite == null) {
         stitchedSprite = this.missingSprite;
      }

      return stitchedSprite;
   }

   @Override
   public void load(ResourceContainer resourceLoader) {
      // The container is published to TextureUtil3 even when there is no initializer, but without
      // one nothing is reloaded here.
      TextureUtil3.resourceLoader = resourceLoader;
      if (this.initializer != null) {
         this.loadTextures(resourceLoader, this.initializer);
      }

   }
}
