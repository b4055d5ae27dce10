package Wizards.workflows.Policywfs.Verify;

/***********************************************
 * <p><b>TITLE:</b>            AuthorityFORM.java </p>
 * <p><b>DESCRIPTION:</b>      class for drop-down box containing list of purpose:FORM from Policy table </p>
 * <p><b>C-LIBRARY_CALLS:</b>  none </p>
 ***********************************************
 */
        
public class AuthorityFORM extends PolicyVerifyList
{
	/**
	 * AuthorityFORM constructor
	 */
	public AuthorityFORM ()
	{
		// call constructor from super class.
		// this will set the Verify kind and purposes in the VerifyList
		super("FORM","PURPOSE|AUTHORITY");
	}
}
