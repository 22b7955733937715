/*
 * Wraps an optional inner image callback and a listener for one downloaded profile texture.
 * process delegates to the inner callback or returns the image unchanged. onReady runs the inner
 * callback first and then tells the listener the type, location and texture captured at creation.
 */
package unnamed;

import com.mojang.authlib.ProfileTexture;
import com.mojang.authlib.ProfileTexture.Type;

import java.awt.image.BufferedImage;

class TextureDownloadCallback implements ImageLoadCallback
{
	final ProfileTexture texture;
	final TextureLoadListener listener;
	final ResourceLocation location;
	final Type type;
	final ImageLoadCallback callback;
	final SkinManager owner;

	TextureDownloadCallback(final SkinManager owner, final ImageLoadCallback callback, final TextureLoadListener listener, final Type type, final ResourceLocation location, final ProfileTexture texture)
	{
		super();
		this.owner = owner;
		this.callback = callback;
		this.listener = listener;
		this.type = type;
		this.location = location;
		this.texture = texture;
	}

	@Override
	public void onReady()
	{
		if (this.callback != null)
		{
			this.callback.onReady();
		}

		if (this.listener != null)
		{
			this.listener.onTextureLoaded(this.type, this.location, this.texture);
		}
	}

	@Override
	public BufferedImage process(final BufferedImage image)
	{
		// When there is no inner callback, as for capes from SkinManager, the image passes through
		// unchanged.
		return (this.callback != null) ? this.callback.process(image) : image;
	}
}
