/*
 * Names a list of model variants; equality and the hash cover both the name and the list.
 */
package unnamed;

import java.util.List;

public class VariantList {
    private final List<ModelVariant> variants;
    final String name;

    public VariantList(String name, List<ModelVariant> variants) {
        this.name = name;
        this.variants = variants;
    }

    public List<ModelVariant> getVariants() {
        return this.variants;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof VariantList)) {
            return false;
        }

        VariantList other = (VariantList)o;
        // List equality is element by element in order, so the same variants in another order make
        // unequal lists.
        return this.name.equals(other.name) && this.variants.equals(other.variants);
    }

    @Override
    public int hashCode() {
        return 31 * this.name.hashCode() + this.variants.hashCode();
    }
}
