package com.velsanix.hatwrapper.policies;

import com.velsanix.hatwrapper.HatWrapper;
import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.platform.dataspace.StackSpace;

/**
 * The ExchangeLibraryStatus class stores the details of a library status as set in the exchange library status policy table.
 * <br><br> 
 * Available values: 
 * <pre>
 * code
 * description
 * </pre>
 * @see PolicyElement
 */
public final class ExchangeLibraryStatus extends PolicyElement
{
    
    /**
     * Inactive
     */
    public static final ExchangeLibraryStatus INACTIVE = getStatus(1);
    
    /**
     * Active
     */
    public static final ExchangeLibraryStatus ACTIVE = getStatus(2);
    
    /**
     * Disaffiliated
     */
    public static final ExchangeLibraryStatus DISAFFILIATED = getStatus(3);
    
    /**
	 * Obtain the policy type for this policy
	 * @return XLOCATIONSTATUS
	 */
	public String getPolicyType() 
	{
		// Policy type for the exchange library status list.
		return "XLOCATIONSTATUS";
	}
    
    /**
     * Obtain the Exchange Library Status for a code
     * @param pCode The code
     * @return the Status, or null if it could not be loaded
     */
    private static ExchangeLibraryStatus getStatus(int pCode)
    {
        try
        {
            // Runs during class initialization, once for each constant. The status is looked up by
            // its numeric code in the loaded policy list.
            return (ExchangeLibraryStatus) HatWrapper.getPolicies(new StackSpace(null)).getExchangeLocationStatusList().find(pCode);
        }
        catch (HatWrapperException e)
        {
            // A failed load is only printed, so the constant being initialized becomes null.
            e.printStackTrace();
        }

        return null;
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
