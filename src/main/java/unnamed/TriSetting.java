/*
 * A CycleSetting over three fixed values whose labels are taken from TranslationLoader by index
 * instead of from LABELS.
 */
package unnamed;

public class TriSetting
        extends CycleSetting
{

   public static final String[] VALUES = {
           StringTable2.strings[247 & 0xffff],
           StringTable.strings[234 & 0xffff],
           StringTable.strings[230 & 0xffff]};
   public static final String[] LABELS = {
           StringTable.strings[489 & 0xffff],
           StringTable5.strings[278 & 0xffff],
           StringTable.strings[998 & 0xffff]};

   public TriSetting(String x, int y)
   {
      // LABELS must still match VALUES in length to pass the superclass check.
      super(x, VALUES, LABELS, y);
   }

   public boolean isIndexZero()
   {
      return getIndex() == 0;
   }

   public boolean isIndexOne()
   {
      return getIndex() == 1;
   }

   public boolean isIndexTwo()
   {
      return getIndex() == 2;
   }

   public String getLabel()
   {
      // Indexes 0, 1 and 2 each map to one TranslationLoader text; the superclass label is used
      // only for any other index.
      return isIndexZero() ? TranslationLoader.getLabel() : isIndexOne()
              ? TranslationLoader.getStatusText() : isIndexTwo() ? TranslationLoader.getTooltip() : super.getLabel();
   }
}
