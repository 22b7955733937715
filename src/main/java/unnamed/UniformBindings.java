/*
 * Holds one named group: option values by name, filled by putValue and mergeFrom, and a separate
 * set of required uniform names.
 */
package unnamed;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class UniformBindings {
   private final Map<String, String> values = new HashMap();
   private final String name;
   private final Set<String> required = new HashSet();

   public String getValue(String key) {
      return (String)this.values.get(key);
   }

   public UniformBindings(String name) {
      this.name = name;
   }

   public String getName() {
      return this.name;
   }

   public String[] getKeys() {
      return (String[])this.values.keySet().toArray(new String[0]);
   }

   public void putValue(String key, String value) {
      this.values.put(key, value);
   }

   public void addAllRequired(Collection<String> names) {
      this.required.addAll(names);
   }

   public void addRequired(String name) {
      this.required.add(name);
   }

   /**
    * Returns a copy, so callers cannot change the required set through it.
    */
   public Collection<String> getRequired() {
      return new HashSet(this.required);
   }

   public boolean isRequired(String name) {
      return this.required.contains(name);
   }

   /**
    * Copies only values, overwriting same keys; required names are not merged, and null is
    * ignored.
    */
   public void mergeFrom(UniformBindings other) {
      if (other != null) {
         this.values.putAll(other.values);
      }
   }
}
