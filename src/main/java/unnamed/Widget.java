package unnamed;

import java.util.function.Consumer;

/**
 * Base of the controls on the add-on settings screens. A control has a box, is hovered while the
 * mouse is inside it, hands a click to its click handler, and is drawn body first and hover
 * overlay second. Controls created for a scrolling screen are moved by its scroll offset while
 * they are drawn.
 */
public class Widget {
    protected int x;
    protected int y;
    public int width;
    public int height;
    public boolean enabled;
    public boolean hovered;
    /** A hidden control is not drawn (controls that draw themselves check it). */
    public boolean visible = true;
    /** Set for controls in a scrolling list; the screen translates them while drawing. */
    public boolean scrollable;
    protected int mouseX;
    protected int mouseY;
    /** Where a label to the side starts; the control's own x unless a subclass moves it. */
    protected int labelX;
    /** How far the control is drawn from its x and y, e.g. to the right of its label. */
    protected int offsetX;
    protected int offsetY;
    protected final Consumer clicked;
    protected final ScrollScreen scroller;
    protected final GameClient client = GameClient.getInstance();

    public Widget(int x, int y, int width, int height, Consumer clicked) {
        this(x, y, width, height, true, clicked, null);
    }

    public Widget(int x, int y, int width, int height, boolean scrollable, Consumer clicked) {
        this(x, y, width, height, scrollable, clicked, null);
    }

    /** scrollable: moved with the screen's scroll (the module grid, setting rows); a fixed control
     * (the search field) passes false. Controls start enabled. */
    public Widget(int x, int y, int width, int height, boolean scrollable, Consumer clicked, ScrollScreen scroller) {
        this.x = x;
        this.y = y;
        this.labelX = x;
        this.width = width;
        this.height = height;
        this.enabled = true;
        this.clicked = clicked;
        this.scroller = scroller;
        this.scrollable = scrollable;
    }

    /** Where the control is drawn: its x moved by its offset. */
    public int getX() {
        return this.x + this.offsetX;
    }

    public int getY() {
        return this.y + this.offsetY;
    }

    /** Moves the control down by the amount (up when negative). */
    public void translate(int amount) {
        this.y += amount;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    /** Sets hovered from the mouse position and returns it; the box includes its edges. */
    public boolean contains(int mouseX, int mouseY) {
        this.hovered = mouseX >= this.getX() && mouseX <= this.getX() + this.width && mouseY >= this.getY() && mouseY <= this.getY() + this.height;
        return this.hovered;
    }

    public void updateHover(int mouseX, int mouseY) {
        this.contains(mouseX, mouseY);
    }

    public void draw(int mouseX, int mouseY, float partialTicks) {
        this.mouseX = mouseX;
        this.mouseY = mouseY;
        this.updateHover(mouseX, mouseY);
        this.render(partialTicks);
        this.renderOverlay(partialTicks);
    }

    public void render(float partialTicks) {
    }

    public void renderOverlay(float partialTicks) {
    }

    /** Runs on the screen's update thread about every 16 ms. */
    public void update() {
    }

    /** Runs when the screen is set up, after the control has its final size. */
    public void init() {
    }

    /** Hands a click on an enabled, hovered control to the click handler. */
    public boolean mouseClicked(int mouseX, int mouseY, int button) {
        if (this.enabled && this.hovered) {
            if (this.clicked != null) {
                this.clicked.accept(this);
            }

            return true;
        }

        return false;
    }

    public void mouseReleased(int mouseX, int mouseY, int button) {
    }

    public void mouseDragged(int mouseX, int mouseY) {
    }

    public void keyTyped(char typedChar, int keyCode) {
    }
}
