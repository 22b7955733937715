package unnamed;

import java.util.function.Consumer;

/**
 * The grab box of a placed HUD element in the layout editor: it covers the element's drawn box,
 * outlines it while hovered, and hands a press to the editor (which starts dragging).
 */
public class ElementHandle extends Widget {
    private final Structure element;

    public ElementHandle(Structure element, Consumer onPress) {
        super((int) element.getCenterX(), (int) element.getCenterY(), ((Element) element).getWidth(), ((Element) element).getHeight(), true, onPress);
        this.element = element;
    }

    /** Follows the element, which moves while it is dragged. */
    @Override
    public void updateHover(int mouseX, int mouseY) {
        this.x = (int) this.element.getCenterX();
        this.y = (int) this.element.getCenterY();
        this.width = ((Element) this.element).getWidth();
        this.height = ((Element) this.element).getHeight();
        super.updateHover(mouseX, mouseY);
    }

    @Override
    public void render(float partialTicks) {
        if (this.hovered) {
            GuiRenderer.drawRect(this.x - 1, this.y - 1, this.x + this.width + 1, this.y, 0x80FFFFFF);
            GuiRenderer.drawRect(this.x - 1, this.y + this.height, this.x + this.width + 1, this.y + this.height + 1, 0x80FFFFFF);
            GuiRenderer.drawRect(this.x - 1, this.y, this.x, this.y + this.height, 0x80FFFFFF);
            GuiRenderer.drawRect(this.x + this.width, this.y, this.x + this.width + 1, this.y + this.height, 0x80FFFFFF);
        }
    }
}
