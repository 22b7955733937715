/*
 * Keyframes for one bone channel. property is matched against three string-table entries whose
 * branches write position, rotation or scale fields, and component picks the field within that
 * group. sample interpolates between the keyframes around a time. apply writes the sample
 * directly, while blend mixes it with the bone's current value. The lookups assume keyframes are
 * in ascending time order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class Track
{
    public int component;
    public String property;
    public List<Keyframe> keyframes = new ArrayList<>();

    /**
     * With several keyframes, finds the first one later than time, ignoring index 0, and returns
     * it if checkBounds is set or its predecessor if not; if none is later, the last keyframe is
     * returned.
     */
    public Keyframe findKeyframe(float time, boolean checkBounds)
    {
        int size = keyframes.size();
        
        if (size == 0) 
            return null;
        if (size == 1)
            return keyframes.get(0);

        Keyframe keyframe = null;
        for (int i = 0; i < size; i++)
        {
            keyframe = keyframes.get(i);
            // first keyframe after the given time: either it or the one before it
            if (keyframe.time > time && i != 0)
                return checkBounds ? keyframe : keyframes.get(i - 1);
        }

        return keyframe;
    }

    public void apply(Bone bone, float time)
    {
        if (property.equals(NameTable.strings[198]))
        {
            // A component outside 0..2, or a property matching none of the entries, leaves the
            // bone unchanged.
            if (component == 0)
                bone.posX = sample(time);
            else if (component == 1)
                bone.posY = sample(time);
            else if (component == 2)
                bone.posZ = sample(time);
        }
        else if (property.equals(NbtKeysW.strings[548]))
        {
            // Here component 0 writes rotationY and 1 writes rotationX, the reverse of the
            // position and scale order.
            if (component == 0)
                bone.rotationY = sample(time);
            else if (component == 1)
                bone.rotationX = sample(time);
            else if (component == 2)
                bone.rotationZ = sample(time);
        }
        else if (property.equals(MessageStrings.strings[218]))
        {
            if (component == 0)
                bone.scaleX = sample(time);
            else if (component == 1)
                bone.scaleY = sample(time);
            else if (component == 2)
                bone.scaleZ = sample(time);
        }
    }

    public float sample(float time)
    {
        int size = keyframes.size();

        if (size <= 0)
            return 0f;
        if (size == 1)
            return keyframes.get(0).value;
        Keyframe keyframe = keyframes.get(0);
        // Times before the first keyframe keep its value, and times past the last fall through the
        // loop to the last value.
        if (keyframe.time > time)
            return keyframe.value;

        for (int i = 0; i < size; i++)
        {
            keyframe = keyframes.get(i);
            if (keyframe.time > time && i != 0)
            {
                Keyframe previous = keyframes.get(i - 1);
                // Fraction of the segment already passed: keys at 0 and 10 with time 4 give 0.4,
                // which the earlier keyframe's easing turns into the output.
                float coeff = (time - previous.time) / (keyframe.time - previous.time);
                return previous.interpolate(coeff, keyframe);
            }
        }

        return keyframe.value;
    }

    public Track(String property, int component)
    {
        this.property = property;
        this.component = component;
    }

    public void blend(Bone bone, float time, float weight)
    {
        // weight is the share kept from the bone's current value: 0 gives the sample, 1 leaves the
        // bone unchanged, and sample 4 with current 8 and weight 0.25 gives 4 + 4 * 0.25 = 5.
        float value1 = sample(time);
        if (property.equals(NameTable.strings[198]))
        {
            if (component == 0)
                bone.posX = (value1 + (bone.posX - value1) * weight);
            else if (component == 1)
                bone.posY = (value1 + (bone.posY - value1) * weight);
            else if (component == 2)
                bone.posZ = (value1 + (bone.posZ - value1) * weight);
        }
        else if (property.equals(NbtKeysW.strings[548]))
        {
            if (component == 0)
                bone.rotationY = (value1 + (bone.rotationY - value1) * weight);
            else if (component == 1)
                bone.rotationX = (value1 + (bone.rotationX - value1) * weight);
            else if (component == 2)
                bone.rotationZ = (value1 + (bone.rotationZ - value1) * weight);
        }
        else if (property.equals(MessageStrings.strings[218]))
        {
            if (component == 0)
                bone.scaleX = (value1 + (bone.scaleX - value1) * weight);
            else if (component == 1)
                bone.scaleY = (value1 + (bone.scaleY - value1) * weight);
            else if (component == 2)
                bone.scaleZ = (value1 + (bone.scaleZ - value1) * weight);
        }
    }
}
