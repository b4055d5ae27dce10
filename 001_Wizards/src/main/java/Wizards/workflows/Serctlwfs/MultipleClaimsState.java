/*
 * Shows a screen that lets the operator split the copies of an arriving serial issue among its
 * outstanding claims, but only when the claimed copies outnumber those in the piece. startState
 * fills simple data from TE and runs buildClaimList to turn list lg into the claim list lY. It
 * then sets status from the claim count, and closes without a screen when the claim total does not
 * exceed the piece count. On OK, isValid gathers each claim's entered count into list ly, and
 * handleUserAction collates ly into t7. Callers read the outcome through getStatus,
 * getClaimsSelected and getNumberToReceive.
 */
package Wizards.workflows.Serctlwfs;

import Screens.workflows.Serctlwfs.SerctlHeaderBlock;

import com.velsanix.platform.api.ComponentUnit;
import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.api.ReadFieldUnit;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.graphics.WholeNumberField;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

import java.awt.GridBagConstraints;

public class MultipleClaimsState extends StateObject {
	/**
	 * Tags copied from each claim row the operator filled in: t7 from the claim list and yy from
	 * the number field on the screen. isValid and the collate step in handleUserAction both use
	 * this order.
	 */
	static final private String[] claimCodes = { "t7", "yy" };
	/**
	 * Starts as MULTIPLE_CLAIMS. startState may change it to SINGLE_CLAIM or CANCEL by the number
	 * of claims, and Cancel or any unknown next-step id sets CANCEL.
	 */
	private int status = MULTIPLE_CLAIMS;

	public static final int SINGLE_CLAIM = 0;
	public static final int MULTIPLE_CLAIMS = 1;
	public static final int CANCEL = -1;

	// --------------------------------------------------------------
	class MultipleClaimsScreen extends BasicScreen {
		public MultipleClaimsScreen() {
			super();
		}

		// --------------------------------------------------------------
		protected void drawScreen() {
			addScreenBlock(createScreenBlock(new SerctlHeaderBlock(false)));
			newline();

			// Prediction for this issue =================================
			//
			GroupBoxUnit serialgb1 = createGroupBox(" $<prediction_for_this_issue>",GROUPBOX_STYLE_FLAT);
			setExpandableGroupBox(serialgb1);
			addGroupBox(serialgb1);

			GroupBoxUnit serialgb2 = createGroupBoxInGroupBox(serialgb1, null, GROUPBOX_STYLE_NONE);
			addGroupBox(serialgb2);
			// show the enumeration for numeration predictions or when it equals the chronology
			if (Clib.strEqual(getSimpleData("TV"), "NUMERATION") || Clib.strEqual(getSimpleData("Tz"), getSimpleData("Tw"))) {
				addLabeledComponentToGroupBox(serialgb2, "$<D381:3u>", LEFT, null, "Tz", new ReadFieldUnit(getSimpleData("Tz")));
			}

			if (!Clib.strEqual(getSimpleData("TV"), "NUMERATION")) {
				addLabeledComponentToGroupBox(serialgb2, "$<name:3u>", LEFT, null, "Tw", new ReadFieldUnit(getSimpleData("Tw")));
			}
			newlineToGroupBox(serialgb2);
			addLabeledComponentToGroupBox(serialgb2, "$<date_expected:3u>", LEFT, null, "TB", new ReadFieldUnit(getSimpleData("TB")));
			// GD is copied from TE in startState before the screen is drawn.
			if (isSimpleDataPresent("GD"))
				addLabeledComponentToGroupBox(serialgb2, "$<C86:3u>", LEFT, null, "GD", new ReadFieldUnit(getSimpleData("GD")));

			newline();

			// Copies Already Received
			// =========================================================
			//

			GroupBoxUnit serialgb3 = createGroupBox(" $<copies_already_received_for_this_issue>",GROUPBOX_STYLE_FLAT);
			setExpandableGroupBox(serialgb3);
			addGroupBox(serialgb3);

			GroupBoxUnit exrecgb1 = createGroupBoxInGroupBox(serialgb3, null, GROUPBOX_STYLE_NONE);
			exrecgb1.setAnchor(TOP_LEFT);
			addGroupBox(exrecgb1);

			drawLabel("$<date_received:c>  ", exrecgb1);
			drawLabel("$<copies:c>", exrecgb1);
			drawBlankLine(exrecgb1);
			DataList recvloop = null;
			// copies received
			for (int i = 0; i < getListSize("le"); ++i) {
				recvloop = getListEntry("le", i);
				drawReadField(recvloop, "TO", exrecgb1, false);
				drawReadField(recvloop, "TA", exrecgb1, true);
				newlineToGroupBox(exrecgb1);
			}
			newline();

			// Outstanding Claims For This Issue
			// =========================================================
			//
			GroupBoxUnit serialgb4 = createGroupBox(" $<outstanding_claims_for_this_issue>",GROUPBOX_STYLE_FLAT);
			setExpandableGroupBox(serialgb4);
			addGroupBox(serialgb4);

			GroupBoxUnit exrecgb2 = createGroupBoxInGroupBox(serialgb4, null, GROUPBOX_STYLE_NONE);
			exrecgb2.setAnchor(TOP_LEFT);
			addGroupBox(exrecgb2);

			{
				LabelFieldUnit lab = createLabelFieldInGroupBox(exrecgb2, "$<indicate_number_of_copies_to_receive_for_each_claim:3>");
				lab.setAnchor(LEFT);
				lab.setGridSize(10, 1);
				addLabelField(lab);
			}
			newlineToGroupBox(exrecgb2);
			drawBlankLine(exrecgb2);
			drawLabel("$<date_claimed:c>", exrecgb2);
			drawLabel("$<reason:c>  ", exrecgb2);
			drawLabel("$<times_claimed:c>", exrecgb2);
			drawLabel("$<A36:c>", exrecgb2);
			drawLabel("$<C45:c>", exrecgb2);
			newlineToGroupBox(exrecgb2);
			drawBlankLine(exrecgb2);

			// repeat the following lines for each claim
			DataList claimloop = null;
			// Each row shows a claim's GB, tI, GC and t0 under the headings above, with an
			// editable whole-number field in the last column.
			for (int i = 0; i < getListSize("lY"); ++i) {
				claimloop = getListEntry("lY", i);
				drawReadField(claimloop, "GB", exrecgb2, false);
				drawReadField(claimloop, "tI", exrecgb2, false);
				drawReadField(claimloop, "GC", exrecgb2, true);
				drawReadField(claimloop, "t0", exrecgb2, true);
				{
					ComponentUnit cnv = createComponentInGroupBox(exrecgb2, new WholeNumberField(0, 5));
					// The field is bound to this claim entry's yy tag, so the count typed here is
					// what isValid reads back from lY after fetchScreenData.
					setEntryCodeComponent(cnv, claimloop, "yy");
					cnv.setAnchor(TOP_RIGHT);
					addComponent(cnv);
				}
				newlineToGroupBox(exrecgb2);
			}
		} // end of drawScreen

		// ----------------------------------------------------------------------
		private void drawLabel(String text, GroupBoxUnit grp) {
			// Each heading is followed by a five-space label, and drawReadField adds the same
			// spacer, so headings and values take the same two grid cells per column.
			LabelFieldUnit lab = createLabelFieldInGroupBox(grp, text);
			lab.setAnchor(LEFT);
			addLabelField(lab);
			lab = createLabelFieldInGroupBox(grp, "     ");
			addLabelField(lab);
		}

		// --------------------------------------------------------------------------
		private void drawReadField(DataList list, String tag, GroupBoxUnit grp, boolean right_justify) {

			ReadFieldUnit rdu = createReadFieldInGroupBox(grp, getEntryData(list, tag));
			setEntryCodeReadField(rdu, list, tag);
			// Right justification is used for the numeric columns TA, GC and t0.
			if (right_justify) {
				rdu.setAlignment(13);
				rdu.setAnchor(TOP_RIGHT);
			}
			addReadField(rdu);
			LabelFieldUnit lab = createLabelFieldInGroupBox(grp, "     ");
			addLabelField(lab);
		}

		// -------------------------------------------------------------------------------
		private void drawBlankLine(GroupBoxUnit grp) {
			// Puts a horizontally stretched empty read field on a row of its own, then starts a
			// fresh row so the caller continues on a clean line.
			newlineToGroupBox(grp);
			ReadFieldUnit rfu = createReadFieldInGroupBox(grp, 10);
			rfu.setFill(GridBagConstraints.HORIZONTAL);
			addReadField(rfu);
			newlineToGroupBox(grp);
		}

	} // end of class MultipleClaimsScreen

	// -------------------------------------------------------------------
	protected void startState() {
		// Both GD and TA start as TE. copies_in_piece keeps this original count even after the
		// single-claim case overwrites TA.
		setSimpleData("GD", getSimpleData("TE"));
		setSimpleData("TA", getSimpleData("TE"));
		int copies_in_piece = Ulib.atoi(getSimpleData("TA"));
		int temp_copies = 0;

		// Build a claims list for all possible claim codes
		temp_copies = buildClaimList();

		// No claims gives CANCEL. Exactly one claim gives SINGLE_CLAIM and makes that claim's copy
		// total the number to receive. Two or more keep MULTIPLE_CLAIMS.
		if (getListSize("lY") == 0)
			status = CANCEL;
		else if (getListSize("lY") == 1) {
			status = SINGLE_CLAIM;
			setSimpleData("TA", Ulib.itoa(temp_copies));
		}

		// after building the claims list, check the totals to see if
		// the operator must be forced to specify the claims. If the
		// claims total exceeds the number being received, then
		// prompt the user. Otherwise, bail out
		if (temp_copies - copies_in_piece > 0) {
			// For example, TE of 2 with claims of 3 and 1 copies gives 4 - 2 > 0, so the screen
			// opens; with TE of 4 the state closes at once.
			addButtons();
			setScreenTitle("$<select_claimed_copies_to_receive>");
			drawScreen(new MultipleClaimsScreen(), true);
		} else
			close();
	} // end of startState

	// --------------------------------------------------------------
	protected void addButtons() {
		// 10009 is also registered as the dismiss button.
		addNextStep(10003, "$<nsbutton_ok:u>");
		addNextStep(10009, "$<nsbutton_cancel>");
		setDismissButton(10009);
	}

	// ---------------------------------------------------------------
	private int buildClaimList() {
		// Sets GE to 1 and sends command "ee", then reads list lg. On a positive return the MA
		// message is shown and 0 is returned with no claim list built.
		int total_copies = 0;
		setSimpleData("GE", "1");
		if (sendCommand("ee") > 0) {
			displayErrorMessage(getSimpleData("MA"));
			refreshScreen();
		} else {
			createList("lY");
			for (int i = 0; i < getListSize("lg"); ++i) {
				DataList templist = getListEntry("lg", i);

				// Claims whose t0 is "0" are skipped, so they count toward neither the total nor
				// lY.
				if (!Clib.strEqual(getEntryData(templist, "t0"), "0")) {
					// Each kept claim passes through simple data: its GB, tI, GC, t7 and t0 are
					// copied out of the lg entry and into a new last entry of lY, and its t0 is
					// added to the returned total.
					copyFromEntry(templist, "GBtIGCt7t0");
					total_copies += Ulib.atoi(getEntryData(templist, "t0"));

					DataList multlist = createListEntry("lY", LAST);
					copyToEntry(multlist, "GBtIGCt7t0");

					// yy is cleared before copying so each new claim entry starts without a
					// carried-over count. t7 is deleted afterwards so the last claim's value is
					// not left in simple data.
					clearSimpleData("yy");
					copyToEntry(multlist, "yy");
					deleteSimpleData("t7");
				}
			}
		}
		return total_copies;
	}

	// --------------------------------------------------------------
	public String getClaimsSelected() {
		// Returns null when t7 is missing, as it is when OK found no claim with a count.
		String csel = null;

		if (!missingRequiredSimpleData("t7"))
			csel = getSimpleData("t7");

		return csel;
	}

	// --------------------------------------------------------------
	public String getNumberToReceive() {
		return getSimpleData("TA");
	}

	// --------------------------------------------------------------
	public int getStatus() {
		return status;
	}

	// --------------------------------------------------------------
	private boolean isValid() {
		boolean valid = true;
		int copies_total = 0;
		int check_in = Ulib.atoi(getSimpleData("TA"));
		createList("ly");
		for (int i = 0; i < getListSize("lY"); ++i) {
			DataList templ = getListEntry("lY", i);
			// Only claims with a yy value count: their t7 and yy go into a new last entry of ly,
			// and yy is added to the total.
			if (!missingRequiredEntryData(templ, "yy")) {
				copies_total += Ulib.atoi(getEntryData(templ, "yy"));
				copyFromEntry(templ, claimCodes);
				DataList missing = createListEntry("ly", LAST);
				copyToEntry(missing, claimCodes);
				// Clearing these tags keeps one claim's values from carrying into the next.
				clearSimpleData(claimCodes);
			}
		}

		// A total above TA fails with exception 149 and keeps the screen open. For example, counts
		// of 2 and 1 against a TA of 2 give 3 > 2.
		if (copies_total > check_in) {
			valid = false;
			displayExceptionMessage(149);
			refreshScreen();
		}
		return valid;
	}

	// ---------------------------------------------------------------
	protected void handleUserAction(ActionObject ao) {
		switch (getActionType(ao)) {
			case ActionObject.ACTION_NEXT_STEP_BUTTON:
				switch (getNextStepActionId(ao)) {
					case 10003:
						fetchScreenData();
						if (isValid()) {
							// clean up multiple claims ================
							deleteSimpleData("t7");

							// On success the old t7 is replaced by ly collated with the separators
							// "," and ":". With no counts entered a message is shown, t7 stays
							// deleted and the state still closes.
							if (getListSize("ly") > 0) {
								setSimpleData("t7", collateEntry("ly", ",", ":", claimCodes));
							} else {
								displayErrorMessage("$<default_claim_distribution>");
								refreshScreen();
							}
							// close the screen ------------------------------------------------
							close();
						}
						break;
					case 10009:
						status = CANCEL;
						close();
						break;
					default:
						// Any other next-step id is treated like Cancel.
						status = CANCEL;
						close();
						break;
				}
				break;
		}
	}

} // end of class MultipleClaimsState
