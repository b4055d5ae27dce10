package Wizards.workflows.Policywfs.Verify;

public class VerifySRNT extends PolicyVerifyList
{
	/**
	 * VerifySRNT constructor
	 */
	public VerifySRNT()
	{
		//
		// Call constructor from super class.
		// This will set the Verify kind and purposes in the VerifyList.
		//
		super("SRNT",null);
	}

}
