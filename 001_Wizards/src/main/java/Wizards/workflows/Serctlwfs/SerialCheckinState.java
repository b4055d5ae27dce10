package Wizards.workflows.Serctlwfs;

import com.velsanix.hatwrapper.IRecordSet;
import com.velsanix.hatwrapper.IRecordSetElement;
import com.velsanix.hatwrapper.item.lookup.ItemSearchResult;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.uiextensions.utils.BasicWizardPanel;

import java.util.Vector;

import javax.swing.JInternalFrame;

public class SerialCheckinState extends SerctlStateObject {
	// Screen specific action id's.
	private static final int NEXT_STEP_ACTION_DIFCOPIES = 10;
	private static final int NEXT_STEP_ACTION_DIFISSUE = 11;
	private static final int NEXT_STEP_ACTION_SELISSUE = 12;

	private StringBuffer current_date = new StringBuffer();
	private boolean special_issues_loop = false;
	private boolean extinfo_displayed = false;

	// Simple data elements cleared before receiving without prediction.
	private static final String[] withoutPredictionCodes = { "Tz", "Tw",
			"TV", "tI", "GB", "GC", "JA", "JC", "Ta", "Tb", "Tc", "Tu", "TQ",
			"TS" };
	// Simple data elements copied into each received issue entry of "lq".
	private static final String[] issueReceived_lq_ListCodes = { "GA", "TB",
			"TA", "TO", "GD", "JA", "JC", "tY", "tI", "t0", "GB", "GC", "t8" };

	private String save_TX = "";
	private String save_JC = "";
	private String save_enumeration = "";
	private String save_name = "";
	private String save_cmnt = "";

	public SerialCheckinState() {
		super(1);
	}

	protected void addButtons() {
		addNextStep(10003, "$<check_in_now_button>");
		addNextStep(NEXT_STEP_ACTION_DIFCOPIES, "$<different_copies_button>");
		addNextStep(NEXT_STEP_ACTION_DIFISSUE, "$<different_issue_button>");
		addNextStep(NEXT_STEP_ACTION_SELISSUE, "$<selected_issue_button>");
		addNextStep(1, "$<return_to_lookup_btn>");
		addNextStep(10015, "$<new_lookup_button>");
		addNextStep(10009, "$<nsbutton_close:u>");

		setDefaultButton(10003);
	}

	protected void updateButtons() {
		// a flag determines whether or not the current TE is different than 0
		boolean current_te_non_zero = !Clib.strEqual(getSimpleData("TE"), "0");

		// Check In Now needs a selected issue (GA), an expected quantity other than "0", and
		// folder 10 active.
		if (missingRequiredSimpleData("GA") || !current_te_non_zero
				|| !isTabActive(10))
			setNextStepEditable(10003, false);
		else
			setNextStepEditable(10003, true);

		// the "Different Copies" button is disabled if GA is null
		setNextStepEditable(NEXT_STEP_ACTION_DIFCOPIES, !missingRequiredSimpleData("GA")
				&& isTabActive(10));
		// the "Different Issue" button is disabled if GA is null
		setNextStepEditable(NEXT_STEP_ACTION_DIFISSUE, !missingRequiredSimpleData("GA")
				&& isTabActive(10));

		// the "Selected Issue" button is only enabled on the expected or
		// claimed folders while the issue is still expected (TE != 0)
		if (current_te_non_zero && (isTabActive(7) //
				|| isTabActive(4)))
			setNextStepEditable(NEXT_STEP_ACTION_SELISSUE, true);
		else
			setNextStepEditable(NEXT_STEP_ACTION_SELISSUE, false);
	}

	protected void addFolders() {
		activeFolderId = 0;
		addTab(10, null);
		addTab(7, "PROP_CHKINRECV_EXPD_D");
		addTab(14, "PROP_CHKINRECV_RCVD_D");
		addTab(4, "PROP_CHKINRECV_CLMD_D");
		addTab(5, "PROP_CHKINRECV_BASIC_D");
		addTab(9, "PROP_CHKINRECV_HLDG_D");
		// The distribution folder is added only when serial distributions are configured.
		if (ConfigLib.isConfiguredToOne("_CFG_USE_SERDISTS"))
			addTab(6, "PROP_CHKINRECV_DIST_D");

		super.addFolders();
	}

	protected void addHelpers() {
		addHelper(1, "PROP_CHKINRECV_BIBDESC_H");
		addHelper(2, null);
		addHelper(10, "PROP_CHKINRECV_MODCTL_NS");
	}

	protected void activateLookup(boolean retainTitle) {
		// Resets all per-serial state so nothing from the previous control leaks into the next
		// lookup.
		special_issues_loop = false;
		extinfo_displayed = false;
		save_cmnt = "";
		save_TX = "";
		save_JC = "";
		save_enumeration = "";
		save_name = "";

		super.activateLookup(retainTitle);
	}

	protected void updateHelpers() {
		// The bibdescselect helper tab should only be editable when
		// we are on a folder containing selectable items.
		setHelperEditable(2, isIssueTab());
		// Helper 10 opens the control modify state and is only usable on folder 5.
		setHelperEditable(10, isTabActive(5));
	}

	protected void updateTitle() {
		// Change the title to Check-in Issues
		setScreenTitle("$<check_in_issues>");
		drawScreenTitle();
	}

	/*
	 * Get the control info and copy all of the interesting data we got back
	 * into the local key style. Send the "eo" interface to get the issues list.
	 */
	protected boolean getControlRecord() {
		boolean bRetStatus = false;

		bRetStatus = initializeNextIssue();

		if (bRetStatus == true) {
			// BEGIN if create the check in list
			int iPrintError = 0;

			if (isListEmpty("Ln")) {
				// "Ze" is sent only when "Ln" is still empty, and a positive status stops the
				// control from loading.
				iPrintError = sendCommand("Ze");
				if (iPrintError > 0)
					handleStandardError(iPrintError);
			}

			if (iPrintError == 0) {
				// The library defaults to FE only in a single-library configuration and only when
				// tz is missing.
				if (!ConfigLib.isConfiguredToOne("_CFG_MULTI")
						&& missingRequiredSimpleData("tz"))
					setSimpleData("tz", getSimpleData("FE"));

				setSimpleData("tP", "N");

				// BEGIN if special routing (PROP_CHKINRECV_ROUTING_NS)
				String val = getProperty("PROP_CHKINRECV_ROUTING_NS");
				// Dz takes the routing property when it is set and is otherwise "Y".
				if (val != null && val.length() > 0)
					setSimpleData("Dz", val);
				else
					setSimpleData("Dz", "Y");
				// END if special routing (PROP_CHKINRECV_ROUTING_NS)

				iPrintError = sendCommand("eo");
				String strResponseCode = getCurrentResponseCode();

				if (Clib.strEqual(strResponseCode, "UV")
						&& (Ulib.atoi(getSimpleData("GA")) < 1)
						&& this.special_issues_loop) {
					// Reached only inside the without-prediction loop started from
					// noIssuesExpected. Otherwise, with GA below 1, the no-issues dialog would be
					// shown again.
					receiveWithoutPrediction();
				} else if (Clib.strEqual(strResponseCode, "UV")) {
					// TX is saved before "ei", and getControlInfoForCheckinDisplay puts it back
					// afterwards. Every caller must set save_TX before calling it.
					this.save_TX = getSimpleData("TX");
					bRetStatus = getControlInfoForCheckinDisplay();
				} else {
					handleStandardError(iPrintError);
				}
			}
			// END if create the check in list
		}

		return (bRetStatus);
	}

	/*
	 * Short method to determine if we came from non-bib search or not.
	 */
	private boolean isBarSICISearch() {
		boolean bRetVal = false;

		if (m_lookupPanel != null) {
			IRecordSet rs = m_lookupPanel.getRecordSet();

			if (rs instanceof ItemSearchResult)
				bRetVal = ((ItemSearchResult) rs).isBarSICISearch();
		}
		return bRetVal;
	}

	/*
	 * Display the record. For a non-bib search the selected item is taken
	 * directly from the lookup panel, otherwise the control record is
	 * retrieved with getControlRecord ().
	 */
	protected void showRecord() {
		boolean bRetStatus = false;

		if (isBarSICISearch()) {
			// We only need to set GA from the selected element.
			IRecordSetElement ise = m_lookupPanel.getSelectedElement();
			if (ise != null)
				setSimpleData("GA", ise.getField("GA"));

			// showRecord skips "eo" here, so TX is saved at this point instead of in
			// getControlRecord.
			save_TX = getSimpleData("TX");
			if (initializeNextIssue())
				bRetStatus = getControlInfoForCheckinDisplay();
		} else
			bRetStatus = getControlRecord();

		if (bRetStatus == true)
			showControl(true);
	}

	/*
	 * Set the date after clearing some values.
	 */
	private boolean initializeNextIssue() {
		boolean bRetStatus = false;

		// current_date is appended to by getCurrentDate, so it must be replaced here. Otherwise
		// each new issue would add a second date to the same buffer.
		current_date = new StringBuffer();
		// JA and JC are removed so the previous issue's comments are not shown with the next one.
		deleteSimpleData("JA");
		deleteSimpleData("JC");

		// "lq" is created only when absent, so received entries accumulate across issues. It is
		// discarded only on a new lookup or when a without-prediction loop starts.
		if (!isListPresent("lq"))
			createList("lq");

		defaultFolderId = 10;

		bRetStatus = this.getCurrentDate();
		return bRetStatus;
	}

	/*
	 * Format the date correctly. Based on the _CFG_DATE_TYPE configuration a
	 * different order of the date will be returned for display purposes only.
	 */
	private boolean getCurrentDate() {
		String date_type = "";
		int iPrintError = 0;
		boolean bRetStatus = true;

		// send the zn interface on WQ DATE and Wb TODAY:
		setSimpleData("WQ", "DATE");
		setSimpleData("Wb", ":TODAY");

		iPrintError = sendCommand("zn");
		if (iPrintError <= 0) {
			date_type = ConfigLib.getConfig("_CFG_DATE_TYPE");

			// For single digit numbers we need to prefix those with a 0.
			String month = formatSingleDigit("oH");
			String day = formatSingleDigit("oG");
			String year = getSimpleData("oF");

			switch (Ulib.atoi(date_type)) {
			case 0:
				// date type is "dd/MM/yyyy"
				current_date.append(day).append("/").append(month).append("/")
						.append(year);
				break;
			case 1:
				// date type is "MM/dd/yyyy"
				current_date.append(month).append("/").append(day).append("/")
						.append(year);
				break;
			case 2:
				// date type is "yyyy/dd/MM"
				current_date.append(year).append("/").append(day).append("/")
						.append(month);
				break;
			case 3:
				// date type is "yyyy/MM/dd"
				current_date.append(year).append("/").append(month).append("/")
						.append(day);
				break;
			default:
				// date type is "dd/MM/yyyy"
				current_date.append(day).append("/").append(month).append("/")
						.append(year);
				break;
			}
		} else {
			handleStandardError(iPrintError);
			bRetStatus = false;
		}

		return bRetStatus;
	}

	/**
	 * Format a one digit number by prefixing 0 to it.
	 */
	private String formatSingleDigit(String simple_data) {
		String oData = this.getSimpleData(simple_data);

		// For single digit numbers we need to prefix those with a 0.
		if (Ulib.atoi(oData) < 10) {
			// Example: a month of "3" becomes "03".
			StringBuffer month_buf = new StringBuffer("0");
			month_buf.append(oData);
			oData = month_buf.toString();
		}

		return oData;
	}

	/*
	 * Set-up the lookup function properties.
	 */
	protected void setLookupPropNames() {
		propLookupType = "PROP_CHKINRECV_LKUP_RBD";
		propLookupIndex = "PROP_CHKINRECV_LKUPTYPE_D";
		propLookupLibr = "PROP_CHKINRECV_LKUP_LIBR_D";
	}

	/*
	 * Set-up the setNumberToDisplay function.
	 */
	protected void setNumberToDisplay() {
		setSimpleData("DC", getProperty("PROP_CHKINRECV_NUMISSUES_D"));
	}

	/*
	 * Set-up the record set sort order from the properties.
	 */
	protected void setRecSortOrder() {
		setSimpleData("w1", getProperty("PROP_CHKINRECV_ORDISSUES_RBD"));
		setSimpleData("wz", getProperty("PROP_CHKINRECV_SORTISSUES_RBD"));
	}

	/*
	 * Receive an issue of an object that has no predicted issues. What needs to
	 * be display is: Enumeration, Form name, date receved, reason statused
	 * holding symbol. Then the user can choose "Check In Now" to receive the
	 * item or select a new issue.
	 */
	private void receiveWithoutPrediction() {
		if (lookupWindow)
			showControl(true);

		clearSimpleData(this.withoutPredictionCodes);
		// TE, the expected quantity, becomes both the copy count GD and the received quantity TA.
		// TB and TO get today's date as formatted for _CFG_DATE_TYPE.
		setSimpleData("GD", getSimpleData("TE"));
		setSimpleData("TA", getSimpleData("TE"));
		setSimpleData("TB", this.current_date.toString());
		setSimpleData("TO", this.current_date.toString());

		startChildState(new ReceiveWithoutPredictionState());
	}

	/*
	 * Set the data needed to view the issue displayed to the user and the
	 * comment information
	 */
	private boolean getControlInfoForCheckinDisplay() {
		boolean bRetStatus = false;

		setSimpleData("tx", "N");
		setSimpleData("tk", "Y");
		setSimpleData("de", "Y");
		setSimpleData("DP", "N");
		setSimpleData("tw", "N");

		// Get the extra info button defaults
		setSimpleData("NF", getProperty("PROP_CHKINRECV_SERCTL_EXTINFO_D"));

		int iPrintStatus = sendCommand("ei");
		String command_status = getCurrentResponseCode();

		// "ei" counts as successful only when the response code is "GN". Any other code is
		// reported as a standard error and the method returns false.
		boolean bCommandUV = Clib.strEqual(command_status, "GN");
		boolean bGA_isZero = (Ulib.atoi(getSimpleData("GA")) < 1);

		// The method returns false whenever a child state is started. remapWindow then continues
		// the flow, so showControl is not called twice.
		if (bCommandUV) {
			// If no issues are expected, we may need to generate predictions,
			// else
			// we determine if we should display control info.
			// BEGIN if no issues are expected and we should display comments.
			if (!missingRequiredEntryData(getListEntry("LC", 0), "ND")
					&& bGA_isZero
					&& !Clib.strEqual(
							getProperty("PROP_CHKINRECV_SHOWCMNT_D"), "N")
					&& !this.extinfo_displayed) {
				// extinfo_displayed stops the comments state from being shown again once it has
				// returned. The flag is only reset by activateLookup.
				startChildState(new DisplayCommentsState());
			} else if (bGA_isZero) {
				bRetStatus = this.noIssuesExpected();
			} else {
				setSimpleData("TX", this.save_TX);
				bRetStatus = getCheckinInfoForCheckinDisplay();
			}
			// END if no issues are expected and we should display comments.
		} else
			handleStandardError(iPrintStatus);

		return (bRetStatus);
	}

	/*
	 * Set the msg_displayed, if desired and send "ee" to get check in info.
	 */
	private boolean getCheckinInfoForCheckinDisplay() {
		boolean bRetStatus = false;

		// If LC is empty, don't display message area
		if (isListEmpty("LC")) {
			// wj tells displayComments whether the message area has content. An "LC" whose first
			// entry lacks ND is removed so it cannot show stale lines.
			setSimpleData("wj", "N");
		} else {
			// If ND is empty, then don't display message area
			// and clear any residual LC
			DataList msgLineEntry = getListEntry("LC", 0);

			if (missingRequiredEntryData(msgLineEntry, "ND")) {
				setSimpleData("wj", "N");
				this.removeList("LC");
			} else
				setSimpleData("wj", "Y");
		}

		// setup the standard set of data for the "ee" interface.
		setSimpleData("GE", "1");
		int iPrintStatus = sendCommand("ee");

		if (iPrintStatus <= 0) {
			// setup the data to display
			setSimpleData("TL", getSimpleData("Tz"));
			setSimpleData("TZ", getSimpleData("Tw"));
			// Order matters: TE is taken from GD first, and TA then copies that new TE.
			setSimpleData("TE", getSimpleData("GD"));
			setSimpleData("TA", getSimpleData("TE"));
			bRetStatus = this.displayComments();
		} else
			handleStandardError(iPrintStatus);

		return (bRetStatus);
	}

	/*
	 * Check for comments. If comments exist, display them. If no comments
	 * exist, we are ready for checkin.
	 */
	protected boolean displayComments() {
		boolean bRetStatus = false;

		// These values are kept so that a cancelled out-of-sequence receipt can restore TL, TZ and
		// JA in remapWindow.
		this.save_enumeration = this.getSimpleData("TL");
		this.save_name = this.getSimpleData("TZ");
		this.save_cmnt = this.getSimpleData("JA");

		// Testing to see if comment exists and display appropriately.
		if (Clib.strEqual(getSimpleData("wj"), "Y")
				&& !Clib.strEqual(getProperty("PROP_CHKINRECV_SHOWCMNT_D"), "N")
				&& !this.extinfo_displayed) {
			startChildState(new DisplayCommentsState());
		} else if ((missingRequiredSimpleData("JA")
				&& missingRequiredSimpleData("JC"))
				|| Clib.strEqual(getProperty("PROP_CHKINRECV_SHOWCMNT_D"), "N")) {
			// True means nothing needs showing and the caller may display the control at once.
			bRetStatus = true;
		} else {
			startChildState(new DisplayCommentsState());
		}

		return (bRetStatus);
	}

	/*
	 * No data exists, call up a completion dialog and take appropriate action.
	 */
	private boolean noIssuesExpected() {
		boolean bRetStatus = false;
		// construct a completion dialog
		Vector<String> v = new Vector<String>();
		// set when "Generate Predictions" is the first option of the dialog
		boolean bGenerateOffered = false;
		StringBuffer msg = new StringBuffer(this.wizard.getWizardTitle());
		String predict_status = getSimpleData("t9");

		String message_file = getSimpleData("MA");
		setSimpleData("TX", this.save_TX);
		this.save_cmnt = "";
		if (Clib.strEqual(predict_status, "Y"))
			message_file = "$(17077)";

		int option_chosen;

		// When predictions are not in use the dialog is skipped and the issue goes straight to
		// check-in without prediction.
		if (!Clib.strEqual(predict_status, "Y")) {
			// check in without prediction directly
			option_chosen = 1;
		} else {
			// generate predictions is only an option if there are
			// more predictions to generate
			if (Clib.strEqual(predict_status, "Y")
					&& (Ulib.atoi(getSimpleData("TE")) > 0)
					&& (!missingRequiredSimpleData("t2") || !Clib.strEqual(
							getSimpleData("TC"), "0"))) {
				// Generate Predictions is offered only when TE is above 0 and either t2 is present
				// or TC is not "0".
				bGenerateOffered = true;
				v.add("$<generate_predictions>");
			}

			v.add("$<check_in_without_prediction_btn>");
			v.add("$<review:u>");
			v.add("$<new_lookup>");
			v.add("$<nsbutton_cancel>");

			String[] options = new String[v.size()];
			for (int i = 0; i < v.size(); i++) {
				options[i] = v.get(i);
			}

			msg.append(": $<no_issues_expected>");
			option_chosen = displayCompletionDialog(msg.toString(),
					message_file, options);

			// Without the generate predictions option the remaining
			// options are shifted by one.
			if (!bGenerateOffered)
				option_chosen++;
		}

		// Indexes after the shift: 0 generates predictions, 1 checks in without prediction, 2
		// reviews and 3 starts a new lookup. Cancel ends up as 4 whether or not generate was
		// offered (index 3 + 1 without it), so it lands in default.
		switch (option_chosen) {
		case 0:
			// generate Prediction Option
			generatePredictionAction();
			break;
		case 1:
			// check in without Prediction
			this.special_issues_loop = true;
			this.removeList("lq");
			this.createList("lq");
			receiveWithoutPrediction();
			break;
		case 2:
			// review issue
			this.defaultFolderId = 5;
			bRetStatus = this.displayComments();
			break;
		case 3:
			// new lookup
			this.activateLookup(true);
		default:
			// silently bring focus back to the lookup
			BasicScreen.requestFocus(m_lookupPanel);
			break;
		}

		return (bRetStatus);
	}

	// There are no issues to check in, try to generate more predictions.
	private void generatePredictionAction() {
		int iPrintStatus = this.sendCommand("eh");
		String command_status = getCurrentResponseCode();

		// "IP" is the only response code that starts prediction generation. GG is taken from Tx,
		// not TX.
		if (Clib.strEqual(command_status, "IP")) {
			this.setSimpleData("GG", this.getSimpleData("Tx"));
			startChildState(new GeneratePredictionsState());
		} else {
			this.handleStandardError(iPrintStatus);
		}
	}

	/*
	 * Handle the return from the child states started by this state.
	 */
	public void remapWindow() {
		StateObject returnedFromState = getReturnedFromState();
		int wizResponse;

		if (returnedFromState instanceof DisplayCommentsState) {
			if (((DisplayCommentsState) returnedFromState).isSelectedIssue()) {
				resetMenuBar();
				processSelectedIssue(true);
			} else {
				this.extinfo_displayed = true;

				if (Ulib.atoi(getSimpleData("GA")) < 1) {
					if (this.noIssuesExpected()) {
						showControl(true);
						resetMenuBar();
					}
				} else {
					showControl(true);
					resetMenuBar();
				}
			}
		} else if (returnedFromState instanceof SendExpandedListState) {
			wizResponse = ((SendExpandedListState) returnedFromState)
					.getAction();

			switch (wizResponse) {
			// Every action except close and new lookup first records the received issue in "lq".
			case 2:
				addIssueReceivedEntry();
				postRemap();
				generatePredictionAction();
				break;
			case 3:
				addIssueReceivedEntry();
				defaultFolderId = 5;
				setTopTab(defaultFolderId);
				postRemap();
				break;
			case 10003: // Check in Now
				addIssueReceivedEntry();
				if (getControlRecord()) {
					showControl(true);
					resetMenuBar();
				}
				break;
			case 10009:
				close();
				break;
			case 10015:
				// A new lookup drops "lq", so issues received for the previous serial are not
				// carried over.
				this.removeList("lq");
				this.activateLookup(true);
				postRemap();
				break;
			default:
				close();
			}
		} else if (returnedFromState instanceof GeneratePredictionsState) {
			// generatePredictionAction generates the GeneratePredictionState.
			// Once
			// this state completes since there are no issues expected, we need
			// to
			// display holdings and issue info again using getControlRecord ().
			if (getControlRecord()) {
				showControl(true);
				resetMenuBar();
			}
		} else if (returnedFromState instanceof UpdateDistributionListState) {
			/*
			 * Regardless of whether the distribution list was pasted or
			 * cancelled, pass control back to prepListForReceiveItemC.
			 */
			this.prepListForReceiveItemC();
		} else if (returnedFromState instanceof DifferentCopiesState) {
			// differentCopies dialog has returned
			if (!((DifferentCopiesState) returnedFromState).isCancelled()) {
				receiveItemB();
			} else {
				showControl(false);
				resetMenuBar();
			}

		} else if (returnedFromState instanceof DifferentIssueState) {
			// differentIssue dialog has returned
			if (!((DifferentIssueState) returnedFromState).isCancelled()) {
				copyFromEntry(((DifferentIssueState) returnedFromState)
						.getSelectedIssueData(), "_ALL");
				receiveItemB(true);
			} else {
				showControl(false);
				resetMenuBar();
			}

			// t5 is cleared whether the dialog was confirmed or cancelled.
			this.clearSimpleData("t5");
		} else if (returnedFromState instanceof ReceiveOutOfSequenceState) {
			// handleReceiveOutOfSequence dialog has returned
			if (!((ReceiveOutOfSequenceState) returnedFromState).isCancelled()) {
				receiveItemB();
			} else {
				setSimpleData("TL", this.save_enumeration);
				setSimpleData("TZ", this.save_name);
				setSimpleData("JA", this.save_cmnt);
				resetMenuBar();
			}

		} else if (returnedFromState instanceof MultipleClaimsState) {

			// t7 is deleted first so claims selected in an earlier run are never sent. It is only
			// set again when the OK status returns a selection.
			this.deleteSimpleData("t7");
			// multipleClaims dialog has returned
			switch (((MultipleClaimsState) returnedFromState).getStatus()) {
			case -1:// cancel
				if (getControlRecord()) {
					showControl(true);
					resetMenuBar();
				}
				break;
			// Status 0 has to set TA before the out-of-sequence receipt starts. Statuses other
			// than -1, 0 and 1 do nothing.
			case 0: // receive out of sequence
				// multipleClaims must set the quantity to receive
				setSimpleData("TA", ((MultipleClaimsState) returnedFromState)
						.getNumberToReceive());
				startActionHelper(new ReceiveOutOfSequenceState());
				break;
			case 1:// ok
				// The user may have selected values in the multiple
				// selectable list display and in that case multipleClaims must
				// set these values appropriately.
				String claimsSelected = ((MultipleClaimsState) returnedFromState)
						.getClaimsSelected();

				if (claimsSelected != null)
					this.setSimpleData("t7", claimsSelected);

				receiveItemB();
				break;
			}

		} else if (returnedFromState instanceof ReceiveWithoutPredictionState) {
			DataList listEntry = ((ReceiveWithoutPredictionState) returnedFromState)
					.getData();

			if (listEntry != null) {
				copyFromEntry(listEntry, "_ALL");
				receiveItemB(true);
			}
		} else if (returnedFromState instanceof SerctlCreateState) {

			if (((SerctlCreateState) returnedFromState).isControlCreated()) {
				this.setSimpleData("TT",
						((SerctlCreateState) returnedFromState).getControlId());
				this.setSimpleData("tz",
						((SerctlCreateState) returnedFromState).getLibrary());
				updateCurrentSerial();

				if (getControlRecord()) {
					showControl(true);
					resetMenuBar();
				}
			} else {
				activateLookup(true);
				super.remapWindow();
			}

		} else if (returnedFromState instanceof SerctlModifyState) {
			// clearDataSpace wipes tz as well, so the library is read before it and set again
			// afterwards.
			String library = getSimpleData("tz");
			clearDataSpace();
			this.setSimpleData("TT",
					((SerctlModifyState) returnedFromState).getControlId());
			this.setSimpleData("tz", library);

			if (getControlRecord()) {
				showControl(true);
				resetMenuBar();
			}
		} else {
			super.remapWindow();
		}
	}

	protected void handleUserAction(ActionObject ao) {
		super.handleUserAction(ao);
		int action_type;
		int action_id = -1;

		action_type = getActionType(ao);

		switch (action_type) {
		case ActionObject.ACTION_ACTION_HELPER:

			// The container must be a JInternalFrame. Helper actions are ignored while a wizard
			// panel fills its content pane.
			if (!(((JInternalFrame) container).getContentPane() instanceof BasicWizardPanel)) {
				action_id = getHelperActionId(ao);

				switch (action_id) {
				case 10:
					DataList ctlSelectionInfo = new DataList(null);
					// Only TT and tz are passed to the modify state.
					copyToEntry(ctlSelectionInfo, "TTtz");
					startChildState(new SerctlModifyState(ctlSelectionInfo));
					break;
				default:
					break;
				}
			}

			break;
		case ActionObject.ACTION_NEXT_STEP_BUTTON:
			action_id = getNextStepActionId(ao);

			switch (action_id) {
			case NEXT_STEP_ACTION_DIFCOPIES:
				// wc is cleared before the check, even when the state is not started.
				this.setSimpleData("wc", "");

				// Control data (TL) is required. Do not call the different
				// copies state if there are no expected issues.
				if (!missingRequiredSimpleData("TL")
						&& !Clib.strEqual(getSimpleData("TE"), "0")) {
					startActionHelper(new DifferentCopiesState());
				}
				break;
			case NEXT_STEP_ACTION_DIFISSUE:
				startChildState(new DifferentIssueState(this.current_date.toString()));
				break;
			case NEXT_STEP_ACTION_SELISSUE:
				processSelectedIssue(false);
				break;
			case 10003:
				// No expected issues left to check in.
				if (Clib.strEqual(getSimpleData("TE"), "0")) {
					displayErrorMessage("$(17047)");
					refreshScreen();
				} else if (!missingRequiredSimpleData("GA"))
					receiveItemB();
				break;
			}

			break;
		case ActionObject.ACTION_SCREEN_BUTTON:
			// ActionArea
			action_id = getScreenButtonActionId(ao);

			switch (action_id) {
			case 509:
				startChildState(new DisplayCommentsState());
				break;

			}
			break;
		}
	}

	/*
	 * This is the simple interface used to receive the issue. The interfaces
	 * supporting check-in of a distribution list are a different branch of
	 * control logic. The appropriate interface to use is made following this
	 * posting of an item.
	 */
	private void receiveItemB() {
		receiveItemB(false);
	}

	/*
	 * This is the simple interface used to receive the issue. The interfaces
	 * supporting check-in of a distribution list are a different branch of
	 * control logic. The appropriate interface to use is made following this
	 * posting of an item.
	 */
	private void receiveItemB(boolean issue_from_select_different) {

		// Clear t0 and remember JC and TE before sending "ep".
		this.setSimpleData("t0", "");
		// save_TE must hold the expected quantity from before "ep". After a successful "ep" it is
		// compared with TA to tell whether the whole expected quantity was received.
		save_JC = this.getSimpleData("JC");
		this.save_TE = this.getSimpleData("TE");

		// send the "ep" interface
		int iPrintStatus = this.sendCommand("ep");

		String command_status = getCurrentResponseCode();
		boolean bRemapCalled = false;

		if (Clib.strEqual(command_status, "Un")) {
			// BEGIN update list and copy info to status/gateway area.
			if (issue_from_select_different
					&& Ulib.atoi(getSimpleData("t6")) > 1) {
				// The duplicate receipt warning is only shown for issues picked through the
				// different-issue or without-prediction paths, and only when t6 is above 1.
				this.displayDuplicateReceiptWarning();
			}

			if (!bRemapCalled) {
				this.save_JC = "";
				int iLx = 0;
				DataList currentListEntry = getListEntry("Lx", iLx);

				// The distribution list is expanded directly when the full expected quantity was
				// received, when automatic distribution is on, or when serial distributions are
				// not configured. If "Lx" has GD but none of these hold, the user is asked to
				// update the distribution list first. Without GD in the first "Lx" entry, the
				// issue is just recorded in "lq" and the control is reloaded.
				if (!missingRequiredEntryData(currentListEntry, "GD")
						&& (Clib.strEqual(getSimpleData("TA"), save_TE)
								|| Clib.strEqual(getProperty("PROP_CHKINRECV_AUTODIST_NS"), "Y") || !ConfigLib.isConfiguredToOne("_CFG_USE_SERDISTS"))) {
					// Update distribution list
					this.prepListForReceiveItemC();
				} else if (!missingRequiredEntryData(currentListEntry, "GD")) {
					setSimpleData("MA", "$(17075)");
					startActionHelper(new UpdateDistributionListState());
				} else {
					addIssueReceivedEntry();
					if (getControlRecord())
						showControl(true);
				}
			}
		} else
			handleStandardError(iPrintStatus);
	}

	private void displayDuplicateReceiptWarning() {
		if (!missingRequiredSimpleData("TL")) {
			StringBuilder messageBuild = new StringBuilder(Translation
					.translate("$<enumeration:3> "));
			messageBuild.append(this.getSimpleData("TL"));
			messageBuild.append("\n");
			messageBuild.append(Translation.translate("$(189)"));
			displayWarningMessage(messageBuild.toString());
		}
	}

	/*
	 * Add the received issue as the first entry of "lq" and clear GA and t6.
	 */
	private void addIssueReceivedEntry() {
		// Inserting at FIRST keeps the most recently received issue at the top of "lq".
		DataList lq_entry = createListEntry("lq", FIRST);

		copyToEntry(lq_entry, this.issueReceived_lq_ListCodes);
		setEntryData(lq_entry, "Tz", this.getSimpleData("TL"));
		setEntryData(lq_entry, "Tw", this.getSimpleData("TZ"));

		// GA and t6 are cleared so the next control reload starts with no issue selected.
		this.setSimpleData("GA", "");
		this.setSimpleData("t6", "");
	}

	/*
	 * Build the "lx" list from the copies to receive in "Lx" and send it with
	 * the SendExpandedListState.
	 */
	private void prepListForReceiveItemC() {
		// Expands the copy rows of "Lx" into one "lx" entry per copy. Each "Lx" entry's GD is the
		// number of copies to receive from it, and tT is how many of those copies get NQ set to
		// AUTO. Example: one "Lx" entry with GD 3 and tT 1 yields three "lx" entries, all with ya
		// "0". Only the first of them has NQ AUTO.
		int iLx_size = this.getListSize("Lx");
		boolean bClearGD = true;

		int iLx_index = 0;
		// BEGIN find the first entry in the list that has GD.
		DataList currentListEntry = (iLx_size > 0) ? this.getListEntry("Lx",
				iLx_index) : null;
		int numberToReceive_GD = 0;
		int numberToReceive_tT = 0;
		int numberToReceive_hw = 0;
		boolean bAutoCreateExists = false;

		// This section creates a new lx with the update information.
		String lastObjectId = "";
		String saveObjectId = "";
		int objectCount = 0;

		// "lx" is rebuilt from scratch on every call, so entries from an earlier receipt are never
		// sent again.
		this.removeList("lx");
		this.createList("lx");

		// copyFromEntry overwrites tK for every copy. The caller's tK is restored just before the
		// list is sent.
		saveObjectId = this.getSimpleData("tK");
		this.setSimpleData("NR", "");

		if (currentListEntry != null) {
			numberToReceive_GD = Ulib.atoi(this.getEntryData(
					currentListEntry, "GD"));
			numberToReceive_tT = Ulib.atoi(this.getEntryData(
					currentListEntry, "tT"));
			numberToReceive_hw = Ulib.atoi(this.getEntryData(
					currentListEntry, "hw"));
		}

		while (currentListEntry != null) {
			// A GD of "0" is blanked in the entry itself. The counter taken from it is still 0, so
			// the entry adds no copies.
			if (Clib.strEqual(this.getEntryData(currentListEntry, "GD"), "0")) {
				this.setEntryData(currentListEntry, "GD", "");
			}

			// bClearGD stays true while the current entry has no copies left. This keeps the tT
			// and hw counters and the "lx" addition from running for it.
			if (numberToReceive_GD != 0) {
				bClearGD = false;
				this.copyFromEntry(currentListEntry, "sA");
				this.copyFromEntry(currentListEntry, "tK");
				numberToReceive_GD--;
			}

			if (numberToReceive_tT != 0 && !bClearGD) {
				if (!Clib.strEqual(
						getProperty("PROP_CHKINRECV_AUTOCREATE_NS"),
						"Y"))
					this.setSimpleData("NR", "");
				else
					this.setSimpleData("NR", "AUTO");

				this.setSimpleData("NQ", "AUTO");
				bAutoCreateExists = true;
				numberToReceive_tT--;
			}

			if (numberToReceive_hw != 0 && !bClearGD)
				numberToReceive_hw--;

			// BEGIN trigger a new list addition (lx)
			if (!bClearGD) {

				// ya records which "Lx" entry this copy came from.
				this.setSimpleData("ya",
						Integer.toString(iLx_index));

				// add the list entryobject.
				DataList se = createListEntry("lx", LAST);

				this.copyToEntry(se, "sAtKNQNRDzya");
			}
			// END trigger a new list addition (lx)

			// BEGIN spin to the next valid record.
			if (numberToReceive_GD == 0) {
				// Move on to the next "Lx" entry only after all of the current entry's copies have
				// been added. Its GD, tT and hw counters are then loaded fresh.
				currentListEntry = ((++iLx_index) < iLx_size) ? this
						.getListEntry("Lx", iLx_index)
						: null;
				if (currentListEntry != null) {
					objectCount += Ulib.atoi(this.getEntryData(currentListEntry, "GD"));
					numberToReceive_GD = Ulib.atoi(this.getEntryData(currentListEntry, "GD"));
					numberToReceive_tT = Ulib.atoi(this.getEntryData(currentListEntry, "tT"));
					numberToReceive_hw = Ulib.atoi(this.getEntryData(currentListEntry, "hw"));
				}
			}

			// BEGIN reset for the next entry while there are entries left
			if (currentListEntry != null) {
				this.setSimpleData("NQ", "");
				this.setSimpleData("NR", "AUTO");
				bClearGD = true;
			}

		} // end of while (currentListEntry != null)

		// If copies were marked for auto-creation and the property does not allow automatic
		// creation, the copy list dialog is opened before the expanded list is sent.
		if (bAutoCreateExists && !Clib.strEqual(getProperty("PROP_CHKINRECV_AUTOCREATE_NS"), "Y")) {
			startChildDialog(new UpdateCopyListState(), false);
		}

		this.setSimpleData("tK", saveObjectId);
		startActionHelper(new SendExpandedListState(bAutoCreateExists));
	}

	/*
	 * Check in the issue selected in the active folder. Without a selection,
	 * or for a claimed issue with t0 of 0, an error is shown. A comment is
	 * displayed first unless skipped, claimed issues (hx) go to the multiple
	 * claims state, and anything else is received out of sequence.
	 */
	private void processSelectedIssue(boolean skip_comments) {
		// The selection comes from whichever folder is active, through the list code mapped to its
		// id.
		DataList currentListEntry = getSelected(
				folderIdToListCodeMap.get(Integer.toString(activeFolderId)));

		if (currentListEntry == null) {
			// nothing has been selected to check in
			displayErrorMessage("$(17114)");
			refreshScreen();
		} else if (isTabActive(4)
				&& Clib.strEqual(getEntryData(currentListEntry, "t0"), "0")) {
			// A claimed issue whose t0 is "0" cannot be checked in.
			displayErrorMessage("$(17032)");
			refreshScreen();
		} else if (missingRequiredEntryData(currentListEntry, "JA")
				|| Clib.strEqual(getProperty("PROP_CHKINRECV_SHOWCMNT_D"), "N")
				|| skip_comments) {
			// Claimed issues (hx "Y") leave TA unset. MultipleClaimsState supplies the quantity
			// through getNumberToReceive.
			if (Clib.strEqual(getEntryData(currentListEntry, "hx"), "Y")) {
				this.copyFromEntry(currentListEntry, "GATzTwTBTOGDTVtIJA");
				setSimpleData("TL", this.getSimpleData("Tz"));
				setSimpleData("TZ", this.getSimpleData("Tw"));
				setSimpleData("TE", this.getSimpleData("GD"));
				startChildState(new MultipleClaimsState());
			} else {
				this.clearSimpleData("JA");
				this.copyFromEntry(currentListEntry, "GATzTwTBTOGDTVtIJA");
				setSimpleData("TL", this.getSimpleData("Tz"));
				setSimpleData("TZ", this.getSimpleData("Tw"));
				setSimpleData("TE", this.getSimpleData("GD"));
				setSimpleData("TA", this.getSimpleData("GD"));

				// receive the issue
				startActionHelper(new ReceiveOutOfSequenceState());
			}

		} else {
			this.copyFromEntry(currentListEntry, "GATzTwTBTOGDTVtIJA");
			setSimpleData("TL", this.getSimpleData("Tz"));
			setSimpleData("TZ", this.getSimpleData("Tw"));
			setSimpleData("TE", this.getSimpleData("GD"));
			setSimpleData("TA", this.getSimpleData("GD"));
			startChildState(new DisplayCommentsState(true));
		}
	}
}
