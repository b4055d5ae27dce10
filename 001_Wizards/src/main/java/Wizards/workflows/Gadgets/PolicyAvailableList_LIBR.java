package Wizards.workflows.Gadgets;

import Screens.workflows.Gadgets.DisplayMultipleAvailableLIBR;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;

/**
 * Provides the screen where a list of available library policies is
 * displayed.
 * 
 * @see Wizards.workflows.Gadgets.PolicyList_Alt
 * 
 */
public class PolicyAvailableList_LIBR extends PolicyList_Alt
{
	// constructor
	public PolicyAvailableList_LIBR()
	{
		super("$<library:u>", "LIBR", null);
	}

	protected GadgetStateObject gadgetStart()
	{
		return new PolicyAvailableList_LIBR_Start();
	}

	protected class PolicyAvailableList_LIBR_Start extends MultipleAlternativePolicyStart
	{
		public PolicyAvailableList_LIBR_Start()
		{
		} // constructor

		protected void gadgetStartState()
		{
			setScreenTitle(name);
			// The policy list must be fetched first, because the screen is built from verifyList.
			getPolicyList();

			// This start state is overridden only to show DisplayMultipleAvailableLIBR with the
			// fetched list.
			screen = new DisplayMultipleAvailableLIBR(verifyList);
			drawScreen(screen, true);
		} // GadgetStartState
	} // inner class PolicyAvailableList_LIBR_Start
} // PolicyAvailableList_LIBR
