package Wizards.workflows.Policywfs.Verify;

/***********************************************
 * <p><b>TITLE:</b> VerifyICT2.java </p>
 * <p><b>DESCRIPTION:</b> drop-down list of ICT2 policies </p>
 ***********************************************
 */

public class VerifyICT2 extends PolicyVerifyList
{
	/**
	 * VerifyICT2 constructor
	 */
	public VerifyICT2()
	{
		//
		// Call constructor from super class.
		// This will set the Verify kind and purposes in the VerifyList.
		//
		super("ICT2",null);
	}

}
