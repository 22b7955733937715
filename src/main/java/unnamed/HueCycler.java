package unnamed;

import java.awt.Color;

// cycles a color's hue over time.
public class HueCycler {
    
    private int color, speed;
    private boolean enabled;

    // custom color setter
    public void setColor(int color) {
        this.color = color;
    }

    // gets the stored color.
    public int getColor() {
        return color;
    }
    
    public void setSpeed(int v) {
    	this.speed = v;
    }

    // retrieve hue cycler enabled status
    public boolean isEnabled() {
        return enabled;
    }

    public HueCycler(int color, boolean enabled, int speed) {
        this.color = color;
        this.enabled = enabled;
        this.speed = speed;
    }
    
    // length of one hue cycle in milliseconds
    public float getPeriod() {
    	// speed 0 gives a 10000 ms cycle and speed 90 gives 1000 ms; the period never drops
    	// below 1 ms, so speed 100 gives 1.
    	return Math.max(1, (100-this.speed)*100);
    }
    public float getPhase() {
        // Fraction of the current cycle elapsed, in 0..1.
        return (System.currentTimeMillis()%(long)getPeriod())/getPeriod();
    }
    public int getCurrentColor() {
        return colorAt(getPhase());
    }
    
    // fully saturated color at the given phase, keeping this color's alpha
    public int colorAt(float phase) {
    	// HSBtoRGB returns an opaque color, so the stored alpha is put back on.
    	return ColorUtil.withAlpha(Color.HSBtoRGB(phase, 1.0f, 1.0f), this.color>>24&0xff);
    }

    // enable/disable setter
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    // gets the speed value
    public int getSpeed() {
        return speed;
    }
}
