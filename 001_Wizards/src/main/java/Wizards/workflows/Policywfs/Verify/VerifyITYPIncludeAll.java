package Wizards.workflows.Policywfs.Verify;

public class VerifyITYPIncludeAll extends PolicyVerifyIncludeAll
{
    /**
     * Same ITYP list as VerifyITYP, but built on the "include all" base.
     */
    public VerifyITYPIncludeAll ()
    {
        // call constructor from super class.
        // this will set the Verify kind and purposes in the VerifyList
        super("ITYP",null);
    }
}
