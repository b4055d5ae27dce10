package Wizards.workflows.Policywfs.Verify;

/*
 * Title:			VerifyATHS.java
 * Description:		This class gets policies for ATHSes.
 * Requirements:	None.
 *
 */

public class VerifyATHS extends PolicyVerifyList
{

	/**
	 * VerifyATHS constructor
	 */
	public VerifyATHS()
	{
		// A null purpose lists every ATHS policy for the configured library.
		super("ATHS", null);
	}

}
