package unnamed;

import java.util.Comparator;

/**
 * Orders keys by their full "location#variant" string, so keys with equal text compare as equal.
 */
class NameComparator implements Comparator {

	final ModelLoader loader;

	@Override
	public int compare(Object first, Object second) {
		return this.compareKeys((VariantKey)first, (VariantKey)second);
	}

	public int compareKeys(VariantKey first, VariantKey second) {
		return first.toString().compareTo(second.toString());
	}

	NameComparator(ModelLoader loader) {
		this.loader = loader;
	}
}
