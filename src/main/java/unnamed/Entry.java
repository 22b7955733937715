/*
 * Singly linked bucket node for IntHashMap, holding an int key, its cached spread hash and a
 * value, with next pointing to the following node in the same bucket.
 */
package unnamed;

class Entry<V>
{
	final int key;
	V value;
	Entry<V> next;
	final int hash;

	Entry(int hash, int key, V value, Entry<V> next)
	{
		this.value = value;
		this.next = next;
		this.key = key;
		this.hash = hash;
	}

	public final int getKey()
	{
		return key;
	}

	public final V getValue()
	{
		return value;
	}

	/**
	 * Recomputes the spread hash from the key instead of returning the stored hash field; equals
	 * requires both key and value to match.
	 */
	public final int hashCode()
	{
		return IntHashMap.hash(key);
	}

	public final boolean equals(Object obj)
	{
		if (!(obj instanceof Entry))
		{
			return false;
		}
		else
		{
			Entry entry = (Entry) obj;
			Integer objKey = this.getKey();
			Integer entryKey = entry.getKey();

			if (objKey == entryKey || objKey != null && objKey.equals(entryKey))
			{
				Object objValue = this.getValue();
				Object entryValue = entry.getValue();

				if (objValue == entryValue || objValue != null && objValue.equals(entryValue))
				{
					return true;
				}
			}

			return false;
		}
	}

	public final String toString()
	{
		return this.getKey() + StringTable2.strings[0xe77 & 0x40a7] + this.getValue();
	}
}
