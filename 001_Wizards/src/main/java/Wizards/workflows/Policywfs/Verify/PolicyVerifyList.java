package Wizards.workflows.Policywfs.Verify;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;
import com.velsanix.platform.property.WizardProperties;

/***********************************************
 * <p><b>TITLE:</b> PolicyVerifyList.java </p>
 * <p><b>DESCRIPTION:</b>      Policy Verify List using LIBR as a filter. </p>
 * <p><b>C-LIBRARY_CALLS:</b>  none </p>
 *
 ***********************************************
 */

public class PolicyVerifyList extends NonCachePolicyList
{

	/**
	 * PolicyVerifyList constructor
	 * @param data_kind the policy type
	 * @param purpose the purpose filter, or null for none
	 */
	public PolicyVerifyList(String data_kind, String purpose)
	{
		// A null purpose means no purpose filter is applied.
		super(data_kind, purpose);
	}



	/** set the Library filter */
	protected void setLibraryFilter()
	{
		// Library filter comes from PROP_CONFIG_LIBR, with an empty string when the property is
		// absent.
		library = WizardProperties.getProperty("PROP_CONFIG_LIBR", "");
	}


}
