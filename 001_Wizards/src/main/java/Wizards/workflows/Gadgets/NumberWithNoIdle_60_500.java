package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MinMaxWithExtraChoice;

/**
 * Integer value between 60 and 500, with a special 'no timeout' value.
 * 
 * If the user chooses "No timeout", the returned value is 0.
 * 
 * 
 * The 0 value means no timeout.
 * 
 */
public class NumberWithNoIdle_60_500 extends MinMaxWithExtraChoice
{
	public NumberWithNoIdle_60_500()
	{
		// Each choice is "label;value". No timeout returns 0, which lies outside 60 to 500, so it
		// stays distinct.
		super(60, 500, 1, "$<no_timeout:u>;0|$<specific_number:u>;NUMBER");
	}
}
