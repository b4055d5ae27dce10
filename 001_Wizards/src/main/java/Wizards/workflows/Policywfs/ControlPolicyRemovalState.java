package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.ControlPolicyRemovalScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;

/**
 * Handle policy removal on deleted policy list
 */ 
public class ControlPolicyRemovalState extends ControlAllPolicyState
{
	public static final String CONFIGURE = "$<configure:u>";
	
	protected String getButtonName()
	{
		return CONFIGURE;
	}
	
	protected int getAllPolicyList()
	{
		int retval = 0;
		// Asks only for entries with ENABLE_CONTROL set to Y.
		setSimpleData("WQ", "DONOTREMOVE");
		setSimpleData("Wb", "ENABLE_CONTROL|Y");
		retval = sendCommand("gq");
		if(retval == 0)
		{
			copyList("Lp", ALL_LIST);
		}
		// Cleared whether or not the command succeeded, so the qualifier is not left in "Wb" for
		// later commands.
		clearSimpleData("Wb");
		return retval;
	}

	protected void drawControlScreen()
	{
		drawScreen(new ControlPolicyRemovalScreen(), true);
	}

	/**
	 * Copies the eight fields ua to uh that doAction reads.
	 */
	protected void copyEntries(DataList s, DataList d)
	{
		setEntryData(d, "ua", getEntryData(s, "ua"));
		setEntryData(d, "ub", getEntryData(s, "ub"));
		setEntryData(d, "uc", getEntryData(s, "uc"));
		setEntryData(d, "ud", getEntryData(s, "ud"));
		setEntryData(d, "ue", getEntryData(s, "ue"));
		setEntryData(d, "uf", getEntryData(s, "uf"));
		setEntryData(d, "ug", getEntryData(s, "ug"));
		setEntryData(d, "uh", getEntryData(s, "uh"));
	}

	protected void doAction()
	{
		selectedIndex = getSelectedIndex("Lp");
		DataList dl = getSelected("Lp");
		if (dl != null)
		{
			// A "uc" such as "ENID_ABC" splits into type "ENID" and extra info "ABC". The fifth
			// character is skipped; a bare "ENID" or "FORM" is passed whole, with no extra info.
			// An "uh" of Y means include.
			if ((getEntryData(dl, "uc").startsWith("ENID")
				|| 
				getEntryData(dl, "uc").startsWith("FORM"))
				&& Clib.strLength(getEntryData(dl, "uc")) > 4)
			{
				startChildState(
					new ConfigureRemovePolicyState(
						getEntryData(dl, "uc").substring(0, 4),
						getEntryData(dl, "uc").substring(
							5,
							Clib.strLength(getEntryData(dl, "uc"))),
						getEntryData(dl, "ud"),
						getEntryData(dl, "ug"),
						Clib.strEqual(getEntryData(dl, "uh"), "Y")));
			}
			else
			{
				startChildState(
					new ConfigureRemovePolicyState(
						getEntryData(dl, "uc"),
						null,
						getEntryData(dl, "ud"),
						getEntryData(dl, "ug"),
						Clib.strEqual(getEntryData(dl, "uh"), "Y")));
			}
		}
	}
}
