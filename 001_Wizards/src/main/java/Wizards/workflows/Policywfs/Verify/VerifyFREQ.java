package Wizards.workflows.Policywfs.Verify;

/***********************************************
 * <p><b>TITLE:</b> VerifyFREQ.java </p>
 * <p><b>DESCRIPTION:</b> drop-down list of FREQ policies </p>
 ***********************************************
 */

public class VerifyFREQ extends PolicyVerifyList
{

	/**
	 * VerifyFREQ constructor
	 */
	public VerifyFREQ()
	{
		// A null purpose means every FREQ policy is listed for the configured library.
		super("FREQ",null);
	}


}
