/*
 * Holds WeightedRandomPool entries keyed by each pool's getLocation. createMap keeps a reference
 * to the HashMap it returns so clearRegistry can empty it, which means clearRegistry needs
 * createMap to have run first.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

public class SoundRegistry extends SimpleRegistry<ResourceLocation, WeightedRandomPool>
{
    private Map<ResourceLocation, WeightedRandomPool> registry;
    
    @Override
    protected Map<ResourceLocation, WeightedRandomPool> createMap() {
        return this.registry = Maps.newHashMap();
    }
    
    public void register(final WeightedRandomPool pool) {
        this.put(pool.getLocation(), pool);
    }
    
    public void clearRegistry() {
        this.registry.clear();
    }
}
