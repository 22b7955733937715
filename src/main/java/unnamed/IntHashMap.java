/*
 * Hash map from primitive int keys to values, using separate chaining in a power-of-two table of
 * Entry nodes. put, get and remove all spread the key with hash and mask it with indexFor to pick
 * a bucket; addEntry prepends nodes and doubles the table once size passes threshold, and transfer
 * re-buckets the chains using each node's stored hash.
 */
package unnamed;

public class IntHashMap<V> {
   	private transient Entry<V>[] table = new Entry[16];
	
	/**
	 * The number of key-value mappings contained in this map.
	 */
	private transient int size;

	/**
	 * The next size value at which to resize (capacity * load factor).
	 */
	private int threshold;

	/**
	 * The load factor for the hash table.
	 */
	private final float loadFactor;

	public IntHashMap() {
		threshold = 12;
		this.loadFactor = 0.75F;
	}

	/**
	 * Folds high bits into low ones, since indexFor keeps only the low bits; without this, keys
	 * differing only above bit 3 would share one of 16 buckets.
	 */
	static int hash(int key) {
		int h = key;
		h ^= (h >>> 20) ^ (h >>> 12);
		return h ^ (h >>> 7) ^ (h >>> 4);
	}

	private static int indexFor(int h, int length) {
		return (h & (length - 1));
	}

	public void clear()
	{
		Entry<V>[] table = this.table;

		for (int index = 0; index < table.length; ++index)
		{
			table[index] = null;
		}

		size = 0;
	}

	public boolean containsKey(int key)
	{
		return getEntry(key) != null;
	}

	final Entry<V> getEntry(int key)
	{
		int i = indexFor(hash(key), table.length);
		Entry<V> entry = table[i];

		while (entry != null && entry.key != key)
		{
			entry = entry.next;
		}

		return entry;
	}

	public V get(int key)
	{
		int i = indexFor(hash(key), table.length);
		Entry<V> entry = table[i];

		while (entry != null && entry.key != key)
		{
			entry = entry.next;
		}

		return entry == null ? null : entry.value;
	}

	private void resize(int newCapacity)
	{
		Entry<V>[] oldTable = this.table;

		// Once capacity reaches 2^30 the table stops growing, and threshold is raised so that no
		// further resize is attempted.
		if (oldTable.length == 1073741824)
		{
			threshold = Integer.MAX_VALUE;
		}
		else
		{
			Entry[] newTable = new Entry[newCapacity];
			transfer(newTable);
			table = newTable;
			threshold = (int) (newCapacity * this.loadFactor);
		}
	}

	private void transfer(Entry<V>[] newTable)
	{
		Entry<V>[] table = this.table;
		int newCapacity = newTable.length;

		for (int j = 0; j < table.length; ++j)
		{
			Entry<V> entry = table[j];

			if (entry != null)
			{
				// Nodes are pushed onto the head of their new bucket, so each chain comes out in
				// reverse order.
				table[j] = null;
				Entry<V> entry2;

				do
				{
					entry2 = entry.next;
					int i = indexFor(entry.hash, newCapacity);
					entry.next = newTable[i];
					newTable[i] = entry;
					entry = entry2;
				}
				while (entry2 != null);
			}
		}
	}

	public void put(int key, V value)
	{
		int hash = hash(key);
		int i = indexFor(hash, table.length);

		for (Entry<V> entry = table[i]; entry != null; entry = entry.next)
		{
			if (entry.key == key)
			{
				entry.value = value;
				return;
			}
		}

		addEntry(hash, key, value, i);
	}

	private void addEntry(int hash, int key, V value, int bucketIndex)
	{
		Entry<V> oldEntry = table[bucketIndex];
		Entry<V> newEntry = new Entry<V>(hash, key, value, oldEntry);
		table[bucketIndex] = newEntry;

		// Compares the size before incrementing: with threshold 12, the thirteenth new key doubles
		// 16 buckets to 32 and sets threshold to 24.
		if (size++ >= threshold)
		{
			resize(2 * table.length);
		}
	}

	public V remove(int key)
	{
		Entry<V> entry = removeEntry(key);
		return entry == null ? null : entry.value;
	}

	final Entry<V> removeEntry(int key)
	{
		int hash = hash(key);
		int i = indexFor(hash, table.length);
		Entry<V> prev = table[i];
		Entry<V> entry = prev;

		while (entry != null)
		{
			Entry<V> next = entry.next;

			if (entry.key == key)
			{
				size--;

				if (prev == entry)
				{
					table[i] = next;
				}
				else
				{
					prev.next = next;
				}

				break;
			}

			prev = entry;
			entry = next;
		}

		return entry;
	}
}
