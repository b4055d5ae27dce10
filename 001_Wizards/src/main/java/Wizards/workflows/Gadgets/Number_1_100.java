package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MinMax;

/**
 * Integers, from 1 to 100, by 1.
 * 
 */
public class Number_1_100 extends MinMax
{
	// constructor
	public Number_1_100()
	{
		// Exactly 100 values; the lower bound of 1 excludes zero.
		super(1, 100, 1);
	}
}
