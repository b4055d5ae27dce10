/*
 * Shows one reserve record. The constructor points the shared ReserveCommonState fields at the
 * display workflow's property names. startState looks the reserve up only when NQ already holds
 * data, then builds the helpers, folders, buttons and a ReserveCommonScreen. findReserve fills RM
 * and de from properties before the display request, and returnFromReserveLookup turns a reserve
 * lookup helper's result into a new lookup.
 */
package Wizards.workflows.Reservewfs;

import Screens.workflows.Reservewfs.ReserveCommonScreen;

import com.velsanix.platform.subroutine.Clib;

/**
	Creates and initializes an object that implements the logic for the
	Reserve Display Wizard.
*/
public class ReserveDisplayState extends ReserveCommonState {

	/* public constructor */
	public ReserveDisplayState() {
		reserveDeskProperty = "PROP_RESVSESSION_DESK_ALL_D";
		reserveSessionProperty = "PROP_RESVDISPLAY1_LOOKUP_FIRST";
		reserveLookupHelperProperty = "PROP_RESVDISPLAY1_LOOKUPRESERVE_H";
		itemLookupHelperProperty = "PROP_RESVDISPLAY1_LOOKUPITEM_H";
		bibliographicDescriptionHelperProperty = "YES";
		extndedInformationProperty = "PROP_RESVDISPLAY1_EXTINFO_S";
	}


	// protected methods
	protected void startState() {
		if ( !missingRequiredSimpleData("NQ")) {
			findReserve();
		}

		setScreenTitle("$<single_reserve_record:c>");
		addHelpers();
		addFolders();
		addButtons();
		currentScreen = new ReserveCommonScreen();
		currentScreen.SetScreenType("ExistingReserveControlRecord");
		drawScreen(currentScreen, true);
		setFocus();
		missingReserveDesk();

	}

	private void addButtons() {

		addNextStep(10014, "$<get_reserve_information_button>");
		addNextStep(10015, "$<another:u>");
		addNextStep(10009, "$<nsbutton_close:u>");
		setEditableButtons();
	}


	protected boolean findReserve() {

		// Reset before the request, and this method never sets it true itself, so the returned
		// value depends on what the calls below leave in it.
		reserveFound = false;
		setReserveDesk();
		setReserveActiveStatus("PROP_RESVDISPLAY1_INST_COURSE_STAGE_D");

		// An RM supplied by the caller is kept, as when returnFromReserveLookup sets "CALL";
		// otherwise RM defaults from PROP_RESVDISPLAY1_LEVEL_RBD.
		if ( missingRequiredSimpleData("RM")) {
			setSimpleData("RM", getProperty("PROP_RESVDISPLAY1_LEVEL_RBD"));
		}
		// Any property value other than exactly "Y" gives "N".
		if ( Clib.strEqual(getProperty(extndedInformationProperty), "Y")) {
			setSimpleData("de", "Y");
		} else {
			setSimpleData("de", "N");
		}

		sendDisplay1Reserve();

		if ( missingRequiredSimpleData("IQ")) {
			setHelperEditable(7, false);
		} else {
			setHelperEditable(7, true);
		}
		return reserveFound;
	}

	protected void returnFromReserveLookup() {

		if ( reserveLookupHelper != null) {

			String itemID = null;
			itemID = reserveLookupHelper.getItemID();
			boolean rc = setLookupData(itemID, reserveLookupHelper.getUserID(), reserveLookupHelper.getCourseID(), null, null);

			// With no item ID, the user and course are looked up instead. The reserve is shown
			// only if exactly one LG entry comes back, so two matches leave the screen as it was.
			if ( itemID == null) {

				if ( rc && sendEditReservePartA()) {

					if ( getListSize("LG") == 1) {
						setSimpleData("NQ", getEntryData(getListEntry("LG", 0), "NQ"));

						findReserve();
						setEditableButtons();
					}
				}

			} else {
				setSimpleData("RM", "CALL");

				// Runs the lookup again only when NQ differs from currentItemID, so the item
				// already shown is not requested a second time.
				if ( !Clib.strEqual(currentItemID, getSimpleData("NQ"))) {
					findReserve();
				}

				setEditableButtons();

			}
		}

	}

	//end definition of ReserveDisplayState class
}
