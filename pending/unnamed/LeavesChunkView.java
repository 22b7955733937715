package unnamed;

import com.google.common.collect.Lists;
import java.util.Collections;
import java.util.EnumMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * A leaves model whose faces all cull: the quads the model draws always (without a cull face) are
 * moved into the face lists of the side they face, so a leaves block hides the faces it shares
 * with its neighbours. Everything else is the wrapped model's.
 */
public class LeavesChunkView implements ChunkView {
    private static final Map<ChunkView, ChunkView> CACHE = new IdentityHashMap<ChunkView, ChunkView>();
    private final ChunkView model;
    private final Map<Direction, List<BakedQuad>> faceQuads = new EnumMap<Direction, List<BakedQuad>>(Direction.class);

    private LeavesChunkView(ChunkView model) {
        this.model = model;
        for (Direction side : Direction.values()) {
            List<BakedQuad> quads = Lists.newArrayList(model.getEntitiesIn(side));
            this.faceQuads.put(side, quads);
        }
        for (BakedQuad quad : model.getEntityList()) {
            Direction side = quad.getFace();
            if (side != null) {
                this.faceQuads.get(side).add(quad);
            }
        }
    }

    /**
     * The culling view of the model, built once per model; views that are already culling views
     * are returned as they are.
     */
    public static ChunkView wrap(ChunkView model) {
        if (model == null || model instanceof LeavesChunkView) {
            return model;
        }
        synchronized (CACHE) {
            ChunkView view = CACHE.get(model);
            if (view == null) {
                view = new LeavesChunkView(model);
                CACHE.put(model, view);
            }
            return view;
        }
    }

    /**
     * Forgets the built views (after the models are reloaded).
     */
    public static void clear() {
        synchronized (CACHE) {
            CACHE.clear();
        }
    }

    @Override
    public List<BakedQuad> getEntityList() {
        List<BakedQuad> rest = Lists.newArrayList();
        for (BakedQuad quad : this.model.getEntityList()) {
            if (quad.getFace() == null) {
                rest.add(quad);
            }
        }
        return rest.isEmpty() ? Collections.<BakedQuad>emptyList() : rest;
    }

    @Override
    public BakedModel getWorldBorder() {
        return this.model.getWorldBorder();
    }

    @Override
    public List<BakedQuad> getEntitiesIn(Direction direction) {
        return this.faceQuads.get(direction);
    }

    @Override
    public boolean isVisible() {
        return this.model.isVisible();
    }

    @Override
    public boolean isSaving() {
        return this.model.isSaving();
    }

    @Override
    public boolean isPopulated() {
        return this.model.isPopulated();
    }

    @Override
    public ModelPose getSource() {
        return this.model.getSource();
    }
}
