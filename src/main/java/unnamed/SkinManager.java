/*
 * Fetches and registers player skin and cape textures. getTextures serves a profile's texture map
 * through a short-lived Guava cache. loadProfileTextures queues a ProfileLoadTask on a shared
 * executor; that task fetches textures and hands them to a TextureApplyTask, which calls
 * loadTexture. loadTexture derives a location from the texture hash, then either reuses an already
 * registered texture or registers a RemoteImageTexture that downloads into a hash-named cache file
 * and reports back through TextureDownloadCallback.
 */
package unnamed;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.LoadingCache;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.ProfileTexture;
import com.mojang.authlib.ProfileTexture.Type;
import com.mojang.authlib.SessionService;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SkinManager
{
	private static final ExecutorService executor;
	private final LoadingCache<GameProfile, Map<Type, ProfileTexture>> textureCache;
	private final File cacheDir;
	final SessionService sessionService;
	private final TextureManager textureManager;

	public SkinManager(final TextureManager textureManager, final File cacheDir, final SessionService sessionService)
	{
		this.textureManager = textureManager;
		this.cacheDir = cacheDir;
		this.sessionService = sessionService;
		// Entries expire 15 seconds after their last access, so repeated calls within that window
		// reuse the fetched map.
		this.textureCache = CacheBuilder.newBuilder().expireAfterAccess(15L, TimeUnit.SECONDS).build(new ProfileTextureLoader(this));
	}

	public Map<Type, ProfileTexture> getTextures(final GameProfile gameProfile)
	{
		// Guava's getUnchecked rethrows loader failures as unchecked exceptions.
		return (Map<Type, ProfileTexture>) this.textureCache.getUnchecked(gameProfile);
	}

	public ResourceLocation loadTexture(final ProfileTexture profileTexture, final Type textureType, final TextureLoadListener textureLoadListener)
	{
		// The location is a fixed prefix followed by the hash, so textures with the same hash
		// share one location and one download.
		final ResourceLocation location = new ResourceLocation(SharedStrings.strings[0x437F & ~0x5690] + profileTexture.getHash());

		// When the texture is already registered, the listener is told at once on the caller's
		// thread and nothing is downloaded.
		if (this.textureManager.getTexture(location) != null)
		{
			if (textureLoadListener != null)
			{
				textureLoadListener.onTextureLoaded(textureType, location, profileTexture);
			}
		}
		else
		{
			// Files are grouped into a subfolder named by the first two characters of the hash;
			// for example, hash "ab12cd" is stored as cacheDir/ab/ab12cd. Hashes of two characters
			// or fewer use a fixed folder name.
			final File folder = new File(this.cacheDir, (profileTexture.getHash().length() > 2) ? profileTexture.getHash().substring(0, 2) : SharedStrings.strings[0x15F4 & 0x978]);
			final File textureFile = new File(folder, profileTexture.getHash());
			// Only skins get an image-buffer step; capes pass null, and TextureDownloadCallback
			// then returns images unchanged.
			final SkinImageBuffer imageBufferDownload = (textureType == Type.SKIN) ? new SkinImageBuffer() : null;
			final RemoteImageTexture imageTexture = new RemoteImageTexture(textureFile, profileTexture.getUrl(), PackIconSelector.getDefaultIcon(), new TextureDownloadCallback(this, imageBufferDownload, textureLoadListener, textureType, location, profileTexture));
			this.textureManager.loadTexture(location, imageTexture);
		}

		return location;
	}

	public void loadProfileTextures(final GameProfile gameProfile, final TextureLoadListener textureLoadListener, final boolean forceReload)
	{
		// The boolean becomes the task's requireSecure flag for its first texture lookup.
		SkinManager.executor.submit(new ProfileLoadTask(this, gameProfile, forceReload, textureLoadListener));
	}

	public ResourceLocation loadTexture(final ProfileTexture texture, final Type type)
	{
		return this.loadTexture(texture, type, (TextureLoadListener) null);
	}

	static
	{
		// The queue is unbounded, so the pool never grows past one worker. With zero core threads,
		// that worker starts on demand and ends after a minute idle.
		executor = new ThreadPoolExecutor(0, 2, 1L, TimeUnit.MINUTES, new LinkedBlockingQueue());
	}
}
