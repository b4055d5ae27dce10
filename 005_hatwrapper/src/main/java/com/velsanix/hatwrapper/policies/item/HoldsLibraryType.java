package com.velsanix.hatwrapper.policies.item;

import com.velsanix.hatwrapper.CodeValuePairs;
import com.velsanix.hatwrapper.ICodeValuePair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds Library Type code/display value pairs class. Is used to determine
 * the library type: pickup, placed at, or owning.
 * 
 * @see ICodeValuePair
 * @see CodeValuePairs
 *
 */
public final class HoldsLibraryType extends CodeValuePairs
{
	/**
	 * Public static constant to define PICKUP LIB.
	 */
	public static final HoldsLibraryType PICKUP_LIB = new HoldsLibraryType("P", "$<hw_holds_pickup_lib>");

	/**
	 * Public static constant to define PLACED AT LIB.
	*/
	public static final HoldsLibraryType PLACED_AT_LIB = new HoldsLibraryType("H", "$<hw_holds_placed_at_lib>");

	/**
	 * Public static constant to define OWNING LIB.
	*/
	public static final HoldsLibraryType OWNING_LIB = new HoldsLibraryType("O", "$<hw_holds_owning_lib>");

	/**
	 * Private array that defines the list of values for this class.
	 */
	private static final ICodeValuePair[] PRIVATE_VALUES = 
	{PICKUP_LIB, PLACED_AT_LIB, OWNING_LIB};

	/**
	 * Creates a new holds library type with the specified code and value.
	 * @param code the code associated with this holds library type.
	 * @param value the description of this holds library type.
	 */
	private HoldsLibraryType(String code, String value)
	{
		// Private, so PICKUP_LIB, PLACED_AT_LIB and OWNING_LIB are the only instances. Their codes
		// "P", "H" and "O" must stay distinct.
		super(code, value);
	}

	/**
	 * Gets all the possible holds library types.
	 * @return a new list of holds library type objects.
	 */
	public static List getAvailableValues()
	{
		// Returns a fresh ArrayList. Callers may change it without affecting PRIVATE_VALUES.
		return new ArrayList(Arrays.asList(PRIVATE_VALUES));
	}

	/**
	 * Finds the associated holds library type by either code or value.
	 * @param datetype the holds library type to get 
	 * @return the associated holds library type or null if it was not found.
	 */
	public static HoldsLibraryType get(String datetype)
	{
		// Searches PRIVATE_VALUES only. The datetype parameter holds a holds library code or
		// value.
		return (HoldsLibraryType) CodeValuePairs.get(PRIVATE_VALUES, datetype);
	}

	/**
	 * Gets the value of this holds library type.
	 * @return the value of this holds library type.
	 */
	public String toString()
	{
		// Displays the value string, not the one-letter code.
		return getValue();
	}
}
