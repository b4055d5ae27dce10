package Wizards.workflows.Policywfs.Verify;

/** @description class for drop-down box containing list of type:THESAURUS Authority Thesaurus from Policy table */
        
public class ThesaurusATHS extends PolicyVerifyList
{
    /**
     * Filters ATHS policies on TYPE, not PURPOSE, keeping only THESAURUS.
     */
    public ThesaurusATHS ()
    {
        // call constructor from super class.
        // this will set the Verify kind and purposes in the VerifyList
        super("ATHS","TYPE|THESAURUS");
    }
	
}
