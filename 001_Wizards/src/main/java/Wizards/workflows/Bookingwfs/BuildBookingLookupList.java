/*
 * Builds the "BOOKING" search-method verify list, extending the base list with a job ID entry
 * written as "+", its label, then "|".
 */
package Wizards.workflows.Bookingwfs;

import Wizards.shared.BuildSearchMethod;

public class BuildBookingLookupList extends BuildSearchMethod
{
	public BuildBookingLookupList()
	{
		super("BOOKING");
	}
	public Object buildVerifyList()
	{
		super.buildVerifyList();
		searchMethodVerifyList.append("+");
		searchMethodVerifyList.append("$<jobID:u>");
		searchMethodVerifyList.append("|");
		return searchMethodVerifyList.toString();
	}
}
