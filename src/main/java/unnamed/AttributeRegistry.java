/*
 * Registers attribute definitions and keeps one instance per attribute, reachable either by
 * definition or by name through a CaseInsensitiveMap. registerAttribute builds the instance
 * through the subclass's createInstance and records the attribute under every ancestor in
 * descendants. applyModifiers and removeModifiers take name-keyed modifier multimaps and act on
 * the matching instances, skipping names that are not registered.
 */
package unnamed;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public abstract class AttributeRegistry {

   protected final Map<AttributeDefinition, AttributeInstance> instancesByAttribute = Maps.newHashMap();
   protected final Map<String, AttributeInstance> instancesByName;
   /**
    * Maps each ancestor definition to every attribute registered beneath it. Because it is a
    * HashMultimap, a repeated pair is stored once.
    */
   protected final Multimap<AttributeDefinition, AttributeDefinition> descendants;


   public AttributeInstance registerAttribute(AttributeDefinition attribute) {
      // A duplicate name is rejected before anything is stored, so a failed registration leaves
      // the maps unchanged.
      if(this.instancesByName.containsKey(attribute.getName())) {
         throw new IllegalArgumentException(BlockStrings.strings[~0x7854 & 0x7beb]);
      } else {
         AttributeInstance instance = this.createInstance(attribute);
         this.instancesByName.put(attribute.getName(), instance);
         this.instancesByAttribute.put(attribute, instance);

         // Walks the whole parent chain: registering C with parent B and grandparent A adds the
         // pairs B to C and A to C.
         for(AttributeDefinition parent = attribute.getParent(); parent != null; parent = parent.getParent()) {
            this.descendants.put(parent, attribute);
         }

         return instance;
      }
   }

   public void removeModifiers(Multimap<String, AttributeModifier> modifiers) {
      Iterator iterator = modifiers.entries().iterator();

      while(iterator.hasNext()) {
         Entry entry = (Entry)iterator.next();
         // An unknown name yields null from the lookup and is ignored.
         AttributeInstance instance = this.getInstanceByName((String)entry.getKey());
         if(instance != null) {
            instance.removeModifier((AttributeModifier)entry.getValue());
         }
      }

   }

   public AttributeRegistry() {
      this.instancesByName = new CaseInsensitiveMap();
      this.descendants = HashMultimap.create();
   }

   public void applyModifiers(Multimap<String, AttributeModifier> modifiers) {
      Iterator iterator = modifiers.entries().iterator();

      while(iterator.hasNext()) {
         Entry entry = (Entry)iterator.next();
         AttributeInstance instance = this.getInstanceByName((String)entry.getKey());
         if(instance != null) {
            // remove first so an already present modifier is replaced
            instance.removeModifier((AttributeModifier)entry.getValue());
            instance.addModifier((AttributeModifier)entry.getValue());
         }
      }

   }

   public AttributeInstance getOrCreateInstance(AttributeDefinition attribute) {
      // Returns null for an attribute that was never registered.
      return (AttributeInstance)this.instancesByAttribute.get(attribute);
   }

   public AttributeInstance getInstanceByName(String name) {
      return (AttributeInstance)this.instancesByName.get(name);
   }

   /**
    * Empty hook that subclasses may override.
    */
   public void onInstanceChanged(AttributeInstance instance) {}

   protected abstract AttributeInstance createInstance(AttributeDefinition attribute);

   public Collection<AttributeInstance> getAllInstances() {
      // Returns the name map's values, so each registered instance appears once.
      return this.instancesByName.values();
   }
}
