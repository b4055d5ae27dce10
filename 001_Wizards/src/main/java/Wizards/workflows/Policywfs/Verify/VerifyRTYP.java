package Wizards.workflows.Policywfs.Verify;

/**
 * @description Verify class for resource type policies
 */
public class VerifyRTYP extends PolicyVerifyList
{

	/**
	 * VerifyRTYP constructor
	 */
	public VerifyRTYP()
	{
		// A null purpose lists every RTYP policy for the configured library.
		super("RTYP", null);
	}

}
