package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectVEDEntries;

//Referenced classes of package com.velsanix.platform.builtin.gadgets.Wizards:
//         SelectVEDEntries

public class VEDList_UserExtInfo extends SelectVEDEntries
{

	/**
	 * All behaviour is in SelectVEDEntries. The code "2" is the only difference here.
	 */
	public VEDList_UserExtInfo()
	{
		super("2");
	}
}
