package Wizards.workflows.Policywfs.Verify;

/**
 * @description Verify class for requests policies
 */
public class VerifyRQST extends PolicyVerifyList
{

	/**
	 * VerifyRQST constructor
	 */
	public VerifyRQST()
	{
		// A null purpose lists every RQST policy for the configured library.
		super("RQST", null);
	}

}
