/*
 * Acts as a crop whose seed and crop items are both Items.potato. On the server, a plant of age 7
 * or more also has a one-in-50 chance to pass a poisonous potato stack to spawnDefaultParticles.
 */
package unnamed;

public class BlockSoulSand extends CropBlock
{
    @Override
    public void dropWithChance(World world, GridVector pos, BlockState2 state, float chance, int oldFortune)
    {
        super.dropWithChance(world, pos, state, chance, oldFortune);

        if (!world.isRemote && state.getValue(AGE).intValue() >= 7)
        {
            int i = 50;

            if (world.rand.nextInt(i) == 0)
            {
                spawnDefaultParticles(world, pos, new ItemStack(Items.poisonousPotato));
            }
        }
    }

    @Override
    protected Item getSeedItem()
    {
        return Items.potato;
    }

    @Override
    protected Item getCropItem()
    {
        return Items.potato;
    }
}
