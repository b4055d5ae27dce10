package Wizards.workflows.Serctlwfs;

import Screens.workflows.Serctlwfs.LinkToMhldScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class LinkToMhldHelperState extends StateObject
{
	// array of data codes for a prefixed list
	protected  static String[] dataCodesToCopy = {"Nk", "NK", "WD", "nT", "nU", "DJ"};


	/**
	 * initializes this SerctlwfsStateObject, and shows the input request to the user
	 */
	@Override
	protected void startState()
	{

		// build the mhld link list
		initializeMhldLinkList();

		// draw screen
		prepareListForDisplay();
		addButtons();
		setScreenTitle("$<link_control_to_serial_holdings_record>");
		drawScreen(new LinkToMhldScreen(), true);

	}

	/**
	 * Method to add buttons
	 * Designed to be overridden in the possibility that methods may be required differently in subclasses
	 */
	protected void addButtons()
	{
		addNextStep(10003, "$<link_to_holdings_record_btn>");
		addNextStep(10009,"$<nsbutton_close:u>");
	}

	/**
	 * initialize mhldLinkList to link to a new link
	 */
	private void initializeMhldLinkList()
	{
		DataList mhldEntry;
		// clear it, if present
		removeList("lz");
		// create it
		createList("lz");

		// add record for linking to new mhld
		setSimpleData("Nk", "0");
		setSimpleData("WD", "1");
		setSimpleData("nU", "NEW");
		setSimpleData("nT", "NEW HOLDINGS RECORD");
		setSimpleData("DJ", getSimpleData("tz"));
		copyToEntry(createListEntry("lz", LAST), "NkWDDJnTnU");
		// copy in the mhld records that are not linked to this control

		for(int iCnt=0; iCnt<getListSize("Lz"); iCnt++)
		{
			mhldEntry = getListEntry("Lz", iCnt);
			if(missingRequiredEntryData(mhldEntry, "TT")) //this mhld record does not already link to this control
			{
				// Cleared first so codes absent from this record do not carry over from the
				// previous one.
				clearSimpleData(dataCodesToCopy);
				// copy in the data
				copyFromEntry(mhldEntry, dataCodesToCopy);
				// add new link entry
				copyToEntry(createListEntry("lz", LAST), dataCodesToCopy);
			}
		}
	}

	/** builds fields for proper display formatting in the list
	 */
	protected void prepareListForDisplay ()
	{
		StringBuffer largeString;
		for(int iCnt=0; iCnt<getListSize("lz"); iCnt++)
		{
			DataList mhldEntry = getListEntry("lz", iCnt);
			// add Display field
			if (isEntryDataPresent(mhldEntry, "nU"))
			{
				largeString = new StringBuffer();
				// check for multisite and have dc data
				if (ConfigLib.isConfiguredToOne("_CFG_MULTI") && !missingRequiredEntryData(mhldEntry, "DJ"))
				{
					largeString = new StringBuffer(getEntryData(mhldEntry, "DJ"));
					largeString.append(" -- ");
				}
				largeString.append(getEntryData(mhldEntry, "nT"));
				setEntryData(mhldEntry, "wt", largeString.toString());
				// check if this record is the one linked to this control, display
				// that as well
				if (Clib.strEqual(getEntryData(mhldEntry, "TT"), getSimpleData("TT")))
				{
					largeString = new StringBuffer(getEntryData(mhldEntry, "wt"));
					largeString.append(" [$<linked_to_control>]");
					setEntryData(mhldEntry, "wt", largeString.toString());
				}
			}
		}
	}

	/**processes data in the mhldLinkList
	 */
	protected void sendMhldLinks()
	{
		DataList mhldEntry;
		for(int iCnt=0; iCnt<getListSize("lz"); iCnt++)
		{
			mhldEntry = getListEntry("lz", iCnt);
			// if user has marked for processing
			if(Clib.strEqual(getEntryData(mhldEntry, "wu"), "Y"))
			{
				int rc;
				// copy in entry data for link operation
				copyFromEntry(mhldEntry, "nU");
				setSimpleData("tN", getSimpleData("nU"));
				setSimpleData("tK", "Y");
				// call helper

				rc = sendCommand("eJ");
				// check for error
				if(rc > 0)
				{
					displayExceptionMessage(rc);
					// move display to error
					refreshScreen();
				}
				else
				{
					 setSimpleData("tK", "N");
				}
			}
		}
	}

	/**
	 * handle user  action
	 */
	@Override
	protected void handleUserAction(ActionObject action)
	{
		int iCurrentListEntry;
		int atype = getActionType(action);
		switch (atype)
		{
		case ActionObject.ACTION_NEXT_STEP_BUTTON:
			switch (getNextStepActionId(action))
			{
			case 10003:
				// transfer screen data to lz
				fetchScreenData();
				// call method to send mhld links
				sendMhldLinks();
				close();
				break;

			case 10009:
				close();
				break;

			}
			break;
		case ActionObject.ACTION_SCREEN_BUTTON:
			// The list button shows that row's wt text.
			iCurrentListEntry = getScreenButtonActionId(action);
			DataList entry = getListEntry("lz",iCurrentListEntry);
			displayMessage("TEST",getEntryData(entry, "wt"));
			break;
		default:
			break;
		}
	}
}
