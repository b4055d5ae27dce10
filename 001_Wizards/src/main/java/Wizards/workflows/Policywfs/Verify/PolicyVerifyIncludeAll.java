package Wizards.workflows.Policywfs.Verify;

import Wizards.workflows.Verifywfs.VerifyIncludeAll;

import com.velsanix.platform.property.WizardProperties;

/***********************************************
 * <p><b>TITLE:</b> PolicyVerifyIncludeAll.java </p>
 * <p><b>DESCRIPTION:</b>      This subclass will create a verify list
 *                             with the "include all" feature set.</p>
 * <p><b>C-LIBRARY_CALLS:</b>  none </p>
 *
 ***********************************************
 */

public class PolicyVerifyIncludeAll extends VerifyIncludeAll
{


	/**
	 * PolicyVerifyIncludeAll constructor
	 * @param data_kind the policy type
	 * @param purpose the purpose filter, or null for none
	 */
	public PolicyVerifyIncludeAll(String data_kind, String purpose)
	{
		// A null purpose lists every policy of data_kind with no purpose filter.
		super(data_kind, purpose);
	}



	/** set Library filter */
	protected void setLibraryFilter()
	{
		// Overrides the base filter with PROP_CONFIG_LIBR; when that property is absent the empty
		// default is used.
		library = WizardProperties.getProperty("PROP_CONFIG_LIBR", "");
	}



}
