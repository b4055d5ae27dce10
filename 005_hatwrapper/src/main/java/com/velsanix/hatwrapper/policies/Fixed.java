package com.velsanix.hatwrapper.policies;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.platform.dataspace.DataList;

/**
 * Fixed objects store the policy values of a fixed policy entry.<br>
 * @see BasePolicyElement
 */
public final class Fixed extends BasePolicyElement
{
	/**
	 * Filled only by getValues; before it runs they keep Java defaults.
	 */
	private boolean required;
	private String fixedId;
	private String fixedName;
	private String entryId;
	/**
	 * Position and length are shorts, so offsets and lengths are limited to 32767.
	 */
	private short position;
	private short length;
	private String inputId;
	private String searchId;
	private String fixedDefault;
	private String addedMatTypes;
	private String validValues;

    /**
     * These codes must match the ones in the subroutine result for a FIXED entry. The same letters
     * mean other fields in Display and Entry.
     */
    private static final String DATACODE_REQUIRED = "ue";
    private static final String DATACODE_FIXED_ID = "uf";
	private static final String DATACODE_FIXED_NAME = "ug";
	private static final String DATACODE_ENTRY_ID = "uh";
	private static final String DATACODE_POSITION = "ui";
	private static final String DATACODE_LENGTH = "uj";
	private static final String DATACODE_INPUT_ID = "uk";
	private static final String DATACODE_SEARCH_ID = "ul";
	private static final String DATACODE_FIXED_DEFAULT = "um";
	private static final String DATACODE_ADDED_MAT_TYPES = "un";
	private static final String DATACODE_VALID_VALUES = "uo";
	
	/**
	 * Obtain the policy type for this policy
	 * @return FIXED
	 */
	public String getBasePolicyType() 
	{
		// Policy type string used for fixed entries.
		return "FIXED";
	}
 
	/**
	 * Accessor method<br>
	 * Obtains values from the subroutine result.<br>
	 * @param pPolicies An instance of the Policies class
	 * @param pResult The AVP object containing subroutine results
	 * @exception HatWrapperException if a data error occurs
	 */
	public void getValues(Policies pPolicies, DataList pResult)
			throws HatWrapperException 
	{
		// Base values are read first, then the fixed-field values are read from the same result.
		super.getValues(pPolicies, pResult);
		this.required = getBoolean(pResult, DATACODE_REQUIRED);
		this.fixedId = getString(pResult, DATACODE_FIXED_ID);
		this.fixedName = getString(pResult, DATACODE_FIXED_NAME);
		this.entryId = getString(pResult, DATACODE_ENTRY_ID);
		// Both values are read as shorts. For example, a position of 6 with a length of 3 covers
		// positions 6 through 8.
		this.position = getShort(pResult, DATACODE_POSITION);
		this.length = getShort(pResult, DATACODE_LENGTH);
		this.inputId = getString(pResult, DATACODE_INPUT_ID);
		this.searchId = getString(pResult, DATACODE_SEARCH_ID);
		this.fixedDefault = getString(pResult, DATACODE_FIXED_DEFAULT);
		this.addedMatTypes = getString(pResult, DATACODE_ADDED_MAT_TYPES);
		this.validValues = getString(pResult, DATACODE_VALID_VALUES);
	}
	
	/**
	 * Accessor method<br>
	 * Obtain the Required indicator
	 * @return True if required
	 */
	public boolean getRequired()
	{
		return required;
	}
	
	/**
	 * Accessor method<br>
	 * Obtain the fixed ID
	 * @return The fixed ID
	 */
	public String getFixedId()
	{
		return fixedId;
	}

	/**
	 * Accessor method<br>
	 * Obtain the fixed name
	 * @return The value 
	 */
	public String getFixedName()
	{
		return fixedName;
	}

	/**
	 * Accessor method<br>
	 * Obtain the entry ID.
	 * @return the value
	 */
	public String getEntryId()
	{
		return entryId;
	}
	
	/**
	 * Accessor method<br>
	 * Obtain the starting position within the MARC record
	 * @return The value
	 */
	public short getPosition()
	{
		return position;
	}     
	
	/**
	 * Accessor method<br>
	 * Obtain the data length within the MARC record
	 * @return The value
	 */
	public short getLength()
	{
		return length;
	}
	
	/**
	 * Accessor method<br>
	 * Obtain the input ID
	 * @return The value 
	 */
	public String getInputId()
	{
		return inputId;
	}

	/**
	 * Accessor method<br>
	 * Obtain the search ID.
	 * @return the value
	 */
	public String getSearchId()
	{
		return searchId;
	}
	
	/**
	 * Accessor method<br>
	 * Obtain the fixed default value.
	 * @return the value
	 */
	public String getFixedDefault()
	{
		return fixedDefault;
	}

	/**
	 * Accessor method<br>
	 * Get the additional supported material types
	 * @return the value
	 */
	public String getAddedMatTypes()
	{
		return addedMatTypes;
	}
	
	/**
	 * Accessor method<br>
	 * Entries are read only
	 * @return true
	 */
	public boolean isReadOnly()
	{
		// Always true. Fixed entries are never written back.
		return true;
	}

	/**
	 * Get the valid values
	 * @return  a String containing the value
	 */
	public String getValidValues()
	{
		// Raw text read under "uo"; it is not split or checked here.
		return validValues;
	}
}
