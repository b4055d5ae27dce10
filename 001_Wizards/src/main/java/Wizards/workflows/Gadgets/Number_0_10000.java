package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MinMax;

/**
 * Integers, from 0 to 10000, by 1.
 * 
 */
public class Number_0_10000 extends MinMax
{
	// constructor
	public Number_0_10000()
	{
		// Bounds are inclusive with step 1, giving 10001 possible values.
		super(0, 10000, 1);
	}
}
