/* Stand-in for the sound library's sound system (that library is not served by any registry).
 * There is no audio device here: it keeps the sources, their state, the volumes and the listener,
 * and plays nothing. */
package paulscode.sound;

import java.net.URL;

public class SoundSystem {
    protected Library soundLibrary = new Library();
    private float masterVolume = 1.0F;
    private final float[] listenerPosition = new float[3];
    private final float[] listenerOrientation = new float[6];

    public void newSource(boolean priority, String sourcename, URL url, String identifier, boolean toLoop,
            float x, float y, float z, int attModel, float distOrRoll) {
        addSource(new Source(sourcename, url, false, toLoop, x, y, z));
    }

    public void newStreamingSource(boolean priority, String sourcename, URL url, String identifier, boolean toLoop,
            float x, float y, float z, int attModel, float distOrRoll) {
        addSource(new Source(sourcename, url, true, toLoop, x, y, z));
    }

    private void addSource(Source source) {
        synchronized (SoundSystemConfig.THREAD_SYNC) {
            soundLibrary.getSources().put(source.sourcename, source);
        }
    }

    private Source source(String sourcename) {
        synchronized (SoundSystemConfig.THREAD_SYNC) {
            return soundLibrary.getSources().get(sourcename);
        }
    }

    public void play(String sourcename) {
        Source source = source(sourcename);
        if (source != null) {
            source.play();
        }
    }

    public void pause(String sourcename) {
        Source source = source(sourcename);
        if (source != null) {
            source.pause();
        }
    }

    public void stop(String sourcename) {
        Source source = source(sourcename);
        if (source != null) {
            source.stop();
        }
    }

    public boolean playing(String sourcename) {
        Source source = source(sourcename);
        return source != null && source.playing();
    }

    public void removeSource(String sourcename) {
        synchronized (SoundSystemConfig.THREAD_SYNC) {
            soundLibrary.getSources().remove(sourcename);
        }
    }

    public void setVolume(String sourcename, float volume) {
        Source source = source(sourcename);
        if (source != null) {
            source.volume = volume;
        }
    }

    public void setPitch(String sourcename, float pitch) {
        Source source = source(sourcename);
        if (source != null) {
            source.pitch = pitch;
        }
    }

    public void setPosition(String sourcename, float x, float y, float z) {
        Source source = source(sourcename);
        if (source != null) {
            source.posX = x;
            source.posY = y;
            source.posZ = z;
        }
    }

    public void setMasterVolume(float volume) {
        masterVolume = volume;
    }

    public float getMasterVolume() {
        return masterVolume;
    }

    public void setListenerPosition(float x, float y, float z) {
        listenerPosition[0] = x;
        listenerPosition[1] = y;
        listenerPosition[2] = z;
    }

    public void setListenerOrientation(float lookX, float lookY, float lookZ, float upX, float upY, float upZ) {
        float[] values = {lookX, lookY, lookZ, upX, upY, upZ};
        System.arraycopy(values, 0, listenerOrientation, 0, 6);
    }

    public void cleanup() {
        synchronized (SoundSystemConfig.THREAD_SYNC) {
            soundLibrary.getSources().clear();
        }
    }
}
