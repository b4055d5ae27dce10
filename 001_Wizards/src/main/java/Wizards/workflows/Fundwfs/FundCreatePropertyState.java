package Wizards.workflows.Fundwfs;

import Screens.workflows.Fundwfs.FundCreatePropertyScreen;

import Wizards.shared.SubroutineProperty;

/**
 * Fund Create Property State
 * 
 * This wizard defines properties specific to the Fund New wizard. 
 * 
 */
public class FundCreatePropertyState extends SubroutineProperty {
	
	// Datacodes cleared along with the base property data
	static String[] clearDataList = new String[] {
		"Ad", "AJ", "AI", "AK", "AL",
		"AA", "AU", "An", "Af", "Ao", "Ag", "Ah" };
	
	/**
	 * wu is not in clearDataList, so clearing it is left to super.clearData.
	 */
	protected void clearData() {
		super.clearData();
		// clear the supplemental fields
		clearSimpleData(clearDataList);
	}
    
    /**
     * Initializes properies associated with Wizards
     */
    public void initializeProperty()
    {        
    	// fund information
        // new codes auto id flag	
        setSimpleData("wu", getProperty("PROP_FUNDCREATE_NEW_AUTOID_D"));
    	// These keys are the ones read by FundCreateState.initializeFund and
    	// FundCreateCycleState.setDefaults. A renamed key here must be renamed there too.
    	setSimpleData("Ad", getProperty("PROP_FUNDCREATE_ACCOUNT_NUMBER_D"));
    	setSimpleData("AJ", getProperty("PROP_FUNDCREATE_LEVEL1_D"));
    	setSimpleData("AI", getProperty("PROP_FUNDCREATE_LEVEL2_D"));
    	setSimpleData("AK", getProperty("PROP_FUNDCREATE_LEVEL3_D"));
    	setSimpleData("AL", getProperty("PROP_FUNDCREATE_LEVEL4_D"));
    	// cycle
    	setSimpleData("AA", getProperty("PROP_FUNDCREATECYCLE_LIMIT_D"));
    	setSimpleData("AU", getProperty("PROP_FUNDCREATECYCLE_ENCUMB_ALLOW_D"));
    	setSimpleData("An", getProperty("PROP_FUNDCREATECYCLE_EXPEND_ALLOW_D"));
    	setSimpleData("Af", getProperty("PROP_FUNDCREATECYCLE_BLOCK_OVER_ENCUMB_S"));
    	setSimpleData("Ao", getProperty("PROP_FUNDCREATECYCLE_BLOCK_OVER_EXPEND_S"));
    	setSimpleData("Ag", getProperty("PROP_FUNDCREATECYCLE_ALLOW_ORDER_S"));
    	setSimpleData("Ah", getProperty("PROP_FUNDCREATECYCLE_ALLOW_PAY_S"));
    }
    
    /**
     * Whether has generic behaviors, always false
     */
    public boolean isPresentBehaviors() {
        return(false);
    }
    
    /**
     * Whether has generic defaults, always true
     */
    public boolean isPresentDefaults() {
        return(true);
    }
    
    /**
     * whether has generic helper preferences, always false
     */
    public boolean isPresentHelpers() {
        return(false);
    }
    
    /**
     * Draw the generic property screen
     */
    protected void drawPropertyScreen()
    {
        // custom title
        setScreenTitle(" $<set_properties>");
        
        FundCreatePropertyScreen propertyScreen = new FundCreatePropertyScreen();
        drawScreen(propertyScreen, true);
    }
    
    /**
     * Handle the Finish Button within the Generic Properties Wizard Screen
     */
    protected boolean finalizeProperty()
    {
    	// fund information
        // new codes auto id flag	
    	setProperty("PROP_FUNDCREATE_NEW_AUTOID_D", getSimpleData("wu"));
    	// This mirrors initializeProperty field by field. AN is not among them; the cycle state
    	// takes it from PROP_ACQSESSION_LIBRARY_AUTH_D.
    	setProperty("PROP_FUNDCREATE_ACCOUNT_NUMBER_D", getSimpleData("Ad"));
    	setProperty("PROP_FUNDCREATE_LEVEL1_D", getSimpleData("AJ"));
    	setProperty("PROP_FUNDCREATE_LEVEL2_D", getSimpleData("AI"));
    	setProperty("PROP_FUNDCREATE_LEVEL3_D", getSimpleData("AK"));
    	setProperty("PROP_FUNDCREATE_LEVEL4_D", getSimpleData("AL"));
    	// cycle
    	setProperty("PROP_FUNDCREATECYCLE_LIMIT_D", getSimpleData("AA"));
    	setProperty("PROP_FUNDCREATECYCLE_ENCUMB_ALLOW_D", getSimpleData("AU"));
    	setProperty("PROP_FUNDCREATECYCLE_EXPEND_ALLOW_D", getSimpleData("An"));
    	setProperty("PROP_FUNDCREATECYCLE_BLOCK_OVER_ENCUMB_S", getSimpleData("Af"));
    	setProperty("PROP_FUNDCREATECYCLE_BLOCK_OVER_EXPEND_S", getSimpleData("Ao"));
    	setProperty("PROP_FUNDCREATECYCLE_ALLOW_ORDER_S", getSimpleData("Ag"));
    	setProperty("PROP_FUNDCREATECYCLE_ALLOW_PAY_S", getSimpleData("Ah"));
    	
        // There is no validation, so Finish always succeeds.
        return(true);
    }

}
