/*
 * Abstract base for scalable elements: each one gets a scale number setting starting at 1.0, and
 * subclasses render at a position and report their own width and height.
 */
package unnamed;

public abstract class Element
extends Structure {
    public final SettingBuilder scale = new SettingBuilder(this, StringTable3.strings[882]).setNumber(Float.valueOf(1.0f)).setColor(0.1f, 2.0f, 0.1f);

    public Element(String string) {
        this(string, -1);
    }

    public abstract void render(float x, float y);

    public void onMouseMoved(float f, float f2) {
    }

    public abstract int getHeight();

    public Element(String string, int n) {
        super(string, n);
    }

    public abstract int getWidth();
}
