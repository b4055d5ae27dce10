package Wizards.workflows.Policywfs.Verify;

/***********************************************
 * <p><b>TITLE:</b> VerifyLOCN.java </p>
 * <p><b>DESCRIPTION:</b> drop-down list of LOCN policies </p>
 ***********************************************
 */

public class VerifyLOCN extends PolicyVerifyList
{
	/**
	 * VerifyLOCN constructor
	 */
	public VerifyLOCN()
	{
		//
		// Call constructor from super class.
		// This will set the Verify kind and purposes in the VerifyList.
		//
		super("LOCN",null);
	}

}
