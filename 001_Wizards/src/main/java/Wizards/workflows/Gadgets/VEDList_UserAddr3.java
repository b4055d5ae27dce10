/*
 * Selects address VED entries for the fixed code "22". SelectAddrVEDEntries does all the work from
 * it.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectAddrVEDEntries;

//Referenced classes of package com.velsanix.platform.builtin.gadgets.Wizards:
//         SelectAddrVEDEntries

public class VEDList_UserAddr3 extends SelectAddrVEDEntries
{

	public VEDList_UserAddr3()
	{
		super("22");
	}
}
