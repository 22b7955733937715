/*
 * Lets the user pick an ARGB color from a saturation/brightness square, a hue bar and an alpha bar
 * laid out by initGui, and reports it to a ColorSelectListener. The color lives in hsbaValues as
 * hue, saturation, brightness and alpha, each 0 to 1, seeded from the constructor's ARGB value. A
 * mouse press inside a control sets its drag flag; drawScreen then maps the mouse position into
 * the matching values every frame until a release clears the flags. After drawing, it builds the
 * ARGB value and passes it to the listener. Escape returns to the parent screen.
 */
package unnamed;

import java.awt.Color;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class ColorPicker extends BaseScreen {
  private int sbHeight;
  private int sbWidth;
  private final BaseScreen parentScreen;
  /**
   * Drag flags are set only by onMouseClicked and cleared only by onMouseReleased.
   */
  private boolean draggingAlpha;
  private int hueY;
  private boolean draggingSb;
  private int alphaHeight;
  private int alphaY;
  private int sbX;
  private boolean draggingHue;
  private int hueHeight;
  private final ColorSelectListener listener;
  private int hueWidth;
  private int sbY;
  /**
   * Hue, saturation, brightness and alpha in that order; Color.RGBtoHSB fills the first three,
   * index 3 is set separately.
   */
  private final float[] hsbaValues;
  private int hueX;
  private int alphaX;
  private int alphaWidth;
  
  @Override
  public void drawScreen(int x, int y, float partialTicks) {
    if (draggingHue) {
      // The longer side picks the axis: the 120 by 10 hue bar uses x, so x at hueX + 60 gives hue
      // 0.5. Clamping keeps values in 0..1 if the mouse leaves the bar mid-drag.
      if (hueWidth > hueHeight) {
        float clampedX = Math.min(Math.max(hueX, x), hueX + hueWidth);
        hsbaValues[0] = (clampedX - hueX) / hueWidth;
      } else {
        float clampedY = Math.min(Math.max(hueY, y), hueY + hueHeight);
        hsbaValues[0] = (clampedY - hueY) / hueHeight;
      }
    }
    if (draggingAlpha) {
      // The 10 by 100 alpha bar is vertical and inverted so the top is opaque: y at alphaY + 25
      // gives 1 - 25 / 100 = 0.75.
      if (alphaWidth > alphaHeight) {
        float clampedX = Math.min(Math.max(alphaX, x), alphaX + alphaWidth);
        hsbaValues[3] = 1F - (clampedX - alphaX) / alphaWidth;
      } else {
        float clampedY = Math.min(Math.max(alphaY, y), alphaY + alphaHeight);
        hsbaValues[3] = 1F - (clampedY - alphaY) / alphaHeight;
      }
    }
    if (draggingSb) {
      // Saturation grows to the right and brightness upward: sbX + 60, sbY + 20 in the 120 by 100
      // box gives saturation 0.5 and brightness 0.8.
      float clampedSbX = Math.min(Math.max(sbX, x), sbX + sbWidth);
      float clampedSbY = Math.min(Math.max(sbY, y), sbY + sbHeight);
      hsbaValues[1] = (clampedSbX - sbX) / sbWidth;
      hsbaValues[2] = 1F - (clampedSbY - sbY) / sbHeight;
    }
    
    // The preview sits right of the hue bar and below the alpha bar, 6 pixels from the box on both
    // axes.
    int previewX = sbX + sbWidth + 6;
    int previewY = sbY + sbHeight + 6;
    int previewWidth = 10;
    int previewHeight = 10;
    
    GuiRenderer.drawRect(sbX - 2, sbY - 2, sbX + sbWidth + 2, sbY + sbHeight + 2, 0xFC000000);
    GuiRenderer.drawRect(hueX - 2, hueY - 2, hueX + hueWidth + 2, hueY + hueHeight + 2, 0xFC000000);
    GuiRenderer.drawRect(alphaX - 2, alphaY - 2, alphaX + alphaWidth + 2, alphaY + alphaHeight + 2, 0xFC000000);

    // Color of the current hue at full saturation and brightness, used for the square's right edge
    // and the alpha bar.
    int hueRgb = Color.HSBtoRGB(hsbaValues[0], 1.0F, 1.0F);
    
    float red = (hueRgb >> 16 & 255) / 255.0F;
    float green = (hueRgb >> 8 & 255) / 255.0F;
    float blue = (hueRgb & 255) / 255.0F;
    drawSaturationBox(sbX, sbY, sbWidth, sbHeight, red, green, blue, hsbaValues[3]);
    
    drawHueBar(hueX, hueY, hueWidth, hueHeight, hsbaValues[0]);
    drawAlphaBar(alphaX, alphaY, alphaWidth, alphaHeight, red, green, blue, hsbaValues[3]);
    
    // Runs every frame, so the listener hears on each redraw, not only when a value changes.
    int previewRgb = updateColor(new Color(
      Color.HSBtoRGB(hsbaValues[0], hsbaValues[1], hsbaValues[2])), hsbaValues[3]
    );
    
    
    GuiRenderer.drawRect(
      previewX - 2, previewY - 2, previewX + previewWidth + 2, previewY + previewHeight + 2, 0xFC000000
    );
    GuiRenderer.drawRect(
      previewX, previewY, previewX + previewWidth, previewY + previewHeight, previewRgb
    );
    
    // Inverse of the drag mapping: saturation 0.5 and brightness 0.8 put the marker 60 right and
    // 20 down from the box's corner.
    int markerX = (int) (sbX + hsbaValues[1] * sbWidth);
    int markerY = (int) (sbY + sbHeight - hsbaValues[2] * sbHeight);
    
    GuiRenderer.drawRect(markerX - 2, markerY - 2, markerX + 2, markerY + 2, 0xFFFFFFFF);
    
    for (int i = 1; i < sbHeight / 10; i++) {
      GuiRenderer.drawRect(
        previewX - 2, sbY + i * 14, previewX + 12, sbY + i * 14, 0xFC000000
      );
    }
  }
  
  @Override
  protected void onMouseReleased(int mouseX, int mouseY, int state) {
    draggingAlpha = draggingHue = draggingSb = false;
  }
  
  protected boolean isInside(int left, int top, int right, int bottom, int mouseX, int mouseY) {
    return mouseX >= left && mouseY >= top && mouseX < right && mouseY < bottom;
  }
  
  @Override
  protected void onMouseClicked(int mouseX, int mouseY, int mouseButton) {
    // The three areas are 6 pixels apart and never overlap, so at most one flag becomes true; a
    // click elsewhere clears all three.
    draggingSb = this.isInside(sbX, sbY, sbX + sbWidth, sbY + sbHeight, mouseX, mouseY);
    draggingHue = this.isInside(hueX, hueY, hueX + hueWidth, hueY + hueHeight, mouseX, mouseY);
    draggingAlpha = this.isInside(alphaX, alphaY, alphaX + alphaWidth, alphaY + alphaHeight, mouseX, mouseY);
  }
  
  /**
   * Two smooth-shaded polygons: the first runs from white on the left to the hue color on the
   * right, giving saturation across x; the second overlays black whose alpha goes from 0 at the
   * top to 1 at the bottom, giving brightness down y. Blending lets the overlay mix, and the state
   * changes are undone at the end.
   */
  private void drawSaturationBox(int x, int y, int width, int height, float red, float green, float blue, float alpha) {
    GL11.glEnable(GL11.GL_BLEND);
    GL11.glDisable(GL11.GL_TEXTURE_2D);
    GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
    GL11.glShadeModel(GL11.GL_SMOOTH);
    GL11.glBegin(GL11.GL_POLYGON);
    GL11.glColor4f(1, 1, 1, 1);
    GL11.glVertex2f(x, y);
    GL11.glVertex2f(x, y + height);
    GL11.glColor4f(red, green, blue, alpha);
    GL11.glVertex2f(x + width, y + height);
    GL11.glVertex2f(x + width, y);
    GL11.glEnd();
    // Alpha testing is off for the overlay so its nearly transparent top part is not discarded.
    GL11.glDisable(GL11.GL_ALPHA_TEST);
    GL11.glBegin(GL11.GL_POLYGON);
    GL11.glColor4f(0.0F, 0.0F, 0.0F, 0.0F);
    GL11.glVertex2f(x, y);
    GL11.glColor4f(0.0F, 0.0F, 0.0F, 1.0F);
    GL11.glVertex2f(x, y + height);
    GL11.glVertex2f(x + width, y + height);
    GL11.glColor4f(0.0F, 0.0F, 0.0F, 0.0F);
    GL11.glVertex2f(x + width, y);
    GL11.glEnd();
    GL11.glEnable(GL11.GL_ALPHA_TEST);
    GL11.glShadeModel(GL11.GL_FLAT);
    GL11.glEnable(GL11.GL_TEXTURE_2D);
    GL11.glDisable(GL11.GL_BLEND);
  }

  @Override
  public void initGui() {
    // For a 400 by 300 screen: box at 140,100; hue bar at 140,206; alpha bar at 266,100; preview
    // at 266,206.
    sbWidth = 120;
    sbHeight = 100;
    
    sbX = width / 2 - sbWidth / 2;
    sbY = height / 2 - sbHeight / 2;
    
    hueX = sbX;
    hueY = sbY + sbHeight + 6;
    hueWidth = sbWidth;
    hueHeight = 10;
    
    alphaX = sbX + sbWidth + 6;
    alphaY = sbY;
    alphaWidth = 10;
    alphaHeight = sbHeight ;
  }
  
  /**
   * Splits hue into six segments, each a gradient between HSB colors at segment / 6 and (segment +
   * 1) / 6. Integer division sizes them: width 120 gives 20-pixel segments, and any remainder is
   * left undrawn at the end.
   */
  private void drawHueBar(int x, int y, int width, int height, float fraction) {
    int segment = 0;
    // Vertical bars get a 4-pixel red cap and the segments start below it; the marker's -4 cancels
    // that shift.
    if (height > width) {
      GuiRenderer.drawRect(x, y, x + width, y + 4, 0xFFFF0000);
      y += 4;
      for (int i = 0; i < 6; i++) {
        int startRgb = Color.HSBtoRGB(segment / 6.0F, 1.0F, 1.0F);
        int endRgb = Color.HSBtoRGB((segment + 1) / 6.0F, 1.0F, 1.0F);
        this.drawGradientRect(
          x, y + segment * (height / 6), x + width, y + (segment + 1) * (
            height / 6), startRgb, endRgb
        );
        segment++;
      }
      int markerY = (int) (y + height * fraction) - 4;
      GuiRenderer.drawRect(x, markerY - 1, x + width, markerY + 1, 0xFFFFFFFF);
    } else {
      for (int i = 0; i < 6; i++) {
        int startRgb = Color.HSBtoRGB(segment / 6.0F, 1.0F, 1.0F);
        int endRgb = Color.HSBtoRGB((segment + 1) / 6.0F, 1.0F, 1.0F);
        this.drawGradientBar(
          x + segment * (width / 6), y, x + (segment + 1) * (width / 6), y + height, startRgb, endRgb,
          true
        );
        segment++;
      }
      
      // Hue 0.5 on a 120-wide bar puts the 2-pixel marker at x + 60.
      int markerX = (int) (x + width * fraction);
      GuiRenderer.drawRect(markerX - 1, y, markerX + 1, y + height, 0xFFFFFFFF);
    }
  }
  
  /**
   * Paints a checkerboard of cells half the bar wide, then draws a gradient from the hue color
   * with the current alpha to 0 over it, and a marker at the alpha height.
   */
  private void drawAlphaBar(int x, int y, int width, int height, float red, float green, float blue, float alpha) {
    // checker flips each step from -cellSize, so drawing happens at cy = 0, 10, 20 for width 10;
    // each such step paints a white-grey row, then a grey-white row cut off at the bar's bottom by
    // Math.min.
    int checker = 1;
    
    int cellSize = width / 2;
    
    for (int cy = -cellSize; cy < height; cy += cellSize) {
      if (checker == 0) {
        GuiRenderer.drawRect(x, y + cy, x + width, y + cy + cellSize, 0xFFFFFFFF);
        GuiRenderer.drawRect(x + cellSize, y + cy, x + width, y + cy + cellSize, 0xFF909090);
        
        if (cy < height - cellSize) {
          int rectY2 = y + cy + cellSize;
          int rectY3 = Math.min(y + height, y + cy + cellSize * 2);
          GuiRenderer.drawRect(x, rectY2, x + width, rectY3, 0xFF909090);
          GuiRenderer.drawRect(x + cellSize, rectY2, x + width, rectY3, 0xFFFFFFFF);
        }
      }
      
      checker = (checker == 0) ? 1 : 0;
    }
    
    this.drawGradientBar(
      x, y, x + width, y + height, new Color(red, green, blue, alpha).getRGB(), 0, false
    );
    // Alpha 0.75 on a 100-high bar puts the marker 25 pixels below the top.
    int markerY = (int) (y + height - height * alpha);
    GuiRenderer.drawRect(x, markerY - 1, x + width, markerY + 1, 0xFFFFFFFF);
  }
  
  @Override
  protected void onKeyTyped(char typedChar, int keyCode) {
    if (keyCode == Keyboard.KEY_ESCAPE) {
      game.setScreen(parentScreen);
    }
  }

  public ColorPicker(BaseScreen parentScreen, int argb, ColorSelectListener listener) {
    this.parentScreen = parentScreen;
    this.listener = listener;
    hsbaValues = new float[4];
    draggingSb = false;
    
    // The true flag keeps the top byte as alpha: 0x80FF0000 gives hue 0, saturation 1, brightness
    // 1 and alpha 128 / 255, about 0.5.
    Color color = new Color(argb, true);
    Color.RGBtoHSB(color.getRed(), color.getGreen(), color.getBlue(), hsbaValues);
    hsbaValues[3] = color.getAlpha() / 255F;
  }
  
  /**
   * Joins color's RGB with the separate alpha into one ARGB int, hands it to the listener and
   * returns it for the preview.
   */
  private int updateColor(Color color, float alpha)
  {
    float red = color.getRed() / 255F;
    float green = color.getGreen() / 255F;
    float blue = color.getBlue() / 255F;
    int newRGB = new Color(red, green, blue, alpha).getRGB();
    listener.onSelect(newRGB);
    return newRGB;
  }
  
  /**
   * With fade set, unpacks both ARGB colors into 0..1 channels and draws the start color on the
   * left edge and the end on the right, so smooth shading gives a horizontal gradient; otherwise
   * drawGradientRect is used.
   */
  private void drawGradientBar(int x, int y, int x2, int y2, int startColor, int endColor, boolean fade) {
    if (fade) {
      float startAlpha = (startColor >> 24 & 255) / 255F;
      float startRed = (startColor >> 16 & 255) / 255F;
      float startGreen = (startColor >> 8 & 255) / 255F;
      float startBlue = (startColor & 255) / 255F;
      
      float endAlpha = (endColor >> 24 & 255) / 255F;
      float endRed = (endColor >> 16 & 255) / 255F;
      float endGreen = (endColor >> 8 & 255) / 255F;
      float endBlue = (endColor & 255) / 255F;

      GL11.glEnable(GL11.GL_BLEND);
      GL11.glDisable(GL11.GL_TEXTURE_2D);
      GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
      GL11.glShadeModel(GL11.GL_SMOOTH);
      GL11.glBegin(GL11.GL_POLYGON);
      GL11.glColor4f(startRed, startGreen, startBlue, startAlpha);
      GL11.glVertex2f(x, y);
      GL11.glVertex2f(x, y2);
      GL11.glColor4f(endRed, endGreen, endBlue, endAlpha);
      GL11.glVertex2f(x2, y2);
      GL11.glVertex2f(x2, y);
      GL11.glEnd();
      GL11.glShadeModel(GL11.GL_FLAT);
      GL11.glEnable(GL11.GL_TEXTURE_2D);
      GL11.glDisable(GL11.GL_BLEND);
    } else {
      this.drawGradientRect(x, y, x2, y2, startColor, endColor);
    }
  }
}
