package Wizards.workflows.Accountabilitywfs;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

/**
 * Retrieve Accountability Info on the current item.
 */
public class RetrieveItemAcntInfo extends StateObject {

	//implement a data model that carries accountability data between states
	ItemAcntModel itemAcntModel;
	private boolean bReadOnly = true;

	private static String[] itemDataCodes = { "IQ", "NQ" }; // IQ and NQ are kept when the other simple data is cleared

	/**
	 * When readOnly is true, the display command "Dp" is sent. When it is false, the inquiry "Ip"
	 * is sent and the "Lm" list may be adjusted.
	 */
	public RetrieveItemAcntInfo(ItemAcntModel itemAcntModel, boolean readOnly)
	{
		this.itemAcntModel = itemAcntModel;
		bReadOnly = readOnly;
	}

	/**
	 * Send the accountability transaction to the Velsanix stack and extract the
	 * data codes needed by the rest of this wizard.
	 */
	protected void startState() {

		int error = 0;

		/*
		 * If the item has changed between calls to this state object, delete
		 * existing info that may be present.
		 */
		deleteSimpleDataExcept(itemDataCodes);

		/*
		 * Do an Item Accountability Display or Item Accountability Inquiry to
		 * retrieve information about this item
		 */
		if (bReadOnly) {
			error = sendCommand("Dp"); // Display item accountability
		} else {
			error = sendCommand("Ip"); // Inquire item accountability

			/*
			 * When the inquiry returns exactly two "Lm" entries, insert a
			 * default entry between them and flag the entry that follows it.
			 */
			if ((error == 0) && !isListEmpty("Lm") && (getListSize("Lm") == 2)) {

				// Add the default entry to the list
				ListData acntRestrictClrnList = getList("Lm");
				DataList acntResrictClrndataList = new DataList(null);
				setEntryData(acntResrictClrndataList, "ND", "1");
				// The new entry goes in at index 1, so the former second entry moves to index 2.
				// That entry is the one flagged below.
				acntRestrictClrnList.add(1, acntResrictClrndataList);
				acntResrictClrndataList.clearEdited();

				// Flag the entry after the default entry
				DataList locListClrndataList = acntRestrictClrnList.getEntry(2);
				setEntryData(locListClrndataList, "NK", "1");
				locListClrndataList.clearEdited();
			}
		}
		/*
		 * Extract extra data from the stack
		 */
		if (error == 0) {

			itemAcntModel.initializeItemAcntInfoFromStack(stack);
		} else {

			// A message from the server in MA takes precedence over the generic message for the
			// error code.
			if (!missingRequiredSimpleData("MA")) {
				displayErrorMessage(getSimpleData("MA")); // velsanix message

			} else {
				displayExceptionMessage(error);
			}
		}
		// The state closes on both the success path and the error path.
		close();

	}

	public void handleUserAction(ActionObject action) {
	}
}
