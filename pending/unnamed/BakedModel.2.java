package unnamed;

import java.util.List;

/**
 * Immutable holder for baked quads; per-direction lists are indexed by Direction ordinal.
 */
public class BakedModel implements ChunkView {

	protected final boolean populated;
	protected final List<BakedQuad> entityList;
	protected final ModelPose source;
	protected final boolean saving;
	protected final List<List<BakedQuad>> entitiesByDirection;
	protected final Sprite worldBorder;

	@Override
	public boolean isPopulated() {
		return this.populated;
	}

	@Override
	public Sprite getWorldBorder() {
		return this.worldBorder;
	}

	@Override
	public boolean isVisible() {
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
		// Requires one list per Direction, in ordinal order, or this throws.
		return this.entitiesByDirection.get(direction.ordinal());
	}

	/**
	 * The lists are stored as given, not copied, so later changes by the caller show through.
	 */
	public BakedModel(List<BakedQuad> entityList, 
		List<List<BakedQuad>> entitiesByDirection,
		boolean saving,
		boolean populated,
		Sprite worldBorder,
		ModelPose source) {
		this.entityList = entityList;
		this.entitiesByDirection = entitiesByDirection;
		this.saving = saving;
		this.populated = populated;
		this.worldBorder = worldBorder;
		this.source = source;
	}
}
