/*
 * Passes CalendarWithExtraChoice four label;code choices separated by |, with codes TODAY, NEVER,
 * NO CHANGE and DATE.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.CalendarWithExtraChoice;

public class FixedDateWithToday extends CalendarWithExtraChoice
{
	public FixedDateWithToday()
	{
		super("$<today:u>;TODAY|$<never:u>;NEVER|$<no_change>;NO CHANGE|$<specific_date>;DATE");
	}
}
