/*
 * Declares read access to a chunk's quads, overall and per direction, a model, three boolean
 * states and a pose source.
 */
package unnamed;

import java.util.List;

public interface ChunkView
{
    List<BakedQuad> getEntityList();

    BakedModel getWorldBorder();

    List<BakedQuad> getEntitiesIn(Direction direction);

    boolean isVisible();

    boolean isSaving();

    boolean isPopulated();

    ModelPose getSource();
}
