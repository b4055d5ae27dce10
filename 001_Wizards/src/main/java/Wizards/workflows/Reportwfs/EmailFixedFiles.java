/*
 * Emails fixed files through the g1 command with o1 set to email, after clearing an empty oI. On
 * status 0 it shows a confirmation built from WN, a fixed text and oi. Unlike EmailFinishedReport
 * it does not close, and the status goes back to the caller.
 */
package Wizards.workflows.Reportwfs;

import Screens.workflows.Reportwfs.DisplayEmailFixedFiles;

import com.velsanix.platform.subroutine.Clib;

public class EmailFixedFiles
extends ProcessFinished 
{
    public static final String TITLE = "$<nsbutton_email_fixed_files>";

    public EmailFixedFiles() 
    {
	super(TITLE, new DisplayEmailFixedFiles());
    }

    protected int process() 
    {
	int status = 0;
	StringBuffer buffer = null;

	if (Clib.strLength(getSimpleData("oI")) <= 0)
	    clearSimpleData("oI");

	setSimpleData("o1", "email");
	//save in repport email field
	setSimpleData("oi", getSimpleData("oi"));
	status = sendCommand("g1");
	if (status == 0)
	{
	    buffer = new StringBuffer();
	    buffer.append(getSimpleData("WN"));
	    buffer.append(" $<P486> ");
	    buffer.append(getSimpleData("oi"));
	    displayMessage("$<confirmation:u>", buffer.toString());
	}
	return status;
    }
}
