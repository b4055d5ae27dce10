/*
 * Runs the invoice ID browse. createBrowsePartB carries the vendor and created-in-cycle values
 * from the InvoiceIDBrowsePartA into a new InvoiceIDBrowsePartB. buildBrowsePartBTransaction then
 * aims that request at a returned row's Vk key and if value for paging. Five columns are shown,
 * with the first, if, formatted. The vendor kept here also labels the browse in toString.
 */
package com.velsanix.hatwrapper.acq.browse;

import com.velsanix.hatwrapper.BrowsePartB;
import com.velsanix.hatwrapper.DisplayPolicy;
import com.velsanix.hatwrapper.DisplayPolicyElement;
import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.policies.item.InvoiceSearchQualifier;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.property.StationPreference;

import java.util.ArrayList;

public final class InvoiceIDBrowseResultSet
	extends AcquisitionBrowseResultSet
{
    /**
     * Both fields are copied from the first-page object in createBrowsePartB and stay null until
     * it runs. Only the vendor is used afterwards, in toString.
     */
    private String m_strCreatedInCycle;
	private String m_strVendor;

	public InvoiceIDBrowseResultSet(
		InvoiceIDBrowsePartA partA, DataSpace space)
		throws HatWrapperException
    {
        super(partA, space, 
			"Lv",
			InvoiceSearchQualifier.INVOICE_ID);
    }

    protected BrowsePartB createBrowsePartB(AcquisitionBrowse partA)
	{
		m_strCreatedInCycle = ((InvoiceIDBrowsePartA)partA).getCreatedInCycle();
		m_strVendor = ((InvoiceIDBrowsePartA)partA).getVendor();
		// The part B constructor uppercases the vendor, while this field keeps the first-page
		// spelling for toString.
		return( new InvoiceIDBrowsePartB(m_strVendor, m_strCreatedInCycle) );
	}

    protected void setBrowseDisplayPolicy()
	{
		// The first entry is replaced next by a formatted element for if, which keeps it in first
		// place.
		ArrayList list = DisplayPolicy.createDisplayPolicy(
			new String[] {
				"if", // Vendor Invoice Code
				"VA", // Vendor Code
				"ig",
				"iD",
				"iE"} );
		// Vendor Invoice Code formatted as P518_cs
		list.set(0, new DisplayPolicyElement("$<P518_cs>", "if"));
		setDisplayPolicy(list);
	}

    protected AcquisitionBrowse buildBrowsePartBTransaction(
		DataList dataList, boolean bBrowseForward)
	{
        InvoiceIDBrowsePartB partB = null;

        if (dataList != null)
        {
            SimpleData key = dataList.finddata("Vk");
            SimpleData searchKey = dataList.finddata("if");
            // Only a row with a non-empty Vk gives a follow-up request; otherwise null is
            // returned.
            if (key != null && key.getData().length() > 0)
            {
                // Updates the inherited m_RequestPartB in place. The vendor and cycle set at
                // creation are kept, and an empty if leaves the earlier search key data.
                partB = (InvoiceIDBrowsePartB)m_RequestPartB;
                if (searchKey != null && searchKey.getData().length() > 0)
                    partB.setSearchKeyData(searchKey.getData());
                partB.setBrowseForward(bBrowseForward);
                partB.setBrowseKey(key.getLong());
            }
        }
        return( partB );
	}

	public String toString()
	{
		StringBuffer sb = new StringBuffer(super.toString());
		// Left-to-right gives the label, a comma and the vendor, as in "X, V01". Right-to-left
		// appends the vendor directly, as in "XV01". InvoiceIDBrowsePartA instead adds a space
		// before the vendor or puts it in front.
		if (StationPreference.getLeftToRight())
		{
			if (m_strVendor != null && m_strVendor.length() > 0)
			{
				sb.append(", ");
				sb.append(m_strVendor);
			}
		}else
		{
			if (m_strVendor != null && m_strVendor.length() > 0)
				sb.append(m_strVendor);
		}
		return( sb.toString() );
	}
}
