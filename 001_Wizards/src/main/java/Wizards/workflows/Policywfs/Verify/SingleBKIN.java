package Wizards.workflows.Policywfs.Verify;

/***********************************************
 * <p><b>TITLE:</b> SingleBKIN.java </p>
 * <p><b>DESCRIPTION:</b> drop-down list of BKIN policies of booking preference SINGLE </p>
 * <p><b>C-LIBRARY_CALLS:</b>  none </p>
 * <p><b>NEEDS:</b>       none</p>
 ***********************************************
 */


public class SingleBKIN extends PolicyVerifyList
{
	/**
	 * SingleBKIN constructor
	 */
	public SingleBKIN()
	{
		// Filters BKIN policies on BOOKING_PRF rather than PURPOSE, keeping only SINGLE.
		super("BKIN", "BOOKING_PRF|SINGLE");
	}
}
