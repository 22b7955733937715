package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Every constructed entry registers itself in static lists; ids map to entries through the index.
 */
public class ItemType implements Comparable {

	private boolean active;
	private int id;
	private static final IntHashMap<ItemType> byId = new IntHashMap<>();
	private final String namespace;
	public static final List<ItemType> entries = Lists.newArrayList();
	/** The entries as an array, in the order they were made; the key-bindings list reads it. */
	public static ItemType[] ALL_TYPES = new ItemType[0];
	private final String name;
	private static final Set<String> names = Sets.newHashSet();
	private final int originalId;

	private int pending;

	/**
	 * Call after changing ids with setKeyCode, since the index is only filled at construction and here.
	 */
	public static void refreshAll() {
		byId.clear();
		Iterator<ItemType> iterator = entries.iterator();
		
		while(iterator.hasNext()) {
			ItemType entry = iterator.next();
			byId.put(entry.id, entry);
		}
	}

	public static Set<String> getAll() {
		return names;
	}

	public void setKeyCode(int id) {
		this.id = id;
	}

	private void reset() {
		this.pending = 0;
		this.active = false;
	}

	public static void releaseAll() {
		Iterator<ItemType> iterator = entries.iterator();
		
		while(iterator.hasNext()) {
			ItemType entry = iterator.next();
			entry.reset();
		}
	}

	public int getDefaultKeyCode() {
		return this.originalId;
	}

	public int getKeyCode() {
		return this.id;
	}

	/**
	 * Id zero is ignored, and so is an unknown id.
	 */
	public static void onKeyPressed(int id) {
		if(id != 0) {
			ItemType entry = byId.get(id);
			if(entry != null) {
				++entry.pending;
			}
		}
	}

	/**
	 * A duplicate id replaces the earlier entry in the index but both stay in the list.
	 */
	public ItemType(String namespace, int id, String name) {
		this.namespace = namespace;
		this.id = id;
		this.originalId = id;
		this.name = name;
		entries.add(this);
		ALL_TYPES = entries.toArray(new ItemType[entries.size()]);
		byId.put(id, this);
		names.add(name);
	}

	public static void setKeyState(int id, boolean active) {
		if(id != 0) {
			ItemType entry = byId.get(id);
			if(entry != null) {
				entry.active = active;
			}
		}
	}

	public String getCategory() {
		return this.name;
	}

	/**
	 * Sorts by normalized name first, then by normalized namespace.
	 */
	public int compareWith(ItemType entry) {
		int i = I18n.translate(this.name)
			.compareTo(I18n.translate(entry.name));
		
		if(i == 0) {
			i = I18n.translate(this.namespace)
				.compareTo(I18n.translate(entry.namespace));
		}
		
		return i;
	}

	public boolean isKeyDown() {
		return this.active;
	}

	/**
	 * Each call uses up one pending increment; returns false once none are left.
	 */
	public boolean isPressed() {
		if(this.pending == 0) {
			return false;
		} else {
			--this.pending;
			return true;
		}
	}

	public String getName() {
		return this.namespace;
	}

	@Override
	public int compareTo(Object o) {
		return this.compareWith((ItemType) o);
	}
}
