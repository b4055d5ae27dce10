package Wizards.workflows.Gadgets;

import Screens.workflows.Gadgets.DisplayCommandList;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Wizards.SelectPolicies;
import com.velsanix.platform.verifylist.VerifyListCache;

/**
 * This class allows the user to select a command code that has been input in the entry chest.
 *
 */
public class CommandList extends SelectPolicies
{
	/**
	 * The constructor that allows a sub-class to pass in its policy name and policy data.
	 */
	public CommandList(String name, String policyCode)
	{
		// Lets subclasses reuse this screen for a different policy type and title.
		super(name, policyCode, null);
	}

	/**
	 * The default constructor.
	 */
    public CommandList()
    {
		super("$<command_code_list_policy>", "CMD_CODE", null);
	}

	protected GadgetStateObject gadgetStart()
	{
		return new CommandListStart();
	}

	protected class CommandListStart extends SelectPoliciesStart
	{
		public CommandListStart()
		{
			super();
		}

		protected void gadgetStartState()
		{
			setScreenTitle(name);
			// Must run before the screen is built, because DisplayCommandList takes verifyList
			// when it is constructed. Subclasses override this method to supply another list.
			getPolicyList();
			screen = new DisplayCommandList(verifyList);
			drawScreen(screen, true);
		}

		protected void getPolicyList()
		{
			verifyList = VerifyListCache.get(stack, "FLOW:Wizards.workflows.Verifywfs.VerifyCommandCode");
		}

	}

}
