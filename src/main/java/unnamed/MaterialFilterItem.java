/*
 * Digger item built from 1.0F, the given tool material and a fixed block set that includes dirt,
 * sand and gravel, yet it reports itself valid only for snow and the snow layer.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.util.Set;

public class MaterialFilterItem extends DiggerItem {
    private static final Set<Block> effectiveBlocks = Sets.newHashSet(
            Blocks.clay, Blocks.DIRT, Blocks.farmland,
            Blocks.GRASS, Blocks.GRAVEL, Blocks.MYCELIUM,
            Blocks.SAND, Blocks.snow, Blocks.snowLayer,
            Blocks.SOUL_SAND
    );

    @Override
    public boolean isValidFor(Block block) {
        // Only these two blocks pass, although effectiveBlocks holds eight more; that set is
        // handed to DiggerItem separately.
        return block == Blocks.snowLayer || block == Blocks.snow;
    }

    public MaterialFilterItem(ToolMaterial material) {
        super(1.0F, material, effectiveBlocks);
    }
}
