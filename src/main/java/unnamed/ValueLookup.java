/*
 * Finds options by exact, case-sensitive name and tests whether a UniformBindings agrees with
 * option values.
 */
package unnamed;

public class ValueLookup {
   public static ConfigOption findByName(String name, ConfigOption[] programConfigOptions) {
      if (programConfigOptions != null) {
         for(ConfigOption programConfigOption : programConfigOptions) {
            if (programConfigOption.getName().equals(name)) {
               return programConfigOption;
            }
         }
      }

      return null;
   }

   /**
    * Each bound key whose option exists must equal either its default or its current value, as
    * useDefaults selects. Keys with no option are ignored, so empty bindings match, while a null
    * argument never does.
    */
   public static boolean matches(UniformBindings binds, ConfigOption[] options, boolean useDefaults) {
      if (binds == null) {
         return false;
      } else if (options == null) {
         return false;
      } else {
         for(String name : binds.getKeys()) {
            ConfigOption option = findByName(name, options);
            if (option != null) {
               if (!DisplayManager.objectsEqual(useDefaults ? option.getDefaultValue() : option.getValue(), binds.getValue(name))) {
                  return false;
               }
            }
         }

         return true;
      }
   }

   /**
    * Returns the first matching bindings in array order, or null.
    */
   public static UniformBindings findMatching(UniformBindings[] configs, ConfigOption[] options, boolean useDefaults) {
      if (configs != null) {
         for(UniformBindings config : configs) {
            if (matches(config, options, useDefaults)) {
               return config;
            }
         }
      }

      return null;
   }
}
