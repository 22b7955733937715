/*
 * One animation key: a time, a value, an easing mode and optional control points. parse builds it
 * from a split text line, easingFromName picks the KeyframeEasing, and interpolate passes this
 * keyframe, a fraction and the next keyframe to that easing. cubicBezier and searchBezier evaluate
 * a one-dimensional cubic from 0 to 1 and invert it numerically.
 */
package unnamed;

public class Keyframe
{
    public float time;
    public float value;
    public KeyframeEasing easing;
    public float controlX1;
    public float controlY1;
    public float controlX2;

    public float controlY2;

    {
        easing = KeyframeEasing.DEFAULT;
    }

    public static float lerp(float start, float end, float t)
    {
        return start + (end - start) * t;
    }

    /**
     * Index 0 is never read. Length 8, 4 or 3 selects the control-point, named-easing or
     * time-and-value form, any other length gives null, and a non-numeric field throws
     * NumberFormatException.
     */
    public static Keyframe parse(String[] keyframes)
    {
        Keyframe keyframe;
        int len = keyframes.length;

        if (len == 8)
            keyframe = new Keyframe(Float.parseFloat(keyframes[1]), Float.parseFloat(keyframes[2]), keyframes[3], Float.parseFloat(keyframes[4]), Float.parseFloat(keyframes[5]), Float.parseFloat(keyframes[6]), Float.parseFloat(keyframes[7]));
        else if (len == 4)
            keyframe = new Keyframe(Float.parseFloat(keyframes[1]), Float.parseFloat(keyframes[2]), keyframes[3]);
        else if (len == 3)
            keyframe = new Keyframe(Float.parseFloat(keyframes[1]), Float.parseFloat(keyframes[2]));
        else
            keyframe = null;

        return keyframe;
    }

    /**
     * A null name throws NullPointerException, and a name matching neither table entry falls back
     * to DEFAULT.
     */
    public static KeyframeEasing easingFromName(String value)
    {
        if (value.equals(DefaultStrings.strings[925]))
            return KeyframeEasing.ALT_ONE;
        if (value.equals(DefaultStrings.strings[927]))
            return KeyframeEasing.ALT_TWO;
        return KeyframeEasing.DEFAULT;
    }

    public Keyframe(float time, float value)
    {
        this.time = time;
        this.value = value;
    }

    public float interpolate(float time, Keyframe b)
    {
        return easing.apply(this, time, b);
    }

    public static float solveBezier(float x1, float x2, float time)
    {
        return searchBezier(x1, x2, time, 0.0005f);
    }

    public Keyframe(float time, float value, String easing)
    {
        this(time, value);
        this.easing = easingFromName(easing);
    }

    /**
     * Evaluates the curve by repeated lerps (three, then two, then one), so t = 0 gives a and t =
     * 1 gives d.
     */
    public static float cubicBezier(float a, float b, float c, float d, float t)
    {
        float v1 = lerp(a, b, t);
        float v2 = lerp(b, c, t);
        float v3 = lerp(c, d, t);
        return lerp(lerp(v1, v2, t), lerp(v2, v3, t), t);
    }

    public static float searchBezier(float p2x, float p2y, float x, float eps)
    {
        // With inner points 1/3 and 2/3 the curve is the identity, so value already equals x and
        // the loop never runs.
        float t = x;
        float value = cubicBezier(0, p2x, p2y, 1, t);
        float step = Math.copySign(0.1f, x - value);
        
        // step t toward x, reversing and shrinking the step whenever it overshoots
        while (Math.abs(x - value) > eps)
        {
            float lastStep = step;
            t += step;
            value = cubicBezier(0, p2x, p2y, 1, t);
            // copySign gives back the step only while x - value keeps the step's sign, so
            // inequality means the last step crossed x, and 0.1 becomes -0.025.
            if (Math.copySign(step, x - value) != lastStep)
                step *= -0.25f;
        }

        return t;
    }

    public Keyframe(float time, float value, String easing, float x1, float y1, float x2, float y2)
    {
        this(time, value, easing);
        controlX1 = x1;
        controlY1 = y1;
        controlX2 = x2;
        controlY2 = y2;
    }
}
