/*
 * Animates a double from start to end over a wall-clock duration along an Easing2 curve. start
 * records the target, takes current as the new start and stamps the time. update must then be
 * called repeatedly, and each call writes the eased value into current. A fresh tween has duration
 * 0, so it already counts as complete and update yields end.
 */
package unnamed;

public class Tween
{
    private double start;
    private double current;

    private long startTime;
    private double duration;
    private Easing2 easing = Easing.linear;
    private double end;

    public double getStart()
    {
        return start;
    }

    public double getCurrent()
    {
        return current;
    }
    
    public boolean update()
    {
        double progress = getProgress();
        double curveValue;
        double value;
        if(isRunning())
        {
            curveValue = getEasing().ease(progress);
            value = lerp(getStart(), getEnd(), curveValue);
        }
        else
        {
            // With a zero start time, progress stays far above 1, so later calls stay complete and
            // keep current at end.
            setStartTime(0);
            value = getEnd();
        }
        setCurrent(value);
        return isRunning();
    }

    public void setEnd(double end)
    {
        this.end = end;
    }

    public void setDuration(double duration)
    {
        this.duration = duration;
    }

    public void setStart(double start)
    {
        this.start = start;
    }

    public void start(double newEnd, double seconds, Easing2 easingFunction, boolean additive)
    {
        boolean isAdditionAllowed = false;

        // With additive set, a running tween whose start, end or current already equals newEnd is
        // left untouched, so repeating the current target does not restart it.
        if (additive)
        {
            isAdditionAllowed = isRunning();
            isAdditionAllowed = isAdditionAllowed && (
                newEnd == getStart() || newEnd == getEnd() || newEnd == getCurrent());
        }

        if (!isAdditionAllowed)
        {
            setEnd(newEnd);
            // Starting from current keeps the motion continuous when retargeting midway.
            setStart(getCurrent());
            setStartTime(System.currentTimeMillis());
            // Stored in milliseconds to match System.currentTimeMillis, so 0.5 seconds becomes
            // 500.
            setDuration(seconds * 1000);
            setEasing(easingFunction);
        }
    }

    public double lerp(double a, double b, double amt)
    {
        return a + (b - a) * amt;
    }

    public void startTo(double newEnd, double seconds)
    {
        start(newEnd, seconds, Easing.linear, false);
    }

    public void setEasing(Easing2 easing)
    {
        this.easing = easing;
    }

    public void setStartTime(long startTime)
    {
        this.startTime = startTime;
    }

    public double inverseLerp(double a, double b, double v)
    {
        return (b - a) / (v - a);
    }

    public double getEnd()
    {
        return end;
    }

    public double getDuration()
    {
        return duration;
    }

    public long getStartTime()
    {
        return startTime;
    }

    public double getProgress()
    {
        // For example, 250 ms into a 500 ms tween gives 0.5; the result is not clamped, so it can
        // exceed 1.
        return (System.currentTimeMillis() - getStartTime()) / getDuration();
    }
    
    public void setCurrent(double current)
    {
        this.current = current;
    }

    public Easing2 getEasing()
    {
        return easing;
    }

    public void startLinear(double newEnd, double seconds, boolean additive)
    {
        start(newEnd, seconds, Easing.linear, additive);
    }

    public boolean isComplete()
    {
        double progress = getProgress();
        boolean v = false;
        boolean v2 = true;;
        if (progress >= 1)
        {
            return v2;
        }
        return v;
    }

    public boolean isRunning()
    {
        boolean complete = isComplete();
        boolean v = true;;
        boolean v2 = false;;
        if (!complete)
        {
            return v;
        }
        return v2;
    }
}
