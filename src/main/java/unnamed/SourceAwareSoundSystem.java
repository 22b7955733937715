/*
 * SoundSystem subclass that adds a playing check by name, reading the library's source table under
 * SoundSystemConfig.THREAD_SYNC. It returns false when no library is loaded or no source has that
 * name.
 */
package unnamed;

import paulscode.sound.SoundSystem;
import paulscode.sound.SoundSystemConfig;
import paulscode.sound.Source;

class SourceAwareSoundSystem extends SoundSystem
{
    public boolean playing(final String sourcename) {
        synchronized (SoundSystemConfig.THREAD_SYNC) {
            if (this.soundLibrary == null) {
                return false;
            }
            final Source source = this.soundLibrary.getSources().get(sourcename);
            // paused and preloading sources also count as playing
            return source != null && (source.playing() || source.paused() || source.preLoad);
        }
    }
}
