package com.velsanix.hatwrapper.policies.item;

import com.velsanix.hatwrapper.CodeValuePairs;
import com.velsanix.hatwrapper.ICodeValuePair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * General dates code/display value pairs class. The allowed dates
 * applies to the policies including location profile due date, property
 * note/flag dates, and messages dates returned as the code database value.
 * They are stored internally as values "TODAY" and "NEVER" in code
 * value pairs.  These classes support the conversion of these codes
 * to and from the display values so those values can be used
 * to filter and display data.
 * 
 * @see ICodeValuePair
 * @see CodeValuePairs
 *
 */
public class GeneralDates extends CodeValuePairs
{

	/**
	 * Codes stored in the data in place of a real date. The matching display values belong to the
	 * TODAY and NEVER constants.
	 */
	private static final String TODAY_CODE = "TODAY";
	private static final String NEVER_CODE = "NEVER";

	/**
	 * Public static constant to define today value.
	 */
	public static final GeneralDates TODAY = new GeneralDates(TODAY_CODE, "$<cattb_today>");

	/**
	 * Public static constant to define never value.
	 */
	public static final GeneralDates NEVER = new GeneralDates(NEVER_CODE, "$<cattb_never>");

	/**
	 * Private array that defines the list of values for this
	 * class.
	 */
	private static final ICodeValuePair[] PRIVATE_VALUES =
	{TODAY, NEVER};

	/**
	 * Creates a new general dates with the specified code and value.
	 * @param code the code associated with this general date.
	 * @param value the display value of this general date.
	 */
	private GeneralDates(String code, String value)
	{
		// Private, so TODAY and NEVER are the only instances.
		super(code, value);
	}

	/**
	 * Gets all the possible general dates.
	 * @return a new list of general dates objects.
	 */
	public static List getAvailableValues()
	{
		// Returns a fresh ArrayList. Callers may change it without affecting PRIVATE_VALUES.
		return new ArrayList(Arrays.asList(PRIVATE_VALUES));
	}

	/**
	 * Gets the value of this general date.
	 * @return the value of this general date.
	 */
	public String toString()
	{
		return getValue();
	}

	/**
	 * Finds the associated general dates by code.
	 * @param datetype the general date type to get 
	 * @return the associated general date or null if it was not found.
	 */
	public static GeneralDates get(String datetype)
	{
		// Used by convertDateFromInternal to match a stored code against PRIVATE_VALUES.
		return (GeneralDates) CodeValuePairs.get(PRIVATE_VALUES, datetype);
	}

	/**
	 * Finds the associated general dates by value.
	 * @param datetype the general date value to get 
	 * @return the associated general date or null if it was not found.
	 */
	public static GeneralDates getByValue(String datetype)
	{
		// Used by convertDateToInternal to match a display value back to its constant.
		return (GeneralDates) CodeValuePairs.getByValue(PRIVATE_VALUES, datetype);
	}

	/**
	 * Transforms a TODAY or NEVER code to its display value.
	 * @param datetype the date string to return in display form if TODAY or NEVER.
	 * @return the display value of the date string if TODAY or NEVER, the passed in value otherwise.
	 */
	public static String convertDateFromInternal(String datetype)
	{
		GeneralDates dateObj = null;
		// A null or empty input skips the lookup and is returned as given.
		if (datetype != null && datetype.length() > 0)
		{
			dateObj = get(datetype);
		}
		// Only a matching code is converted. A literal date string passes through unchanged, while
		// "TODAY" becomes the TODAY display value.
		if (dateObj != null)
			return dateObj.getValue();

		return datetype;
	}

	/**
	 * Transforms a TODAY or NEVER display value to code.
	 * @param datetype the date string to return in code form if TODAY or NEVER.
	 * @return the code of the date string if TODAY or NEVER, the passed in value otherwise.
	 */
	public static String convertDateToInternal(String datetype)
	{
		GeneralDates dateObj = null;
		// A null or empty input skips the lookup and is returned as given.
		if (datetype != null && datetype.length() > 0)
		{
			dateObj = getByValue(datetype);
		}
		// Only a matching display value maps back to its code. Anything else, such as a literal
		// date, is returned unchanged.
		if (dateObj != null)
			return dateObj.getCode();

		return datetype;
	}

}
