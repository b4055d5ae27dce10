/*
 * Emails a finished report: process clears an empty oI and runs processFinishedReport in email
 * mode. On status 0 it shows a confirmation built from oc, a fixed text and oi, then closes.
 */
package Wizards.workflows.Reportwfs;

import Screens.workflows.Reportwfs.DisplayEmailChoice;

import com.velsanix.platform.subroutine.Clib;

public class EmailFinishedReport
extends ProcessFinished 
{
    public static final String TITLE = "$<nsbutton_email_finrpts>";

    public EmailFinishedReport() 
    {
	super(TITLE, new DisplayEmailChoice());
    }

    protected int process() 
    {
	int status = 0;
	StringBuffer buffer = null;

	if (Clib.strLength(getSimpleData("oI")) <= 0)
	    clearSimpleData("oI");

	status = processFinishedReport("email");
	if (status == 0)
	{
	    buffer = new StringBuffer();
	    buffer.append(getSimpleData("oc"));
	    buffer.append(" $<P486> ");
	    buffer.append(getSimpleData("oi"));
	    displayMessage("$<confirmation:u>", buffer.toString());
	    close();
	}
	return status;
    }
}
