package Wizards.workflows.Invoicewfs;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Invoicelines workform. <br />
 * This wizard allows creation, addition, modification, and deletion of multiple Invoicelines <br />
 * Summary, actions and warnings are also displayed/dealt with its legal Invoicelines.
 */
public class AddInvoicelinesState extends InvoiceStateObject {

	/**  Constant representing the "Lookup Default Button" property  */
  protected static final String LKUPBUTTON = "LKUPBUTTON";
  /**  Constant representing the "Lookup Default Button Type" property  */
  protected static final String LKUPTYPE = "LKUPTYPE";
  /**  Constant representing the "Lookup Default Button Library" property  */
  protected static final String LKUPLIBR = "LKUPLIBR";
	/**  Constant representing the "TAX_STRUCTURE" property  */
  protected static final String TAX_STRUCTURE = "TAX_STRUCTURE";
  /**  Constant representing the "Display Funds Summary Helper" property  */
  protected static final String DISPFUNDSSUM_HELPER = "DISPFUNDSSUM_HELPER";
  /**  Constant representing the "Save Funds Summary Helper" property  */	
	protected static final String SAVEFUNDSSUM_HELPER = "SAVEFUNDSSUM_HELPER";
  /**  Constant representing the "Prorate Invoice Helper" property  */
  protected static final String PRORINV_HELPER = "PRORINV_HELPER";
  /**  Constant representing the "Create Invoicelines for Order Helper" property  */
  protected static final String CREATEINVLINESFORORD_HELPER = "CREATEINVLINESFORORD_HELPER";
  /**  Constant representing the "Display all Invoicelines Helper" property.  */
  protected static final String DISPLAY_ALL_INVOICELINES_HELPER = "DISPLAY_ALL_INVOICELINES_HELPER";
  /**  Constant representing the "Allow Delete Invoiceline" property  */
  protected static final String ALLOWDELETE = "ALLOWDELETE";
  /**  Constant representing the "Allow Modify Orderline" property  */
  protected static final String ALLOWMODIFYORDERLINE = "ALLOWMODIFYORDERLINE";
  /**  Constant representing the "Allow Lock Invoice Helper" property  */
  protected static final String ALLOW_LOCK_INVOICE_HELPER = "ALLOW_LOCK_INVOICE_HELPER";
 
  
  /**  Stores a reference to the HashMap of Invoice Defaults  */
  private HashMap<String, String> invoiceProperties;
  /** Indicates whether defaults should be used for this invocation of the workform */
  private boolean defaultVendor;
  /** Maps the property constants to invoice property names */
  private static final HashMap<String, String> invoiceProps = new HashMap<>();
  /**
   * Tax structure ("PH") from the last load or accepted Modify Invoice; it is the baseline for
   * detecting a tax structure change.
   */
  private String holdTaxStructure;
  static 
  {
    // Shared by all instances through the default constructor; the keys are the constants above
    // and the values are the stored property names.
    invoiceProps.put(LKUPBUTTON, "PROP_INVOICEADDLINES_LKUP_RBD");
    invoiceProps.put(LKUPTYPE, "PROP_INVOICEADDLINES_LKUPTYPE_D");
    invoiceProps.put(LKUPLIBR, "PROP_INVOICEADDLINES_LIBR_D");
    invoiceProps.put(TAX_STRUCTURE, "PROP_INVOICEADD_TAX_STRUCTURE_D");
    invoiceProps.put(DISPFUNDSSUM_HELPER, "PROP_INVOICEADDLINES_DISPLAY_FUNDS_SUMMARY_HELPER_S");
    invoiceProps.put(SAVEFUNDSSUM_HELPER, "PROP_INVOICEADDLINES_SAVE_FUNDS_SUMMARY_HELPER_S");
    invoiceProps.put(PRORINV_HELPER, "PROP_INVOICEADDLINES_PRORATE_INVOICE_HELPER_S"); 
    invoiceProps.put(CREATEINVLINESFORORD_HELPER, "PROP_INVOICEADDLINES_CREATE_INVOICELINES_FORORDER_HELPER_S");
    invoiceProps.put(DISPLAY_ALL_INVOICELINES_HELPER, "PROP_INVOICEADDLINES_DISPLAY_ALL_INVOICELINES_HELPER_S");
    invoiceProps.put(ALLOWDELETE, "PROP_INVOICEADDLINES_ALLOW_DELETE_INVOICELINE_D");
    invoiceProps.put(ALLOWMODIFYORDERLINE, "PROP_INVOICEADDLINES_ALLOW_MODIFY_ORDERLINE_D");
    invoiceProps.put(ALLOW_LOCK_INVOICE_HELPER, "PROP_INVOICEADDLINES_ALLOW_LOCK_INVOICE_HELPER_S");
    invoiceProps.put(ALLOW_LOCK_INVOICE_HELPER, "PROP_INVOICEADD_ALLOW_LOCK_INVOICE_HELPER_S");
  }
  
  static final private HashMap<String, String> invlineProps = new HashMap<>();
  static {
    // Invoiceline defaults, handed to the superclass as defaultProperties and passed on to each
    // AddInvoicelineState.
    invlineProps.put("LINKTYPE", "PROP_INVOICEADDLINES_LINE_LINKTYPE_D");
    invlineProps.put("QUANTITY", "PROP_INVOICEADDLINES_LINE_QUANTITY_D");
    invlineProps.put("TAXEXEMPT", "PROP_INVOICEADDLINES_TAX_EXEMPT_D");
  };
  
  /** Session data codes kept when the tax structure changes */
  static private String[] retainSessionCodes = {"QT", "if", "im", "VA", "ik", "P1", "P2"}; 
  
  /**
   * Default constructor, using the default invoiceline and invoice properties.
   */
  public AddInvoicelinesState() {
    
    // Uses the static maps and no default vendor.
    this(invlineProps, invoiceProps, false);
  }
  
  /**
   * Constructor.
   * 
   * @param invlineProperties it's a HashMap of default invoicelines properties
   * @param invoiceProperties it's a HashMap of default invoice properties
   * @param defaultVendor      boolean
   */
  public AddInvoicelinesState(HashMap invlineProperties, HashMap<String, String> invoiceProperties, boolean defaultVendor) {
    super(8, invlineProperties);
    // Must not be null when addHelpers runs, because getInvoicePropertyName reads this map without
    // a null check.
    this.invoiceProperties = invoiceProperties;
    this.defaultVendor = defaultVendor;
  }
  
  
  /**
   * Adds the helpers used in this workform: <br />
   * <ul>
   * <li /> The PRORINV_HELPER. It allows a prorated invoiceline creation.
   * <li /> The CREATEINVLINESFORORD_HELPER. It allows to create multiple lines referring to different orders at once.
   * <li /> The DISPLAY_ALL_INVOICELINES_HELPER.
   * <li /> The DISPFUNDSSUM_HELPER. It displays the Fund Summary view.
   * <li /> The SAVEFUNDSSUM_HELPER. It saves the funds summary.
   * <li /> The ALLOW_LOCK_INVOICE_HELPER. </li>
   * </ul>
   */
  protected void addHelpers() {
    // Each helper id is paired with its stored property name; updateHelpers refers to the same
    // ids, so both methods must change together.
    addHelper(32, getInvoicePropertyName(PRORINV_HELPER));
    addHelper(2, getInvoicePropertyName(CREATEINVLINESFORORD_HELPER));
    addHelper(4, getInvoicePropertyName(DISPLAY_ALL_INVOICELINES_HELPER));
    addHelper(8, getInvoicePropertyName(DISPFUNDSSUM_HELPER));    
    addHelper(64, getInvoicePropertyName(SAVEFUNDSSUM_HELPER));
    addHelper(256, getInvoicePropertyName(ALLOW_LOCK_INVOICE_HELPER));
    // Runs right after the helpers are added, so their editability matches the invoice from the
    // first screen on.
    updateHelpers();
  }

  /**
   * Sets the helpers to be editable, according to some restrictions: <br />
   * <ul>
   * <li /> Prorating only when the invoice needs proration.
   * <li /> Invoicelines for orders and invoice locking only when the date is not locked.
   * <li /> Funds Summary only when the invoice does not need proration.
   *  </ul>
   */
  protected void updateHelpers() {
    // Proration (32) and the funds summary helpers (8, 64) never both edit: exactly one side is
    // editable, depending on needsProration. Helper 4 has no rule and keeps its default.
    setHelperEditable(32, needsProration());
    setHelperEditable(2, !dateLocked());
    setHelperEditable(8, !needsProration());
    setHelperEditable(64, !needsProration());
    // Invoice locking follows the same dateLocked rule as creating invoicelines for orders (2).
    setHelperEditable(256, !dateLocked());
  }
  
  /**
   * Adds 4 buttons to Invoicelines' screen: <br />
   * <ul>
   * <li /> Modify Invoice button.
   * <li /> Return to Lookup button.
   * <li /> New Lookup button.
   * <li /> Close button.
   * </ul>
   */
  protected void addButtons() {
    addNextStep(10005, "$<modify_invoice_btn>");
    addNextStep(4, "$<return_to_lookup_btn>");
    addNextStep(3, "$<new_lookup_button>");
    addNextStep(10009, "$<nsbutton_close:u>");
    // Close is both a next step and the dismiss button, so both paths use id 10009.
    setDismissButton(10009);
  }
  
  /**
   * Adds two Folders to the ScreenObject managed by this WorkForm
   * and puts the second one on top.
   */
  protected void addFolders() {
  	addFolder(1);
    addFolder(3);
    setTopTab(3);
  }
               
  /**
   * The state's method. Checks whether or not a Modify warning should be displayed
   * @return boolean
   */
  protected boolean needWarningModify() {
  	return true;
  }
               
  /**
   * Creates a new SearchPanel, overriding the superclass' method. <br />
   * It creates a SearchPreferences Object, which will be used throughout all workform life.
   * @return    SearchPanel - the SearchPanel
   */
  protected InvoiceSearchPanel createSearchPanel() {
    // Any of these values is null if the map is null or has no entry for the constant.
    SearchPreferences preferences = new SearchPreferences(getInvoicePropertyValue(LKUPBUTTON), getInvoicePropertyValue(LKUPTYPE), getInvoicePropertyValue(LKUPLIBR));
    // A warning turns on only for the exact value "Y"; any other stored value leaves it off.
    boolean amtWarn = Clib.strEqual(getProperty("PROP_INVOICEADDLINES_AMT_WARN"), "Y");
    boolean qntyWarn = Clib.strEqual(getProperty("PROP_INVOICEADDLINES_QNTY_WARN"), "Y");
    return new InvoiceSearchPanel(preferences, new ButtonInfo("$<add_invoiceline_tool>", "$<add_invoicelines_wfsf_flyby>", "$<add_invoicelines_mnemonic>"), defaultVendor, amtWarn, qntyWarn);
  }
  
  
  /**
   * Calls an AddInvoicelineState
   */
  protected void callInvoicelineState() {       
    //the invoicelines's properties are sent to the AddInvoicelineState,
    //so they will be the defaults of the first line
  	if (autoAddFirstLine()){  	
      // The second argument is true only when this workform runs under a parent state.
      startChildState(new AddInvoicelineState(defaultProperties, (getParentState() != null), true));
    } 
  
  }   
  
  /**
   * Checks whether or not an AddInvoicelineState should be called after the invoiceState's task is completed.
   * @return  boolean - true, if an AddInvoicelineState should be called; false, otherwise.
   */       
  protected boolean autoAddFirstLine(){
    return Clib.strEqual(getProperty("PROP_INVOICEADDLINES_ADDLINE_D"), "Y"); 
  }       
               
               
  /**
   * Returns the array of tools to display on menu.
   * @return    Integer[] - the tools array
   */
  protected Integer[] initializeToolsList() {
    // Tools are shown in list order. 32 and 8192 are added only for an exact "Y", and 1024 sits on
    // both sides of the optional 32.
    ArrayList<Integer> list = new ArrayList<>();
    list.add(8);
    list.add(16);
    list.add(1024);
    if (Clib.strEqual(getInvoicePropertyValue(ALLOWDELETE), "Y"))
     list.add(32);
    list.add(1024);
    list.add(2);
    list.add(4);
    if (Clib.strEqual(getInvoicePropertyValue(ALLOWMODIFYORDERLINE), "Y"))  
      list.add(8192);  
    list.add(1);      
    return list.toArray(new Integer[list.size()]);      
  }
  
  /**
   * getRecord - places the Invoice's Database record into SimpleData, so all fields may be used by this State.
   *
   * @param entry  DataList  the DB record 
   * @return       boolean
   */
  protected boolean getRecord(DataList entry) {
    copyFromEntry(entry, InvoiceCommon.invoiceDataCodes);
    // The tax structure baseline is taken only when the invoice refresh finds the record;
    // otherwise the previous baseline stays.
    boolean found = refreshInvoiceInfo(true);
    if (found) {
    	setHoldTaxStructure(getSimpleData("PH"));
    }
    return found;
  }
  
  
  /**
   * Returns the Screen Title
   * @return  String - title
   */
  protected String getScreenTitle() {
    return "$<add_invoicelines> ";
  }
         
  
  
  /**
   * Handles the Modify Invoice next step, asking for confirmation when the tax structure was changed,
   * and refreshes the screen on a transparent action.
   * @param action ActionObject to process	
   */
  protected void handleUserAction(ActionObject action) {
	
    super.handleUserAction(action);
    
    // Every path in the next-step case returns, so it never falls through into the transparent case.
    switch (getActionType(action)) {
      case ActionObject.ACTION_NEXT_STEP_BUTTON:
	      switch(getNextStepActionId(action)) { 	
	        case 10005: 
	            fetchScreenData();
	            boolean taxStructureChanged = false;
	            int actionId;
	            // A changed "PH" needs the user's confirmation; an unchanged one is treated as
	            // confirmed (10003).
	            if (! (Clib.strEqual(getHoldTaxStructure(), getSimpleData("PH")))){
	            	actionId  = displayOptionMessage("$<invline_tax_change>");
	            	if (actionId == 10003) {
	            		taxStructureChanged = true;
	            	}
	            }
	            else {
	            	actionId = 10003;
	            }
	            if (actionId == 10003) {
	            	updateInvoice();
	            	if (taxStructureChanged){
	            		// After an accepted tax structure change, all session data except
	            		// retainSessionCodes and the two lists is dropped, then reloaded from the
	            		// invoice.
	            		clearDataSpaceforTaxStructureChange();	
	            		refreshInvoiceInfo(true);
	            	}
	            	// The accepted value becomes the new baseline for the next Modify Invoice.
	            	setHoldTaxStructure(getSimpleData("PH"));
	            }
	            else {
	            	// On decline the old tax structure is restored, so the update below saves the
	            	// invoice with the previous "PH".
	            	setSimpleData("PH", getHoldTaxStructure());
	            }
	           
	            // Runs on both paths, so the invoice is saved before the warnings dialog even when
	            // the tax change was declined.
	            updateInvoice();
            	startChildDialog(new DisplayInvoiceWarningsState("QF", true), true);
	            refreshInvoiceInfo(true);
	      	
	            refreshScreen();
	            return;
	        default:
	            return;
	      }   	
      case ActionObject.ACTION_TRANSPARENT:
	      fetchScreenData();
	      refreshScreen();
	      break;
      default:
	      break;
		}
    }
  
  
  protected void handleScreenButtons(ActionObject action) {
    switch(getNextStepActionId(action)) {
      case 8 : //adds a new line
      	// Unlike callInvoicelineState, this starts a new line whether or not auto-add is set.
      	startChildState(new AddInvoicelineState(defaultProperties, (getParentState() != null), true));
    		break;
      default    	:
      	super.handleScreenButtons(action);
    }
  }      
 
  /**
   * Gets the value of a property. This Wizard has two sets of properties:
   * invoicelines and invoice's.
   * @param propName String property name
   * @return String property value
   */
  private String getInvoicePropertyValue(String propName) {
  	// Returns null when the map or name is null, or when the constant has no property name.
  	String value = null;
  	if (invoiceProperties != null && propName != null) {
  		String name = getInvoicePropertyName(propName);
  		if (name != null) {
  			value = getProperty(name);
  		}
  	}
  	return value;
  }
  
  /**
   * Gets the name of an invoice property from a constant.
   * @param propName String property
   * @return String name
   */
  private String getInvoicePropertyName(String propName) {
    String name = null;
    // A null or empty constant returns null without touching the map.
    if (propName != null && propName.length() > 0) {
    	name = invoiceProperties.get(propName);
    }
    return name;
  }    
  
  private String getHoldTaxStructure(){
  	return holdTaxStructure;
  }
  
  private void setHoldTaxStructure(String taxStructure){
  	holdTaxStructure = taxStructure;
  }
  
  private void clearDataSpaceforTaxStructureChange(){
   	// Keeps only the codes in retainSessionCodes; lists "L1" and "Lv" are removed as well.
   	deleteSimpleDataExcept(retainSessionCodes);
   	 removeList("L1");
	 removeList("Lv");
  }
  
  }
