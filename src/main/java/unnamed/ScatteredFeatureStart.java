/*
 * Builds a structure layout for one chunk. The root GenContext sits at block (chunkX*16+2,
 * chunkZ*16+2). Pending pieces are expanded in random order, drawing from allPieces before farms,
 * until both lists are empty. The bounding box is then recomputed. The start counts as valid only
 * with more than two non-farm pieces, and that flag is saved and restored with the tag.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class ScatteredFeatureStart extends StructureComponent
{
    private boolean isLargeEnough;

    public ScatteredFeatureStart(World world, Random random, int chunkX, int chunkZ, int size)
    {
        super(chunkX, chunkZ);
        List list = PieceFactory.createWeights(random, size);
        // Size feeds both the weight list and the context.
        GenContext start = new GenContext(world.getBiomeProvider(), 0, random, (chunkX << 4) + 2, (chunkZ << 4) + 2, list, size);
        this.children.add(start);
        start.addChildren(start, this.children, random);
        List list1 = start.allPieces;
        List list2 = start.farms;
        int k;

        while (!list1.isEmpty() || !list2.isEmpty())
        {
            // Farms are drawn only once allPieces is empty. Expanding any piece may add new
            // entries to either list, so the loop runs until both stay empty.
            if (list1.isEmpty())
            {
                k = random.nextInt(list2.size());
                StructurePiece structurecomponent = (StructurePiece)list2.remove(k);
                structurecomponent.addChildren(start, this.children, random);
            }
            else
            {
                k = random.nextInt(list1.size());
                StructurePiece structurecomponent1 = (StructurePiece)list1.remove(k);
                structurecomponent1.addChildren(start, this.children, random);
            }
        }

        this.recalculateBounds();
        k = 0;
        Iterator iterator = this.children.iterator();

        while (iterator.hasNext())
        {
            StructurePiece structurecomponent2 = (StructurePiece)iterator.next();

            // The root counts too: root plus two non-farm pieces gives 3 and is valid, root plus
            // one gives 2 and is not.
            if (!(structurecomponent2 instanceof FarmPiece))
            {
                ++k;
            }
        }

        this.isLargeEnough = k > 2;
    }

    @Override
    public boolean isValid()
    {
        return this.isLargeEnough;
    }

    @Override
    public void writeAdditional(CompoundTag tag)
    {
        super.writeAdditional(tag);
        tag.putBoolean(NameTable.strings[22203 & 2815], this.isLargeEnough);
    }

    @Override
    public void readAdditional(CompoundTag tag)
    {
        super.readAdditional(tag);
        this.isLargeEnough = tag.getBoolean(NameTable.strings[699 & 31483]);
    }

    /**
     * ClassRegistry creates this form and then reads the saved fields into it.
     */
    public ScatteredFeatureStart() {}
}
