package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

/**
 * Select from a list of Acquisition Claim Reason policies.
 * 
 * @see com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy
 *  
 */
public class PolicyList_ACRN extends MultiplePolicy
{
	//Constructor
	public PolicyList_ACRN()
	{
		// Choices come from ACRN policies; the third argument is left null.
		super("$<acquisition_claim_reason>", "ACRN", null);
	}
}
