/*
 * Holds a Materials owner with two float values, each in its own MutableFloat, so the values can
 * change through the setters while the field references stay final.
 */
package unnamed;

import org.apache.commons.lang3.mutable.MutableFloat;

public class FloatPair {
    private final MutableFloat firstValue;
    private final Materials owner;
    private final MutableFloat secondValue;

    public Materials getOwner() {
        return owner;
    }

    public void setFirstValue(float value) {
        firstValue.setValue(value);
    }

    public float getFirstValue() {
        return firstValue.getValue();
    }

    public FloatPair(Materials owner, float first, float second) {
        super();
        this.owner = owner;
        // Separate MutableFloat objects mean setting one value never alters the other.
        this.firstValue = new MutableFloat(first);
        this.secondValue = new MutableFloat(second);
    }

    public void setSecondValue(float value) {
        secondValue.setValue(value);
    }

    public float getSecondValue() {
        return secondValue.getValue();
    }
}
