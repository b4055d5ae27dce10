package com.velsanix.hatwrapper.policies;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.platform.dataspace.DataList;

/**
 * Display objects store the policy values of a display policy entry.<br>
 * @see BasePolicyElement
 */
public final class Display extends BasePolicyElement
{
	/**
	 * These are filled only by getValues; until it runs they keep Java defaults (null, 0, false).
	 */
	private String label;
	private short entryNumber;
	private String subfields;
	private boolean sendUnformatted;
	private String indicator1;
	private String indicator2;

    /**
     * These codes must match the ones in the subroutine result for a DISP entry. The same codes
     * mean other fields in other policy classes, so they must not be shared across types.
     */
    private static final String DATACODE_ENTRY_NUMBER = "ue";
    private static final String DATACODE_INDICATOR_1 = "uf";
    private static final String DATACODE_INDICATOR_2 = "ug";
    private static final String DATACODE_LABEL = "uh";
	private static final String DATACODE_SUBFIELDS = "ui";
	private static final String DATACODE_SEND_UNFORMATTED = "uj";
	
	/**
	 * Policy type string used for display entries.
	 */
	public String getBasePolicyType() 
	{
		return "DISP";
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
		// The base class reads its shared values first, then the display-specific ones are read
		// from the same result.
		super.getValues(pPolicies, pResult);
		// Read as a short, so the entry number stays between -32768 and 32767.
		this.entryNumber = getShort(pResult, DATACODE_ENTRY_NUMBER);
		this.indicator1 = getString(pResult, DATACODE_INDICATOR_1);
		this.indicator2 = getString(pResult, DATACODE_INDICATOR_2);
		this.label = getString(pResult, DATACODE_LABEL);
		this.subfields = getString(pResult, DATACODE_SUBFIELDS);
		// Converted by the base class getBoolean from the "uj" entry.
		this.sendUnformatted = getBoolean(pResult, DATACODE_SEND_UNFORMATTED);
	}
	
	/**
	 * Accessor method<br>
	 * Obtain the entry number
	 * @return the entry number as a short
	 */
	public short getEntryNumber()
	{
		return this.entryNumber;
	}
	
	/**
	 * Accessor method<br>
	 * Obtain the Indicator 1 value
	 * @return the value
	 */
	public String getIndicator1() 
	{
		return this.indicator1;
	}

	/**
	 * Accessor method<br>
	 * Obtain the Indicator 2 value
	 * @return the value
	 */
	public String getIndicator2() 
	{
		return this.indicator2;
	}
	
	/**
	 * Accessor method<br>
	 * Obtain the label to display for this entry
	 * @return The value 
	 */
	public String getLabel()
	{
		return label;
	}

	/**
	 * Accessor method<br>
	 * Obtain the subfields.
	 * @return the subfields
	 */
	public String getSubfields() 
	{
		return this.subfields;
	}
	
	/**
	 * Accessor method<br>
	 * Determine whether unformatted data should be sent in any case
	 * @return true if it should be sent, false otherwise.
	 */
	public boolean getSendUnformatted() 
	{
		return this.sendUnformatted;
	}

	/**
	 * Accessor method<br>
	 * Display policies are read only
	 * @return true
	 */
	public boolean isReadOnly()
	{
		// Always true. Display entries are only read from results and are never written back.
		return true;
	}

}
