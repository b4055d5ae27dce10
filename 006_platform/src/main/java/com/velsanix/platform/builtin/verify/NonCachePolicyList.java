package com.velsanix.platform.builtin.verify;

import com.velsanix.platform.dataspace.DataList;

/**
 * Provides a policy list that queries the system for the policy descriptions.
 */

public class NonCachePolicyList extends FilteredPolicyList {
	
	/**
	 * Creates an instance of this class
	 * @param thePolType Policy type filter
	 * @param theExtra Extra info filter
	 */	
	public NonCachePolicyList(String thePolType, String theExtra) {
		super(thePolType, theExtra); //initialize FilteredPolicyList

	}

	/**
	 * Initializes the SimpleData
	 */
	protected void initialize()
	{
		// This keeps WQ and Wb from the parent, then adds Wu and Wz before sendGetPolicy() sends
		// gq.
		super.initialize(); 
		setSimpleData("Wu","Y");
		setSimpleData("Wz","POLDESC");
	}	
	/**
	 * Gets the policy by sending gq
	 * @return Abort code of the request
	 */
	protected  int sendGetPolicy()
	{
		return sendCommand("gq");
	}

	/**
	 * Gets the internal string or code.  This is a dummy filter to allow
	 * site-specific code to filter the list depending on the requirement
	 * of the current client site
	 * @param aDataList The DataList for the item
	 * @return The internal string
	 */
	protected String getInternalString(DataList aDataList)
	{
		// Entries from gq carry the internal code in uc rather than WP. includeEntry() matches
		// this value against the custom list.
		return getEntryData(aDataList, "uc");
	}

}
