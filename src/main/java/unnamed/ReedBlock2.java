/*
 * Block that drops PRISMARINE_CRYSTALS, normally 2 or 3 of them. Fortune adds 0 up to fortune
 * more, and the total is clamped to 1..5. Silk harvest is allowed, and the map color is QUARTZ.
 */
package unnamed;

import java.util.Random;

public class ReedBlock2 extends Block {
    @Override
    protected boolean canSilkHarvest() {
        return true;
    }

    @Override
    public MapColor getPlantType(BlockState2 state) {
        return MapColor.QUARTZ;
    }

    @Override
    public Item createNewTileEntity(BlockState2 state, Random random, int fortune) {
        return Items.PRISMARINE_CRYSTALS;
    }

    @Override
    public int getQuantityDropped(Random random) {
        return 2 + random.nextInt(2);
    }

    public ReedBlock2(Material material) {
        super(material);
        setCreativeTab(CreativeTab.NONE);
    }

    @Override
    public int getQuantityDroppedWithFortune(int fortune, Random random) {
        // For example, fortune 3 with a base of 3 can reach 3 + 3 = 6, which the clamp cuts to 5.
        return MathHelper.clamp(this.getQuantityDropped(random) + random.nextInt(fortune + 1), 1, 5);
    }
}
