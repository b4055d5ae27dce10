package Wizards.workflows.Policywfs.Verify;

public class VerifyGATE extends PolicyVerifyList
{

	/**
	 * VerifyGATE constructor
	 */
	public VerifyGATE ()
	{
		//
		//Call constructor from super class.
		//This will set the Verify kind and purposes in the VerifyList.
		//
		super("GATE",null);
	}

}
