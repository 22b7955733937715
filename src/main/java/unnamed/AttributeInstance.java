/*
 * Holds the per-holder state of one attribute: a settable base value and a set of modifiers, which
 * can be queried by integer operation code, and from which getAttributeValue derives the current
 * value.
 */
package unnamed;

import java.util.Collection;
import java.util.UUID;

public interface AttributeInstance {

   AttributeDefinition getAttribute();

   double getBaseValue();

   void setBaseValue(double value);

   Collection<AttributeModifier> getModifiersByOperation(int operation);

   Collection<AttributeModifier> getModifiers();

   boolean hasModifier(AttributeModifier modifier);

   AttributeModifier getModifier(UUID id);

   void addModifier(AttributeModifier modifier);

   void removeModifier(AttributeModifier modifier);

   void removeAllModifiers();

   void markDirty();

   double getAttributeValue();
}
