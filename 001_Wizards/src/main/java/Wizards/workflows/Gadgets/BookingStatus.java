package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultipleVerifyList;

/**
 * <P> BookingStatus is verify list gadget for bookings. This gadget lists the
 *  booking statuses.
 */
public class BookingStatus extends MultipleVerifyList{
	public BookingStatus() {
	    // Each choice is "+label;CODE", and choices are separated by "|".
	    super ("$<status:u>",
            "+$<booking:u>;BOOKING|+$<ready:u>;READY|" + 
            "+$<charge:u>;CHARGE|+$<discharge:u>;DISCHARGE|+$<expire:u>;EXPIRE");
	}
}
