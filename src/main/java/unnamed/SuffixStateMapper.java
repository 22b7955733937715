/*
 * Maps a state to a key whose name comes from one chosen property's value, or from the block name
 * when none is set, plus an optional suffix. The chosen property and the ignored properties are
 * left out of the property string.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

public class SuffixStateMapper extends AbstractStateMapper {
    private final List<Property2<?>> ignoredProperties;
    private final Property2<?> property;
    private final String suffix;

    SuffixStateMapper(Property2<?> property, String string, List<Property2<?>> ignoredProperties) {
        this.property = property;
        this.suffix = string;
        this.ignoredProperties = ignoredProperties;
    }

    @Override
    protected VariantKey mapState(BlockState2 state) {
        Map<Property2, Comparable> properties = Maps.newLinkedHashMap(state.getPropertyValues());
        String name;

        if (this.property == null) {
            name = Block.registry.getNameForObject(state.getBlock()).toString();
        } else {
            // Removing the chosen property here keeps it out of the property string. For example,
            // a value named red with suffix _x gives the name red_x.
            name = ((Property2)this.property).valueName((Comparable)properties.remove(this.property));
        }

        if (this.suffix != null) {
            name = name + this.suffix;
        }

        for (Property2<?> ignoredProperty : this.ignoredProperties) {
            properties.remove(ignoredProperty);
        }

        return new VariantKey(name, this.propertiesToString(properties));
    }
}
