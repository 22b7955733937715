/*
 * Makes deep copies of a model's baked quads, so the copies' vertex data can be changed without
 * touching the source. copyModel copies the general quad list and one list per Direction. It then
 * wraps them in a new BakedModel together with the source's flags, border value and source.
 * copyQuads and copyQuad do the per-quad copying.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BakedQuadCopier
{
    public static ChunkView copyModel(ChunkView model)
    {
        List generalQuads = copyQuads(model.getEntityList());
        Direction[] enumFaceValues = Direction.VALUES;
        List faceQuads = new ArrayList();
        Direction[] faces = enumFaceValues;
        int faceCount = faces.length;

        // Face lists are appended in Direction.VALUES order, so position i in faceQuads belongs to
        // Direction.VALUES[i].
        for (int index = 0; index < faceCount; ++index)
        {
            Direction enumFacing = faces[index];
            List quads = copyQuads(model.getEntitiesIn(enumFacing));
            faceQuads.add(quads);
        }

        return new BakedModel(generalQuads, faceQuads, model.isSaving(), model.isPopulated(),
                model.getWorldBorder(), model.getSource());
    }

    public static BakedQuad copyQuad(BakedQuad quad)
    {
        // Only the vertex int array is cloned; the tint index, face and sprite are shared with the
        // source quad.
        return new BakedQuad((int[])quad.getVertexData().clone(), quad.getTintIndex(), quad.getFace(), quad.getSprite());
    }

    public static List copyQuads(List quads)
    {
        List list = new ArrayList();
        Iterator iterator = quads.iterator();

        while (iterator.hasNext())
        {
            BakedQuad quad = (BakedQuad)iterator.next();
            list.add(copyQuad(quad));
        }

        return list;
    }
}
