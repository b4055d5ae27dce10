/*
 * Keeps a fixed number of slots, given by cacheSize (500 unless the constructor sets another), and
 * places each int key in slot |key % cacheSize|. A slot holds one entry, so a put replaces
 * whatever entry already sat there, whatever its key. get and remove act on the slot alone,
 * containsKey also compares the stored key, and totalCount counts puts that found no earlier
 * value.
 */
package com.velsanix.hatwrapper;

public class
CachedMap
{

	private int cacheSize 	= 500;
	private int totalCount = 0;
	private MapEntry[]	map = null;

	public CachedMap()
	{
		clear();
	}

	public CachedMap(int cacheSize)
	{
		this.cacheSize = cacheSize;
		clear();
	}

	public void
	clear()
	{
		// Allocates a new all-null slot array and resets the count; the slot count stays fixed
		// until the next clear.
		map = new MapEntry[this.cacheSize()];
		totalCount = 0;
	}

	public Object
	get(int key)
	{
		Object value = null;
		// Only the slot is checked, not the stored key, so with 500 slots a get(750) returns the
		// value stored under 250.
		MapEntry entry = map[this.getHashedKey(key)];
		if(entry != null)
		{
			value = entry.getValue();
		}
		return value;
	}

	public Object
	put(int key, Object value)
	{
		Object oldValue = get(key);
		map[this.getHashedKey(key)] = new MapEntry(key, value);
		// The count grows only when the slot held no value, so replacing an entry in a shared slot
		// leaves the count unchanged.
		if(oldValue == null)
		{
			totalCount++;
		}
		return oldValue;
	}

	public Object
	remove(int key)
	{
		Object value = get(key);
		// Only a non-null value decrements the count, matching how put counts.
		if(value != null)
		{
			map[this.getHashedKey(key)] = null;
			totalCount--;
		}
		return value;
	}

	public int
	cacheSize()
	{
		return cacheSize;
	}

	public int
	size()
	{
		return totalCount;
	}

	public boolean
	isEmpty()
	{
		return size() == 0;
	}

	public boolean
	containsValue(Object oValue)
	{
		boolean bRC = false;
		int i = 0;
		while( i < map.length  && !bRC)
		{
			MapEntry me = map[i];
			if(me != null)
			{
				Object value = me.getValue();
				if(value != null)
				{
					bRC = value.equals(oValue);
				}
				else
				{
					bRC = oValue == null;
				}
			}
			++i;
		}
		return bRC;
	}

	public boolean
	containsKey(int key)
	{
		MapEntry me = map[this.getHashedKey(key)];
		if(me != null)
		{
			return key == me.getKey();
		}
		return false;
	}

	public String
	toString()
	{
		StringBuffer sb = new StringBuffer("");
		sb.append('{');

		MapEntry entry;
		for(int i = 0; i < map.length; ++i)
		{
			entry = map[i];
			if(entry != null)
			{
				sb.append(entry.toString()).append(", ");
			}
		}

		int length = sb.length();
		// An empty map leaves just the opening brace, so nothing is trimmed.
		if(length > 1)
		{
			sb.delete(length - 2, length - 1);
		}

		sb.append('}');
		return sb.toString();
	}

	/**
	 * "hashes" the key into the cache
	 *
	 * @param key the key to use to search the record in the cache
	 * @return an int represented the calculated position key to use.
	 */
	private int
	getHashedKey(int key)
	{
		// With 500 slots, 16250 gives 250, and -3 gives -3 in Java, which is flipped to 3.
		int newKey = key % cacheSize();
		return newKey < 0 ? -newKey : newKey;
	}

	private static class MapEntry
	{
		private int entryKey = -1;
		private Object	entryValue = null;

		public MapEntry(int key, Object value)
		{
			entryKey = key;
			entryValue = value;
		}

		public int	getKey()
		{
			return entryKey;
		}

		public Object	getValue()
		{
			return entryValue;
		}

		public String
		toString()
		{
			StringBuffer sb = new StringBuffer("");
			sb.append(getKey()).append('=').append(getValue());
			return sb.toString();
		}
	}
}
