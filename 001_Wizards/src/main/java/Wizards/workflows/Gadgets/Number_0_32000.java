package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MinMax;

/**
 * Integers, from 0 to 32000, by 1.
 * 
 */
public class Number_0_32000 extends MinMax
{
	// constructor
	public Number_0_32000()
	{
		// Bounds are inclusive with step 1, giving 32001 possible values.
		super(0, 32000, 1);
	}
}
