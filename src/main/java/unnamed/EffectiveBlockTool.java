/*
 * A digging tool that decides which blocks it can harvest from its tier level and the block's
 * material. Obsidian needs a level of exactly 3, several ore and storage blocks need level 1 or 2,
 * and any other rock or metal block qualifies. On rock and metal materials it mines at its own
 * destroy speed, and on everything else it defers to the parent item.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.util.Set;

public class EffectiveBlockTool extends DiggerItem {

    /**
     * Blocks handed to the parent constructor together with the 2.0 value; the parent decides how
     * they are used.
     */
    private static final Set<Block> effectiveBlocks2 = Sets.newHashSet(
            Blocks.activatorRail, Blocks.COAL_ORE,Blocks.COBBLESTONE, Blocks.detectorRail, Blocks.DIAMOND_BLOCK, Blocks.DIAMOND_ORE, Blocks.DOUBLE_STONE_SLAB, Blocks.goldenRail, Blocks.goldBlock, Blocks.goldOre, Blocks.ICE,
            Blocks.IRON_BLOCK, Blocks.ironOre, Blocks.lapisBlock, Blocks.LAPIS_ORE, Blocks.LIT_REDSTONE_ORE, Blocks.mossyCobblestone, Blocks.netherrack, Blocks.packed_ice, Blocks.RAIL, Blocks.REDSTONE_ORE, Blocks.sandstone,
            Blocks.RED_SANDSTONE, Blocks.STONE, Blocks.stoneSlab);

    @Override
    public boolean isValidFor(Block block) {
        // Obsidian needs a level of exactly 3, so a higher level fails here, unlike the >= checks
        // below.
        if (block == Blocks.obsidian) {
            return this.tier.getLevel() == 3;
        } else if (block != Blocks.DIAMOND_BLOCK && block != Blocks.DIAMOND_ORE) {
            if (block != Blocks.EMERALD_BLOCK && block != Blocks.EMERALD_ORE) {
                if (block != Blocks.goldBlock && block != Blocks.goldOre) {
                    if (block != Blocks.IRON_BLOCK && block != Blocks.ironOre) {
                        if (block != Blocks.lapisBlock && block != Blocks.LAPIS_ORE) {
                            if (block != Blocks.REDSTONE_ORE && block != Blocks.LIT_REDSTONE_ORE) {
                                // Any block not named above is judged by material alone, whatever
                                // the tier.
                                return block.getMaterial() == Material.ROCK || block.getMaterial() == Material.METAL || block.getMaterial() == Material.METAL_HEAVY;
                            } else {
                                return this.tier.getLevel() >= 2;
                            }
                        } else {
                            return this.tier.getLevel() >= 1;
                        }
                    } else {
                        return this.tier.getLevel() >= 1;
                    }
                } else {
                    return this.tier.getLevel() >= 2;
                }
            } else {
                return this.tier.getLevel() >= 2;
            }
        } else {
            return this.tier.getLevel() >= 2;
        }
    }

    @Override
    public float getSpeed(ItemStack stack, Block block) {
        // Material is checked rather than the block set, so any rock or metal block gets
        // destroySpeed even if it is absent from the set.
        return block.getMaterial() != Material.METAL && block.getMaterial() != Material.METAL_HEAVY && block.getMaterial() != Material.ROCK ? super.getSpeed(stack, block) : this.destroySpeed;
    }

    protected EffectiveBlockTool(ToolMaterial material) {
        super(2.0f, material, effectiveBlocks2);
    }
}
