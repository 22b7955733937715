package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Every constructed entry registers itself in static lists; ids map to entries through the index.
 */
public class RegistryEntry implements Comparable {

	private boolean active;
	private int id;
	private static final IntHashMap<RegistryEntry> byId = new IntHashMap<>();
	private final String namespace;
	public static final List<RegistryEntry> entries = Lists.newArrayList();
	private final String name;
	private static final Set<String> names = Sets.newHashSet();
	private final int originalId;

	private int pending;

	/**
	 * Call after changing ids with setId, since the index is only filled at construction and here.
	 */
	public static void rebuildIndex() {
		byId.clear();
		Iterator<RegistryEntry> iterator = entries.iterator();
		
		while(iterator.hasNext()) {
			RegistryEntry entry = iterator.next();
			byId.put(entry.id, entry);
		}
	}

	public static Set<String> getNames() {
		return names;
	}

	public void setId(int id) {
		this.id = id;
	}

	private void reset() {
		this.pending = 0;
		this.active = false;
	}

	public static void resetAll() {
		Iterator<RegistryEntry> iterator = entries.iterator();
		
		while(iterator.hasNext()) {
			RegistryEntry entry = iterator.next();
			entry.reset();
		}
	}

	public int getOriginalId() {
		return this.originalId;
	}

	public int getId() {
		return this.id;
	}

	/**
	 * Id zero is ignored, and so is an unknown id.
	 */
	public static void increment(int id) {
		if(id != 0) {
			RegistryEntry entry = byId.get(id);
			if(entry != null) {
				++entry.pending;
			}
		}
	}

	/**
	 * A duplicate id replaces the earlier entry in the index but both stay in the list.
	 */
	public RegistryEntry(String namespace, int id, String name) {
		this.namespace = namespace;
		this.id = id;
		this.originalId = id;
		this.name = name;
		entries.add(this);
		byId.put(id, this);
		names.add(name);
	}

	public static void setActive(int id, boolean active) {
		if(id != 0) {
			RegistryEntry entry = byId.get(id);
			if(entry != null) {
				entry.active = active;
			}
		}
	}

	public String getName() {
		return this.name;
	}

	/**
	 * Sorts by normalized name first, then by normalized namespace.
	 */
	public int compareWith(RegistryEntry entry) {
		int i = I18n.translate(this.name)
			.compareTo(I18n.translate(entry.name));
		
		if(i == 0) {
			i = I18n.translate(this.namespace)
				.compareTo(I18n.translate(entry.namespace));
		}
		
		return i;
	}

	public boolean isActive() {
		return this.active;
	}

	/**
	 * Each call uses up one pending increment; returns false once none are left.
	 */
	public boolean consume() {
		if(this.pending == 0) {
			return false;
		} else {
			--this.pending;
			return true;
		}
	}

	public String getNamespace() {
		return this.namespace;
	}

	@Override
	public int compareTo(Object o) {
		return this.compareWith((RegistryEntry) o);
	}
}
