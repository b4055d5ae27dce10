package Wizards.workflows.Policywfs.Verify;

/** @description class for drop-down box containing list of all KINDs from Policy table */

public class VerifyKIND extends PolicyVerifyList
{
    /**
     * A null purpose lists every KIND policy for the configured library.
     */
    public VerifyKIND ()
    {
        // call constructor from super class.
        // this will set the Verify kind and purposes in the VerifyList
        super("KIND", null);
    }
}
