/*
 * A screen that holds loose widgets and panels, passes mouse, key and wheel input to them and to
 * an optional ScrollArea, and draws scrollable widgets shifted by the current scroll offset. The
 * first drawScreen starts a single background thread that calls update on every widget each 16 ms,
 * so updates run beside drawing rather than on the render thread. onClosed stops that thread and
 * clears the field, so the next draw starts a new one. setScroller must be called before scrollTo,
 * scrollBy or getScrollOffset, which use the scroller without a null check.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.lwjgl.opengl.GL11;

public abstract class ScrollScreen
extends BaseScreen {
    protected boolean enabled;
    private ScrollArea scroller;
    private ScheduledExecutorService scheduler;
    private int scissorOffset;
    private int scrollOffset;
    private boolean scissorEnabled;
    // Copy-on-write, as the update thread walks these lists while screens rebuild them.
    public final List<Widget> components2 = Lists.newCopyOnWriteArrayList();
    public final List<Panel> panels = Lists.newCopyOnWriteArrayList();

    @Override
    public void handleMouseInput() {
        super.handleMouseInput();
        // Wheel events reach the scroller only when one is set and the screen is enabled.
        if (this.scroller != null && this.enabled) {
            this.scroller.handleMouseWheel();
        }
    }

    @Override
    protected void onMouseReleased(int n, int n2, int n3) {
        super.onMouseReleased(n, n2, n3);
        this.components2.forEach(widget -> widget.mouseReleased(n, n2, n3));
        this.panels.forEach(panel -> panel.children.forEach(widget -> widget.mouseReleased(n, n2, n3)));
    }

    protected void setScroller(ScrollArea scrollArea) {
        this.scroller = scrollArea;
        this.scroller.setScrollButtons(7, 8);
    }

    protected void beginScissor(ResolutionScaler resolutionScaler, int n, int n2, int n3, int n4) {
        // The y is divided by the scale factor and kept for the toggle hover check in drawScreen,
        // e.g. y 60 at factor 2 stores 30; the scissor test itself is switched on only around
        // scrollable widgets.
        this.scissorOffset = n2 / resolutionScaler.getScaleFactor();
        this.scissorEnabled = true;
        GL11.glScissor((int)n, (int)n2, (int)n3, (int)n4);
    }

    protected void scrollTo(int n) {
        this.scroller.setScroll(n);
    }

    public ScrollScreen() {
        this.enabled = true;
    }

    @Override
    public void initGui() {
        super.initGui();
        this.components2.forEach(Widget::init);
    }

    protected void scrollBy(int n) {
        ((PagedPanel)this.scroller).scrollBy2(n);
        this.scroller.setScroll(this.scroller.getScrollOffset() + n);
    }

    @Override
    public void drawScreen(int n, int n2, float f) {
        super.drawScreen(n, n2, f);
        // Created lazily on the first draw and run every 16 ms, about 60 updates a second.
        if (this.scheduler == null) {
            this.scheduler = Executors.newSingleThreadScheduledExecutor();
            this.scheduler.scheduleAtFixedRate(() -> {
                this.components2.forEach(Widget::update);
                this.panels.forEach(panel -> panel.children.forEach(Widget::update));
            }, 0L, 16L, TimeUnit.MILLISECONDS);
        }
        if (this.scroller != null) {
            // Scroll is updated before drawing so every widget uses this frame's offset.
            this.scroller.updateScroll(n, n2, f);
            this.scrollOffset = this.scroller.getScrollOffset();
        }
        this.components2.forEach(widget -> {
            // Scrollable widgets are shifted up by the offset, drawn, then shifted back, so their
            // stored position stays unscrolled; non-scrollable ones draw with the scissor test
            // off.
            if (widget.scrollable) {
                if (this.scissorEnabled) {
                    GL11.glEnable(GL11.GL_SCISSOR_TEST);
                }
                widget.translate(-this.scrollOffset);
            } else {
                GL11.glDisable(GL11.GL_SCISSOR_TEST);
            }
            if (widget instanceof ToggleWidget) {
                // Toggle widgets refresh their hover state only when the mouse is more than 18
                // below the stored scissor offset; above that they are forced unhovered.
                if (n2 > this.scissorOffset + 18) {
                    widget.contains(n, n2);
                } else {
                    widget.hovered = false;
                }
            }
            widget.draw(n, n2, f);
            if (widget.scrollable) {
                if (this.scissorEnabled) {
                    GL11.glDisable(GL11.GL_SCISSOR_TEST);
                }
                widget.translate(this.scrollOffset);
            }
        });
        this.panels.forEach(panel -> panel.drawTree(n, n2, f));
    }

    @Override
    public void onClosed() {
        super.onClosed();
        if (this.scheduler != null) {
            // shutdownNow interrupts the update task, and clearing the field lets a reopened
            // screen start a fresh scheduler.
            this.scheduler.shutdownNow();
            this.scheduler = null;
        }
    }

    @Override
    protected void onKeyTyped(char c, int n) {
        // escape only closes the screen while no key bind widget is listening for a key
        if (n == 1) {
            if (this.components2.stream().noneMatch(widget -> widget instanceof KeyBindWidget) || this.components2.stream().filter(widget -> widget instanceof KeyBindWidget).noneMatch(widget -> ((KeyBindWidget)widget).listening)) {
                super.onKeyTyped(c, n);
            }
        } else {
            super.onKeyTyped(c, n);
        }
        // Key events reach every widget even when escape was held back from the base screen, so a
        // listening key bind widget can take that key.
        this.components2.forEach(widget -> widget.keyTyped(c, n));
        this.panels.forEach(panel -> panel.children.forEach(widget -> widget.keyTyped(c, n)));
    }

    protected int getScrollOffset() {
        return this.scroller.getScrollOffset();
    }

    @Override
    protected void onMouseClicked(int n, int n2, int n3) {
        super.onMouseClicked(n, n2, n3);
        // Clicks go to the base screen first, then to loose widgets, then to each panel's
        // children, with no visibility or bounds check on the panels.
        this.components2.forEach(widget -> widget.mouseClicked(n, n2, n3));
        this.panels.forEach(panel -> panel.children.forEach(widget -> widget.mouseClicked(n, n2, n3)));
    }
}
