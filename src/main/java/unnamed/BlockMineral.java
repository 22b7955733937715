/*
 * A rock block that drops glowstone dust, 2 to 4 pieces without fortune.
 */
package unnamed;

import java.util.Random;

public class BlockMineral extends Block {
    public BlockMineral(Material material) {
        super(material);
        this.setCreativeTab(CreativeTab.NONE);
    }

    @Override
    public int getQuantityDropped(Random random) {
        return 2 + random.nextInt(3);
    }

    @Override
    public int getQuantityDroppedWithFortune(int fortune, Random random) {
        // Fortune adds 0 to fortune extra pieces, but the total is clamped to 1 through 4; a base
        // of 3 plus a bonus of 2 still yields 4.
        return MathHelper.clamp(this.getQuantityDropped(random) + random.nextInt(fortune + 1), 1, 4);
    }

    @Override
    public Item createNewTileEntity(BlockState2 state, Random random, int fortune) {
        return Items.glowstoneDust;
    }

    @Override
    public MapColor getPlantType(BlockState2 state) {
        return MapColor.SAND;
    }
}
