package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MinMaxWithExtraChoice;

/**
 * Integer value between 30 and 30000, with a special 'no timeout' value.
 * 
 * If the user chooses "No timeout", the returned value is 0.
 * 
 * 
 * The 0 value means no timeout.
 * 
 */
public class NumberWithNoIdle_30_30000 extends MinMaxWithExtraChoice
{
	public NumberWithNoIdle_30_30000()
	{
		// Each choice is "label;value". No timeout returns 0, which lies outside 30 to 30000, so
		// it stays distinct.
		super(30, 30000, 1, "$<no_timeout:u>;0|$<specific_number:u>;NUMBER");
	}
}
