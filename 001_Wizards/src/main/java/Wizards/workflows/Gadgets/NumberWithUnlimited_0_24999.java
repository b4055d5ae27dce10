package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MinMaxWithExtraChoice;

/**
 * Integer value between 0 and 24999, with a special 'UNLIMITED' value.
 * 
 * If the user chooses "Unlimited", the returned value is 25000.
 * 
 * 
 * The 25000 value means unlimited.
 * 
 */
public class NumberWithUnlimited_0_24999 extends MinMaxWithExtraChoice
{
	public NumberWithUnlimited_0_24999()
	{
		// Unlimited returns 25000, one past the maximum 24999, so it cannot clash with a typed
		// number.
		super(0, 24999, 1, "$<unlimited:u>;25000|$<specific_number:u>;NUMBER");
	}
}
