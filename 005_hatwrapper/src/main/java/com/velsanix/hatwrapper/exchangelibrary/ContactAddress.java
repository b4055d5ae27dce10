package com.velsanix.hatwrapper.exchangelibrary;

import com.velsanix.hatwrapper.Request;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.translation.Translation;
import com.velsanix.util.Utils;

/**
 * An address of an exchange library contact, held by the server under an index. The index is
 * NEW_ADDRESS until the address comes back from the server; like phones ("zJ"/"zj") and notes
 * ("zW"/"zw") it travels as an index node and a text node.
 */
public final class ContactAddress implements Cloneable
{
	static final int NEW_ADDRESS = -1;

	private int index = NEW_ADDRESS;
	private String address = "";

	public ContactAddress()
	{
	}

	/**
	 *  Create an instance of this class, based on an entry of the "LA" list.
	 */
	public ContactAddress(DataList dataList)
	{
		index = dataList.finddata("zX").getInteger();
		Object addressResult = dataList.finddata("zx").getData();
		if(addressResult != null)
		{
			address = (String)addressResult;
		}
	}

	public int getIndex()
	{
		return index;
	}

	public String getAddress()
	{
		return address;
	}

	public void setAddress(String address)
	{
		this.address = address;
	}

	void add(Request request)
	{
		request.addNode("zx", address);
	}

	void update(Request request)
	{
		request.addNode("zX", index);
		request.addNode("zx", address);
	}

	void remove(Request request)
	{
		request.addNode("zX", index);
	}

	public String toString()
	{
		return Translation.translate("$<contact_address:1>") + getAddress();
	}

	/**
	 * The index is not compared, so a new address equals a stored one with the same text.
	 */
	public boolean equals(Object o)
	{
		return (o != null && getClass() == o.getClass() && Utils.equals(address, ((ContactAddress)o).address));
	}

	public int hashCode()
	{
		return (address != null ? address.hashCode() : 0);
	}

	public Object clone()
	{
		try
		{
			return super.clone();
		}
		catch(CloneNotSupportedException ex)
		{
			return null;
		}
	}
}
