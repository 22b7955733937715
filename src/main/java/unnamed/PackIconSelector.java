/*
 * Picks one of two icon locations or names for a UUID by the lowest bit of its hash code, so the
 * same UUID always gets the same choice.
 */
package unnamed;

import java.util.UUID;

public class PackIconSelector {

    private static final ResourceLocation DEFAULT_ICON_LOCATION = new ResourceLocation(StringTable2.strings[0x3F9 & 0x40F8]);
    private static final ResourceLocation ALT_ICON_LOCATION = new ResourceLocation(StringTable2.strings[~0x7D02 & 0x45F9]);

    public static String getIconName(UUID serverUUID){
        return hasOddHash(serverUUID) ? StringTable2.strings[0x41F7 & 0x8F6] : StringTable2.strings[~0x5800 & 0x50F7];
    }

    private static boolean hasOddHash(UUID pServerID){
        // Example: hash 7 is odd, giving the alternate; -4 gives 0, the default. & 1 stays 1 for
        // negative odd values such as -3, where % 2 would give -1.
        return (pServerID.hashCode() & 1) == 1;
    }

    public static ResourceLocation getIconFor(UUID serverUUID){
        return hasOddHash(serverUUID) ? ALT_ICON_LOCATION : DEFAULT_ICON_LOCATION;
    }

    public static ResourceLocation getDefaultIcon(){
        return DEFAULT_ICON_LOCATION;
    }

}
