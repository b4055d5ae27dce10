package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

/**
* This class displays a screen allowing the user to specify multiple ACQ Claim Statuses to search.
*/
public class ClaimStatus extends MultiplePolicy
{
	public ClaimStatus()
	{
		// Uses the ACQ_CLAIMST policy type, with no extra data.
		super("$<status:u>", "ACQ_CLAIMST", null);
	}
}
