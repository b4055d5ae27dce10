package Wizards.workflows.Policywfs.Verify;

/***********************************************
 * <p><b>TITLE:</b> VerifyUPRFIncludeAll.java </p>
 * <p><b>DESCRIPTION:</b> Verify list of UPRF policies with the "include all" feature set.</p>
 ***********************************************
 */

public class VerifyUPRFIncludeAll extends PolicyVerifyIncludeAll
{
	/**
	 * All UPRF policies with the "include all" feature; UnionUPRF keeps only UNION ones without
	 * it.
	 */
	public VerifyUPRFIncludeAll()
	{
		//
		//Call constructor from super class.
		//This will set the Verify kind and purposes in the VerifyList.
		//
		super("UPRF", null);
	}
}
