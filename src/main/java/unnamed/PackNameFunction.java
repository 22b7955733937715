/*
 * Maps a ResourcePack to its name for Guava transforms; CompositeResourceManager uses it to log
 * the packs it is loading.
 */
package unnamed;

import com.google.common.base.Function;

class PackNameFunction implements Function<ResourcePack, String> {
    final CompositeResourceManager outer;

    PackNameFunction(CompositeResourceManager outer) {
        this.outer = outer;
    }

    @Override
    public String apply(ResourcePack resourcePack) {
        return this.getPackName(resourcePack);
    }

    public String getPackName(ResourcePack resourcePack) {
        return resourcePack.getName5();
    }
}
