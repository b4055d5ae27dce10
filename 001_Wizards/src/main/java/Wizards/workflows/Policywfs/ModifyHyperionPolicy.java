/*
 * Edits the single ARCHIVE_CFG policy inside one configuration folder. startState locks the
 * policy, loads its list into Lp and draws the DisplayHyperion screen. Saving sends Lp with the GS
 * list command. On success it saves and closes, and on failure it discards and shows the error;
 * both paths unlock. The close button unlocks before closing.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayHyperion;

import com.velsanix.platform.api.ResetListCode;
import com.velsanix.platform.api.StackSpaceAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.wizard.ActionObject;

public class  ModifyHyperionPolicy  extends  ModifySingleInstancePolicy
{
	public static final int FOLDER_ID = 1;

	public  ModifyHyperionPolicy(boolean writable) 
	{
		super(writable);
	}


	protected void startState()
	{
		addButtons();

		// Add folder
		addFolder(1, "$<configuration:u>");

		addHelpers();
		lockPolicy("ARCHIVE_CFG");

		// Initial populate the list
		getSingleInstancePolicy("ARCHIVE_CFG");

		drawScreen(new  DisplayHyperion(), writable);
	}


	protected void  handleNextStepButtons(ActionObject object)
	{
		switch(getNextStepActionId(object))
		{	
			case 10002:
				saveAction();
				break;

			case 10009:
				unlockPolicy();
				close();
				break;
			default:
				super.handleNextStepButtons(object);
		
		}
	}


	protected  int  getSingleInstancePolicy(String policy_number)
	{
		int result = getPolicyList(policy_number, null);

		// Only after a successful load, SetPolicyData copies each Lp entry's ua into WQ and its uc
		// into WP, so each entry carries those values when GS sends the list.
		if(result == 0)
			markListEntries("Lp", new SetPolicyData());

		return result;

	}


	protected void  saveAction()
	{
		int ret = 0;

		fetchScreenData();

		ret = sendListCommand("GS", "Lp", false);

		if(ret == 0)
		{
			savePolicy();
			close();
		}
		else
		{
			discardPolicy();
			displayExceptionMessage(ret);
		}

		unlockPolicy();
	}


	class SetPolicyData implements ResetListCode
	{
		public void reset(DataList datalist)
		{
			StackSpaceAPI.setEntryData(datalist, "WQ", StackSpaceAPI.getEntryData(datalist, "ua"));
			StackSpaceAPI.setEntryData(datalist, "WP", StackSpaceAPI.getEntryData(datalist, "uc"));
			datalist.resetDatacodes("WPWQ");
		}
	}
}
