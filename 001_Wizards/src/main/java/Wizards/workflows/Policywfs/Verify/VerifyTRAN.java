package Wizards.workflows.Policywfs.Verify;

/***********************************************
 * <p><b>TITLE:</b> VerifyTRAN.java </p>
 * <p><b>DESCRIPTION:</b> drop-down list of TRAN policies </p>
 ***********************************************
 */

public class VerifyTRAN extends PolicyVerifyList
{
	/**
	 * VerifyTRAN constructor
	 */
	public VerifyTRAN()
	{
		//
		//Call constructor from super class.
		//This will set the Verify kind and purposes in the VerifyList.
		//
		super("TRAN",null);
	}

}
