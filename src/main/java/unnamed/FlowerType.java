package unnamed;

import java.util.Locale;

/**
 * The variants of the block a silverfish hides in, each standing for the block it looks like.
 */
public enum FlowerType implements Named {
    STONE {
        @Override
        public BlockState2 getModelState() {
            return Blocks.STONE.getItemBlock().withProperty(PlantVariantBlock.VARIANT, PotionTypes.STONE);
        }
    },
    COBBLESTONE {
        @Override
        public BlockState2 getModelState() {
            return Blocks.COBBLESTONE.getItemBlock();
        }
    },
    STONE_BRICK {
        @Override
        public BlockState2 getModelState() {
            return Blocks.STONEBRICK.getItemBlock().withProperty(FourVariantBlock.VARIANT, StoneBrickType.DEFAULT);
        }
    },
    MOSSY_STONE_BRICK {
        @Override
        public BlockState2 getModelState() {
            return Blocks.STONEBRICK.getItemBlock().withProperty(FourVariantBlock.VARIANT, StoneBrickType.MOSSY);
        }
    },
    CRACKED_STONE_BRICK {
        @Override
        public BlockState2 getModelState() {
            return Blocks.STONEBRICK.getItemBlock().withProperty(FourVariantBlock.VARIANT, StoneBrickType.CRACKED);
        }
    },
    CHISELED_STONE_BRICK {
        @Override
        public BlockState2 getModelState() {
            return Blocks.STONEBRICK.getItemBlock().withProperty(FourVariantBlock.VARIANT, StoneBrickType.CHISELED);
        }
    };

    private static final FlowerType[] BY_METADATA = values();

    public int getMetadata() {
        return this.ordinal();
    }

    /**
     * The state of the block this variant imitates.
     */
    public abstract BlockState2 getModelState();

    @Override
    public String getName() {
        return this.name().toLowerCase(Locale.ROOT);
    }

    /**
     * Metadata outside the variants gives STONE.
     */
    public static FlowerType byMetadata(int meta) {
        if (meta < 0 || meta >= BY_METADATA.length) {
            meta = 0;
        }

        return BY_METADATA[meta];
    }

    /**
     * The variant that imitates the given state; STONE when none does.
     */
    public static FlowerType fromState(BlockState2 state) {
        for (FlowerType type : values()) {
            if (state == type.getModelState()) {
                return type;
            }
        }

        return STONE;
    }
}
