package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MinMax;

/**
 * Integers, from 0 to 99, by 1.
 * 
 */
public class Number_0_99 extends MinMax
{
	// constructor
	public Number_0_99()
	{
		// Exactly 100 values, each at most two digits.
		super(0, 99, 1);
	}
}
