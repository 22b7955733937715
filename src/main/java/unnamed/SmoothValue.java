/*
 * Clock-driven value that rises from 0 toward 1 on each step call, faster at higher effect levels,
 * and holds at 1 once progress is full. reset rewinds progress but keeps the clock and the last
 * value until the next step.
 */
package unnamed;

public class SmoothValue {
    private float progress = 0f;
    private float value;

    public float getValue()
    {
        return value;
    }

    private long lastTime;

    public SmoothValue()
    {
        value = 0f;
        lastTime = -1L;
    }

    public void reset()
    {
        progress = 0f;
    }

    private float rateFor(int effectLevel)
    {
        return MathHelper.mapRange(effectLevel, 1f, 10f, 0.001f, 0.01f);
    }

    public void step(int effectLevel)
    {
        // The first call only starts the clock, so value stays 0 until a later call can measure
        // elapsed time.
        if (lastTime == -1L)
        {
            lastTime = System.currentTimeMillis();
            return;
        }

        long newTime = System.currentTimeMillis();
        long elapsed = newTime - lastTime;
        lastTime = newTime;

        if (progress < 1f) 
        {
            progress += rateFor(effectLevel) * elapsed;
        }
        progress = (float) MathHelper.clamp(progress, 0.0, 1.0);
        // Example: progress 0.5 gives p2 = -0.5 and value 1 - 0.0625 = 0.9375.
        float p2 = progress - 1;
        // quartic ease-out of the linear progress
        value = (float) MathHelper.clamp((float) (1.0 - p2 * Math.pow(p2, 3.0)), 0.0, 1.0);
    }
}
