/*
 * Builds a chain of render passes from a JSON resource and drives them each frame. The constructor
 * records the screen framebuffer's size, builds an orthographic projection and calls load. load
 * first creates named framebuffers from one JSON array, then passes from another, so each pass can
 * resolve its input, output and extra targets by name. Uniform values apply to the pass most
 * recently added. setTime advances a clock that every pass reads as progress from 0 to 1, resize
 * rebuilds the projection and resizes full-size framebuffers, and dispose deletes framebuffers and
 * passes.
 */
package unnamed;

import java.io.IOException;

import com.google.common.base.Charsets;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.vector.Matrix4f;

public class SpriteAtlas {
	private int height;
	public final List<RenderPass> layers = Lists.newArrayList();
	private float lastTime;
	private Matrix4f projection;
	private final Framebuffer screen;
	/**
	 * Framebuffers whose size equalled this.width and this.height when they were added; only these
	 * follow resize.
	 */
	private final List<Framebuffer> fullSizeTextures;
	private final Map<String, Framebuffer> textures = Maps.newHashMap();
	private final String sourceName;
	/**
	 * Clock kept between 0 and 20 by setTime; each pass receives it divided by 20.
	 */
	private float animationTime;
	private int width;
	private final ResourceContainer resourceManager;

	public RenderPass addSprite(final String name, final Framebuffer input1,
			final Framebuffer input2) {
		final RenderPass layer1 = new RenderPass(this.resourceManager, name,
				input1, input2);
		// Appending keeps passes in JSON order, and loadVertices reaches the newest pass at size()
		// - 1.
		this.layers.add(this.layers.size(), layer1);
		return layer1;
	}

	public void addTexture(final String name, final int width, final int height) {
		final Framebuffer framebuffer1 = new Framebuffer(width, height, true);
		framebuffer1.setClearColor(0.0f, 0.0f, 0.0f, 0.0f);
		this.textures.put(name, framebuffer1);
		// A texture the size of the atlas is tracked for resizing; at 1920x1080 a 256x256 texture
		// keeps its size.
		if (width == this.width && height == this.height) {
			this.fullSizeTextures.add(framebuffer1);
		}
	}

	// orthographic projection over the screen framebuffer
	private void updateProjection() {
		(this.projection = new Matrix4f()).setIdentity();
		// m00 with m03 maps x from 0..width to -1..1: for width 800, m00 is 0.0025, so x = 800
		// gives 2 - 1 = 1. The negative m11 with m13 = 1 flips y, so y = 0 maps to 1.
		this.projection.m00 = 2.0f / this.screen.width;
		this.projection.m11 = 2.0f / -this.screen.height;
		this.projection.m22 = -0.0020001999f;
		this.projection.m33 = 1.0f;
		this.projection.m03 = -1.0f;
		this.projection.m13 = 1.0f;
		this.projection.m23 = -1.0001999f;
	}

	public SpriteAtlas(final TextureManager textureManager,
			final ResourceContainer resourceManager1, final Framebuffer screen1,
			final ResourceLocation name) throws IOException {
		this.fullSizeTextures = Lists.newArrayList();
		this.resourceManager = resourceManager1;
		this.screen = screen1;
		this.animationTime = 0.0f;
		this.lastTime = 0.0f;
		this.width = screen1.textureWidth;
		this.height = screen1.textureHeight;
		this.sourceName = name.toString();
		this.updateProjection();
		// Runs last so that the size fields exist when load creates textures and compares their
		// sizes.
		this.load(textureManager, name);
	}

	private Framebuffer findTexture(final String name) {
		if (name == null) {
			return null;
		}
		// One reserved name resolves to the screen framebuffer, which is not stored in the
		// textures map.
		if (name.equals(MessageStrings.strings[0x4273 & 0x276])) {
			return this.screen;
		}
		return this.textures.get(name);
	}

	public final String getName() {
		return this.sourceName;
	}

	public void setTime(final float time) {
		// A smaller time is taken to have wrapped past 1.0: with lastTime 0.9 and time 0.1 the
		// clock advances 0.1 + 0.1 = 0.2.
		if (time < this.lastTime) {
			this.animationTime += 1.0f - this.lastTime;
			this.animationTime += time;
		} else {
			this.animationTime += time - this.lastTime;
		}
		this.lastTime = time;
		// At 20.1 the clock wraps to 0.1, so each pass gets progress 0.005.
		while (this.animationTime > 20.0f) {
			this.animationTime -= 20.0f;
		}
		for (final RenderPass layer1 : this.layers) {
			layer1.setProgress(this.animationTime / 20.0f);
		}
	}

	public void dispose() {
		// The screen framebuffer is not in this map, so it is left to its owner.
		for (final Framebuffer framebuffer1 : this.textures.values()) {
			framebuffer1.delete();
		}
		for (final RenderPass layer1 : this.layers) {
			layer1.delete();
		}
		this.layers.clear();
	}

	private void loadVertices(final JsonElement element) {
		try {
			final JsonObject object = JsonHelper.asObject(element,
					ColorPalette.strings[~0x3437 & 0x21b9]);
			final String uniformName = JsonHelper.getRequiredString(object,
					NameTable.strings[0x2073 & 0x517b]);
			// Targets the last pass added, so this must run after addSprite; with no pass yet,
			// get(-1) throws.
			final ShaderUniform uniform = this.layers.get(this.layers.size() - 1)
					.getShader().getElementOrDefault(uniformName);
			if (uniform == null) {
				throw new ResourceLoadException(MessageStrings.strings[~0x3d88 & 0x1779] + uniformName
						+ MessageStrings.strings[0x4efb & ~0x7d92]);
			}
			// Holds four numbers at most; a fifth element overflows the array, and the per-element
			// catch reports it with index 4.
			final float[] values = new float[4];
			int i = 0;
			final Iterator iterator = JsonHelper
					.getRequiredArray(object, NbtKeysT.strings[0x5f & ~0x6c90])
					.iterator();
			while (iterator.hasNext()) {
				final JsonElement jsonElement = (JsonElement) iterator.next();
				try {
					values[i] = JsonHelper.asFloat(jsonElement,
							NameTable.strings[0x35d & ~0x2d22]);
					++i;
				} catch (final Exception exception1) {
					final ResourceLoadException exception2 = ResourceLoadException.wrap(exception1);
					exception2.prependContext(
							ColorPalette.strings[~0x5a74 & 0x1bcb] + i
									+ NameTable.strings[~0x2f68 & 0x103]);
					throw exception2;
				}
			}
			// The element count picks the setter; with zero elements no case matches and the
			// uniform keeps its value.
			switch (i) {
			case 1: {
				uniform.set1f(values[0]);
				break;
			}
			case 2: {
				uniform.setVec2(values[0], values[1]);
				break;
			}
			case 3: {
				uniform.setVec3(values[0], values[1], values[2]);
				break;
			}
			case 4: {
				uniform.setVec4(values[0], values[1], values[2], values[3]);
				break;
			}
			}
		} catch (final Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	private void loadSprite(final TextureManager textureManager,
			final JsonElement element) {
		try {
			final JsonObject object = JsonHelper.asObject(element,
					MessageStrings.strings[0xb7f & 0x7665]);
			final String passName = JsonHelper.getRequiredString(object,
					NameTable.strings[0x173 & 0x4073]);
			final String inputName = JsonHelper.getRequiredString(object,
					MessageStrings.strings[0x767 & 0xa66]);
			final String outputName = JsonHelper.getRequiredString(object,
					MessageStrings.strings[~0x4d08 & 0x367]);
			// Input and output must each be a known framebuffer or the reserved screen name,
			// otherwise loading stops.
			final Framebuffer framebuffer1 = this.findTexture(inputName);
			final Framebuffer framebuffer2 = this.findTexture(outputName);
			if (framebuffer1 == null) {
				throw new ResourceLoadException(MessageStrings.strings[0x2ef & 0x7278]
						+ inputName + MessageStrings.strings[0x1269 & ~0x7906]);
			}
			if (framebuffer2 == null) {
				throw new ResourceLoadException(MessageStrings.strings[~0x7985 & 0x436a]
						+ outputName + MessageStrings.strings[0x226b & ~0x2186]);
			}
			final RenderPass layer1 = this.addSprite(passName, framebuffer1,
					framebuffer2);
			final JsonArray array = JsonHelper.getArray(object,
					MessageStrings.strings[0x126f & 0x236b], null);
			if (array != null) {
				int n = 0;
				for (final JsonElement element2 : array) {
					try {
						final JsonObject object2 = JsonHelper.asObject(
								element2, MessageStrings.strings[0x4e6c & 0x2ee]);
						final String auxName = JsonHelper.getRequiredString(
								object2, NameTable.strings[0x2cf7 & 0x273]);
						final String targetName = JsonHelper.getRequiredString(
								object2, NameTable.strings[0x5ccd & 0x21fd]);
						final Framebuffer target = this.findTexture(targetName);
						// Not a framebuffer name, so it is looked up as a texture resource at a
						// path built around the name.
						if (target == null) {
							final ResourceLocation location = new ResourceLocation(
									MessageStrings.strings[0x4b6d & 0x166f]
											+ targetName
											+ NameTable.strings[0x14e & 0x1144]);
							try {
								// lets the compiler accept the FileNotFoundException handler below
								if (false) {
									throw (FileNotFoundException) null;
								}
								// Called only to confirm the resource exists; a missing one
								// becomes a ResourceLoadException naming the target.
								this.resourceManager.getResource(location);
							} catch (final FileNotFoundException exception) {
								throw new ResourceLoadException(
										MessageStrings.strings[~0xd81 & 0xa6e]
												+ targetName
												+ MessageStrings.strings[~0x5496 & 0x6eb]);
							}
							// Binding first makes the glTexParameteri calls below act on this
							// texture; the boolean picks one of two values for both parameters.
							textureManager.bindTexture(location);
							final Texture filtered = textureManager.getTexture(location);
							// Unlike framebuffer targets, which supply their own size, a texture
							// input takes its size from two required ints.
							final int requiredInt = JsonHelper
									.getRequiredInt(object2,
											NbtKeysW.strings[0x426e & 0xd6e]);
							final int requiredInt2 = JsonHelper
									.getRequiredInt(object2,
											NbtKeysW.strings[~0x7790 & 0x71ef]);
							if (JsonHelper.getRequiredBoolean(
									object2, MessageStrings.strings[0x26f & 0x177f])) {
								GL11.glTexParameteri(3553, 10241, 9729);
								GL11.glTexParameteri(3553, 10240, 9729);
							} else {
								GL11.glTexParameteri(3553, 10241, 9728);
								GL11.glTexParameteri(3553, 10240, 9728);
							}
							layer1.addInput(auxName, filtered.getGlTextureId(),
									requiredInt, requiredInt2);
						} else {
							layer1.addInput(auxName, target,
									target.width,
									target.height);
						}
					} catch (final Exception exception3) {
						// The element index is added to the error so the bad entry can be found in
						// the file.
						final ResourceLoadException exception4 = ResourceLoadException.wrap(exception3);
						exception4.prependContext(MessageStrings.strings[0x3a76 & ~0x7d8f]
								+ n + NameTable.strings[0x2043 & ~0x71f4]);
						throw exception4;
					}
					++n;
				}
			}
			final JsonArray array2 = JsonHelper.getArray(object, ColorPalette.strings[0xbe8 & ~0x4a6b], null);
			if (array2 != null) {
				int n = 0;
				for (final JsonElement element3 : array2) {
					try {
						// Runs after addSprite, so loadVertices finds this pass as the last one.
						this.loadVertices(element3);
						++n;
					} catch (final Exception exception5) {
						final ResourceLoadException wrapped = ResourceLoadException.wrap(exception5);
						wrapped.prependContext(
								ColorPalette.strings[~0x4e3a & 0xf99] + n
										+ NameTable.strings[0xa03 & 0x1543]);
						throw wrapped;
					}
				}
			}
		} catch (final Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	public Framebuffer getTexture(final String name) {
		return this.textures.get(name);
	}

	private void loadTexture(final JsonElement element) {
		try {
			// A bare string makes a texture of the atlas size; only the object form can set
			// another size and checks whether the name is taken.
			if (JsonHelper.isString(element)) {
				this.addTexture(element.getAsString(), this.width, this.height);
			} else {
				final JsonObject object = JsonHelper.asObject(element,
						MessageStrings.strings[0x37b & 0xa63]);
				final String textureName = JsonHelper.getRequiredString(object,
						NameTable.strings[0x37b & 0xf7]);
				final int textureWidth = JsonHelper.getInt(object,
						NbtKeysW.strings[0x396e & 0x6e], this.width);
				final int textureHeight = JsonHelper.getInt(object,
						NbtKeysW.strings[~0xb90 & 0x16f], this.height);
				if (this.textures.containsKey(textureName)) {
					throw new ResourceLoadException(textureName + MessageStrings.strings[0x266c & 0x4ae6]);
				}
				this.addTexture(textureName, textureWidth, textureHeight);
			}
		} catch (final Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	public void resize(final int width, final int height) {
		// The stored size comes from the screen framebuffer and is what later addTexture calls
		// compare against; the given width and height go only to the tracked framebuffers.
		this.width = this.screen.width;
		this.height = this.screen.height;
		this.updateProjection();
		for (final RenderPass layer1 : this.layers) {
			// Every pass needs the new matrix, because updateProjection creates a new object
			// instead of changing the old one.
			layer1.setProjection(this.projection);
		}
		for (final Framebuffer framebuffer1 : this.fullSizeTextures) {
			framebuffer1.resize(width, height);
		}
	}

	public void load(final TextureManager textureManager,
			final ResourceLocation name) {
		try {
			final JsonParser parser = new JsonParser();
			InputStream inputStream = null;
			try {
				inputStream = this.resourceManager.getResource(name)
						.getInputStream();
				final JsonObject root = parser.parse(
						IOUtils.toString(inputStream, Charsets.UTF_8))
						.getAsJsonObject();
				// Framebuffers are created before any pass is parsed, because loadSprite resolves
				// its names through findTexture.
				if (JsonHelper.hasArray(root,
						MessageStrings.strings[~0x7180 & 0x22df])) {
					final JsonArray array = root
							.getAsJsonArray(MessageStrings.strings[0xe5f & 0x37f]);
					int n = 0;
					for (final JsonElement element : array) {
						try {
							this.loadTexture(element);
							++n;
						} catch (final Exception exception2) {
							final ResourceLoadException exception3 = ResourceLoadException.wrap(exception2);
							exception3.prependContext(
									MessageStrings.strings[0x5668 & 0x22e6]
											+ n + NameTable.strings[0x1b & 0x72c3]);
							throw exception3;
						}
					}
				}
				if (JsonHelper.hasArray(root,
						MessageStrings.strings[0x2273 & 0x261])) {
					final JsonArray array2 = root.getAsJsonArray(MessageStrings.strings[~0x3c98 & 0x661]);
					int n = 0;
					for (final JsonElement element2 : array2) {
						try {
							this.loadSprite(textureManager, element2);
							++n;
						} catch (final Exception exception4) {
							final ResourceLoadException exception5 = ResourceLoadException.wrap(exception4);
							exception5.prependContext(MessageStrings.strings[0x4b76 & 0x16eb]
									+ n + NameTable.strings[0x25b & 0x7587]);
							throw exception5;
						}
					}
				}
			} catch (final Exception exception6) {
				// Every failure, including ones already tagged with an index, leaves load with the
				// resource path attached.
				final ResourceLoadException exception7 = ResourceLoadException.wrap(exception6);
				exception7.setFileName(name.getPath());
				throw exception7;
			} finally {
				// Runs on success and failure; closeQuietly also accepts the null left when
				// getResource failed.
				IOUtils.closeQuietly(inputStream);
			}
		} catch (final Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	// rethrows checked exceptions without declaring them
	private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
		throw (T) thrown;
	}
}
