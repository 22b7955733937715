package unnamed;

import com.google.common.collect.Sets;

import java.util.Set;

public class EffectiveBlockTool extends DiggerItem {

    private static final Set<Block> effectiveBlocks2 = Sets.newHashSet(
            Blocks.activatorRail, Blocks.coalOre,Blocks.cobblestone, Blocks.detectorRail, Blocks.diamondBlock, Blocks.diamondOre, Blocks.doubleStoneSlab, Blocks.goldenRail, Blocks.goldBlock, Blocks.goldOre, Blocks.ice,
            Blocks.ironBlock, Blocks.ironOre, Blocks.lapisBlock, Blocks.lapisOre, Blocks.litRedstoneOre, Blocks.mossyCobblestone, Blocks.netherrack, Blocks.packedIce, Blocks.rail, Blocks.redstoneOre, Blocks.sandstone,
            Blocks.redSandstone, Blocks.stone, Blocks.stoneSlab);

    @Override
    public boolean isValidFor(Block block) {
        if (block == Blocks.obsidian) {
            // Obsidian needs exactly tier level 3.
            return this.tier.getLevel() == 3;
        } else if (block != Blocks.diamondBlock && block != Blocks.diamondOre) {
            if (block != Blocks.emeraldBlock && block != Blocks.emeraldOre) {
                if (block != Blocks.goldBlock && block != Blocks.goldOre) {
                    if (block != Blocks.ironBlock && block != Blocks.ironOre) {
                        if (block != Blocks.lapisBlock && block != Blocks.lapisOre) {
                            if (block != Blocks.redstoneOre && block != Blocks.litRedstoneOre) {
                                // Other blocks depend on material alone: rock or metal.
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
        // Full destroy speed for rock and metal; everything else uses the parent's speed.
        return block.getMaterial() != Material.METAL && block.getMaterial() != Material.METAL_HEAVY && block.getMaterial() != Material.ROCK ? super.getSpeed(stack, block) : this.destroySpeed;
    }

    protected EffectiveBlockTool(ToolMaterial material) {
        // 2.0 is the tool's base value passed to the parent with the effective block set.
        super(2.0f, material, effectiveBlocks2);
    }
}
