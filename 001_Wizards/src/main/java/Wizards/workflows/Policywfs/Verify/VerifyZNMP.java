package Wizards.workflows.Policywfs.Verify;

public class VerifyZNMP extends PolicyVerifyList
{
	/**
	 * VerifyZNMP constructor
	 */
	public VerifyZNMP ()
	{
		//
		//Call constructor from super class.
		//This will set the Verify kind and purposes in the VerifyList.
		//
		super("ZNMP",null);
	}


}
