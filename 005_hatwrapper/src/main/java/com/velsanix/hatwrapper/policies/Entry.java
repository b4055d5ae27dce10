package com.velsanix.hatwrapper.policies;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.platform.dataspace.DataList;

/**
 * Entry objects store the policy values of an entry policy element.<br>
 * @see BasePolicyElement
 */
public final class Entry extends BasePolicyElement
{
	/**
	 * All of these are set only by getValues; before it runs they keep Java defaults.
	 */
	private boolean editable;
	private boolean required;
	private String entryId;
	/**
	 * Declared as int but filled through getShort, so they stay between -32768 and 32767.
	 */
	private int minimumSize;
	private int maximumSize;
	private String dataType;
	private String defaultValue;
	private String entryType;
	private String validSubfields;
	private String validIndicators1;
	private String validIndicators2;
	private String defaultIndicator1;
	private String defaultIndicator2;
	private int entryNumber;
	private String descIndicator1;
	private String descIndicator2;
	private String validValuesIndicator1;
	private String validValuesIndicator2;
	private String longDesc;
	private String descSubfieldValues;
	private String entryClass;
	
	/**
	 * Optional override for getBasePolicyType. A null or empty value selects "ENTRY".
	 */
	private  String policyType;
	
    /**
     * These codes must match the ones in the subroutine result for an entry policy. The "u" codes
     * are not contiguous; "un" for the entry class is read last.
     */
    private static final String DATACODE_EDITABLE = "ug";
    private static final String DATACODE_REQUIRED = "uh";
	private static final String DATACODE_MINIMUM_SIZE = "uu";
	private static final String DATACODE_MAXIMUM_SIZE = "uv";
	private static final String DATACODE_DATA_TYPE = "uw";
	private static final String DATACODE_DEFAULT_VALUE = "uy";
	private static final String DATACODE_ENTRY_TYPE = "uz";
	private static final String DATACODE_VALID_SUBFIELDS = "uF";
	private static final String DATACODE_VALID_INDICATORS_1 = "uG";
	private static final String DATACODE_VALID_INDICATORS_2 = "uH";
	private static final String DATACODE_DEFAULT_INDICATOR_1 = "u2";
	private static final String DATACODE_DEFAULT_INDICATOR_2 = "u3";
	private static final String DATACODE_ENTRY_ID = "u4";
	private static final String DATACODE_ENTRY_NUMBER = "u9";
	private static final String DATACODE_INDICATOR1_DESC = "va";
	private static final String DATACODE_INDICATOR2_DESC = "vb";
	private static final String DATACODE_INDICATOR1_VALUES = "vc";
	private static final String DATACODE_INDICATOR2_VALUES = "vd";
	private static final String DATACODE_LONG_DESC = "ve";
	private static final String DATACODE_SUBFIELD_VALUES_DESC = "vf";
	private static final String DATACODE_ENTRY_CLASS = "un";
	
	/**
	 * POLT becomes the base policy type unless it is null or empty.
	 */
	public Entry(String POLT)
	{
		policyType = POLT;
	}

	/**
	 * Same as passing null, so the base policy type is "ENTRY".
	 */
	public Entry()
	{
		this(null);
	}

	public String getBasePolicyType() 
	{
		// Null and "" both fall back. For example, "" gives "ENTRY" and "XYZ" gives "XYZ".
		if (policyType != null && policyType.length() > 0)
			return policyType;
		return "ENTRY";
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
		// Base values are read first, then every entry field is read from the same result.
		super.getValues(pPolicies, pResult);
	
		this.editable = getBoolean(pResult, DATACODE_EDITABLE);
		this.required = getBoolean(pResult, DATACODE_REQUIRED);
		// getShort is widened to int here. A size such as 40000 cannot arrive intact.
		this.minimumSize = getShort(pResult, DATACODE_MINIMUM_SIZE);
		this.maximumSize = getShort(pResult, DATACODE_MAXIMUM_SIZE);
		this.dataType = getString(pResult, DATACODE_DATA_TYPE);
		this.defaultValue = getString(pResult, DATACODE_DEFAULT_VALUE);
		this.entryType = getString(pResult, DATACODE_ENTRY_TYPE);
		this.validSubfields = getString(pResult, DATACODE_VALID_SUBFIELDS);
		this.validIndicators1 = getString(pResult, DATACODE_VALID_INDICATORS_1);
		this.validIndicators2 = getString(pResult, DATACODE_VALID_INDICATORS_2);
		this.defaultIndicator1 = getString(pResult, DATACODE_DEFAULT_INDICATOR_1);
		this.defaultIndicator2 = getString(pResult, DATACODE_DEFAULT_INDICATOR_2);
		this.entryId = getString(pResult, DATACODE_ENTRY_ID);	
		// Also read as a short despite the int field.
		this.entryNumber = getShort(pResult, DATACODE_ENTRY_NUMBER);
		this.descIndicator1 = getString(pResult, DATACODE_INDICATOR1_DESC);
		this.descIndicator2 = getString(pResult, DATACODE_INDICATOR2_DESC);
		this.validValuesIndicator1 = getString(pResult, DATACODE_INDICATOR1_VALUES);
		this.validValuesIndicator2 = getString(pResult, DATACODE_INDICATOR2_VALUES);
		this.longDesc = getString(pResult, DATACODE_LONG_DESC);
		this.descSubfieldValues = getString(pResult, DATACODE_SUBFIELD_VALUES_DESC);
		this.entryClass = getString(pResult, DATACODE_ENTRY_CLASS);
	}
	
	/**
	 * Accessor method<br>
	 * Obtain the Editable indicator
	 * @return True if editable
	 */
	public boolean getEditable()
	{
		return editable;
	}
	
	/**
	 * Accessor method<br>
	 * Obtain the required indicator
	 * @return True if required
	 */
	public boolean getRequired()
	{
		return required;
	}
	
	/**
	 * Accessor method<br>
	 * Obtain the entry ID
	 * @return The entry ID
	 */
	public String getEntryId()
	{
		return entryId;
	}

	/**
	 * Accessor method<br>
	 * Obtain the minimum field size
	 * @return The value
	 */
	public int getMinimumSize()
	{
		return minimumSize;
	}

	/**
	 * Accessor method<br>
	 * Obtain the maximum field size
	 * @return The value
	 */
	public int getMaximumSize()
	{
		return maximumSize;
	}

	/**
	 * Accessor method<br>
	 * Obtain the data type
	 * @return The data type
	 */
	public String getDataType()
	{
		return dataType;
	}

	/**
	 * Accessor method<br>
	 * Obtain the default value
	 * @return The default value
	 */
	public String getDefaultValue()
	{
		return defaultValue;
	}

	/**
	 * Accessor method<br>
	 * Obtain the Entry Type
	 * @return The entry type
	 */
	public String getEntryType()
	{
		return entryType;
	}

	/**
	 * Accessor method<br>
	 * Obtain the valid subfields
	 * @return the valid subfields
	 */
	public String getValidSubfields()
	{
		return validSubfields;
	}

	/**
	 * Accessor method<br>
	 * Obtain the valid indicators 1
	 * @return The valid indicators
	 */
	public String getValidIndicators1()
	{
		return validIndicators1;
	}

	/**
	 * Accessor method<br>
	 * Obtain the valid indicators 2
	 * @return The valid indicators
	 */
	public String getValidIndicators2()
	{
		return validIndicators2;
	}

	/**
	 * Accessor method<br>
	 * Obtain the default indicator 1 value
	 * @return The default value
	 */
	public String getDefaultIndicator1()
	{
		return defaultIndicator1;
	}

	/**
	 * Accessor method<br>
	 * Obtain the default indicator 2 value
	 * @return The default value
	 */
	public String getDefaultIndicator2()
	{
		return defaultIndicator2;
	}     
	
	/**
	 * Accessor method<br>
	 * Obtain the entry number
	 * @return The value
	 */
	public int getEntryNumber()
	{
		return entryNumber;
	}  
	
	/**
	 * Accessor method<br>
	 * Entries are read only
	 * @return true
	 */
	public boolean isReadOnly()
	{
		// Always true. Entries are never written back.
		return true;
	}

	/**
	 * Obtain the description of indicator 1
	 * @return  a String containing the value
	 */
	public String getDescIndicator1()
	{
		return descIndicator1;
	}

	/**
	 * Obtain the description of indicator 2
	 * @return  a String containing the value
	 */
	public String getDescIndicator2()
	{
		return descIndicator2;
	}

	/**
	 * Obtain a list of valid values of indicator 1
	 * @return  a String containing the value
	 */
	public String getValidValuesIndicator1()
	{
		return validValuesIndicator1;
	}

	/**
	 * Obtain a list of valid values of indicator 2
	 * @return  a String containing the value
	 */
	public String getValidValuesIndicator2()
	{
		return validValuesIndicator2;
	}

	/**
	 * Obtain the long description of the entry
	 * @return  a String containing the value
	 */
	public String getLongDescription()
	{
		return longDesc;
	}

	/**
	 * Obtain the subfield descriptions
	 * @return  a String containing the value
	 */
	public String getSubfieldDescriptions()
	{
		return descSubfieldValues;
	}

	/**
	 * Obtain the entry class
	 * @return  a String containing the value
	 */
	public String getEntryClass()
	{
		return entryClass;
	}
}
