package Wizards.workflows.Policywfs.Verify;

/***********************************************
 * <p><b>TITLE:</b>            RefdbFORM.java </p>
 * <p><b>DESCRIPTION:</b>      class for drop-down box containing list of purpose:REFDB from Policy table </p>
 * <p><b>C-LIBRARY_CALLS:</b>  none </p>
 ***********************************************
 */

public class RefdbFORM extends PolicyVerifyList
{
	/**
	 * RefdbFORM constructor
	 */
	public RefdbFORM()
	{
		// call constructor from super class.
		// this will set the Verify kind and purposes in the VerifyList
		super("FORM","PURPOSE|REFDB");
	}
}
