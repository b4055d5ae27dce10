package Wizards.workflows.Policywfs.Verify;

public class VerifyITYP extends PolicyVerifyList
{
	/** VerifyITYP constructor */
	public VerifyITYP ()
	{
		//
		// Call constructor from super class.
		// This will set the Verify kind and purposes in the VerifyList.
		//
		super("ITYP",null);
	}
}
