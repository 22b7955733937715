/*
 * Runs on the thread that SoundManager.startInitialization starts. It installs a
 * SoundSystemLogAdapter as the library logger before building the SourceAwareSoundSystem, so
 * errors during construction reach the adapter's retry. It then marks the manager started and
 * attempted and applies the saved MASTER volume.
 */
package unnamed;

import paulscode.sound.SoundSystemConfig;

class SoundSystemInitializer implements Runnable
{
    final SoundManager soundManager;
    
    SoundSystemInitializer(final SoundManager soundManager) {
        this.soundManager = soundManager;
    }
    
    @Override
    public void run() {
        SoundSystemConfig.setLogger(new SoundSystemLogAdapter(this));
        this.soundManager.soundSystem = new SourceAwareSoundSystem();
        this.soundManager.started = true;
        this.soundManager.attempted = true;
        this.soundManager.soundSystem.setMasterVolume(this.soundManager.options.getFloatSetting(SoundCategory.MASTER));
        SoundManager.LOGGER.info(SoundManager.marker, t.q[0x5a9 & ~0x7e24]);
    }
}
