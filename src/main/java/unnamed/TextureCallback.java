/*
 * Stores loaded textures on a PlayerInfo. A skin also sets the skin model from its metadata, and a
 * cape sets the cape texture.
 */
package unnamed;

import com.mojang.authlib.ProfileTexture;

class TextureCallback
implements TextureLoadListener {
    final PlayerInfo playerInfo;

    @Override
    public void onTextureLoaded(ProfileTexture.Type type, ResourceLocation texture, ProfileTexture meta) {
        switch (type) {
            case SKIN: {
                this.playerInfo.skinTexture = texture;
                this.playerInfo.skinModel = meta.getMetadata(MetadataStrings.strings[184]);
                // When the metadata has no model entry, a default from the string table is used,
                // so skinModel is non-null after a skin loads.
                if (this.playerInfo.skinModel != null) break;
                this.playerInfo.skinModel = StringTable.strings[247];
                break;
            }
            case CAPE: {
                this.playerInfo.capeTexture = texture;
                break;
            }
            // Other texture types are ignored and leave the player info unchanged.
            default:
                break;
        }
    }

    TextureCallback(PlayerInfo playerInfo) {
        this.playerInfo = playerInfo;
    }
}
