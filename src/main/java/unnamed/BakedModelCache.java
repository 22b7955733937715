/*
 * Caches baked models keyed by item and variant, and resolves a stack's model from that cache,
 * then from a per-item resolver, then from the factory's missing model. putBaked bakes a model at
 * once and also records its variant key in pendingBakes, so rebuildCache can clear bakedCache and
 * bake every recorded key again with the same ModelBakery.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

public class BakedModelCache {
    private final Map<Integer, ChunkView> bakedCache = Maps.newHashMap();
    private final Map<Item, ModelLoader> modelResolvers = Maps.newHashMap();
    private final ModelBakery bakedFactory;

    public BakedModelCache(ModelBakery renderCache) {
        this.bakedFactory = renderCache;
    }

    /**
     * Packs the item's raw id above the low 16 bits and ORs in the metadata; id 5 with metadata 3
     * gives 5 << 16 | 3 = 327683. Keys stay distinct only while metadata fits in those 16 bits.
     */
    private int makeKey(Item item, int metadata) {
        return Item.getRawId(item) << 16 | metadata;
    }

    protected ChunkView getCached(Item item, int metadata) {
        return this.bakedCache.get(this.makeKey(item, metadata));
    }

    //define a resolver for an item
    public void registerResolver(Item item, ModelLoader resolver) {
        modelResolvers.put(item, resolver);
    }

    //drop cached values and bake every registered variant again
    public void rebuildCache() {
        bakedCache.clear();
        for (Map.Entry<Integer, VariantKey> entry: pendingBakes.entrySet()) {
            bakedCache.put(entry.getKey(), bakedFactory.getModel(entry.getValue()));
        }
    }

    //get the variant part of the cache key for a stack
    protected int getVariantKey(ItemStack stack) {
        // Usable stacks all share variant 0, while other stacks use their raw damage.
        return stack.isUsable() ? 0 : stack.getRawDamage();
    }

    public ChunkView getBaked(ItemStack stack) {
        final Item item = stack.getItem();
        ChunkView model = this.getCached(item, this.getVariantKey(stack));
        if (model == null) {
            // On a cache miss the resolver picks a variant key and the factory bakes it on each
            // such call; the result is not stored in bakedCache.
            ModelLoader resolver = modelResolvers.get(item);
            if (resolver != null) {
                model = bakedFactory.getModel(resolver.getVariantKey(stack));
            }
        }
        if (model == null) {
            model = bakedFactory.getMissingModel();
        }
        return model;
    }

    public ModelBakery getFactory() {
        return bakedFactory;
    }

    public BakedModel getModel(Item item) {
        return getModelForState(item, 0);
    }

    public BakedModel getModelForState(Item item, int state) {
        return getBaked(new ItemStack(item, 1, state)).getWorldBorder();
    }

    public void putBaked(Item item, int state, VariantKey variantKey) {
        pendingBakes.put(makeKey(item, state), variantKey);
        bakedCache.put(makeKey(item, state), bakedFactory.getModel(variantKey));
    }
    private final Map<Integer, VariantKey> pendingBakes = Maps.newHashMap();
}
