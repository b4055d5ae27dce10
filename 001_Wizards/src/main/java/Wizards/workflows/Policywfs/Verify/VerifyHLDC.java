package Wizards.workflows.Policywfs.Verify;

public class VerifyHLDC extends PolicyVerifyList
{

	/**
	 * VerifyHLDC constructor
	 */
	public VerifyHLDC ()
	{
		//
		//Call constructor from super class.
		//This will set the Verify kind and purposes in the VerifyList.
		//
		  super("HLDC",null);
	}

}
