package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MinMax;

/**
 * Integers, from 1 to 999, by 1.
 * 
 */
public class Number_1_999 extends MinMax
{
	// constructor
	public Number_1_999()
	{
		// 999 values of at most three digits; the lower bound of 1 excludes zero.
		super(1, 999, 1);
	}
}
