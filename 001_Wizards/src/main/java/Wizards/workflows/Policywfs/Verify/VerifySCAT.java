package Wizards.workflows.Policywfs.Verify;

/**
 * @description PolicyVerify subclass used to access SCAT (source category)
 *              policies.
 */
public class VerifySCAT extends PolicyVerifyList
{

	/**
	 * VerifySCAT constructor
	 */
	public VerifySCAT()
	{
		// A null purpose lists every SCAT policy for the configured library.
		super("SCAT", null);
	}

}
