package unnamed;

/**
 * One stat's count, with the value object a stat may keep beside it (null for plain counters).
 */
public class StatCounter {
    private int index;
    private JsonConvertible value;

    public int getIndex() {
        return this.index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @SuppressWarnings("unchecked")
    public <T extends JsonConvertible> T getValue() {
        return (T) this.value;
    }

    public void setValue(JsonConvertible value) {
        this.value = value;
    }
}
