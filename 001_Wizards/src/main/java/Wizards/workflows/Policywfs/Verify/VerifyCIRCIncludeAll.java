package Wizards.workflows.Policywfs.Verify;

// VerifyCIRCIncludeAll -- drop-down of CIRC policies with the "include all" feature set

public class VerifyCIRCIncludeAll extends PolicyVerifyIncludeAll
{
    /**
     * Same CIRC list as VerifyCIRC, but built on the "include all" base.
     */
    public VerifyCIRCIncludeAll()
    {
        //
        // Call constructor from super class.
        // This will set the Verify kind and purposes in the VerifyList.
        //
        super("CIRC",null);
    }
}
