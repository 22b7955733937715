package unnamed;

import com.google.common.cache.CacheLoader;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;
import com.mojang.authlib.minecraft.MinecraftProfileTexture.Type;

import java.util.Map;

/**
 * Loader behind SkinManager's texture cache; each miss queries the session service without
 * requiring secure textures.
 */
class ProfileTextureLoader extends CacheLoader<GameProfile, Map<Type, MinecraftProfileTexture>>
{
	final SkinManager owner;

	public Map<Type, MinecraftProfileTexture> fetchTextures(final GameProfile profile)
	{
		return GameClient.getInstance().getSessionService().getTextures(profile, false);
	}

	@Override
	public Map<Type, MinecraftProfileTexture> load(final GameProfile profile)
	{
		return this.fetchTextures(profile);
	}

	ProfileTextureLoader(final SkinManager owner)
	{
		super();
		this.owner = owner;
	}
}
