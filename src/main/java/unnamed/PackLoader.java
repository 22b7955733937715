/*
 * Builds a registry of weighted sound pools from JSON definitions in every resource domain and
 * forwards playback control to a SoundManager it creates. On each resource reload it reloads the
 * manager and clears the registry. It then parses each domain's definition files through Gson with
 * VariantDeserializer and turns every named definition into a pool of file entries or references
 * to other pools. The registry stays empty until the first reload.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.ParameterizedType;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PackLoader implements Tickable, Renderer2 {

	/**
	 * Shared fallback with zero volume and zero pitch, returned by pools when nothing can be
	 * picked.
	 */
	public static final SoundParams EMPTY_MODEL = new SoundParams(new ResourceLocation(FallbackStrings.strings[752]), 0.0, 0.0, false);
	final SoundRegistry registry = new SoundRegistry();
	private final ResourceContainer resourceManager;
	private static final Logger LOGGER = LogManager.getLogger();
	public final SoundManager soundHandler;
	private static final Gson GSON = new GsonBuilder().registerTypeAdapter(VariantDefinition.class, new VariantDeserializer()).create();
	private static final ParameterizedType MAP_TYPE = new SoundMapType();

	public void setVolume(SoundCategory category, float volume) {
		if (category == SoundCategory.MASTER && volume <= 0.0F) {
			this.stopMusic();
		}
		this.soundHandler.setCategoryVolume(category, volume);
	}

	public void resume() {
		this.soundHandler.resumeAll();
	}

	public void pause() {
		this.soundHandler.pauseAll();
	}

	/**
	 * Picks uniformly among pools whose category is one of those given, ignoring pool weights.
	 * Returns null when none match, including when no categories are passed.
	 */
	public WeightedRandomPool getRandomPool(SoundCategory... categories) {
		List pools = Lists.newArrayList();

		for (ResourceLocation location : this.registry.getKeys()) {
			WeightedRandomPool pool = this.registry.getObject(location);
			if (ArrayUtils.contains(categories, pool.getCategory())) {
				pools.add(pool);
			}
		}

		if (pools.isEmpty()) {
			return null;
		} else {
			return (WeightedRandomPool) pools.get(new Random().nextInt(pools.size()));
		}
	}

	public void scheduleStop(Particle sound, int delay) {
		this.soundHandler.scheduleStop(sound, delay);
	}

	public boolean isPlaying(Particle sound) {
		return this.soundHandler.isPlaying(sound);
	}

	@Override
	public void tick() {
		this.soundHandler.tick();
	}

	@Override
	public void onResourceManagerReload(ResourceContainer manager) {
		this.soundHandler.reload();
		this.registry.clearRegistry();

		// An IOException for a domain skips that domain quietly. A RuntimeException from one file,
		// including Validate failures in the deserializer, is logged, and only that file's
		// remaining definitions are lost; entries registered before the error stay.
		for (String domain : manager.getDomains()) {
			try {
				for (Resource resource : manager.getResources(new ResourceLocation(domain, FallbackStrings.strings[743]))) {
					try {
						for (Map.Entry<String, VariantDefinition> entry : this.parseSoundMap(resource.getInputStream()).entrySet()) {
							this.registerDefinition(new ResourceLocation(domain, (String) entry.getKey()), (VariantDefinition) entry.getValue());
						}
					} catch (RuntimeException ex) {
						LOGGER.warn(FallbackStrings.strings[744], ex);
					}
				}
			} catch (IOException ignored) {
			}
		}
	}

	public void stopAll() {
		this.soundHandler.shutdown();
	}

	public PackLoader(ResourceContainer manager, GameOptions settings) {
		this.resourceManager = manager;
		this.soundHandler = new SoundManager(this, settings);
	}

	public void updateListener(EntityPlayer player, float partialTicks) {
		this.soundHandler.updateListener(player, partialTicks);
	}

	public void stopMusic() {
		this.soundHandler.stopAll();
	}

	/**
	 * A new location, or a definition with the preload flag, gets a fresh pool that replaces any
	 * earlier one. Otherwise the variants are appended to the pool already registered, so later
	 * files merge into earlier ones.
	 */
	private void registerDefinition(ResourceLocation location, VariantDefinition definition) {
		boolean isNew = !this.registry.containsKey(location);
		WeightedRandomPool pool;
		if (isNew || definition.isPreload()) {
			if (!isNew) {
				LOGGER.debug(FallbackStrings.strings[745], new Object[] {location});
			}
			pool = new WeightedRandomPool(location, 1.0, 1.0, definition.getCategory());
			this.registry.register(pool);
		} else {
			pool = this.registry.getObject(location);
		}
		for (VariantEntry variant : definition.getVariants()) {
			String name = variant.getName();
			ResourceLocation variantLocation = new ResourceLocation(name);
			// Names containing this marker use the namespace parsed from the name; other names use
			// the definition's namespace.
			String domain = name.contains(StringTable2.strings[476]) ? variantLocation.getNamespace() : location.getNamespace();
			Object holder = null;
			switch (variant.getType()) {
				case FILE:
					// The file is opened only to confirm it exists and is closed at once by the
					// finally block, which also runs before either continue. A missing or
					// unreadable file drops just this variant.
					ResourceLocation soundLocation = new ResourceLocation(domain, FallbackStrings.strings[746] + variantLocation.getPath() +
							FallbackStrings.strings[747]);
					InputStream stream = null;
					try {
						stream = this.resourceManager.getResource(soundLocation).getInputStream();
					} catch (FileNotFoundException ex) {
						LOGGER.warn(FallbackStrings.strings[748], new Object[] {soundLocation, location});
						continue;
					} catch (IOException ex) {
						LOGGER.warn(FallbackStrings.strings[749] + soundLocation + FallbackStrings.strings[750] + location, ex);
						continue;
					} finally {
						IOUtils.closeQuietly(stream);
					}

					holder = new ConstantWeightedEntry(
							new SoundParams(soundLocation, variant.getVolume(), variant.getPitch(), variant.isStream()),
							variant.getWeight()
					);
					break;
				case EVENT:
					// References are looked up by name each time they are used, so the target pool
					// may be registered later in the same reload.
					holder = new PoolReferenceEntry(this, domain, variant);
					break;
				default:
					// This is a RuntimeException, so the reload loop's catch ends work on the
					// current file.
					throw new IllegalStateException(FallbackStrings.strings[751]);
			}
			pool.addEntry((Holder) holder);
		}
	}

	/**
	 * Closes the stream even when Gson throws.
	 */
	protected Map<String, VariantDefinition> parseSoundMap(InputStream stream) {
		Map<String, VariantDefinition> result;
		try {
			result = (Map<String, VariantDefinition>) GSON.fromJson(new InputStreamReader(stream), MAP_TYPE);
		} finally {
			IOUtils.closeQuietly(stream);
		}

		return result;
	}

	public WeightedRandomPool getPool(ResourceLocation location) {
		return this.registry.getObject(location);
	}

	public void stopSound(Particle sound) {
		this.soundHandler.stopSound(sound);
	}

	public void playSound(Particle sound) {
		this.soundHandler.playSound(sound);
	}
}
