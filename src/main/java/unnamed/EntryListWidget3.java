/*
 * Draws a scrolling list of the entries held by the screen context's inputHandler. Each row shows
 * an entry's name, kind and path, with a second line of three numeric fields, and a double click
 * opens ProfileEditScreen on that entry. draw clips the rows to the list area with a GL scissor
 * box and draws them through drawRows and drawSlot. It then adds a scrollbar when the content
 * overflows, and ends by passing mouse input to the superclass. Selection is one index in
 * selectedIndex, set by clicks and read through isRowSelected to drive a per-row line animation.
 */
package unnamed;

import java.awt.Color;

import org.lwjgl.opengl.GL11;

public class EntryListWidget3 extends ScrollableList {
   private int selectedIndex;
   public CacheMenuScreen parent;

   @Override
   protected void elementClicked(int index, boolean doubleClick, int mouseX, int mouseY) {
      this.selectedIndex = index;
      if (doubleClick) {
         CacheEntry3 entry = (CacheEntry3)this.screen.context.inputHandler.getEntries().get(this.selectedIndex);
         this.screen.setScreen(new ProfileEditScreen(this.parent, entry));
      }

   }

   @Override
   public void draw(int mouseX, int mouseY) {
      this.mouseX = mouseX;
      this.mouseY = mouseY;
      this.updateLayout();
      int scrollbarX = this.getScrollbarX() + (~0x7ed1 & 0x2486);
      this.clampScroll();
      GlStateManager.disableLighting();
      GlStateManager.disableFog();
      BufferedRenderer renderer = BufferedRenderer.getDefault();
      int rowLeft = this.left + this.width / (0x2c2 & 0x41a) - this.getListWidth() / (~0x59ed & 0x1182) + (0x283 & ~0x6fc5);
      // Rows shift upward as scrollOffset grows.
      int rowTop = this.top + (0xb0d & 0x40c4) - (int)this.scrollOffset;
      if (this.topPaddingEnabled) {
         this.drawHeader(rowLeft, rowTop, renderer);
      }

      GL11.glEnable(~0x42ae & 0xc91);
      // glScissor takes framebuffer pixels with the origin at the bottom-left, so every GUI
      // measure is multiplied by getGuiScale and the y origin comes from height - bottom.
      GL11.glScissor(~0x5df6 & 0x162, (this.height - this.bottom) * this.getGuiScale(), this.width * this.getGuiScale(), (this.bottom - this.top) * this.getGuiScale());
      this.drawRows(rowLeft, rowTop, mouseX, mouseY);
      GL11.glDisable(~(0x354e & 0xe879) & 0xc11);
      GlStateManager.disableDepth();
      GlStateManager.enableBlend();
      GlStateManager.blendFunc(0x732 & 0xb03, 0x1383 & 0x2343, 0x7814 & 0x380, 0x1859 & ~0x7ede);
      GlStateManager.disableAlpha();
      GlStateManager.shadeModel(~0x7e & 0x1d01);
      GlStateManager.disableTexture2D();
      // The scrollbar appears only when the content is taller than the visible area, that is, when
      // getMaxScroll is positive.
      if (this.getMaxScroll() > 0) {
         // The thumb's base height is the visible height times the ratio of visible to content
         // height, then clamped. For example, a 100-pixel area over 400 pixels of content gives
         // 100 * 100 / 400 = 25 before clamping.
         int baseHeight = MathHelper.clamp((this.bottom - this.top) * (this.bottom - this.top) / this.getContentHeight(), 0x863 & 0x21a8, this.bottom - this.top - (~0x47c7 & 0x388));
         // The thumb shrinks while the list is scrolled past either end
         int thumbHeight = baseHeight - (int)Math.min(this.scrollOffset < 0.0D ? (double)(int)(-this.scrollOffset) : this.scrollOffset > this.getMaxScroll() ? (int)this.scrollOffset - this.getMaxScroll() : 0x24f4 & ~0x7ff4, baseHeight * (0.4177215189873418D * 1.7954545454545454D));
         // The scroll position is mapped linearly onto the free track, then clamped into [top,
         // bottom - thumbHeight]. With a track of 100, a thumb of 25 and maxScroll 300, a scroll
         // of 150 puts the thumb 150 * 75 / 300 = 37 pixels below top.
         int thumbTop = Math.min(Math.max(this.getScrollOffset() * (this.bottom - this.top - thumbHeight) / this.getMaxScroll() + this.top, this.top), this.bottom - thumbHeight);
         // The track is drawn first and the two thumb layers after it, so the later rectangles
         // paint over it.
         ColorUtil.drawRoundedRect(scrollbarX - (0x1915 & 0x40e5), this.top, scrollbarX - (0x582f & ~0x7e3a) + (~0x5edc & 0xe07), this.bottom - (0x6779 & 0x1805), 1.0792683F * 1.3898305F, new Color(~0x7dbf & 0x120, 0x2000 & ~0x2777, 0x1608 & ~0x773c, 0x8ed & 0x2264).getRGB());
         ColorUtil.drawRoundedRect(scrollbarX - (~0x3bda & 0x101d), thumbTop, scrollbarX - (~0x5538 & 0x4125) + (0x2033 & 0x1a07), thumbTop + thumbHeight - (~0x75e6 & 0x30e7), 0.8666667F * 1.7307692F, new Color(0xd6 & 0x60d7, ~0x6fe0 & 0x11f, 0x72be & 0x53c).getRGB());
         ColorUtil.drawRoundedRect(scrollbarX - (~0x78f2 & 0x2065), thumbTop, scrollbarX - (0x4017 & 0x2085) + 26.583332F * 0.10344828F, thumbTop + thumbHeight - 0.7908163F * 1.5806452F, 4.304348F * 0.34848484F, new Color(0x30d6 & ~0x7d01, ~0x7da0 & 0x211f, ~0x5a01 & 0x3c).getRGB());
      }

      this.drawOverlay(mouseX, mouseY);
      GlStateManager.enableTexture2D();
      GlStateManager.shadeModel(0x1fa0 & ~0x62bb);
      GlStateManager.enableAlpha();
      GlStateManager.disableBlend();
      // Mouse input is processed at the end of every draw call, after the frame has been painted.
      super.handleMouseInput();
   }

   @Override
   protected int getItemCount() {
      // The count is read live from the entries list on each call, so rows follow additions and
      // removals with no separate refresh.
      return this.screen.context.inputHandler.getEntries().size();
   }

   @Override
   protected void drawSlot(int index, int x, int y, int rowHeight, int mouseX, int mouseY) {
      CacheEntry3 entry = (CacheEntry3)this.screen.context.inputHandler.getEntries().get(index);
      int rowStart = this.left + (this.width / (0x402 & ~0x6f3d) - this.getListWidth() / (0x6483 & 0x1852));
      int rowEnd = this.left + this.width / (3 & 0x4606) + this.getListWidth() / (~0x77fd & 0x153);
      // The entry's getOffset value is passed as the text colour. It is the same value EntryStore
      // turns into its render colour.
      RenderUtil.bodyFont.drawStringAt(entry.getName() + StringTable2.strings[0x7bd9 & 0x13ff & (~0x7403 & 0xbfe)] + entry.getKind().toString() + StringTable2.strings[0x3fdb & ~0x422 & (0x63dd & 0x4bdd)] + entry.getPath() + StringTable2.strings[0x324f & 0x1007 & (0x2813 & ~0x1f08)], x + (rowEnd - rowStart) / (0x3406 & 0x3a), y, entry.getOffset());
      // The second line sits below the first in a fixed colour. It shows maxCount, sizeLimit and
      // capacity, which EntryStore uses as the entry's x, y and z position.
      RenderUtil.bodyFont.drawStringAt(StringTable2.strings[~0x20 & ~0x820 & (0x27da & ~0x7405)] + entry.getMaxCount() + StringTable2.strings[0x1fdf & ~0x7c00 & (~0x6004 & ~0x5404)] + entry.getSizeLimit() + StringTable2.strings[~0x6c00 & ~0x822 & (0x47fe & ~0x7801)] + entry.getCapacity(), x + (rowEnd - rowStart) / (0x82 & 0x5632), y + (0x580e & 0x202a), ~0 & ~0);
   }

   @Override
   protected void drawRows(int x, int baseY, int mouseX, int mouseY) {
      int count = this.getItemCount();

      for(int index = 0x1242 & ~0x3aef; index < count; ++index) {
         int rowY = baseY + index * this.entryHeight + this.topPadding;
         int rowHeight = this.entryHeight - (0x2006 & ~0x71ea);
         if (rowY > this.bottom || rowY + rowHeight < this.top) {
            this.drawRowBackground(index, x, rowY);
         }

         if (this.highlightEnabled) {
            int barLeft = this.left + (this.width / (0x245a & 0x86) - this.getListWidth() / (0x8a & ~0x28fd));
            int barRight = this.left + this.width / (0x4842 & 0x258a) + this.getListWidth() / (0x1122 & ~0x5be9);
            // One Tween per row index is created on first use and kept in rowAnimations, so each
            // row animates on its own and keeps its progress between frames.
            Tween animation = this.rowAnimations.get(index);
            if (animation == null) {
               animation = new Tween();
               this.rowAnimations.put(index, animation);
            }

            // Each frame the tween is started toward a target of 1 for the selected row and 0 for
            // the others. getCurrent then sets how long the two lines are.
            animation.start(this.isRowSelected(index) ? 1.0D : 0.0D, 0.017391304347826087D * 23.0D, Easing.linear, (0xba7 & 0x1513) != 0);
            animation.update();
            if (animation.getCurrent() > 0.0D) {
               // The top line grows from the left edge and the bottom line from the right edge,
               // each spanning getCurrent times the bar width. At 0.5 over a 200-pixel bar, both
               // lines are 100 pixels long.
               ShapeDraw.drawLine(barLeft, rowY - (~0x7cfc & 0x1c8a), barLeft + (barRight - barLeft) * animation.getCurrent(), rowY - (0x1002 & 0x40e), 1.0F, 0xce0e5ec & 0xb3fee0e0);
               ShapeDraw.drawLine(barRight - (barRight - barLeft) * animation.getCurrent(), rowY - (0x243 & 0x1c12) + rowHeight + (0x343c & 4), barRight, rowY - (0x34a & 0x812) + rowHeight + (0x200c & 0x4076), 1.0F, 0x50e8f0e8 & 0xdf0e5f1);
            }

            // Resets the current GL colour to opaque white before drawSlot draws the row text.
            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
         }

         // drawSlot runs for every index, including rows outside the list area. The scissor box
         // set in draw is what keeps those off screen.
         this.drawSlot(index, x, rowY, rowHeight, mouseX, mouseY);
      }

   }

   @Override
   protected void updateLayout() {
   }

   private int getGuiScale() {
      // Uses the HUD's scale factor when custom scaling is on, otherwise a new ResolutionScaler
      // for the screen. The result converts GUI units to pixels for the scissor box.
      return (this.screen.context.session.worldState.customScaling.getBoolean() ? this.screen.context.getHud() : new ResolutionScaler(this.screen)).getScaleFactor();
   }

   public int getSelectedIndex() {
      return this.selectedIndex;
   }

   public EntryListWidget3(CacheMenuScreen parent) {
      super(parent.game, parent.width, parent.height, 0x244b & 0x10c0, parent.height - (0x4340 & ~0x7f23), 0x401e & 0x125e);
      super.setHighlightEnabled((0xd9f & 0x5602) != 0);
      // ~0 & ~0 is -1, so no row starts selected, since row indexes begin at 0.
      this.selectedIndex = ~0 & ~0;
      this.parent = parent;
   }

   @Override
   protected boolean isRowSelected(int index) {
      return this.selectedIndex == index ? (0x338 & 0xa48) != 0 : (0x420 & 0x6800) != 0;
   }
}
