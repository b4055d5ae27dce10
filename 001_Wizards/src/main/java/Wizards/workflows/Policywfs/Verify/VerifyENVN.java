package Wizards.workflows.Policywfs.Verify;

public class VerifyENVN extends PolicyVerifyList
{
	/**
	 * VerifyENVN constructor
	 */
	public VerifyENVN()
	{
		//
		// Call constructor from super class.
		// This will set the Verify kind and purposes in the VerifyList.
		//
		super("ENVN",null);
	}


}
