package unnamed;

/**
 * One cell of a structure's room grid: its index in the grid (25 cells per floor), its neighbour
 * and whether the wall towards it is open for each of the six directions (indexed by direction
 * id), and whether a piece already took it.
 */
public class PieceConfig {
    public final int index;
    public final PieceConfig[] neighbors = new PieceConfig[6];
    public final boolean[] openings = new boolean[6];
    public boolean used;

    public PieceConfig(int index) {
        this.index = index;
    }
}
