/*
 * Draws a vertically scrolling list of fixed-height rows inside the band from top to bottom, and
 * turns mouse wheel, drag and scroll-button input into changes of scrollOffset. Subclasses supply
 * the row count, row drawing, selection test, layout update and click handling. Each frame, draw
 * calls updateLayout, clamps the offset, and paints the background, header, rows, edge fades and
 * scrollbar, then polls the mouse through handleMouseInput. Wheel, buttons and scrollBy only add
 * to scrollVelocity and start the Scroller, whose callback moves the offset, applies friction and
 * eases an out-of-range offset back. Dragging instead changes scrollOffset directly, and
 * dragAnchorY tracks the press state across frames.
 */
package unnamed;

import java.util.Map;
import java.util.WeakHashMap;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public abstract class ScrollableList {

   protected int height;
   /**
    * Drag state across frames: -1 means the button is up and the next press is a new click, any
    * value from 0 up is the mouse Y of the last drag step, and -2 ignores the press until the
    * button is released.
    */
   protected int dragAnchorY = -2;
   /**
    * Pending scroll in pixels; positive values move scrollOffset toward the end. The scroller
    * callback consumes it with friction.
    */
   protected double scrollVelocity;
   /**
    * Cursor position saved by draw and read by the input handlers, which get no X coordinate of
    * their own.
    */
   protected int mouseX;
   protected int mouseY;
   protected final GameClient screen;
   private boolean enabled;
   protected final int entryHeight;
   /**
    * Factor applied to cursor movement while dragging: 1 when the drag started over the rows,
    * negative and scaled when it started on the scrollbar.
    */
   protected float scrollMultiplier;
   /**
    * System time of the last row click, used with lastClickedIndex to detect a double click within
    * 250 ms.
    */
   protected long lastClickTime;
   protected int right;
   protected boolean highlightEnabled;
   protected boolean smoothScrolling = true;
   /**
    * Extra space above the first row, counted in content height and hit tests; it is zero while
    * topPaddingEnabled is false.
    */
   protected int topPadding;
   protected int scrollDownButtonId;
   protected Scroller scroller;
   protected int top;
   /**
    * Per-row highlight tweens keyed by row index, created lazily by the legacy row renderer.
    */
   protected final Map<Integer, Tween> rowAnimations;
   public int bottom;
   protected int scrollUpButtonId;
   protected final boolean clipEnabled = true;
   protected boolean topPaddingEnabled;
   protected int width;
   /**
    * Row hit by the previous click, or -1 before any click.
    */
   protected int lastClickedIndex = -1;
   protected int left;
   /**
    * Pixels of content scrolled past the top; clampScroll keeps it within 0..getMaxScroll,
    * although the scroller may move it past either end between clamps.
    */
   public float scrollOffset;

   protected void drawOverlay(int mouseX, int mouseY) {
   }

   /**
    * Moves the list horizontally while keeping its width, so right stays at left + width.
    */
   public void setLeft(int left) {
      this.left = left;
      this.right = left + this.width;
   }

   /**
    * Measured from the middle of the width, not from left; with the 220-pixel list width (half
    * 110), the bar starts 14 pixels past the column's right edge when left is 0.
    */
   protected int getScrollbarX() {
      return this.width / 2 + 124;
   }

   protected void onHeaderClick(int x, int y) {
   }

   /**
    * Reads the current LWJGL wheel event, so call it while mouse events are being processed; only
    * the sign of the delta counts, and mouseY is the value draw stored.
    */
   public void handleMouseWheel() {
      if(this.isMouseInside(this.mouseY)) {
         int eventDWheel = Mouse.getEventDWheel();
         if(eventDWheel != 0) {
            int direction;
            if(eventDWheel > 0) {
               direction = 1;
            } else {
               direction = -1;
            }

            // Wheel down adds 16 pixels of velocity unless the offset is already past the end, so
            // further turns beyond a limit add nothing.
            if((double)this.scrollOffset <= (double)this.getMaxScroll() && (double)direction < 0.0D) {
               this.scrollVelocity += 16.0D;
            }

            // Wheel up likewise removes 16, but only while the offset is not above the top
            // (negative).
            if((double)this.scrollOffset >= 0.0D && (double)direction > 0.0D) {
               this.scrollVelocity -= 16.0D;
            }

            // The scroller runs only while there is motion to consume, so every velocity change
            // must restart it if it is idle.
            if(!this.scroller.isActive()) {
               this.scroller.start();
            }
         }
      }

   }

   /**
    * Example: 10 rows of 36 pixels with 8 padding give 368.
    */
   protected int getContentHeight() {
      return this.getItemCount() * this.entryHeight + this.topPadding;
   }

   /**
    * Rows are laid out from y in steps of entryHeight, each drawn entryHeight - 4 tall. Every row
    * is passed to drawSlot whether or not it is visible, and clipping is left to the scissor or
    * the fades set up in draw.
    */
   protected void drawRows(int x, int y, int mouseX, int mouseY) {
      // Legacy mode draws the selection as two animated lines instead of a framed box.
      if (this.screen.context.session.worldState.legacyRendering.getBoolean()) {
         int count = this.getItemCount();

         for(int row = 0; row < count; ++row) {
            int rowY = y + row * this.entryHeight + this.topPadding;
            int rowContentHeight = this.entryHeight - 4;
            if(rowY > this.bottom || rowY + rowContentHeight < this.top) {
               this.drawRowBackground(row, x, rowY);
            }

            if(this.highlightEnabled) {
               int leftX = this.left + (this.width / 2 - this.getListWidth() / 2);
               int rightX = this.left + this.width / 2 + this.getListWidth() / 2;
               Tween anim = this.rowAnimations.get(row);
               if (anim == null) {
                  anim = new Tween();
                  this.rowAnimations.put(row, anim);
               }
               // Retargets the row's tween each frame to 1 for a selected row and 0 otherwise, so
               // the lines grow and shrink as the selection changes.
               anim.start(this.isRowSelected(row) ? 1D : 0D, .4D, Easing.linear, true);
               anim.update();
               if(anim.getCurrent() > 0) {
                  // The top line grows from the left and the bottom line from the right, each by
                  // the tween value times the column width.
                  ShapeDraw.drawLine(leftX, rowY - 2, leftX + (rightX - leftX) * anim.getCurrent(), rowY - 2, 1, 0xE0E0E0);
                  ShapeDraw.drawLine(rightX - (rightX - leftX) * anim.getCurrent(), rowY - 2+ rowContentHeight+4, rightX, rowY - 2+ rowContentHeight+4, 1, 0xE0E0E0);
               }
               GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
            }

            this.drawSlot(row, x, rowY, rowContentHeight, mouseX, mouseY);
         }
         return;
      }
      // Default mode frames only the selected rows, with a box.
      int count = this.getItemCount();
      BufferedRenderer buffer = BufferedRenderer.getDefault();
      VertexBuilder builder = buffer.getBuffer();

      for(int row = 0; row < count; ++row) {
         int rowY = y + row * this.entryHeight + this.topPadding;
         int rowContentHeight = this.entryHeight - 4;
         if(rowY > this.bottom || rowY + rowContentHeight < this.top) {
            this.drawRowBackground(row, x, rowY);
         }

         if(this.highlightEnabled && this.isRowSelected(row)) {
            int leftX = this.left + (this.width / 2 - this.getListWidth() / 2);
            int rightX = this.left + this.width / 2 + this.getListWidth() / 2;
            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
            GlStateManager.enableBlend();
            // Mode 7 is GL_QUADS: a grey quad reaching 2 pixels beyond the row above and below,
            // then a black quad inset by 1 pixel, leaving a 1-pixel grey border.
            builder.begin(7, DefaultVertexFormats.POSITION_TEX_COLOR);
            builder.vertex(leftX, rowY + rowContentHeight + 2, 0.0D).putUV(0.0D, 1.0D).colorInt(128, 128, 128, 255).beginVertex();
            builder.vertex(rightX, rowY + rowContentHeight + 2, 0.0D).putUV(1.0D, 1.0D).colorInt(128, 128, 128, 255).beginVertex();
            builder.vertex(rightX, rowY - 2, 0.0D).putUV(1.0D, 0.0D).colorInt(128, 128, 128, 255).beginVertex();
            builder.vertex(leftX, rowY - 2, 0.0D).putUV(0.0D, 0.0D).colorInt(128, 128, 128, 255).beginVertex();
            builder.vertex(leftX + 1, rowY + rowContentHeight + 1, 0.0D).putUV(0.0D, 1.0D).colorInt(0, 0, 0, 255).beginVertex();
            builder.vertex(rightX - 1, rowY + rowContentHeight + 1, 0.0D).putUV(1.0D, 1.0D).colorInt(0, 0, 0, 255).beginVertex();
            builder.vertex(rightX - 1, rowY - 1, 0.0D).putUV(1.0D, 0.0D).colorInt(0, 0, 0, 255).beginVertex();
            builder.vertex(leftX + 1, rowY - 1, 0.0D).putUV(0.0D, 0.0D).colorInt(0, 0, 0, 255).beginVertex();
            buffer.upload();
            GlStateManager.disableBlend();
         }

         this.drawSlot(row, x, rowY, rowContentHeight, mouseX, mouseY);
      }

   }

   protected abstract boolean isRowSelected(int index);

   /**
    * Padding is stored only when enabled; disabling drops it to 0, so content height and hit tests
    * ignore it.
    */
   protected void setTopPadding(boolean enabled, int padding) {
      this.topPaddingEnabled = enabled;
      this.topPadding = padding;
      if(!enabled) {
         this.topPadding = 0;
      }

   }

   /**
    * Paints a strip of the background texture across the full width between the two Y values,
    * tinted dark grey, with alpha blended from startAlpha at startY to endAlpha at endY. V
    * coordinates are Y / 32, so the texture repeats every 32 pixels and lines up with other
    * strips.
    */
   protected void drawFade(int startY, int endY, int startAlpha, int endAlpha) {
      BufferedRenderer buffer = BufferedRenderer.getDefault();
      VertexBuilder builder = buffer.getBuffer();
      this.screen.getTextureManager().bindTexture(GuiRenderer.backgroundTexture);
      GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
      builder.begin(7, DefaultVertexFormats.POSITION_TEX_COLOR);
      builder.vertex((double)this.left, (double)endY, 0.0D).putUV(0.0D, (double)((float)endY / 32.0F)).colorInt(64, 64, 64, endAlpha).beginVertex();
      builder.vertex((double)(this.left + this.width), (double)endY, 0.0D).putUV((double)((float)this.width / 32.0F), (double)((float)endY / 32.0F)).colorInt(64, 64, 64, endAlpha).beginVertex();
      builder.vertex((double)(this.left + this.width), (double)startY, 0.0D).putUV((double)((float)this.width / 32.0F), (double)((float)startY / 32.0F)).colorInt(64, 64, 64, startAlpha).beginVertex();
      builder.vertex((double)this.left, (double)startY, 0.0D).putUV(0.0D, (double)((float)startY / 32.0F)).colorInt(64, 64, 64, startAlpha).beginVertex();
      buffer.upload();
   }

   public void setHighlightEnabled(boolean enabled) {
      this.highlightEnabled = enabled;
   }

   protected abstract void updateLayout();

   /**
    * Saves the cursor first because the hit tests and handleMouseInput at the end read the stored
    * values.
    */
   public void draw(int mouseX, int mouseY) {
      this.getClass();
      this.mouseX = mouseX;
      this.mouseY = mouseY;
      this.updateLayout();
      int scrollbarX = this.getScrollbarX();
      boolean compact = this.screen.context.session.worldState.compactMode.getBoolean();
      boolean flatScrollbar = this.screen.context.session.worldState.flatScrollbar.getBoolean();
      // The flat bar is 3 pixels wide and the classic one is 6.
      int scrollbarEnd = scrollbarX + (flatScrollbar ? 3 : 6);
      // Clamping before any drawing makes the background, rows and thumb all use an in-range
      // offset.
      this.clampScroll();
      GlStateManager.disableLighting();
      GlStateManager.disableAlpha();
      BufferedRenderer buffer = BufferedRenderer.getDefault();
      VertexBuilder builder = buffer.getBuffer();
      if (!screen.context.session.worldState.hideBackground.getBoolean()) {
         this.screen.getTextureManager().bindTexture(GuiRenderer.backgroundTexture);
         GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
         float textureScale = 32.0F;
         builder.begin(7, DefaultVertexFormats.POSITION_TEX_COLOR);
         // Adding the scroll offset to V makes the background texture scroll with the rows.
         builder.vertex(this.left, this.bottom, 0.0D).putUV((double) this.left / textureScale, (double) (this.bottom + (int) this.scrollOffset) / textureScale).colorInt(32, 32, 32, 255).beginVertex();
         builder.vertex(this.right, this.bottom, 0.0D).putUV((double) this.right / textureScale, (double) (this.bottom + (int) this.scrollOffset) / textureScale).colorInt(32, 32, 32, 255).beginVertex();
         builder.vertex(this.right, this.top, 0.0D).putUV((double) this.right / textureScale, (double) (this.top + (int) this.scrollOffset) / textureScale).colorInt(32, 32, 32, 255).beginVertex();
         builder.vertex(this.left, this.top, 0.0D).putUV((double) this.left / textureScale, (double) (this.top + (int) this.scrollOffset) / textureScale).colorInt(32, 32, 32, 255).beginVertex();
         buffer.upload();
      }
      GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
      int x1 = this.left + this.width / 2 - this.getListWidth() / 2 + 2;
      // Content starts 4 pixels below top; the hit tests subtract the same 4.
      int y1 = this.top + 4 - (int)this.scrollOffset;
      if (topPaddingEnabled) {
         drawHeader(x1, y1, buffer);
      }
      // Without compact mode, the rows are clipped by a scissor box. glScissor counts Y from the
      // bottom of the window, so the box starts at (height - bottom) * scale. Example: height 240,
      // top 32, bottom 208 and scale 2 give y 64 and height 352.
      if (!compact) {
         int scale = (this.screen.context.session.worldState.customScaling.getBoolean() ? this.screen.context.getHud() : new ResolutionScaler(this.screen)).getScaleFactor();
         GL11.glEnable(GL11.GL_SCISSOR_TEST);
         GL11.glScissor(0, (int) ((this.height - this.bottom) * scale), (int) (width * scale), (int) ((this.bottom - top) * scale));
      }
      drawRows(x1, y1, mouseX, mouseY);
      GL11.glDisable(GL11.GL_SCISSOR_TEST);
      GlStateManager.disableTexture2D();
      // Compact mode sets no scissor, so rows spilling outside the band are covered by opaque
      // background strips above top and below bottom.
      if (compact) {
         this.drawFade(0, this.top, 255, 255);
         this.drawFade(this.bottom, this.height, 255, 255);
      }
      GlStateManager.enableTexture2D();
      // 770 and 771 are GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA, and 7425 is GL_SMOOTH, so vertex
      // alphas blend into gradients.
      GlStateManager.blendFunc(770, 771, 0, 1);
      GlStateManager.enableAlpha();
      GlStateManager.shadeModel(7425);
      GlStateManager.enableBlend();
      if (compact) {
         GlStateManager.disableTexture2D();
         int fadeHeight = 4;
         GlStateManager.enableTexture2D();
         GlStateManager.blendFunc(770, 771, 0, 1);
         GlStateManager.enableAlpha();
         GlStateManager.shadeModel(7425);
         GlStateManager.enableBlend();
         // Two 4-pixel gradients run from opaque black at the band edges to transparent toward the
         // rows.
         builder.begin(7, DefaultVertexFormats.POSITION_TEX_COLOR);
         builder.vertex((double)this.left, (double)(this.top + fadeHeight), 0.0D).putUV(0.0D, 1.0D).colorInt(0, 0, 0, 0).beginVertex();
         builder.vertex((double)this.right, (double)(this.top + fadeHeight), 0.0D).putUV(1.0D, 1.0D).colorInt(0, 0, 0, 0).beginVertex();
         builder.vertex((double)this.right, (double)this.top, 0.0D).putUV(1.0D, 0.0D).colorInt(0, 0, 0, 255).beginVertex();
         builder.vertex((double)this.left, (double)this.top, 0.0D).putUV(0.0D, 0.0D).colorInt(0, 0, 0, 255).beginVertex();
         buffer.upload();
         builder.begin(7, DefaultVertexFormats.POSITION_TEX_COLOR);
         builder.vertex((double)this.left, (double)this.bottom, 0.0D).putUV(0.0D, 1.0D).colorInt(0, 0, 0, 255).beginVertex();
         builder.vertex((double)this.right, (double)this.bottom, 0.0D).putUV(1.0D, 1.0D).colorInt(0, 0, 0, 255).beginVertex();
         builder.vertex((double)this.right, (double)(this.bottom - fadeHeight), 0.0D).putUV(1.0D, 0.0D).colorInt(0, 0, 0, 0).beginVertex();
         builder.vertex((double)this.left, (double)(this.bottom - fadeHeight), 0.0D).putUV(0.0D, 0.0D).colorInt(0, 0, 0, 0).beginVertex();
         buffer.upload();
      }
      // No scrollbar is drawn when all the content fits.
      int maxScroll = this.getMaxScroll();
      if (maxScroll > 0) {
         if (flatScrollbar) {
            // Thumb length is the view height squared over the content height, kept between 32 and
            // view - 8. Example: view 200 and content 400 give 100; with maxScroll 204 and offset
            // 102, the thumb starts 50 below top. The division is safe because maxScroll > 0
            // implies a positive content height.
            int thumbHeight = MathHelper.clamp((this.bottom - this.top) * (this.bottom - this.top) / this.getContentHeight(), 32, this.bottom - this.top - 8);
            int thumbY = (int) this.scrollOffset * (this.bottom - this.top - thumbHeight) / maxScroll + this.top;
            // Keeps the thumb from starting above the track.
            if (thumbY < this.top) {
               thumbY = this.top;
            }
            ShapeDraw.drawLine((scrollbarX + scrollbarEnd) / 2F, this.top, (scrollbarX + scrollbarEnd) / 2F, this.bottom, 1, 0xFF808080);
            ShapeDraw.drawRect(scrollbarX, thumbY, scrollbarEnd - scrollbarX, thumbHeight, 0xE0E0E0);
        } else {
            int thumbHeight = MathHelper.clamp((this.bottom - this.top) * (this.bottom - this.top) / this.getContentHeight(), 32, this.bottom - this.top - 8);
            int thumbY = (int) this.scrollOffset * (this.bottom - this.top - thumbHeight) / maxScroll + this.top;
            if (thumbY < this.top) {
               thumbY = this.top;
            }
            // Classic bar: a black track, a grey thumb, then a lighter quad one pixel smaller on
            // the right and bottom, giving a shaded edge.
            builder.begin(7, DefaultVertexFormats.POSITION_TEX_COLOR);
            builder.vertex((double)scrollbarX, (double)this.bottom, 0.0D).putUV(0.0D, 1.0D).colorInt(0, 0, 0, 255).beginVertex();
            builder.vertex((double)scrollbarEnd, (double)this.bottom, 0.0D).putUV(1.0D, 1.0D).colorInt(0, 0, 0, 255).beginVertex();
            builder.vertex((double)scrollbarEnd, (double)this.top, 0.0D).putUV(1.0D, 0.0D).colorInt(0, 0, 0, 255).beginVertex();
            builder.vertex((double)scrollbarX, (double)this.top, 0.0D).putUV(0.0D, 0.0D).colorInt(0, 0, 0, 255).beginVertex();
            buffer.upload();
            builder.begin(7, DefaultVertexFormats.POSITION_TEX_COLOR);
            builder.vertex((double)scrollbarX, (double)(thumbY + thumbHeight), 0.0D).putUV(0.0D, 1.0D).colorInt(128, 128, 128, 255).beginVertex();
            builder.vertex((double)scrollbarEnd, (double)(thumbY + thumbHeight), 0.0D).putUV(1.0D, 1.0D).colorInt(128, 128, 128, 255).beginVertex();
            builder.vertex((double)scrollbarEnd, (double)thumbY, 0.0D).putUV(1.0D, 0.0D).colorInt(128, 128, 128, 255).beginVertex();
            builder.vertex((double)scrollbarX, (double)thumbY, 0.0D).putUV(0.0D, 0.0D).colorInt(128, 128, 128, 255).beginVertex();
            buffer.upload();
            builder.begin(7, DefaultVertexFormats.POSITION_TEX_COLOR);
            builder.vertex((double)scrollbarX, (double)(thumbY + thumbHeight - 1), 0.0D).putUV(0.0D, 1.0D).colorInt(192, 192, 192, 255).beginVertex();
            builder.vertex((double)(scrollbarEnd - 1), (double)(thumbY + thumbHeight - 1), 0.0D).putUV(1.0D, 1.0D).colorInt(192, 192, 192, 255).beginVertex();
            builder.vertex((double)(scrollbarEnd - 1), (double)thumbY, 0.0D).putUV(1.0D, 0.0D).colorInt(192, 192, 192, 255).beginVertex();
            builder.vertex((double)scrollbarX, (double)thumbY, 0.0D).putUV(0.0D, 0.0D).colorInt(192, 192, 192, 255).beginVertex();
            buffer.upload();
         }
      }
      drawOverlay(mouseX, mouseY);
      GlStateManager.disableBlend();
      GlStateManager.shadeModel(7424);
      GlStateManager.resetColor();
      GlStateManager.bindCurrentTexture();
      // Mouse dragging is polled here once per frame, after the list has been drawn.
      handleMouseInput();
   }

   /**
    * A press starts one of three things: a row click, a header click (which blocks dragging) or a
    * drag. While the button is held, each frame scrolls by the cursor's Y movement times
    * scrollMultiplier, and release resets dragAnchorY to -1. A disabled list only resets the state
    * to -1, and a cursor outside the list changes nothing.
    */
   public void handleMouseInput() {
      if (this.isMouseInside(this.mouseY)) {
         if (Mouse.isButtonDown(0) && this.isEnabled()) {
            if (this.dragAnchorY == -1) {
               boolean dragAllowed = true;
               if (this.mouseY >= this.top && this.mouseY <= this.bottom) {
                  int listLeft = this.left + (this.width - this.getListWidth()) / 2;
                  int listRight = this.left + (this.width + this.getListWidth()) / 2;
                  // Converts the cursor to content coordinates, matching the 4-pixel start used by
                  // draw. Example: top 32, no padding, offset 0, entryHeight 36 and mouseY 80 give
                  // 44, which is row 1.
                  int relativeY = this.mouseY - this.top - this.topPadding + (int) this.scrollOffset - 4;
                  int row = relativeY / this.entryHeight;
                  // Integer division rounds toward zero, so the relativeY >= 0 test is needed to
                  // keep the pixels just above the first row from hitting row 0.
                  if (row < this.getItemCount() && this.mouseX >= listLeft && this.mouseX <= listRight && row >= 0 && relativeY >= 0) {
                     // A double click is the same row clicked again within 250 ms.
                     this.elementClicked(row, row == this.lastClickedIndex && GameClient.getSystemTime() - this.lastClickTime < 250L, this.mouseX, this.mouseY);
                     this.lastClickedIndex = row;
                     this.lastClickTime = GameClient.getSystemTime();
                  } else if (this.mouseX >= listLeft && this.mouseX <= listRight && relativeY < 0) {
                     // Clicks above the first row go to the header, with coordinates relative to
                     // the column's left edge and the scrolled content top.
                     this.onHeaderClick(this.mouseX - listLeft, this.mouseY - this.top + (int) this.scrollOffset - 4);
                     dragAllowed = false;
                  }

                  int scrollbarX = this.getScrollbarX();

                  // On the scrollbar, the drag runs in reverse and is scaled by content per track
                  // pixel: multiplier = -maxScroll / (view - thumb). Example: view 200, content
                  // 400, maxScroll 204 and thumb 100 give -2.04, so a 10-pixel thumb drag scrolls
                  // 20.4 pixels.
                  if (this.mouseX >= scrollbarX && this.mouseX <= scrollbarX + 6) {
                     this.scrollMultiplier = -1F;
                     int maxScroll = this.getMaxScroll();
                     // A floor of 1 keeps the scale finite when nothing can scroll.
                     if (maxScroll < 1)
                        maxScroll = 1;
                     int thumbHeight = (int) ((float) ((this.bottom - this.top) * (this.bottom - this.top)) / (float) this.getContentHeight());
                     thumbHeight = MathHelper.clamp(thumbHeight, 32, this.bottom - this.top - 8);
                     this.scrollMultiplier /= (float) (this.bottom - this.top - thumbHeight) / (float) maxScroll;
                  } else {
                     this.scrollMultiplier = 1F;
                  }

                  if (dragAllowed)
                     this.dragAnchorY = this.mouseY;
                  else
                     this.dragAnchorY = -2;
               } else
                  this.dragAnchorY = -2;
            } else if (this.dragAnchorY >= 0) {
               // Dragging the rows down lowers the offset, so the content follows the cursor; the
               // anchor then moves so each frame applies only new movement.
               this.scrollOffset -= (this.mouseY - this.dragAnchorY) * this.scrollMultiplier;
               this.dragAnchorY = this.mouseY;
            }
         } else
            this.dragAnchorY = -1;
         // Clamping while the button is held means a drag can never pull the list past its ends.
         if (Mouse.isButtonDown(0))
            this.clampScroll();
      }
   }

   /**
    * Scroll buttons add two thirds of a row of velocity in whole pixels (36-pixel rows give 24).
    * They set dragAnchorY to -2 so the press that hit the button cannot start a drag.
    */
   public void onButtonPressed(GuiButton button) {
      if(button.enabled) {
         if(button.buttonId == this.scrollUpButtonId) {
            this.scrollVelocity -= (float)(this.entryHeight * 2 / 3);
            this.dragAnchorY = -2;
            if(!this.scroller.isActive()) {
               this.scroller.start();
            }
         } else if(button.buttonId == this.scrollDownButtonId) {
            this.scrollVelocity += (float)(this.entryHeight * 2 / 3);
            this.dragAnchorY = -2;
            if(!this.scroller.isActive()) {
               this.scroller.start();
            }
         }
      }

   }

   public void setScrollButtons(int scrollUpId, int scrollDownId) {
      this.scrollUpButtonId = scrollUpId;
      this.scrollDownButtonId = scrollDownId;
   }

   /**
    * Only mouseY is a parameter; the X test uses the mouseX stored by draw.
    */
   public boolean isMouseInside(int mouseY) {
      return mouseY >= this.top && mouseY <= this.bottom && this.mouseX >= this.left && this.mouseX <= this.right;
   }

   /**
    * The view height minus the 4-pixel top inset, never below 0. Example: 10 rows of 36 and a
    * 200-pixel band give 360 - 196 = 164.
    */
   public int getMaxScroll() {
      return Math.max(0, this.getContentHeight() - (this.bottom - this.top - 4));
   }

   protected abstract void elementClicked(int index, boolean doubleClick, int mouseX, int mouseY);

   protected abstract void drawSlot(int index, int x, int y, int slotHeight, int mouseX, int mouseY);

   /**
    * Starts with the list filling the width from x 0, highlighting on and no velocity; the
    * scroller gets a callback that runs repeatedly while it is active.
    */
   public ScrollableList(GameClient client, int width, int height, int top, int bottom, int entryHeight) {
      this.highlightEnabled = true;
      this.enabled = true;
      this.scrollVelocity = 0.0D;
      this.screen = client;
      this.width = width;
      this.height = height;
      this.top = top;
      this.bottom = bottom;
      this.entryHeight = entryHeight;
      this.left = 0;
      this.right = width;
      this.rowAnimations = new WeakHashMap<>();
      // Each run stops once motion has ended inside the range. Otherwise it moves by velocity *
      // 0.3 / 16 (a 16-pixel wheel step gives 0.3 per run), applies friction of 1.25% in range or
      // 2.5% out of range, and zeroes the velocity below 0.1.
      this.scroller = new Scroller(client.context, () -> {
         if (this.scrollVelocity == 0.0D && (double)this.scrollOffset >= 0.0D && (double)this.scrollOffset <= (double)this.getMaxScroll()) {
            this.scroller.finish();
         } else {
            double delta = this.scrollVelocity * 0.3D / 16.0D;
            if (this.scrollVelocity != 0.0D) {
               this.scrollOffset = (float)((double)this.scrollOffset + delta);
               this.scrollVelocity -= this.scrollVelocity * ((double)this.scrollOffset >= 0.0D && (double)this.scrollOffset <= (double)this.getMaxScroll() ? 0.0125D : 0.025D);
               if (Math.abs(this.scrollVelocity) < 0.1D) {
                  this.scrollVelocity = 0.0D;
               }
            }

            // Ease back into range once the fling has stopped
            if (this.scrollOffset < 0.0F && this.scrollVelocity == 0.0D) {
               // Closes 20% of the gap to 0 per run (-10 becomes -8, then -6.4) and snaps to 0
               // once within 0.1.
               this.scrollOffset = Math.min(this.scrollOffset + (0.0F - this.scrollOffset) * 0.2F, 0.0F);
               if (this.scrollOffset > -0.1F && this.scrollOffset < 0.0F) {
                  this.scrollOffset = 0.0F;
               }
            } else if ((double)this.scrollOffset > (double)this.getMaxScroll() && this.scrollVelocity == 0.0D) {
               // The same easing brings the offset back down to maxScroll from past the end.
               this.scrollOffset = Math.max(this.scrollOffset - (this.scrollOffset - this.getMaxScroll()) * 0.2F, this.getMaxScroll());
               if ((double)this.scrollOffset > (double)this.getMaxScroll() && (double)this.scrollOffset < (double)this.getMaxScroll() + 0.1D) {
                  this.scrollOffset = (float)this.getMaxScroll();
               }
            }

         }
      });
   }

   /**
    * Truncates toward zero.
    */
   public int getScrollOffset() {
      return (int)this.scrollOffset;
   }

   /**
    * Adds velocity rather than moving directly, so the scroller applies it over time with
    * friction; it also cancels any drag in progress until the mouse is released.
    */
   public void scrollBy(int amount) {
      this.scrollVelocity += (float)amount;
      if(!this.scroller.isActive()) {
         this.scroller.start();
      }

      this.dragAnchorY = -2;
   }

   protected void drawRowBackground(int index, int x, int y) {
   }

   /**
    * Uses the same mapping as a click, but also rejects X at or to the right of the scrollbar; it
    * returns -1 when no row is hit.
    */
   public int getSlotAtPosition(int x, int y) {
      int leftX = this.left + this.width / 2 - this.getListWidth() / 2;
      int rightX = this.left + this.width / 2 + this.getListWidth() / 2;
      int relativeY = y - this.top - this.topPadding + (int)this.scrollOffset - 4;
      int row = relativeY / this.entryHeight;
      return x < this.getScrollbarX() && x >= leftX && x <= rightX && row >= 0 && relativeY >= 0 && row < this.getItemCount()?row:-1;
   }

   /**
    * Fixed column width used by the centering, hit tests and highlight.
    */
   public int getListWidth() {
      return 220;
   }

   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   protected void drawHeader(int x, int y, BufferedRenderer buffer) {
   }

   /**
    * Resets left to 0 like the constructor, so call setLeft afterwards to keep an offset.
    */
   public void setDimensions(int width, int height, int top, int bottom) {
      this.width = width;
      this.height = height;
      this.top = top;
      this.bottom = bottom;
      this.left = 0;
      this.right = width;
   }

   /**
    * The hard limit, used by draw and while dragging; the scroller's easing is the soft one.
    */
   protected void clampScroll() {
      this.scrollOffset = MathHelper.clamp(this.scrollOffset, 0.0F, (float)this.getMaxScroll());
   }

   public int getSlotHeight() {
      return this.entryHeight;
   }

   public boolean isEnabled() {
      return this.enabled;
   }

   protected abstract int getItemCount();
}
