/*
 * Serves as the start piece: other pieces cast their start argument to it and pass it on as the
 * parent. getOrigin returns source's origin when source is set, and the inherited origin
 * otherwise.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

public class PieceWithChildren extends SmallHousePiece
{
    public ThresholdRoomPiece source;
    public List<StructurePiece> children = Lists.newArrayList();
    public BasePiece2 anchor;

    public PieceWithChildren() {}

    public PieceWithChildren(int type, Random random, int parX, int parZ)
    {
        super(0, random, parX, parZ);
    }

    @Override
    public GridVector getOrigin()
    {
        return source != null ? source.getOrigin() : super.getOrigin();
    }
}
