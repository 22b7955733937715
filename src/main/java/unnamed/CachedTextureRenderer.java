package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CachedTextureRenderer extends TileEntityRenderer<ItemFilterBlockEntity> {
   private static final ResourceLocation missingTexture = new ResourceLocation(PatternStrings.strings[~0x66d8 & 0x127]);
   private static final Map<String, CacheEntry> cacheMap = Maps.newHashMap();
   private final BannerModel model = new BannerModel();

   @Override
   public void renderBlock(ItemFilterBlockEntity tileEntity, double d, double d1, double d2, float f, int i) {
      boolean flag = tileEntity.getWorldRef() != null;
      // Without a world, for example when drawn as an item, the banner is always drawn as
      // standing, with metadata 0.
      boolean flag1 = !flag || tileEntity.getBlockState() == Blocks.STANDING_BANNER;
      int j = flag ? tileEntity.getLightLevel() : 0;
      long k = flag ? tileEntity.getWorldRef().getTotalWorldTime() % 100L : 0L;
      GlStateManager.pushMatrix();
      float f1 = 0.6666667F;
      if (flag1) {
         GlStateManager.translate((float)d + 0.5F, (float)d1 + 0.75F * f1, (float)d2 + 0.5F);
         // Standing metadata holds 16 rotation steps of 22.5 degrees each.
         float f2 = (float)(j * 360) / 16.0F;
         GlStateManager.rotate(-f2, 0.0F, 1.0F, 0.0F);
         this.model.pole.showModel = true;
      } else {
         float f3 = 0.0F;
         // For wall metadata, 2, 4 and 5 map to 180, 90 and -90 degrees. Any other value stays at
         // 0.
         if (j == 2) {
            f3 = 180.0F;
         }

         if (j == 4) {
            f3 = 90.0F;
         }

         if (j == 5) {
            f3 = -90.0F;
         }

         GlStateManager.translate((float)d + 0.5F, (float)d1 - 0.25F * f1, (float)d2 + 0.5F);
         GlStateManager.rotate(-f3, 0.0F, 1.0F, 0.0F);
         GlStateManager.translate(0.0F, -0.3125F, -0.4375F);
         this.model.pole.showModel = false;
      }

      GridVector blockpos = tileEntity.getPos();
      // Position-based phase so neighbouring banners do not sway in sync. The tick count is taken
      // modulo 100.
      float f4 = (float)(blockpos.getX() * 7 + blockpos.getY() * 9 + blockpos.getZ() * 13) + k + f;
      this.model.banner.rotateAngleX = (-0.0125F + 0.01F * MathHelper.cos(f4 * 3.1415927F * 0.02F)) * 3.1415927F;
      GlStateManager.enableRescaleNormal();
      ResourceLocation resourceLocation = this.getSkinTexture(tileEntity);
      if (resourceLocation != null) {
         this.bindTexture(resourceLocation);
         GlStateManager.pushMatrix();
         GlStateManager.scale(f1, -f1, -f1);
         this.model.render();
         GlStateManager.popMatrix();
      }

      GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
      GlStateManager.popMatrix();
   }

   private ResourceLocation getSkinTexture(ItemFilterBlockEntity tileEntity) {
      String s = tileEntity.getLabel();
      if (s.isEmpty()) {
         return null;
      } else {
         CacheEntry carchedentry = (CacheEntry)cacheMap.get(s);
         if (carchedentry == null) {
            // The cache holds at most 256 entries. When it is full and nothing can be evicted, the
            // missing texture is returned.
            if (cacheMap.size() >= 256 && !this.evictStaleEntries()) {
               return missingTexture;
            }

            List list = tileEntity.getFilterItems();
            List list1 = tileEntity.getModeStates();
            List list2 = Lists.newArrayList();
            Iterator itr = list.iterator();

            while(itr.hasNext()) {
               SortCategory itemfilter = (SortCategory)itr.next();
               list2.add(PatternStrings.strings[0x166 & 0x6936] + itemfilter.getTextureName() + PathStrings.strings[0x45cf & 0x164]);
            }

            carchedentry = new CacheEntry();
            carchedentry.texture = new ResourceLocation(s);
            GameClient.getInstance().getTextureManager().loadTexture(carchedentry.texture, new CompositeTexture(missingTexture, list2, list1));
            cacheMap.put(s, carchedentry);
         }

         // Refreshed on every use so eviction targets idle entries.
         carchedentry.lastUsed = System.currentTimeMillis();
         return carchedentry.texture;
      }
   }

   private boolean evictStaleEntries() {
      long i = System.currentTimeMillis();
      Iterator itr = cacheMap.keySet().iterator();

      String s;
      CacheEntry carchedentry;
      // Evicts the first entry found that has been unused for more than 5 seconds, deleting its
      // texture as well. At most one entry is removed per call.
      do {
         if (!itr.hasNext()) {
            // With nothing stale, reports whether there is room anyway.
            return cacheMap.size() < 256;
         }

         s = (String)itr.next();
         carchedentry = (CacheEntry)cacheMap.get(s);
      } while(!(i - carchedentry.lastUsed > 5000L));

      GameClient.getInstance().getTextureManager().deleteTexture(carchedentry.texture);
      itr.remove();
      return true;
   }
}
