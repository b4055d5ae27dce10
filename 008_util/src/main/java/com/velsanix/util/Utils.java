package com.velsanix.util;

/**
 * Utility class
 */
public class Utils
{
	/**
	 *	Compares two objects.  Handles null objects and verifies that the class types
	 *	are the same.
	 *
	 *	@param o1		first object
	 *	@param o2		second object
	 *	@return 		true or false
	 */
	public static boolean equals(Object o1, Object o2)
	{
		return equals(o1, o2, true);
	}

	/**
	 * Compares two objects.  Handles null objects and verifies that the class types
	 * are the same (optional)
	 *
	 *	@param o1				first object
	 *	@param o2				second object
	 *	@param checkClassTypes  defines if class types should be verified
	 *	@return 				true or false
	 */
	public static boolean equals(Object o1, Object o2, boolean checkClassTypes)
	{

		boolean isEqual = true;
		if (o1 == null)
		{
			// Two nulls are equal; one null and one non-null are not.
			isEqual = (o2 == null);
		}
		else
		{
			isEqual = false;
			if (o2 != null)
			{
				// With class checking, an object never equals an instance of a subclass, whatever
				// equals reports. Only o1's equals is asked.
				if ((checkClassTypes == false) || (o1.getClass() == o2.getClass()))
				{
					isEqual = o1.equals(o2);
				}
			}
		}

		return isEqual;
	}

}
