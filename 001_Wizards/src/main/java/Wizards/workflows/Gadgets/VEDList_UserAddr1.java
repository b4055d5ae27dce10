/*
 * Selects address VED entries for the fixed code "13". SelectAddrVEDEntries does all the work from
 * it.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectAddrVEDEntries;

//Referenced classes of package com.velsanix.platform.builtin.gadgets.Wizards:
//         SelectAddrVEDEntries

public class VEDList_UserAddr1 extends SelectAddrVEDEntries
{

	public VEDList_UserAddr1()
	{
		super("13");
	}
}
