/*
 * Base for a scrolling statistics table of ItemStatistic rows with three sortable header columns.
 * Header presses pick a column by fixed x bands. sortByColumn cycles that column through two
 * directions and off, then re-sorts entries with comparator. drawHeader renders the pressed button
 * and the sort arrow from the same sortColumn, sortDirection and hoveredColumn fields. drawOverlay
 * hit-tests the mouse against matching bands to show either a row's item tooltip or a column
 * title, and drawEntryName right-aligns text built from counts in the owner's nodeState.
 */
package unnamed;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.lwjgl.input.Mouse;

abstract class SortableListBase extends ScrollableList {
   final TabbedMenuScreen owner;
   protected List<ItemStatistic> entries;
   /**
    * Index 0–2 of the sorted column, or -1 when unsorted; drawHeader draws no arrow for -1.
    */
   protected int sortColumn;
   /**
    * -1 or 1 while a column is sorted, 0 after sorting is switched off; 1 selects the second arrow
    * image in drawHeader.
    */
   protected int sortDirection;
   protected Comparator<ItemStatistic> comparator;
   /**
    * Column under the last header press, or -1; drawHeader clears it once the left button is up,
    * so the pressed look lasts only while the button is held.
    */
   protected int hoveredColumn;

   protected SortableListBase(TabbedMenuScreen owner, GameClient game) {
      super(game, owner.width, owner.height, 32, owner.height - 64, 20);
      this.hoveredColumn = -1;
      this.sortColumn = -1;
      this.owner = owner;
      this.setHighlightEnabled(false);
      this.setTopPadding(true, 20);
   }

   protected abstract String getColumnTitle(int column);

   protected final ItemStatistic getEntry(int index) {
      return this.entries.get(index);
   }

   @Override
   protected boolean isRowSelected(int index) {
      return false;
   }

   @Override
   protected final int getItemCount() {
      return this.entries.size();
   }

   @Override
   protected void onHeaderClick(int x, int y) {
      this.hoveredColumn = -1;
      // The bands are 36 pixels wide and 50 apart and use the same offsets as drawHeader, so a
      // press at x = 140 selects column 1; a press between bands selects nothing and plays no
      // sound.
      if (x >= 79 && x < 115) {
         this.hoveredColumn = 0;
      } else if (x >= 129 && x < 165) {
         this.hoveredColumn = 1;
      } else if (x >= 179 && x < 215) {
         this.hoveredColumn = 2;
      }

      if (this.hoveredColumn >= 0) {
         this.sortByColumn(this.hoveredColumn);
         this.screen.getSoundHandler().playSound(ParticleFactory.create(new ResourceLocation(StringTable4.strings[~22888 & 6810]), 1.0F));
      }

   }

   @Override
   protected void drawHeader(int x, int y, BufferedRenderer renderer) {
      if (!Mouse.isButtonDown(0)) {
         this.hoveredColumn = -1;
      }

      // Each header button is an 18-pixel quad whose right edge sits at the band end (115, 165,
      // 215); texture row 0 is drawn for the pressed column and row 18 for the others.
      if (this.hoveredColumn == 0) {
         this.owner.drawTexturedQuad(x + 115 - 18, y + 1, 0, 0);
      } else {
         this.owner.drawTexturedQuad(x + 115 - 18, y + 1, 0, 18);
      }

      if (this.hoveredColumn == 1) {
         this.owner.drawTexturedQuad(x + 165 - 18, y + 1, 0, 0);
      } else {
         this.owner.drawTexturedQuad(x + 165 - 18, y + 1, 0, 18);
      }

      if (this.hoveredColumn == 2) {
         this.owner.drawTexturedQuad(x + 215 - 18, y + 1, 0, 0);
      } else {
         this.owner.drawTexturedQuad(x + 215 - 18, y + 1, 0, 18);
      }

      // The arrow is drawn at the start of the sorted column's band; sortDirection 1 moves it from
      // texture column 18 to 36.
      if (this.sortColumn != -1) {
         int arrowX = 79;
         int arrowV = 18;
         if (this.sortColumn == 1) {
            arrowX = 129;
         } else if (this.sortColumn == 2) {
            arrowX = 179;
         }

         if (this.sortDirection == 1) {
            arrowV = 36;
         }

         this.owner.drawTexturedQuad(arrowX + x, y + 1, arrowV, 0);
      }

   }

   @Override
   protected void elementClicked(int index, boolean doubleClick, int mouseX, int mouseY) {
   }

   @Override
   protected void drawOverlay(int mouseX, int mouseY) {
      if (mouseY >= this.top && mouseY <= this.bottom) {
         int slot = this.getSlotAtPosition(mouseX, mouseY);
         // left mirrors the header origin, so the bands below line up with the buttons drawHeader
         // placed at left + 97, 147 and 197.
         int left = this.width / 2 - 92 - 16;
         String text;
         if (slot >= 0) {
            // Over a row, only the 20-pixel strip from left + 40 to left + 60 shows a tooltip.
            if (mouseX < left + 40 || mouseX > left + 40 + 20) {
               return;
            }

            ItemStatistic entry = this.getEntry(slot);
            this.drawEntryTooltip(entry, mouseX, mouseY);
         } else {
            if (mouseX >= left + 115 - 18 && mouseX <= left + 115) {
               text = this.getColumnTitle(0);
            } else if (mouseX >= left + 165 - 18 && mouseX <= left + 165) {
               text = this.getColumnTitle(1);
            } else {
               if (mouseX < left + 215 - 18 || mouseX > left + 215) {
                  return;
               }

               text = this.getColumnTitle(2);
            }

            // Because of trim(), a title that translates to only spaces leaves empty text, and no
            // tooltip is drawn.
            text = (StringTable2.strings[1272 & 2068] + I18n.translate(text)).trim();
            if (text.length() <= 0) {
               return;
            }

            int tooltipX = mouseX + 12;
            int tooltipY = mouseY - 12;
            int textWidth = this.owner.fontRenderer.getStringWidth(text);
            // The box pads the text by 3 pixels on each side and allows for one 8-pixel line of
            // text.
            this.owner.drawGradientRect(tooltipX - 3, tooltipY - 3, tooltipX + textWidth + 3, tooltipY + 8 + 3, -1073741824, -1073741824);
            this.owner.fontRenderer.drawStringWithShadow(text, (float)tooltipX, (float)tooltipY, -1);
         }

      }
   }

   protected void sortByColumn(int column) {
      // Presses cycle a column: a new column starts at -1, a second press flips it to 1, a third
      // turns sorting off. Pressing column 1 three times gives (1, -1), (1, 1), then (-1, 0).
      if (column != this.sortColumn) {
         this.sortColumn = column;
         this.sortDirection = -1;
      } else if (this.sortDirection == -1) {
         this.sortDirection = 1;
      } else {
         this.sortColumn = -1;
         this.sortDirection = 0;
      }

      // Sorting runs after the state change, so a comparator that reads sortColumn and
      // sortDirection sees the new values; Collections.sort is stable, so equal rows keep their
      // relative order.
      Collections.sort(this.entries, this.comparator);
   }

   @Override
   protected void updateLayout() {
      this.owner.renderBackground();
   }

   protected void drawEntryTooltip(ItemStatistic entry, int mouseX, int mouseY) {
      if (entry != null) {
         Item item = entry.getItem();
         String translationKey = (new ItemStack(item)).getTranslationKey();
         // The tooltip key is the item's translation key with a suffix appended, then translated
         // and trimmed; an empty result draws nothing.
         String text = (StringTable2.strings[48 & 80] + I18n.translate(translationKey + StringTable2.strings[2268 & 4324])).trim();
         if (text.length() > 0) {
            int tooltipX = mouseX + 12;
            int tooltipY = mouseY - 12;
            int textWidth = this.owner.fontRenderer.getStringWidth(text);
            this.owner.drawGradientRect(tooltipX - 3, tooltipY - 3, tooltipX + textWidth + 3, tooltipY + 8 + 3, -1073741824, -1073741824);
            this.owner.fontRenderer.drawStringWithShadow(text, (float)tooltipX, (float)tooltipY, -1);
         }

      }
   }

   protected void drawEntryName(ItemStackHolder holder, int right, int y, boolean highlighted) {
      if (holder != null) {
         // Text is right-aligned to end at right; a null holder shows a fixed placeholder in the
         // same place and with the same colour choice.
         String name = holder.format(this.owner.nodeState.getCount(holder));
         this.owner.drawString(this.owner.fontRenderer, name, right - this.owner.fontRenderer.getStringWidth(name), y + 5, highlighted ? 16777215 : 9474192);
      } else {
         String placeholder = StringTable4.strings[14995 & 17119];
         this.owner.drawString(this.owner.fontRenderer, placeholder, right - this.owner.fontRenderer.getStringWidth(placeholder), y + 5, highlighted ? 16777215 : 9474192);
      }

   }
}
