package com.velsanix.hatwrapper.policies;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.Request;
import com.velsanix.hatwrapper.collectionexchange.CEModule;
import com.velsanix.hatwrapper.exchangelibrary.ExchangeLibraryHeading;
import com.velsanix.platform.dataspace.DataList;

import java.util.ArrayList;

/**
 * The ExchangeGroupPolicy class stores the policy values of a group location
 * This is the sort of policy that is stored in a POLA section.
 * <br><br>
 * Available values: 
 * <pre>
 * POLT
 * POLC
 * Description
 * </pre>
 * @see PolicyElement
 */
public final class ExchangeGroupPolicy extends PolicyElement
{
	/**
	 * Raw list of ExchangeLibraryHeading objects. Null means it has not been loaded yet and
	 * nothing has been added.
	 */
	private ArrayList groupLocations;
	private boolean exchangeWithin;
	
	/**
	 * Create the Exchange Group Policy
	 */
	public ExchangeGroupPolicy()
	{
		// The locations are left unloaded until getLocations or addLocation is called.
		groupLocations = null;
		exchangeWithin = false;
	}
	
	/**
	 * Obtain the policy type
	 * @return XRULESGROUP
	 */
	public String getPolicyType() 
	{
		return "XRULESGROUP";
	}
	
	/**
	 * Set whether or not the exchange group is exchanged within.
	 * @param pExchangeWithin boolean, should exchange records be generated for within the group locations?
	 */
	public void setExchangingWithin(boolean pExchangeWithin)
	{
		exchangeWithin = pExchangeWithin;
	}
	
    /**
     * Accessor method<br>
     * Get values from a subroutine result.
     * @param pPolicies An instance of the Policies class
     * @param pResult The DataList containing subroutine results
     * @throws HatWrapperException if a data error occurs
     */
 	public void getValues(Policies pPolicies, DataList pResult) throws HatWrapperException 
	{
		super.getValues(pPolicies, pResult);
		// "ue" is the same code that addValues writes, so the flag survives a round trip.
		exchangeWithin = getBoolean(pResult, "ue");
	}
 	
 	/**
	 * Add values to an outgoing request<br>
	 * @param pRequest The request object
	 */
    public void addValues(Request pRequest)
    {
		super.addValues(pRequest);
		// Written under the code that getValues reads.
		pRequest.addNode("ue", exchangeWithin);
    }

   /**
    * Should we exchange within the group?
    * @return a boolean
    */
    public boolean isExchangingWithin()
    {
    	return exchangeWithin;
    }
    
    /**
     * Get the locations in the exchange group.
     * @return An arraylist of ExchangeLibraryHeading objects
     * @throws HatWrapperException
     */
    public ArrayList getLocations() throws HatWrapperException
    {
    	// Uses the cached list whenever one exists.
    	return getLocations(true);
    }
    
    /**
     * Get the locations in the exchange group.
     * @param pUseCache Use the already loaded locations if there are any?
     * @return An arraylist of ExchangeLibraryHeading objects
     * @throws HatWrapperException
     */
    public ArrayList getLocations(boolean pUseCache) throws HatWrapperException
    {
    	// A reload replaces the whole list, so locations added or removed locally are dropped.
    	// Once addLocation has created the list, a cached call returns it without calling
    	// CEModule.
    	if (groupLocations == null || !pUseCache)
    		groupLocations = CEModule.getExchangeGroupLocationList(null, this).getLocationsArrayList();
    	
    	return groupLocations;
    }
    
    /**
     * Add a location to the exchange group
     * @param pLocation The location
     */
    public void addLocation(ExchangeLibraryHeading pLocation)
    {
    	// Creates the list on the first add. This also stops a later cached getLocations from
    	// loading.
    	if (groupLocations == null)
    		groupLocations = new ArrayList();
    	
    	groupLocations.add(pLocation);
    }
    
    /**
     * Remove a location from the exchange group
     * @param pLocation The location
     */
    public void removeLocation(ExchangeLibraryHeading pLocation)
    {
    	// A no-op when nothing is loaded. ArrayList.remove drops only the first element equal to
    	// pLocation.
    	if (groupLocations != null)
    		groupLocations.remove(pLocation);
    }

}
