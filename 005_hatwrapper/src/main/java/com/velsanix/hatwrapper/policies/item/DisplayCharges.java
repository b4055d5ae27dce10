package com.velsanix.hatwrapper.policies.item;

import com.velsanix.hatwrapper.CodeValuePairs;
import com.velsanix.hatwrapper.ICodeValuePair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Display Charges code/display value pairs class. 
 * Each item and title charges screen has a prompt that enables the user to display only active, inactive, or overdue charges based on a due date policy. Additional code values enable searching by claims, recalls, renewals, or no charges.
 * 
 * @see ICodeValuePair
 * @see CodeValuePairs
 *
 */
public final class DisplayCharges extends CodeValuePairs 
{
	/**
	 * Public static constant to define ALL.
	 */
	public static final DisplayCharges ALL = new DisplayCharges("A","$<hw_charges_all>");
	
	/**
	 * Public static constant to define ACTIVE.
	*/
	public static final DisplayCharges ACTIVE = new DisplayCharges("Y","$<active:u>");
	
	/**
	 * Public static constant to define NO CHARGES.
	*/
	public static final DisplayCharges NO_CHARGES = new DisplayCharges("N","$<hw_charges_no_charges>");
	
	/**
	 * Public static constant to define CLAIMS.
	*/
	public static final DisplayCharges CLAIMS = new DisplayCharges("C","$<hw_charges_claims>");
	
	/**
	 * Public static constant to define OVERDUE.
	*/
	public static final DisplayCharges OVERDUE = new DisplayCharges("O","$<hw_charges_overdue>");
	
	/**
	 * Public static constant to define RECALLS.
	*/
	public static final DisplayCharges RECALLS = new DisplayCharges("R","$<hw_charges_recalls>");
	
	/**
	 * Public static constant to define RENEWALS.
	*/
	public static final DisplayCharges RENEWALS = new DisplayCharges("W","$<hw_charges_renewalls>");
	
	/**
	 * Public static constant to define INACTIVE.
	*/
	public static final DisplayCharges INACTIVE = new DisplayCharges("Z","$<hw_charges_inactive>");
	
	/**
	 * Private array that defines the list of values for this class. 
	 */
	private static final ICodeValuePair[] PRIVATE_VALUES = 
	{ALL, ACTIVE, NO_CHARGES, CLAIMS, OVERDUE, RECALLS, RENEWALS, INACTIVE};
	
	
	/**
	 * Creates a new display charges with the specified code and value.
	 * @param code the code associated with this display charges.
	 * @param value the description of this display charges. 
	 */
	private DisplayCharges(String code, String value)
	{
		// Private, so the eight constants are the only instances. Their one-letter codes must stay
		// distinct; for example, ACTIVE is "Y" and NO_CHARGES is "N".
		super(code, value);
	}
	
	/**
	 * Gets all the possible display charges.
	 * @return a new list of display charges objects.
	 */
	public static List getAvailableValues()
	{
		// Returns a fresh ArrayList in PRIVATE_VALUES order. Callers may change it without
		// affecting the array.
		return new ArrayList(Arrays.asList(PRIVATE_VALUES));
	}
	
	/**
	 * Finds the associated display charges by either code or value
	 * @param DisplayCharges the charges to get 
	 * @return the associated charges or null if it was not found.
	 */
	public static DisplayCharges get(String DisplayCharges)
	{
		// Searches PRIVATE_VALUES only. The parameter name shadows the class name inside this
		// method.
		return (DisplayCharges) CodeValuePairs.get(PRIVATE_VALUES, DisplayCharges);
	}
	
	/**
	 * Gets the value for this display Charges.
	 * @return the value for this display Charges.
	 */
	public String toString()
	{
		// Displays the value string, not the one-letter code.
		return getValue();
	}
}
