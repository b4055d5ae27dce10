package com.velsanix.hatwrapper.acq.browse;

import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.policies.item.InvoiceSearchQualifier;
import com.velsanix.platform.dataspace.StackSpace;

/**
 * Opening request of the invoice control number browse.
 */
public final class InvoiceCtrlNumBrowsePartA
	extends AcquisitionBrowse
{
    
    /**
     * InvoiceCtrlNumBrowsePartB passes the same "CONTROL" literal to its superclass.
     */
    public static final String INVOICECTRLNUM = "CONTROL";

    /**
     * <code>InvoiceCtrlNumBrowsePartA</code> constructor -
     * This is the entry point for the invoice control number
     * browse.
     */
	public InvoiceCtrlNumBrowsePartA() 
	{
        this(null, "Ya", "Ya");
	}

    /**
     * <code>InvoiceCtrlNumBrowsePartA</code> constructor -
     * This is the entry point for the invoice control number
     * browse.
     *
     * @param space     is the data space variable name.
     * @param sessVar   is the stackspace session variable name.
     * @param sessLabel is the unique browse label.
     */
    public InvoiceCtrlNumBrowsePartA(StackSpace space, String sessVar, String sessLabel) 
	{
        super(space, sessVar, sessLabel, 
			INVOICECTRLNUM,
			InvoiceSearchQualifier.INVOICE_CTRL_NUM);
    }

    /**
     * Always sends DA START. Later pages come from part B with FORWARD or BACKWARD.
     */
    protected void addToRequest(Request request) 
	{
		super.addToRequest(request);
        request.addNode("DA", "START");		
	}
}
