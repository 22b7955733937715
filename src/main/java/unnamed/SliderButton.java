/*
 * Draws a slider bound to one GameSettingOption, keeping its position as a 0..1 value.
 * mousePressed sets the value from the click and starts a drag; each drawOverlay call during the
 * drag recomputes the value from the mouse x, writes the option value, reads it back normalized
 * and refreshes the label, and onMouseReleased ends the drag. The buttonStyle option picks the
 * look: 0 draws a textured knob, 2 rounded rectangles, and 1 a custom drawButton whose lines grow
 * from the centre on hover.
 */
package unnamed;

public class SliderButton extends GuiButton
{
	private final GameSettingOption setting;
	private float sliderValue;
	public boolean dragging;
	
	@Override
	protected int getHoverState(final boolean b) {
        return 0;
    }
	
	public SliderButton(final int n, final int n2, final int n3, final GameSettingOption setting) {
        this(n, n2, n3, setting, 0.0f, 1.0f);
    }
	
	/**
	 * The label given to the superclass is replaced at once by the option's display string, and
	 * the slider starts at the option's current normalized value.
	 */
	public SliderButton(final int n, final int n2, final int n3, final GameSettingOption setting, final float n4, final float n5) {
		super(n, n2, n3, 150, 20, StringTable2.strings[0x14 & 0x4112]);
        this.sliderValue = 1.0f;
        this.setting = setting;
        final GameClient instance = GameClient.getInstance();
        this.sliderValue = setting.normalizeValue(instance.gameOptions.getValue(setting));
        this.displayString = instance.gameOptions.getDisplayString(setting);
    }
	
	@Override
	protected void drawOverlay(final GameClient game, final int n, final int n2) {
        if (this.visible) {
        	if (this.dragging) {
        		// The range is inset 4 pixels each side: with width 150 the span is 142, so a
        		// mouse at xPosition + 75 gives 71 / 142 = 0.5; positions outside clamp to 0 or 1.
        		this.sliderValue = (float)(n - (this.xPosition + 4)) / (float)(this.width - 8);
        		this.sliderValue = MathHelper.clamp(this.sliderValue, 0.0f, 1.0f);
                final float value = this.setting.denormalizeValue(this.sliderValue);
                game.gameOptions.setValue(this.setting, value);
                // Normalizing the stored value again makes the knob show what the option actually
                // holds rather than the raw mouse position.
                this.sliderValue = this.setting.normalizeValue(value);
                this.displayString = game.gameOptions.getDisplayString(this.setting);
            }
        	
        	final int style = game.context.session.worldState.buttonStyle.getInt();
        	
        	if(style == 0) {
                game.getTextureManager().bindTexture(buttonTexture);
                GlStateManager.color(1.0f, 1.0f, 1.0f, 1.0f);
                // The 8-pixel knob is two 4-pixel halves from texture columns 0 and 196, placed at
                // sliderValue times width minus 8; 0.5 on width 150 puts it 71 pixels in.
                this.drawTexturedRect(this.xPosition + (int)(this.sliderValue * (float)(this.width - 8)), this.yPosition, 0, 66, 4, 20);
                this.drawTexturedRect(this.xPosition + (int)(this.sliderValue * (float)(this.width - 8)) + 4, this.yPosition, 196, 66, 4, 20);
			}
        	else if (style == 2) {
				// Fills a rounded rectangle from the left edge to the knob's right side and
				// outlines both that span and the 8-pixel knob.
				ColorUtil.drawRoundedRect(this.xPosition, this.yPosition, this.xPosition + (int)(this.sliderValue * (float)(this.width - 8)) + 8, this.yPosition + 20, 2.0F, RenderUtil.colorWithAlpha(40));
				ColorUtil.drawRoundedRectOutline(this.xPosition, this.yPosition, this.xPosition + (int)(this.sliderValue * (float)(this.width - 8)) + 8, this.yPosition + 20, 2.0F, 2.0F, RenderUtil.colorWithAlpha(255));
				ColorUtil.drawRoundedRectOutline(this.xPosition + (int)(this.sliderValue * (float)(this.width - 8)), this.yPosition, this.xPosition + (int)(this.sliderValue * (float)(this.width - 8)) + 8, this.yPosition + 20, 2.0F, 2.0F, RenderUtil.colorWithAlpha(255));
			}
        }
    }
	
	@Override
	public void drawButton(final GameClient game, final int mouseX, final int mouseY) {
		if (game.context.session.worldState.buttonStyle.getInt() == 1) {
			GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
            // Hover is worked out here from the button bounds, since this style skips the
            // superclass drawing.
            this.hovered = mouseX >= this.xPosition && mouseY >= this.yPosition && mouseX < this.xPosition + this.width && mouseY < this.yPosition + this.height;
            this.hoverAnimation.start(this.hovered ? 1.0D : 0.0D, 0.2D, Easing.linear, true);
            this.hoverAnimation.update();
            int i = 14737632;
            
            this.drawOverlay(game, mouseX, mouseY);
            
            super.drawCenteredString(game.fontRenderer, this.displayString, this.xPosition + this.width / 2, this.yPosition + 5, i);
          
            if(this.enabled && this.hovered)
            {                   
                // On hover, top and bottom lines grow outward from the centre as hoverAnimation
                // rises to 1, and an 8-unit light segment on each marks the knob within the
                // current span.
                ShapeDraw.drawLine(this.xPosition + this.width / 2 - this.hoverAnimation.getCurrent() * this.width / 2.0, this.yPosition, this.xPosition + this.width / 2 + this.hoverAnimation.getCurrent() * this.width / 2.0, this.yPosition, 1F, 0xFF808080);
                ShapeDraw.drawLine(this.xPosition + this.width / 2 - this.hoverAnimation.getCurrent() * this.width / 2.0, this.yPosition + this.height, this.xPosition + this.width / 2 + this.hoverAnimation.getCurrent() * this.width / 2.0, this.yPosition + this.height, 1F, 0xFF808080);
                
                ShapeDraw.drawLine(this.xPosition + this.width / 2 - this.hoverAnimation.getCurrent() * this.width / 2.0 + (int)(this.sliderValue * ((this.hoverAnimation.getCurrent() * this.width) - 8.0)), this.yPosition, this.xPosition + this.width / 2 - this.hoverAnimation.getCurrent() * this.width / 2.0 + (int)(this.sliderValue * ((this.hoverAnimation.getCurrent() * this.width) - 8.0)) + 8.0, this.yPosition, 1F, 0xE0E0E0);
                ShapeDraw.drawLine(this.xPosition + this.width / 2 - this.hoverAnimation.getCurrent() * this.width / 2.0 + (int)(this.sliderValue * ((this.hoverAnimation.getCurrent() * this.width) - 8.0)), this.yPosition + this.height, this.xPosition + this.width / 2 - this.hoverAnimation.getCurrent() * this.width / 2.0 + (int)(this.sliderValue * ((this.hoverAnimation.getCurrent() * this.width) - 8.0)) + 8.0, this.yPosition + this.height, 1F, 0xE0E0E0);
            }
            
            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
		}
		else {
			super.drawButton(game, mouseX, mouseY);
		}
	}
	
	@Override
	public void onMouseReleased(final int n, final int n2) {
		this.dragging = false;
	}
	
	@Override
	public boolean mousePressed(final GameClient game, final int n, final int n2) {
		// A click inside the button sets the value at once and starts a drag that drawOverlay
		// keeps following.
		if (super.mousePressed(game, n, n2)) {
			this.sliderValue = (float)(n - (this.xPosition + 4)) / (float)(this.width - 8);
			this.sliderValue = MathHelper.clamp(this.sliderValue, 0.0f, 1.0f);
            game.gameOptions.setValue(this.setting, this.setting.denormalizeValue(this.sliderValue));
            this.displayString = game.gameOptions.getDisplayString(this.setting);
            this.dragging = true;
            return true;
        }
		
		return false;
	}
}
