/*
 * Runs the duplicate-vendor screen on top of VendorCommonState. A selection goes through
 * duplicateEntry into sendDisplay1Vendor. After a successful lookup, sendDisplay1Vendor clears the
 * vendor data, restores VA, QT and AH, sets VT to "AUTO", and sends KG then KT. The flags
 * displayingVendor, vendorModified, foundVendor and vendorDuplicated decide the title, the enabled
 * buttons, and whether closing or starting another sends sendRemoveVendorPartB. Once a vendor is
 * shown, the next wizard action needs VT before it calls onModify.
 */
package Wizards.workflows.Vendorswfs;

import Wizards.workflows.Vendorswfs.print.PrintModifyVendor;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.subroutine.Clib;

public class DuplicateVendorState extends VendorCommonState {

	/**
	 * Set only by sendDuplicateVendorPartB, and only on a zero KT response. While it is true and
	 * vendorModified is false, onAnother and onClose send a removal.
	 */
	protected boolean vendorDuplicated = false;

	/**
	 * The VA value the copy was taken from, used in the unmodified title. It is cleared before
	 * each new selection and by onAnother.
	 */
	private String originalVendorID = null;

	/**
	 * Picks one of three titles. For example, with displayingVendor true and vendorModified false,
	 * the title is the duplicating prefix, then originalVendorID, AH and QT joined by "; ". After
	 * a modification, the current VA is used instead.
	 */
	protected void updateScreenTitle() {
		if (displayingVendor && vendorModified) {
			StringBuffer title = null;
			title = new StringBuffer("$<modifying_information_for_vendor> ");
			title.append(getSimpleData("VA"));
			title.append("; ");
			title.append(getSimpleData("AH"));
			title.append("; ");
			title.append(getSimpleData("QT"));
			setScreenTitle(title.toString());
		} else if (displayingVendor && !vendorModified) {
			StringBuffer title = null;
			title = new StringBuffer("$<duplicating_information_from> ");
			title.append(originalVendorID);
			title.append("; ");
			title.append(getSimpleData("AH"));
			title.append("; ");
			title.append(getSimpleData("QT"));
			setScreenTitle(title.toString());
		}
		else {
			setScreenTitle("$<vendor_lookup>");
		}
		drawScreenTitle();
	}

	/**
	 * Adds all seven folders unconditionally, numbered 1 to 7 in order. It runs after every
	 * successful duplication, so existing folders are removed first.
	 */
	protected void addFolders() {
		removeFolders();
		int folderId = 1;
		addFolder(folderId++, "$<P1242:c>");
		addFolder(folderId++, "$<PURPOSELIST_desc_VENDOREXT:c>");
		addFolder(folderId++, "$<addrs:c>");
		addFolder(folderId++, "$<edi_address:c>");
		addFolder(folderId++, "$<P1233:c>");
		addFolder(folderId++, "$<deposit_account:c>");
		addFolder(folderId++, "$<P312:c>");
		setTopTab(1);
	}

	/**
	 * Buttons 55 and 10005 start disabled and are later enabled by updateButtons. Button 10009
	 * closes the wizard.
	 */
	protected void addButtons() {
		addNextStepWithToolTip(55, "$<duplicate_this_vendor_button>",
				"$<duplicate_this_vendor_tooltip>");
		addNextStepWithToolTip(10005, "$<modify_vendor>",
				"$<modify_vendor_tooltip>");
		addNextStepWithToolTip(10015, "$<duplicate_another_vendor_button>",
				"$<duplicate_another_vendor_tooltip>");
		addNextStepWithToolTip(10009, "$<nsbutton_close:u>", "$<close_tooltip>");
		setNextStepEditable(10015, true);
		setNextStepEditable(10009, true);
		setNextStepEditable(55, false);
		setNextStepEditable(10005, false);
		setDismissButton(10009);
	}

	/**
	 * A modified display enables only 10005 and makes it the default. An unmodified display, or a
	 * found vendor not yet displayed, enables only 55. Otherwise both are disabled.
	 */
	protected void updateButtons() {
		if (displayingVendor && vendorModified) {
			setNextStepEditable(55, false);
			setNextStepEditable(10005, true);
			setDefaultButton(10005);
		} else {
			if (displayingVendor && !vendorModified) {
				setNextStepEditable(55, true);
				setNextStepEditable(10005, false);
				setDefaultButton(55);
			} else {
				if (foundVendor && !displayingVendor) {
					setNextStepEditable(55, true);
					setNextStepEditable(10005, false);
					setDefaultButton(55);
				}
				else {
					setNextStepEditable(55, false);
					setNextStepEditable(10005, false);
					setDefaultButton(33);
				}
			}
		}
	}

	/**
	 * The removal check must run before vendorDuplicated is reset, or the duplicate would stay
	 * behind.
	 */
	protected void onAnother() {
		if (vendorDuplicated && !vendorModified) {
			// remove the unsaved duplicate
			sendRemoveVendorPartB();
		}
		originalVendorID = null;
		vendorDuplicated = false;
		super.onAnother();
	}

	/**
	 * Unlike onAnother, this leaves originalVendorID and vendorDuplicated as they are.
	 */
	protected void onClose() {
		if (vendorDuplicated && !vendorModified) {
			// remove the unsaved duplicate
			sendRemoveVendorPartB();
		}
		super.onClose();
	}

	protected void onWizardAction() {
		if (displayingVendor) {
			// Screen values are fetched first, so the VT check sees what the user typed.
			fetchScreenData();
			if (!missingRequiredSimpleData("VT")) {
				onModify();
				updateScreenTitle();
				updateButtons();
				focusSimpleDataField("VT");
			} else {
				displayErrorMessage("$<please_enter_new_id>");
			}
		} else {
			originalVendorID = null;
			duplicateEntry(getSelectedEntry());
			focusSimpleDataField("VT");
		}
	}

	/**
	 * Duplicates the first entry of the LK list instead of a user selection.
	 */
	protected void displayOneVendor() {
		originalVendorID = null;
		duplicateEntry(getListEntry("LK", 0));
		refreshScreen();
	}

	/**
	 * Does nothing for a null selection. VA is copied only when the entry has one.
	 * displayingVendor becomes true only if sendDisplay1Vendor returns true, and a failed KG makes
	 * it return false.
	 */
	private void duplicateEntry(DataList selectedEntry) {
		if (selectedEntry != null) {
			if (!missingRequiredEntryData(selectedEntry, "VA")) {
				clearSimpleData("VZ");
				clearSimpleData("VL");
				originalVendorID = getEntryData(selectedEntry, "VA");
				setSimpleData("VA", originalVendorID);
			}
			setDisplayFlags();
			// When browsing, AH comes from the entry, or becomes "ALL" when the entry lacks it.
			// Otherwise the vendor lists are cleared.
			if (browsing()) {
				if (missingRequiredEntryData(selectedEntry, "AH")) {
					setSimpleData("AH", "ALL");
				} else {
					setSimpleData("AH", getEntryData(selectedEntry, "AH"));
				}
			} else {
				clearVendorLists();
			}
			if (sendDisplay1Vendor()) {
				displayingVendor = true;
			}
		}
	}

	protected boolean sendDisplay1Vendor() {
		// The superclass result is ignored. This method relies on foundVendor and currentResponce
		// as the superclass leaves them.
		super.sendDisplay1Vendor();
		if (foundVendor
				&& (currentResponce == 1 || currentResponce == 2 || currentResponce == 3)) {
			// QT, AH and VA are read before clearVendorData, because clearing would lose them.
			originalVendorID = getSimpleData("VA");
			String qt = getSimpleData("QT");
			String ah = getSimpleData("AH");
			// delete old vendor data for a fresh view of the duplicate vendor
			clearVendorData();
			setSimpleData("VA", originalVendorID);
			setSimpleData("QT", qt);
			setSimpleData("AH", ah);
			setSimpleData("VT", "AUTO");
			// The && skips KT when KG fails. A failed KG also resets foundVendor, so this method
			// returns false even though the lookup found the vendor.
			if (sendDuplicateVendorPartA() && sendDuplicateVendorPartB()) {
				// the new vendor ID is left empty unless the property allows a default
				if (Clib.strEqual(getProperty("PROP_VENDORDUPLICATE_NEW_ID_D"), "N")) {
					clearSimpleData("VT");
				}
				currentScreen.setShowFolders(true);
				updateButtons();
				addFolders();
				updateScreenTitle();
			}
		}
		return (foundVendor);
	}

	/**
	 * Fills we and QT only when they are empty, so values already entered are kept.
	 */
	protected void setDefaults() {
		setDefaultSearchType("PROP_VENDORDUPLICATE_LKUP_RBD");
		setDefaultIndex("PROP_VENDORDUPLICATE_LKUP_TYPE_D");
		if (missingRequiredSimpleData("we")) {
			// default cycle from Acq Session Settings
			setSimpleData("we", getProperty("PROP_ACQSESSION_CYCLE_D"));
		}
		if (missingRequiredSimpleData("QT")) {
			setSimpleData("QT", getProperty("PROP_ACQSESSION_MAINT_LIBR_D")); // default
		}
		setDisplayFlags();

	}

	/**
	 * Every flag gets a fixed value here. ModifyVendorState instead reads these from its
	 * properties.
	 */
	protected void setDisplayFlags() {
		setSimpleData("aw", "1");
		// Set for Duplicate Vendor Folder to show all folders initially.
		setSimpleData("de", "Y");
		setSimpleData("df", "Y");
		setSimpleData("dg", "Y");
		setSimpleData("dj", "Y");
		setSimpleData("dm", "Y");
		setSimpleData("dn", "Y");
		setSimpleData("dp", "Y");
		setSimpleData("DC", "15");
		setSimpleData("DK", "Y");
	}

	private boolean sendDuplicateVendorPartA() {
		// Reset first, so any response other than zero with a matching MA reports failure. A 510
		// response also closes the wizard.
		foundVendor = false;
		int responce = sendCommandHandleError("KG");
		if (responce == 0) {
			if (Clib.strEqual("$(612)", getSimpleData("MA")))
				foundVendor = true;
		} else if (responce == 510) {
			onClose();
		}
		return (foundVendor);
	}

	private boolean sendDuplicateVendorPartB() {
		// Reset first, so a failed KT leaves nothing for onAnother or onClose to remove.
		vendorDuplicated = false;
		int responce = sendCommandHandleError("KT");
		if (responce == 0) {
			vendorDuplicated = true;
		}
		return (vendorDuplicated);
	}

	public VelsanixScreenPrintTemplate getPrintTemplate() {
		// Pulls the current screen values into the data before the print template is returned.
		fetchScreenData();
		return new PrintModifyVendor();
	}

	/**
	 * Acts only while no vendor is displayed. Printing is enabled once a vendor is found, and the
	 * screen is refreshed either way.
	 */
	protected void handleTableDoubleClick() {
		if (!displayingVendor) {
			onWizardAction();
			if (foundVendor) {
				enablePrinting();
				// if found vendor is displaying selected vendor
				if (displayingVendor && vendorModified) {
					setCurrentFromSimpleData();
				}
			}
		}
		refreshScreen();
	}

}
