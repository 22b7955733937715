/*
 * A Guava cache loader that, on a cache miss, fetches a profile's textures through the session
 * service obtained from GameClient, with the secure check turned off.
 */
package unnamed;

import com.google.common.cache.CacheLoader;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.ProfileTexture;
import com.mojang.authlib.ProfileTexture.Type;

import java.util.Map;

class ProfileTextureLoader extends CacheLoader<GameProfile, Map<Type, ProfileTexture>>
{
	final SkinManager owner;

	public Map<Type, ProfileTexture> fetchTextures(final GameProfile profile)
	{
		return GameClient.getInstance().getSessionService().getTextures(profile, false);
	}

	@Override
	public Map<Type, ProfileTexture> load(final GameProfile profile)
	{
		return this.fetchTextures(profile);
	}

	ProfileTextureLoader(final SkinManager owner)
	{
		super();
		this.owner = owner;
	}
}
