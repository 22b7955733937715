/*
 * Rock block whose drop item, drop count and experience depend on which Blocks ore constant this
 * instance is. createNewTileEntity picks the drop item by identity comparison.
 * getQuantityDroppedWithFortune applies a fortune multiplier only when that item differs from the
 * block's own item. dropWithChance uses the same comparison, after the superclass drop, to decide
 * whether to award experience. An instance matching none of the constants drops one of its own
 * item and gives no experience.
 */
package unnamed;

import java.util.Random;

public class CropBlock2 extends Block {
    @Override
    public int getLightValue(BlockState2 state) {
        // Only the lapis constant returns a nonzero value, taken from the blue dye's damage value;
        // every other instance returns 0.
        return this == Blocks.LAPIS_ORE ? DyeColor.BLUE.getDyeDamage() : 0;
    }

    public CropBlock2(MapColor sound) {
        super(Material.ROCK, sound);
        setCreativeTab(CreativeTab.NONE);
    }

    @Override
    public void dropWithChance(World world, GridVector pos, BlockState2 state, float chance, int fortune) {
        super.dropWithChance(world, pos, state, chance, fortune);
        // Experience is awarded only when the drop is something other than the block's own item,
        // so unmatched instances, which drop themselves, give none.
        if (createNewTileEntity(state, world.rand, fortune) != Item.fromKey(this)) {
            // An ore missing from the chain below keeps 0, and dropExperience is still called with
            // that 0.
            int experience = 0;
            if (this == Blocks.COAL_ORE) {
                experience = MathHelper.nextBetween(world.rand, 0, 2);
            } else if (this == Blocks.DIAMOND_ORE) {
                experience = MathHelper.nextBetween(world.rand, 3, 7);
            } else if (this == Blocks.EMERALD_ORE) {
                experience = MathHelper.nextBetween(world.rand, 3, 7);
            } else if (this == Blocks.LAPIS_ORE) {
                experience = MathHelper.nextBetween(world.rand, 2, 5);
            } else if (this == Blocks.QUARTZ_ORE) {
                experience = MathHelper.nextBetween(world.rand, 2, 5);
            }

            dropExperience(world, pos, experience);
        }
    }

    @Override
    public int getDirectPower(World world, GridVector pos) {
        return 0;
    }

    @Override
    public int getQuantityDroppedWithFortune(int fortune, Random random) {
        // No state is passed here, so the item check uses the first state in the state container.
        if (fortune > 0 && Item.fromKey(this) != createNewTileEntity((BlockState2) this.getStateContainer().getStates().iterator().next(), random, fortune)) {
            // With fortune 1, nextInt(3) - 1 gives -1, 0 or 1, floored to 0, 0 or 1, so the count
            // is multiplied by 1, 1 or 2.
            int bonus = random.nextInt(fortune + 2) - 1;
            if (bonus < 0) {
                bonus = 0;
            }

            return this.getQuantityDropped(random) * (bonus + 1);
        } else {
            return this.getQuantityDropped(random);
        }
    }

    public CropBlock2() {
        this(Material.ROCK.getColor());
    }

    @Override
    public int getQuantityDropped(Random random) {
        // Lapis drops 4 + nextInt(5), which is 4 to 8; everything else drops 1.
        return this == Blocks.LAPIS_ORE ? 4 + random.nextInt(5) : 1;
    }

    @Override
    public Item createNewTileEntity(BlockState2 state, Random random, int fortune) {
        // The final fallback is the block's own item, which dropWithChance and the fortune check
        // compare against to detect "drops itself".
        return this == Blocks.COAL_ORE
            ? Items.coal
            : (
                this == Blocks.DIAMOND_ORE
                    ? Items.diamond
                    : (
                        this == Blocks.LAPIS_ORE
                            ? Items.DYE
                            : (
                                this == Blocks.EMERALD_ORE
                                    ? Items.item164
                                    : (this == Blocks.QUARTZ_ORE ? Items.quartz : Item.fromKey(this))
                            )
                    )
            );
    }
}
