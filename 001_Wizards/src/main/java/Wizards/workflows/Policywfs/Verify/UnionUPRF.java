package Wizards.workflows.Policywfs.Verify;

/***********************************************
 * <p><b>TITLE:</b> UnionUPRF.java </p>
 * <p><b>DESCRIPTION:</b> drop-down list of UPRF policies of type UNION </p>
 ***********************************************
 */

public class UnionUPRF extends PolicyVerifyList
{

	/** UnionUPRF constructor */
	public UnionUPRF ()
	{
		// Filters UPRF policies on UPRF_TYPE, keeping only UNION.
		super("UPRF","UPRF_TYPE|UNION");
	}

}
