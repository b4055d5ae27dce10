package Wizards.workflows.Policywfs.Verify;

/* @description class for drop-down box containing list of ENID policies with purpose:REQUEST from Policy table 
*/
        
public class RequestENID extends PolicyVerifyList
{
    /**
     * Only ENID policies whose purpose is REQUEST are listed.
     */
    public RequestENID ()
    {
        // call constructor from super class.
        // this will set the Verify kind and purposes in the VerifyList
        super("ENID","PURPOSE|REQUEST");
    }
	
}
