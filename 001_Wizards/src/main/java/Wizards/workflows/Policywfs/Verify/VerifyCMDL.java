package Wizards.workflows.Policywfs.Verify;

public class VerifyCMDL extends PolicyVerifyList
{
	/**
	 * A null purpose lists every CMDL policy for the configured library.
	 */
	public VerifyCMDL()
	{
		//
		// Call constructor from super class.
		// This will set the Verify kind and purposes in the VerifyList.
		//
		super("CMDL",null);
	}
}
