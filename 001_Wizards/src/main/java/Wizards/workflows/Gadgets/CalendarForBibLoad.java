package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.CalendarWithExtraChoice;

/**
 * This calendar runnable class provides four selection, today, never, no change
 * or a date.
 * 
 */
public class CalendarForBibLoad extends CalendarWithExtraChoice
{
	public CalendarForBibLoad() {
		// Each choice is a "label;value" pair, and pairs are separated by '|'.
		super("$<today:u>;TODAY|$<never:u>;NEVER|$<no_change:u>;NO CHANGE|$<specific_date:u>;DATE");
    }
}
