/* Stand-in for the sound library's sound source (that library is not served by any registry).
 * It keeps the state that callers read and set; no audio device renders it. */
package paulscode.sound;

import java.net.URL;

public class Source {
    public final String sourcename;
    public final URL url;
    public final boolean streaming;
    public boolean toLoop;
    public boolean preLoad;
    public float posX;
    public float posY;
    public float posZ;
    public float volume = 1.0F;
    public float pitch = 1.0F;
    private boolean playing;
    private boolean paused;

    public Source(String sourcename, URL url, boolean streaming, boolean toLoop, float x, float y, float z) {
        this.sourcename = sourcename;
        this.url = url;
        this.streaming = streaming;
        this.toLoop = toLoop;
        this.posX = x;
        this.posY = y;
        this.posZ = z;
    }

    /** With no device to render it, a single playback ends at once; a looping one goes on until stopped. */
    public void play() {
        playing = toLoop;
        paused = false;
    }

    public void pause() {
        if (playing) {
            playing = false;
            paused = true;
        }
    }

    public void stop() {
        playing = false;
        paused = false;
    }

    public boolean playing() {
        return playing;
    }

    public boolean paused() {
        return paused;
    }
}
