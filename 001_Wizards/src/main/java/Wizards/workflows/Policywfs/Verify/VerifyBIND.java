package Wizards.workflows.Policywfs.Verify;

/***********************************************
 * <p><b>TITLE:</b> VerifyBIND.java </p>
 * <p><b>DESCRIPTION:</b> drop-down list of BIND policies </p>
 ***********************************************
 */

public class VerifyBIND extends PolicyVerifyList
{
	/**
	 * VerifyBIND constructor
	 */
	public VerifyBIND()
	{
		//
		// Call constructor from super class.
		// This will set the Verify kind and purposes in the VerifyList.
		//
		super("BIND",null);
	}

}
