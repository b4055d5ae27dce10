package com.velsanix.hatwrapper.policies.item;

import com.velsanix.hatwrapper.CodeValuePairs;
import com.velsanix.hatwrapper.ICodeValuePair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Display Holds code/display value pairs class. 
 * The Display Holds policy controls which type of holds are to be included when displaying the hold requests on a title's hold requests screen. 
 * The display defaults to all holds (both active and inactive). 
 * Alternately, only active or non-active holds can be displayed. 
 * The ready to pick up holds (i.e., display value) are those with an item assigned and code value available. 
 * Recalled holds (identified with code value recall) are holds with an item assigned, not displayed if recall is inactive.
 * 
 * @see ICodeValuePair
 * @see CodeValuePairs
 *
 */
public final class DisplayHolds extends CodeValuePairs
{
	/**
	 * Public static constant to define ALL.
	 */
	public static final DisplayHolds ALL = new DisplayHolds("A","$<hw_holds_all>");
	
	/**
	 * Public static constant to define NO HOLDS.
	*/
	public static final DisplayHolds NO_HOLDS = new DisplayHolds("N","$<hw_holds_no_holds>");
	
	/**
	 * Public static constant to define ACTIVE.
	*/
	public static final DisplayHolds ACTIVE = new DisplayHolds("Y","$<active_cs>");
	
	/**
	 * Public static constant to define INACTIVE.
	*/
	public static final DisplayHolds INACTIVE = new DisplayHolds("I","$<inactive_cs>");
	
	/**
	 * Public static constant to define AVAILABLE.
	*/
	public static final DisplayHolds AVAILABLE = new DisplayHolds("V","$<hw_holds_available>");
	
	/**
	 * Public static constant to define RECALLED.
	*/
	public static final DisplayHolds RECALLED = new DisplayHolds("R","$<hw_holds_recalled>");
	
	/**
	 * Public static constant to define RESERVE.
	*/
	public static final DisplayHolds RESERVE = new DisplayHolds("S","$<hw_holds_reserve>");
	
	/**
	 * Private array that defines the list of values for this class. 
	 */
	private static final ICodeValuePair[] PRIVATE_VALUES = 
	{ALL, NO_HOLDS, ACTIVE, INACTIVE, AVAILABLE, RECALLED, RESERVE};
	
	
	/**
	 * Creates a new display holds with the specified code and value.
	 * @param code the code associated with this display holds.
	 * @param value the description of this display holds. 
	 */
	private DisplayHolds(String code, String value)
	{
		// Private, so the constants declared above are the only instances. Each one-letter code
		// must stay distinct.
		super(code, value);
	}
	
	/**
	 * Gets all the possible display holds.
	 * @return a new list of display holds objects.
	 */
	public static List getAvailableValues()
	{
		// Returns a fresh ArrayList built from PRIVATE_VALUES. Callers may change it without
		// affecting the array.
		return new ArrayList(Arrays.asList(PRIVATE_VALUES));
	}
	
	/**
	 * Finds the associated display holds by either code or value
	 * @param DisplayHolds the holds to get 
	 * @return the associated holds or null if it was not found.
	 */
	public static DisplayHolds get(String DisplayHolds)
	{
		// Searches PRIVATE_VALUES only, so a constant left out of that array is never returned.
		// The parameter name shadows the class name here.
		return (DisplayHolds) CodeValuePairs.get(PRIVATE_VALUES, DisplayHolds);
	}
	
	/**
	 * Gets the value for this display Holds.
	 * @return the value for this display Holds.
	 */
	public String toString()
	{
		// Displays the value string, not the one-letter code.
		return getValue();
	}

}
