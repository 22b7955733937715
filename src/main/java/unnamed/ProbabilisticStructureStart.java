package unnamed;

import java.util.Random;

/**
 * The start of an abandoned mine: the dirt room at (chunkX * 16 + 2, chunkZ * 16 + 2) and the
 * tunnels grown from it, then sunk to lie at least ten blocks under the top of the world.
 */
public class ProbabilisticStructureStart extends StructureComponent {
    public ProbabilisticStructureStart() {
    }

    public ProbabilisticStructureStart(World world, Random random, int chunkX, int chunkZ) {
        super(chunkX, chunkZ);
        VillagePieces.Room room = new VillagePieces.Room(0, random, (chunkX << 4) + 2, (chunkZ << 4) + 2);
        this.children.add(room);
        room.addChildren(room, this.children, random);
        this.recalculateBounds();
        this.moveBelowSurface(world, random, 10);
    }
}
