package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

/**
* This class displays a screen allowing the user to specify multiple cancellation reasons to use.
*/
public class CancelReason extends MultiplePolicy
{
	public CancelReason()
	{
		// Uses the ACQ_CANCELREASON policy type, with no extra data.
		super("$<P147:u>", "ACQ_CANCELREASON", null);
	}
}
