package com.velsanix.hatwrapper.exchangelibrary;

import com.velsanix.util.Utils;

/**
 * A text held by the server under an index, such as a note or a phone number. The index is
 * NEW_ITEM until the item comes back from the server.
 */
public final class StringItem implements Cloneable
{
	static final int NEW_ITEM = -1;

	private int index = NEW_ITEM;
	private String string = "";

	public StringItem()
	{
	}

	public StringItem(String string)
	{
		this(NEW_ITEM, string);
	}

	public StringItem(int index, String string)
	{
		this.index = index;
		this.string = string;
	}

	public int getIndex()
	{
		return index;
	}

	public String getString()
	{
		return string;
	}

	public void setString(String string)
	{
		this.string = string;
	}

	public String toString()
	{
		return string;
	}

	/**
	 * The index is not compared, so a new item equals a stored one with the same text.
	 */
	public boolean equals(Object o)
	{
		return (o != null && getClass() == o.getClass() && Utils.equals(string, ((StringItem)o).string));
	}

	public int hashCode()
	{
		return (string != null ? string.hashCode() : 0);
	}
}
