/*
 * Holds one attribute's base value and its modifiers, indexed three ways: by UUID, by name and by
 * operation 0, 1 or 2. It computes the final value lazily and caches it until a change marks it
 * dirty. computeValue applies each operation's modifiers in turn, and collectModifiers also
 * gathers modifiers from the parent attributes. It then passes the result through the descriptor's
 * sanitizeValue. markDirty notifies the owning registry, which dirties descendant instances in
 * turn.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

@SuppressWarnings("all")
public class ModifiableAttribute implements AttributeInstance {
  /**
   * Names may repeat across modifiers, so each name maps to a set; empty sets are dropped on
   * removal.
   */
  private final Map<String, Set<AttributeModifier>> modifiersByName;
   private final Map<UUID, AttributeModifier> modifiersByUuid;
   /**
    * Keys 0 to 2 are created in the constructor and never removed, so each operation always has a
    * set.
    */
   private final Map<Integer, Set<AttributeModifier>> modifiersByOperation;
   @Override
public AttributeModifier getModifier(UUID uuid) {
      return this.modifiersByUuid.get(uuid);
   }
   
   @Override
   public void removeModifier(AttributeModifier modifier) {
      // Clears the modifier from all three operation sets rather than looking up its operation.
      for(int i = 0; i < 3; ++i) {
         ((Set)this.modifiersByOperation.get(i)).remove(modifier);
      }

      Set the_set = this.modifiersByName.get(modifier.getName());
      if (the_set != null) {
         the_set.remove(modifier);
         if (the_set.isEmpty()) {
            this.modifiersByName.remove(modifier.getName());
         }
      }

      this.modifiersByUuid.remove(modifier.getId());
      this.markDirty();
   }
   private final AttributeDefinition descriptor;
   /**
    * Starts true so the first getAttributeValue call computes instead of returning the zero
    * default.
    */
   private boolean dirty = true;
   private double cachedValue;
   private double baseValue;
   

   @Override
   public void addModifier(AttributeModifier modifier) {
      // UUIDs must be unique; a second modifier with an existing id is rejected before any index
      // is touched.
      if (this.getModifier(modifier.getId()) != null) {
         throw new IllegalArgumentException(ContainerKeys.strings[~0x7c84 & 0x33fb]);
      } else {
         // The operation must be 0, 1 or 2, the only keys with a set to add to.
         Object the_obj = this.modifiersByName.get(modifier.getName());
         if (the_obj == null) {
            the_obj = Sets.newHashSet();
            this.modifiersByName.put(modifier.getName(), (Set) the_obj);
         }

         ((Set)this.modifiersByOperation.get(modifier.getOperation())).add(modifier);
         ((Set) the_obj).add(modifier);
         this.modifiersByUuid.put(modifier.getId(), modifier);
         this.markDirty();
      }
   }

   @Override
   public void removeAllModifiers() {
      Object the_collection = this.getModifiers();
      if (the_collection != null) {
         // iterate over a copy, since removeModifier changes the underlying sets
         Object the_list = Lists.newArrayList((Iterable)the_collection);
         Iterator the_i$ = ((ArrayList) the_list).iterator();

         while(the_i$.hasNext()) {
            AttributeModifier the_modifier = (AttributeModifier)the_i$.next();
            this.removeModifier(the_modifier);
         }

      }
   }
   /**
    * Example with base 10 and one modifier per operation, each with amount 2, 0.5 and 0.5:
    * operation 0 gives 12, operation 1 adds 12 × 0.5 for 18, and operation 2 multiplies by 1.5 for
    * 27, before sanitizing.
    */
   private double computeValue() {
      double the_baseValue = this.getBaseValue();

      AttributeModifier the_attributemodifier;
      for(Iterator the_iterator = this.collectModifiers(0).iterator(); the_iterator.hasNext(); the_baseValue += the_attributemodifier.getAmount()) {
         the_attributemodifier = (AttributeModifier)the_iterator.next();
      }

      double the_baseValue_x = the_baseValue;

      Iterator the_iterator_x;
      AttributeModifier the_attributemodifier_x;
      // Each operation-1 amount scales the sum after operation 0, not the running total, so two
      // 0.5 modifiers add a full copy of it.
      for(the_iterator_x = this.collectModifiers(1).iterator(); the_iterator_x.hasNext(); the_baseValue_x += the_baseValue * the_attributemodifier_x.getAmount()) {
         the_attributemodifier_x = (AttributeModifier)the_iterator_x.next();
      }

      // Operation-2 modifiers compound, each multiplying the running result by one plus its
      // amount.
      for(the_iterator_x = this.collectModifiers(2).iterator(); the_iterator_x.hasNext(); the_baseValue_x *= 1.0D + the_attributemodifier_x.getAmount()) {
         the_attributemodifier_x = (AttributeModifier)the_iterator_x.next();
      }

      return this.descriptor.sanitizeValue(the_baseValue_x);
   }
   private final AttributeRegistry visitor;
   @Override
   public double getAttributeValue() {
      // The cache is refreshed only when marked dirty; all mutators call markDirty.
      if (this.dirty) {
         this.cachedValue = this.computeValue();
         this.dirty = false;
      }

      return this.cachedValue;
   }
   

   /**
    * Returns a new merged set; changing it does not affect the stored modifiers.
    */
   @Override
   public Collection<AttributeModifier> getModifiers() {
      HashSet the_hashset = Sets.newHashSet();

      for(int the_i = 0; the_i < 3; ++the_i) {
         the_hashset.addAll(this.getModifiersByOperation(the_i));
      }

      return the_hashset;
   }

   // own modifiers plus those of every parent attribute for the given operation
   private Collection<AttributeModifier> collectModifiers(int operation) {
      // Copies this instance's set so that parent modifiers can be added without altering the
      // stored one.
      HashSet the_hashset = Sets.newHashSet(this.getModifiersByOperation(operation));

      // Walks the parent chain to its root; on an AttributeMap the lookup may create a missing
      // parent instance.
      for(AttributeDefinition the_iattribute = this.descriptor.getParent(); the_iattribute != null; the_iattribute = the_iattribute.getParent()) {
         AttributeInstance the_attributeinstance = visitor.getOrCreateInstance(the_iattribute);
         if (the_attributeinstance != null) {
            the_hashset.addAll(the_attributeinstance.getModifiersByOperation(operation));
         }
      }

      return the_hashset;
   }

   public ModifiableAttribute(AttributeRegistry visitor, AttributeDefinition descriptor) {
      this.modifiersByOperation = Maps.newHashMap();
      this.modifiersByName = Maps.newHashMap();
      this.modifiersByUuid = Maps.newHashMap();
      this.visitor = visitor;
      this.descriptor = descriptor;
      this.baseValue = descriptor.getBaseValue();

      for(int the_i = 0; the_i < 3; ++the_i) {
         this.modifiersByOperation.put(the_i, Sets.newHashSet());
      }

   }

   @Override
   public Collection<AttributeModifier> getModifiersByOperation(int operation) {
      // Returns the stored set itself, so callers see and can change the live contents.
      return this.modifiersByOperation.get(operation);
   }
   
   @Override
   public boolean hasModifier(AttributeModifier modifier) {
      return this.modifiersByUuid.get(modifier.getId()) != null;
   }
   /**
    * Besides invalidating the cache, tells the registry so that descendants, which read this
    * instance's modifiers, recompute too.
    */
   public void markDirty() {
      this.dirty = true;
      this.visitor.onInstanceChanged(this);
   }

   

   @Override
   public double getBaseValue() {
      return this.baseValue;
   }

   @Override
   public AttributeDefinition getAttribute() {
      return this.descriptor;
   }

   @Override
   public void setBaseValue(double value) {
      // Setting the same value again skips markDirty and the registry notification.
      if (value != this.getBaseValue()) {
         this.baseValue = value;
         this.markDirty();
      }

   }
}
