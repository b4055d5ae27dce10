/*
 * Runs the screen that creates a vendor. On first start it fills defaults from properties, puts
 * "AUTO" into "VA" and opens a session with two create commands; if that fails, the state closes.
 * The create action copies the entered "wz" value into "VT" and saves through the parent's
 * onModify. Later edits go through this class's onModify, which sends the edit command, then the
 * "LC", "LD", "LV", "Lk" and "Ll" lists, then "Lq", then the discount table. The flags
 * vendorInitialized and vendorCreated are shared by all methods: they pick the title and the
 * editable buttons, and they decide whether an unsaved session is removed on close or start-over.
 */
package Wizards.workflows.Vendorswfs;

import Screens.workflows.Vendorswfs.VendorCompositeScreen;

import Wizards.workflows.Vendorswfs.print.PrintAddVendor;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.subroutine.Clib;

/**
 * AddVendorState, a Base State
 *
 * Provides the user with an interface to create acquisitions vendors.
 *
 * <P>PROPERTIES:<BR>
 * <UL>
 * <LI>
 * PROP_ACQSESSION_CYCLE_D
 * </LI>
 * <LI>
 * PROP_ACQSESSION_MAINT_LIBR_D
 * </LI>
 * <LI>
 * PROP_VENDORADD_NEW_ID
 * </LI>
 * <LI>
 * PROP_VENDORADD_ORDERING_ALLOWED
 * </LI>
 * <LI>
 * PROP_VENDORADD_GROUP1
 * </LI>
 * <LI>
 * PROP_VENDORADD_GROUP2
 * </LI>
 * <LI>
 * PROP_VENDORADD_GROUP3
 * </LI>
 * <LI>
 * PROP_VENDORADD_ENCUMBRANCE_ALLOWED
 * </LI>
 * <LI>
 * PROP_VENDORADD_PAYING_ALLOWED
 * </LI>
 * <LI>
 * PROP_VENDORADD_CANCEL_PERIOD
 * </LI>
 * <LI>
 * PROP_VENDORADD_CLAIM_PERIOD
 * </LI>
 * </UL>
 *
 * <P>SCREENS:<BR>
 * <UL>
 * <LI>
 * Vendor Main (Screens.workflows.Vendorswfs.VendorCompositeScreen)
 * </LI>
 * </UL>
 * </P>
 *
 * <P><B>NOTE: </B> If PROP_VENDORADD_NEW_ID is "Y" then this wizard will automatically
 * assign IDs
 *
 */
public class AddVendorState extends VendorCommonState {
    /**
     * Set to true only when both create commands succeed; initializeVendor and
     * sendCreateVendorPartB clear it first, and onAnother clears it too.
     */
    protected boolean vendorInitialized = false;
    /**
     * Set to true only after a successful save in onWizardAction. While vendorInitialized is true
     * and this is false, onClose and onAnother call sendRemoveVendorPartB to discard the opened
     * session.
     */
    protected boolean vendorCreated = false;
    /**
     * Copied from "VA" after a session opens or a save succeeds; onAnother resets it to null.
     */
    protected String currentVendorID = null;

    /** Method called to initialize the screen. */
    @Override
    protected void startState() {
        // On re-entry with an open session, the data is not cleared and no new session is created,
        // so values already on the state are kept and setDefaults fills only the gaps.
        if (vendorInitialized) {
            disablePrinting();
            addFolders();
            
            currentScreen = new VendorCompositeScreen();
            
            addButtons();
            updateButtons();
            currentScreen.setShowFolders(true);
            updateScreenTitle();

            setDefaults();

            drawScreen(currentScreen, true);
            setFocus();

        } else { // coming in without vendor session initialized

            // First entry: old vendor data is cleared before setDefaults, so every field it covers
            // is filled from the properties.
            clearVendorData();
            disablePrinting();
            addFolders();
            
            currentScreen = new VendorCompositeScreen();
            
            addButtons();
            updateButtons();
            currentScreen.setShowFolders(true);
            updateScreenTitle();

            setDefaults();

            // sendCreateVendorPartB sends nothing unless "VA" and "VY" are present, so "VA" is
            // seeded with "AUTO" before initializeVendor runs.
            setSimpleData("VA", "AUTO");

            if (initializeVendor()) {
                drawScreen(currentScreen, true);
                setFocus();
            } else {
                // The parent close is called directly. vendorInitialized is false here, so this
                // class's onClose would skip its removal step anyway.
                super.onClose();
            }
        }
    }

    /** Sets the focus on the id field. */
    @Override
    protected void setFocus() {
        focusSimpleDataField("wz");
    }

    /** Update the screen title and draw it. */
    @Override
    protected void updateScreenTitle() {
        // Three outcomes. Before a session exists, the title prompts for a new identification.
        // After a save it lists "VA", "AH" and "QT"; for example, V100, C1 and MAIN give
        // "$<modifying_information_for_vendor> V100; C1; MAIN". With a session but no save, the
        // title is left unchanged and only redrawn.
        if (!vendorInitialized) {
            setScreenTitle("$<entering_new_vendor_identification>");
        } else if (vendorCreated) {
            StringBuffer message = null;
            message = new StringBuffer("$<modifying_information_for_vendor>");
            message.append(" ");
            message.append(getSimpleData("VA"));
            message.append("; ");
            message.append(getSimpleData("AH"));
            message.append("; ");
            message.append(getSimpleData("QT"));

            setScreenTitle(message.toString());
        }
        drawScreenTitle();
    }

    /** Method called to initialize the view folders. */
    @Override
    protected void addFolders() {
        removeFolders();

        // Seven folders, numbered 1 to 7, are rebuilt on every call after removeFolders, and
        // folder 1 is shown on top.
        addFolder(1, "$<P1242:c>");
        addFolder(2, "$<FORM_desc_vendorx:c>");
        addFolder(3, "$<addrs:c>");
        addFolder(4, "$<edi_address:c>");
        addFolder(5, "$<P1233:c>");
        addFolder(6, "$<deposit_account:c>");
        addFolder(7, "$<P312:c>");

        setTopTab(1);
    }

    /**
     * Registers four buttons by action id: 55 creates, 10005 modifies, 10015 starts another and
     * 10009 closes. Modify starts disabled because nothing has been saved yet, and 10009 is also
     * the dismiss button.
     */
    @Override
    protected void addButtons() {
        addNextStepWithToolTip(
            55,
            "$<create_vendor_button>",
            "$<create_vendor_tooltip>");

        addNextStepWithToolTip(
            10005,
            "$<modify_vendor_button>",
            "$<modify_vendor_tooltip>");

        addNextStepWithToolTip(
            10015,
            "$<create_another_vendor_button>",
            "$<create_another_vendor_tooltip>");

        addNextStepWithToolTip(
            10009,
            "$<nsbutton_close:u>",
            "$<close_tooltip>");

        setNextStepEditable(10015, true);
        setNextStepEditable(10009, true);
        setNextStepEditable(55, true);
        setNextStepEditable(10005, false);

        setDismissButton(10009);
        setDefaultButton(55);
    }

    @Override
    protected void updateButtons() {
        // Only a saved vendor swaps the active action: once vendorCreated is true, create (55) is
        // disabled and modify (10005) becomes the default. In both other states create is the
        // default and modify is disabled.
        if (!vendorInitialized) {
            setNextStepEditable(55, true);
            setNextStepEditable(10005, false);
            setDefaultButton(55);
        } else if (vendorCreated) {
            setNextStepEditable(55, false);
            setNextStepEditable(10005, true);
            setDefaultButton(10005);
        } else {
            setNextStepEditable(55, true);
            setNextStepEditable(10005, false);
            setDefaultButton(55);
        }
    }

    /** Handle the create vendor operation. */
    @Override
    protected void onWizardAction() {
        // Screen values are pulled into the data space before "wz" is read.
        fetchScreenData();
        String id = "";
        // Reset first, so a failed or skipped save leaves create enabled when updateButtons runs
        // below.
        vendorCreated = false;

        // Without an open session nothing is sent; only the title and buttons are refreshed.
        if (vendorInitialized) {
            // With automatic IDs, a "wz" value of exactly "AUTO" leaves "VT" untouched, and any
            // other value is copied as the requested ID. Without automatic IDs, "wz" is always
            // copied.
            if (Clib.strEqual(getProperty("PROP_VENDORADD_NEW_ID"), "Y")) {
                id = getSimpleData("wz");
                if (!Clib.strEqual(id, "AUTO")) {
                    setSimpleData("VT", id);
                }
            } else {
                setSimpleData("VT", getSimpleData("wz"));
            }

            // The save runs only when "VY" is present. Otherwise the currency message is shown and
            // vendorCreated stays false.
            if (!missingRequiredSimpleData("VY")) {
                // The parent's save is called here, not this class's onModify.
                if (super.onModify()) {
                    // Whatever "VA" holds after the save is mirrored into "wz", so a later
                    // onModify finds them equal and clears "VT" instead of requesting an ID
                    // change.
                    currentVendorID = getSimpleData("VA");
                    setSimpleData("wz", currentVendorID);
                    vendorCreated = true;
                    enablePrinting();
                }
            } else {
                displayErrorMessage("$<currency_required>");
            }
        }

        updateScreenTitle();
        updateButtons();
    }

    /** Saves the changes made to the vendor. */
    @Override
    protected boolean onModify() {
        // Reset first, so the method returns false if the main edit command fails.
        vendorModified = false;

        int result;

        fetchScreenData();

        String id = getSimpleData("wz");

        // An identifier is submitted only if it changed. If "wz" differs from "VA" it goes into
        // "VT"; if they are equal, "VT" is cleared.
        if (!Clib.strEqual(id, getSimpleData("VA"))) {
            setSimpleData("VT", id);
        } else {
            clearSimpleData("VT");
        }

        updateScreenTitle();

        clearSimpleData("Ve");
        clearSimpleData("Vw");
        clearSimpleData("Vf");
        clearSimpleData("Vx");

        if (sendEditVendorPartB()) {

            // When "VX" is "NONE", a non-empty "Lq" list is removed before the list command below;
            // initializeVendor makes the same check.
            if (Clib.strEqual(getSimpleData("VX"), "NONE")
                && !isListEmpty("Lq")) {
                removeList("Lq");
            }

            // Marked as modified as soon as the main edit succeeds, even if a later list or
            // discount step fails.
            vendorModified = true;
            setCurrentFromSimpleData();

            // The && chain stops at the first list edit that returns false, which skips the
            // remaining lists, the "IT" command and the discount table.
            if (editVedEntryList("LC")
                && editVedEntryList("LD")
                && editVedEntryList("LV")
                && editVedEntryList("Lk")
                && editVedEntryList("Ll")) {

                result = sendListCommand("IT", "Lq", true);

                // A zero result continues to the discount table; any other code goes to
                // processExceptions instead.
                if (result == 0) {
                    sendEditDiscountTable();
                } else {
                    processExceptions(result);
                }
            }
        }

        refreshScreen();
        updateButtons();

        return vendorModified;
    }

    /**
     * Resets to a fresh create. An unsaved session is removed, the shared flags, vendor data and
     * hit list are cleared, defaults are reapplied, and a new session is opened with "AUTO" in
     * "VA".
     */
    @Override
    protected void onAnother() {
        enablePrintMenu(false);
        enablePrintToolbarButton(false);

        // Only a session that was opened but never saved is removed; a saved vendor is left alone.
        if (vendorInitialized && !vendorCreated) {
            sendRemoveVendorPartB();
        }

        vendorInitialized = false;
        vendorCreated = false;

        foundVendor = false;
        vendorModified = false;
        sendDisplay2 = true;
        sendEditVendorPartA = true;
        displayingVendor = false;
        enableReturnToList = false;

        currentFolder = 0;

        clearSimpleData("wd");
        clearVendorData();

        if (!isListEmpty("VendorHitList")) {
            removeList("VendorHitList");
        }

        removeFolders();
        setDefaults();
        currentScreen.setShowFolders(false);
        updateScreenTitle();
        updateButtons();

        currentVendorID = null;

        currentScreen.setShowFolders(true);
        addFolders();

        setSimpleData("VA", "AUTO");

        // Unlike startState, a failed initializeVendor here does not close the state; the screen
        // stays with vendorInitialized false.
        initializeVendor();
        refreshScreen();
        setFocus();
    }

    @Override
    protected void onClose() {
        if (vendorInitialized && !vendorCreated) {
            sendRemoveVendorPartB();
        }

        super.onClose();
    }

    /** Set defaults values for new vendor. */
    @Override
    protected void setDefaults() {
        // Each default is written only when its field is missing, so values already present
        // survive repeated calls.
        if (missingRequiredSimpleData("AH")) {
            setSimpleData("AH", getProperty("PROP_ACQSESSION_CYCLE_D"));
        }

        if (missingRequiredSimpleData("QT")) {
            setSimpleData("QT", getProperty("PROP_ACQSESSION_MAINT_LIBR_D"));
        }

        // "wz" gets the "AUTO" placeholder only when automatic IDs are on; onWizardAction then
        // leaves "VT" unset.
        if (Clib.strEqual(getProperty("PROP_VENDORADD_NEW_ID"), "Y")) {
            if (missingRequiredSimpleData("wz")) {
                setSimpleData("wz", "AUTO");
            }
        }

        if (missingRequiredSimpleData("Vb")) {
            setSimpleData("Vb", getProperty("PROP_VENDORADD_CLAIM_PERIOD"));
        }

        if (missingRequiredSimpleData("Vc")) {
            setSimpleData("Vc", getProperty("PROP_VENDORADD_CANCEL_PERIOD"));
        }

        if (missingRequiredSimpleData("VG")) {
            setSimpleData("VG", getProperty("PROP_VENDORADD_GROUP1"));
        }

        if (missingRequiredSimpleData("VH")) {
            setSimpleData("VH", getProperty("PROP_VENDORADD_GROUP2"));
        }

        if (missingRequiredSimpleData("VS")) {
            setSimpleData("VS", getProperty("PROP_VENDORADD_GROUP3"));
        }

        if (missingRequiredSimpleData("Vt")) {
            setSimpleData("Vt", getProperty("PROP_VENDORADD_ORDERING_ALLOWED"));
        }

        if (missingRequiredSimpleData("Vu")) {
            setSimpleData("Vu", getProperty("PROP_VENDORADD_PAYING_ALLOWED"));
        }

        if (missingRequiredSimpleData("Vg")) {
            setSimpleData(
                "Vg",
                getProperty("PROP_VENDORADD_ENCUMBRANCE_ALLOWED"));
        }
    }

    /** Set the folder displays for the Display2 Session. */
    @Override
    protected void setDisplayFlags() {
    } // not used by this wizard

    /**
         * Initialize a vendor session.
         *
         * @return true if the vendor session was initialized
         */
    protected boolean initializeVendor() {
        // Cleared first so that any failure leaves it false. The && skips part B when part A
        // fails.
        vendorInitialized = false;

        if (sendCreateVendorPartA() && sendCreateVendorPartB()) {
            currentVendorID = getSimpleData("VA");

            if (Clib.strEqual(getSimpleData("VX"), "NONE")
                && !isListEmpty("Lq")) {
                removeList("Lq");
            }

            vendorInitialized = true;
        }

        return vendorInitialized;
    }

    /**
         * Start the create vendor session.
         *
         * @return true if the session was started
         */
    protected boolean sendCreateVendorPartA() {
        // Success needs a zero result and an "MA" value equal to one of two accepted message
        // codes. Any other "MA" value, or none, returns false.
        boolean success = false;
        int result = sendCommandHandleError("JG");

        if (result == 0 && isSimpleDataPresent("MA")) {
            if (Clib.strEqual("$(612)", getSimpleData("MA"))) {
                success = true;
            } else {
                if (Clib.strEqual("$(546)", getSimpleData("MA"))) {
                    success = true;
                }
            }
        }

        return success;
    }

    /**
         * Create the vendor record.  The vendor_id must be set
         * prior to sending the command so avoid exceptions.
         *
         * <P><B>NOTE:</B> vendor code must be set prior to the
         * sendCreateVendorPartB() to avoid getting exceptions
         */
    protected boolean sendCreateVendorPartB() {
        // Starting at 1 means the method returns false without sending anything unless both "VA"
        // and "VY" are present.
        int result = 1;
        vendorInitialized = false;

        if (!missingRequiredSimpleData("VA")
            && !missingRequiredSimpleData("VY")) {
            result = sendCommandHandleError("JT");
        }

        if (result == 0 && isSimpleDataPresent("MA")) {
            if (Clib.strEqual("$(270)", getSimpleData("MA"))) {
                vendorInitialized = true;
            } else {
                if (Clib.strEqual("$(547)", getSimpleData("MA"))) {
                    vendorInitialized = true;
                }
            }
        }

        return vendorInitialized;
    }

    /** Returns the Current Vendor Print Template used to print vendor session information. */
    @Override
    public VelsanixScreenPrintTemplate getPrintTemplate() {
        // Screen values are fetched first, so the data space matches the screen before the
        // template is built.
        fetchScreenData();
        return new PrintAddVendor();
    }
}
