/*
 * Shows the fund library authorization policy on its display screen with the inherited buttons and
 * print template. errorChecking reports an error only when "ue" is present and not empty.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayFundLibraryAuthorization;

import Wizards.workflows.Policywfs.print.FundLibraryAuthorizationPrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;

public class ModifyFundLibraryAuthorizationPolicy extends ModifyPolicy
{
	public ModifyFundLibraryAuthorizationPolicy(boolean writable)
	{
		super(writable);
	}

    protected void startState()
    {
       
		addButtons();

		drawScreen(new DisplayFundLibraryAuthorization(), writable);
    }

	@Override
	protected boolean errorChecking()
	{
		// Errors start as true and are cleared only when "ue" is absent or empty, in which case a
		// message is also stored in "MA".
		boolean errors = true;
		StringBuffer missingArg = new StringBuffer();

		if (isSimpleDataPresent("ue"))
			missingArg.append(getSimpleData("ue"));

		if (missingArg.length() == 0)
		{
			errors = false;
			setSimpleData("MA", "$(1055) " + "$<librs>" );
		}
		
		return errors;
	}

	@Override
	public boolean isSupported()
	{
		return true;
	}


    public VelsanixScreenPrintTemplate getPrintTemplate ()
    {
        return new FundLibraryAuthorizationPrintTemplate();
    }
}
