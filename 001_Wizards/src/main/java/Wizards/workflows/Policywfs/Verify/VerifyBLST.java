package Wizards.workflows.Policywfs.Verify;

/**
 * @description class for drop-down box containing policies of the type: BLST
 *             policy.
 */
public class VerifyBLST extends PolicyVerifyList
{
    /** VerifyBLST constructor*/
	public VerifyBLST()
	{
		//
		// Call constructor from super class.
		// This will set the Verify kind and purposes in the VerifyList.
		//
		super("BLST",null);
	}

}
