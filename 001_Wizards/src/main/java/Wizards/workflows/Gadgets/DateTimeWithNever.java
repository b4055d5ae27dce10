/*
 * Date-time gadget offering two choices, keyed NEVER and DATE. The no-argument form passes a null
 * label and key.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.DateTimeWithExtraChoice;

public class DateTimeWithNever extends DateTimeWithExtraChoice
{
	public DateTimeWithNever()
	{
		this(null, null);
	}

	public DateTimeWithNever(String label, String key)
	{
		super(label, key, "$<P672:u>;NEVER|$<specific_date:u>;DATE");
	}
}
