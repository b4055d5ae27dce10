/*
 * Edits the stored properties of the Add Invoicelines workform on a screen with defaults,
 * behaviors and helpers tabs. initializeProperty copies each property into a short SimpleData
 * code. The screen blocks bind their check boxes to those codes, and finalizeProperty copies the
 * same codes back to the same property names, so the two methods must list matching pairs. Screen
 * buttons 1 and 2 fetch the screen values and then open child property states, while transparent
 * actions redraw the screen. Some of these properties, such as PROP_INVOICEADDLINES_ADDLINE_D and
 * the two warning flags, are read by AddInvoicelinesState when the workform runs.
 */
package Wizards.workflows.Invoicewfs;

import Screens.shared.PropertyScreen;
import Screens.workflows.Invoicewfs.InvoiceCommonPropertyBlock;
import Screens.workflows.Invoicewfs.InvoiceLookupPreferencesBlock;
import Screens.workflows.Invoicewfs.InvoicePropertyHelpersTab;

import Wizards.shared.BibliographicDescriptionHelperProperty;
import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.api.CheckBoxUnit;
import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.wizard.ActionObject;

/**
 * PropertyState for the Add Invoicelines workform. <br />
 * Reads the workform's properties into SimpleData and writes them back when finished.
 */
public class AddInvoicelinesPropertyState extends SubroutineProperty{

  /**
   * Reads the properties for the Add InvoicelinesWizard into SimpleData.
   */
  public void initializeProperty() {
   // Each code here is the one the screen binds to, for example "wh" and "wk" on the behaviors tab
   // and "wp" on the defaults tab. A property added here needs its mirror line in
   // finalizeProperty, or its edits are never written back.
   setSimpleData("wh",  getProperty("PROP_INVOICEADDLINES_ALLOW_DELETE_INVOICELINE_D"));
   setSimpleData("wk",  getProperty("PROP_INVOICEADDLINES_ALLOW_MODIFY_ORDERLINE_D"));
   setSimpleData("ya",  getProperty("PROP_INVOICEADDLINES_LKUP_RBD"));
   setSimpleData("yb",  getProperty("PROP_INVOICEADDLINES_LKUPTYPE_D"));
   setSimpleData("yc",  getProperty("PROP_INVOICEADDLINES_LIBR_D"));
   setSimpleData("yp",  getProperty("PROP_INVOICEADDLINES_AMT_WARN"));
   setSimpleData("yq",  getProperty("PROP_INVOICEADDLINES_QNTY_WARN"));
   setSimpleData("wp",  getProperty("PROP_INVOICEADDLINES_ADDLINE_D"));
   setSimpleData("wi",  getProperty("PROP_INVOICEADDLINES_LINE_LINKTYPE_D"));
   setSimpleData("wj",  getProperty("PROP_INVOICEADDLINES_LINE_QUANTITY_D"));
   setSimpleData("wc",  getProperty("PROP_INVOICEADDLINES_TAX_EXEMPT_D"));
   // The two PROP_ACQSESSION properties are edited and written back under the same codes alongside
   // the PROP_INVOICEADDLINES ones.
   setSimpleData("y1",  getProperty("PROP_ACQSESSION_AUTO_TAXCALC"));
   setSimpleData("y3",  getProperty("PROP_ACQSESSION_DEF_TAXFUND"));
   setSimpleData("yd",  getProperty("PROP_INVOICEADDLINES_SHOW_BIB_DESC_HELPER_S"));
   setSimpleData("yf",  getProperty("PROP_INVOICEADDLINES_DISPLAY_FUNDS_SUMMARY_HELPER_S"));
   setSimpleData("yg",  getProperty("PROP_INVOICEADDLINES_SAVE_FUNDS_SUMMARY_HELPER_S"));
   setSimpleData("yk",  getProperty("PROP_INVOICEADDLINES_PRORATE_INVOICE_HELPER_S"));
   setSimpleData("ye",  getProperty("PROP_INVOICEADDLINES_CREATE_INVOICELINES_FORORDER_HELPER_S"));
   setSimpleData("yh",  getProperty("PROP_INVOICEADDLINES_DISPLAY_ALL_INVOICELINES_HELPER_S"));
   setSimpleData("w10", getProperty("PROP_INVOICEADDLINES_ALLOW_LOCK_INVOICE_HELPER_S"));
  }
  
  /**
   * Tells whether or not the defaults tab be included.
   * 
   * @return	true if the defaults tab should always be included
   */
  protected boolean isPresentDefaults() {
  	// All three tab checks return true, so the defaults, behaviors and helpers tabs are offered
  	// without any condition.
  	return true;
  }
  
  /**
   * isPresentBehaviors - tells whether or not the behaviors tab be included.
   * 
   * @return	true if the behaviors tab should always be included
   */
  protected boolean isPresentBehaviors() {
  	return true;
  }
  
  /**
   * isPresentHelpers - tells whether or not the helpers tab be included.
   * 
   * @return	true if the helpers tab should always be included.
   */
  protected boolean isPresentHelpers() {
  	return true;
  }

  /**
   * Writes the Add InvoicelinesWizard properties back from SimpleData.
   * 
   * @return always true
   */
  protected boolean finalizeProperty() {
    // Values are copied back as they stand, so a code that no control changed keeps the value
    // loaded in initializeProperty.
    setProperty("PROP_INVOICEADDLINES_ALLOW_DELETE_INVOICELINE_D", getSimpleData("wh"));
    setProperty("PROP_INVOICEADDLINES_ALLOW_MODIFY_ORDERLINE_D",   getSimpleData("wk"));
    setProperty("PROP_INVOICEADDLINES_LKUP_RBD",                   getSimpleData("ya"));
    setProperty("PROP_INVOICEADDLINES_LKUPTYPE_D",                 getSimpleData("yb"));
    setProperty("PROP_INVOICEADDLINES_LIBR_D",                     getSimpleData("yc"));
    setProperty("PROP_INVOICEADDLINES_AMT_WARN",                   getSimpleData("yp"));
    setProperty("PROP_INVOICEADDLINES_QNTY_WARN",                  getSimpleData("yq"));
    setProperty("PROP_INVOICEADDLINES_ADDLINE_D",                  getSimpleData("wp"));
    setProperty("PROP_INVOICEADDLINES_LINE_LINKTYPE_D",            getSimpleData("wi"));
    setProperty("PROP_INVOICEADDLINES_LINE_QUANTITY_D",            getSimpleData("wj"));
    setProperty("PROP_INVOICEADDLINES_TAX_EXEMPT_D",               getSimpleData("wc"));
    setProperty("PROP_ACQSESSION_AUTO_TAXCALC",                    getSimpleData("y1"));
    setProperty("PROP_ACQSESSION_DEF_TAXFUND",                     getSimpleData("y3"));
    setProperty("PROP_INVOICEADDLINES_SHOW_BIB_DESC_HELPER_S",       getSimpleData("yd"));
    setProperty("PROP_INVOICEADDLINES_DISPLAY_FUNDS_SUMMARY_HELPER_S", getSimpleData("yf"));
    setProperty("PROP_INVOICEADDLINES_SAVE_FUNDS_SUMMARY_HELPER_S", getSimpleData("yg"));
    setProperty("PROP_INVOICEADDLINES_PRORATE_INVOICE_HELPER_S",    getSimpleData("yk"));
    setProperty("PROP_INVOICEADDLINES_CREATE_INVOICELINES_FORORDER_HELPER_S", getSimpleData("ye"));    
    setProperty("PROP_INVOICEADDLINES_DISPLAY_ALL_INVOICELINES_HELPER_S", getSimpleData("yh"));
    setProperty("PROP_INVOICEADDLINES_ALLOW_LOCK_INVOICE_HELPER_S", getSimpleData("w10"));
    return true;
  }

  protected void drawPropertyScreen() {
    setScreenTitle(" $<set_properties>");

    // Passing false leaves helperProperties false, so AddInvoicelinesDefaults draws the auto-add
    // group on this screen.
    drawScreen(new AddInvoicelinesPropertyScreen(false), true);
  }

  protected void handleUserAction(ActionObject action) {
    // The superclass handles the action first; only screen buttons and refreshes (transparent actions) get
    // extra handling here.
    super.handleUserAction(action);
    switch (getActionType(action)) {
      case ActionObject.ACTION_SCREEN_BUTTON:
        // Screen values are pulled into SimpleData before any child state opens, so edits made on
        // this screen are held there first.
        fetchScreenData();
        switch (getScreenButtonActionId(action)) {
          // Only button ids 1 and 2 open a child property state; any other button id just fetches
          // the screen data and returns.
          case 1:
            startChildState(new BibliographicDescriptionHelperProperty());
            return;
          case 2:
            startChildState(new InvoiceOrderlinesHelperProperty());
            return;
        }
        return;
      case ActionObject.ACTION_TRANSPARENT:
        refreshScreen();
        break;
    }
  }

  class AddInvoicelinesPropertyScreen extends PropertyScreen {
  	
  	/**
  	 * When true, the defaults tab leaves out the auto-add group; only the constructor sets it.
  	 */
  	private boolean helperProperties = false;
    
    /**
     * Constructs an AddInvoicelinesPropertyScreen
     * @param helperProps boolean true is screen should include helper properties
     */
    public AddInvoicelinesPropertyScreen(boolean helperProps) {
      super();
      includeAlwaysOption = false;
      helperProperties = helperProps;
    }

    protected void drawDefaults() {
      addCenterBlock(new AddInvoicelinesDefaults());
    }
    
    protected void drawHelpers() {
    	addCenterBlock(new InvoicePropertyHelpersTab(367));
    }
    
    protected void drawBehaviors() {
      addCenterBlock(new AddInvoicelinesBehaviors());
    }
    
    class AddInvoicelinesBehaviors extends InvoiceCommonPropertyBlock {
  	
	  	protected void drawScreen() {
        // Both check boxes sit in one group box, bound to the "wh" and "wk" codes that
        // initializeProperty loads. The newline after each one stacks them.
        GroupBoxUnit groupBox3 = drawGroupBox(null, false, 3);
	      drawCheckBoxInGroupBox(groupBox3, "wh", "$<allow_delete_invoiceline>");
	      newlineToGroupBox(groupBox3);
	      drawCheckBoxInGroupBox(groupBox3, "wk", "$<allow_modify_orderline>");
	      newlineToGroupBox(groupBox3);
	    }
    }           
   
    class AddInvoicelinesDefaults extends InvoiceCommonPropertyBlock {

      protected void drawScreen() {
        // The shared lookup-preferences block is placed first, above the optional auto-add group
        // and the invoice line defaults.
        addScreenBlock(createScreenBlock(new InvoiceLookupPreferencesBlock()));
        newline();
        CheckBoxUnit autoAdd;
  			if (!helperProperties) {
          GroupBoxUnit groupBox1 = drawGroupBox("$<invoice_defaults>", true, 0);
          GroupBoxUnit groupBox2 = createGroupBoxInGroupBox(groupBox1, null, GROUPBOX_STYLE_NONE);
          addGroupBox(groupBox2);
          // The box is created with "Y" and bound to "wp". AddInvoicelinesState compares
          // PROP_INVOICEADDLINES_ADDLINE_D with "Y" to decide whether to open the first
          // invoiceline on its own.
          autoAdd = createCheckBoxInGroupBox(groupBox2, "Y");
  				setDatacodeCheckBox(autoAdd, "wp");
  				autoAdd.setAnchor(LEFT);
  				// Marked through setTransparentCheckBox, so a change on this box can take the
  				// transparent-action path that handleUserAction answers with refreshScreen.
  				setTransparentCheckBox(autoAdd);
  				autoAdd.setLabel("$<auto_add_invline>");
  				addCheckBox(autoAdd);
  				newline();
        }
        // drawInvoiceLineDefaults comes from InvoiceCommonPropertyBlock and is drawn whether or
        // not the auto-add group was.
        drawInvoiceLineDefaults();
        
        newline();
      }	
    }
  }
}
