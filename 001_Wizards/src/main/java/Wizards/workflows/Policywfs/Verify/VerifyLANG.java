package Wizards.workflows.Policywfs.Verify;

/***********************************************
 * <p><b>TITLE:</b> VerifyLANG.java </p>
 * <p><b>DESCRIPTION:</b> drop-down list of LANG policies </p>
 ***********************************************
 */

public class VerifyLANG extends PolicyVerifyList
{

	/**
	 * VerifyLANG constructor
	 */
	public VerifyLANG ()
	{
		//
		//Call constructor from super class.
		//This will set the Verify kind and purposes in the VerifyList.
		//
		super("LANG",null);
	}


}
