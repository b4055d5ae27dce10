package Wizards.workflows.Policywfs.Verify;

/*
*
* Title:        VerifyATAX.java
* drop-down box containing list of ATAX policies from Policy table
*
 */

public class VerifyATAX extends PolicyVerifyList
{
	/**
	 * A null purpose lists every ATAX policy for the configured library.
	 */
	public VerifyATAX ()
	{
		//
		// Call constructor from super class.
		// This will set the Verify kind and purposes in the VerifyList.
		//
		super("ATAX",null);
	}
}
