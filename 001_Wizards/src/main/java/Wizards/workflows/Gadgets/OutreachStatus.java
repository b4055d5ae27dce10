/*
 * Policy selection gadget over the HISTORY_STATUS policies, labelled with the status text.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

/**
 * Outreach status policies
 * 
 * @see com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy
 */
public class OutreachStatus extends MultiplePolicy
{
	// constructor
	public OutreachStatus()
	{
		super("$<status:u>", "HISTORY_STATUS", null);
	}
}
