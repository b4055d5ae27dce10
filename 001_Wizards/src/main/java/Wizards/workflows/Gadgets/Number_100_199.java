package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MinMax;

/**
 * Integers, from 100 to 199, by 1.
 * 
 */
public class Number_100_199 extends MinMax
{
	// constructor
	public Number_100_199()
	{
		// Exactly 100 values, each three digits long and starting with 1.
		super(100, 199, 1);
	}
}
