package com.velsanix.hatwrapper.acq.browse;

import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.policies.item.InvoiceSearchQualifier;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.property.StationPreference;

public final class InvoiceCheckNumberBrowsePartA extends AcquisitionBrowse
{
	private String m_strVendor;
	public static final String CHECKNUM="CHECKNUM";

	public InvoiceCheckNumberBrowsePartA()
	{
		// With no stack, the request takes the platform path, using "Yb" as both command and
		// response code.
		this(null, "Yb", "Yb");
	}

	public InvoiceCheckNumberBrowsePartA(StackSpace stack, String command, String responseCodes)
	{
		super(stack, command, responseCodes, CHECKNUM, InvoiceSearchQualifier.CHECK_NUMBER);
	}

	/**
	 * The vendor is not cleared by reset() and is not compared by equals.
	 */
	public void setVendor(String strVendor)
	{
		m_strVendor = strVendor;
	}

	public String getVendor()
	{
		return m_strVendor;
	}

	/**
	 * This method is overridden from Transaction and is used
	 * to add all data to the transaction request.
	 *
	 * @param req is the request to add data to for this transaction.
	 */
	protected void addToRequest(Request req)
	{
		super.addToRequest(req);

		// designates that request is built for a new browse
		req.addNode("DA", "START");

		// A null or empty vendor sends no VA node. Any other value is upper-cased.
		if(m_strVendor != null)
		{
			if(m_strVendor.length() > 0)
				req.addNode("VA", m_strVendor.toUpperCase());
		}
	}

	/**
	 * Converts all members of this object to a single human
	 * readable string.
	 *
	 */
	public String toString()
	{
		StringBuffer stringBuffer=new StringBuffer(super.toString());

		if(StationPreference.getLeftToRight())
		{
			if(m_strVendor != null)
			{
				if (m_strVendor.length() > 0)
				{
					stringBuffer.append(" ");
					stringBuffer.append(m_strVendor);
				}
			}
		}
		else
		{
			if(m_strVendor != null)
			{
				if (m_strVendor.length() > 0)
				{
					stringBuffer.insert(0, m_strVendor);
					stringBuffer.insert(0, " ");
				}
			}
		}
		return stringBuffer.toString();
	}

}
