/*
 * Keeps one choice from a fixed list of option strings, paired by position with display labels and
 * tied to a property key. load resets to the default index and then looks the key up in a
 * Properties object, and selectValue maps a stored string back to its index. next wraps to the
 * first option, while selectValue and setIndex fall back to the default on any value they cannot
 * place.
 */
package unnamed;

import java.util.Properties;

import org.apache.commons.lang3.ArrayUtils;

public class CycleSetting
{
   private final String propertyKey;
   private final String[] options;
   private final int defaultIndex;
   private final String[] labels;
   private int index;

   public CycleSetting(String str, String[] newOptions, String[] newLabels,
           int newDefault)
   {
      propertyKey = str;
      options = newOptions;
      labels = newLabels;
      defaultIndex = newDefault;

      // Both arrays are read through the one index, so their lengths must match.
      if (newOptions.length != newLabels.length)
         throw new IllegalArgumentException(
                 StringTable5.strings[986 & 0xffff]
                         + newOptions.length
                         + StringTable5.strings[987 & 0xffff] + newLabels.length);

      // reset, selectValue and setIndex fall back to this index without checking it again.
      if (newDefault < 0 || newDefault >= newOptions.length)
         throw new IllegalArgumentException(
                 StringTable5.strings[988 & 0xffff] + newDefault);

      index = newDefault;
   }

   public void reset()
   {
      index = defaultIndex;
   }

   public void load(Properties properties)
   {
      reset();

      if (properties != null)
      {
         String str =
                 properties.getProperty(propertyKey);

         if (str != null)
            selectValue(str);
      }
   }

   public String getLabel()
   {
      return labels[index];
   }

   public void next()
   {
      // Wraps to 0, not to the default: with three options, index 2 becomes 0.
      ++index;

      if (index < 0 || index >= options.length)
         index = 0;
   }

   public String toString()
   {
      return StringTable2.strings[16 & 0xffff] + propertyKey
              + StringTable2.strings[39 & 0xffff] + getValue()
              + StringTable2.strings[984 & 0xffff] + DisplayManager.joinObjects(
              options) + StringTable5.strings[989 & 0xffff] + index;
   }

   public boolean selectValue(String value)
   {
      if (value == null)
      {
         index = defaultIndex;
         return false;
      }

      // indexOf compares with equals, takes the first match, and gives -1 when the value is
      // absent.
      index = ArrayUtils.indexOf(options, value);

      if (index < 0 || index >= options.length)
      {
         index = defaultIndex;
         return false;
      }

      return true;
   }

   public String getValue()
   {
      return options[index];
   }

   public int getIndex()
   {
      return index;
   }

   public void setIndex(int newIndex)
   {
      index = newIndex;

      if (index < 0 || index >= options.length)
         index = defaultIndex;
   }
}
