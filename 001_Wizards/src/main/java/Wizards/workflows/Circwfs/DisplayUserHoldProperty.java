/*
 * Edits the hold display settings. initializeProperty loads the helper flags, the holds display
 * code and the library filter into fields, and it loads the hold type "HS" only when the library
 * value "HR" is not "ALL_LIBS". finalizeProperty saves them back, taking the library flag from
 * getLibraryPropertyValue("HR"). It saves "HS" only for a specific library and only when that
 * field is filled in.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.DisplayUserHoldPropertyScreen;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;

/************************************************************************
* Extends:     DisplayUserProperty
************************************************************************/
public class DisplayUserHoldProperty extends DisplayUserProperty
{                                
	@Override
	public void initializeProperty()
	{
    setSimpleData("wd", getProperty("PROP_HOLDDISPU_USERDISP_H"));
    setSimpleData("wm", getProperty("PROP_HOLDDISPU_USERLOOKUP_H"));
    setSimpleData("wp", getProperty("PROP_HOLDDISPU_UGRPTREE_H"));
    setSimpleData("wn", getProperty("PROP_HOLDDISPU_USERALERTS_H"));
    setSimpleData("DG", getProperty("PROP_HOLDDISP_HOLDS_D"));
    initializeLibraryProperty("PROP_USERDISP_DSPHLD_LIBR", "PROP_USERDISP_DSPHLD_LIBRVAL");
    setSimpleData("HR", getProperty("PROP_USERDISP_DSPHLD_LIBRVAL"));
    if (!Clib.strEqual(getSimpleData("HR"), "ALL_LIBS"))
    {
      setSimpleData("HS", getProperty("PROP_USERDISP_DSPHLDTYPE"));
    }
    // "Wz" is set to the same fixed value on every initialization and is never saved in
    // finalizeProperty.
    setSimpleData("Wz", "POLDESC|USER_D_LIBR");
	}
    
	@Override
	protected void drawPropertyScreen()
	{
    setScreenTitle("$<set_properties>");
    drawScreen(new DisplayUserHoldPropertyScreen(), true);
	}

	@Override
	protected boolean finalizeProperty()
	{
    setProperty("PROP_HOLDDISPU_USERDISP_H", getSimpleData("wd"));
    setProperty("PROP_HOLDDISPU_USERLOOKUP_H", getSimpleData("wm"));
    setProperty("PROP_HOLDDISPU_UGRPTREE_H", getSimpleData("wp"));
    setProperty("PROP_HOLDDISPU_USERALERTS_H", getSimpleData("wn"));
    setProperty("PROP_HOLDDISP_HOLDS_D", getSimpleData("DG"));
    // The library flag is not read from a field of its own; getLibraryPropertyValue derives it
    // from "HR".
    setProperty("PROP_USERDISP_DSPHLD_LIBRVAL", getSimpleData("HR"));
    setProperty("PROP_USERDISP_DSPHLD_LIBR", getLibraryPropertyValue("HR"));
    if (!Clib.strEqual(getSimpleData("HR"), "ALL_LIBS"))
    {
      // An empty "HS" leaves the previously stored type untouched instead of clearing it.
      if (!missingRequiredSimpleData("HS"))
      {
        setProperty("PROP_USERDISP_DSPHLDTYPE", getSimpleData("HS"));
      }
    }
		return true;
	}

	@Override
	protected void handleUserAction(ActionObject action)
	{
		switch(getActionType(action))
		{
		  case ActionObject.ACTION_SCREEN_BUTTON :
		    fetchScreenData();
		    switch(getScreenButtonActionId(action))
		    {
		      // Button 1 opens the lookup user helper settings as a child state. Every other
		      // button id only fetches the screen data.
		      case 1:
		        startChildState(new LookupUserHelperProperty());
		    }
		    break;
      // A transparent action derives HS again from the new HR and redraws. Only unhandled actions reach the
      // superclass.
      case ActionObject.ACTION_TRANSPARENT:
	      setLibraryTypeData("HR", "HS", "PROP_USERDISP_DSPHLDTYPE");
	      refreshScreen();
	      break;
	      
		  default:
		    super.handleUserAction(action);
		    break;
		}
	}

  /**
   * These are fixed answers: no defaults section, and helpers and behaviors present.
   */
  @Override
  public boolean isPresentDefaults()
  {
      return false;
  }

  @Override
  public boolean isPresentHelpers()
  {
      return true;
  }

  @Override
  public boolean isPresentBehaviors()
  {
      return true;
  }
}
