package Wizards.workflows.Gadgets;

import Screens.workflows.Gadgets.DisplayMultipleAccessLIBR;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;

/*
 * Provides the screen where a list of library policies is displayed.
 *
 * @see Wizards.workflows.Gadgets.PolicyList_Alt
 *
 */
public class PolicyAccessList_LIBR extends PolicyList_Alt 
{
	// constructor
	public PolicyAccessList_LIBR()
	{
		super("$<library:u>", "LIBR", null);
	}

	protected GadgetStateObject gadgetStart()
	{
		return new PolicyAccessList_LIBR_Start();
	}

	class PolicyAccessList_LIBR_Start extends MultipleAlternativePolicyStart
	{
		public PolicyAccessList_LIBR_Start()
		{
			super();
		} // constructor

		protected void gadgetStartState()
		{
			setScreenTitle(name);
			// The policy list must be fetched first, because the screen is built from verifyList.
			getPolicyList();

			// Using DisplayMultipleAccessLIBR is the only difference from the inherited start
			// state; the title comes from name.
			screen = new DisplayMultipleAccessLIBR(verifyList);
			drawScreen(screen, true);
		} // GadgetStartState
	} // inner class PolicyAccessList_LIBR_Start
} // PolicyAccessList_LIBR
