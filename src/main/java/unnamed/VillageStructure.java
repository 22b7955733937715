package unnamed;

import com.google.common.collect.Lists;
import java.util.List;
import java.util.Random;

/**
 * The start of a nether fortress: a bridge crossing that holds the two piece pools of the fortress
 * (each with fresh counts), the last kind drawn, and the pieces still waiting to add their
 * children, which the fortress start expands in random order.
 */
public class VillageStructure extends VillagePools.Crossing3 {
    VillagePools.Weight lastWeight;
    List<VillagePools.Weight> primaryWeights;
    List<VillagePools.Weight> secondaryWeights;
    public List<StructurePiece> pendingPieces = Lists.newArrayList();

    public VillageStructure() {
    }

    public VillageStructure(Random random, int x, int z) {
        super(random, x, z);
        this.primaryWeights = Lists.newArrayList();
        for (VillagePools.Weight weight : VillagePools.PRIMARY) {
            weight.placed = 0;
            this.primaryWeights.add(weight);
        }
        this.secondaryWeights = Lists.newArrayList();
        for (VillagePools.Weight weight : VillagePools.SECONDARY) {
            weight.placed = 0;
            this.secondaryWeights.add(weight);
        }
    }
}
