package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.verifylist.VerifyListCache;

/**
 * Select from a list of override codes.
 * 
 * The list of codes is taken from the override verify list.
 * 
 */
public class OverrideList extends CommandList
{
	// constructor
	public OverrideList()
	{
		super("$<override_list_policy>", "OVERRIDES");
	}

	protected GadgetStateObject gadgetStart()
	{
		return new OverrideListStart();
	}

	protected class OverrideListStart extends CommandListStart
	{
		public OverrideListStart()
		{
			super();
		}

		protected void getPolicyList()
		{
			// Replaces the inherited policy lookup. The codes come from the VerifyOverrides flow,
			// read through VerifyListCache for this stack.
			verifyList = VerifyListCache.get(stack, "FLOW:Wizards.workflows.Verifywfs.VerifyOverrides");
		}
	}
}
