package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.CalendarWithExtraChoice;

/**
 * This calendar runnable class provides two selection, never  
 * or a date.
 * 
 */
public class CalendarWithNever extends CalendarWithExtraChoice
{
	public CalendarWithNever() {
        // Uses the same NEVER value as CalendarWithAny; only the label differs.
        super("$<P672:u>;NEVER|$<specific_date:u>;DATE");
    }
}
