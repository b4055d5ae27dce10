/*
 * Configures MultiplePolicy for the LOCN code, passing HOLDABLE|N as the third argument instead of
 * null.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_NonHoldableLOCN extends MultiplePolicy
{
	public PolicyList_NonHoldableLOCN ()
	{
		super ("$<locn:u>", "LOCN", "HOLDABLE|N");
	}
}
