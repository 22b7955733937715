package unnamed;

import java.util.Locale;

/**
 * What a flower pot shows, chosen from the plant its tile entity holds. DEFAULT is the empty pot.
 */
public enum ItemFrameType implements Named {
    DEFAULT,
    POPPY,
    BLUE_ORCHID,
    ALLIUM,
    HOUSTONIA,
    RED_TULIP,
    ORANGE_TULIP,
    WHITE_TULIP,
    PINK_TULIP,
    OXEYE_DAISY,
    DANDELION,
    OAK_SAPLING,
    SPRUCE_SAPLING,
    BIRCH_SAPLING,
    JUNGLE_SAPLING,
    ACACIA_SAPLING,
    DARK_OAK_SAPLING,
    RED_MUSHROOM,
    BROWN_MUSHROOM,
    DEAD_BUSH,
    FERN,
    CACTUS;

    @Override
    public String getName() {
        return this.name().toLowerCase(Locale.ROOT);
    }
}
