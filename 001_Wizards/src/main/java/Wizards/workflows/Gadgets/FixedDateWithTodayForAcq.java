/*
 * Passes CalendarWithExtraChoice three label;code choices separated by |, with codes TODAY, NEVER
 * and DATE.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.CalendarWithExtraChoice;

public class FixedDateWithTodayForAcq extends CalendarWithExtraChoice
{
	public FixedDateWithTodayForAcq()
	{
		super("$<today:u>;TODAY|$<never:u>;NEVER|$<specific_date>;DATE");
	}
}
