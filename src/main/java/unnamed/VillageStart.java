/*
 * Builds a village start. It resets PieceRegistry, places a root PieceWithChildren at block
 * (chunkX*16+2, chunkZ*16+2), and expands pieces taken from the root's children list in random
 * order until the list is empty. It then recomputes the bounds and calls moveBelowSurface with 10.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class VillageStart extends StructureComponent
{
    public VillageStart(World world, Random random, int chunkX, int chunkZ)
    {
        super(chunkX, chunkZ);
        // The reset runs before each new layout is built.
        PieceRegistry.reset();
        PieceWithChildren start = new PieceWithChildren(0, random, (chunkX << 4) + 2, (chunkZ << 4) + 2);
        this.children.add(start);
        start.addChildren(start, this.children, random);
        List list = start.children;

        while (!list.isEmpty())
        {
            int i = random.nextInt(list.size());
            StructurePiece piece = (StructurePiece)list.remove(i);
            piece.addChildren(start, this.children, random);
        }

        this.recalculateBounds();
        this.moveBelowSurface(world, random, 10);
    }

    /**
     * ClassRegistry creates this form before reading saved fields.
     */
    public VillageStart() {}
}
