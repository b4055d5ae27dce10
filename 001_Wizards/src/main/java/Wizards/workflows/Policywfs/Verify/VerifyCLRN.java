package Wizards.workflows.Policywfs.Verify;

/***********************************************
 * <p><b>TITLE:</b> VerifyCLRN.java </p>
 * <p><b>DESCRIPTION:</b> drop-down list of CLRN policies </p>
 ***********************************************
 */

public class VerifyCLRN extends PolicyVerifyList
{
	/**
	 * VerifyCLRN constructor
	 */
	public VerifyCLRN()
	{
		//
		// Call constructor from super class.
		// This will set the Verify kind and purposes in the VerifyList.
		//
		super("CLRN",null);
	}

}
