package Wizards.workflows.Policywfs.Verify;

/***********************************************
 * <p><b>TITLE:</b> VerifyICT1.java </p>
 * <p><b>DESCRIPTION:</b> drop-down list of ICT1 policies </p>
 ***********************************************
 */

public class VerifyICT1 extends PolicyVerifyList
{

	/**
	 * VerifyICT1 constructor
	 */
	public VerifyICT1()
	{
		//
		// Call constructor from super class.
		// This will set the Verify kind and purposes in the VerifyList.
		//
		super("ICT1",null);
	}

}
