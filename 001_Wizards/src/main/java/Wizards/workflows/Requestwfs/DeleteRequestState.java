/*
 * Removes the requests ticked in RequestHitList after a single confirmation, and reads its search
 * defaults from the property names set in the constructor. onRemove walks the list and sends part
 * B of the removal for each entry whose "ws" is "Y". It counts the entries for which
 * deletedRequest ends up set, shows that count and resets through onAnother. A double click on the
 * table runs the same removal unless deletedRequest is already set.
 */
package Wizards.workflows.Requestwfs;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Ulib;

public class DeleteRequestState	extends CommonRequestState
{
	public DeleteRequestState()
	{
		searchIndexProperty = "PROP_REQUEST_DELETE_SEARCH_INDEX";
		requestTypeProperty = "PROP_REQUEST_DELETE_RTYP";
		statusProperty = "PROP_REQUEST_DELETE_RQST";
		serviceLibraryProperty = "PROP_REQUEST_DELETE_LIBR";
		respondedFlagProperty = "PROP_REQUEST_DELETE_RESPONDED";
		addBibHelperProperty = "PROP_REQUEST_DELETE_BIBDESC_H";
	}

	protected void addButtons()
	{
		removeNextStepButtons();
    	
		addNextStep(10007, "$<nsbutton_remove:u>");
		addNextStep(0x0002, "$<return_to_list>");
		addNextStep(10015, "$<another:u>");
		addNextStep(10009, "$<nsbutton_close:u>");
	}

	protected void updateButtons()
	{
		setNextStepEditable(10015, true);
		setNextStepEditable(10009, true);
		setDismissButton(10009);

		setNextStepEditable(10007, true);
		setNextStepEditable(0x0002, false);

		if (isListEmpty("RequestHitList"))
		{
			setDefaultButton(0x2b67);
		}
		else
		{
			setDefaultButton(10007);
		}
	}

	protected void onRemove()
	{
		if (!isListEmpty("RequestHitList"))
		{
			Object securityMark = null;
			int currentEntry = 0;
			int removedRequest = 0;
			int totalRequest = 0;

			// Removal goes ahead only when the dialog returns 10003, the id this code gives its OK
			// buttons; any other answer removes nothing.
			if (displayOptionMessage("$<remove_selected_requests>?") == 10003)
			{
				totalRequest = getListSize("RequestHitList");

				// The only entry of a one-entry list is flagged "Y" in "ws", so it is removed
				// without being ticked.
				if (totalRequest == 1)
				{
					setEntryData(getListEntry("RequestHitList", 0), "ws", "Y");
				}

				while (totalRequest >= currentEntry)
				{
					DataList requestEntry = getListEntry("RequestHitList", currentEntry);
					// Entries that are null or lack KA are skipped; KA is copied into simple data
					// for the removal command.
					if (requestEntry != null && !missingRequiredEntryData(requestEntry, "KA"))
					{
						setSimpleData("KA", getEntryData(requestEntry, "KA"));

						if (Clib.strEqual(getEntryData(requestEntry, "ws"), "Y"))
						{
							sendRemoveRequestPartB();

							if (deletedRequest)
							{
								removedRequest++;
							}
						}
					}
					currentEntry++;
				}

				securityMark = null;

				StringBuffer buffer = new StringBuffer("$<number_of_request_removed> ");
				buffer.append(Ulib.itoa(removedRequest));

				displayMessage("$<request_remove_request>", buffer.toString());
				onAnother();
			}
		}
	}

	/**
	 * Does nothing once deletedRequest is set; otherwise it removes the ticked requests and
	 * redraws with fresh defaults and buttons.
	 */
	protected void handleTableDoubleClick()
	{
		if (!deletedRequest)
		{
			onRemove();
			setSearchPreferences();
			updateButtons();
			refreshScreen();
		}
	}
}
