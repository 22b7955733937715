package unnamed;

import java.util.Random;

/**
 * The melon block: breaking it gives three to seven slices, and fortune adds up to its level more,
 * never more than nine in all.
 */
public class MelonBlock extends Block {
    protected MelonBlock() {
        super(Material.GRASS_PLANT, MapColor.LIGHT_GREEN);
        this.setCreativeTab(CreativeTab.NONE);
    }

    @Override
    public Item createNewTileEntity(BlockState2 state, Random random, int fortune) {
        return Items.melon;
    }

    @Override
    public int getQuantityDropped(Random random) {
        return 3 + random.nextInt(5);
    }

    @Override
    public int getQuantityDroppedWithFortune(int fortune, Random random) {
        return Math.min(9, this.getQuantityDropped(random) + random.nextInt(1 + fortune));
    }
}
