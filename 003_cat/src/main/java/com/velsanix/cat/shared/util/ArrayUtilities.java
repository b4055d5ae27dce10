package com.velsanix.cat.shared.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Array utilities.
 *
 *
 * @see ArrayList
 * @see Hashtable
 */
public class ArrayUtilities
{
    /**
     * Get the length of an array.
     * @param array  array to check
     * @return length of the array, or <CODE>0 (<I>zero</I>)</CODE> if no array
     */
    public static int length(Object[] array)
    {
	// A null array counts as length 0, so callers can loop on the result without a null check.
	return ((array != null) ? array.length : 0);
    }


    /**
     * Convert an array into a list.
     * @param array  array to convert
     * @return <CODE>List</CODE>, or <CODE>null</CODE> if the array is <CODE>null</CODE>
     * @see #asList(Object[],boolean)
     * @see #asArray(List)
     */
    public static List asList(Object[] array)
    {
	return asList(array, false);
    }


    /**
     * Convert an array into a list.
     * @param array       array to convert
     * @param unmodifiable <CODE>true</CODE> to prevent modifications, otherwise <CODE>false</CODE>
     * @return <CODE>List</CODE>, or <CODE>null</CODE> if the array is <CODE>null</CODE>
     * @see #asArray(List,Object[],boolean)
     */
    public static List asList(Object[] array, boolean unmodifiable)
    {
	List list;
	int i;

	/* Check input. */
	if (array == null)
	{
	    // Null input gives null, not an empty list.
	    return (null);
	}

	/* Generate list. */
	list = new ArrayList();

	for(i = 0; i < array.length; i++)
	{
	    // Elements are copied into a new ArrayList, so later changes to the list leave the array
	    // untouched, and the other way round.
	    list.add(array[i]);
	}

	/* Convert to unmodifiable list if requested. */
	if (unmodifiable)
	{
	    // The wrapper blocks add, remove and set on the list; the element objects themselves can
	    // still change.
	    list = Collections.unmodifiableList(list);
	}

	return (list);
    }


    /**
     * Convert a list into an array.
     * @param list   list to convert
     * @return <CODE>Object</CODE> array, or <CODE>null</CODE> if the list is <CODE>null</CODE>
     * @see #asArray(List,Object[],Comparator)
     * @see #asList(Object[])
     */
    public static Object[] asArray(List list)
    {
	// With no array and no comparator, a right-sized Object[] is allocated and the list order is
	// kept.
	return (asArray(list, (Object[])null, (Comparator)null));
    }


    /**
     * Convert a list into an array.
     * @param list   list to convert
     * @param array <CODE>Object</CODE> to fill
     * @return <CODE>Object</CODE> array, or <CODE>null</CODE> if the list is <CODE>null</CODE>
     * @see #asArray(List,Object[],Comparator)
     * @see #asList(Object[],boolean)
     */
    public static Object[] asArray(List list, Object[] array)
    {
	return (asArray(list, array, (Comparator)null));
    }


    /**
     * Convert a list into an array.
     * @param list   list to convert
     * @param sorted <CODE>true</CODE> to sort, otherwise <CODE>false</CODE>; items will be converted to strings for comparison
     * @return <CODE>Object</CODE> array, or <CODE>null</CODE> if the list is <CODE>null</CODE>
     * @see #asArray(List,Object[],boolean)
     * @see #asList(Object[])
     */
    public static Object[] asArray(List list, boolean sorted)
    {
	// Sorting compares the items' toString() values through StringUtilities.compare, not the items
	// themselves. A new comparator is created on every call.
	return (asArray(list, (Object[])null, sorted ? new ArrayComparator() : (Comparator)null));
    }


    /**
     * Convert a list into an array.
     * @param list   list to convert
     * @param array <CODE>Object</CODE> to fill
     * @param sorted <CODE>true</CODE> to sort, otherwise <CODE>false</CODE>; items will be converted to strings for comparison
     * @return <CODE>Object</CODE> array, or <CODE>null</CODE> if the list is <CODE>null</CODE>
     * @see #asArray(List,Object[],Comparator)
     * @see #asList(Object[],boolean)
     */
    public static Object[] asArray(List list, Object[] array, 
				   boolean sorted)
    {
	return (asArray(list, array, sorted ? new ArrayComparator() : (Comparator)null));
    }


    /**
     * Convert a list into an array.
     * @param list   list to convert
     * @param comparator comparator to sort; <CODE>null</CODE> to leave unsorted
     * @return <CODE>Object</CODE> array, or <CODE>null</CODE> if the list is <CODE>null</CODE>
     * @see #asArray(List,Object[],Comparator)
     * @see #asList(Object[])
     */
    public static Object[] asArray(List list, Comparator comparator)
    {
	return (asArray(list, (Object[])null, comparator));
    }


    /**
     * Convert a list into an array.
     * @param list   list to convert
     * @param array <CODE>Object</CODE> to fill
     * @param comparator comparator to sort; <CODE>null</CODE> to leave unsorted
     * @return <CODE>Object</CODE> array, or <CODE>null</CODE> if the list is <CODE>null</CODE>
     * @see #asList(Object[],boolean)
     */
    public static Object[] asArray(List list, Object[] array, 
				   Comparator comparator)
    {
	/* Check input. */
	if (list == null)
	{
	    return (null);
	}

	/* Generate array. */
	array = list.toArray((array != null) ? array
			     : new Object[list.size()]);

	// List.toArray fills a caller array only if it is large enough and otherwise allocates a new
	// one of the same component type, so the result may not be the array passed in. Sorting
	// happens on the returned array after the copy; the list keeps its order.
	if (comparator != null)
	{
	    Arrays.sort(array, comparator);
	}

	return (array);
    }


    /**
     * Convert an array into a vector.
     * @param array  array to convert
     * @return <CODE>Vector</CODE>, or <CODE>null</CODE> if the array is <CODE>null</CODE>
     * @see #asVector(Object[],boolean)
     * @see #asArray(Vector)
     */
    public static Vector asVector(Object[] array)
    {
	return (asVector(array, false));
    }


    /**
     * Convert an array into a vector.
     * @param array       array to convert
     * @param unmodifiable <CODE>true</CODE> to prevent modifications, otherwise <CODE>false</CODE>
     * @return <CODE>Vector</CODE>, or <CODE>null</CODE> if the array is <CODE>null</CODE>
     * @see #asArray(Vector,Object[],boolean)
     */
    public static Vector asVector(Object[] array, boolean unmodifiable)
    {
	List list;

	/* Generate list. */
	list = asList(array, unmodifiable);
	// A null array gives null instead of an empty Vector.
	if (list == null)
	{
	    return (null);
	}

	/* Convert to vector. */
	return (new Vector(list));
    }


    /**
     * Convert a vector into an array.
     * @param vector   vector to convert
     * @return <CODE>Object</CODE> array, or <CODE>null</CODE> if the vector is <CODE>null</CODE>
     * @see #asArray(Vector,Object[],Comparator)
     * @see #asVector(Object[])
     */
    public static Object[] asArray(Vector vector)
    {
	// The cast selects the List overload. Without it this call would resolve back to
	// asArray(Vector) and recurse without end. The same holds for the Vector overloads below.
	return (asArray((List)vector));
    }


    /**
     * Convert a vector into an array.
     * @param vector   vector to convert
     * @param array <CODE>Object</CODE> to fill
     * @return <CODE>Object</CODE> array, or <CODE>null</CODE> if the vector is <CODE>null</CODE>
     * @see #asArray(Vector,Object[],Comparator)
     * @see #asVector(Object[],boolean)
     */
    public static Object[] asArray(Vector vector, Object[] array)
    {
	return (asArray((List)vector, array));
    }


    /**
     * Convert a vector into an array.
     * @param vector   vector to convert
     * @param sorted <CODE>true</CODE> to sort, otherwise <CODE>false</CODE>; items will be converted to strings for comparison
     * @return <CODE>Object</CODE> array, or <CODE>null</CODE> if the vector is <CODE>null</CODE>
     * @see #asArray(Vector,Object[],boolean)
     * @see #asVector(Object[])
     */
    public static Object[] asArray(Vector vector, boolean sorted)
    {
	return (asArray((List)vector, sorted));
    }


    /**
     * Convert a vector into an array.
     * @param vector   vector to convert
     * @param array <CODE>Object</CODE> to fill
     * @param sorted <CODE>true</CODE> to sort, otherwise <CODE>false</CODE>; items will be converted to strings for comparison
     * @return <CODE>Object</CODE> array, or <CODE>null</CODE> if the vector is <CODE>null</CODE>
     * @see #asArray(Vector,Object[],Comparator)
     * @see #asVector(Object[],boolean)
     */
    public static Object[] asArray(Vector vector, Object[] array, 
				   boolean sorted)
    {
	return (asArray((List)vector, array, sorted));
    }


    /**
     * Convert a vector into an array.
     * @param vector   vector to convert
     * @param comparator comparator to sort; <CODE>null</CODE> to leave unsorted
     * @return <CODE>Object</CODE> array, or <CODE>null</CODE> if the vector is <CODE>null</CODE>
     * @see #asArray(Vector,Object[],Comparator)
     * @see #asVector(Object[])
     */
    public static Object[] asArray(Vector vector, Comparator comparator)
    {
	return (asArray((List)vector, comparator));
    }


    /**
     * Convert a vector into an array.
     * @param vector   vector to convert
     * @param array <CODE>Object</CODE> to fill
     * @param comparator comparator to sort; <CODE>null</CODE> to leave unsorted
     * @return <CODE>Object</CODE> array, or <CODE>null</CODE> if the vector is <CODE>null</CODE>
     * @see #asVector(Object[],boolean)
     */
    public static Object[] asArray(Vector vector, Object[] array, 
				   Comparator comparator)
    {
	return (asArray((List)vector, array, comparator));
    }


    /**
     * Convert an array into a map.
     * @param array array to convert
     * @return <CODE>Map</CODE>, or <CODE>null</CODE> if the array is <CODE>null</CODE>
     * @see #asMap(Object[][],boolean)
     * @see #asArray(Map)
     */
    public static Map asMap(Object[][] array)
    {
	return (asMap(array, false));
    }


    /**
     * Convert an array into a map.
     * @param array       array to convert
     * @param unmodifiable <CODE>true</CODE> to prevent modifications, otherwise <CODE>false</CODE>
     * @return <CODE>Map</CODE>, or <CODE>null</CODE> if the array is <CODE>null</CODE>
     * @see #asArray(Map,Object[][],boolean)
     */
    public static Map asMap(Object[][] array, boolean unmodifiable)
    {
	Map map;
	Object[] pair;
	int i;

	/* Check input. */
	if (array == null)
	{
	    return (null);
	}

	/* Generate map. */
	map = new Hashtable(array.length);
	// Each pair is read as element [0] for the key and [1] for the value; extra elements are
	// ignored. A pair with fewer than two elements throws ArrayIndexOutOfBoundsException.
	for(i = 0; i < array.length; i++)
	{
	    pair = array[i];
	    // Null pairs are skipped instead of failing.
	    if (pair != null)
	    {
		// Hashtable rejects a null key or value with NullPointerException. A repeated key keeps
		// the value from its last pair.
		map.put(pair[0], pair[1]);
	    }
	}

	/* Convert to unmodifiable map if requested. */
	if (unmodifiable)
	{
	    map = Collections.unmodifiableMap(map);
	}

	return (map);
    }


    /**
     * Convert a map into an array.
     * @param map  map to convert
     * @return <CODE>Object</CODE> array where elements are <CODE>Object</CODE> arrays containing the key (element [0]) and its value (element [1]), or <CODE>null</CODE> if the map is <CODE>null</CODE>
     * @see #asArray(Map,Object[][],Comparator)
     * @see #asMap(Object[][])
     */
    public static Object[][] asArray(Map map)
    {
	return (asArray(map, (Object[][])null, (Comparator)null));
    }


    /**
     * Convert a map into an array.
     * @param map  map to convert
     * @param array <CODE>Object</CODE> array to fill
     * @return <CODE>Object</CODE> array where elements are <CODE>Object</CODE> arrays containing the key (element [0]) and its value (element [1]), or <CODE>null</CODE> if the map is <CODE>null</CODE>
     * @see #asArray(Map,Object[][],Comparator)
     * @see #asMap(Object[][],boolean)
     */
    public static Object[][] asArray(Map map, Object[][] array)
    {
	return (asArray(map, array, (Comparator)null));
    }


    /**
     * Convert a map into an array.
     * @param map  map to convert
     * @param sorted <CODE>true</CODE> to sort by key, otherwise <CODE>false</CODE>
     * @return <CODE>Object</CODE> array where elements are <CODE>Object</CODE> arrays containing the key (element [0]) and its value (element [1]), or <CODE>null</CODE> if the map is <CODE>null</CODE>
     * @see #asArray(Map,Object[][],boolean)
     * @see #asMap(Object[][])
     */
    public static Object[][] asArray(Map map, boolean sorted)
    {
	return (asArray(map, (Object[][])null, sorted ? new MapArrayComparator() : (Comparator)null));
    }


    /**
     * Convert a map into an array.
     * @param map  map to convert
     * @param array <CODE>Object</CODE> array to fill
     * @param sorted <CODE>true</CODE> to sort by key, otherwise <CODE>false</CODE>
     * @return <CODE>Object</CODE> array where elements are <CODE>Object</CODE> arrays containing the key (element [0]) and its value (element [1]), or <CODE>null</CODE> if the map is <CODE>null</CODE>
     * @see #asArray(Map,Object[][],Comparator)
     * @see #asMap(Object[][],boolean)
     */
    public static Object[][] asArray(Map map, Object[][] array,
				     boolean sorted)
    {
	return (asArray(map, array, sorted ? new MapArrayComparator() : (Comparator)null));
    }


    /**
     * Convert a map into an array.
     * @param map  map to convert
     * @param comparator comparator to sort; <CODE>null</CODE> to leave unsorted
     * @return <CODE>Object</CODE> array where elements are <CODE>Object</CODE> arrays containing the key (element [0]) and its value (element [1]), or <CODE>null</CODE> if the map is <CODE>null</CODE>
     * @see #asArray(Map,Object[][],Comparator)
     * @see #asMap(Object[][])
     */
    public static Object[][] asArray(Map map, Comparator comparator)
    {
	return (asArray(map, (Object[][])null, comparator));
    }


    /**
     * Convert a map into an array.
     * @param map  map to convert
     * @param array <CODE>Object</CODE> array to fill
     * @param comparator comparator to sort; <CODE>null</CODE> to leave unsorted
     * @return <CODE>Object</CODE> array where elements are <CODE>Object</CODE> arrays containing the key (element [0]) and its value (element [1]), or <CODE>null</CODE> if the map is <CODE>null</CODE>
     * @see #asMap(Object[][],boolean)
     */
    public static Object[][] asArray(Map map, Object[][] array,
				     Comparator comparator)
    {
	Iterator iterator;
	Object key;
	List list;

	/* Check input. */
	if (map == null)
	{
	    return ((Object[][])null);
	}

	/* Get the keys of the map. */
	iterator = map.keySet().iterator();
	if (iterator == null)
	{
	    return ((Object[][])null);
	}

	/* Generate array. */
	list = new ArrayList();

	while (iterator.hasNext())
	{
	    /* Get object. */
	    key = iterator.next();

	    // Entries with a null key are left out of the result.
	    if (key == null)
	    {
		continue;
	    }

	    // Each row is a new two-element {key, value} array. Without a comparator, rows follow the
	    // map's iteration order.
	    list.add(new Object[] {key, map.get(key)});
	}

	// The new Object[n][] has component type Object[], so the result can be cast to Object[][].
	array = (Object[][])list.toArray((array != null) ? array
					 : new Object[list.size()][]);

	if (comparator != null)
	{
	    // Arrays.sort on objects is stable, so rows whose keys compare equal keep their iteration
	    // order.
	    Arrays.sort(array, comparator);
	}

	return (array);
    }


    /**
     * Array comparator.
     */
    private static class ArrayComparator
	implements Comparator
    {
	public int compare(Object obj1, Object obj2)
	{
	    String str1, str2;

	    // Items are compared by toString(); a null item is passed on as null to
	    // StringUtilities.compare.
	    str1 = ((obj1 != null) ? obj1.toString() : null);
	    str2 = ((obj2 != null) ? obj2.toString() : null);

	    return (StringUtilities.compare(str1, str2));
	}
    }


    /**
     * Map array comparator.
     */
    private static class MapArrayComparator
	extends ArrayComparator
    {
	public int compare(Object obj1, Object obj2)
	{
	    Object[] map1, map2;
	    Object key1, key2;

	    // A row that is not an Object[], or is empty, compares with a null key. Only element [0]
	    // is used, so values never affect the order.
	    map1 = ((obj1 instanceof Object[]) ? (Object[])obj1 : null);
	    map2 = ((obj2 instanceof Object[]) ? (Object[])obj2 : null);

	    key1 = ((map1 != null) && (map1.length > 0)) ? map1[0] : null;
	    key2 = ((map2 != null) && (map2.length > 0)) ? map2[0] : null;

	    return (super.compare(key1, key2));
	}
    }


    /**
     * Disable constructor.
     */
    private ArrayUtilities()
    {
    }
}
