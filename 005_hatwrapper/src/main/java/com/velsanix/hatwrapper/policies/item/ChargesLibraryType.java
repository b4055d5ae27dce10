package com.velsanix.hatwrapper.policies.item;

import com.velsanix.hatwrapper.CodeValuePairs;
import com.velsanix.hatwrapper.ICodeValuePair;
import com.velsanix.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Charges Library Type code/display value pairs class.
 * This defines the location whose settings determine what circulation rules will be 
 * used when calculating charges for an item. This value is used as an override policy value if the overrides for charges at the library are in use. 
 * Otherwise, the transaction department checks the overrides at the item's checkout library.
 * 
 * @see ICodeValuePair
 * @see CodeValuePairs
 *
 */
public final class ChargesLibraryType extends CodeValuePairs
{
	/**
	 * Public static constant to define CHECKOUT LIB.
	 */
	public static final ChargesLibraryType CHECKOUT_LIB = new ChargesLibraryType("Y","$<cat_isd_checkout_lib>");
	
	/**
	 * Public static constant to define OWNING LIB.
	 */
	public static final ChargesLibraryType OWNING_LIB = new ChargesLibraryType("N","$<cat_isd_owning_lib>");
	
	/**
	 * Private array that defines the list of values for this class. 
	 */
	private static final ICodeValuePair[] PRIVATE_VALUES = 
	{CHECKOUT_LIB, OWNING_LIB};
	
	/**
	 * Creates a new charges library type with the specified code and value.
	 * @param code the code associated with this charges library type.
	 * @param value the description of this charges library type.
	 */
	private ChargesLibraryType(String code, String value)
	{
		// Private, so CHECKOUT_LIB and OWNING_LIB are the only instances.
		super(code, value);
	}
	
	/**
	 * Gets all the possible charges library types.
	 * @return a new list of charges library type objects.
	 */
	public static List getAvailableValues()
	{
		// Returns a fresh ArrayList. Callers may change it without affecting PRIVATE_VALUES.
		return new ArrayList(Arrays.asList(PRIVATE_VALUES));
	}
	
	/**
	 * Finds the associated charges library type by either code or value
	 * @param librarytype the type to get 
	 * @return the associated charges library type or null if it was not found.
	 */
	public static ChargesLibraryType get(String librarytype)
	{
		// check in the available list
		int length = PRIVATE_VALUES.length;
		
		// A null input returns null without scanning the array.
		if (librarytype != null)
		{
			for (int i=0; i<length; i++)
			{
				// Matches on either the code or the value. The first entry in array order that
				// matches wins, so "Y" and the checkout display string both return CHECKOUT_LIB.
				if (Utils.equals(librarytype, PRIVATE_VALUES[i].getCode()) || Utils.equals(librarytype, PRIVATE_VALUES[i].getValue()) )
				{
					return (ChargesLibraryType) PRIVATE_VALUES[i];
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Gets the value for this charges library type.
	 * @return the value for this charges library type.
	 */
	public String toString()
	{
		// Displays the value string, not the single-letter code.
		return getValue();
	}
}
