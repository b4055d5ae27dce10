/*
 * Integer selection gadget bounded from 1 to 2000000000 in steps of 1.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MinMax;

/**
 * Integers, from 1 to 2000000000, by 1.
 * 
 */
public class Number_1_2000000000 extends MinMax
{
	// constructor
	public Number_1_2000000000()
	{
		super(1, 2000000000, 1);
	}
}
