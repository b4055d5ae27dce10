package Wizards.workflows.Policywfs.Verify;

/** @description class for drop-down box containing list of all BKSPs from Policy table */


public class VerifyBKSP extends PolicyVerifyList
{
    /**
     * A null purpose lists every BKSP policy for the configured library.
     */
    public VerifyBKSP ()
    {
        // call constructor from super class.
        // this will set the Verify kind and purposes in the VerifyList
        super("BKSP", null);
    }
}
