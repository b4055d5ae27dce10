package Wizards.workflows.Policywfs.Verify;

/***********************************************
 * <p><b>TITLE:</b>            HyperionExtendedAttrFORM.java </p>
 * <p><b>DESCRIPTION:</b>      class for drop-down box containing list of purpose:HYPER_EXT from Policy table </p>
 * <p><b>C-LIBRARY_CALLS:</b>  none </p>
 ***********************************************
 */

public class HyperionExtendedAttrFORM extends PolicyVerifyList
{
	/**
	 * HyperionExtendedAttrFORM constructor
	 */
	public HyperionExtendedAttrFORM()
	{
		// Call constructor from super class.
		// This will set the Verify kind and purposes in the VerifyList.
		super("FORM","PURPOSE|HYPER_EXT");
	}
}
