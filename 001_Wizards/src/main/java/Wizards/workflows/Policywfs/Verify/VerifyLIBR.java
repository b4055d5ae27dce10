package Wizards.workflows.Policywfs.Verify;

/**
 * @description class for drop-down box containing list of Library names
 */
public class VerifyLIBR extends PolicyVerifyList
{
	/** VerifyLIBR constructor */
	public VerifyLIBR()
	{
		//
		// Call constructor from super class.
		// This will set the Verify kind and purposes in the VerifyList.
		//
		super("LIBR", null);
	}

}
