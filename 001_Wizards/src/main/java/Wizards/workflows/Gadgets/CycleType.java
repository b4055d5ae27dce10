package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

/**
 * This class implements a gadget that allows the user to specify multiple Holdings Cycles to process.
 */
public class CycleType extends MultiplePolicy
{
	public CycleType()
	{
		super("$<P225:u>", "CYCLE_TYPE", null);
	}
}
