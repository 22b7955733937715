/*
 * Describes an attribute by optional parent, name, base value, a value-sanitizing step and a sync
 * flag.
 */
package unnamed;

public interface AttributeDefinition {

   AttributeDefinition getParent();

   String getName();

   double getBaseValue();

   double sanitizeValue(double value);

   boolean isSynced();
}
