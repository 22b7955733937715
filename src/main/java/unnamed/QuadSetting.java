/*
 * A CycleSetting over four fixed values and labels, and every instance is built on the same two
 * arrays. selectValue first replaces one alias string with the fourth value, so a stored alias
 * selects index 3.
 */
package unnamed;

public class QuadSetting
        extends CycleSetting
{

   public static final String[] VALUES = {
           StringTable2.strings[247 & 0xffff],
           StringTable.strings[487 & 0xffff],
           StringTable.strings[488 & 0xffff],
           StringTable.strings[211 & 0xffff]};
   public static final String[] LABELS = {
           StringTable.strings[489 & 0xffff],
           StringTable.strings[996 & 0xffff],
           StringTable.strings[997 & 0xffff],
           StringTable.strings[998 & 0xffff]};

   public QuadSetting(String option, int def)
   {
      // def must be 0 to 3, or the superclass constructor throws.
      super(option, VALUES, LABELS, def);
   }

   public boolean selectValue(String s)
   {
      if (DisplayManager.objectsEqual(s, StringTable2.strings[37 & 0xffff]))
         s = StringTable.strings[211 & 0xffff];

      return super.selectValue(s);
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

   public boolean isIndexThree()
   {
      return getIndex() == 3;
   }
}
