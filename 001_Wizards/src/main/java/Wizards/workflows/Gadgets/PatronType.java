package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

/**
 * Select from a list of patron type policies.
 * 
 * @see com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy
 */
public class PatronType extends MultiplePolicy
{
	// constructor
	public PatronType()
	{
		// Choices come from ACNT_PATTYPE policies; the third argument is left null.
		super("$<P167:u>", "ACNT_PATTYPE", null);
	}
}
