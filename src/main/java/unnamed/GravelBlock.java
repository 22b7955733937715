package unnamed;

import java.util.Random;

/**
 * Gravel falls like sand; one time in ten it drops flint instead of itself, and fortune makes
 * that likelier (always from fortune 3 on).
 */
public class GravelBlock extends TreeFellerBlock {
    public GravelBlock() {
        super(Material.SAND);
        this.setCreativeTab(CreativeTab.NONE);
    }

    @Override
    public Item createNewTileEntity(BlockState2 state, Random random, int fortune) {
        if (fortune > 3) {
            fortune = 3;
        }

        return random.nextInt(10 - fortune * 3) == 0 ? Items.item41 : Item.fromKey(this);
    }

    @Override
    public MapColor getPlantType(BlockState2 state) {
        return MapColor.STONE;
    }
}
