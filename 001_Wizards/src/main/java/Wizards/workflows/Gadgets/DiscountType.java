/*
 * Passes a label, ACQ_DISCOUNT and null to the inherited MultiplePolicy constructor.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class DiscountType extends MultiplePolicy
{
	public DiscountType()
	{
		super("$<P313:u>","ACQ_DISCOUNT",null);
	}
}
