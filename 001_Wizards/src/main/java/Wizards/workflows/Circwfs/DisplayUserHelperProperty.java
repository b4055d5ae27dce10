/*
 * Edits the display-user helper settings. initializeProperty copies thirteen properties into
 * two-letter simple data fields, and drawPropertyScreen shows them on
 * DisplayUserHelperPropertyScreen. finalizeProperty then writes each field back to the same
 * property. The field-to-property pairs in the two methods must stay matched, or an edit would be
 * saved under another property or lost.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.DisplayUserHelperPropertyScreen;

import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.wizard.ActionObject;

/************************************************************************
* Extends:     SubroutineProperty
************************************************************************/
public class DisplayUserHelperProperty extends SubroutineProperty
{                                
	@Override
	public void initializeProperty()
	{
    // Each field key set here is read back in finalizeProperty, so adding a setting means adding
    // it in both methods.
    setSimpleData("ym", this.getProperty("PROP_SR_USERDISP_USERALERTS_H"));
    setSimpleData("yn", this.getProperty("PROP_SR_USERLOOKUP_ACNT_D"));
    setSimpleData("yf", this.getProperty("PROP_SR_USERLOOKUP_ADDR_D"));
    setSimpleData("yj", this.getProperty("PROP_SR_USERLOOKUP_EXTNINFO_D"));
    setSimpleData("yr", this.getProperty("PROP_SR_USERLOOKUP_BOOKING_D"));
    setSimpleData("ys", this.getProperty("PROP_SR_USERLOOKUP_ROUTING_D"));
    setSimpleData("yg", this.getProperty("PROP_SR_USERLOOKUP_BILLS_D"));
    setSimpleData("yh", this.getProperty("PROP_SR_USERLOOKUP_CHARGES_D"));
    setSimpleData("yi", this.getProperty("PROP_SR_USERLOOKUP_HOLDS_D"));
    setSimpleData("yp", this.getProperty("PROP_SR_USERLOOKUP_ORDREQ_D"));
    setSimpleData("yq", this.getProperty("PROP_SR_USERLOOKUP_ORDDIST_D"));
    setSimpleData("yu", this.getProperty("PROP_SR_USERLOOKUP_ORINT_D"));
    setSimpleData("yv", this.getProperty("PROP_SR_USERLOOKUP_ORHIST_D"));
	}

	@Override
	protected void drawPropertyScreen()
	{
    setScreenTitle("$<display_user_helper:1>$<set_properties>");
    drawScreen(new DisplayUserHelperPropertyScreen(), true);
	}

	@Override
	protected boolean finalizeProperty()
	{
    // Saves whatever each field holds, including values fetched from the screen in
    // handleUserAction. No value is checked, so finalizeProperty always reports success.
    setProperty("PROP_SR_USERDISP_USERALERTS_H", getSimpleData("ym"));
    setProperty("PROP_SR_USERLOOKUP_ACNT_D", getSimpleData("yn"));
    setProperty("PROP_SR_USERLOOKUP_ADDR_D", getSimpleData("yf"));
    setProperty("PROP_SR_USERLOOKUP_EXTNINFO_D", getSimpleData("yj"));
    setProperty("PROP_SR_USERLOOKUP_BOOKING_D", getSimpleData("yr"));
    setProperty("PROP_SR_USERLOOKUP_ROUTING_D", getSimpleData("ys"));
    setProperty("PROP_SR_USERLOOKUP_BILLS_D", getSimpleData("yg"));
    setProperty("PROP_SR_USERLOOKUP_CHARGES_D", getSimpleData("yh"));
    setProperty("PROP_SR_USERLOOKUP_HOLDS_D", getSimpleData("yi"));
    setProperty("PROP_SR_USERLOOKUP_ORDREQ_D", getSimpleData("yp"));
    setProperty("PROP_SR_USERLOOKUP_ORDDIST_D", getSimpleData("yq"));
    setProperty("PROP_SR_USERLOOKUP_ORINT_D", getSimpleData("yu"));
    setProperty("PROP_SR_USERLOOKUP_ORHIST_D", getSimpleData("yv"));
    
		return true;
	}

	@Override
	protected void handleUserAction(ActionObject action)
	{
		// The superclass sees every action first. The screen button branch then only pulls the field
		// values from the screen, because no button id has its own case.
		super.handleUserAction(action);  

		switch(getActionType(action))
		{
		case ActionObject.ACTION_SCREEN_BUTTON :

			fetchScreenData();

			switch(getScreenButtonActionId(action))
			{
			default :
				break;
			}
			break;
		}
	}
	
	  /**
	   * These are fixed flags that depend on no setting: no defaults section, and helpers and
	   * behaviors present.
	   */
	  public boolean isPresentDefaults()
	  {
	      return false;
	  }

	  public boolean isPresentHelpers()
	  {
	      return true;
	  }

	  public boolean isPresentBehaviors()
	  {
	      return true;
	  }
	  
}
