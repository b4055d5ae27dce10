package com.velsanix.hatwrapper.policies.item;

import com.velsanix.hatwrapper.CodeValuePairs;
import com.velsanix.hatwrapper.ICodeValuePair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Display Orders code/display value pairs class. 
 * This policy determines which orders the system displays when a user selects the Orders function. 
 * Orders can be displayed according to payment status or paid order.
 * 
 * @see ICodeValuePair
 * @see CodeValuePairs
 *
 */
public final class DisplayOrders extends CodeValuePairs
{
	/**
	 * Public static constant to define ALL.
	 */
	public static final DisplayOrders ALL = new DisplayOrders("Y","$<hw_all_orders>");
	
	/**
	 * Public static constant to define NO ORDERS.
	*/
	public static final DisplayOrders NO_ORDERS = new DisplayOrders("N","$<hw_no_orders>");
	
	/**
	 * Public static constant to define OPEN.
	*/
	public static final DisplayOrders OPEN = new DisplayOrders("O","$<hw_order_open>");
	
	/**
	 * Public static constant to define LOADED.
	*/
	public static final DisplayOrders LOADED = new DisplayOrders("L","$<hw_order_loaded>");
	
	/**
	 * Public static constant to define UNDELIVERED.
	*/
	public static final DisplayOrders UNDELIVERED = new DisplayOrders("U","$<hw_order_undelivered>");
	
	/**
	 * Public static constant to define DELIVERED.
	*/
	public static final DisplayOrders DELIVERED = new DisplayOrders("D","$<hw_delivered>");
	
	/**
	 * Private array that defines the list of values for this class. This value is used in any comparisons/searches.
	 */
	private static final ICodeValuePair[] PRIVATE_VALUES = 
	{ALL, NO_ORDERS, OPEN, LOADED, UNDELIVERED, DELIVERED};
	
	
	/**
	 * Creates a new display orders with the specified code and value.
	 * @param code the code associated with this display orders.
	 * @param value the description of this display orders. 
	 */
	private DisplayOrders(String code, String value)
	{
		// Private, so the six constants are the only instances. Each code must stay distinct; ALL
		// uses "Y", not "A".
		super(code, value);
	}
	
	/**
	 * Gets all the possible display orders.
	 * @return a new list of display orders objects.
	 */
	public static List getAvailableValues()
	{
		// Returns a fresh ArrayList in PRIVATE_VALUES order. Callers may change it without
		// affecting the array.
		return new ArrayList(Arrays.asList(PRIVATE_VALUES));
	}
	
	/**
	 * Finds the associated display orders by either code or value
	 * @param DisplayOrders the Orders to get 
	 * @return the associated Orders or null if it was not found.
	 */
	public static DisplayOrders get(String DisplayOrders)
	{
		// Searches PRIVATE_VALUES only. The parameter name shadows the class name inside this
		// method.
		return (DisplayOrders) CodeValuePairs.get(PRIVATE_VALUES, DisplayOrders);
	}
	
	/**
	 * Gets the value for this display Orders.
	 * @return the value for this display Orders.
	 */
	public String toString()
	{
		// Displays the value string, not the one-letter code.
		return getValue();
	}
}
