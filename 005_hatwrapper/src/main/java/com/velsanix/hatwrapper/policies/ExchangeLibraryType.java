package com.velsanix.hatwrapper.policies;

/**
 * The ExchangeLibraryType class stores the details of a library type as set in the exchange library type policy table.
 * <br><br> 
 * Available values: 
 * <pre>
 * code
 * description
 * </pre>
 * @see PolicyElement
 */
public final class ExchangeLibraryType extends PolicyElement
{
    /**
	 * Obtain the policy type for this policy
	 * @return XLOCATIONTYPE
	 */
	public String getPolicyType() 
	{
		// Policy type for the exchange library type list.
		return "XLOCATIONTYPE";
	}

    /**
     * Convert this object to a string
     * @return the description if it exists, the code otherwise
     */
    public String toString()
    {
        // An empty description falls back to the code.
        return getDescription().length() > 0 ? getDescription() : getCode();
    }
}
