/*
 * Keeps an insertion-ordered hash map behind a mutable flag that put, putAll, clear and remove
 * check through ensureMutable before acting. Inserts reject null keys and values before anything
 * is stored. equals, hashCode and hashOf treat byte-array values by content, so two maps holding
 * equal arrays are equal and hash alike.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A {@link LinkedHashMap} that can be made read-only, rejects null keys and values,
 * and compares and hashes byte array values by content.
 */
public final class ImmutableLinkedMap
extends LinkedHashMap
{

	/**
	 * Shared empty instance; the static block clears its flag afterwards because the no-argument
	 * constructor always sets it to true.
	 */
	public static final ImmutableLinkedMap EMPTY = new ImmutableLinkedMap();

	public boolean mutable;

	static
	{
		EMPTY.mutable = false;
	}
	
	public ImmutableLinkedMap()
	{
		mutable = true;
	}

	@Override
	public Set entrySet()
	{
		return isEmpty() ? Collections.EMPTY_SET : super.entrySet();
	}

	@Override
	public Object put(Object key, Object value)
	{
		ensureMutable();
		// getClass() on a null key or value throws NullPointerException, so nulls are rejected
		// before the entry is stored.
		key.getClass();
		value.getClass();

		return super.put(key, value);
	}

	@Override
	public void putAll(Map otherMap)
	{

		ensureMutable();
		// Every entry is checked before super.putAll runs, so one null anywhere rejects the whole
		// map and nothing is inserted.
		for(Object key : otherMap.keySet())
		{
			key.getClass();
			otherMap.get(key).getClass();
		}
		super.putAll(otherMap);
	}

	@Override
	public void clear()
	{

		ensureMutable();
		super.clear();
	}

	@Override
	public Object remove(Object key)
	{
		ensureMutable();
		return super.remove(key);
	}

	@Override
	public boolean equals(Object obj)
	{
		if(!(obj instanceof Map))
			return false;
		Map other = (Map) obj;
		if(this == other)
			return true;
		if(size() != other.size())
			return false;
		for(Map.Entry entry : (Set<Map.Entry>) entrySet())
		{
			if(!other.containsKey(entry.getKey()))
				return false;
			Object fromOther = other.get(entry.getKey());
			Object value = entry.getValue();
			// Example: {k=[1,2]} equals another map holding a distinct array [1,2] under k, which
			// plain equals on arrays would reject because it compares identity.
			if(value instanceof byte[] && fromOther instanceof byte[])
			{
				if(!Arrays.equals((byte[]) value, (byte[]) fromOther))
				{
					return false;
				}
			}
			else if(!value.equals(fromOther))
			{
				return false;
			}
		}
		return true;
	}

	@Override
	public int hashCode()
	{
		int h = 0;
		for(Map.Entry entry : (Set<Map.Entry>) entrySet())
		{
			int keyHash = hashOf(entry.getKey());
			// Same sum of (key hash XOR value hash) as the Map.hashCode contract, but routed
			// through hashOf so byte arrays hash by content, matching equals.
			h += hashOf(entry.getValue()) ^ keyHash;
		}
		return h;
	}
	
	public static int hashOf(Object o)
	{
		if(o instanceof byte[])
		{
			byte[] bytes = (byte[]) o;
			final int length = bytes.length;
			int h = ByteHashing.hash(length, 0, length, bytes);
			return h == 0 ? 1 : h;
		}
		
		if(o instanceof UnhashableValue)
		{
			Checks2.throwUnsupported();
			return 0;
		}
		else
		{
			return o.hashCode();
		}
	}

	public void ensureMutable()
	{
		if(!mutable)
		{
			Checks2.throwUnsupported();
		}
	}
	
	/**
	 * Copies the given map; mutable is not assigned here, so it keeps its default false and put,
	 * putAll, clear and remove all take the read-only branch of ensureMutable from the start.
	 */
	public ImmutableLinkedMap(Map from)
	{
		super(from);
	}
}
