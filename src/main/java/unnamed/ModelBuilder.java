/*
 * Collects quads for one model, some general and some filed under a Direction, together with
 * flags, display transforms and a required world-border model; build turns them into a BakedModel.
 * One constructor copies an existing ChunkView and wraps every quad in UvTransformedQuad with a
 * given model. build throws unless a world-border model was set, either by withWorldBorder or by
 * the copying constructor.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class ModelBuilder {

	private final boolean ambientOcclusion;
	private BakedModel worldBorder;
	private boolean usesItemDefaults;
	private final List<BakedQuad> entityList = Lists.newArrayList();
	/**
	 * One list per Direction, indexed by ordinal; the private constructor creates them all, so
	 * addQuad depends on it having run.
	 */
	private final List<List<BakedQuad>> entitiesByDirection = 
		Lists.newArrayListWithCapacity(6);
	private ModelPose source;

	public ModelBuilder addQuad(Direction direction, BakedQuad quad) {
		this.entitiesByDirection.
		get(direction.ordinal()).add(quad);
		return this;
	}

	private ModelBuilder(boolean ambientOcclusion, 
		boolean usesItemDefaults,
		ModelPose source) {
		
		Direction[] directions = Direction.values();

		for (Direction direction : directions) {
			this.entitiesByDirection.add(Lists.newArrayList());
		}
		
		this.ambientOcclusion = ambientOcclusion;
		this.usesItemDefaults = usesItemDefaults;
		this.source = source;
	}

	public ModelBuilder(BlockModel model) {
		this(model.isAmbientOcclusion(), 
			model.isUsesItemDefaults(), 
			model.buildDisplayTransforms());
	}

	private void copyQuads(ChunkView chunk, BakedModel model, 
		Direction direction) {
		
		for (BakedQuad quad : chunk.getEntitiesIn(direction)) {
			this.addQuad(direction, new UvTransformedQuad(quad, model));
		}
	}

	/**
	 * An empty model built from quads alone: ambient occlusion on, no item display transforms.
	 */
	public ModelBuilder() {
		this(true, false, ModelPose.IDENTITY);
	}

	public ChunkView build() {
		if(this.worldBorder == null) {
			throw new RuntimeException(StringTable4.strings[0x3c4 & ~0x64aa]);
		} else {
			return new BakedModel(
				this.entityList, 
				this.entitiesByDirection,
				this.ambientOcclusion, 
				this.usesItemDefaults, 
				this.worldBorder, 
				this.source);
		}
	}

	/**
	 * Flags and transforms come from the source's isSaving, isPopulated and getSource, and the
	 * border is the source's own; the argument only feeds the UV transform of the copied quads.
	 */
	public ModelBuilder(ChunkView model, BakedModel worldBorder) {
		this(model.isSaving(), model.isPopulated(), model.getSource());
		this.worldBorder = model.getWorldBorder();
		Direction[] directions = Direction.values();
		
		for (Direction direction : directions) {
			copyQuads(model, worldBorder, direction);
		}
		
		copyEntityQuads(model, worldBorder);
	}

	public ModelBuilder withWorldBorder(BakedModel model) {
		this.worldBorder = model;
		return this;
	}

	private void copyEntityQuads(ChunkView chunk, BakedModel model) {
		for (BakedQuad quad : chunk.getEntityList()) {
			this.addEntityQuad(new UvTransformedQuad(quad, model));
		}
	}

	public ModelBuilder addEntityQuad(BakedQuad quad) {
		this.entityList.add(quad);
		return this;
	}
}
