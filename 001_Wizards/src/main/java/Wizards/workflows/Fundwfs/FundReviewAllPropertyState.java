package Wizards.workflows.Fundwfs;

import Screens.workflows.Fundwfs.FundReviewAllPropertyScreen;

import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.StateObject;

/**
 * State object for the Set Properties action
 * in Review All of the Fund workflow.
 */
public class FundReviewAllPropertyState extends SubroutineProperty
{
	/**
	 * Constructor. Does nothing.
	 */	 
	public FundReviewAllPropertyState(StateObject parent)
	{
	   		super();
	} //end constructor
	
	/**
	 * Indicates whether this property wizard will allow changes
	 * to default behaviors on the screen. 
	 * Always returns true.
	 * 
	 * @return true is the behaviors are edited.
	 */
	public boolean isPresentDefaults()
	{
		return true; 
	} //isPresentDefaults()

	/**
	 * Indicates whether this property wizard will allow changes to
	 * default helpers on the screen.
	 * Always returns false.
	 * 
	 * @return true is the helpers are edited.
	 */
	public boolean isPresentHelpers()
	{
		return false;
	} //isPresentHelpers()
	
	/**
	 * Indicates whether this property wizard will allow changes to
	 * interface behaviors on the screen.
	 * 
	 * @return true if the interface behaviors are edited.
	 */
	public boolean isPresentBehaviors()
	{
		return true;
	} //isPresentBehaviors()

	/**
	 * Initializes property wizard and sets data. This method gets 
	 * property and behavior settings and sets then into the property 
	 * screen's date fields.
	 */
	public void initializeProperty()
	{
		 setSimpleData("wm", getProperty("PROP_FUNDREVIEWALL_LKUP_RBD"));
	     setSimpleData("wn", getProperty("PROP_FUNDREVIEWALL_LKUP_BY_D"));
        
        
 		String defResult = "N";
			// The older values Y and A both become wh Y; anything else, including a missing value,
			// becomes N. finalizeProperty writes wh back under this name, so after one save it
			// holds only Y or N.
			defResult = getProperty("PROP_FUNDREVIEWALL_LIST_ALL_SEL_RBD");
/*
 *  Get the old property and move the right value into the multiple options option.
 *  After we have read any older property values, we'll write the newer values.
 */
		
		if (Clib.strEqual(defResult, "Y") || Clib.strEqual(defResult, "A"))
		{
			setSimpleData("wh", "Y");
				
		} else {
			
			setSimpleData("wh", "N");	
		} 

	
		// These codes must match the property names written in finalizeProperty, or a setting will
		// not persist.
		setSimpleData("wa", getProperty("PROP_FUNDREVIEWALL_SHOW_FINANCIAL_TAB_S"));
        setSimpleData("wb", getProperty("PROP_FUNDREVIEWALL_SHOW_PERFORMANCE_TAB_S"));
		setSimpleData("wc", getProperty("PROP_FUNDREVIEWALL_SHOW_COPIES_TAB_S"));	
        setSimpleData("we", getProperty("PROP_FUNDREVIEWALL_SHOW_LEVELS_TAB_S"));

        setSimpleData("wd", getProperty("PROP_FUNDREVIEWALL_SKIP_ALL_SELECTED_STEP_S"));

	}

	/**
	 * Sets the screen title and draws the Set Properties screen.
	 */
	protected void drawPropertyScreen()
	{
		setScreenTitle(" $<set_properties>");

		FundReviewAllPropertyScreen screen = new FundReviewAllPropertyScreen(1);

		drawScreen(screen, true);
	}

	/**
	 * 
	 * Saves all of the property values and behaviors from the Set Properties 
     * screen. 
     * 
	 * @return true if the property wizard was finalized successfully
	 */
	protected boolean finalizeProperty()
	{ 
   	    // Every code read in initializeProperty is written back here, so a new setting needs an
   	    // entry in both.
   	    setProperty("PROP_FUNDREVIEWALL_LKUP_RBD", getSimpleData("wm"));
        setProperty("PROP_FUNDREVIEWALL_LKUP_BY_D", getSimpleData("wn")); 
        setProperty("PROP_FUNDREVIEWALL_LIST_ALL_SEL_RBD", getSimpleData("wh"));
        setProperty("PROP_FUNDREVIEWALL_SHOW_FINANCIAL_TAB_S", getSimpleData("wa"));
		setProperty("PROP_FUNDREVIEWALL_SHOW_PERFORMANCE_TAB_S", getSimpleData("wb"));	
		setProperty("PROP_FUNDREVIEWALL_SHOW_COPIES_TAB_S", getSimpleData("wc"));

		setProperty("PROP_FUNDREVIEWALL_SHOW_LEVELS_TAB_S", getSimpleData("we"));
		setProperty("PROP_FUNDREVIEWALL_SKIP_ALL_SELECTED_STEP_S", getSimpleData("wd"));

       
		// No values are checked, so whatever the screen holds is saved.
		return true;
	}
}
