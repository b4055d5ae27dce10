package Wizards.workflows.Invoicewfs;

import Screens.workflows.Invoicewfs.InvoiceCompositeScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.graphics.HelperButton;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.HelperActionObject;
import com.velsanix.platform.wizard.StateObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Add-invoice workflow state. The invoice counts as created once "io" is set, which happens only
 * after both JE and JF succeed. Buttons, helpers and the close check all key on "io".
 */
public class AddInvoiceState extends InvoiceStateObject {

    // next step id of the modify invoice button
    private static final int NEXT_STEP_MODIFY                   = 1;

    // keys into the invoice property map
    protected static final String AUTOID                        = "AUTOID";
    protected static final String DATEINVOICED                  = "DATEINVOICED";
    protected static final String VENDORID                      = "VENDORID";
    protected static final String TAX_STRUCTURE                 = "TAX_STRUCTURE";
    protected static final String PAID_TO_VENDOR                = "PAID_TO_VENDOR";
    protected static final String PROMPTEXTINFO                 = "PROMPTEXTINFO";
    protected static final String BIBDESC_HELPER                = "BIBDESC_HELPER";
    protected static final String DISPFUNDSSUM_HELPER           = "DISPFUNDSSUM_HELPER";
    protected static final String SAVEFUNDSSUM_HELPER           = "SAVEFUNDSSUM_HELPER";
    protected static final String PRORINV_HELPER                = "PRORINV_HELPER";
    protected static final String CREATEINVLINESFORORD_HELPER   = "CREATEINVLINESFORORD_HELPER";
    protected static final String DISPLAY_ALL_INVOICELINES_HELPER = "DISPLAY_ALL_INVOICELINES_HELPER";
    protected static final String ALLOWMODIFYORDERLINE          = "ALLOWMODIFYORDERLINE";
    protected static final String ALLOWDELETE                   = "ALLOWDELETE";
    protected static final String ALLOW_LOCK_INVOICE_HELPER     = "ALLOW_LOCK_INVOICE_HELPER";

    // the screen instance
    private InvoiceCompositeScreen invScreen;
    /**
     * Maps the keys below to property names. getInvoicePropertyValue returns null for every key
     * while this map is null.
     */
    private HashMap                invoiceProperties;

    private static final HashMap<String,String> invlineProps = new HashMap<>();
    static {
        invlineProps.put("LINKTYPE",   "PROP_INVOICEADD_LINE_LINKTYPE_D");
        invlineProps.put("QUANTITY",   "PROP_INVOICEADD_LINE_QUANTITY_D");
        invlineProps.put("TAXEXEMPT",  "PROP_INVOICEADD_TAX_EXEMPT_D");
    }

    /**
     * holds the "original" tax structure property value for comparison when a user
     * tries to change the tax structure value.
     */
    private String holdTaxStructure;

    /**
     * Default key-to-property-name map. A key missing here makes every lookup for it return null,
     * which the callers treat as not "Y".
     */
    private static final HashMap<String,String> invProps = new HashMap<>();
    static {
        invProps.put(AUTOID                      , "PROP_INVOICEADD_AUTOID_D"                     );
        invProps.put(DATEINVOICED                , "PROP_INVOICEADD_DATEINVOICED_D"               );
        invProps.put(VENDORID                    , "PROP_INVOICEADD_VENDOR_D"                     );
        invProps.put(TAX_STRUCTURE               , "PROP_INVOICEADD_TAX_STRUCTURE_D"              );
        invProps.put(PAID_TO_VENDOR              , "PROP_INVOICEADD_PAID_TO_VENDOR_D"             );
        invProps.put(PROMPTEXTINFO               , "PROP_INVOICEADD_PROMPT_EXTINFO_NS"            );
        invProps.put(BIBDESC_HELPER              , "PROP_INVOICEADD_SHOW_BIB_DESC_HELPER_S"       );
        invProps.put(DISPFUNDSSUM_HELPER         , "PROP_INVOICEADD_DISPLAY_FUNDS_SUMMARY_HELPER_S");
        invProps.put(SAVEFUNDSSUM_HELPER         , "PROP_INVOICEADD_SAVE_FUNDS_SUMMARY_HELPER_S"  );
        invProps.put(PRORINV_HELPER              , "PROP_INVOICEADD_PRORATE_INVOICE_HELPER_S"     );
        invProps.put(CREATEINVLINESFORORD_HELPER , "PROP_INVOICEADD_CREATE_INVOICELINES_FORORDER_HELPER_S");
        invProps.put(DISPLAY_ALL_INVOICELINES_HELPER,"PROP_INVOICEADD_DISPLAY_ALL_INVOICELINES_HELPER_S");
        invProps.put(ALLOWDELETE                 , "PROP_INVOICEADD_ALLOW_DELETE_INVOICELINE_D"   );
        invProps.put(ALLOWMODIFYORDERLINE        , "PROP_INVOICEADD_ALLOW_MODIFY_ORDERLINE_D"        );
        invProps.put(ALLOW_LOCK_INVOICE_HELPER   , "PROP_INVOICEADD_ALLOW_LOCK_INVOICE_HELPER_S" );
    }

    /**
     * Fields kept after a failed JE or JF so the user can correct the entries. Every other simple
     * data field, including "io" and "MA", is deleted.
     */
    private static final String[] createInvoiceDataCodes = new String[] {
        "QT", // org code
        "AH", // stakeholding location
        "ig", // date invoiced
        "if", // invoice number
        "VA", // vendor id
        "v9", // destination location
        "PH", // tax structure
        "PG"  // paid to vendor
    };

    /**
     * Fields kept when the user changes the tax structure. Every other simple data field is
     * deleted.
     */
    private static String[] retainSessionCodes = new String[] {
        "QT", // org code
        "if", // invoice number
        "im",
        "VA", // vendor id
        "ik",
        "P1", // link type
        "P2", // tax fund
    };

    /**
     * This is the constructor which uses the default invoice line
     * and invoice properties.
     */
    public AddInvoiceState() {
        // Every default-constructed state shares these same static maps.
        this(AddInvoiceState.invlineProps, AddInvoiceState.invProps);
    }

    /**
     * This is the constructor used when overriding the default invoicelineitem
     * and line properties.
     */
    public AddInvoiceState(final HashMap lineProps, final HashMap invoiceProperties) {

        // The same 7 is passed to InvoiceCompositeScreen in startState.
        super(7, lineProps);

        this.invoiceProperties = invoiceProperties;

    }
    
    /**
     * This method looks up an invoice property value. First
     * the property name is retrieved and then the actual property value is retrieved.
     * @param propertyKey
     * @return the value of the property
     */
    private String getInvoicePropertyValue(String propertyKey) {

        String propertyValue = null;

        // Returns null when the map or key is null, or when the key has no property name.
        if (this.invoiceProperties != null && propertyKey != null) {
            String invoicePropertyName = getInvoicePropertyName(propertyKey);
            if (invoicePropertyName != null) {
               propertyValue = getProperty(invoicePropertyName);
            }
        }

        return propertyValue;
    }

    /**
     * This method returns the name of the property
     * @param key the actual property code value
     * @return the relative property name
     */
    private String getInvoicePropertyName(final String key) {
        String propertyName = null;
        // A null or empty key returns null without touching the map.
        if (key!=null && key.length() > 0) {
           propertyName = (String) this.invoiceProperties.get(key);
        }
        return propertyName;
    }

    /**
     * This method retrieves and tests the PROP_INVOICEADD_ADDFIRSTLINE_D
     * property
     * @return true Start the invoicelineState (default), false otherwise
     */
    protected boolean autoAddFirstLine() {
        // Only an explicit "N" turns auto-add off; an unset property leaves it on.
        return !Clib.strEqual(getProperty("PROP_INVOICEADD_ADDFIRSTLINE_D"),"N");
    }

    /**
     * No record is retrieved in this state.
     * @return false
     */
    protected boolean getRecord(DataList record) {
        return false;
    }

    /**
     * No search panel is used in this state.
     * @return null
     */
    protected InvoiceSearchPanel createSearchPanel() {
        return null;
    }

    /**
     * Start up for AddInvoiceState
     */
    protected void startState() {

        // define clear all of the data spaces
        clearDataSpace();

        // define the wizard tools
        setWizardTools(initializeToolsList());

        // define the screen
        this.invScreen = new InvoiceCompositeScreen(7, getWizardTools());

        // set the screen title
        setScreenTitle("$<enter_inv_vend_id>");

        // define the default values for this workform
        setDefaults();

        // define and add the needed buttons
        addButtons();

        // set default tax fund
        String def_payFund = getProperty("PROP_ACQSESSION_DEF_TAXFUND");
        // Only a non-empty default overwrites "P2". clearDataSpace runs first, so otherwise "P2"
        // stays as clearing left it.
        if ( (def_payFund != null) && (def_payFund.length() > 0) ) {
            setSimpleData("P2",def_payFund);
        }

        // draw the screen
        drawScreen(this.invScreen, true);

        // focus on vendor field when auto-id config is Y, otherwise on invoice number field
        if (Clib.strEqual(this.getInvoicePropertyValue(this.AUTOID),"Y")) {
            // With auto-id, setDefaults has already put "AUTO" in "if", so the vendor is the first
            // field to fill.
            focusSimpleDataField("VA");
        }
        else {
            focusSimpleDataField("if");
        }
    }

    /**
     * Adds the buttons.
     *
     */
    protected void addButtons() {

        // Add the appropriate buttons
        String invoicePropertyValue = getInvoicePropertyValue(AddInvoiceState.PROMPTEXTINFO);
        // With extended info prompting, step 100 is offered and made the default. Otherwise 10003
        // becomes the default below.
        if (Clib.strEqual(invoicePropertyValue, "Y")) {
           addNextStep(100, "$<add_invoice_extended_info_button>");
           setDefaultButton(100);
        }

        addNextStep(10003, "$<add_invoice:c>");
        addNextStep(NEXT_STEP_MODIFY, "$<modify_invoice_btn>");
        // Adding another invoice is offered only at top level, not when nested under a parent
        // state.
        if (getParentState() == null) {
            addNextStep(10015, "$<add_another_invoice_btn>");
        }
        addNextStep(10008, "$<nsbutton_close:u>");

        if (!Clib.strEqual(invoicePropertyValue, "Y")) {
           setDefaultButton(10003);
        }
        setDismissButton(10008);

        // Editability depends on whether "io" is set yet.
        updateButtons();
    }

    /**
     * Adds the buttons without the extended information button.
     */
    private void addButtonsNoExtInfo() {

        addNextStep(10003, "$<add_invoice:c>");
        addNextStep(NEXT_STEP_MODIFY, "$<modify_invoice_btn>");
        if (getParentState() == null) {
            addNextStep(10015, "$<add_another_invoice_btn>");
        }
        addNextStep(10008, "$<nsbutton_close:u>");

        setDismissButton(10008);

        updateButtons();
    }

    /**
     * defines each of the helpers and their properties
     */
    protected void addHelpers() {
        // These read invoiceProperties directly, unlike getInvoicePropertyValue.
        addHelper(1, getInvoicePropertyName(AddInvoiceState.BIBDESC_HELPER));
        addHelper(8, getInvoicePropertyName(AddInvoiceState.DISPFUNDSSUM_HELPER));
        addHelper(64, getInvoicePropertyName(AddInvoiceState.SAVEFUNDSSUM_HELPER));
        addHelper(32, getInvoicePropertyName(AddInvoiceState.PRORINV_HELPER));
        addHelper(2, getInvoicePropertyName(AddInvoiceState.CREATEINVLINESFORORD_HELPER));
        addHelper(4, getInvoicePropertyName(AddInvoiceState.DISPLAY_ALL_INVOICELINES_HELPER));
        addHelper(256, getInvoicePropertyName(AddInvoiceState.ALLOW_LOCK_INVOICE_HELPER));
        setHelperEditable(2, false);
        updateHelpers();
    }

    /**
     * update the helpers whenever needed
     */
    protected void updateHelpers() {
        // Needs invScreen, so startState must have run. Helper 32 is editable exactly when 8 and
        // 64 are not. Helper 256 also needs a non-zero "id".
        boolean hasInvoiceId = !missingRequiredSimpleData("io");
        boolean hasInvoiceEntityId = Ulib.atoi(getSimpleData("id")) != 0;

        setHelperEditable(32, this.invScreen.needsProration());
        setHelperEditable(8, !this.invScreen.needsProration());
        setHelperEditable(64, !this.invScreen.needsProration());
        setHelperEditable(2, hasInvoiceId && !dateLocked());
        setHelperEditable(256, hasInvoiceId && !dateLocked() && hasInvoiceEntityId);

    }

    private void updateScreenTitle() {

        String title = null;
        // The summary title is shown only once an invoice number is present.
        if (missingRequiredSimpleData("if")) {
            title = "$<enter_inv_vend_id:c>";
        }
        else {
            title = formatScreenTitle("$<invoice_summary:c>");
        }

        setScreenTitle(title);
        drawScreenTitle();
    }

    /**
     * This method assigns the view invoice line specific tools based on application properties.
     */
    protected Integer[] initializeToolsList() {

        // The array keeps this order. 32 and 8192 are included only when their property is "Y".
        ArrayList list = new ArrayList();

        list.add(new Integer(8));
        list.add(new Integer(16));
        list.add(new Integer(1024));

        // Delete invoice line
        if (Clib.strEqual(this.getInvoicePropertyValue(this.ALLOWDELETE), "Y")) {
           list.add(new Integer(32));
        }

        list.add(new Integer(1024));

        list.add(new Integer(2));
        list.add(new Integer(4));

        // Modify Order Line option
        if (Clib.strEqual(this.getInvoicePropertyValue(this.ALLOWMODIFYORDERLINE), "Y")) {
           list.add(new Integer(8192));
        }

        list.add(new Integer(1));

        Integer[] iarray = new Integer [list.size()];
        list.toArray(iarray);
        return iarray;

    }

    /**
     * Enable/disable buttons
     */
    private void updateButtons() {
        // Before "io" exists only add (10003) is editable. Afterwards only modify and add-another
        // are.
        boolean      enable = !missingRequiredSimpleData("io");
        setNextStepEditable(10003, !enable);
        setNextStepEditable(NEXT_STEP_MODIFY, enable);
        setNextStepEditable(10015, enable);
    }

    /**
     * Add folders to screen
     */
    protected void addFolders() {
        // Removes existing folders first so a repeated call does not add them twice.
        removeFolders();
        addFolder(1);
        addFolder(3);
        setTopTab(1);
    }

    /**
     * Set default session data
     */
    protected void setDefaults() {

        // invoice number
        if (Clib.strEqual(this.getInvoicePropertyValue(this.AUTOID),"Y")) {
           // createInvoice's error path tests this same "AUTO" literal to pick focus. Keep them
           // equal.
           setSimpleData("if", "AUTO");
        }
        else {
             setSimpleData("if", "");
        }

        // org code
        setSimpleData("QT", getProperty("PROP_ACQSESSION_MAINT_LIBR_D"));

        // stakeholding library
        setSimpleData("AH", getProperty("PROP_ACQSESSION_CYCLE_D"));

        // date invoiced
        setSimpleData("ig", this.getInvoicePropertyValue(this.DATEINVOICED));

        // vendor id
        setSimpleData("VA", this.getInvoicePropertyValue(this.VENDORID));

        // destination location
        setSimpleData("v9", getProperty("PROP_ACQSESSION_CYCLE_D"));

        // tax structure
        setSimpleData("PH", this.getInvoicePropertyValue(this.TAX_STRUCTURE));

        // paid to vendor
        setSimpleData("PG", this.getInvoicePropertyValue(this.PAID_TO_VENDOR));
    }

    /**
     * Handle user actions
     * @param action
     */
    public void handleUserAction(ActionObject action) {

        switch(getActionType(action)) {

            case ActionObject.ACTION_FOLDER:
                changeFolder(getFolderActionId(action));
                break;

            case ActionObject.ACTION_TRANSPARENT:
                fetchScreenData();
                updateHelpers();
                refreshScreen();
                break;

            case ActionObject.ACTION_NEXT_STEP_BUTTON:
                switch(getNextStepActionId(action)) {
                    case 10008:
                        // Same test as isSafeToClose, keep them in step. A created invoice with no
                        // "id" asks before cancelling.
                        if (!missingRequiredSimpleData("io") && Ulib.atoi(getSimpleData("id")) == 0) {
                            startChildState(new PromptCancelCreateInvoiceState());
                        }
                        else {
                            close();
                        }
                        break;

                    case 10015:
                        // Printing is disabled and all data cleared before defaults are set again
                        // for a fresh invoice.
                        disablePrinting();
                        clearDataSpace();
                        removeFolders();
                        removeHelperButtons();
                        setDefaults();
                        updateScreen("if");
                        break;

                    case 100:
                        fetchScreenData();
                        // PromptForInvoiceExtinfoState's outcome is handled in remapWindow.
                        if (isInvoiceInfoValid()) {
                            if (createInvoice()) {
                                startActionHelper(new PromptForInvoiceExtinfoState());
                            }
                        }
                        break;

                    case 10003:
                        // invoice information must be valid
                        fetchScreenData();
                        // Short-circuit: JE is never sent when validation fails. The hold value is
                        // taken only after a successful create, for comparison on modify.
                        if (isInvoiceInfoValid() && createInvoice()) {
                            setHoldTaxStructure(getSimpleData("PH"));
                            enablePrinting();
                              // When nested, a helper action is fired instead of starting the
                              // first line.
                              if (getParentState() != null) {
                                  HelperButton helperAction = new HelperButton(1, 2, "");
                                  handleUserAction(new HelperActionObject(helperAction));
                              }
                              else if(autoAddFirstLine()) {
                                  startChildState(new AddInvoicelineState(defaultProperties, false));
                              }
                        }
                        // The warnings dialog opens whether or not the create succeeded.
                        startChildDialog(new DisplayInvoiceWarningsState(), true);
                        break;

                    case NEXT_STEP_MODIFY:
                        // modify invoice
                        fetchScreenData();
                        // Defaults to 10003 so the update proceeds when the tax structure is
                        // unchanged.
                        int btnclicked = 10003;
                        boolean clearTaxStructure = false;

                        // Is the user attempting to change the Tax Structure ?
                        if (!Clib.strEqual(getHoldTaxStructure(), getSimpleData("PH"))) {
                            StringBuffer invlineScreenMsg = new StringBuffer("$<invline_tax_change>");
                            btnclicked = displayOptionMessage(invlineScreenMsg.toString());
                            // Only a 10003 answer confirms the change. Any other answer restores
                            // "PH" from the hold value below.
                            if (btnclicked == 10003) {
                                clearTaxStructure = true;
                            }
                        }

                        if ( btnclicked == 10003 ) {
                             updateInvoice();                             
                             startChildDialog(new DisplayInvoiceWarningsState(), true);
                             // Clearing runs only after updateInvoice. The hold value is then
                             // reset to the current "PH".
                             if (clearTaxStructure ) {
                                 clearDataSpaceforTaxStructureChange();
                                 refreshInvoiceInfo(true);                                 
                             }
                             setHoldTaxStructure(getSimpleData("PH"));
                        }
                        else {
                            setSimpleData("PH", getHoldTaxStructure());
                        }
                        refreshScreen();
                        break;
                }
        }

        // Runs for every action, including those handled above.
        super.handleUserAction(action);
    }

    /**
     *  This method assists in the closure of this workform.  If an invoice has been
     *  created but has no entity id yet, it is not safe to close.
     */
    public boolean isSafeToClose() {

        boolean isSafeToClose = true;
        if (!missingRequiredSimpleData("io") && Ulib.atoi(getSimpleData("id")) == 0) {
            isSafeToClose = false;
        }
        return isSafeToClose;
    }

    /**
     * Check for valid invoice data
     */
    protected boolean isInvoiceInfoValid() {

        // Checks run in order and stop at the first failure. Only that field is reported and
        // focused.
        int error_code = 0;
        String field_code = null;

        // prompt for organization code - but setup its value first
        if (missingRequiredSimpleData("QT")) {
            // Under _CFG_MULTI the org code must be entered. Otherwise it is filled from "FE".
            if (ConfigLib.isConfiguredToOne("_CFG_MULTI")) {
                error_code = 16503;
                field_code = "QT";
            }
            else {
                setSimpleData("QT", getSimpleData("FE"));
            }
        }

        // prompt for invoice vendor
        if (error_code == 0) {
            if (missingRequiredSimpleData("VA")) {
                error_code = 16609;
                field_code = "VA";
            }
        }

        // prompt for invoice number
        if (error_code == 0) {
            if (missingRequiredSimpleData("if")) {
                error_code = 16680;
                field_code = "if";
            }
        }

        // prompt for destination location
        if (error_code == 0) {
            if (missingRequiredSimpleData("v9")) {
                error_code = 16679;
                field_code = "v9";
            }
        }

        // check for required tax structure
        if (error_code == 0) {
            if (missingRequiredSimpleData("PH")) {
                // tax structure is required when tax rates are configured
                if (ConfigLib.isConfiguredToOne("_CFG_ACQ_TAXRATE")) {
                    error_code = 16681;
                    field_code = "PH";
                }
            }
        }  // error_code

        if (error_code != 0) {
            displayExceptionMessage(error_code);
            refreshScreen();
            focusSimpleDataField(field_code);
            return false;
        }
        else {
            return true;
        }
    }

    /**
     * If the the user completes the Extended Information and the Create Line method, then remap the window accordingly.
     */
    public void remapWindow() {
        //Continue, create line, remap
        StateObject returnedFrom = this.getReturnedFromState();
        // The outcome is read before super.remapWindow and acted on after it, so the child or
        // helper action starts on the remapped window.
        boolean addFirstLine = false, invokeButton = false;
        if (returnedFrom instanceof PromptForInvoiceExtinfoState) {
            PromptForInvoiceExtinfoState promptForInvoiceExtinfoState = (PromptForInvoiceExtinfoState) returnedFrom;
            if (promptForInvoiceExtinfoState.continueInvoice()) {
                if (getParentState() != null) {
                    invokeButton = true;
                }
                else if (autoAddFirstLine()) {
                    addFirstLine = true;
                }
            }
        }
        super.remapWindow();
        if (addFirstLine) {
            startChildState(new AddInvoicelineState(defaultProperties, getParentState() != null));
        }
        else if (invokeButton){
            HelperButton helperAction = new HelperButton(1, 2, "");
            handleUserAction(new HelperActionObject(helperAction));
        }
    }

    /**
     *  Remove session fields to absolutely ensure removal of "old data"
     *
     *  Removes more lists than clearDataSpaceforTaxStructureChange().
     */
    protected void clearDataSpace() {
        // Also removes "Ly" and "LC", which clearDataSpaceforTaxStructureChange keeps.
        deleteSimpleDataExcept("");
        removeList("Ly");
        removeList("LC");
        removeList("L1");
        removeList("Lv");
    }

    /**
     * When the user changes the tax structure, a series of session fields will be removed.
     *
     */
    protected void clearDataSpaceforTaxStructureChange() {
        deleteSimpleDataExcept(retainSessionCodes);
        removeList("L1");
        removeList("Lv");
    }

    /**
     * perform the invoice transaction
     */
    private boolean createInvoice() {

        // Restored after JE succeeds so "ig" keeps the entered date even if the command reply
        // changes it.
        String save_date = getSimpleData("ig");
        int rc = sendCommand("JE");
        if (rc == 0) {
            // Setting "io" marks the invoice as created. If JF then fails, the cleanup below
            // removes it again.
            setSimpleData("io", getSimpleData("if"));
            setSimpleData("ig", save_date);

            // automatic tax calculation
            if (Clib.strEqual(getProperty("PROP_ACQSESSION_AUTO_TAXCALC"), "Y")) {
                setSimpleData("PF", "Y");

                // set default links
                String def_linkType = getProperty("PROP_ACQSESSION_INVL_LINKTYPE");
                if (def_linkType != null && def_linkType.length() > 0) {
                    setSimpleData("P1", def_linkType);
                }
            }
            else {
                setSimpleData("PF", "N");
            }
            // Sent only after JE succeeds. rc is reused, so either failure reaches the same error
            // path.
            rc = sendCommand("JF");
            if (rc == 0) {

                // invoice was created - update the screen
                addFolders();
                addHelpers();
                setTopTab(3);
                // Passing "io" swaps in the buttons without step 100.
                updateScreen("io");
                updateInvoicelinesToolbox(null);
                setCurrentInvoice();
            }
        }

        if (rc != 0) {
            // "MA" is read before the cleanup below deletes it.
            displayErrorMessage(getSimpleData("MA"));

            // remove data fields, put focus in invoice or vendor field
            deleteSimpleDataExcept(createInvoiceDataCodes);
            refreshScreen();
            // With "AUTO" numbering the user cannot usefully edit "if", so focus goes to the
            // vendor.
            if (!Clib.strEqual(getSimpleData("if"), "AUTO")) {
                focusSimpleDataField("if");
            }
            else {
                focusSimpleDataField("VA");
            }
        }
        return (rc == 0);
    }

    private void updateScreen(final String fieldCode) {
        // Only "io" rebuilds the buttons. Other codes just refresh the existing ones.
        if (Clib.strEqual(fieldCode, "io")) {
            removeNextStepButtons();
            addButtonsNoExtInfo();
        }
        updateButtons();
        updateHelpers();
        updateScreenTitle();
        refreshScreen();
        focusSimpleDataField(fieldCode);
    }
    
    /**
     * Keeps the tax structure of a successfully retrieved invoice record so that a
     * later change of the tax structure can be detected.
     */
    protected boolean getInvoiceRecord(final String invoiceCode, final String flagData, final String searchCriteria) {
         boolean success = super.getInvoiceRecord(invoiceCode, flagData, searchCriteria);
         if (success) {
             setHoldTaxStructure(getSimpleData("PH"));
         }
         return success;
    }

    public String getHoldTaxStructure() {
        return holdTaxStructure;
    }

    public void setHoldTaxStructure(final String holdTaxStructure) {
        this.holdTaxStructure = holdTaxStructure;
    }
}
