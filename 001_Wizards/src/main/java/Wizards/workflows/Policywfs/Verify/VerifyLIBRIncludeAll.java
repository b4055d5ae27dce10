package Wizards.workflows.Policywfs.Verify;

/***********************************************
 * <p><b>TITLE:</b> VerifyLIBRIncludeAll.java
 * <p><b>DESCRIPTION:</b>      This subclass will create a verify list with the "include all" feature set.</p>
 * <p><b>C-LIBRARY_CALLS:</b>  none </p>
 ***********************************************
 */

public class VerifyLIBRIncludeAll extends PolicyVerifyIncludeAll
{
	/**
	 * LIBR policies with the "include all" feature; the library filter still comes from
	 * PROP_CONFIG_LIBR, as in PolicyVerifyIncludeAll.
	 */
	public VerifyLIBRIncludeAll()
	{
		//
		// Call constructor from super class.
		// This will set the Verify kind and purposes in the VerifyList.
		//
		super("LIBR", null);

	}

}
