package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MinMaxWithExtraChoice;

/**
 * Integer value between 1 and 24999, with a special 'UNLIMITED' value ('0').
 * 
 * If the user chooses "Unlimited", the returned value is 0.
 * 
 * 
 * The 0 value means unlimited.
 * 
 */
public class NumberWithUnlimited_1_24999 extends MinMaxWithExtraChoice
{
	public NumberWithUnlimited_1_24999()
	{
		// Unlimited returns 0, below the minimum 1, so it cannot clash with a typed number.
		super(1, 24999, 1, "$<unlimited:u>;0|$<specific_number:u>;NUMBER");
	}
}
