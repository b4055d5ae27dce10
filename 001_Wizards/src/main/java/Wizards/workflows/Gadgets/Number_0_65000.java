package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MinMax;

/**
 * Integers, from 0 to 65000, by 1.
 * 
 */
public class Number_0_65000 extends MinMax
{
	// constructor
	public Number_0_65000()
	{
		// Bounds are inclusive with step 1, giving 65001 possible values.
		super(0, 65000, 1);
	}
}
