package Wizards.workflows.Policywfs.Verify;

/********************************************************************************************************
 * <p><b>TITLE:</b> VerifyAIND.java </p>
 * <p><b>DESCRIPTION:</b>      class for drop-down box containing list of AIND policies from Policy table</p>
 * <p><b>C-LIBRARY_CALLS:</b>  none </p>
 *********************************************************************************************************
*/

public class VerifyAIND extends PolicyVerifyList
{
	/**
	 * A null purpose means every AIND policy is listed; only the library filter from
	 * PolicyVerifyList narrows it.
	 */
	public VerifyAIND ()
	{
		//
		// Call constructor from super class.
		// This will set the Verify kind and purposes in the VerifyList.
		//
		super("AIND",null);
	}

}
