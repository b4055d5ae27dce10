package Wizards.workflows.Policywfs.Verify;

/***********************************************
 * <p><b>TITLE:</b> VerifyBSTR.java </p>
 * <p><b>DESCRIPTION:</b> drop-down list of BSTR policies </p>
 ***********************************************
 */

public class VerifyBSTR extends PolicyVerifyList
{

	/** VerifyBSTR constructor */
	public VerifyBSTR()
	{
		//
		// Call constructor from super class.
		// This will set the Verify kind and purposes in the VerifyList.
		//
		super("BSTR",null);
	}

}
