package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.CalendarWithExtraChoice;

/**
 * This calendar runnable class provides two selection, any  
 * or a date.
 * 
 */
public class CalendarWithAny extends CalendarWithExtraChoice
{
	public CalendarWithAny() {
        // The "any" label maps to the value NEVER, the same value CalendarWithNever uses.
        super("$<any:u>;NEVER|$<specific_date:u>;DATE");
    }
}
