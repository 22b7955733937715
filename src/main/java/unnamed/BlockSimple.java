/*
 * A plain rock block, hidden from creative tabs, with map color ORANGE.
 */
package unnamed;

public class BlockSimple extends Block {
    @Override
    public MapColor getPlantType(BlockState2 state) {
        return MapColor.ORANGE;
    }

    public BlockSimple() {
        super(Material.ROCK);
        this.setCreativeTab(CreativeTab.NONE);
    }
}
