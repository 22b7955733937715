/*
 * Named list of tracks; apply runs each track on the same bone and time, in list order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class Timeline
{
    public List<Track> tracks = new ArrayList<>();
    public String name;

    public void apply(Bone bone, float time)
    {
        for (Track curve : tracks)
            curve.apply(bone, time);
    }

    public Timeline(String name)
    {
        this.name = name;
    }

    /**
     * Uses each non-empty track's last keyframe as its end, truncates the maximum to int, and
     * gives 0 with no keyframes.
     */
    public int getDuration()
    {
        int duration = 0, count;
        for (Track curve : tracks)
        {
            count = curve.keyframes.size();
            if (count > 0)
                duration = (int) Math.max(duration, curve.keyframes.get(count - 1).time);
        }
        return duration;
    }
}
