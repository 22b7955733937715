/*
 * Placeholder ChunkView that holds only a pose source. Both quad-list accessors and the model
 * accessor return null, and it reports itself as visible and populated but not saving.
 */
package unnamed;

import java.util.List;

public class EmptyChunkView implements ChunkView
{

    /**
     * Set once by the constructor and returned unchanged by getSource.
     */
    private ModelPose source;

    /**
     * Constructor: initializes a new instance of a {@code EmptyChunkView} class.
     *
     * @param source the model pose
     */
    public EmptyChunkView(ModelPose source)
    {
        this.source = source;
    }

    @Override
    public List<BakedQuad> getEntityList()
    {
        // Returns null rather than an empty list, so callers must check for null before iterating.
        return null;
    }

    @Override
    public BakedModel getWorldBorder()
    {
        return null;
    }

    @Override
    public List<BakedQuad> getEntitiesIn(Direction direction)
    {
        return null;
    }

    @Override
    public boolean isVisible()
    {
        return true;
    }

    @Override
    public boolean isSaving()
    {
        return false;
    }

    @Override
    public boolean isPopulated()
    {
        return true;
    }

    @Override
    public ModelPose getSource()
    {
        return this.source;
    }
}
