/*
 * Callback told which texture type finished loading, the location it is registered under and its
 * profile texture.
 */
package unnamed;

import com.mojang.authlib.ProfileTexture;
import com.mojang.authlib.ProfileTexture.Type;

public interface TextureLoadListener
{
	void onTextureLoaded(final Type type, final ResourceLocation location, final ProfileTexture texture);
}
