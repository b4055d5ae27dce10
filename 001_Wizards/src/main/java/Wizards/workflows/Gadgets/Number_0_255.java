package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MinMax;

/**
 * Integers, from 0 to 255, by 1.
 * 
 */
public class Number_0_255 extends MinMax
{
	// constructor
	public Number_0_255()
	{
		// The 256 values from 0 to 255 match the range of one unsigned byte.
		super(0, 255, 1);
	}
}
