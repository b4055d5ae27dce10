/*
 * Copies thirteen selection-list edit properties into simple-data fields so the property screen
 * can show them; finalizeProperty writes the same fields back to the same properties. Both methods
 * use one fixed pairing of field and property, so adding or moving a property needs a matching
 * line in both. drawPropertyScreen sets the title and draws SelectionlistModifyPropertyScreen.
 */
package Wizards.workflows.Selectionwfs;

import Screens.workflows.Selectionwfs.SelectionlistModifyPropertyScreen;

/** 
 * Allows the Selectionlist modify properties to be changed.
 */ 
public class SelectionlistModifyPropertyState extends SelectionlistPropertyState 
{

	/**
	 * @see com.velsanix.platform.Wizards.BasicState#initializeProperty()
	 */
	public void initializeProperty()
	{
		// Each property loaded here has a partner line in finalizeProperty with the same field
		// code, for example PROMPT_SELECTOR_NS with yh.
		setSimpleData("yh", getProperty("PROP_SELECTLISTEDIT_PROMPT_SELECTOR_NS"));
		setSimpleData("y1", getProperty("PROP_SELECTLISTEDIT_USE_SEGMENTS_TEMPLATE_S"));
		setSimpleData("zg", getProperty("PROP_SELECTLISTEDIT_ISXNDIALOG_NS"));
		setSimpleData("ym", getProperty("PROP_SELECTLISTEDIT_DECISION_D"));
		setSimpleData("wq", getProperty("PROP_SELECTLISTEDIT_DECISION_FUND_ID_D"));
		setSimpleData("wr", getProperty("PROP_SELECTLISTEDIT_DECISION_HOLDING_CODE_D"));
		setSimpleData("yn", getProperty("PROP_SELECTLISTEDIT_QUANTITY_D"));
		setSimpleData("yk", getProperty("PROP_SELECTLISTEDIT_SELECTOR_D"));
		
		setSimpleData("wt", getProperty("PROP_SELECTLISTEDIT_LKUP_RBD"));
		setSimpleData("ws", getProperty("PROP_SELECTLISTEDIT_LKUP_TYPE_D"));
		setSimpleData("yj", getProperty("PROP_SELECTLISTEDIT_LKUP_LIBR_D"));
		setSimpleData("w4", getProperty("PROP_SELECTLISTEDIT_SHOW_FIND_HLDC_HELPER_S"));
		setSimpleData("wm", getProperty("PROP_SELECTLISTEDIT_SHOW_BIB_DESC_HELPER_S"));
	}

	/** 
	 * @see com.velsanix.platform.wizard.PropertyState#finalizeProperty()
	 */
	protected boolean finalizeProperty() 
	{
		// Writes each field back under the property it was loaded from. It always returns true, so
		// no value is rejected here.
		setProperty("PROP_SELECTLISTEDIT_PROMPT_SELECTOR_NS", getSimpleData("yh"));
		setProperty("PROP_SELECTLISTEDIT_USE_SEGMENTS_TEMPLATE_S", getSimpleData("y1"));
		setProperty("PROP_SELECTLISTEDIT_ISXNDIALOG_NS", getSimpleData("zg"));
		setProperty("PROP_SELECTLISTEDIT_DECISION_D", getSimpleData("ym"));
		setProperty("PROP_SELECTLISTEDIT_DECISION_FUND_ID_D", getSimpleData("wq"));
		setProperty("PROP_SELECTLISTEDIT_DECISION_HOLDING_CODE_D", getSimpleData("wr"));
		setProperty("PROP_SELECTLISTEDIT_QUANTITY_D", getSimpleData("yn"));
		setProperty("PROP_SELECTLISTEDIT_SELECTOR_D", getSimpleData("yk"));
		
		setProperty("PROP_SELECTLISTEDIT_LKUP_RBD", getSimpleData("wt"));
		setProperty("PROP_SELECTLISTEDIT_LKUP_TYPE_D", getSimpleData("ws"));
		setProperty("PROP_SELECTLISTEDIT_LKUP_LIBR_D", getSimpleData("yj"));
		setProperty("PROP_SELECTLISTEDIT_SHOW_FIND_HLDC_HELPER_S", getSimpleData("w4"));
		setProperty("PROP_SELECTLISTEDIT_SHOW_BIB_DESC_HELPER_S", getSimpleData("wm"));
		return true;
	}

    /** 
	 * @see com.velsanix.platform.wizard.PropertyState#drawPropertyScreen()
     */
    protected void drawPropertyScreen()
    {
        setScreenTitle(" $<set_properties>");
        drawScreen(new SelectionlistModifyPropertyScreen(), true);
    }
	
	
}
