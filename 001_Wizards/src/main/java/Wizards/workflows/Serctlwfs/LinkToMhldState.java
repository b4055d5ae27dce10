package Wizards.workflows.Serctlwfs;

import Screens.workflows.Serctlwfs.LinkToMhldScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;

public class LinkToMhldState extends LinkToMhldHelperState
{

	/** This method is run at state start */
	@Override
	protected void startState()
	{

		// Records already linked only set the flag. Unlinked records with nU are copied and
		// counted; the rest contribute only Nk and NK.
		DataList newEntry = null;
		DataList mhldEntry;

		// build the mhld link list
		boolean entryAlreadyInList = false;
		int numHits = 0;
		removeList("lz");
		createList("lz");

		// count the unlinked mhld hits and check for a record linked to this control
		for(int iCnt=0; iCnt<getListSize("Lz"); iCnt++)
		{
			mhldEntry = getListEntry("Lz", iCnt);
			// check for mhld link field
			if(!missingRequiredEntryData(mhldEntry, "TT"))
			{
				// check if this record is linked to this control
				if(Clib.strEqual(getEntryData(mhldEntry, "TT"),getSimpleData("TT")))
				{
					entryAlreadyInList = true;
				}
			}
			else if(isEntryDataPresent(mhldEntry, "nU"))
			{
				clearSimpleData(dataCodesToCopy);
				// copy in the data
				copyFromEntry(mhldEntry, dataCodesToCopy);
				// add new link entry
				copyToEntry(createListEntry("lz", LAST), dataCodesToCopy);
				numHits++;
			}
			else
			{
				clearSimpleData("Nk");
				clearSimpleData("NK");
				copyFromEntry(mhldEntry, "Nk");
				copyFromEntry(mhldEntry, "NK");
				newEntry = createListEntry("lz", LAST);
				copyToEntry(newEntry, "Nk");
				copyToEntry(newEntry, "NK");
			}
		}

		// if no record is linked yet and there is more than one hit, the user will need to confirm the link
		if(entryAlreadyInList == false)
		{
			// With more than one unlinked hit the user picks. Focus goes to lz entry 1.
			if(numHits > 1)
			{
				prepareListForDisplay ();
				addButtons();
				setScreenTitle("$<link_control_to_serial_holdings_record>");
				drawScreen(new LinkToMhldScreen(), true);
				focusEntryDataField(getListEntry("lz", 1), "wu");
			}
			else // otherwise link to the new holdings record
			{
				// Marks every row whose nU is "NEW"; if there is none, sendMhldLinks sends
				// nothing.
				for(int iCnt=0; iCnt<getListSize("lz"); iCnt++)
				{
					mhldEntry = getListEntry("lz", iCnt);
					// check if this is the new mhld entry
					if(Clib.strEqual(getEntryData(mhldEntry, "nU"), "NEW"))
					{
						setEntryData(mhldEntry, "wu", "Y");
					}
				}
				sendMhldLinks();
				performClosingActions();
			}
		}
		else // relevant mhld already present in list
		{
			// Already linked: nothing is sent, and tK is not set before predictions.
			if (isPredictionNeeded())
				{
					call(new GeneratePredictionsState());
				}
				else
				{
					close();
				}
			}
	}


	private boolean isPredictionNeeded()
	{
		boolean result;
		// Needs t9 Y, TE present and not "0", and either t2 present or TC not "0".
		result = Clib.strEqual(getSimpleData("t9"), "Y")
			&& ( !missingRequiredSimpleData("TE")
			&& !Clib.strEqual(getSimpleData("TE"), "0" ))
			&& (!missingRequiredSimpleData("t2")
				|| !Clib.strEqual(getSimpleData("TC"), "0"));

		return result;
	}

	/*--------------------------------------------------------------------
	 *           Shows the predictions when needed, or else closes.
	 ------------------------------------------------------------------*/
	private void performClosingActions()
	{
		if (isPredictionNeeded())
		{
			setSimpleData("tK", "Y");
			call(new GeneratePredictionsState());
		}
		else
		{
			close();
		}
	}


	/*-------------------------------------------------------------------------
	 *                              handles user action
	 ------------------------------------------------------------------------*/
	@Override
	protected void handleUserAction(ActionObject action)
	{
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
				performClosingActions();
				break;

			case 10009:
				// Close also goes through performClosingActions, so predictions may still open.
				performClosingActions();
				break;

			}
			break;
		default:
			// Other action types, including list buttons, use the parent's handling.
			super.handleUserAction(action);
			break;
		}
	}
}
