/*
 * A rectangular area that owns widgets: drawTree skips hidden panels and otherwise sets hovered
 * from the mouse position, runs the update hook, then draws each child with the same mouse and
 * tick values.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public abstract class Panel {
    protected final int height;
    protected final int width;
    public boolean hovered;
    protected final int left;
    public boolean visible;
    protected final int top;
    public final List<Widget> children = Lists.newArrayList();

    public boolean contains(int n, int n2) {
        // Edges count as inside, so the hit box covers width plus one points across.
        return n >= this.left && n <= this.left + this.width && n2 >= this.top && n2 <= this.top + this.height;
    }

    public Panel(int n, int n2, int n3, int n4) {
        this.left = n;
        this.top = n2;
        this.width = n3;
        this.height = n4;
        this.visible = true;
    }

    public void drawTree(int n, int n2, float f) {
        if (this.visible) {
            this.hovered = this.contains(n, n2);
            this.update(f);
            this.children.forEach(widget -> widget.draw(n, n2, f));
        }
    }

    public void update(float f) {
    }
}
