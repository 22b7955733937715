/*
 * Holds the baked models keyed by VariantKey and a state-to-model mapper, and refreshes both when
 * resources reload. onResourceManagerReload builds a new map through MappingGenerator, takes the
 * entry for its root key as the missing model, and only then rebuilds the mapper; getModel falls
 * back to that missing model.
 */
package unnamed;

public class ModelBakery implements Renderer2 {

	private ChunkView missingModel;
	private final StateModelMapper stateMapper;
	private KeyedStore<VariantKey, ChunkView> modelsByKey;
	private final TextureAtlas renderer;

	public StateModelMapper getModelShapes() {
		return this.stateMapper;
	}

	/**
	 * Both the map and the missing model are null until the first reload, so a non-null key needs
	 * a reload to have run first.
	 */
	public ChunkView getModel(VariantKey key) {
		if(key == null) {
			return this.missingModel;
		}
		ChunkView model = this.modelsByKey.getObject(key);
		return model == null ? this.missingModel : model;

	}

	@Override
	public void onResourceManagerReload(ResourceContainer resources) {
		MappingGenerator loader =
			new MappingGenerator(resources, this.renderer, this.stateMapper);
		this.modelsByKey = loader.buildRemapping();
		this.missingModel = this.modelsByKey.getObject(MappingGenerator.rootKey);
		this.stateMapper.rebuild();
	}

	public ChunkView getMissingModel() {
		return this.missingModel;
	}

	public TextureAtlas getTextureMap() {
		return this.renderer;
	}

	public ModelBakery(TextureAtlas renderer) {
		this.renderer = renderer;
		// The mapper is created once with this bakery and reused across reloads.
		this.stateMapper = new StateModelMapper(this);
	}
}
