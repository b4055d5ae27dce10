package Wizards.workflows.Policywfs.Verify;

/***********************************************
 * <p><b>TITLE:</b> VerifyRPRF.java </p>
 * <p><b>DESCRIPTION:</b> drop-down list of RPRF policies </p>
 ***********************************************
 */

public class VerifyRPRF extends PolicyVerifyList
{

	/**
	 * VerifyRPRF constructor
	 */
	public VerifyRPRF()
	{
		//
		// Call constructor from super class.
		// This will set the Verify kind and purposes in the VerifyList.
		//
		super("RPRF",null);
	}

}
