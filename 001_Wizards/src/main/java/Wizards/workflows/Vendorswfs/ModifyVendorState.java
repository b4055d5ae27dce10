/*
 * Runs the vendor-modification screen on VendorCommonState. Selecting a vendor copies VA and AH,
 * clears the lists and VZ, VL and Va, then loads the record through getSpecificVendorRecord. Once
 * a vendor is displayed, the wizard action stores the result of onModify in vendorModified.
 * Optional folders and several display flags follow the PROP_VENDORMOD_* properties. While the
 * sendEditVendorPartA flag is true, sendEditVendorPartA is sent after a vendor is displayed and
 * again on opening folder 4.
 */
package Wizards.workflows.Vendorswfs;

import Wizards.workflows.Vendorswfs.print.PrintModifyVendor;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;

public class ModifyVendorState extends VendorCommonState {

	protected void updateScreenTitle() {

		// The lookup title is shown whenever VA is empty, even if a vendor is displayed.
		if (missingRequiredSimpleData("VA") || !displayingVendor) {
			setScreenTitle("$<vendor_lookup>");

		} else {
			StringBuffer title = null;
			title = new StringBuffer("$<modifying_information_for_vendor> ");
			title.append(getSimpleData("VA"));
			title.append("; ");
			title.append(getSimpleData("AH"));
			title.append("; ");
			title.append(getSimpleData("QT"));
			setScreenTitle(title.toString());
		}
		drawScreenTitle();
	}

	protected void addFolders() {
		// optional folders are shown according to the Modify Vendor properties
		removeFolders();
		// Folder numbers are fixed, so skipped folders leave gaps. For example, with only
		// PROP_VENDORMOD_ADDRESS_D set to "Y", folders 1 and 3 exist.
		addFolder(1, "$<P1242:c>");

		if (Clib.strEqual(getProperty("PROP_VENDORMOD_EXTINFO_D"), "Y")) {
			addFolder(2, "$<FORM_desc_vendorx:c>");
		}
		if (Clib.strEqual(getProperty("PROP_VENDORMOD_ADDRESS_D"), "Y")) {
			addFolder(3, "$<addrs:c>");
		}
		if (Clib.strEqual(getProperty("PROP_VENDORMOD_EDIADDRESS_D"), "Y")) {
			addFolder(4, "$<edi_address:c>");
		}
		if (Clib.strEqual(getProperty("PROP_VENDORMOD_CYCLE_D"), "Y")) {
			addFolder(5, "$<P1233:c>");
		}
		if (Clib.strEqual(getProperty("PROP_VENDORMOD_DEPOSIT_D"), "Y")) {
			addFolder(6, "$<deposit_account:c>");
		}
		if (Clib.strEqual(getProperty("PROP_VENDORMOD_DISCOUNT_D"), "Y")) {
			addFolder(7, "$<P312:c>");
		}
		setTopTab(1);

	}

	/**
	 * Button 66 starts disabled. updateButtons enables it only for a displayed vendor when
	 * enableReturnToList is set.
	 */
	protected void addButtons() {
		addNextStepWithToolTip(55, "$<modify_this_vendor_button>",
				"$<modify_this_vendor_tooltip>");
		addNextStepWithToolTip(10015, "$<modify_another_vendor_button>",
				"$<start_over_tooltip>");
		addNextStepWithToolTip(66, "$<return_to_vendor_list_button>",
				"$<return_to_vendor_list_tooltip>");
		addNextStepWithToolTip(10009, "$<nsbutton_close:u>", "$<close_tooltip>");
		setNextStepEditable(10015, true);
		setNextStepEditable(10009, true);
		setNextStepEditable(55, false);
		setNextStepEditable(66, false);
		setDismissButton(10009);
	}

	protected void updateButtons() {
		// Button 55 is enabled and made the default whenever a vendor is found, whether or not it
		// is displayed.
		if (foundVendor) {
			setNextStepEditable(55, true);
			setDefaultButton(55);
			if (displayingVendor) {

				if (enableReturnToList)
					setNextStepEditable(66, true);
				else
					setNextStepEditable(66, false);

			} else {
				setNextStepEditable(66, false);

			}
		} else {
			setNextStepEditable(55, false);
			setNextStepEditable(66, false);
			setDefaultButton(33);
		}
	}

	protected void handleFolder(ActionObject tag) {
		// currentFolder is updated before the edit request, so the request is sent with folder 4
		// already current.
		currentFolder = getFolderActionId(tag);
		if (currentFolder == 4 && sendEditVendorPartA == true) {
			// fetch the EDI address data before showing its folder
			sendEditVendorPartA();
		}
		changeFolder(currentFolder);
	}

	protected void onWizardAction() {
		if (displayingVendor) {
			vendorModified = onModify();
		} else {
			DataList selectedEntry = getSelectedEntry();
			if (selectedEntry != null) {
				if (!missingRequiredEntryData(selectedEntry, "VA")) {
					setSimpleData("VA", getEntryData(selectedEntry, "VA"));
				}
				if (!missingRequiredEntryData(selectedEntry, "AH")) {
					setSimpleData("AH", getEntryData(selectedEntry, "AH"));
				}
				clearVendorLists();
				// check for browsing
				if (browsing()) {
					if (missingRequiredEntryData(selectedEntry, "AH")) {
						if (!missingRequiredSimpleData("we")) {
							setSimpleData("AH", getSimpleData("we"));
						} else {
							setSimpleData("AH", "ALL");
						}
					} else {
						setSimpleData("AH", getEntryData(selectedEntry, "AH"));
					}
				}
				clearSimpleData("VZ");
				clearSimpleData("VL");
				clearSimpleData("Va");
				getSpecificVendorRecord();
			}
		}
	}

	protected void displayOneVendor() {
		// The edit request is sent only if the superclass left a vendor displayed. The title and
		// screen are redrawn in every case.
		super.displayOneVendor();
		if (displayingVendor) {
			if (sendEditVendorPartA == true) {
				sendEditVendorPartA();
			}
		}
		updateScreenTitle();
		refreshScreen();
	}

	protected void setDefaults() {
		setDefaultSearchType("PROP_VENDORMOD_LKUP_RBD");
		setDefaultIndex("PROP_VENDORMOD_LKUP_TYPE_D");
		if (missingRequiredSimpleData("we")) {
			setSimpleData("we", getProperty("PROP_ACQSESSION_CYCLE_D"));
		} // default cycle from Acq Session properties
		if (missingRequiredSimpleData("QT")) {
			setSimpleData("QT", getProperty("PROP_ACQSESSION_MAINT_LIBR_D"));
		} // default
		setDisplayFlags();
	}

	protected void setDisplayFlags() {
		// folder flags follow the Modify Vendor properties, defaulting to "N"
		setSimpleData("aw", "1");
		setSimpleData("de", getProperty("PROP_VENDORMOD_EXTINFO_D"));
		// For example, if PROP_VENDORMOD_DEPOSIT_D is empty, dp is deleted and then set to "N".
		if (missingRequiredSimpleData("de")) {
			deleteSimpleData("de");
			setSimpleData("de", "N");
		}
		setSimpleData("dp", getProperty("PROP_VENDORMOD_DEPOSIT_D"));
		if (missingRequiredSimpleData("dp")) {
			deleteSimpleData("dp");
			setSimpleData("dp", "N");
		}
		setSimpleData("DK", getProperty("PROP_VENDORMOD_ADDRESS_D"));
		if (missingRequiredSimpleData("DK")) {
			deleteSimpleData("DK");
			setSimpleData("DK", "N");
		}
		setSimpleData("df", "Y");
		setSimpleData("dg", "Y");

		setSimpleData("dj", "Y");
		setSimpleData("dm", "Y");
		setSimpleData("dn", "Y");
		setSimpleData("dq", "N");
		setSimpleData("DC", "15");
		setSimpleData("DP", "N");
	}

	protected boolean sendDisplay1Vendor() {
		super.sendDisplay1Vendor();
		// For responses 1, 2 and 3, button 55 is enabled. If a vendor is displayed and the flag is
		// on, the edit request is sent, and Lq is removed when VX is "NONE". VT is copied from VA
		// for any found vendor.
		if (foundVendor) {
			if (currentResponce == 1 || currentResponce == 2
					|| currentResponce == 3) {
				setNextStepEditable(55, true);
				if(displayingVendor)
					if (sendEditVendorPartA == true) {
						sendEditVendorPartA();
						if (Clib.strEqual(getSimpleData("VX"), "NONE")) {
							if (!isListEmpty("Lq")) {
								removeList("Lq");
							}
						}
					}
			}
			setSimpleData("VT", getSimpleData("VA"));
		}
		return (foundVendor);
	}

	public VelsanixScreenPrintTemplate getPrintTemplate() {
		// Pulls the current screen values into the data before the print template is returned.
		fetchScreenData();
		return new PrintModifyVendor();
	}
}
