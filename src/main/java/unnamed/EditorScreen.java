/*
 * Layout editor screen. It builds a ResizablePanel for each flagged special module. Pressing a
 * panel records a drag offset, drawScreen moves the panel while the left button is held, and
 * release snaps it and places it once more. Arrow keys nudge the static selectedObject by 1. A
 * click on empty space starts a selection rectangle. Closing clears the selection, turns off key
 * repeat and saves the entity tracker.
 */
package unnamed;

import java.awt.Color;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class EditorScreen extends ScrollScreen {
    /**
     * Static, so it is shared by every instance; onClosed resets it to null.
     */
    public static Structure selectedObject;
    private final BaseScreen returnScreen;
    private ResolutionScaler scaleHelper;
    private Structure draggedObject;
    private int dragOffsetX;
    private int dragOffsetY;
    private int selectStartX;
    private int selectStartY;

    public EditorScreen(BaseScreen returnScreen) {
        this.returnScreen = returnScreen;
    }

    @Override
    public void onClosed() {
        super.onClosed();
        Keyboard.enableRepeatEvents((0x1 & 0x2904) != 0);
        selectedObject = null;
        game.context.session.entityTracker.save();
    }

    private void dragTo(int mouseX, int mouseY) {
        // The new position is the mouse minus the layout offset for the owner's anchor, plus the
        // offset stored at press time. It needs draggedObject to be non-null.
        float x = mouseX - LayoutMath.offsetX(draggedObject, (int) draggedObject.getBounds().getOwner().getX(scaleHelper.getWidth()), ((Element) draggedObject).getWidth()) + dragOffsetX;
        float y = mouseY - LayoutMath.offsetY(draggedObject, (int) draggedObject.getBounds().getOwner().getY(scaleHelper.getHeight()), ((Element) draggedObject).getHeight()) + dragOffsetY;
        draggedObject.setPosition(
            new FloatPair(draggedObject.getBounds().getOwner(), x, y)
        );
    }

    @Override
    protected void onMouseReleased(int mouseX, int mouseY, int button) {
        super.onMouseReleased(mouseX, mouseY, button);
        // Zero marks that no selection is active, which ends the rectangle in drawScreen.
        selectStartX = 0b0;
        selectStartY = 0b0;
        if (draggedObject != null) {
            // Snapping runs before the final dragTo. Clearing draggedObject afterwards stops
            // drawScreen from moving the panel further.
            draggedObject.snapToNearest();
            dragTo(mouseX, mouseY);
            draggedObject = null;
        }
    }

    @Override
    protected void onKeyTyped(char typedChar, int keyCode) {
        super.onKeyTyped(typedChar, keyCode);
        if (selectedObject != null) {
            float dx = 0f;
            float dy = 0f;
            // arrow keys: 203 left, 205 right, 200 up, 208 down
            switch (keyCode) {
                case 203:
                    dx -= 1f;
                    break;
                case 205:
                    dx += 1f;
                    break;
                case 200:
                    dy -= 1f;
                    break;
                case 208:
                    dy += 1f;
                    break;
                default:
                    break;
            }
            // Other keys leave both deltas at 0 and skip setPosition. For example, right arrow
            // with first value 10 sets it to 11.
            if (dx != 0f || dy != 0f) {
                float x = selectedObject.getBounds().getFirstValue() + dx;
                float y = selectedObject.getBounds().getSecondValue() + dy;
                selectedObject.setPosition(
                    new FloatPair(selectedObject.getBounds().getOwner(), x, y)
                );
            }
        }
    }

    @Override
    protected void onMouseClicked(int mouseX, int mouseY, int button) {
        super.onMouseClicked(mouseX, mouseY, button);
        // A selection starts only when no panel is under the mouse. Because 0 means no selection,
        // a click at x=0 or y=0 never draws a rectangle.
        if (components2
            .stream()
            .filter(widget -> widget instanceof ResizablePanel)
            .noneMatch(widget -> widget.hovered)
        ) {
            this.selectStartX = mouseX;
            this.selectStartY = mouseY;
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        // The centre guides are drawn before the dim overlay, so the overlay covers them.
        drawVerticalLine(width / 2, 0,
            height, 0x40ffffff
        );
        drawHorizontalLine(0, width,
            height / 2, 0x40ffffff
        );
        ColorUtil.drawRect(
            0, 0, width,
            height,
            new Color(
                0,
                0,
                0,
                100
            ).getRGB()
        );
        if (draggedObject != null) {
            // Button 0 is the left button.
            if (Mouse.isButtonDown(0x0 & 0x5d09)) {
                dragTo(mouseX, mouseY);
            }
        }
        // The rectangle appears only once the mouse has left the start point on both axes. The
        // second draw uses min and max corners at alpha 150.
        if (Mouse.isButtonDown(0x0 & 0x6817) && selectStartX != 0b0 && selectStartY != 0b0
            && selectStartX != mouseX && selectStartY != mouseY) {
            ColorUtil.drawRect(
                selectStartX, selectStartY, mouseX,
                mouseY,
                new Color(
                    150,
                    150,
                    150,
                    100
                ).getRGB()
            );
            ColorUtil.drawRect(
                (float) Math.min(selectStartX, mouseX),
                (float) Math.min(selectStartY, mouseY),
                (float) Math.max(selectStartX, mouseX),
                (float) Math.max(selectStartY, mouseY),
                new Color(
                    150,
                    150,
                    150,
                    150
                ).getRGB()
            );
        }
        // This runs after the guides, overlay, drag and selection drawing.
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    @Override
    public void initGui() {
        super.initGui();
        // The scaler is rebuilt on each init so it matches the current resolution.
        scaleHelper = new ResolutionScaler(game);
        // Clearing first keeps re-initialisation from duplicating panels.
        components2.clear();
        for (Structure element : game.context.session.inputHandler.getModules()) {
            if (element.isSpecialType() && element.isFlagged()) {
                components2.add(new ResizablePanel(
                    element, (o) -> {
                        draggedObject = element;
                        // Raw mouse Y counts up from the bottom, so it is flipped against
                        // displayHeight, then both axes are divided by the scale factor. For
                        // example, height 720, raw Y 120 and scale 2 give y = 300.
                        float x = (float) Mouse.getX() / scaleHelper.getScaleFactor();
                        float y = (float) (game.displayHeight - Mouse.getY()) / scaleHelper.getScaleFactor();
                        dragOffsetX = (int) (
                            -(x - element.getCenterX()) - LayoutMath.scaleX(element, ((Element) element).getWidth())
                        );
                        dragOffsetY = (int) (
                            -(y - element.getCenterY())
                                - LayoutMath.scaleY(element, ((Element) element).getHeight())
                        );
                    }
                ));
            }
        }
        panels.clear();
        // A centred row 72 px wide, 25 to 7 px above the bottom. Its buttons return to
        // returnScreen, do nothing (with the extra false argument), and open ModuleEditor with
        // this screen as its return screen.
        panels.add(new ButtonRow(width / 2 - 36, height - 25, width / 2 + 36, height - 7, 13, 14, AnchorType.HORIZONTAL)
            .setSpacing(2, 2)
            .add(new ButtonWidget(14, 14, EditorStringTable.strings[565], o -> game.setScreen(returnScreen)),
                AnchorSide.TOP)
            .add(new ButtonWidget(14, 14, EditorStringTable.strings[566], o -> {}),
                AnchorSide.TOP, false)
            .add(new ButtonWidget(14, 14, EditorStringTable.strings[567],
                o -> game.setScreen(new ModuleEditor(this))), AnchorSide.TOP));
        // Key repeat lets a held arrow key keep nudging the selection.
        Keyboard.enableRepeatEvents(true);
    }
}
