/*
 * Edits the two extended-info filter properties that OrderLineSaveToFileHelper sends with its
 * fetch. initializeProperty copies the line-level filter into wd and the order-level filter into
 * we for the screen. finalizeProperty writes both back and always reports success. Defaults are
 * offered; helpers and behaviors are not.
 */
package Wizards.workflows.Orderwfs;

import Screens.workflows.Orderwfs.OrderLineSaveToFileHelperPropertyScreen;

import Wizards.shared.SubroutineProperty;

public class OrderLineSaveToFileHelperProperty extends SubroutineProperty
{
    public void initializeProperty()
    {
		setSimpleData("wd", getProperty("PROP_SR_ORDLINE_SAVE_TO_FILE_ORDERLINE_EXT_INFO_FILTER_D"));
		setSimpleData("we", getProperty("PROP_SR_ORDLINE_SAVE_TO_FILE_ORDER_EXT_INFO_FILTER_D"));
    }

    protected void drawPropertyScreen()
    {
		setScreenTitle(" $<set_properties>");
		drawScreen(new OrderLineSaveToFileHelperPropertyScreen(), true);
    }
	
	protected boolean finalizeProperty()
    {
		setProperty("PROP_SR_ORDLINE_SAVE_TO_FILE_ORDERLINE_EXT_INFO_FILTER_D", getSimpleData("wd"));
		setProperty("PROP_SR_ORDLINE_SAVE_TO_FILE_ORDER_EXT_INFO_FILTER_D", getSimpleData("we"));
		
		return true;
    }

    public boolean isPresentDefaults()		{ return true; }
    public boolean isPresentHelpers()		{ return false; }
    public boolean isPresentBehaviors()		{ return false; }
}
