package com.velsanix.hatwrapper.policies.item;

import com.velsanix.hatwrapper.CodeValuePairs;
import com.velsanix.hatwrapper.ICodeValuePair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Booking Search Qualifier code/display value pairs class. 
 *
 */
public class BookingSearchQualifier extends CodeValuePairs
{
	/**
	 * Public static constant to define JOBID.
	 */
	public static final String JOBID = "$<jobID:u>";
	
	/**
	 * The code is "bx" and the value is the JOBID string, so JOB_ID can be matched by either form.
	 */
	public static final BookingSearchQualifier JOB_ID = new BookingSearchQualifier("bx",JOBID);

	/**
	 * JOB_ID is the only entry, so it is the only qualifier returned by getAvailableValues.
	 */
	private static final ICodeValuePair[] PRIVATE_VALUES =
	{JOB_ID};

	/**
	 * Creates a new bookings search qualifier with the specified code and value.
	 * @param code the code associated with this bookings search qualifier.
	 * @param value the description of this bookings search qualifier.
	 */
	private BookingSearchQualifier(String code, String value)
	{
		// Private, so JOB_ID is the only instance.
		super(code, value);
	}

	/**
	 * Gets all the possible bookings search qualifier.
	 * @return a new list of bookings search qualifier objects.
	 */
	public static List getAvailableValues()
	{
		// Returns a fresh ArrayList. Callers may change it without affecting PRIVATE_VALUES.
		return new ArrayList(Arrays.asList(PRIVATE_VALUES));
	}

	/**
	 * Finds the associated search qualifier by either code or value
	 * @param searchQualifier the qualifier to get 
	 * @return the associated qualifier or null if it was not found.
	 */
	public static BookingSearchQualifier get(String searchQualifier)
	{
		return (BookingSearchQualifier) CodeValuePairs.get(PRIVATE_VALUES, searchQualifier);
	}

	/**
	 * Gets the value for this bookings search qualifier.
	 * @return the value for this bookings qualifier.
	 */
	public String toString()
	{
		// Displays the value string, not the code "bx".
		return getValue();
	}
}
