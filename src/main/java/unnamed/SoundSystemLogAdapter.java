/*
 * Routes SoundSystem log output into SoundManager's logger and drops empty messages. Errors are
 * logged at error level with the class name, important messages as warnings, and all others as
 * info.
 */
package unnamed;

import paulscode.sound.SoundSystemLogger;

class SoundSystemLogAdapter extends SoundSystemLogger
{
    final SoundSystemInitializer owner;
    
    public void errorMessage(final String className, final String message, final int indent) {
        if (!message.isEmpty()) {
            SoundManager.LOGGER.error(o.q[0x406a & ~0x45cd] + className + q.q[~0x7fa0 & 0x1457]);
            SoundManager.LOGGER.error(message);
            // retry the initialization once if the sound system failed to start
            if (!this.owner.soundManager.attempted && !this.owner.soundManager.started) {
                this.owner.soundManager.attempted = true;
                SoundManager.LOGGER.info(o.q[0x263 & 0x65a3]);
                this.owner.soundManager.reload();
            }
        }
    }
    
    SoundSystemLogAdapter(final SoundSystemInitializer owner) {
        this.owner = owner;
    }
    
    public void importantMessage(final String message, final int indent) {
        if (!message.isEmpty()) {
            SoundManager.LOGGER.warn(message);
        }
    }
    
    public void message(final String message, final int indent) {
        if (!message.isEmpty()) {
            SoundManager.LOGGER.info(message);
        }
    }
}
