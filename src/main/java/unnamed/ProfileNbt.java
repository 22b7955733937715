/*
 * Converts a GameProfile to and from a CompoundTag, and compares tags under a partial-match rule.
 * profileToNbt writes the name, the UUID as a string and each property list with its value and
 * optional signature. nbtToProfile reads these back and returns null when neither name nor id is
 * present. nbtEquals treats a as a pattern: everything in a must be matched in b, and extra
 * content in b is ignored.
 */
package unnamed;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.util.UUID;

public final class ProfileNbt {
    /**
     * Checks that b holds everything in a rather than strict equality: compounds compare only a's
     * keys, so {x:1} matches {x:1, y:2} but not the reverse, and lists use Tag.equals unless
     * compareListsUnordered is set.
     */
    public static boolean nbtEquals(Tag a, Tag b, boolean compareListsUnordered) {
        if (a == b) return true;
        // A null a matches anything, including a key missing from b, while a null b fails only
        // against a non-null a.
        if (a == null) return true;
        if (b == null) return false;
        // Tags of different classes never match, so a compound cannot match a list.
        if (!a.getClass().equals(b.getClass())) return false;
        if (a instanceof CompoundTag) {
            CompoundTag aTag = (CompoundTag) a;
            CompoundTag bTag = (CompoundTag) b;

            for (String key : aTag.keySet()) {
                Tag aOrphan = aTag.get(key);
                Tag bOrphan = bTag.get(key);
                if (!nbtEquals(aOrphan, bOrphan, compareListsUnordered))
                    return false;
            }

            return true;
        } else if (a instanceof ListTag && compareListsUnordered) {
            ListTag aList = (ListTag) a;
            ListTag bList = (ListTag) b;

            // An empty a matches only an empty b, and otherwise sizes are not compared; a = [1,1]
            // matches b = [1,2], because each 1 in a finds the same 1 in b.
            if (aList.size() == 0) return bList.size() == 0;
            for (int i = 0; i < aList.size(); i++) {
                Tag aEl = aList.get(i);
                boolean foundInB = false;
                for (int j = 0; j < bList.size(); j++) {
                    if (nbtEquals(aEl, bList.get(j), compareListsUnordered)) {
                        foundInB = true;
                        break;
                    }
                }
                if (!foundInB) return false;
            }

            return true;
        } else {
            return a.equals(b);
        }
    }

    public static CompoundTag profileToNbt(CompoundTag tag, GameProfile profile) {
        // Null or empty names are not written, so nbtToProfile finds no name key for them.
        if (!StringUtils2.isNullOrEmpty(profile.getName())) {
            tag.putString(StringTable2.strings[0x4dd1 & ~0x6c16], profile.getName());
        }

        if (profile.getId() != null) {
            // Stored in the UUID's string form, which nbtToProfile parses back with
            // UUID.fromString.
            tag.putString(StringTable5.strings[0x226b & 0xaca], profile.getId().toString());
        }

        if (!profile.getProperties().isEmpty()) {
            CompoundTag propertyMap = new CompoundTag();

            // Each property key becomes a list holding one compound per Property stored under that
            // key.
            for (String s : profile.getProperties().keySet()) {
                ListTag itemList = new ListTag();

                for (Property pp : profile.getProperties().get(s)) {
                    CompoundTag item = new CompoundTag();
                    item.putString(StringTable4.strings[~0x680f & 0xaf4], pp.getValue());
                    // The signature entry is written only when present, and nbtToProfile uses its
                    // presence to choose the Property constructor.
                    if (pp.hasSignature()) {
                        item.putString(BlockStrings.strings[0x3a3 & 0x3b2], pp.getSignature());
                    }

                    itemList.add(item);
                }

                propertyMap.put(s, itemList);
            }

            tag.put(StringTable.strings[~0x7c46 & 0x2eb9], propertyMap);
        }

        return tag;
    }

    public static GameProfile nbtToProfile(CompoundTag tag) {
        String name = null;
        String id = null;
        // Only a tag of type 8 at this key is read as a string; a key holding another type is
        // skipped and name stays null.
        if (tag.hasType(StringTable2.strings[0x1df3 & 0x1c1], 8)) {
            name = tag.getString(StringTable2.strings[0x29c1 & 0x41e9]);
        }

        if (tag.hasType(StringTable5.strings[0x74a & ~0x7db1], 8)) {
            id = tag.getString(StringTable5.strings[~0x2c84 & 0xe4a]);
        }

        // A profile needs at least one of name or id, so when both are null or empty the result is
        // null.
        if (StringUtils2.isNullOrEmpty(name) && StringUtils2.isNullOrEmpty(id)) {
            return null;
        } else {
            UUID uid;
            try {
                // A null id throws NullPointerException and a malformed one
                // IllegalArgumentException; either is caught, giving a profile with a null UUID
                // and only the name.
                uid = UUID.fromString(id);
            } catch (Throwable t) {
                uid = null;
            }
            GameProfile profile = new GameProfile(uid, name);

            // Properties are read only when this key holds a type-10 tag, and each list is fetched
            // expecting type-10 elements, matching the compounds profileToNbt writes.
            if (tag.hasType(StringTable.strings[0x22bb & ~0x7c46], 10)) {
                CompoundTag propertyMap = tag.getCompound(StringTable.strings[0x2b9 & 0xebd]);

                for (String s : propertyMap.keySet()) {
                    ListTag itemList = propertyMap.getList(s, 10);
                    for (int i = 0; i < itemList.size(); i++) {
                        CompoundTag item = itemList.getCompound(i);
                        String value = item.getString(StringTable4.strings[~0x7d03 & 0x2f0]);

                        // When the signature entry holds a type-8 tag, the three-argument Property
                        // is built; otherwise the unsigned form is used.
                        if (item.hasType(BlockStrings.strings[0x1bfe & 0x43a2], 8)) {
                            profile.getProperties().put(s, new Property(s, value, item.getString(BlockStrings.strings[0x3aa & ~0x3c1c])));
                        } else {
                            profile.getProperties().put(s, new Property(s, value));
                        }
                    }
                }
            }

            return profile;
        }
    }
}
