/*
 * Keeps the attribute instances of one owner, creates each one as a ModifiableAttribute and finds
 * them either by the inherited name lookup or by a RangedAttribute description. Instances report
 * their changes back through onInstanceChanged. That method records synced attributes in a shared
 * watch set and marks every descendant instance dirty. A descendant's markDirty calls back into
 * onInstanceChanged, so one change spreads down the whole descendant chain.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("ALL")
public class AttributeMap extends AttributeRegistry {

    /**
     * Second index, filled only by registerAttribute for RangedAttribute descriptors that have a
     * non-null description; findInstanceByName consults it after the inherited name lookup.
     */
    protected final Map<String, AttributeInstance> instancesByName = new CaseInsensitiveMap<>();
    /**
     * Grows each time a synced instance reports a change; nothing in this class removes entries,
     * and getWatchedInstances hands out this same set.
     */
    private final Set<AttributeInstance> watchedInstances = Sets.newHashSet();

    /**
     * Called from ModifiableAttribute.markDirty, so dirtying a descendant re-enters this method
     * for that descendant's own descendants.
     */
    @Override
    public void onInstanceChanged(AttributeInstance instance) {
        if (instance.getAttribute().isSynced()) {
            watchedInstances.add(instance);
        }
        // The inherited descendants lookup is raw-typed, so it is cast to a collection of
        // definitions before iterating.
        for (AttributeDefinition definition : (Collection<AttributeDefinition>) (Collection) descendants.get(instance.getAttribute())) {
            ModifiableAttribute modifiableattributeinstance = getInstance(definition);
            if (modifiableattributeinstance != null) {
                modifiableattributeinstance.markDirty();
            }
        }
    }

    @Override
    protected AttributeInstance createInstance(AttributeDefinition descriptor) {
        // Every instance the inherited getOrCreateInstance builds comes from here, which is why
        // getInstance can cast its result to ModifiableAttribute.
        return new ModifiableAttribute(this, descriptor);
    }

    @Override
    public AttributeInstance getInstanceByName(String name) {
        return findInstanceByName(name);
    }

    public ModifiableAttribute getInstance(AttributeDefinition descriptor) {
        // Calls the superclass version directly; calling this class's getOrCreateInstance instead
        // would loop back here forever.
        return (ModifiableAttribute) super.getOrCreateInstance(descriptor);
    }

    @Override
    public AttributeInstance registerAttribute(AttributeDefinition descriptor) {
        AttributeInstance iattributeinstance = super.registerAttribute(descriptor);
        // Only ranged attributes carry a description, and a null description is never put into the
        // map.
        if (descriptor instanceof RangedAttribute && ((RangedAttribute) descriptor).getDescription() != null) {
            instancesByName.put(((RangedAttribute) descriptor).getDescription(), iattributeinstance);
        }

        return iattributeinstance;
    }

    public Set<AttributeInstance> getWatchedInstances() {
        return this.watchedInstances;
    }

    /**
     * Unlike getWatchedInstances, this builds a new set on each call by scanning every instance
     * for synced attributes, whether or not it has changed.
     */
    public Collection<AttributeInstance> collectWatchedInstances() {
        Set<AttributeInstance> set = Sets.newHashSet();
        for (AttributeInstance iattributeinstance : this.getAllInstances()) {
            if (iattributeinstance.getAttribute().isSynced()) {
                set.add(iattributeinstance);
            }
        }

        return set;
    }

    @Override
    public AttributeInstance getOrCreateInstance(AttributeDefinition descriptor) {
        // Routes the public lookup through getInstance so callers in this class get the
        // ModifiableAttribute cast.
        return this.getInstance(descriptor);
    }

    public ModifiableAttribute findInstanceByName(String name) {
        // The inherited name lookup wins; a description match is used only when it finds nothing,
        // e.g. a name known only as a description.
        AttributeInstance iattributeinstance = super.getInstanceByName(name);
        if (iattributeinstance == null) {
            iattributeinstance = instancesByName.get(name);
        }

        return (ModifiableAttribute) iattributeinstance;
    }

}
