package com.velsanix.hatwrapper.policies.item;

import com.velsanix.hatwrapper.CodeValuePairs;
import com.velsanix.hatwrapper.ICodeValuePair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Display Bills code/display value pairs class. 
 * This policy determines which bills the system displays when a user selects the Bills function. Bills can be displayed based on a variety of criterion.
 * 
 * @see ICodeValuePair
 * @see CodeValuePairs
 *
 */
public final class DisplayBills extends CodeValuePairs
{
	/**
	 * Public static constant to define UNPAID.
	 */
	public static final DisplayBills UNPAID = new DisplayBills("Y","$<hw_bills_unpaid>");
	
	/**
	 * Public static constant to define NO BILLS.
	*/
	public static final DisplayBills NO_BILLS = new DisplayBills("N","$<hw_bills_no_bills>");
	
	/**
	 * Public static constant to define PAID.
	*/
	public static final DisplayBills PAID = new DisplayBills("P","$<hw_bills_paid>");
	
	/**
	 * Public static constant to define ALL.
	*/
	public static final DisplayBills ALL = new DisplayBills("A","$<hw_bills_all>");
	
	/**
	 * Private array that defines the list of values for this class. 
	 */
	private static final ICodeValuePair[] PRIVATE_VALUES = 
	{UNPAID, NO_BILLS, PAID, ALL};
	
	
	/**
	 * Creates a new display bills with the specified code and value.
	 * @param code the code associated with this display bills.
	 * @param value the description of this display bills. 
	 */
	private DisplayBills(String code, String value)
	{
		// Private, so the four constants are the only instances. Their one-letter codes must stay
		// distinct for lookup by code to be unambiguous.
		super(code, value);
	}
	
	/**
	 * Gets all the possible display bills.
	 * @return a new list of display bills objects.
	 */
	public static List getAvailableValues()
	{
		// Returns a fresh ArrayList. Callers may change it without affecting PRIVATE_VALUES.
		return new ArrayList(Arrays.asList(PRIVATE_VALUES));
	}
	
	/**
	 * Finds the associated display bills by either code or value
	 * @param DisplayBills the bill to get 
	 * @return the associated bill or null if it was not found.
	 */
	public static DisplayBills get(String DisplayBills)
	{
		// Searches PRIVATE_VALUES only. The parameter name shadows the class name inside this
		// method.
		return (DisplayBills) CodeValuePairs.get(PRIVATE_VALUES, DisplayBills);
	}
	
	/**
	 * Gets the value for this display bills.
	 * @return the value for this display bills.
	 */
	public String toString()
	{
		// Displays the value string, not the one-letter code.
		return getValue();
	}
}
