package unnamed;

import java.util.UUID;

/**
 * The skin a player without a downloaded one gets: half of all player ids get the slim-armed model
 * and its skin, the others the normal one. The model names are the keys the entity render
 * dispatcher keeps its two player renderers under.
 */
public class PlayerSkins {
    private static final ResourceLocation NORMAL_SKIN = new ResourceLocation("'PlayerSkins.NORMAL_SKIN'");
    private static final ResourceLocation SLIM_SKIN = new ResourceLocation("'PlayerSkins.SLIM_SKIN'");

    private static boolean isSlim(UUID id) {
        return (id.hashCode() & 1) == 1;
    }

    /** The normal model's skin, for when no player id is at hand. */
    public static ResourceLocation getDefaultSkin() {
        return NORMAL_SKIN;
    }

    public static ResourceLocation getDefaultSkin(UUID id) {
        return isSlim(id) ? SLIM_SKIN : NORMAL_SKIN;
    }

    public static String getDefaultName(UUID id) {
        return isSlim(id) ? StringPool.strings[0x1f7 & 0x4ef6] : StringPool.strings[~0x6b08 & 0x3f7];
    }
}
