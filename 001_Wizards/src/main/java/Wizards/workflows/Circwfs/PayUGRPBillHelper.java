package Wizards.workflows.Circwfs;

import com.velsanix.platform.api.StackSpaceAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.graphics.ListTreeNode;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.FileLib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;

import java.util.HashMap;

/**
 * Helper state that shows a user group tree and records a payment per member. Payments live in the
 * two maps the caller passes in, keyed by user ID, so they survive a change of selection and are
 * read back after close.
 */
public class PayUGRPBillHelper extends UGRPTreeHelper {

	/**
	 * Maps a user ID to the bills list ("LF") as stack.findlist returned it when that user's
	 * payment was recorded.
	 */
	private HashMap billPayments;
	/**
	 * Maps a user ID to a copy of that user's first bill entry, carrying the totals and payment
	 * fields from the screen.
	 */
	private HashMap totalPayment;

	private String defaultPaymentType;
	private String defaultCreditReason;

	private ListTreeNode lastNode;
	private LastUser lastUser = new LastUser();

	/**
	 * PayUGRPBillHelper constructor comment.
	 */
	public PayUGRPBillHelper(
		HashMap biPayments,
		HashMap totPayment,
		String defaultPaymentType,
		String defaultCreditReason,
		INewUser returnState) {
		super(false, 4, returnState);

		this.billPayments = biPayments;
		this.totalPayment = totPayment;
		this.defaultPaymentType = defaultPaymentType;
		this.defaultCreditReason = defaultCreditReason;
	}

	/**
	 * Sets the default payment type, clears old data and selects the node of the current user.
	 */
	protected void startState() {
		setSimpleData("BE", defaultPaymentType);
		clearData();
		super.startState();
		setLastNode();
	}

	/**
	 * Runs only when both UO and P2 are present. It searches only the direct children of the first
	 * row for a node whose text equals UO. With no match, lastNode and lastUser keep their old
	 * values.
	 */
	private void setLastNode() {
		if (!missingRequiredSimpleData("UO")
			&& !missingRequiredSimpleData("P2")) {
			currentTree.setSelectionRow(0);
			ListTreeNode node = getCurrentNode();
			boolean linked = false;
			if (node != null) {
				ListTreeNode nodeChild = (ListTreeNode) node.getFirstChild();
				while (nodeChild != null && !linked) {
					if (Clib.strEqual(
						getSimpleData("UO"),
						nodeChild.toString())) {
						linked = true;
					} else
						nodeChild = (ListTreeNode) nodeChild.getNextSibling();
				}
				if (linked) {
					lastNode = nodeChild;
					lastUser.setLastUser();
					refreshScreen();
				}
			}
		}
	}

	/**
	 * In the startState of the behavior, clear the simple and list data so old info isn't
	 * displayed.
	 */
	private void clearData() {
		clearSimpleData("BJ");
		clearSimpleData("BA");
		clearSimpleData("BI");
		clearSimpleData("BN");
		clearSimpleData("BH");
		clearSimpleData("Z5");
		clearSimpleData("BM");
		clearSimpleData("w10");
		if (isListPresent("LF"))
			initializeBillsList();
	}

	/**
	 * Adds next steps to the state. Set default and dismiss buttons.
	 */
	protected void addButtons() {
		addNextStep(10003, "$<pay_bills_behavior>");
		addNextStep(
			10015,
			"$<lookup_another_user_group_button>");
		addNextStep(1, "$<nsbutton_ret_srchlist>");
		addNextStep(10008, "$<nsbutton_cancel:u>");
		setDefaultButton(10014);
		setDismissButton(10008);
		updateButtons();
	}

	/**
	 * Displays the bills of the selected user, restoring any payment already entered for that user.
	 */
	protected void displayNodeInfo() {
		// Stays 0 when bills are restored from billPayments, so that path never shows an error
		// message.
		int status = 0;
		ListTreeNode currentNode = getCurrentNode();
		if (currentNode != null) {
			if (Clib
				.strEqual(currentNode.getDisplayDatacode(), "UO")) {
				setSimpleData("UO", currentNode.toString());
				String userID;
				userID = getSimpleData("UO");
				DataList entry = getCurrentNodeData();
				UGRPScreen.setParentEntry(entry);

				// A user with a recorded payment gets the saved list back instead of a new AA
				// command, so the amounts entered earlier are shown again.
				if (billPayments.containsKey(userID)) {
					stack.addListData(
						(ListData) billPayments.get(userID));
					if (totalPayment.containsKey(userID)) {
						setSimpleData(
							"BJ",
							getEntryData((DataList) totalPayment.get(userID), "BJ"));
						setSimpleData(
							"BA",
							getEntryData((DataList) totalPayment.get(userID), "BA"));
						setSimpleData(
							"BE",
							getEntryData((DataList) totalPayment.get(userID), "BE"));
						setSimpleData(
							"z2",
							getEntryData((DataList) totalPayment.get(userID), "z2"));
						setSimpleData(
							"BN",
							getEntryData((DataList) totalPayment.get(userID), "BN"));
						setSimpleData(
							"BH",
							getEntryData((DataList) totalPayment.get(userID), "BH"));
						// UO is overwritten with the ID that was saved from lastUser when the
						// payment was recorded.
						setSimpleData(
							"UO",
							getEntryData((DataList) totalPayment.get(userID), "UO"));
						setSimpleData(
							"UA",
							getEntryData((DataList) totalPayment.get(userID), "UA"));
						setSimpleData(
							"PE",
							getEntryData((DataList) totalPayment.get(userID), "PE"));
						setSimpleData(
							"BI",
							getEntryData((DataList) totalPayment.get(userID), "BI"));
						setSimpleData(
							"UI",
							getEntryData((DataList) totalPayment.get(userID), "UI"));
					}
				} else {
					// The default payment type is set before fetching, so a newly shown user never
					// inherits the previous user's type.
					setSimpleData("BE", defaultPaymentType);

					setDataCodes();
					status = sendCommand("AA");

					if (status == 0) {
						if (isListPresent("LF")) {
							initializeBillsList();
							// An empty list reports an error but leaves status at 0, so the screen
							// is still set up for this user.
							if (getListSize("LF") <= 0) {
								noGroupRecordsError("LF");
							}
						}
					}

				}

				if (status == 0) {

					updateButtons();
					focusSimpleDataField("BA");
					setSimpleData("w10", "N");
					refreshScreen();
					lastNode = currentNode;
					lastUser.setLastUser();

				} else {

					lastNode = currentNode;
					lastUser.setLastUser();
					// Status 16 only skips the message. Fields are still cleared, and the bills
					// list is removed so no bills are left from another user.
					if (status != 16)
						displayExceptionMessage(status);

					clearSimpleData("BJ");
					clearSimpleData("BA");
					clearSimpleData("BI");
					clearSimpleData("BN");
					clearSimpleData("BH");
					clearSimpleData("Z5");
					clearSimpleData("BM");
					removeList("LF");
					setSimpleData("w10", "Y");
					refreshScreen();
				}
			} else if (!isListPresent("LF")) {
				clearSimpleData("UI");
				setSimpleData("w10", "Y");
				refreshScreen();
			}
		}
	}

	/**
	 * Record the bill payment data if a payment was entered for a user.
	 */
	private void getPaymentInfo(boolean last) {
		// With last set, the data is saved under the user captured in lastUser; otherwise under
		// the current UO. Any earlier record for that ID is removed first, so a user without a
		// payment ends with no entry. With an empty or absent bills list nothing is saved, but the
		// old record is still removed.
		boolean paymentMade = false;
		int counter = 0;
		fetchScreenData();
		String id;
		if (last)
			id = lastUser.userID;
		else
			id = getSimpleData("UO");
		if (billPayments.containsKey(id)) {
			billPayments.remove(id);
		}
		if (totalPayment.containsKey(id)) {
			totalPayment.remove(id);
		}
		if (getListSize("LF") > 0) {
			// Stops at the first bill whose BA was edited and is not missing.
			while (counter < getListSize("LF") && !paymentMade) {
				DataList entry = getListEntry("LF", counter);
				if (isEntryDataEdited(entry, "BA")) {
					if (!missingRequiredEntryData(entry, "BA")) {
						paymentMade = true;
					}
				}
				counter++;
			}
			if (!missingRequiredSimpleData("BA")
				&& Ulib.atod(getSimpleData("BA")) != 0.00) {
				paymentMade = true;
			}

			if (paymentMade) {
				// make a copy of the first entry and add the totals to that
				// structure.
				DataList returnEntry = copyListEntry("LF", 0);
				lastUser.lastUserToEntry(returnEntry);

				setEntryData(returnEntry, "BE", getSimpleData("BE"));
				setEntryData(returnEntry, "z2", getSimpleData("z2"));
				setEntryData(returnEntry, "BN", getSimpleData("BN"));
				setEntryData(returnEntry, "BH", getSimpleData("BH"));
				setEntryData(returnEntry, "BA", getSimpleData("BA"));
				setEntryData(returnEntry, "BI", getSimpleData("BI"));
				setEntryData(returnEntry, "UI", getSimpleData("UI"));

				totalPayment.put(id, returnEntry);
				paymentMade = true;

				if (lastNode != null && last)
					lastNode.setUseAlternateIcon(true);
			}
			if (paymentMade) {
				billPayments.put(
					id,
					stack.findlist("LF"));
				if (lastNode != null && last)
					lastNode.setUseAlternateIcon(true);
			} else {
				// lastNode is null until some node has been displayed.
				if (lastNode != null && last)
					lastNode.setUseAlternateIcon(false);
			}
		}
	}

	/**
	 * Display User Records.
	 *
	 * @param displayAll boolean
	 * @param lookupString java.lang.String
	 * @param srchType java.lang.String
	 * @param dataCode java.lang.String
	 */
	protected void displayUserRecords(
		boolean displayAll,
		String lookupString,
		String srchType,
		String dataCode) {

		displayUserRecords(
			displayAll,
			getCurrentNode(),
			lookupString,
			srchType,
			dataCode);

	}

	/**
	 * Retrieve data for the patron tree nodes. Manage the association between the dataspace
	 * elements and the new nodes added to the tree.
	 */
	public void addChildren() {

		addChildren("LA", "UO", "UI");
	}

	/**
	 * update the buttons in use.
	 */
	protected void updateButtons() {
		// Paying is allowed only while a non-empty bills list is on the stack.
		if (super.stack.findlist("LF") == null
			|| super.stack.findlist("LF").size() == 0) {
			// don't allow bills to be paid
			setNextStepEditable(10003, false);
		} else {
			setNextStepEditable(10003, true);
		}

		super.updateButtons();
	}

	/**
	 * Handles next step button inputs on the return screen.
	 */
	protected void handleNextStepButtons(ActionObject action) {
		switch (getNextStepActionId(action)) {

			case 10003 :

				// Records the user on screen before returning, so the amounts still on the screen
				// are included.
				getPaymentInfo(false);
				returnUserGroupBillPayments();
				break;

			case 10008 :

				// Clears only billPayments; totalPayment is left as it is.
				billPayments.clear();
				switchToPreviousState();
				break;

			default :

				super.handleNextStepButtons(action);
				break;

		}

	}

	/**
	 * When the selected tree node changes, record the payment of the last user and display the
	 * new node. Else call super.
	 */
	protected void handleTreeNodeAction(ActionObject action) {
		switch (getTreeActionId(action)) {

			case 101 :
				// Order matters: the previous user's payment must be read from the screen before
				// the fields are cleared and the new node is shown.
				getPaymentInfo(true);
				clearPaymentInfo();
				displayNodeInfo();
				break;

			default :

				super.handleTreeNodeAction(action);
				break;
		}
	}

	/**
	 * Sets the icon used for tree nodes marked with a payment.
	 */
	protected void setAlternateIcons() {
		setAlternateListNodeIcons(
			null,
			null,
			FileLib.makeInstalledPath(
				"Images/Icons/ad.gif"));
	}

	/**
	 * Resets the payment fields only when the selected node is a user. Unlike clearData, it also
	 * restores the default credit reason.
	 */
	protected void clearPaymentInfo() {
		// if user chages selection and clears the data without moving
		// off the screen, then clear all fields that might be changed
		ListTreeNode currentPatron = getCurrentNode();

		if (currentPatron != null) {
			if (Clib
				.strEqual(currentPatron.getDisplayDatacode(), "UO")) {

				clearSimpleData("BJ");
				clearSimpleData("BA");
				clearSimpleData("BI");
				clearSimpleData("BN");
				clearSimpleData("BH");
				clearSimpleData("Z5");
				setSimpleData("BE", defaultPaymentType);
				setSimpleData("z2", defaultCreditReason);

			}
		}
	}

	private void returnUserGroupBillPayments() {

		// Closing requires at least one recorded payment; otherwise a message is shown and the
		// state stays open.
		if (billPayments.isEmpty()) {
			displayExceptionMessage(19756);
		} else {

			close();

		}
	}

	/**
	 * wu takes IB when present, else BD. BA is blanked so no amount is carried in from the fetch.
	 */
	private void initializeBillsList() {
		for (int i = 0; i < getListSize("LF"); i++) {
			DataList entry = getListEntry("LF", i);
			String biID;
			if (isEntryDataPresent(entry, "IB")) {
				biID = getEntryData(entry, "IB");
			} else {
				biID = getEntryData(entry, "BD");
			}
			setEntryData(entry, "wu", biID);
			setEntryData(entry, "BE", defaultPaymentType);
			setEntryData(entry, "z2", defaultCreditReason);
			setEntryData(entry, "BA", "");
		}
	}

	public void remapWindow() {
		// Coming back from user lookup drops the BJ value shown for the previous user.
		if (getReturnedFromState() instanceof LookupUserHelperState) {
			clearSimpleData("BJ");
		}
		super.remapWindow();
	}

	protected void setDisplayCode() {
		setSimpleData("DD", "Y");
	}

	/**
	 * Snapshot of UO, UA and PE taken when a user is displayed, so a payment saved on a selection
	 * change goes to the user who was shown.
	 */
	private class LastUser {

		/** Holds value of property lastUserID. */
		private String userID;

		/** Holds value of property lastUserName. */
		private String userName;

		/** Holds value of property lastUserProfile. */
		private String userProfile;

		private void setLastUser() {

			userID = getSimpleData("UO");
			userName = getSimpleData("UA");
			userProfile = getSimpleData("PE");
		}

		private void lastUserToEntry(DataList entry) {
			StackSpaceAPI.setEntryData(entry, "UO", userID);
			StackSpaceAPI.setEntryData(entry, "UA", userName);
			StackSpaceAPI.setEntryData(entry, "PE", userProfile);
		}
	}
}
