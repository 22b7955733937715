/*
 * Runs after a ProfileLoadTask with the fetched texture map. It requests loading of the skin and
 * then the cape, each only if present, and passes along the originating task's listener.
 */
package unnamed;

import com.mojang.authlib.ProfileTexture;
import com.mojang.authlib.ProfileTexture.Type;

import java.util.Map;

class TextureApplyTask implements Runnable
{
	final ProfileLoadTask task;
	final Map textures;

	@Override
	public void run()
	{
		if (this.textures.containsKey(Type.SKIN))
		{
			this.task.owner.loadTexture((ProfileTexture) this.textures.get(Type.SKIN), Type.SKIN, this.task.listener);
		}

		if (this.textures.containsKey(Type.CAPE))
		{
			this.task.owner.loadTexture((ProfileTexture) this.textures.get(Type.CAPE), Type.CAPE, this.task.listener);
		}
	}

	TextureApplyTask(final ProfileLoadTask task, final Map textures)
	{
		this.task = task;
		this.textures = textures;
	}
}
