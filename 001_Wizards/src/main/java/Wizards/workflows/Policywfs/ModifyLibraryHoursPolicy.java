/*
 * Edits the hours of the station's own library. startState locks the LIBR policy, points WP at the
 * station library, loads it with gp, and draws the screen from getScreen. If the lock fails, it
 * shows the error and closes.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayLibraryHours;

import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.screen.BasicScreen;

/**
 * Modify Library Hours.
 */
public class  ModifyLibraryHoursPolicy  extends  ModifyLibraryPolicy
{
	public  ModifyLibraryHoursPolicy(boolean writable)
	{
		super(writable);
	}


	protected void startState()
	{
		int lockRet = 0;

		// lock the library policy
		setSimpleData("WQ", "LIBR");
		lockRet = lockPolicy();

		if(lockRet == 0)
			setSimpleData("WP", StationPreference.getStationLibrary());

		if(lockRet == 0)
		{
			sendCommand("gp"); // populate instance related Datacode.

			screen = getScreen();

			initClosedDates();
			addButtons();

			drawScreen(screen, writable);
		}
		else
		{
			displayExceptionMessage(lockRet);
			close();
		}
	}

   	protected BasicScreen getScreen()
	{
		return new DisplayLibraryHours();
	}

	protected boolean errorChecking()
	{
		return true;
	}
	
	protected void postAction()
	{
		// Nothing to do after an action
	}
	
	protected void saveAction()
	{
		// savePolicy runs only after editPolicy succeeds. Once a save has been attempted the
		// policy is unlocked; a failed edit only discards. The state closes in every case.
		int ret = editPolicy();

		if(ret == 0)
		{
			ret = savePolicy();
			if(ret == 0)
				unlockPolicy();
			else
			{
				discardPolicy();
				unlockPolicy();
			}
		}
		else
		{
			discardPolicy();
		}

		close();
	}


	protected void cancelAction()
	{
		discardPolicy();
		unlockPolicy();
		cancel();
	}

	public boolean isSafeToClose()
	{
		// Closing always discards pending changes and releases the lock, so unsaved edits are
		// dropped.
		discardPolicy();
		unlockPolicy();

		return true;
	}
}
