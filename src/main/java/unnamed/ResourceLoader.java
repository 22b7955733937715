/*
 * Callback that, given a TextureAtlas, gets or creates a sprite for each location in its set and
 * stores it in the loader's retentionRules map under that location, replacing any earlier entry
 * for it.
 */
package unnamed;

import java.util.Iterator;
import java.util.Set;

class ResourceLoader implements ResourceCallback {

	final MappingGenerator loader;
	final Set locations;

	@Override
	public void accept(TextureAtlas renderer) {
		Iterator<ResourceLocation> iterator = 
			this.locations.iterator();

		while(iterator.hasNext()) {
			ResourceLocation loc = iterator.next();
			BakedModel model = renderer.getOrCreateSprite(loc);
			this.loader.retentionRules.put(loc, model);
		}
	}

	ResourceLoader(MappingGenerator loader, Set locations) {
		this.loader = loader;
		this.locations = locations;
	}
}
