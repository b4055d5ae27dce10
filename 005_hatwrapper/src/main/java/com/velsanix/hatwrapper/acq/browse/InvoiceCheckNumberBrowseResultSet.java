/*
 * Drives the invoice check-number browse from a first-page request to its results.
 * createBrowsePartB builds the follow-up request from the vendor on the first-page object.
 * buildBrowsePartBTransaction then points that request at a returned row's key for the next or
 * previous page, and formatRowData adds a translated copy of each row's check number. Four columns
 * are shown: the first is replaced by a formatted element, and the last shows the y1 value that
 * formatRowData adds. The vendor saved in createBrowsePartB also labels the browse in toString.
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
import com.velsanix.platform.translation.Translation;

import java.util.ArrayList;

public final class InvoiceCheckNumberBrowseResultSet
	extends AcquisitionBrowseResultSet
{
	/**
	 * Vendor copied from the first-page object in createBrowsePartB; it stays null until that
	 * method runs.
	 */
	private String m_strVendor;

    public InvoiceCheckNumberBrowseResultSet(
		InvoiceCheckNumberBrowsePartA partA, DataSpace space)
		throws HatWrapperException
    {
        super(partA, space, 
			"L1",
			InvoiceSearchQualifier.CHECK_NUMBER,
			true);
    }

    protected BrowsePartB createBrowsePartB(AcquisitionBrowse partA)
	{
		// The cast requires the first-page object to be an InvoiceCheckNumberBrowsePartA.
		m_strVendor = ((InvoiceCheckNumberBrowsePartA)partA).getVendor();
		return( new InvoiceCheckNumberBrowsePartB(m_strVendor) );
	}

    protected void setBrowseDisplayPolicy()
	{
		// Builds one column per field code, in order. The first entry is then swapped for an
		// element that formats if through P518_cs, so it keeps its place in the column order.
		ArrayList list = DisplayPolicy.createDisplayPolicy(
			new String[] {
				"if", // Vendor Invoice Code
				"ik", // Check Number
				"VA", // Vendor Code
				"y1"} );
		// Vendor Invoice Code formatted in P518_cs
		list.set(0, new DisplayPolicyElement("$<P518_cs>", "if"));
		setDisplayPolicy(list);
	}
	
    protected AcquisitionBrowse buildBrowsePartBTransaction(
		DataList dataList, boolean bBrowseForward)
	{
        InvoiceCheckNumberBrowsePartB partB = null;

        if (dataList != null)
        {
            SimpleData key = dataList.finddata("Vk");
            SimpleData searchKey = dataList.finddata("im");
            // Without a non-empty Vk the method returns null, so no follow-up request is built
            // from this row.
            if (key != null && key.getData().length() > 0)
            {
                // Reuses and changes the inherited m_RequestPartB in place, so its direction and
                // browse key now follow this row.
                partB = (InvoiceCheckNumberBrowsePartB)m_RequestPartB;
                if (searchKey != null && searchKey.getData().length() > 0)
                    partB.setSearchKeyData(searchKey.getData());
                partB.setBrowseForward(bBrowseForward);
                partB.setBrowseKey(key.getLong());
            }
        }
        return( partB );
	}

    protected void formatRowData(DataList row)
	{
		SimpleData ch = row.finddata("im");
		if (ch != null)
		{
			String strChk = ch.getData();
			// Rows with a missing or empty im get no y1 entry.
			if (strChk.length() > 0)
			{
				// translate check number and present it as y1
				row.add(new SimpleData("y1", Translation.translate(strChk)));
			}
		}
	}

	public String toString()
	{
		StringBuffer sb = new StringBuffer(super.toString());
		// Left-to-right appends a comma and the vendor: label X with vendor V01 gives "X, V01".
		// Right-to-left appends the vendor with no separator, giving "XV01".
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
