package Wizards.workflows.Bookingwfs;

import com.velsanix.platform.api.TransactionAPI;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.DataTypeDateTime;

import java.awt.Container;

/*******************************************************************************
 * Utility functions for modifying a booking.
 ******************************************************************************/
public class ModifyBookingUtils extends TransactionAPI {

	/**
	 * Values 0 to 3 are outcomes set in this class. The two large values are matched against error
	 * codes returned by the server commands.
	 */
	public final static int NO_ERROR = 0;
	public final static int INVALID_DATES = 1;
	public final static int REVIEW_USER_RECORD = 2;
	public final static int RENEW_PRIVILEGE = 3;
	public final static int OVERRIDE_LOAN_PERIOD = 8932;
	public final static int USER_PRIVILEGE_EXCEPTION = 18194;

	/**
	 * Constructor
	 * 
	 * @param dataspace
	 *            Current workflow instance dataspace
	 */
	public ModifyBookingUtils(StackSpace dataspace) {
		stack = dataspace;
	}
	
	/**
	 * Issues modify booking command to the server
	 * 
	 * @return The API error code
	 */
	private int modifyBooking() {
		// Clears any message left from an earlier attempt, so MA only holds what this save
		// produces.
		deleteSimpleData("MA");
		String startDate = "";
		String endDate = "";
		boolean slotRebuilt = false;
		int mask = 0;
		// Only when bb is "2" and the time slot field we was edited are bo and bp rebuilt from the
		// slot. Their previous values are kept so error 962 can restore them.
		if (!missingRequiredSimpleData("bb") && Clib.strEqual(getSimpleData("bb"), "2") && 
				isSimpleDataEdited("we")) {
			startDate = getSimpleData("bo");
			endDate = getSimpleData("bp");
			setFixedTimeSlotsData();
			clearSimpleDataEditedFlags("we");
			slotRebuilt = true;
		}
		// A present OX value, such as the override set after BookingsEndTimeOverrideState, is
		// flagged as edited before sending.
		if (!missingRequiredSimpleData("OX")) {
			setSimpleDataEdited("OX");
		}
		setSimpleData("bj", "Y");
		int error = sendCommand("cx");
		
		if (error > 0) {			
			// On error 962 the values bo and bp had before the slot rebuild are put back. Empty
			// saved values mean no rebuild happened, so the fields are left alone.
			if (error == 962) {
				if (startDate.length() > 0)
					setSimpleData("bo", startDate);
				if (endDate.length() > 0)
					setSimpleData("bp", endDate);
				if (slotRebuilt)
					setSimpleDataEdited("we");
			}
		} else {
			// On success the replacement-copy fields set by remapWindow are cleared, so they are
			// not sent again on the next save.
			deleteSimpleData("NR");
			deleteSimpleData("wq");
			deleteSimpleData("ws");
			deleteSimpleData("wg");
		}
		
		return error;
	}
	
	/**
	 * Issues modify booking extension info command to the server
	 * 
	 * @return The API error code
	 */
	private int modifyBookingExtInfo() {
		int error = saveVedEntryList("LC", "cy", true);
		// Error 16072 from the extended-info save counts as success.
		if (error > 0 && error == 16072)
			error = NO_ERROR;
		
		return error;
	}
	
	/**
	 * Validates and saves the booking and its extended information.
	 * 
	 * @param allowRenewPrompt True if renew prompt is allowed, false otherwise
	 * @param parent The parent container to display prompts on
	 * @return The API error code
	 */
	public int saveBooking(boolean allowRenewPrompt, Container parent) {
		int error = NO_ERROR;
		// Both flags are read before any command runs, because modifyBooking clears the we edited
		// flag and the final message depends on them.
		boolean bookingModified = modifiedSimpleData("cx") || isSimpleDataEdited("we");
		boolean xinfoModified = modifiedListData("cy", "LC");

		if (bookingModified) {
			// Extended info is saved only if this step ends in NO_ERROR. Invalid dates, a prompt
			// answer or a cancelled prompt all skip it.
			if ((error = validateDates()) == NO_ERROR) {
				if ((error = modifyBooking()) == USER_PRIVILEGE_EXCEPTION) {
					if (allowRenewPrompt) {
						error = promptRenewUserPrivilege(parent);
					}
				}	
			}
		}
		if ((error == NO_ERROR) && (xinfoModified)) {
			error = modifyBookingExtInfo();
		}
		if (error == NO_ERROR) {
			if (!bookingModified && !xinfoModified)
				setSimpleData("MA", "$<no_changes_to_send>");
			else
				setSimpleData("MA", "$<booking_updated>");
		}
		
		return error;		
	}

	/**
	 * Sets the fixed time slot start/end dates into the appropriate simple
	 * data fields
	 * 
	 */
	private void setFixedTimeSlotsData() {
		String date = getSimpleData("ba");
		String timeSlot = getSimpleData("we");
		if (date != null && date.length() > 0 && timeSlot != null
				&& timeSlot.length() > 0) {
			// The slot must contain a '-', and only the first two parts are used. With ba "D" and
			// we "09:00-10:00", bo becomes "D,09:00" and bp becomes "D,10:00".
			String times[] = timeSlot.split("-");
			StringBuffer dateTime = new StringBuffer(date);
			String time = times[0];
			dateTime.append(",");
			dateTime.append(time);
			setSimpleData("bo", dateTime.toString());
			dateTime.setLength(0);
			dateTime.append(date);
			dateTime.append(",");
			time = times[1];
			dateTime.append(time);
			setSimpleData("bp", dateTime.toString());
		}
	}

	/**
	 * Validates start/end date range
	 * 
	 * @return The API error code
	 */
	private int validateDates() {

		deleteSimpleData("MA");
		deleteSimpleData("wz");
		int error = DataTypeDateTime.validateDateRange(getSimpleData("bo"),
				getSimpleData("bp"), false);
		if (error != NO_ERROR) {
			// wz names the field to focus. Errors 17994 and 18193 point at the end date and all
			// others at the start date. MA gets the code as "$(17994)", and the caller reads MA
			// and wz after INVALID_DATES.
			if (error == 17994 || error == 18193)
				setSimpleData("wz", "bp");
			else
				setSimpleData("wz", "bo");

			StringBuffer errorCode = new StringBuffer();
			errorCode.append("$(");
			errorCode.append(error);
			errorCode.append(")");
			setSimpleData("MA", errorCode.toString());
			error = INVALID_DATES;
		}
		return error;
	}
	
	/**
	 * Prompts user to either continue without updating user's privilege or to
	 * have the user's privilege updated/renewed.
	 * 
	 * @param parent The parent container to display prompt on
	 * @return The API error code
	 */
	private int promptRenewUserPrivilege(Container parent) {
		boolean bLostCard = false;
		int error = USER_PRIVILEGE_EXCEPTION;
		// The prompt text starts from the message the failed command left in MA.
		StringBuffer msg = new StringBuffer(getSimpleData("MA"));

		// Prompt user for how to handle expired user privilege
		// Do not allow the user to renew privilege if the card has been
		// reported lost.
		int answer;
		if (Clib.strEqual(getSimpleData("PE"), "LOSTCARD")) {
			bLostCard = true;
			msg.append(": $<CMAP_desc_lostcard>");
			String options[] = {"$<review_user_record>", "$<nsbutton_cancel>" };
			answer = BuiltinDialog.displayCompletionDialog(parent,
					"$<error:u>", msg.toString(), options);
		} else {
			String options[] = {"$<review_user_record>", "$<update_privilege>",
					"$<nsbutton_cancel>" };
			answer = BuiltinDialog.displayCompletionDialog(parent,
					"$<error:u>", msg.toString(), options);
		}

		// Process answer
		if (answer == 0)
			error = REVIEW_USER_RECORD;
		if (!bLostCard && answer == 1)
			error = RENEW_PRIVILEGE;

		return error;
	}

	/**
	 * Formats the simple data for use as the booking title.
	 * 
	 */
	public void formatBookingTitle() {
		// Builds "IB/IA", or just the present part when the other is missing, or an empty title
		// when both are missing.
		StringBuffer title = new StringBuffer();
		if (!missingRequiredSimpleData("IB"))
			title.append(getSimpleData("IB"));
		if (!missingRequiredSimpleData("IA")) {
			if (title.length() > 0)
				title.append("/");
			title.append(getSimpleData("IA"));
		}
		setSimpleData("yf", title.toString());
	}

}
