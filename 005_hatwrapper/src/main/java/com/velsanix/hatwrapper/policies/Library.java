package com.velsanix.hatwrapper.policies;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.Request;
import com.velsanix.platform.dataspace.DataList;

import java.util.HashMap;

/**
 * Library objects store the library policies that define display library, circulation library, billing library and
 * circulation policy locations which define which library contains policy information for each of these. 
 * <br><br> 
 * Use the constants to refer to specific policies.
 * <pre>
 * CIRC_MAIN_LIBR
 * CIRC_DISP_LIBR 
 * BILL_DISP_LIBR
 * </pre>
 * 
 * @see PolicyElement
 */
public final class Library extends PolicyElement
{
	/**
	 * Keys are the three DATACODE constants, and each value is the library code read under that
	 * key. The map is empty until getValues runs.
	 */
	private HashMap libraries;
    
    /**
     * Represents all libraries in an ILS
     */
    public static final String ALL_LIBS = "ALL_LIBS";

	/**
	 * Data code to identify the primary circulation library
	 */
    public static final String DATACODE_CIRC_MAIN_LIBR = "uE";
	/**
	 * Data code to identify the circulation display library
	 */
    public static final String DATACODE_CIRC_DISP_LIBR = "uD";
	/**
	 * Data code to identify the billing display library
	 */
    public static final String DATACODE_BILL_DISP_LIBR = "uJ";
	
	public Library()
	{
		libraries = new HashMap();
	}
 
	/**
	 * Obtain the policy type for this policy
	 * @return LIBR
	 */
	public String getPolicyType() 
	{
		return "LIBR";
	}
  
  /**
   * Obtain the library code for a specific location.  Policy locations are defined by predefined constants.
   * @param pPolicyLocation Constant specifying the policy library we are interested in
   * @return  a String containing the library code
   */
    public String getLibrary(String pPolicyLocation)
    {
        // Only the three DATACODE keys are ever stored. Any other argument, including ALL_LIBS,
        // returns null.
        return (String) libraries.get(pPolicyLocation);
    }
	
	/**
	 * @see com.velsanix.hatwrapper.policies.BasePolicyElement#getValues(com.velsanix.hatwrapper.policies.Policies, com.velsanix.platform.dataspace.DataList)
	 */
	public void getValues(Policies pPolicies, DataList pResult) throws HatWrapperException 
	{
		super.getValues(pPolicies, pResult);
		// Each code is stored under its own data code, so getLibrary takes the same constant.
		libraries.put(DATACODE_CIRC_MAIN_LIBR, getString(pResult, DATACODE_CIRC_MAIN_LIBR));
		libraries.put(DATACODE_CIRC_DISP_LIBR, getString(pResult, DATACODE_CIRC_DISP_LIBR));
		libraries.put(DATACODE_BILL_DISP_LIBR, getString(pResult, DATACODE_BILL_DISP_LIBR));
	}

    /**
     * @see com.velsanix.hatwrapper.policies.BasePolicyElement#addValues(com.velsanix.hatwrapper.Request)
     */
    public void addValues(Request pRequest)
    {
        super.addValues(pRequest);
		// Only the primary circulation library is sent. The display and billing libraries are read
		// but never written back.
		pRequest.addNode(DATACODE_CIRC_MAIN_LIBR, getLibrary(DATACODE_CIRC_MAIN_LIBR));
    }
    
	/**
	 * Compare this object with another to see if they provide the same information 
	 * @param pCompare PolicyElement to compare
	 */
	public boolean equals(Object pCompare)
	{
		// Exact class comparison keeps equality symmetric.
		if (pCompare == null || this.getClass() != pCompare.getClass())
			return false;
		
		Library myLibrary = (Library) pCompare;	
		
		// Map equality compares every key and value, so the display and billing libraries affect
		// the result even though they are never sent.
		return super.equals(pCompare)
			&&	this.libraries.equals(myLibrary.libraries);
	}
}
