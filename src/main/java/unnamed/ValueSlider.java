/*
 * A slider button that maps a knob position between 0 and 1 onto a float between minValue and
 * maxValue. Its label shows the translated option name with the value, and it reports each change
 * to an OptionWriter under its button id. A press jumps the knob to the cursor and sets dragging;
 * drawOverlay then follows the cursor every frame until onMouseReleased clears it. The label is
 * rebuilt whenever the position changes. drawButton draws its own style for buttonStyle 1 and
 * passes every other style to GuiButton.
 */
package unnamed;

public class ValueSlider extends GuiButton {

   /**
    * Knob position as a fraction of the track; mouse input clamps it to 0..1, but setValue and
    * setPosition store whatever they are given.
    */
   private float sliderPosition;
   /**
    * Set by a press and cleared on release; while it is set, drawOverlay moves the knob to the
    * cursor each frame.
    */
   public boolean dragging;
   private final LabelFormatter formatter;
   private final OptionWriter listener;
   private final String optionKey;
   private final float maxValue;
   private final float minValue;

   public boolean mousePressed(GameClient client, int mouseX, int mouseY) {
      if(super.mousePressed(client, mouseX, mouseY)) {
         // The track is width - 8 wide and starts 4 pixels in, so the 8-pixel knob is centred on
         // the cursor. Example: x 0, width 150 and the cursor at 75 give 71 / 142 = 0.5.
         this.sliderPosition = (float)(mouseX - (this.xPosition + 4)) / (float)(this.width - 8);
         if(this.sliderPosition < 0.0F) {
            this.sliderPosition = 0.0F;
         }

         if(this.sliderPosition > 1.0F) {
            this.sliderPosition = 1.0F;
         }

         this.displayString = this.updateDisplayString();
         // The listener hears the new value immediately, before any dragging.
         this.listener.setFloatValue(this.buttonId, this.currentValue());
         this.dragging = true;
         return true;
      } else {
         return false;
      }
   }

   public float currentValue() {
      // A linear mapping. Example: min 0, max 10 and position 0.25 give 2.5.
      return this.minValue + (this.maxValue - this.minValue) * this.sliderPosition;
   }

   public void onMouseReleased(int mouseX, int mouseY) {
      this.dragging = false;
   }

   /**
    * Width 150 and height 20 are fixed; updateDisplayString replaces the label text passed to
    * super at once.
    */
   public ValueSlider(OptionWriter listener, int buttonId, int x, int y, String optionKey, float minValue, float maxValue, float initialValue, LabelFormatter formatter) {
      super(buttonId, x, y, 150, 20, StringTable2.strings[0x10 & 0x6014]);
      this.optionKey = optionKey;
      this.minValue = minValue;
      this.maxValue = maxValue;
      // minValue must differ from maxValue; otherwise the float division yields NaN or infinity.
      this.sliderPosition = (initialValue - minValue) / (maxValue - minValue);
      this.formatter = formatter;
      this.listener = listener;
      this.displayString = this.updateDisplayString();
   }

   /**
    * Returns 0 whatever the hover state.
    */
   protected int getHoverState(boolean mouseOver) {
      return 0;
   }

   private String updateDisplayString() {
      // Without a formatter, the label is the translated key, a separator string from
      // StringTable2, then the raw float; with one, the formatter gets the id, the translated key
      // and the value.
      return this.formatter == null?I18n.translate(this.optionKey) + StringTable2.strings[~0x7ea6 & 0x95d] + this.currentValue():this.formatter.formatLabel(this.buttonId, I18n.translate(this.optionKey), this.currentValue());
   }

   public void setValue(float value, boolean notify) {
      // Sets the knob from a value without clamping, so values outside min..max put it off the
      // track; notify decides whether the listener hears the change.
      this.sliderPosition = (value - this.minValue) / (this.maxValue - this.minValue);
      this.displayString = this.updateDisplayString();
      if(notify) {
         this.listener.setFloatValue(this.buttonId, this.currentValue());
      }

   }

   /**
    * Takes a raw fraction and always notifies the listener.
    */
   public void setPosition(float position) {
      this.sliderPosition = position;
      this.displayString = this.updateDisplayString();
      this.listener.setFloatValue(this.buttonId, this.currentValue());
   }

   protected void drawOverlay(GameClient client, int mouseX, int mouseY) {
      if(this.visible) {
         // While dragging, the knob follows the cursor each frame, and the listener is told the
         // value every frame whether or not it changed.
         if(this.dragging) {
            this.sliderPosition = (float)(mouseX - (this.xPosition + 4)) / (float)(this.width - 8);
            if(this.sliderPosition < 0.0F) {
               this.sliderPosition = 0.0F;
            }

            if(this.sliderPosition > 1.0F) {
               this.sliderPosition = 1.0F;
            }

            this.displayString = this.updateDisplayString();
            this.listener.setFloatValue(this.buttonId, this.currentValue());
         }

         int mode = client.context.session.worldState.buttonStyle.getInt();
         // Style 0 draws the knob as two 4-pixel texture halves; style 2 fills and outlines a
         // rounded bar up to the knob and outlines the knob. Other styles draw no knob here.
         if(mode == 0) {
            client.getTextureManager().bindTexture(buttonTexture);
            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
            this.drawTexturedRect(this.xPosition + (int)(this.sliderPosition * (float)(this.width - 8)), this.yPosition, 0, 66, 4, 20);
            this.drawTexturedRect(this.xPosition + (int)(this.sliderPosition * (float)(this.width - 8)) + 4, this.yPosition, 196, 66, 4, 20);
         } else if(mode == 2) {
            ColorUtil.drawRoundedRect(xPosition, yPosition, xPosition + 8 + (int)(this.sliderPosition * (float)(this.width - 8)), yPosition + 20, 2f, RenderUtil.colorWithAlpha(40));
            ColorUtil.drawRoundedRectOutline(xPosition, yPosition, xPosition + 8 + (int)(this.sliderPosition * (float)(this.width - 8)), yPosition + 20, 2f,2f, RenderUtil.colorWithAlpha(255));
            ColorUtil.drawRoundedRectOutline(xPosition + (int)(this.sliderPosition * (float)(this.width - 8)), yPosition, xPosition + 8 + (int)(this.sliderPosition * (float)(this.width - 8)), yPosition + 20, 2f,2f, RenderUtil.colorWithAlpha(255));
         }
      }
   }

    public float getPosition() {
        return this.sliderPosition;
    }

    @Override
    public void drawButton(GameClient client, int mouseX, int mouseY) {
        // Style 1 draws the track itself: it updates hovered, animates a hover tween, draws the
        // knob through drawOverlay and the label, then adds lines along the top and bottom edges.
        int mode = client.context.session.worldState.buttonStyle.getInt();
        if(mode == 1) {
            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
            this.hovered = mouseX >= this.xPosition && mouseY >= this.yPosition && mouseX < this.xPosition + this.width && mouseY < this.yPosition + this.height;
            this.hoverAnimation.start(this.hovered ? 1D : 0D, 0.2D, Easing.linear, true);
            this.hoverAnimation.update();
            int color = this.enabled ? 14737632 : 10526880;
            this.drawOverlay(client, mouseX, mouseY);
            this.drawCenteredString(client.fontRenderer, this.displayString, this.xPosition + this.width / 2, this.yPosition + 5, color);

            if (this.enabled && hoverAnimation.getCurrent() > 0) {
                // The top and bottom lines grow outward from the centre by the tween value times
                // half the width.
                ShapeDraw.drawLine(this.xPosition + this.width / 2 - hoverAnimation.getCurrent() * this.width / 2.0, this.yPosition, this.xPosition + this.width / 2 + hoverAnimation.getCurrent() * this.width / 2.0, this.yPosition, 1, 0xFF808080);
                ShapeDraw.drawLine(this.xPosition + this.width / 2- hoverAnimation.getCurrent() * this.width / 2.0, this.yPosition + this.height, this.xPosition + this.width / 2 + hoverAnimation.getCurrent() * this.width / 2.0, this.yPosition + this.height, 1, 0xFF808080);

                // 8-pixel segments mark the knob on both edges, placed at the same fraction of the
                // growing span so they stay on the lines.
                ShapeDraw.drawLine(this.xPosition + this.width / 2 - hoverAnimation.getCurrent() * this.width / 2.0 + (int) (this.sliderPosition * (hoverAnimation.getCurrent() * this.width - 8)), this.yPosition, this.xPosition + this.width / 2 - hoverAnimation.getCurrent() * this.width / 2.0 + (int) (this.sliderPosition * (hoverAnimation.getCurrent() * this.width - 8)) + 8, this.yPosition, 1, 0xE0E0E0);
                ShapeDraw.drawLine(this.xPosition + this.width / 2 - hoverAnimation.getCurrent() * this.width / 2.0 + (int) (this.sliderPosition * (hoverAnimation.getCurrent() * this.width - 8)), this.yPosition + this.height, this.xPosition + this.width / 2 - hoverAnimation.getCurrent() * this.width / 2.0 + (int) (this.sliderPosition * (hoverAnimation.getCurrent() * this.width - 8)) + 8, this.yPosition + this.height, 1, 0xE0E0E0);
            }

            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        } else {
            super.drawButton(client, mouseX, mouseY);
        }
    }
}
