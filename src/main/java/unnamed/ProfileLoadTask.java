/*
 * Background job that fetches a profile's textures from the owning SkinManager's session service.
 * It falls back to the local session's profile properties when nothing comes back for the local
 * player, then submits the resulting map to GameClient as a TextureApplyTask.
 */
package unnamed;

import com.google.common.collect.Maps;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.InsecureTextureException;

import java.util.Map;

class ProfileLoadTask implements Runnable
{
	final boolean requireSecure;
	final GameProfile profile;
	final SkinManager owner;
	final TextureLoadListener listener;

	ProfileLoadTask(final SkinManager owner, final GameProfile profile, final boolean requireSecure, final TextureLoadListener listener)
	{
		super();
		this.owner = owner;
		this.profile = profile;
		this.requireSecure = requireSecure;
		this.listener = listener;
	}

	@Override
	public void run()
	{
		final Map map = Maps.newHashMap();

		try
		{
			// InsecureTextureException is swallowed and leaves the map empty, so the fallback
			// below can still run for the local player.
			map.putAll(this.owner.sessionService.getTextures(this.profile, this.requireSecure));
		}
		catch (InsecureTextureException ex)
		{
		}

		// Fall back to the local session's own properties when the player's profile yields no textures
		if (map.isEmpty() && this.profile.getId().equals(GameClient.getInstance().getSession().getProfile().getId()))
		{
			// The profile's properties are replaced, not merged, and the second lookup passes
			// false, so it makes no secure check.
			this.profile.getProperties().clear();
			this.profile.getProperties().putAll(GameClient.getInstance().getProfileProperties());
			map.putAll(this.owner.sessionService.getTextures(this.profile, false));
		}

		// The map goes to GameClient.submit even when empty; TextureApplyTask then loads nothing.
		GameClient.getInstance().submit(new TextureApplyTask(this, map));
	}
}
