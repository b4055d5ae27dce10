package Wizards.workflows.Bookingwfs;

import Wizards.shared.SelectAllEntries;

import com.velsanix.platform.api.TransactionAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.DataTypeDateTime;
import com.velsanix.platform.translation.Translation;

import java.awt.Container;

/**
 * Utility routines that are common to all product delete record wizards
 * 
 */
public class DeleteBookingUtils extends TransactionAPI {

	/**
	 * Constructor Creates utility routine.
	 * 
	 * @param s
	 *            Local stack
	 */
	public DeleteBookingUtils(StackSpace s) {
		// The inherited data calls work on this stack, so the utilities read and write the same
		// data codes as the calling state.
		stack = s;
	}

	/**
	 * Checks the filter date range and, if it is valid, copies the filter
	 * values that are present into the data codes used for the booking search.
	 * 
	 * @return the date range error code, 0 if the range is valid
	 */
	public int setSearchFilterDataCodes() {

		// get start and end dates to check date range filter validity
		String startDateValue = getSimpleData("yb");
		String endDateValue = getSimpleData("yc");

		// The error code is returned unchanged, so the caller can choose which date field to focus
		// from it.
		int dateErrorCode = DataTypeDateTime.validateDateRange(startDateValue, endDateValue, false);

		// Filter values are copied only when the range passes; on a range error, bk, bl and bt
		// keep their previous values.
		if (dateErrorCode == 0) {
			// copy each filter value that contains a value into the
			// search data codes
			if (missingRequiredSimpleData("yb") == false) {
				setSimpleData("bk", getSimpleData("yb"));
			}

			if (missingRequiredSimpleData("yc") == false) {
				setSimpleData("bl", getSimpleData("yc"));
			}

			if (missingRequiredSimpleData("ya") == false)
				setSimpleData("bt", getSimpleData("ya"));
		}

		return dateErrorCode;
	}

	/**
	 * Select all the entries in the list
	 * 
	 */
	public void formatBookingListForDisplay() {
		// Marking happens only for a non-empty list with yd set to "Y"; otherwise the current
		// selection is left alone.
		if ((getListSize("LK") > 0) && Clib.strEqual(getSimpleData("yd"), "Y")) {
			markListEntries("LK", new SelectAllEntries());
		}
	}

	/**
	 * Display a confirmation dialog for the user to OK before any deletions are
	 * done.
	 * 
	 * @param c
	 *            reference to container on which message is to be displayed
	 * @param wizardTitle
	 *            Name that appears in dialog's title bar
	 * @return Returns true if the user selected "Yes" (i.e., does want to
	 *         continue, do the deletion(s))
	 */
	private boolean confirmRemoval(Container c, String wizardTitle) {

		String dialogTitle;

		// display a different title, if deleting a single record
		if (getListSize("LK") == 1)
			dialogTitle = "$<remove_booking_record>";
		else
			dialogTitle = "$<remove_selected_bookings>";

		// user confirmation to remove the record(s)
		StringBuffer confirmDelete = new StringBuffer(wizardTitle);
		confirmDelete.append(": ").append(Translation.translate("$<confirmation:u>"));

		// display the dialog box and return
		return Clib.strEqual(BuiltinDialog.displayYesNoMessage(c, confirmDelete.toString(), dialogTitle), "$<yes:u>");

	}

	/**
	 * Common routine to remove selected records, with a confirmation messages
	 * from the user.
	 * 
	 * @param c
	 *            reference to container on which message is to be displayed
	 * @param wizardTitle
	 *            Name of wizard, as it appears in the title bar, to be used
	 *            when displaying errors.
	 * @return Returns true if at least one selected booking has been removed.
	 */
	public boolean removeBookings(Container c, String wizardTitle) {
		boolean select = false;
		boolean operationSuccessful = false;
		int listSize = getListSize("LK");

		// Stops at the first entry whose "wa" is "Y", so select only says whether at least one
		// entry is marked.
		for (int i = 0; i < listSize && !select; i++)
			select = Clib.strEqual(getEntryData(getListEntry("LK", i), "wa"), "Y");

		// With several entries and none marked, nothing is removed. A single entry is removed
		// without being marked. An empty list takes neither branch and returns false.
		if ((listSize > 1) && !select)
			BuiltinDialog.displayErrorMessage(c, wizardTitle, "$(17204)");

		else if (select || listSize == 1) {

			if (confirmRemoval(c, wizardTitle)) {

				// A failed removal shows its own error and the loop goes on with the other
				// entries. The result is true if any removal succeeded.
				for (int i = 0; i < getListSize("LK"); i++) {

					DataList selected = getListEntry("LK", i);

					// listSize is the size counted before the loop, so a one-entry list is removed
					// whatever its "wa" value.
					if (listSize == 1 || Clib.strEqual(getEntryData(selected, "wa"), "Y"))
						if (removeBooking(selected)) {
							operationSuccessful = true;
						} else {
							BuiltinDialog.displayErrorMessage(c, wizardTitle, getErrorMessage(selected));
						}
				}
			}
		}

		return operationSuccessful;
	}

	/**
	 * To get the error message with any parameters obtained from the error data
	 * of this transaction.
	 * 
	 * @return Local String with parameters substituted into it.
	 */
	private String getErrorMessage(DataList selected) {
		StringBuffer errorMessage = new StringBuffer();

		// Create the prompt text for the job ID
		if (!missingRequiredEntryData(selected, "UO")) {

			// If present display the UA value else display the job ID.

			if (!missingRequiredEntryData(selected, "UA"))
				errorMessage.append(getEntryData(selected, "UA"));
			else
				errorMessage.append(getEntryData(selected, "UO"));

			if (!missingRequiredEntryData(selected, "bx"))
				errorMessage.append(" (").append(getEntryData(selected, "bx")).append(")");

			errorMessage.append("\n");
		}

		// Create the message text for the item
		if (!missingRequiredEntryData(selected, "NQ")) {
			String titleID = null;

			if (!missingRequiredEntryData(selected, "IB"))
				titleID = getEntryData(selected, "IB");

			if (titleID != null) {
				StringBuffer titleIDBuffer = new StringBuffer();
				// Titles over 40 characters are cut to 40 and get "..." added, so a 55-character
				// title becomes 43 characters.
				if (titleID.length() > 40) {

					// The right-to-left mark is added only for a UTF8 station character set, so
					// the cut text keeps its direction.
					if (Clib.strEqual(StationPreference.getCharacterSet(), "UTF8")) {
						if (Clib.strContainsRLM(titleID) == true) {
							// keep right-to-left text direction for the truncated value
							titleIDBuffer.append("\u200f");
						}
					}
					titleIDBuffer.append(titleID.substring(0, 40));
					titleIDBuffer.append("...");
				} else
					titleIDBuffer.append(titleID);

				if (!missingRequiredEntryData(selected, "bx")) {
					titleIDBuffer.append(" (");
					titleIDBuffer.append(getEntryData(selected, "bx"));
					titleIDBuffer.append(")");
				}
				titleID = titleIDBuffer.toString();
			}

			// Without an IB title, the item is shown by its NQ value, with no length limit and no
			// bx suffix.
			if (titleID == null)
				titleID = getEntryData(selected, "NQ");

			errorMessage.append(titleID).append("\n");
		}

		// Add the error condition to the error message
		if (isSimpleDataPresent("MA"))
			errorMessage.append(getSimpleData("MA"));
		else
			errorMessage.append("$(").append(getSimpleData("MN")).append(")");

		return errorMessage.toString();
	}

	/**
	 * Copies the booking ID of the given entry to the stack and sends the
	 * remove command.
	 * 
	 * @return a Boolean indicating success or failure
	 */
	private boolean removeBooking(DataList selected) {
		// Clears the booking ID left by the previous entry before this entry's ID is copied.
		deleteSimpleData("bw");

		// copy the booking information
		copyFromEntry(selected, "bw");

		// Only a zero return from the command counts as a successful removal.
		return (sendCommand("eu") == 0);
	}
}
