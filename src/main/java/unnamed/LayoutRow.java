/*
 * Holds one row of cells for RowLayout: its tallest cell's height, and offsetX, the per-cell width
 * share that OverlayPanel steps by.
 */
package unnamed;

public class LayoutRow
{
   private final HudElement[] elements;
   private double height, offsetX;

   public void setHeight(double height)
   {
      this.height = height;
   }

   public LayoutRow(HudElement[] elements, double offsetX, double height)
   {
      this.elements = elements;
      this.offsetX = offsetX;
      this.height = height;
   }

   public double getHeight()
   {
      return height;
   }

   public HudElement[] getElements()
   {
      return elements;
   }

   public double getOffsetX()
   {
      return offsetX;
   }

   public void setOffsetX(double offsetX)
   {
      this.offsetX = offsetX;
   }
}
