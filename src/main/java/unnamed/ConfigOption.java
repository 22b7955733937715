/*
 * Holds one named option whose current value is meant to be one of a fixed array of allowed
 * strings, with a default to reset to and a description that feeds the tooltip. setValue,
 * nextValue and previousValue change the value only after indexOf finds it in that array. The
 * constructor, by contrast, stores whatever value it is given. Extras start as at most one string
 * and grow through addExtras. The base versions of acceptsValue, acceptsExtra, formatValue and
 * getSubtitle return fixed results.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public abstract class ConfigOption {
   private boolean visible = true;
   private final String name;
   private String value;
   private final String defaultValue;
   private String[] extras = null;
   private final String[] values;
   private boolean enabled = true;
   private String description;

   public String getName() {
      return this.name;
   }

   public boolean isEnabled() {
      return this.enabled;
   }

   public String getDescription() {
      return this.description;
   }

   public void setEnabled(boolean enabled) {
       this.enabled = enabled;
   }

   public boolean acceptsValue(String value) {
      return false;
   }

   /**
    * Moves to the next allowed value and wraps from the last to the first. For example, with three
    * values and the current one at index 2, (2 + 1) % 3 gives 0. If the current value is not in
    * the array, or the array is empty, indexOf returns -1 and nothing changes, so the modulo never
    * divides by zero.
    */
   public void nextValue() {
      int index;
      if ((index = indexOf(this.value, this.values)) >= 0) {
         int i;
         this.value = this.values[i = (index + 1) % this.values.length];
      }
   }

   public void setVisible(boolean visible) {
      this.visible = visible;
   }

   public String getLabel() {
      return Shaders.shadeText(FallbackStrings.strings[0x37b & 0xb5b] + this.name, this.name);
   }

   public String getValue() {
      return this.value;
   }

   public boolean isModified() {
      return !DisplayManager.objectsEqual(this.value, this.defaultValue);
   }

   public String getSubtitle() {
      return null;
   }

   /**
    * Returns the first index whose element equals s, or -1. Because equals is called on the array
    * element, a null s matches nothing.
    */
   private static int indexOf(String s, String[] ss) {
      for(int i = 0; i < ss.length; ++i) {
         if (ss[i].equals(s)) {
            return i;
         }
      }

      return -1;
   }

   public String formatValue(String value) {
      return StringTable2.strings[~0x744f & 0x2018];
   }

   public void resetToDefault() {
      this.value = this.defaultValue;
   }

   public String[] getValues() {
      // Hands out a copy of the allowed values, so callers cannot replace entries in the option's
      // own array. getExtras, by contrast, returns the live array.
      return (String[])this.values.clone();
   }

   public String getTooltip() {
      // The description is wrapped and a fixed prefix is stripped before shadeText combines the
      // result with text built around the option's name.
      String s = StringMatcher.removePrefix(DisplayManager.wrapText(this.description), ContainerKeys.strings[0x62f & 0x4267]);
      return Shaders.shadeText(FallbackStrings.strings[~0x7c24 & 0x435f] + this.getName() + StringTable2.strings[0x41ef & ~0x7d78], s);
   }

   public String[] getExtras() {
      return this.extras;
   }

   /**
    * The values array is kept as given, not copied. extras stays null when no extra is passed.
    */
   public ConfigOption(String name, String description, String value, String[] values, String defaultValue, String extra) {
      this.name = name;
      this.description = description;
      this.value = value;
      this.values = values;
      this.defaultValue = defaultValue;
      if (extra != null) {
         this.extras = new String[]{extra};
      }

   }

   public boolean acceptsExtra(String extra) {
      return false;
   }

   public String getFormattedValue(String value) {
      return Shaders.shadeText(FallbackStrings.strings[0x335d & 0x4fdc] + this.name + StringTable2.strings[~0x3b0e & 0x2877] + value, value);
   }

   @Override
   public String toString() {
      return StringTable2.strings[0x4c10 & 0xbc] + this.name + ContainerKeys.strings[~0x7da5 & 0x91b] + this.value + FallbackStrings.strings[0x75d & ~0x6c20] + this.defaultValue + FallbackStrings.strings[0x77f & 0x23de] + DisplayManager.joinObjects(this.extras);
   }

   public void setDescription(String description) {
      this.description = description;
   }

   /**
    * Steps back with wrap-around. With three values and the current one at index 0, (0 - 1 + 3) %
    * 3 gives 2. The length is added because Java's % keeps the sign of a negative dividend.
    */
   public void previousValue() {
      int index;
      if ((index = indexOf(this.value, this.values)) >= 0) {
         int i;
         this.value = this.values[i = (index - 1 + this.values.length) % this.values.length];
      }

   }

   /**
    * Returns false and leaves the current value untouched when the candidate is not among the
    * allowed values.
    */
   public boolean setValue(String value) {
      if (indexOf(value, this.values) < 0) {
         return false;
      } else {
         this.value = value;
         return true;
      }
   }

   public boolean isVisible() {
      return this.visible;
   }

   /**
    * Each extra not found in the list built before the loop is appended through
    * DisplayManager.appendElement, and the result replaces the extras array.
    */
   public void addExtras(String[] extras) {
      List list = Arrays.asList(this.extras);

      for (String extra : extras) {
         if (!list.contains(extra)) {
            this.extras = (String[])((String[])DisplayManager.appendElement(this.extras, extra));
         }
      }

   }

   public boolean containsValue(String value) {
      return indexOf(value, this.values) >= 0;
   }

   public boolean isHeader() {
      return false;
   }

   public String getDefaultValue() {
      return this.defaultValue;
   }
}
