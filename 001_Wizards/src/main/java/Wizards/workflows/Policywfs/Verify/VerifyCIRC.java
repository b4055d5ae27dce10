package Wizards.workflows.Policywfs.Verify;

/***********************************************
 * <p><b>TITLE:</b> VerifyCIRC.java </p>
 * <p><b>DESCRIPTION:</b> drop-down list of CIRC policies </p>
 ***********************************************
 */

public class VerifyCIRC extends PolicyVerifyList
{
	/**
	 * A null purpose lists every CIRC policy; VerifyCIRCIncludeAll gives the "include all" form.
	 */
	public VerifyCIRC ()
	{
		//
		// Call constructor from super class.
		// This will set the Verify kind and purposes in the VerifyList.
		//
		super("CIRC",null);
	}
}
