/*
 * Rock block with creative tab NONE whose map color is always BLACK and whose drop is always the
 * obsidian block's item, whatever the state or fortune.
 */
package unnamed;

import java.util.Random;

public class FixedDropBlock extends Block {
    @Override
    public MapColor getPlantType(BlockState2 state) {
        return MapColor.BLACK;
    }

    public FixedDropBlock() {
        super(Material.ROCK);
        setCreativeTab(CreativeTab.NONE);
    }

    @Override
    public Item createNewTileEntity(BlockState2 state, Random random, int fortune) {
        return Item.fromKey(Blocks.obsidian);
    }
}
