package Wizards.workflows.Policywfs.Verify;

/**
 * @description class for drop-down box containing policies of the type: UACS
 *              policy.
 */
public class VerifyUACS extends PolicyVerifyList
{

	/**
	 * VerifyUACS constructor
	 */
	public VerifyUACS()
	{
		//
		// Call constructor from super class.
		// This will set the Verify kind and purposes in the VerifyList.
		//
		super("UACS", null);
	}

}
