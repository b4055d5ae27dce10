/*
 * Passes a label, ACQ_DISTRIBTYPE and null to the inherited MultiplePolicy constructor.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class DistributionType extends MultiplePolicy
{
	public DistributionType()
	{
		super("$<type:u>","ACQ_DISTRIBTYPE",null);
	}
}
