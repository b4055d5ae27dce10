package Wizards.workflows.Policywfs.Verify;

/**
 * @description Retrieves policies of type request lists.
 */
public class VerifyRQLS extends PolicyVerifyList
{

	/**
	 * VerifyRQLS constructor
	 */
	public VerifyRQLS()
	{
		// A null purpose lists every RQLS policy for the configured library.
		super("RQLS", null);
	}

}
