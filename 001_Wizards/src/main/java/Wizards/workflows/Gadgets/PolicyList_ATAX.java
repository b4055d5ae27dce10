package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

/**
 * Defines a list of available tax policies to gadgets.
 * 
 * @see com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy
 */
public class PolicyList_ATAX extends MultiplePolicy
{
	// constructor
	public PolicyList_ATAX()
	{
		// Choices come from ATAX policies; the third argument is left null.
		super("$<tax>", "ATAX", null);
	} // constructor
}
