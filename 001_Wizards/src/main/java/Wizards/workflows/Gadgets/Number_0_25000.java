package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MinMax;

/**
 * Integers, from 0 to 25000, by 1.
 * 
 */
public class Number_0_25000 extends MinMax
{
	// constructor
	public Number_0_25000()
	{
		// Bounds are inclusive with step 1, giving 25001 possible values.
		super(0, 25000, 1);
	}
}
