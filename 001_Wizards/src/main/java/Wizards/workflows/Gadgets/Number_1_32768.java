package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MinMax;

/**
 * Integers, from 1 to 32768, by 1.
 * 
 */
public class Number_1_32768 extends MinMax
{
	// constructor
	public Number_1_32768()
	{
		// 32768 values; the top bound is one above 32767, the signed 16-bit maximum.
		super(1, 32768, 1);
	}
}
