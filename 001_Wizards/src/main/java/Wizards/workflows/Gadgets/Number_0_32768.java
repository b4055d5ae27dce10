package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MinMax;

/**
 * Integers, from 0 to 32768, by 1.
 * 
 */
public class Number_0_32768 extends MinMax
{
	// constructor
	public Number_0_32768()
	{
		// The top bound 32768 is 2^15, one above the signed 16-bit maximum 32767.
		super(0, 32768, 1);
	}
}
