/*
 * Stores a skull's type, rotation and, for type 3, a player profile. A profile that is set
 * directly or loaded by name only passes through fillProfile. fillProfile looks the name up
 * through the Clock instance's storage and session service and uses the result when one is found.
 * Type and rotation are saved as single bytes and the profile as a compound; the update packet
 * carries the full saved data.
 */
package unnamed;

import com.google.common.collect.Iterables;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

public class SkullTileEntity extends TileEntity {
    private GameProfile profile;
    private int rotation;
    private int skullType;

    public int getSkullType() {
        return this.skullType;
    }

    public SkullTileEntity() {
        this.profile = null;
    }

    public void setPlayerProfile(final GameProfile profile) {
        // Type 3 is the only one readData loads a profile for.
        this.skullType = 3;
        this.profile = profile;
        this.resolveProfile();
    }

    private void resolveProfile() {
        this.profile = fillProfile(this.profile);
        this.markDirty();
    }

    public void setSkullType(final int skullType) {
        // Changing the type discards any profile, so setPlayerProfile has to come after
        // setSkullType.
        this.skullType = skullType;
        this.profile = null;
    }

    @Override
    public Packet getUpdatePacket() {
        final CompoundTag nbt = new CompoundTag();
        this.writeData(nbt);
        return new LevelDataPacket(this.pos, 4, nbt);
    }

    @Override
    public void readData(final CompoundTag nbt) {
        super.readData(nbt);
        this.skullType = nbt.getByte(StringTable3.strings[0x1635 & 0x403B]);
        this.rotation = nbt.getByte(StringTable3.strings[0x636 & 0x20B2]);
        // A stored compound profile wins over a plain name; an empty or missing name leaves the
        // profile as it was.
        if (this.skullType == 3) {
            // tag type 10 is a compound, 8 a string
            if (nbt.hasType(StringTable.strings[0x923 & 0x1A1], 10)) {
                this.profile = ProfileNbt.nbtToProfile(nbt.getCompound(StringTable.strings[0x3923 & 0x4135]));
            }
            else if (nbt.hasType(StringTable3.strings[0x5BF3 & ~0x7BCC], 8)) {
                final String s = nbt.getString(StringTable3.strings[~0x1EC8 & 0x4F3]);
                if (!StringUtils2.isNullOrEmpty(s)) {
                    this.profile = new GameProfile(null, s);
                    this.resolveProfile();
                }
            }
        }
    }

    public int getRotation() {
        return this.rotation;
    }

    public static GameProfile fillProfile(final GameProfile profile) {
        // Returns the input unchanged when it is null or nameless, is already complete with the
        // wanted property, when no Clock instance exists, or when the name lookup finds nothing.
        if (profile == null || StringUtils2.isNullOrEmpty(profile.getName())) {
            return profile;
        }
        if (profile.isComplete() && profile.getProperties().containsKey(StringTable3.strings[0x20F4 & 0x4935])) {
            return profile;
        }
        if (Clock.getInstance() == null) {
            return profile;
        }
        GameProfile profile2 = Clock.getInstance().getPlayerDataStorage().getProfileByName(profile.getName());
        if (profile2 == null) {
            return profile;
        }
        final Property property = (Property) Iterables.getFirst(profile2.getProperties().get(StringTable3.strings[0x2834 & 0x37]), null);
        // Only a looked-up profile lacking that property is filled through the session service;
        // either way the looked-up one replaces the input.
        if (property == null) {
            profile2 = Clock.getInstance().getSessionService().fillProfileProperties(profile2, true);
        }
        return profile2;
    }

    @Override
    public void writeData(final CompoundTag nbt) {
        super.writeData(nbt);
        // Only the low 8 bits are kept, e.g. a rotation of 300 is stored as 44.
        nbt.putByte(StringTable3.strings[0x40B5 & 0x157B], (byte)(this.skullType & 0xFF));
        nbt.putByte(StringTable3.strings[0x2836 & ~0x6F44], (byte)(this.rotation & 0xFF));
        if (this.profile != null) {
            final CompoundTag nbttagcompound1 = new CompoundTag();
            ProfileNbt.profileToNbt(nbttagcompound1, this.profile);
            nbt.put(StringTable.strings[0x523 & 0x33A5], nbttagcompound1);
        }
    }

    public GameProfile getProfile() {
        return this.profile;
    }

    public void setRotation(final int rotation) {
        this.rotation = rotation;
    }
}
