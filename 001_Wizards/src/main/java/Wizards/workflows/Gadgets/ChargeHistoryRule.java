package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

/**
* This class displays a screen allowing the user to specify multiple charge history rules to use.
*/
public class ChargeHistoryRule extends MultiplePolicy
{
	public ChargeHistoryRule()
	{
		// Uses the CHG_HIST_RULE policy type, with no extra data.
		super("$<P1221:u>", "CHG_HIST_RULE", null);
	}
}
