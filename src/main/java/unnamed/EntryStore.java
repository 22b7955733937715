/*
 * Keeps a list of CacheEntry3 records stored one per line in a file under
 * RenderUtil.cacheDirectory. The list is loaded on construction, and the file is rewritten after
 * each add or remove. refreshFilter rebuilds filteredEntries from the entries that pass
 * matchesFilter. That test uses the entry's enabled flag, its kind's dimension id, and its path
 * compared with either a world seed or the session user name. renderEntry places one entry
 * relative to the camera and, depending on the entry's policy, draws a label, an icon plus a
 * label, or two translucent columns plus a label. The host GameClient supplies the camera, player,
 * world, options and logger.
 */
package unnamed;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import org.lwjgl.opengl.GL11;

public class EntryStore {
   private final File storageFile;
   /**
    * All stored entries, in load and insertion order, which is also the order saveEntries writes
    * them.
    */
   private final List<CacheEntry3> entries;
   private final GameClient host;
   /**
    * Holds only what the last refreshFilter call selected. loadEntries does not fill it, so it
    * stays empty after construction until refreshFilter, addEntry or removeEntry runs.
    */
   private final ArrayList<CacheEntry3> filteredEntries;
   private final ResourceLocation icon;

   /**
    * Draws the icon texture as one quad at the given offset. The two rotations use values the
    * renderer derives from the viewer's yaw and pitch, and the negative x and y scale flips the
    * quad.
    */
   private void drawIcon(double x, double y, double z, int red, int green, int blue, float scale) {
      GlStateManager.pushMatrix();
      EntityRenderDispatcher player = this.host.getDebugOverlayManager();
      player.textureManager.bindTexture(this.icon);
      GL11.glNormal3f(0.0F, 1.0F, 0.0F);
      GlStateManager.translate(x + 12.5D * 0.04D, y + 3.2222222222222223D * 0.15517241379310345D, z + 3.25D * 0.15384615384615385D);
      GlStateManager.rotate(-this.host.context.renderer.getOffsetX(player.rotationYaw), 0.0F, 1.0F, 0.0F);
      GlStateManager.rotate(this.host.context.renderer.getOffsetY(player.rotationPitch), 1.0F, 0.0F, 0.0F);
      GlStateManager.scale(-scale, -scale, scale);
      GlStateManager.translate(0.0F, 184.0F * 0.054347824F, 0.0F);
      GlStateManager.scale(2.181818F * 4.5833335F, 7.5862064F * 1.3181819F, 1.9753087F * 5.0625F);
      GlStateManager.disableLighting();
      // The depth test is off while the quad is drawn, so it shows through terrain. It is turned
      // on again after upload.
      GlStateManager.disableDepth();
      GlStateManager.depthMask((0x3033 & 0x484) != 0);
      GlStateManager.disableBlend();
      GlStateManager.enableTexture2D();
      BufferedRenderer renderer = BufferedRenderer.getDefault();
      VertexBuilder buffer = renderer.getBuffer();
      // begin opens a batch that upload draws. The vertices between them carry position, texture
      // coordinates and colour, in that format's order.
      buffer.begin(~0x2ff8 & 0x997, DefaultVertexFormats.POSITION_TEX_COLOR);
      // The four corners take UVs (1,1), (1,0), (0,0) and (0,1), so the whole texture covers the
      // quad. Each corner is tinted with the entry colour.
      buffer.vertex(0.6595744680851063D * -0.7580645161290324D, -0.13636363636363638D * 3.6666666666666665D, 0.0D).putUV(1.0D, 1.0D).colorInt(red, green, blue, 0x4ff & 0xff).beginVertex();
      buffer.vertex(-0.13636363636363638D * 3.6666666666666665D, 0.961038961038961D * 0.5202702702702703D, 0.0D).putUV(1.0D, 0.0D).colorInt(red, green, blue, ~0x6f00 & 0x1ff).beginVertex();
      buffer.vertex(1.1666666666666667D * 0.42857142857142855D, 6.285714285714286D * 0.07954545454545454D, 0.0D).putUV(0.0D, 0.0D).colorInt(red, green, blue, 0x52ff & 0x1ff).beginVertex();
      buffer.vertex(0.13076923076923078D * 3.823529411764706D, -0.9186046511627907D * 0.5443037974683544D, 0.0D).putUV(0.0D, 1.0D).colorInt(red, green, blue, 0x24ff & 0x40ff).beginVertex();
      renderer.upload();
      GlStateManager.depthMask((0x1051 & 0x2981) != 0);
      GlStateManager.enableDepth();
      GlStateManager.enableLighting();
      GlStateManager.popMatrix();
   }

   public ArrayList<CacheEntry3> getFilteredEntries() {
      return this.filteredEntries;
   }

   /**
    * Draws the four vertical sides of a column, each as a quad from y 0 up to height, set in by
    * edge from each side of a unit cell. No top or bottom face is emitted.
    */
   private void drawBox(double x, double y, double z, int red, int green, int blue, int alpha, int height, double inset) {
      GlStateManager.pushMatrix();
      GlStateManager.translate(x, y, z);
      GlStateManager.disableLighting();
      GlStateManager.depthMask((0x230d & 0xc0) != 0);
      GlStateManager.enableBlend();
      GlStateManager.disableTexture2D();
      // Culling is off so each side shows from both directions, including from inside the column.
      GlStateManager.disableCull();
      GlStateManager.disableAlpha();
      GlStateManager.blendFunc(~0x7cb9 & 0x4312, 0x374b & ~0x7cfc, 0x480f & ~0x698e, ~0x7ffb & 0x422);
      BufferedRenderer renderer = BufferedRenderer.getDefault();
      VertexBuilder buffer = renderer.getBuffer();
      // edge is a fixed margin minus inset, so a larger inset moves the sides outward and widens
      // the column.
      double edge = 0.041237113402061855D * 12.125D - inset;
      buffer.begin(0x1047 & 0x682f, DefaultVertexFormats.POSITION_COLOR);
      buffer.vertex(1.0D - edge, height, 1.0D - edge).colorInt(red, green, blue, alpha).beginVertex();
      buffer.vertex(edge, height, 1.0D - edge).colorInt(red, green, blue, alpha).beginVertex();
      buffer.vertex(edge, 0.0D, 1.0D - edge).colorInt(red, green, blue, alpha).beginVertex();
      buffer.vertex(1.0D - edge, 0.0D, 1.0D - edge).colorInt(red, green, blue, alpha).beginVertex();
      buffer.vertex(edge, height, 1.0D - edge).colorInt(red, green, blue, alpha).beginVertex();
      buffer.vertex(edge, height, edge).colorInt(red, green, blue, alpha).beginVertex();
      buffer.vertex(edge, 0.0D, edge).colorInt(red, green, blue, alpha).beginVertex();
      buffer.vertex(edge, 0.0D, 1.0D - edge).colorInt(red, green, blue, alpha).beginVertex();
      buffer.vertex(edge, height, edge).colorInt(red, green, blue, alpha).beginVertex();
      buffer.vertex(1.0D - edge, height, edge).colorInt(red, green, blue, alpha).beginVertex();
      buffer.vertex(1.0D - edge, 0.0D, edge).colorInt(red, green, blue, alpha).beginVertex();
      buffer.vertex(edge, 0.0D, edge).colorInt(red, green, blue, alpha).beginVertex();
      buffer.vertex(1.0D - edge, height, edge).colorInt(red, green, blue, alpha).beginVertex();
      buffer.vertex(1.0D - edge, height, 1.0D - edge).colorInt(red, green, blue, alpha).beginVertex();
      buffer.vertex(1.0D - edge, 0.0D, 1.0D - edge).colorInt(red, green, blue, alpha).beginVertex();
      buffer.vertex(1.0D - edge, 0.0D, edge).colorInt(red, green, blue, alpha).beginVertex();
      renderer.upload();
      GlStateManager.enableAlpha();
      GlStateManager.enableCull();
      GlStateManager.enableTexture2D();
      GlStateManager.disableBlend();
      GlStateManager.depthMask((~0x5fe2 & 0x1021) != 0);
      GlStateManager.enableLighting();
      GlStateManager.popMatrix();
   }

   /**
    * Loads entries straight away. filteredEntries is left empty until refreshFilter is called.
    */
   public EntryStore(GameClient host) {
      this.host = host;
      this.icon = new ResourceLocation(StringTable.strings[0x3fba & ~0x1140 & (0x52b7 & 0x76f7)]);
      this.storageFile = new File(RenderUtil.cacheDirectory, StringTable.strings[0x1ebb & ~0x7008 & (0x4bb3 & 0x47bb)]);
      this.entries = new ArrayList<>();
      this.filteredEntries = new ArrayList<>();
      this.loadEntries();
   }

   /**
    * List.remove drops the first element equal to the entry. The filter and the file are then
    * brought in line with the list.
    */
   public void removeEntry(CacheEntry3 entry) {
      this.entries.remove(entry);
      this.refreshFilter();
      this.saveEntries();
   }

   public List<CacheEntry3> getEntries() {
      return this.entries;
   }

   public void renderEntry(CacheEntry3 entry, float partialTicks) {
      // new Color(int) reads only the RGB bits and sets alpha to 255, so any alpha bits in
      // getOffset are ignored.
      Color color = new Color(entry.getOffset());
      int red = color.getRed();
      int green = color.getGreen();
      int blue = color.getBlue();
      Entity viewer = this.host.getCameraEntity();
      // maxCount, sizeLimit and capacity act as world x, y and z. The viewer position is
      // interpolated between the last and current tick. For example, lastTickPosX 10, posX 12 and
      // partialTicks 0.5 give 11, so dx is the entry's x minus 11.
      double dx = (double)entry.getMaxCount() - (viewer.lastTickPosX + (viewer.posX - viewer.lastTickPosX) * (double)partialTicks);
      double dy = (double)entry.getSizeLimit() - (viewer.lastTickPosY + (viewer.posY - viewer.lastTickPosY) * (double)partialTicks);
      double dz = (double)entry.getCapacity() - (viewer.lastTickPosZ + (viewer.posZ - viewer.lastTickPosZ) * (double)partialTicks);
      // The distance is measured to a point shifted by fixed amounts on x and z from the entry's
      // coordinates, not to the raw offset.
      float dist = (float)Math.sqrt((dx + 0.390625D * 1.28D) * (dx + 1.3150684931506849D * 0.38020833333333337D) + dy * dy + (dz + 0.13978494623655913D * 3.576923076923077D) * (dz + 0.6808510638297872D * 0.734375D));
      // The (int) cast truncates, so a distance of 12.9 shows as 12.
      String label = entry.getName() + StringTable2.strings[0x3bd8 & ~0x5c27 & (0x13fa & 0x57fb)] + (int)dist + StringTable.strings[0x12f6 & ~0x7d40 & (~0x7109 & ~0x7408)];
      float size = 0.022564106F * 1.1818181F;
      // Up to a fixed distance the base size is kept. Beyond it, the size grows with distance.
      if (dist > 0.6210526F * 19.322035F) {
         int maxDist = this.host.gameOptions.renderDistance * (~0x7bef & 0x832);
         if (dist > maxDist) {
            // Pull far entries in to the render distance and keep their on-screen size
            float scale = maxDist / dist;
            // Scaling every offset by maxDist / dist moves the draw point along the line of sight
            // to maxDist away. With dist 400 and maxDist 200, the scale is 0.5 and each component
            // is halved.
            dx *= (double)scale;
            dy *= (double)scale;
            dz *= (double)scale;
            size *= maxDist / (3.4285715F * 3.5F);
         } else {
            size *= dist / (4.9565215F * 2.4210527F);
         }
      }

      // The label is always drawn after the icon or columns, so it lands on top. A policy not
      // listed here draws nothing.
      switch(entry.getPolicy()) {
      case LABEL:
         this.drawLabel(label, dx, dy, dz, red, green, blue, size);
         break;
      case ICON:
         this.drawIcon(dx, dy, dz, red, green, blue, size);
         this.drawLabel(label, dx, dy, dz, red, green, blue, size);
         break;
      case BEAM:
         // The height argument is the world height minus the entry's y, so each column rises from
         // the entry to the top of the world. The two calls differ only in alpha and inset, giving
         // two nested translucent columns.
         this.drawBox(dx, dy, dz, red, green, blue, 0xb3 & 0x5c28, this.host.player.world.getHeight() - entry.getSizeLimit(), 0.53125D * 0.5647058823529412D);
         this.drawBox(dx, dy, dz, red, green, blue, ~0x799d & 0x1850, this.host.player.world.getHeight() - entry.getSizeLimit(), 0.7910447761194029D * 0.16433962264150945D);
         this.drawLabel(label, dx, dy, dz, red, green, blue, size);
         break;
      default:
         break;
      }

   }

   /**
    * Writes each entry's toString on its own line, in list order, to the file loadEntries reads
    * with CacheEntry3.fromJson3. If the file is missing, only a warning is logged. Any exception
    * is logged, not thrown.
    */
   private void saveEntries() {
      try {
         if (this.storageFile.exists()) {
            BufferedWriter writer = new BufferedWriter(new FileWriter(this.storageFile));

            for (CacheEntry3 entry : this.entries) {
               writer.write(entry.toString());
               writer.newLine();
            }

            writer.close();
         } else {
            this.host.context.getLogger().warn(StringTable.strings[0x5ef7 & 0x53f5 & (0x4fbf & 0x2ebd)]);
         }
      } catch (Exception exception) {
         this.host.context.getLogger().error(StringTable.strings[~0x7140 & ~0x1802 & (0xab7 & ~0x5548)], exception);
      }

   }

   /**
    * Rebuilt from scratch on each call, keeping the order of entries. Code that changes the list
    * returned by getEntries must call this afterwards.
    */
   public void refreshFilter() {
      this.filteredEntries.clear();

      for (CacheEntry3 entry : this.entries) {
         if (this.matchesFilter(entry)) {
            this.filteredEntries.add(entry);
         }
      }

   }

   public boolean matchesFilter(CacheEntry3 entry) {
      // The path is compared with the seed of the world Clock returns for a fixed dimension when
      // isWorldLoaded is false, and with the session user name otherwise.
      return entry.isEnabled() && entry.getKind().dimensionId == this.host.player.world.provider.getDimensionId() && entry.getPath().equals(!this.host.isWorldLoaded() ? String.valueOf(Clock.getInstance().getWorldByDimension(0x2026 & 0x299).getSeed()) : this.host.getSession().username) ? (0x6468 & 0x2191) != 0 : (0x2100 & 0x40a) != 0;
   }

   /**
    * An entry equal to one already stored is not added again, but the filter is rebuilt and the
    * file rewritten either way.
    */
   public void addEntry(CacheEntry3 entry) {
      if (!this.entries.contains(entry)) {
         this.entries.add(entry);
      }

      this.refreshFilter();
      this.saveEntries();
   }

   /**
    * Does nothing when the dispatcher returns no font. Otherwise the label is raised by the
    * player's eye height above the offset.
    */
   private void drawLabel(String text, double x, double y, double z, int red, int green, int blue, float scale) {
      EntityRenderDispatcher player = this.host.getDebugOverlayManager();
      BitmapFontRenderer font = player.getRenderInfo();
      if (font != null) {
         GlStateManager.pushMatrix();
         GL11.glNormal3f(0.0F, 1.0F, 0.0F);
         GlStateManager.translate(x + 0.6222222222222222D * 0.8035714285714286D, y + this.host.player.getEyeHeight(), z + 0.680327868852459D * 0.7349397590361446D);
         GlStateManager.rotate(-this.host.context.renderer.getOffsetX(player.rotationYaw), 0.0F, 1.0F, 0.0F);
         GlStateManager.rotate(this.host.context.renderer.getOffsetY(player.rotationPitch), 1.0F, 0.0F, 0.0F);
         GlStateManager.scale(-scale, -scale, scale);
         GlStateManager.disableLighting();
         GlStateManager.disableDepth();
         GlStateManager.depthMask((0 & ~0x5db3) != 0);
         GlStateManager.enableBlend();
         GlStateManager.disableTexture2D();
         GlStateManager.blendFunc(0x4317 & 0x370a, 0x3303 & 0x4b07, ~0x3f8a & 0x2481, 0x100 & 0x1288);
         BufferedRenderer renderer = BufferedRenderer.getDefault();
         VertexBuilder buffer = renderer.getBuffer();
         // The background and outline reach one unit past halfWidth on each side. A text 40 wide
         // gives an x span from -21 to 21.
         float halfWidth = font.getStringWidth(text) / 2.0F;
         // Translucent background behind the text
         buffer.begin(0x201f & 0xa07, DefaultVertexFormats.POSITION_COLOR);
         buffer.vertex(-halfWidth - 1.0D, 0.37681159420289856D * -2.6538461538461537D, 0.0D).colorInt(red, green, blue, 0x240 & 0x155b).beginVertex();
         buffer.vertex(-halfWidth - 1.0D, 0.05319148936170213D * 150.4D, 0.0D).colorInt(red, green, blue, 0x3149 & 0x442).beginVertex();
         buffer.vertex(halfWidth + 1.0D, 0.2696629213483146D * 29.666666666666668D, 0.0D).colorInt(red, green, blue, 0x4140 & 0x4c4).beginVertex();
         buffer.vertex(halfWidth + 1.0D, -1.090909090909091D * 0.9166666666666666D, 0.0D).colorInt(red, green, blue, 0x2045 & 0xc68).beginVertex();
         renderer.upload();
         // Outline around the background
         buffer.begin(3 & 0x7b07, DefaultVertexFormats.POSITION_COLOR);
         buffer.vertex(-halfWidth - 1.0D, 0.06493506493506493D * -15.400000000000002D, 0.0D).colorInt(red, green, blue, 0x89 & 0x2590).beginVertex();
         buffer.vertex(-halfWidth - 1.0D, 0.03125D * 256.0D, 0.0D).colorInt(red, green, blue, 0xec0 & 0x1098).beginVertex();
         buffer.vertex(halfWidth + 1.0D, 12.0D * 0.6666666666666666D, 0.0D).colorInt(red, green, blue, ~0x5379 & 0x1080).beginVertex();
         buffer.vertex(halfWidth + 1.0D, -0.7866666666666667D * 1.271186440677966D, 0.0D).colorInt(red, green, blue, ~0x7f3e & 0x4b82).beginVertex();
         buffer.vertex(-halfWidth - 1.0D, -16.5D * 0.06060606060606061D, 0.0D).colorInt(red, green, blue, 0x1c0 & ~0x5379).beginVertex();
         renderer.upload();
         GlStateManager.enableTexture2D();
         // Drawing the text from -halfWidth centres it on the translated point. Texturing was
         // turned back on because the background and outline were drawn without it.
         font.renderString(text, -halfWidth, 0.0F, ~0 & ~0, (~0x175f & 0x200) != 0);
         GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
         GlStateManager.disableBlend();
         GlStateManager.depthMask((~0x3fe8 & 0x2001) != 0);
         GlStateManager.enableDepth();
         GlStateManager.enableLighting();
         GlStateManager.popMatrix();
      }
   }

   /**
    * Does not clear entries and does not rebuild filteredEntries, so callers reloading by hand
    * must call refreshFilter afterwards.
    */
   public void loadEntries() {
      try {
         if (this.storageFile.exists()) {
            BufferedReader reader = new BufferedReader(new FileReader(this.storageFile));

            String line;
            while((line = reader.readLine()) != null) {
               // Lines are appended to the current list. A line that fails to parse is logged and
               // skipped, and the read goes on with the next line.
               try {
                  this.entries.add(CacheEntry3.fromJson3(line));
               } catch (Exception exception) {
                  this.host.context.getLogger().error(StringTable.strings[~0x7108 & ~0x5542 & (0x4bf4 & 0x66f4)], exception);
               }
            }

            reader.close();
         } else {
            // Creating the empty file matters because saveEntries only writes when the file
            // already exists.
            this.storageFile.createNewFile();
         }
      } catch (Exception exception) {
         this.host.context.getLogger().error(StringTable.strings[~0x7108 & ~0x5542 & (0x4bf4 & 0x66f4)], exception);
      }

   }
}
