package Wizards.workflows.Policywfs.Verify;

/**
 * @description subclass of PolicyVerify used for accessing SNAM (source name)
 *              policy records.
 */
public class VerifySNAM extends PolicyVerifyList
{

	/**
	 * VerifySNAM constructor
	 */
	public VerifySNAM()
	{
		// A null purpose lists every SNAM policy for the configured library.
		super("SNAM", null);
	}

}
