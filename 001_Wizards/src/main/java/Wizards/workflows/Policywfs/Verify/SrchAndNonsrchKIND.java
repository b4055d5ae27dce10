package Wizards.workflows.Policywfs.Verify;

/***********************************************
 * <p><b>TITLE:</b> SrchAndNonsrchKIND.java </p>
 * <p><b>DESCRIPTION:</b> drop-down list of searchable and non-searchable KIND policies </p>
 ***********************************************
 */

public class SrchAndNonsrchKIND extends PolicyVerifyList
{
	/**
	 * SrchAndNonsrchKIND constructor
	 */
	public SrchAndNonsrchKIND()
	{
		// Two types joined by ':' so both SEARCHABLE and NON_SRCHBL KINDs appear.
		super("KIND", "TYPE|SEARCHABLE:TYPE|NON_SRCHBL");
	}



	/**
	 * Sets the Wr flag before sending the policy request.
	 */
	protected int sendGetPolicy()
	{
		// Wr is set just before every send, so each request carries it.
		setSimpleData("Wr", "1");

		return super.sendGetPolicy();

	}

}
