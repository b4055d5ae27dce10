package Wizards.workflows.Policywfs.Verify;

/* @description class for drop-down box containing list of FORM policies with purpose:REQUEST from Policy table */
        
public class RequestFORM extends PolicyVerifyList
{
    /**
     * Only FORM policies whose purpose is REQUEST are listed.
     */
    public RequestFORM ()
    {
        // call constructor from super class.
        // this will set the Verify kind and purposes in the VerifyList
        super("FORM","PURPOSE|REQUEST");
    }
	
}
