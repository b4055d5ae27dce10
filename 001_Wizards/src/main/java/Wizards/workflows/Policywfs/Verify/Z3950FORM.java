package Wizards.workflows.Policywfs.Verify;

/***********************************************
 * <p><b>TITLE:</b> Z3950FORM.java </p>
 * <p><b>DESCRIPTION:</b>      class for drop-down boxes containing list of FORM Policies for these purposes</p>
 ***********************************************
 */

public class Z3950FORM extends PolicyVerifyList
{
	/**
	 * Z3950FORM constructor
	 */
	public Z3950FORM ()
	{
		// call constructor from super class.
		// this will set the Verify kind and purposes in the VerifyList
		super("FORM","PURPOSE|Z3950");
	}
}
