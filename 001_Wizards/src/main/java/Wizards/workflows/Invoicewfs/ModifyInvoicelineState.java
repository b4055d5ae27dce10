package Wizards.workflows.Invoicewfs;

import Wizards.workflows.Invoicewfs.print.InvoiceLinePrintTemplate;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.TransparencyActionObject;

public class ModifyInvoicelineState extends CommonInvoicelineState {

	/**
	 * Kept across every deleteSimpleDataExcept call in saveInvoiceline, so these values survive
	 * from one segment's IF command to the next. QT is read after the loop, and P2 holds the
	 * default tax fund set in startState.
	 */
	private static final String[] retainSegmentDataCodes = new String[] { "QT", "if",
	/* Internal */"VA", "ik", "ie", "ia", "is",
	/* Screen Selections */"PU", "PS", "PT", "PV", "PH", "PW", "PY", "PZ",
	/* Tax exempt code */"PL",
	/* Tax work fields */"P1", "P2" };

	/**
	 * Copied from the "I" segment at index 0 together with the general invoice segment codes.
	 */
	public static final String[] invlineTaxExemptCodes = { "PP", "PQ", "PR" };
	private static final String NO_INVCOPY = "0";
	private boolean showWarnings = false;

	protected void startState() {

		super.startState();
		// P2 is seeded only when the auto tax calculation property is "Y" and the default tax fund
		// is non-empty. Otherwise P2 is left as it is.
		if (Clib.strEqual(getProperty("PROP_ACQSESSION_AUTO_TAXCALC"), "Y")) {
			String defaultTaxFund = getProperty("PROP_ACQSESSION_DEF_TAXFUND");
			if ((defaultTaxFund != null) && (defaultTaxFund.length() > 0)) {
				setSimpleData("P2", defaultTaxFund);
			}
		}
	}

	/**
	 * Return true if warnings should be displayed.
	 */

	protected boolean showWarning() {
		return showWarnings;
	}

	/**
	 * This version of the constructor specifies to display warnings.
	 */

	public ModifyInvoicelineState(DataList e, boolean readOnly) {
		// Warnings are shown by default.
		this(e, readOnly, true);
	}

	/**
	 * Constructor
	 * 
	 * @param e -
	 *            invoiceline DataList.
	 * @param isReadOnly -
	 *            true if readonly.
	 * @param showWarn -
	 *            true if you want to be displayed warnings.
	 * 
	 */

	public ModifyInvoicelineState(DataList e, boolean isReadOnly, boolean showWarn) {
		super(e, isReadOnly);

		screenTitle = new StringBuffer("$<modify_invoiceline_tool>");
		showWarnings = showWarn;

	}

	/**
	 * Override superclass. Adds the "Modify" tool button.
	 */

	protected void addButtons() {
		addNextStep(1, "$<modify_invoiceline_btn>");
		super.addButtons();
	}

	/**
	 * Indicates whether screen is editable. The screen is always editable.
	 */

	protected boolean isEditable() {
		return true;
	}

	/**
	 * Retrieve the invoiceline via COMMAND.
	 * 
	 * @return returnCode true if successful.
	 */

	protected boolean getRecord() {
		int status = sendCommand("IE");
		// 00 is an octal literal equal to 0, so any nonzero status is a failure here.
		if (status != 00) {
			displayErrorMessage(getSimpleData("MA"));
			refreshScreen();
		}
		return status == 0;
	}

	/**
	 * When an action occurs that signals completion, this routine is called.
	 * The invoiceline is saved, then the "LC" entry list is saved if present.
	 * 
	 * @return true if the invoiceline and its entry list were saved without
	 *         errors.
	 */

	protected boolean onWizardAction() {
		// Pulls the on-screen edits into the data before anything is validated or saved.
		fetchScreenData();
		int status = 0;
		boolean ok = false;

		if (isValidInvlineId()) {
			ok = saveInvoiceline();
			// The LC list is saved only when it has entries and ik is present.
			if ((!isListEmpty("LC")) && (!missingRequiredSimpleData("ik"))) {
				setSimpleData("da", "LC");
				status = saveVedEntryList("LC", "iG", true);
				// 16072 is accepted as success alongside 0, both here and in the return value.
				if (status != 00 && status != 16072) {
					handleError(status);
					focusEntryDataField(getListEntry("LC", getErrorEntry()), "NH");
				}
			}
			// An MN of "523" after the save triggers a reload of the record.
			if (Clib.strEqual(getSimpleData("MN"), "523")) {
				getRecord();
			}
		}
		// A blank or missing invoiceline id returns false without saving anything.
		return ok && (status == 00 || status == 16072);
	}

	/**
	 * Validate invoiceline Id
	 * 
	 * @return true if not null or blank.
	 */

	protected boolean isValidInvlineId() {

		DataList id = getListEntry("Lv", 0);
		String idVal = null;
		boolean invlineIdOK = false;

		// With no entry at index 0 this returns false and shows no message.
		if ((id != null)) {
			idVal = getEntryData(id, "ik");
			invlineIdOK = ((idVal != null) && (idVal.trim().length() > 0));
			if (!invlineIdOK) {
				displayExceptionMessage(21478);
				focusEntryDataField(id, "ik");
			}
		}
		return invlineIdOK;
	}

	/**
	 * Save the edited segments of this invoiceline.
	 * 
	 * @return returnCode true if successful.
	 */

	protected boolean saveInvoiceline() {

		int status = 0;
		String errorMsg = "";
		DataList saveLine = new DataList(null);
		boolean withCopies = false;

		int idx = 0;
		DataList currentInvLine = getListEntry("Lv", idx);

		// Simpledata is cleared before the first segment is sent, leaving only the retained codes.
		deleteSimpleDataExcept(retainSegmentDataCodes);

		/**
		 * Delete main invoiceline info. Also delete any other previous values
		 * from the last segment entry.
		 */
		deleteSimpleData(InvoiceCommon.invoiceSegmentDataCodes);

		/**
		 * If we have an invoice copy segment or invoice order, then copy the
		 * General portion of the invoiceline
		 */

		if (Clib.strEqual(getEntryData(currentInvLine, "ir"), "I")) {
			copyFromEntry(currentInvLine, InvoiceCommon.invoiceSegmentDataCodes);
			copyFromEntry(currentInvLine, invlineTaxExemptCodes);
		}

		/*
		 * Save each edited segment, stopping at the first error.
		 */

		for (int i = 0; i < getListSize("Lv") && status == 0; i++) {
			DataList e = getListEntry("Lv", i);
			// When za holds a value, its edited flag is cleared before the entry's edited state is
			// tested.
			if (!missingRequiredEntryData(e, "za"))
				clearEntryDataEditedFlags(e, "za");

			String segmentNdx = getEntryData(e, "ir");

			// Only edited entries send IF. Unedited segments are skipped entirely.
			if (e.edited()) {

				/**
				 * Erase all previous segment data
				 */
				deleteSimpleDataExcept(retainSegmentDataCodes);

				if (Clib.strEqual(segmentNdx, "F"))
					processFundingEntry(e, i);
				else {
					copyFromEntry(e, "_ALL");

					if (Clib.strEqual(segmentNdx, "I")) {
						// This is set before IF is sent, so the warnings dialog opens even if this
						// segment's save fails.
						withCopies = true;
						processInvoiceSegment(e, i);
					}
				}

				status = sendCommand("IF");

				// MA is captured now and shown once after the loop ends.
				if (status > 0) {
					errorMsg = getSimpleData("MA");
				} else {
					// saveLine ends up holding the last segment saved successfully. If nothing was
					// edited it stays the empty DataList.
					saveLine.copy(e);
					if (!missingRequiredSimpleData("MW")) {
						copyToEntry(e, "MW");
						if (((!missingRequiredSimpleData("IB"))
								|| (!missingRequiredSimpleData("IA")))
								&& missingRequiredEntryData(e, "za")) {
							// A title is set only when IB or IA came back and the entry has no za.
							setInvoicelineTitle(e);
						}
					}
					if (!missingRequiredSimpleData("MN")) {
						copyToEntry(e, "MN");
						copyToEntry(e, "MA");
					}
				}
			}
		}

		/**
		 * Display warnings as necessary.
		 */

		if (showWarning() && withCopies) {
			startChildDialog(new DisplayInvoiceWarningsState("QF"), true);
		}

		if (status > 0) {
			displayErrorMessage(errorMsg);
		} else {
			InvoiceCommon.setInvoicelineCurrentInfo(saveLine, getSimpleData("QT"));
			// 523 is carried through as a failure status. Any other MN becomes 0.
			status = Ulib.atoi(getSimpleData("MN"));

			if (status != 523) {
				status = 0;
			}
		}

		// Success also requires that no MW was returned.
		return (status == 0 && missingRequiredSimpleData("MW"));
	}

	/**
	 * This routine will populate the correct copy information on the
	 * "Invoice Copy" entry.
	 * 
	 * @param e -
	 *            the DataList entry for the invoiceline segment.
	 * @param currentIndex -
	 *            the current index of the Lv block.
	 */

	private void processInvoiceSegment(DataList e, int currentIndex) {

		int nextIdx = 0;
		DataList copiesLine = null;

		nextIdx = currentIndex + 1;
		/**
		 * Mark certain fields as edited ...
		 */

		if (!missingRequiredEntryData(e, "ie") && isEntryDataEdited(e, "ie")) {
			copiesLine = getListEntry("Lv", nextIdx);
			if ((copiesLine != null)
					&& (Clib.strEqual(getEntryData(copiesLine, "ir"), "O") || Clib
							.strEqual(getEntryData(copiesLine, "ir"), "X"))) {
				setEntryDataEdited(copiesLine, InvoiceCommon.orderDataCodes);
				touchLastFunding(currentIndex);
			}
		}

		if (!missingRequiredEntryData(e, "ia") && isEntryDataEdited(e, "ia")) {
			touchLastFunding(currentIndex);
		}
	}

	/**
	 * This routine will populate the correct funding information to indicate
	 * this is independent funding.
	 * 
	 * @param e -
	 *            the DataList funding information.
	 * @param currentIndex -
	 *            the current index of the Lv block.
	 */

	private void processFundingEntry(DataList e, int currentIndex) {

		int nextIdx = 0;

		// NOTE: The gadget's selected order info is only in simpledata
		// Need to restore to the Lv - link entry so it will be saved
		// correctly

		if (missingRequiredSimpleData("QA")) {
			copyFromEntry(getListEntry("Lv", 1), InvoiceCommon.orderDataCodes);
		}

		copyFromEntry(e, "ir");

		// sf and ND are sent only when sf was edited, and ND is flagged edited so it goes with the
		// command.
		if (isEntryDataEdited(e, "sf")) {
			copyFromEntry(e, "sf");
			copyFromEntry(e, "ND");
			setSimpleDataEdited("ND");
		}

		nextIdx = currentIndex + 1;
		// If another "F" entry follows, the last funding entry is marked to be resent. Otherwise
		// this entry is the last funding, and iw is set to "Y".
		if (getListEntry("Lv", nextIdx) != null) {
			if (isEntryDataPresent(getListEntry("Lv", nextIdx), "ir")
					&& Clib.strEqual(getEntryData(getListEntry("Lv", nextIdx),
							"ir"), "F")) {
				touchLastFunding(nextIdx);
			} else {
				setSimpleData("iw", "Y");
			}
		} else {
			setSimpleData("iw", "Y");
		}
	}

	/**
	 * This routine will walk the funding entries and mark the last funding
	 * entry as edited.
	 * 
	 * @param currentIndex -
	 *            appropriate index to start at.
	 * 
	 */

	private void touchLastFunding(int currentIndex) {

		DataList saveLine = null;
		DataList e = getListEntry("Lv", currentIndex);

		// Scans from currentIndex, including that entry, to the end of the list and keeps the last
		// "F" entry found.
		while (e != null) {
			if (Clib.strEqual(getEntryData(e, "ir"), "F")) {
				saveLine = getListEntry("Lv", currentIndex);
			}
			currentIndex++;
			e = getListEntry("Lv", currentIndex);
		}
		setEntryDataEdited(saveLine, "ND");
	}

	/**
	 * Handle User Action - for this case search/select order buttons.
	 * 
	 * @param actionObject -
	 *            user action.
	 */

	protected void handleUserAction(ActionObject actionObject) {
		super.handleUserAction(actionObject);

		String fieldCode = "";
		DataList selected = null;
		SimpleData sd = null;

		switch (getActionType(actionObject)) {
		case ActionObject.ACTION_SCREEN_BUTTON:

			switch (getScreenButtonActionId(actionObject)) {

			case 2048:
				// Fetched before the child state starts so unsaved edits survive the lookup.
				fetchScreenData();
				startChildState(new OrderLookupGadget());
				break;
			case 4096:
				fetchScreenData();
				startChildState(new FundLookupGadget());
				break;
			}
			break;

		case ActionObject.ACTION_TRANSPARENT:
			fetchScreenData();
			fieldCode = "";
			selected = null;

			// Reacts only when the ip field of an entry changed. In that case the link segments
			// are rebuilt and focus moves to ia.
			if (actionObject instanceof TransparencyActionObject) {
				sd = ((TransparencyActionObject) actionObject).getActionSimpleData();

				if (sd != null) {
					fieldCode = sd.getCode();
					Object parent = sd.getParentObject();

					if (parent != null && parent instanceof DataList) {
						selected = (DataList) parent;
					}
				}

				if ((selected != null) && Clib.strEqual(fieldCode, "ip")) {
					updateInvoicelineLinkData();
					refreshScreen();
					focusEntryDataField(selected, "ia");
				}
			}
			break;
		}
	}

	/**
	 * Set focus to the appropriate amount field For order and Encumbered this
	 * is the first field for a fund segment. For a Regular invoiceline this is
	 * a fund segment.
	 */

	protected void setFocus() {
		// Funding entries start at index 2, after the link entry at 0 and the link segment at 1.
		if (getListSize("Lv") > 2) {
			DataList fundingEntry = getFundingEntry();
			if (fundingEntry != null) {
				focusEntryDataField(fundingEntry, "sf");
			}
		}
	}

	/**
	 * Retrieve an appropriate funding entry. For an order, adjust or tax adjust
	 * link it is the first funding segment; otherwise none is returned.
	 */

	protected DataList getFundingEntry() {

		boolean foundFunding = false;
		DataList fundingEntry = null;

		if (Clib.strEqual(getEntryData(getListEntry("Lv", 0), "ip"), "ORDER")
				|| Clib.strEqual(getEntryData(getListEntry("Lv", 0), "ip"),
						"ADJUST")
				|| Clib
						.strEqual(getEntryData(getListEntry("Lv", 0), "ip"),
								"TAXADJUST")) {
			// Only order, adjust and tax adjust links search for a funding entry. Other link types
			// get null.
			for (int i = 2; i < getListSize("Lv") && foundFunding == false; i++) {
				DataList e = getListEntry("Lv", i);
				String segmentNdx = getEntryData(e, "ir");
				if (Clib.strEqual(segmentNdx, "F")) {
					fundingEntry = e;
					foundFunding = true;
				}
			}
		}
		return fundingEntry;
	}

	/**
	 * Populate criteria that determines this invoiceline link. This is all the
	 * information that tells us what type of invoiceline this invoiceline is.
	 * The information needed while saving depends on how this link is set-up.
	 */

	protected void updateInvoicelineLinkData() {
		DataList linkSegment = null;
		String linkType = "";
		DataList linkData = getListEntry("Lv", 0);
		linkType = getEntryData(linkData, "ip");
		String ndx = "";

		// Links that are neither order nor fund links get ie set to "0".
		if (!InvoiceCommon.isOrderLink(linkType)
				&& !InvoiceCommon.isFundLink(linkType)) {
			setEntryData(linkData, "ie", NO_INVCOPY);
		}

		/**
		 * For an order or fund link type the Funding Ndx (ir) of the new link
		 * segment is set as follows: For link type "ORDER" or "ADJUST" set it
		 * to "O". For link type "TAXADJUST" set it to "X". For link type "FUND"
		 * set it to "A". For link type "TAXFUND" set it to "T".
		 */

		// Remove all segments other than "P" ones
		if (getListSize("Lv") >= 2) {
			for (int i = 1; i < getListSize("Lv"); i++) {
				// Index 0 is never removed. After a removal the later entries shift down, so i--
				// re-checks the same index. For example, with [link, O, F, P], removing O moves F
				// to index 1, and without i-- it would be skipped.
				if (!Clib.strEqual(getEntryData(getListEntry("Lv", i), "ir"), "P")) {
					removeEntry("Lv", i);
					i--;
				}
			}
		}

		// Update the invoiceline destination for the new link.
		if ((linkType != null) && (linkType.length() > 0)) {
			ndx = "";
			if (InvoiceCommon.isOrderLink(linkType)
					|| InvoiceCommon.isFundLink(linkType)) {
				if (Clib.strEqual(linkType, "ORDER")
						|| Clib.strEqual(linkType, "ADJUST")) {
					ndx = "O";
				} else if (Clib.strEqual(linkType, "TAXADJUST")) {
					ndx = "X";
				} else if (Clib.strEqual(linkType, "FUND")) {
					ndx = "A";
				} else if (Clib.strEqual(linkType, "TAXFUND")) {
					ndx = "T";
				}
				// The new segment goes in at index 1, ahead of the "P" segments that were kept. An
				// order or fund link type not named below gets an empty ir.
				linkSegment = createListEntry("Lv", 1);
				setEntryData(linkSegment, "ir", ndx);
				setEntryData(linkSegment, "AH", getProperty("PROP_ACQSESSION_CYCLE_D"));
			}
		}
	}

	/**
	 * Remap the window after an object has returned. Three cases are possible:
	 * User selected an order or fund or no order or fund selected
	 */
	public void remapWindow() {
		StateObject childState = getReturnedFromState();
		// Index 1 is the link segment that receives the gadget's selection.
		DataList invLine = getListEntry("Lv", 1);

		// Gadget for orders
		DataList selected = null;
		String simpledataName = null;

		if (childState instanceof OrderLookupGadget) {
			selected = ((OrderLookupGadget) childState).getSelectedOrderEntry();
			setInvoicelineTitle(selected);
			simpledataName = "QA";
		}

		// Gadget for funding
		else if (childState instanceof FundLookupGadget) {
			selected = ((FundLookupGadget) childState).getSelectedFundEntry();

			simpledataName = "AC";
		}
		// copy the selected data to the appropriate place
		if ((invLine != null) && (selected != null)) {
			invLine.copy(selected);

		}

		super.remapWindow();

		// Set the field focus back to the appropriate location
		if ((invLine != null) && (simpledataName != null)) {
			focusEntryDataField(invLine, simpledataName);
		}

	}

	/**
	 * Get the print template for the Modify Invoiceline state.
	 * 
	 * @return VelsanixScreenPrintTemplate
	 */

	public VelsanixScreenPrintTemplate getPrintTemplate() {
		// Fetched first so the printout reflects the current screen edits.
		fetchScreenData();
		return new InvoiceLinePrintTemplate(entry, true,
				true);
	}
}
