/*
 * Picks the block for each position of a filled box. Positions not flagged as wall become air.
 * Wall positions get stone brick at random: META_C 20% of the time (f below 0.2), META_B 30%, the
 * monster_egg stone-brick state 5%, and the plain block the remaining 45%.
 */
package unnamed;

import java.util.Random;

class VariedBlockSetter extends BlockSelector
{
    @Override
    public void chooseBlock(Random rand, int x, int y, int z, boolean wall)
    {
        if (wall)
        {
            float f = rand.nextFloat();

            if (f < 0.2F)
            {
                block = Blocks.STONEBRICK.getStateFromMeta(FourVariantBlock.META_C);
            }
            else if (f < 0.5F)
            {
                block = Blocks.STONEBRICK.getStateFromMeta(FourVariantBlock.META_B);
            }
            else if (f < 0.55F)
            {
                block = Blocks.monster_egg.getStateFromMeta(FlowerType.STONE_BRICK.getMetadata());
            }
            else
            {
                block = Blocks.STONEBRICK.getItemBlock();
            }
        }
        else
        {
            block = Blocks.AIR.getItemBlock();
        }
    }
}
