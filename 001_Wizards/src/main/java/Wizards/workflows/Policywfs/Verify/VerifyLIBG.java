package Wizards.workflows.Policywfs.Verify;

/**
 * @description class for drop-down box containing list of all LIBG's from Policy
 *              table
 */
public class VerifyLIBG extends PolicyVerifyList
{
    /**
     * A null purpose means every LIBG policy is listed, filtered only by library.
     */
    public VerifyLIBG()
    {
        // Call constructor from super class.
        // This will set the Verify kind and purposes in the VerifyList.
        super("LIBG", null);
    }

}
