package Wizards.workflows.Policywfs.Verify;

/**
 * @description class for drop-down box containing list of all MARK policys from
 *              Policy table
 */
public class VerifyMARK extends PolicyVerifyList
{
	/**
	 * VerifyMARK constructor
	 */
	public VerifyMARK()
	{
		//
		// Call constructor from super class.
		// This will set the Verify kind and purposes in the VerifyList.
		//
		super("MARK", null);
	}

}
