/*
 * Compiles a GL shader from a resource once per shader type and name, and caches it in the type's
 * loaded-shader map so later loads of that name return the same handle. Programs share a compiled
 * shader through acquire, which counts a user and attaches the shader, and release, which deletes
 * the handle and drops the cache entry once the count reaches zero or below. A failed compile
 * becomes a ResourceLoadException carrying the GL info log and the resource path.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.nio.ByteBuffer;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.lwjgl.BufferUtils;

public class ShaderObject {
	private final String name;
	private int refCount;
	private final int handle;
	private final ShaderType type;

	public static ShaderObject load(final ResourceContainer resourceManager,
			final ShaderType type, final String name) {
		try {
			ShaderObject shaderObject = (ShaderObject) type
					.getLoadedShaders().get(name);
			// On a cache miss the source is read from a path made of a fixed prefix, the name and
			// the type's file extension.
			if (shaderObject == null) {
				final ResourceLocation location = new ResourceLocation(
						DefaultStrings.strings[0x6674 & 0xb7e] + name
								+ type.getFileExtension());
				final byte[] byteArray = readStream(new BufferedInputStream(
						resourceManager.getResource(location)
								.getInputStream()));
				final ByteBuffer createByteBuffer = BufferUtils
						.createByteBuffer(byteArray.length);
				createByteBuffer.put(byteArray);
				// Rewinds after put; otherwise shaderSource would get a buffer positioned at its
				// end, with nothing left to read.
				createByteBuffer.position(0);
				final int glCreateShader = RenderHelper.createShader(type.getGlType());
				RenderHelper.shaderSource(glCreateShader,
						createByteBuffer);
				RenderHelper.compileShader(glCreateShader);
				// A zero status means the compile failed; up to 32768 characters of the info log
				// go into the exception.
				if (RenderHelper.getShaderParameter(glCreateShader,
						RenderHelper.compileStatusEnum) == 0) {
					final String trim = StringUtils.trim(RenderHelper
							.readShaderInfoLog(glCreateShader, 32768));
					final ResourceLoadException exception = new ResourceLoadException(
							DefaultStrings.strings[0x42f5 & 0x37f]
									+ type.getTypeName()
									+ DefaultStrings.strings[~0x5d80 & 0x3f6]
									+ trim);
					exception.setFileName(location.getPath());
					throw exception;
				}
				shaderObject = new ShaderObject(type, glCreateShader,
						name);
				// Only compiled shaders are cached, and a new entry starts at a count of zero
				// until acquire is called.
				type.getLoadedShaders().put(name, shaderObject);
			}
			return shaderObject;
		} catch (final Throwable t) {
			throw sneakyThrow(t);
		}
	}

	private ShaderObject(final ShaderType type, final int handle,
			final String name) {
		this.refCount = 0;
		this.type = type;
		this.handle = handle;
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	protected static byte[] readStream(final BufferedInputStream inputStream) {
		try {
			byte[] byteArray;
			try {
				byteArray = IOUtils.toByteArray(inputStream);
			} finally {
				inputStream.close();
			}
			return byteArray;
		} catch (final Throwable t) {
			throw sneakyThrow(t);
		}
	}

	public void release(final Layout program) {
		--this.refCount;
		// With two programs attached the count is 2; the first release leaves 1, the second
		// reaches 0 and deletes the shader, so the next load compiles it again.
		if (this.refCount <= 0) {
			RenderHelper.deleteShader(this.handle);
			this.type.getLoadedShaders().remove(this.name);
		}
	}

	public void acquire(final Layout program) {
		++this.refCount;
		RenderHelper.attachShader(program.getProgramId(), this.handle);
	}

	// rethrows checked exceptions without declaring them
	private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
		throw (T) thrown;
	}
}
