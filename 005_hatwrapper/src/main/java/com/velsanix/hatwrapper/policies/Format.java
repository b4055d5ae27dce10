package com.velsanix.hatwrapper.policies;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.platform.dataspace.DataList;

/**
 * Format objects store the policy values of a bibliographic format policy entry.
 * <br><br>
 * Available values: 
 * <pre>
 * POLC
 * record type
 * fixed field description
 * coded entry description
 * entry description
 * display entry description
 * </pre>
 * 
 * @see PolicyElement
 */
public final class Format extends PolicyElement
{
	/**
	 * Set only by getValues; null until it runs.
	 */
	private String recordType;
	private String fixedDesc;
	private String codedDesc;
	private String entryDesc;
	private String displayDesc;
	
    /**
     * The type code is private, but the description codes are public for use outside this class.
     * The codes are not contiguous.
     */
    private static final String DATACODE_TYPE = "ue";
	public final static String DATACODE_FIXED_DESC = "uk";
	public final static String DATACODE_ENTRY_DESC = "ul";
	public final static String DATACODE_DISP_DESC = "un";
	public final static String DATACODE_CODED_DESC = "ut";
	
	/**
	 * Obtain the policy type for this policy
	 * @return FORM
	 */
	public String getPolicyType() 
	{
		// Policy type string used for bibliographic formats.
		return "FORM";
	}
 
	/**
	 * Accessor method<br>
	 * Obtains values from the subroutine result.<br>
	 * @param pPolicies An instance of the Policies class
	 * @param pResult The AVP object containing subroutine results
	 * @exception HatWrapperException if a data error occurs
	 */
	public void getValues(Policies pPolicies, DataList pResult) throws HatWrapperException 
	{
		// Base values are read first, then the format values are read from the same result.
		super.getValues(pPolicies, pResult);
		this.recordType = getString(pResult, DATACODE_TYPE);
		this.fixedDesc = getString(pResult, DATACODE_FIXED_DESC);
		// The coded description comes from "ut", although it is assigned before the entry
		// description.
		this.codedDesc = getString(pResult, DATACODE_CODED_DESC);
		this.entryDesc = getString(pResult, DATACODE_ENTRY_DESC);
		this.displayDesc = getString(pResult, DATACODE_DISP_DESC);
	}
	
	/**
	 * Accessor method<br>
	 * Obtain the record type
	 * @return The record type
	 */
	public String getRecordType()
	{
		return recordType;
	}
	
	/**
	 * Accessor method<br>
	 * Obtain the fixed field description
	 * @return The fixed field description
	 */
	public String getFixedDesc()
	{
		return fixedDesc;
	}

	/**
	 * Accessor method<br>
	 * Obtain the coded entry description
	 * @return The value 
	 */
	public String getCodedDesc()
	{
		return codedDesc;
	}

	/**
	 * Accessor method<br>
	 * Obtain the entry description.
	 * @return the value
	 */
	public String getEntryDesc()
	{
		return entryDesc;
	}
	
	/**
	 * Accessor method<br>
	 * Obtain the display entry description
	 * @return The value
	 */
	public String getDisplayDesc()
	{
		return displayDesc;
	}     
	
	/**
	 * Accessor method<br>
	 * Format policies are read-only
	 * @return true
	 */
	public boolean isReadOnly()
	{
		// Always true. Formats are never written back.
		return true;
	}
}
