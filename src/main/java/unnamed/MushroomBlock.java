package unnamed;

/**
 * The small mushroom blocks (ids 39 and 40), which the huge mushroom blocks drop; they stand on the
 * ground like the other small plants.
 */
public class MushroomBlock extends BlockFlatSupported {
    public MushroomBlock() {
        super();
    }
}
