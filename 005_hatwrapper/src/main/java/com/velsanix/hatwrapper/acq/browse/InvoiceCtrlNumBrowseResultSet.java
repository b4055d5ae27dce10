/*
 * Runs the invoice control-number browse. It builds a plain InvoiceCtrlNumBrowsePartB as the
 * follow-up request and shows four columns, with the first one, hT, given a control-number format.
 * For paging it copies a returned row's Vk key and hT value into that request. Unlike the
 * check-number and ID result sets it keeps no vendor, so toString is inherited.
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

import java.util.ArrayList;

public final class InvoiceCtrlNumBrowseResultSet
	extends AcquisitionBrowseResultSet
{
    public InvoiceCtrlNumBrowseResultSet(
		InvoiceCtrlNumBrowsePartA partA, DataSpace space)
		throws HatWrapperException
    {
        super(partA, space, 
			"Lv",
			InvoiceSearchQualifier.INVOICE_CTRL_NUM);
    }

    protected BrowsePartB createBrowsePartB(AcquisitionBrowse partA)
	{
		// Nothing is read from the first-page object, since this browse has no extra filter.
		return( new InvoiceCtrlNumBrowsePartB() );
	}

    protected void setBrowseDisplayPolicy()
	{
		ArrayList list = DisplayPolicy.createDisplayPolicy(
			new String[] {
				"hT", // Control Number formatted as $<invoice_control_number:c>
				"ig",
				"iD",
				"iE"} );
		list.set(0, new DisplayPolicyElement("$<invoice_control_number:c>", "hT"));
		setDisplayPolicy(list);
	}

    protected AcquisitionBrowse buildBrowsePartBTransaction(
		DataList dataList, boolean bBrowseForward)
	{
        InvoiceCtrlNumBrowsePartB partB = null;

        if (dataList != null)
        {
            SimpleData key = dataList.finddata("Vk");
            SimpleData searchKey = dataList.finddata("hT");
            // A row without a non-empty Vk yields null, so no follow-up request is built.
            if (key != null && key.getData().length() > 0)
            {
                // Changes the inherited m_RequestPartB in place. An empty hT keeps the earlier
                // search key data.
                partB = (InvoiceCtrlNumBrowsePartB)m_RequestPartB;
                if (searchKey != null && searchKey.getData().length() > 0)
                    partB.setSearchKeyData(searchKey.getData());
                partB.setBrowseForward(bBrowseForward);
                partB.setBrowseKey(key.getLong());
            }
        }
        return( partB );
	}
}
