package Wizards.workflows.Policywfs.Verify;

/**
 * @description class for drop-down box containing list of all LPRD policies from
 *              Policy table
 */
public class VerifyLPRD extends PolicyVerifyList
{
	/**
	 * VerifyLPRD constructor
	 */
	public VerifyLPRD()
	{
		//
		// Call constructor from super class.
		// This will set the Verify kind and purposes in the VerifyList.
		//
		super("LPRD", null);
	}
}
