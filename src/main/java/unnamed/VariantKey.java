/*
 * A ResourceLocation with an extra variant written after '#', used as a map key, since equals and
 * hashCode both include the variant. Every public constructor turns its input into a three-slot
 * array through split and passes it to the protected constructor, which lowercases the variant or
 * uses a default when it is empty.
 */
package unnamed;

import org.apache.commons.lang3.StringUtils;

public class VariantKey extends ResourceLocation {

	private final String variant;

	@Override
	public String toString() {
		return super.toString() + '#' + this.variant;
	}

	public VariantKey(ResourceLocation loc, String variant) {
		this(loc.toString(), variant);
	}

	// Splits off the variant after '#'; the first two slots come from the location part.
	protected static String[] split(String string) {
		// For "stone#normal", hashIdx is 5, slot 2 becomes "normal", and "stone" goes to
		// splitNamespace for slots 0 and 1; with no '#', slot 2 stays null.
		String[] names = {null, string, null};
		int hashIdx = string.indexOf('#');
		String str = string;
		
		if (hashIdx >= 0) {
			names[2] = string.substring(hashIdx + 1, string.length());
			
			// When '#' is at index 0 or 1, the whole string, '#' included, goes on to
			// splitNamespace.
			if (hashIdx > 1) {
				str = string.substring(0, hashIdx);
			}
		}
		
		System.arraycopy(splitNamespace(str), 0, names, 0, 2);
		return names;
	}

	public VariantKey(String string) {
		this(0, split(string));
	}

	@Override
	public boolean equals(Object obj) {
		if(this == obj) {
			return true;
		} else if(obj instanceof VariantKey && super.equals(obj)) {
			VariantKey other = (VariantKey) obj;
			return this.variant.equals(other.variant);
		} else {
			return false;
		}
	}

	protected VariantKey(int unused, String... names) {
		super(0, names[0], names[1]);
		this.variant = StringUtils.isEmpty(names[2]) ?
			StringTable2.strings[~0x3d3c & 0xacb] : names[2].toLowerCase();
	}

	public String getVariant() {
		return this.variant;
	}

	/**
	 * A null variant is replaced with a fixed default before the parts are joined and split again.
	 */
	public VariantKey(String str, String variant) {
		this(0, split(str + '#' + (variant == null ?
		      StringTable2.strings[0x7e3 & ~0x6d20] : variant)));
	}

	@Override
	public int hashCode() {
		return 31 * super.hashCode() + this.variant.hashCode();
	}
}
