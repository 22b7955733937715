/*
 * Collects the options for a SuffixStateMapper through chained calls; an unset property or suffix
 * stays null, which the mapper reads as block name and no suffix.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;

public class SuffixStateMapperBuilder {
    private String suffix;
    private final List<Property2<?>> ignoredProperties = Lists.newArrayList();
    private Property2<?> property;

    public SuffixStateMapperBuilder withProperty(Property2<?> property) {
        this.property = property;
        return this;
    }

    public SuffixStateMapperBuilder withSuffix(String suffix) {
        this.suffix = suffix;
        return this;
    }

    public SuffixStateMapperBuilder ignoreProperties(Property2<?>... properties) {
        Collections.addAll(this.ignoredProperties, properties);
        return this;
    }

    public SuffixStateMapper build() {
        // The list itself is passed, not a copy, so later ignoreProperties calls change the built
        // mapper too.
        return new SuffixStateMapper(this.property, this.suffix, this.ignoredProperties);
    }
}
