package Wizards.workflows.Policywfs.Verify;

public class VerifySMEL extends PolicyVerifyList
{

	/**
	 * VerifySMEL constructor
	 */
	public VerifySMEL()
	{
		//
		//Call constructor from super class.
		//This will set the Verify kind and purposes in the VerifyList.
		//
		super("SMEL",null);
	}
}
