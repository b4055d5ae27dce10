/*
 * Selects address VED entries for the fixed code "24". The SelectAddrVEDEntries base class does
 * all the work from it.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectAddrVEDEntries;

//Referenced classes of package com.velsanix.platform.builtin.gadgets.Wizards:
//         SelectAddrVEDEntries

public class VEDList_VendorEDIAddr extends SelectAddrVEDEntries
{

	public VEDList_VendorEDIAddr()
	{
		super("24");
	}
}
