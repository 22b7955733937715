/*
 * Collects rows of cells and sizes them. addRow divides availableWidth among the row's cells after
 * subtracting the gaps between them, and layout() sums the row heights plus gaps into totalWidth.
 * setGap and setAvailableWidth must come before addRow.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.List;

public class RowLayout
{
   private float totalWidth, availableWidth;

   public final List<LayoutRow> rows = Lists.newArrayList();

   private int gap;

   public RowLayout addRow(HudElement... elements)
   {
      // An empty call yields a non-finite width from dividing by zero in double arithmetic, and a
      // height of 0 from orElse.
      double elementWidth = (availableWidth - gap * (elements.length - (0x209 &~ 0x6a5a))) / elements.length;

      double maxHeight = Arrays.stream(elements).mapToDouble(HudElement::getHeight).max().orElse(0d);

      rows.add(new LayoutRow(elements, elementWidth, maxHeight));

      return this;
   }

   public float getAvailableWidth()
   {
      return availableWidth;
   }

   public int getGap()
   {
      return gap;
   }

   public RowLayout setAvailableWidth(float availableWidth)
   {
      this.availableWidth = availableWidth;
      return this;
   }

   public void setTotalWidth(float totalWidth)
   {
      this.totalWidth = totalWidth;
   }

   public float getTotalWidth()
   {
      return totalWidth;
   }

   public RowLayout layout()
   {
      totalWidth = (int) (rows.stream().mapToDouble(LayoutRow::getHeight).sum() + gap * (rows.size() - (0x189 &~ 0x77fe)));
      return this;
   }

   public RowLayout setGap(int gap)
   {
      this.gap = gap;
      return this;
   }
}
