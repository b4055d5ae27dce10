/*
 * Adapts an untyped Comparator to DataList rows: subclasses supply compareTo, and compare calls it
 * only when both arguments are DataList.
 */
package com.velsanix.platform.api;

import com.velsanix.platform.dataspace.DataList;

import java.util.Comparator;

public abstract class SortListComparator implements Comparator
{
    abstract public int compareTo( DataList a, DataList b);

	public int compare( Object a, Object b)
	{
		int returnValue = 0;
		if( a instanceof DataList && b instanceof DataList)
		{
			returnValue = compareTo( (DataList)a, (DataList)b);
		}
		return returnValue;
	}
}
