/*
 * Passes CalendarWithExtraChoice two label;code choices separated by |, with codes TODAY and DATE.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.CalendarWithExtraChoice;

public class FixedDateNotNever extends CalendarWithExtraChoice
{
	public FixedDateNotNever()
	{
		super("$<today:u>;TODAY|$<specific_date>;DATE");
	}
}
