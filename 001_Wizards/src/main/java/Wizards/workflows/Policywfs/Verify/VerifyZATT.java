package Wizards.workflows.Policywfs.Verify;

public class VerifyZATT extends PolicyVerifyList
{
	/**
	 * VerifyZATT constructor
	 */
	public VerifyZATT ()
	{
		//
		// Call constructor from super class.
		// This will set the Verify kind and purposes in the VerifyList.
		//
		super("ZATT",null);
	}

}
