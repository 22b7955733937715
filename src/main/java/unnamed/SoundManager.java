/*
 * Plays, updates and retires sounds through a SourceAwareSoundSystem that SoundSystemInitializer
 * creates on its own thread; until that thread sets started, most methods do nothing. playSound
 * picks SoundParams from the PackLoader pool for a sound's getTexture key, opens a source under a
 * random UUID name, and records it in playingSounds, soundParams, categorizedSources, startTicks
 * and, for ParticleFrame sounds, tickableSounds. tick, called once per game tick, refreshes
 * tickable sources, retires finished ones from those maps, and replays sounds queued in
 * pendingStopTicks. stopAll and shutdown clear the bookkeeping.
 */
package unnamed;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;

import io.netty.util.internal.ThreadLocalRandom;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.Marker;
import org.apache.logging.log4j.MarkerManager;

import paulscode.sound.SoundSystemConfig;
import paulscode.sound.SoundSystemException;
import paulscode.sound.codecs.CodecJOrbis;
import paulscode.sound.libraries.LibraryLWJGLOpenAL;

public class SoundManager
{
    /**
     * Source names per non-MASTER category, used by setCategoryVolume to rescale live sources;
     * MASTER sources are never added.
     */
    private final Multimap<SoundCategory, String> categorizedSources;
    final GameOptions options;
    static final Marker marker = MarkerManager.getMarker(q.q[~0x3f08 & 0x2f5]);
    /**
     * Counts tick calls; it is the base for the tick values stored in startTicks and
     * pendingStopTicks.
     */
    private int tickCount = 0;
    /**
     * Assigned by SoundSystemInitializer.run on the initializer thread, before started becomes
     * true.
     */
    SourceAwareSoundSystem soundSystem;
    /**
     * Maps a sound to the tick at which tick passes it to playSound again. It is filled by
     * scheduleStop and by tick for finished sounds with a positive getAge.
     */
    private final Map<Particle, Integer> pendingStopTicks;
    private final PackLoader soundHandler;
    public boolean started;
    private final List<ParticleFrame> tickableSounds;
    /**
     * Bimap from source name to sound, so each sound is bound to at most one source name at a
     * time.
     */
    private final Map<String, Particle> playingSounds = HashBiMap.<String, Particle>create();
    /**
     * Names paused by pauseAll; resumeAll plays them and empties the list.
     */
    private final List<String> pausedSounds = new ArrayList<>();
    private final Map<Particle, SoundParams> soundParams;
    /**
     * Set by a successful initialization and by SoundSystemLogAdapter before its retry, so a retry
     * happens at most once.
     */
    boolean attempted;
    /**
     * Live inverse view of playingSounds, so every put or remove on either side shows in the
     * other.
     */
    private final Map<Particle, String> soundNames = ((BiMap<String, Particle>) this.playingSounds).inverse();
    static final Logger LOGGER = LogManager.getLogger();
    /**
     * Source name to tickCount + 20 at start; tick retires a source only once it has stopped
     * playing and this tick has been reached.
     */
    private final Map<String, Integer> startTicks;
    
    public void updateListener(final EntityPlayer player, final float partialTicks) {
        if (this.started && player != null) {
            // Rotation and eye position are interpolated by partialTicks; e.g. prev yaw 10, yaw
            // 20, partialTicks 0.5 gives 15.
            final float f = player.prevRotationPitch + (player.rotationPitch - player.prevRotationPitch) * partialTicks;
            final float f2 = player.prevRotationYaw + (player.rotationYaw - player.prevRotationYaw) * partialTicks;
            final double d0 = player.prevPosX + (player.posX - player.prevPosX) * partialTicks;
            final double d2 = player.prevPosY + (player.posY - player.prevPosY) * partialTicks + player.getEyeHeight();
            final double d3 = player.prevPosZ + (player.posZ - player.prevPosZ) * partialTicks;
            // Builds look (f9, f6, f10) and up (f11, f8, f12) vectors in radians. Example: yaw 0,
            // pitch 0 gives look (0, 0, 1) and up (0, 1, 0).
            final float f3 = MathHelper.cos((f2 + 90.0f) * 0.017453292f);
            final float f4 = MathHelper.sin((f2 + 90.0f) * 0.017453292f);
            final float f5 = MathHelper.cos(-f * 0.017453292f);
            final float f6 = MathHelper.sin(-f * 0.017453292f);
            final float f7 = MathHelper.cos((-f + 90.0f) * 0.017453292f);
            final float f8 = MathHelper.sin((-f + 90.0f) * 0.017453292f);
            final float f9 = f3 * f5;
            final float f10 = f4 * f5;
            final float f11 = f3 * f7;
            final float f12 = f4 * f7;
            this.soundSystem.setListenerPosition((float)d0, (float)d2, (float)d3);
            this.soundSystem.setListenerOrientation(f9, f6, f10, f11, f8, f12);
        }
    }
    
    public void pauseAll() {
        // Pauses only sources isPlaying reports and records them, so resumeAll restarts just
        // those.
        for (final String s : this.playingSounds.keySet()) {
            SoundManager.LOGGER.debug(SoundManager.marker, q.q[~0x5f0d & 0x10f0], (Object)s);
            if (this.isPlaying(this.playingSounds.get(s))) {
                this.soundSystem.pause(s);
                this.pausedSounds.add(s);
            }
        }
    }
    
    public boolean isPlaying(final Particle sound) {
        if (!this.started) {
            return false;
        }
        // Reads the inverse view, so a sound with no source returns false.
        final String s = this.soundNames.get(sound);
        // a source also counts as playing until its start tick has been reached
        return s != null && (this.soundSystem.playing(s) || (this.startTicks.containsKey(s) && this.startTicks.get(s) <= this.tickCount));
    }
    
    public void reload() {
        // Initialization is asynchronous, so started is still false when reload returns.
        this.shutdown();
        this.startInitialization();
    }
    
    private float getPitch(final Particle sound, final SoundParams params) {
        // Multiplies the sound's scale by the params pitch and clamps to [0.5, 2.0]; e.g. 1.5 *
        // 1.6 = 2.4 becomes 2.0.
        return (float)MathHelper.clamp(sound.getScale() * params.getPitch(), 0.5, 2.0);
    }
    
    public synchronized void startInitialization() {
        // Does nothing once started. Only failures to create or start the thread are caught here;
        // they mute the MASTER option and save it.
        if (!this.started) {
            try {
                new Thread(new SoundSystemInitializer(this), q.q[0x34e9 & 0x3ee]).start();
            }
            catch (RuntimeException runtimeexception) {
                SoundManager.LOGGER.error(SoundManager.marker, q.q[0x4cf9 & ~0x6e14], runtimeexception);
                this.options.setFloatSetting(SoundCategory.MASTER, 0.0f);
                this.options.saveOptions();
            }
        }
    }
    
    private float getVolume(final Particle sound, final SoundParams params, final SoundCategory category) {
        // Clamps alpha * gain to [0, 1], then scales by the category option. Example: alpha 0.8
        // and gain 1.5 give 1.2, clamped to 1.0, times 0.5 gives 0.5.
        return (float)MathHelper.clamp(sound.getAlpha() * params.getGain(), 0.0, 1.0) * this.getCategoryVolume(category);
    }
    
    public SoundManager(final PackLoader manager, final GameOptions options) {
        this.soundParams = Maps.newHashMap();
        this.categorizedSources = HashMultimap.create();
        this.tickableSounds = Lists.newArrayList();
        this.pendingStopTicks = Maps.newHashMap();
        this.startTicks = Maps.newHashMap();
        this.soundHandler = manager;
        this.options = options;
        try {
            // Registers the OpenAL library and JOrbis codec in the global SoundSystemConfig before
            // any SoundSystem is built; a failure is only logged.
            SoundSystemConfig.addLibrary(LibraryLWJGLOpenAL.class);
            SoundSystemConfig.setCodec(q.q[0x1be6 & 0x40f7], CodecJOrbis.class);
        }
        catch (SoundSystemException soundsystemexception) {
            SoundManager.LOGGER.error(SoundManager.marker, q.q[0x48f7 & 0x26e7], soundsystemexception);
        }
    }
    
    public void scheduleStop(final Particle sound, final int delay) {
        // Queues the sound for playSound at tickCount + delay; a second call for the same sound
        // replaces the earlier tick.
        this.pendingStopTicks.put(sound, this.tickCount + delay);
    }
    
    public void resumeAll() {
        for (final String s : this.pausedSounds) {
            SoundManager.LOGGER.debug(SoundManager.marker, q.q[0x4f1 & 0x11fb], (Object)s);
            this.soundSystem.play(s);
        }
        this.pausedSounds.clear();
    }
    
    public void shutdown() {
        if (this.started) {
            // stopAll runs first because it checks started, and cleanup must come after the
            // sources are stopped.
            this.stopAll();
            this.soundSystem.cleanup();
            this.started = false;
        }
    }
    
    public void setCategoryVolume(final SoundCategory category, final float volume) {
        if (this.started) {
            // The volume argument is used only for MASTER. Other categories recompute each source
            // from the options via getVolume, so the option must already hold the new value.
            if (category == SoundCategory.MASTER) {
                this.soundSystem.setMasterVolume(volume);
            }
            else {
                for (final String s : this.categorizedSources.get(category)) {
                    final Particle sound = this.playingSounds.get(s);
                    final float f = this.getVolume(sound, this.soundParams.get(sound), category);
                    // A source whose volume drops to zero or below is stopped instead of set
                    // silent; tick later removes it.
                    if (f <= 0.0f) {
                        this.stopSound(sound);
                    }
                    else {
                        this.soundSystem.setVolume(s, f);
                    }
                }
            }
        }
    }
    
    public void tick() {
        // Order matters: tickable sounds update first, then finished sources are retired, then
        // queued sounds are replayed.
        ++this.tickCount;
        for (final ParticleFrame isound : this.tickableSounds) {
            isound.tick();
            // A frozen sound is only stopped here; the retire loop below drops its records once
            // the source stops playing and its start tick has passed.
            if (isound.isFrozen()) {
                this.stopSound(isound);
            }
            else {
                final String s = this.soundNames.get(isound);
                this.soundSystem.setVolume(s, this.getVolume(isound, this.soundParams.get(isound), this.soundHandler.getPool(isound.getTexture()).getCategory()));
                this.soundSystem.setPitch(s, this.getPitch(isound, this.soundParams.get(isound)));
                this.soundSystem.setPosition(s, isound.getPosX(), isound.getPosY(), isound.getPosZ());
            }
        }
        final Iterator<Map.Entry<String, Particle>> iterator = this.playingSounds.entrySet().iterator();
        while (iterator.hasNext()) {
            final Map.Entry<String, Particle> entry = iterator.next();
            final String s2 = entry.getKey();
            final Particle isound2 = entry.getValue();
            // Retires a source only when it is no longer playing and its 20-tick start window has
            // passed.
            if (!this.soundSystem.playing(s2) && this.startTicks.get(s2) <= this.tickCount) {
                final int i = isound2.getAge();
                // Live sounds with a positive age are requeued. Example: age 40 at tick 100
                // replays at tick 140.
                if (isound2.isAlive() && i > 0) {
                    this.pendingStopTicks.put(isound2, this.tickCount + i);
                }
                iterator.remove();
                SoundManager.LOGGER.debug(SoundManager.marker, q.q[0xea & ~0x4f01], (Object)s2);
                this.soundSystem.removeSource(s2);
                this.startTicks.remove(s2);
                this.soundParams.remove(isound2);
                // Failure to resolve the category, such as a null pool for the texture, is ignored
                // so the other cleanup still happens.
                try {
                    this.categorizedSources.remove(this.soundHandler.getPool(isound2.getTexture()).getCategory(), (Object)s2);
                }
                catch (RuntimeException ex) {}
                if (isound2 instanceof ParticleFrame) {
                    this.tickableSounds.remove(isound2);
                }
            }
        }
        final Iterator<Map.Entry<Particle, Integer>> iterator2 = this.pendingStopTicks.entrySet().iterator();
        while (iterator2.hasNext()) {
            final Map.Entry<Particle, Integer> entry2 = iterator2.next();
            // Entries due at or before the current tick fire. A ParticleFrame is ticked once first
            // so playSound reads updated values.
            if (this.tickCount >= entry2.getValue()) {
                final Particle isound3 = entry2.getKey();
                if (isound3 instanceof ParticleFrame) {
                    ((ParticleFrame)isound3).tick();
                }
                this.playSound(isound3);
                iterator2.remove();
            }
        }
    }
    
    private static URL getUrl(final ResourceLocation location) {
        // The string is formatted from two q.q entries plus the location's namespace and path.
        // Attaching ResourceStreamHandler makes opening the URL read through the resource manager.
        final String s = String.format(q.q[~0x770c & 0x42f2], q.q[0x41f3 & 0xfb], location.getNamespace(), location.getPath());
        final ResourceStreamHandler urlstreamhandler = new ResourceStreamHandler(location);
        try {
            final URL url = new URL(null, s, urlstreamhandler);
            return url;
        }
        catch (MalformedURLException e) {
            // A malformed URL is turned into an Error, so callers get no checked exception.
            throw new Error(q.q[0xf4 & 0x62fd]);
        }
    }
    
    public void stopAll() {
        if (this.started) {
            // Stops each source but doesn't remove it from the sound system, then clears all
            // bookkeeping; pausedSounds is left unchanged.
            for (final String s : this.playingSounds.keySet()) {
                this.soundSystem.stop(s);
            }
            this.playingSounds.clear();
            this.pendingStopTicks.clear();
            this.tickableSounds.clear();
            this.categorizedSources.clear();
            this.soundParams.clear();
            this.startTicks.clear();
        }
    }
    
    private float getCategoryVolume(final SoundCategory category) {
        // Null and MASTER give 1.0 because the master level is already applied by the sound
        // system's master volume.
        return (category != null && category != SoundCategory.MASTER) ? this.options.getFloatSetting(category) : 1.0f;
    }
    
    public void playSound(final Particle sound) {
        if (this.started) {
            // With master volume at zero nothing is created; the attempt is only logged at debug
            // level.
            if (this.soundSystem.getMasterVolume() <= 0.0f) {
                SoundManager.LOGGER.debug(SoundManager.marker, q.q[~0x6714 & 0x4eb], (Object)sound.getTexture());
            }
            else {
                final WeightedRandomPool weightedrandompool = this.soundHandler.getPool(sound.getTexture());
                if (weightedrandompool == null) {
                    SoundManager.LOGGER.warn(SoundManager.marker, q.q[0x10ec & 0x42fe], (Object)sound.getTexture());
                }
                else {
                    final SoundParams soundparams = weightedrandompool.getRandomSound();
                    // EMPTY_MODEL is the pool's sentinel for having no sound to pick; the attempt
                    // is logged and skipped.
                    if (soundparams == PackLoader.EMPTY_MODEL) {
                        SoundManager.LOGGER.warn(SoundManager.marker, q.q[0xed & 0x48ef], (Object)weightedrandompool.getLocation());
                    }
                    else {
                        final float f = sound.getAlpha();
                        // Distance starts at 16 and scales with alpha above 1; e.g. alpha 2 gives
                        // 32. It is passed as the final distance argument to the new source.
                        float f2 = 16.0f;
                        if (f > 1.0f) {
                            f2 *= f;
                        }
                        final SoundCategory soundcategory = weightedrandompool.getCategory();
                        final float f3 = this.getVolume(sound, soundparams, soundcategory);
                        final double d0 = this.getPitch(sound, soundparams);
                        final ResourceLocation resourcelocation = soundparams.getLocation();
                        if (f3 == 0.0f) {
                            SoundManager.LOGGER.debug(SoundManager.marker, q.q[0xafe & 0x44ee], (Object)resourcelocation);
                        }
                        else {
                            // Passed as the loop flag, so a live sound with age 0 loops
                            // continuously. Live sounds with positive age are instead replayed
                            // through pendingStopTicks.
                            final boolean flag = sound.isAlive() && sound.getAge() == 0;
                            // Each play gets a fresh random UUID name, so replaying a sound never
                            // reuses an old source name.
                            final String s = MathHelper.getRandomUUID(ThreadLocalRandom.current()).toString();
                            if (soundparams.isStreaming()) {
                                this.soundSystem.newStreamingSource(false, s, getUrl(resourcelocation), resourcelocation.toString(), flag, sound.getPosX(), sound.getPosY(), sound.getPosZ(), sound.getMoveType().getAttenuationType(), f2);
                            }
                            else {
                                this.soundSystem.newSource(false, s, getUrl(resourcelocation), resourcelocation.toString(), flag, sound.getPosX(), sound.getPosY(), sound.getPosZ(), sound.getMoveType().getAttenuationType(), f2);
                            }
                            SoundManager.LOGGER.debug(SoundManager.marker, q.q[0x58ef & 0xef], (Object)soundparams.getLocation(), (Object)weightedrandompool.getLocation(), (Object)s);
                            this.soundSystem.setPitch(s, (float)d0);
                            this.soundSystem.setVolume(s, f3);
                            this.soundSystem.play(s);
                            // Gives the new source 20 ticks before tick may retire it for not
                            // playing.
                            this.startTicks.put(s, this.tickCount + 20);
                            final String s3 = this.soundNames.get(sound);
                            // If the sound already had a source, the old one is removed and
                            // unlinked before forcePut rebinds the sound to the new name.
                            if (s3 != null) {
                                this.soundSystem.removeSource(s3);
                                this.startTicks.remove(s3);
                                this.categorizedSources.remove(soundcategory, (Object)s3);
                                this.tickableSounds.remove(sound);
                            }
                            ((BiMap<String, Particle>) this.playingSounds).forcePut(s, sound);
                            this.soundParams.put(sound, soundparams);
                            // MASTER sources stay out of categorizedSources, matching
                            // setCategoryVolume, which never iterates MASTER.
                            if (soundcategory != SoundCategory.MASTER) {
                                this.categorizedSources.put(soundcategory, s);
                            }
                            if (sound instanceof ParticleFrame) {
                                this.tickableSounds.add((ParticleFrame)sound);
                            }
                        }
                    }
                }
            }
        }
    }
    
    public void stopSound(final Particle sound) {
        if (this.started) {
            // Only stops the source; its records are removed later by tick's retire loop.
            final String s = this.soundNames.get(sound);
            if (s != null) {
                this.soundSystem.stop(s);
            }
        }
    }
}
