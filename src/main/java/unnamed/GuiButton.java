package unnamed;

/**
 * A clickable button of a screen: a textured 200-wide strip cut in two halves so any width up to
 * 200 shows both rounded ends, with a centred label. Screens find the pressed button by
 * buttonId. It extends the draw helpers (ShapeDraw) so button subclasses draw lines and shapes
 * directly.
 */
public class GuiButton extends ShapeDraw {
    public int width;
    public int height;
    public int xPosition;
    public int yPosition;
    public String displayString;
    public int buttonId;
    public boolean enabled;
    public boolean visible;
    /** Whether the mouse was over the button when it was last drawn. */
    protected boolean hovered;
    /** Moves towards 1 while hovered and back to 0; subclasses with their own look use it. */
    protected final Tween hoverAnimation = new Tween();

    public GuiButton(int buttonId, int x, int y, String buttonText) {
        this(buttonId, x, y, 200, 20, buttonText);
    }

    public GuiButton(int buttonId, int x, int y, int width, int height, String buttonText) {
        this.width = 200;
        this.height = 20;
        this.enabled = true;
        this.visible = true;
        this.buttonId = buttonId;
        this.xPosition = x;
        this.yPosition = y;
        this.width = width;
        this.height = height;
        this.displayString = buttonText;
    }

    /**
     * Row of the button texture: 0 disabled, 1 normal, 2 under the mouse.
     */
    protected int getHoverState(boolean mouseOver) {
        int state = 1;
        if (!this.enabled) {
            state = 0;
        } else if (mouseOver) {
            state = 2;
        }

        return state;
    }

    public void drawButton(GameClient game, int mouseX, int mouseY) {
        if (this.visible) {
            BitmapFontRenderer fontRenderer = game.fontRenderer;
            game.getTextureManager().bindTexture(buttonTexture);
            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
            this.hovered = mouseX >= this.xPosition && mouseY >= this.yPosition && mouseX < this.xPosition + this.width && mouseY < this.yPosition + this.height;
            int state = this.getHoverState(this.hovered);
            GlStateManager.enableBlend();
            GlStateManager.tryBlendFuncSeparate(770, 771, 1, 0);
            GlStateManager.blendFunc(770, 771);
            // The left half comes from the start of the 200-wide row and the right half from its
            // end, so the two rounded ends always show.
            this.drawTexturedRect(this.xPosition, this.yPosition, 0, 46 + state * 20, this.width / 2, this.height);
            this.drawTexturedRect(this.xPosition + this.width / 2, this.yPosition, 200 - this.width / 2, 46 + state * 20, this.width / 2, this.height);
            this.drawOverlay(game, mouseX, mouseY);
            int color = 14737632;
            if (!this.enabled) {
                color = 10526880;
            } else if (this.hovered) {
                color = 16777120;
            }

            this.drawCenteredString(fontRenderer, this.displayString, this.xPosition + this.width / 2, this.yPosition + (this.height - 8) / 2, color);
        }
    }

    /**
     * Drawn over the background before the label; sliders draw their knob here.
     */
    protected void drawOverlay(GameClient game, int mouseX, int mouseY) {
    }

    public void onMouseReleased(int mouseX, int mouseY) {
    }

    /**
     * Called by a container screen for the hovered button, in coordinates relative to the screen's
     * corner; buttons with a tooltip draw it here.
     */
    public void onMouseDragged(int mouseX, int mouseY) {
    }

    /**
     * True when an enabled, visible button is under the mouse; the screen then plays the press
     * sound and handles the click.
     */
    public boolean mousePressed(GameClient game, int mouseX, int mouseY) {
        return this.enabled && this.visible && mouseX >= this.xPosition && mouseY >= this.yPosition && mouseX < this.xPosition + this.width && mouseY < this.yPosition + this.height;
    }

    public boolean isHovered() {
        return this.hovered;
    }

    /** Plays the press sound. */
    public void addComponents(PackLoader soundHandler) {
        soundHandler.playSound(ParticleFactory.create(new ResourceLocation(StringTable4.strings[0x3d2 & 0x729b]), 1.0F));
    }

    public int getButtonWidth() {
        return this.width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
