/*
 * Horizontal slider bound to one sound category's float setting in the game options. A press
 * inside the control sets the value from the mouse x, saves the options and starts dragging. While
 * dragging, each drawOverlay call re-reads the mouse x and writes the setting again, and release
 * saves once more and plays a sound. Drawing depends on the session's buttonStyle: style 1 uses
 * the animated lines in drawButton, and drawOverlay draws the knob for styles 0 and 2.
 */
package unnamed;

class OptionSlider extends GuiButton
{
    private final SoundCategory option;
    /**
     * Position in the range 0 to 1 after clamping, where 0 is the left end.
     */
    public float sliderValue;
    /**
     * Set by a press on the control and cleared on release; while true, drawOverlay follows the
     * mouse.
     */
    public boolean dragging;
    final ExtraOptionsScreen owner;
    private final String prefix;

    @Override
    public void addComponents(final PackLoader loader)
    {
    }

    /**
     * Returns true if the mouse has been pressed on this control.
     */
    @Override
    public boolean mousePressed(GameClient game, int x, int y)
    {
        if (super.mousePressed(game, x, y))
        {
            // Maps x to 0..1 across the width minus a 4 px margin on each side; e.g. xPosition
            // 100, width 150 and x 175 give (175 - 104) / 142 = 0.5.
            this.sliderValue = (float)(x - (this.xPosition + 4)) / (float)(this.width - 8);
            this.sliderValue = MathHelper.clamp(this.sliderValue, 0.0F, 1.0F);
            // Options are written and saved on the press itself, so a click without a drag still
            // persists.
            game.gameOptions.setFloatSetting(this.option, this.sliderValue);
            game.gameOptions.saveOptions();
            this.displayString = this.prefix + StringTable2.strings[~0x5e06 & 0x595b] + owner.getDisplayString(this.option);
            this.dragging = true;
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Fired when the mouse button is released.
     */
    @Override
    public void onMouseReleased(int mouseX, int mouseY)
    {
        // Only a release that ends a drag saves and plays the feedback sound; dragging is cleared
        // in every case.
        if (this.dragging)
        {
            owner.game.gameOptions.saveOptions();

            if (this.option != SoundCategory.MASTER)
            {
                owner.options.getFloatSetting(this.option);
            }

            owner.game.getSoundHandler().playSound(ParticleFactory.create(new ResourceLocation(StringTable4.strings[0x3d2 & 0x729b]), 1.0F));
        }
        this.dragging = false;
    }

    @Override
    protected int getHoverState(boolean mouseOver)
    {
        return 0;
    }

    /**
     * Draws this button to the screen.
     */
    @Override
    public void drawButton(GameClient game, int mouseX, int mouseY)
    {
        if (game.context.session.worldState.buttonStyle.getInt() == 1)
        {
            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
            this.hovered = mouseX >= this.xPosition && mouseY >= this.yPosition && mouseX < this.xPosition + this.width && mouseY < this.yPosition + this.height;
            // Animates toward 1 while hovered and toward 0 otherwise over 0.2; the current value
            // scales the lines drawn below.
            hoverAnimation.start(this.hovered ? 1.0 : 0.0, 0.2, Easing.linear, true);
            hoverAnimation.update();
            int color = 14737632;
            // Called before the label is drawn, so a drag updates sliderValue and displayString
            // first.
            drawOverlay(game, mouseX, mouseY);

            super.drawCenteredString(game.fontRenderer, this.displayString, this.xPosition + this.width / 2, this.yPosition + 5, color);
            if (this.enabled && this.hovered)
            {
                // Top and bottom lines grow from the centre with half-length current * width / 2,
                // so at full hover they span the whole control.
                drawLine(this.xPosition + this.width / 2 - hoverAnimation.getCurrent() * this.width / 2.0, this.yPosition, this.xPosition + this.width / 2 + hoverAnimation.getCurrent() * this.width / 2.0, this.yPosition, 1.0F, -8355712);
                drawLine(this.xPosition + this.width / 2 - hoverAnimation.getCurrent() * this.width / 2.0, this.yPosition + this.height, this.xPosition + this.width / 2 + hoverAnimation.getCurrent() * this.width / 2.0, this.yPosition + this.height, 1.0F, -8355712);

                // An 8 px knob segment starts at the left end of the animated line plus
                // sliderValue * (current * width - 8); e.g. current 1, width 150 and value 0.5 put
                // it at xPosition + 71.
                drawLine(this.xPosition + this.width / 2 - hoverAnimation.getCurrent() * this.width / 2.0 + (int)(this.sliderValue * (hoverAnimation.getCurrent() * this.width - 8.0)), this.yPosition, this.xPosition + this.width / 2 - hoverAnimation.getCurrent() * this.width / 2.0 + (int)(this.sliderValue * (hoverAnimation.getCurrent() * this.width - 8.0)) + 8.0, this.yPosition, 1.0F, 14737632);
                drawLine(this.xPosition + this.width / 2 - hoverAnimation.getCurrent() * this.width / 2.0 + (int)(this.sliderValue * (hoverAnimation.getCurrent() * this.width - 8.0)), this.yPosition + this.height, this.xPosition + this.width / 2 - hoverAnimation.getCurrent() * this.width / 2.0 + (int)(this.sliderValue * (hoverAnimation.getCurrent() * this.width - 8.0)) + 8.0, this.yPosition + this.height, 1.0F, 14737632);
            }

            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        }
        else super.drawButton(game, mouseX, mouseY);
    }

    public OptionSlider(ExtraOptionsScreen owner, int id, int xPos, int yPos, SoundCategory source, boolean fullWidth)
    {
        // Width is 310 for full width and 150 otherwise; height is 20.
        super(id, xPos, yPos, fullWidth ? 310 : 150, 20, StringTable2.strings[0x1014 & 0x2430]);
        this.owner = owner;
        this.option = source;
        this.prefix = I18n.translate(StringTable.strings[0x677 & 0x1baf] + source.getName());
        this.displayString = this.prefix + StringTable2.strings[~0x7686 & 0x61d9] + owner.getDisplayString(source);
        this.sliderValue = owner.options.getFloatSetting(source);
    }

    @Override
    protected void drawOverlay(final GameClient game, int mouseX, int mouseY)
    {
        if (this.visible)
        {
            if (dragging)
            {
                // Same mapping and clamp as in mousePressed, but without saving; saving waits for
                // the release.
                this.sliderValue = (float)(mouseX - (this.xPosition + 4)) / (float)(this.width - 8);
                this.sliderValue = MathHelper.clamp(this.sliderValue, 0.0F, 1.0F);
                game.gameOptions.setFloatSetting(option, sliderValue);
                this.displayString = this.prefix + StringTable2.strings[0x159 & ~0x5c26] + owner.getDisplayString(option);
            }

            int style = game.context.session.worldState.buttonStyle.getInt();

            if (style == 0)
            {
                game.getTextureManager().bindTexture(buttonTexture);
                GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
                // Style 0 draws the knob as two adjacent 4 px texture halves, so the knob is 8 px
                // wide and its left edge ranges from xPosition to xPosition + width - 8.
                this.drawTexturedRect(this.xPosition + (int)(this.sliderValue * (float)(this.width - 8)), this.yPosition, 0, 66, 4, 20);
                this.drawTexturedRect(this.xPosition + (int)(this.sliderValue * (float)(this.width - 8)) + 4, this.yPosition, 196, 66, 4, 20);
            }
            else if (style == 2)
            {
                // Style 2 fills and outlines a rounded bar from the left edge to the knob's right
                // edge, then outlines the 8 px knob itself.
                ShapeDraw.drawRoundedRect(this.xPosition, this.yPosition, this.xPosition + (int)(this.sliderValue * (float)(this.width - 8)) + 8, this.yPosition + 20, 2.0F, RenderUtil.colorWithAlpha(40));
                ShapeDraw.drawRoundedRectOutline(this.xPosition, this.yPosition, this.xPosition + (int)(this.sliderValue * (float)(this.width - 8)) + 8, this.yPosition + 20, 2.0F, 2.0F, RenderUtil.colorWithAlpha(255));
                ShapeDraw.drawRoundedRectOutline(this.xPosition + (int)(this.sliderValue * (float)(this.width - 8)), this.yPosition, this.xPosition + (int)(this.sliderValue * (float)(this.width - 8)) + 8, this.yPosition + 20, 2.0F, 2.0F, RenderUtil.colorWithAlpha(255));
            }
        }
    }
}
