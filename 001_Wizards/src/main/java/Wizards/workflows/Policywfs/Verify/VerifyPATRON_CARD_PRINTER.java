package Wizards.workflows.Policywfs.Verify;

/**
 * A null purpose lists every PATRON_CARD_PRINTER policy for the configured library.
 */
public class VerifyPATRON_CARD_PRINTER extends PolicyVerifyList
{

    public VerifyPATRON_CARD_PRINTER()
    {
        //
        //Call constructor from super class.
        //This will set the Verify kind and purposes in the VerifyList.
        //
        super("PATRON_CARD_PRINTER",null);
    }

}
