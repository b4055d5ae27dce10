/*
 * Runs the screen that removes vendor cycles. A search (action 33) lists vendors. The first remove
 * or double-click loads the selected vendor, and the next remove runs verifyRemove. verifyRemove
 * counts marked and unused cycles in "LK", asks a yes/no question, then removes with "AH" set to
 * "ALL" in one call or removes each marked cycle separately. The parent's fields foundVendor,
 * displayingVendor, vendorDeleted and enableReturnToList decide which buttons are editable.
 */
package Wizards.workflows.Vendorswfs;

import Screens.workflows.Vendorswfs.VendorCompositeScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;

/**
 * DeleteVendorState
 * 
 * Provides the user with an interface to delete vendors
 */
public class DeleteVendorState extends VendorCommonState {
    /**
     * Number of cycles removed by processSelectedCycles; it is shown in the completion message,
     * then reset to 0 by deleteVendor.
     */
    private int cyclesRemoved = 0;
    /**
     * These two counters are filled by countCyclesSelected and only ever increase, so verifyRemove
     * zeroes them after each check.
     */
    private int cyclesSelected = 0;
    private int cyclesPresent = 0;
    /**
     * Question text chosen by isRemoveAll and shown by verifyRemove, which empties it afterwards.
     */
    private String verifyMessage;

    /** Initialize the screen. */
    @Override
    protected void startState() {
        clearVendorData();
        disablePrinting();
        
        currentScreen = new VendorCompositeScreen();
                          
        addButtons();
        updateButtons();
        updateScreenTitle();

        setDefaults();

        drawScreen(currentScreen, true);
        setFocus();
    }

    /** Update the screen title to reflect the stage of processing. */
    @Override
    protected void updateScreenTitle() {
        // The detailed title, with "VA", "AH" and "QT", appears only while a vendor is displayed
        // and "VA" is present; otherwise the lookup title is used.
        if (!missingRequiredSimpleData("VA") && displayingVendor) {
            StringBuffer message = new StringBuffer("$<removing_information_for_vendor> ");
            message.append(getSimpleData("VA"));
            message.append("; ");
            message.append(getSimpleData("AH"));
            message.append("; ");
            message.append(getSimpleData("QT"));

            setScreenTitle(message.toString());
        } else {
            setScreenTitle("$<vendor_lookup>");
        }

        drawScreenTitle();
    }

    /** Sets up the screen folder displays. */
    @Override
    protected void addFolders() {
        removeFolders();

        addFolder(1, "$<P1242:c>");
        addFolder(2, "$<FORM_desc_vendorx:c>");
        // Only folders 1, 2 and 14 are offered, and folder 14 is placed on top.
        addFolder(14, "$<P1233:c>");

        setTopTab(14);
    }

    /** Sets up the screen buttons. */
    @Override
    protected void addButtons() {
        addNextStepWithToolTip(
            10007,
            "$<remove_vendor_cycles_btn>",
            "$<remove_vendor_cycles_tooltip>");

        addNextStepWithToolTip(
            10015,
            "$<remove_another_vendor_btn>",
            "$<start_over_tooltip>");

        addNextStepWithToolTip(
            66,
            "$<return_to_vendor_list_button>",
            "$<return_to_vendor_list_tooltip>");

        addNextStepWithToolTip(
            10009,
            "$<nsbutton_close:u>",
            "$<close_tooltip>");

        // Remove (10007) and return to list (66) start disabled; updateButtons enables them once a
        // vendor is found.
        setNextStepEditable(10007, false);
        setNextStepEditable(10015, true);
        setNextStepEditable(66, false);
        setNextStepEditable(10009, true);

        setDismissButton(10009);
    }

    @Override
    protected void updateButtons() {
        // After a deletion, remove and return to list are disabled and start-over (10015) becomes
        // the default. With a vendor found but not deleted, remove is the default, and return to
        // list is editable only while a vendor is displayed and enableReturnToList is set. With
        // none found, search (33) is the default.
        if (foundVendor) {
            if (vendorDeleted) {
                setNextStepEditable(10007, false);
                setNextStepEditable(66, false);
                setDefaultButton(10015);
            } else {
                setDefaultButton(10007);
                setNextStepEditable(10007, true);

                if (displayingVendor) {
                    if (enableReturnToList) {
                        setNextStepEditable(66, true);
                    } else {
                        setNextStepEditable(66, false);
                    }
                } else {
                    setNextStepEditable(66, false);
                }
            }
        } else {
            setNextStepEditable(10007, false);
            setNextStepEditable(66, false);
            setDefaultButton(33);
        }
    }

    /**
         * Handles the next step buttons of this state.
         *
         * @param action the button that was pressed
         */
    @Override
    protected void handleButtons(ActionObject action) {
        switch (getNextStepActionId(action)) {
                case 33 : // search
                    // The title is redrawn after a search so that it reflects the new "VA" and
                    // displayingVendor.
                    super.onSearch();
                    updateScreenTitle();
                    break;

                case 66 : // return to list
                    super.onReturnToList();
                    break;

                case 10007 : // remove vendor cycles
                    onDeleteVendor();
                    refreshScreen();
                    updateButtons();
                    break;

                case 10009 : // close
                    super.onClose();
                    break;

                case 10015 : // remove another
                    super.onAnother();
                    break;

                default :
                    break;
        }
    }

    @Override
    protected void handleFolder(ActionObject action) {
        currentFolder = getFolderActionId(action);

        // Folders 8 and 9 trigger the vendor display command. Folder 4 sends the first removal
        // step only while the flag sendRemoveVendorPartA is set.
        if (currentFolder == 8
            || currentFolder == 9) {

            sendDisplay2Vendor();

        } else if (currentFolder == 4 && sendRemoveVendorPartA) {
            sendRemoveVendorPartA();
        }

        changeFolder(currentFolder);
    }

    /** Deletes the vendor cycles selected from the display. */
    protected void onDeleteVendor() {
        // Two stages: with no vendor displayed, the selected list entry is loaded and shown; once
        // one is displayed, the same action verifies and removes.
        if (!displayingVendor) {
            DataList vendor = getSelectedEntry();

            // A null selection skips loading but still reaches the "LK" step below.
            if (vendor != null) {
                if (!missingRequiredEntryData(vendor, "VA")) {
                    setSimpleData("VA", getEntryData(vendor, "VA"));
                }

                setDefaults();

                if (missingRequiredEntryData(vendor, "AH")) {
                    setSimpleData("AH", "ALL");
                } else {
                    setSimpleData("AH", getEntryData(vendor, "AH"));
                }

                // clear the vendor lists unless browsing
                if (!Clib.strEqual(getSimpleData("wc"), "Browse")) {
                    clearVendorLists();
                }

                clearSimpleData("Va");
                clearSimpleData("VZ");
                clearSimpleData("VL");

                setSimpleData("AH", "ALL");

                // Only a successful display moves to the displayed stage: it enables return to
                // list and shows the folders.
                if (sendDisplay1Vendor()) {
                    enableReturnToList = true;
                    displayingVendor = true;
                    currentScreen.setShowFolders(true);
                    addFolders();
                }

                updateScreenTitle();
            }

            // When "AH" holds something other than "ALL", the single-cycle codes are copied into a
            // new first entry of "LK", and the list is created first if absent.
            if (!Clib.strEqual(getSimpleData("AH"), "ALL")) {
                if (!isListPresent("LK")) {
                    createList("LK");
                }

                copyToEntry(createListEntry("LK", FIRST), singleCycleCodes);
            }
        } else {
            verifyRemove();
        }
    }

    /** Method called to display vendor information. */
    @Override
    protected void displayOneVendor() {
        super.displayOneVendor();

        // After the parent displays the vendor, the first removal step is sent if the flag still
        // asks for it.
        if (displayingVendor && sendRemoveVendorPartA) {
            sendRemoveVendorPartA();
        }

        updateScreenTitle();
        refreshScreen();
    }

    /** Set any default properties. */
    @Override
    protected void setDefaults() {
        String property = null;

        // When "wc" is missing, the stored property is used if it exists; a null property falls
        // back to "Search". "wa" follows the same pattern with "vendor ID".
        if (missingRequiredSimpleData("wc")) {
            property = getProperty("PROP_VENDORDEL_LKUP_RBD");

            if (property != null) {
                setSimpleData("wc", property);
            } else if (Clib.strEqual(property, "")) {
                setSimpleData("wc", "Search");
            } else {
                setSimpleData("wc", "Search");
            }
        }

        if (missingRequiredSimpleData("wa")) {
            property = getProperty("PROP_VENDORDEL_LKUP_TYPE_D");

            if (property != null) {
                setSimpleData("wa", property);
            } else if (Clib.strEqual(property, "")) {
                setSimpleData("wa", "vendor ID");
            } else {
                setSimpleData("wa", "vendor ID");
            }
        }

        if (missingRequiredSimpleData("wo")) {
            setSimpleData(
                "wo",
                getProperty("PROP_VENDORDELETE_ALL_SEL_RBD"));
        }

        if (missingRequiredSimpleData("QT")) {
            setSimpleData("QT", getProperty("PROP_ACQSESSION_MAINT_LIBR_D"));
        }

        // "DC" is forced to "15" on every call, whatever it held before, and setDisplayFlags sets
        // it again.
        setSimpleData("DC", "15");

        setDisplayFlags();
    }

    /** Set display flags for this session. */
    @Override
    protected void setDisplayFlags() {
        // Mostly fixed display flags, with three values taken from vendor-modify properties;
        // setDefaults calls this last.
        setSimpleData("aw", "1");
        setSimpleData("de", getProperty("PROP_VENDORMOD_EXTINFO_D"));
        setSimpleData("df", "Y");
        setSimpleData("dg", "Y");
        setSimpleData("dj", "Y");
        setSimpleData("dm", "Y");
        setSimpleData("dn", "Y");
        setSimpleData("dp", getProperty("PROP_VENDORMOD_DEPOSIT_D"));
        setSimpleData("dq", "N");
        setSimpleData("DC", "15");
        setSimpleData("DK", getProperty("PROP_VENDORMOD_ADDRESS_D"));
        setSimpleData("DP", "N");
    }

    /** Display a warning message once an operation is determined. */
    private boolean verifyRemove() {
        boolean ok = true;

        sendCommand("FG");
        // Counting must come before isRemoveAll, which compares cyclesSelected with the cycle
        // count in "Al" and also sets verifyMessage.
        countCyclesSelected();

        // Unless everything is being removed, exception 135 is shown when no cycle counts as
        // present, and exception 16585 when none is marked. Otherwise the user is asked to
        // confirm.
        if (!isRemoveAll() && cyclesPresent == 0) {
            ok = false;
            int index = -1;
            displayExceptionMessage(135);

            refreshScreen();
        } else if (!isRemoveAll() && cyclesSelected == 0) {
            ok = false;
            int index = -1;
            displayExceptionMessage(16585);

            refreshScreen();
        } else {
            String message = displayYesNoMessage(verifyMessage);

            refreshScreen();
            verifyMessage = "";

            // Any answer other than yes returns false and removes nothing.
            if (!Clib.strEqual(message, "$<yes:u>")) {
                ok = false;
            } else {
                deleteVendor();

                refreshScreen();
            }
        }

        // Zeroed here because countCyclesSelected only adds to the counters; deleteVendor has
        // already used them above.
        cyclesSelected = 0;
        cyclesPresent = 0;

        return ok;
    }

    /** If we have more than one cycle let the user know if all are going to be deleted or not. */
    private boolean isRemoveAll() {
        int cycleCount;
        boolean removeAll = false;
        cycleCount = Ulib.atoi(getSimpleData("Al"));

        // One cycle or fewer always means remove all. With more cycles, "wo" = "A" removes all,
        // and "S" removes all only when every cycle is marked: 3 cycles with 3 marked gives true,
        // with 2 marked gives false. Any other value shows exception 16520 and leaves false, and a
        // missing "wo" also leaves false.
        if (cycleCount > 1) {
            if (!missingRequiredSimpleData("wo")) {
                getSimpleData("wo");

                if (Clib.strEqual(getSimpleData("wo"), "A")) { // all
                    removeAll = true;
                } else if (Clib.strEqual(getSimpleData("wo"), "S")) { // selected
                    removeAll = (cyclesSelected == cycleCount);
                } else {
                    // unexpected removal selection in wo
                    displayExceptionMessage(16520);
                    refreshScreen();
                }
            }
        } else {
            removeAll = true;
        }

        if (removeAll) {
            verifyMessage = "$<remove_vendor_and_all_cycles:u>?";
        } else {
            verifyMessage = "$<remove_selected_cycles:u>?";
        }

        return removeAll;
    }

    /** Count the number of cycles selected for deletion. */
    private void countCyclesSelected() {
        DataList vendor = null;

        int size = getListSize("LK");

        for (int i = 0; i < size; i++) {
            vendor = getListEntry("LK", i);

            if (isEntryMarked(vendor)) {
                cyclesSelected++;
            }

            if (isEntryPresent(vendor)) {
                cyclesPresent++;
            }
        }
    }

    private void deleteVendor() {
        String message;

        // isRemoveAll is evaluated again; it gives the same answer as in verifyRemove because the
        // counters are reset only after this method returns.
        if (isRemoveAll()) {
            setSimpleData("AH", "ALL");

            if (sendRemoveVendorPartB()) {
                message = "$(625)";

                displayMessage("$<complete:u>", message);
            }
        } else {
            processSelectedCycles();

            // Completion text is the count, two spaces, then a message code, for example 2 removed
            // gives "2  $(16510)".
            StringBuffer message2 = new StringBuffer(Ulib.itoa(cyclesRemoved));
            message2.append("  ");
            message2.append("$(16510)");

            displayMessage("$<complete:u>", message2.toString());
        }

        cyclesRemoved = 0;
    }

    /** Processes all the selected cycles for removal */
    private void processSelectedCycles() {
        DataList vendor = null;
        vendorDeleted = false;
        int size = getListSize("LK");

        for (int i = 0; i < size; i++) {
            vendor = getListEntry("LK", i);

            if (isEntryMarked(vendor)) {
                // Each marked cycle is removed in its own call with "AH" taken from that entry;
                // unmarked entries and failed removals stay in the list.
                setSimpleData("AH", getEntryData(vendor, "AH"));

                if (sendRemoveVendorPartB()) {
                    // Removing entry i shifts the next entry into slot i, so i and size are
                    // decreased to check that slot again. With 3 entries and entry 0 removed, the
                    // loop next reads the former entry 1 at index 0 and stops after 2 more checks.
                    removeEntry("LK", i);
                    cyclesRemoved++;
                    i--;
                    size--;
                }
            }
        }
    }

    /** Returns true if this cycle's "wa" field has been marked. */
    private boolean isEntryMarked(DataList vendor) {
        // An entry counts as marked only when its "wa" equals "Y" exactly.
        if (!missingRequiredEntryData(vendor, "wa")
            && Clib.strEqual(getEntryData(vendor, "wa"), "Y")) {
            return true;
        }

        return false;
    }

    /** Returns true if this cycle is not in use. */
    private boolean isEntryPresent(DataList vendor) {
        // Returns false when "VE" (as an int) or "Vv", "VB" or "VD" (as numbers) is above zero. It
        // returns true only when all four are zero or below, and such entries count toward
        // cyclesPresent.
        if (Ulib.atoi(getEntryData(vendor, "VE")) > 0
            || Ulib.atof(getEntryData(vendor, "Vv")) > 0
            || Ulib.atof(getEntryData(vendor, "VB")) > 0
            || Ulib.atof(getEntryData(vendor, "VD")) > 0) {

            return false;
        }

        return true;
    }

    /** Handle a double click on the vendor table. */
    @Override
    protected void handleTableDoubleClick() {
        // A double-click only loads a vendor; once one is displayed it does nothing, so removal
        // needs the remove button.
        if (!displayingVendor) {
            onDeleteVendor();
        } // else do nothing

        refreshScreen();
    }
}
