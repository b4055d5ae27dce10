package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

/*
 * Provides the authentication level policies.
 * 
 * See com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy for details.
 */
public class PolicyList_AUTH_LEVEL extends MultiplePolicy
{
	// constructor
	public PolicyList_AUTH_LEVEL()
	{
		// Choices come from AUTH_LEVEL policies; the third argument is left null.
		super("$<auth_type:c>", "AUTH_LEVEL", null);
	}
}
