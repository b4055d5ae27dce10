package Wizards.workflows.Reservewfs;

import Screens.workflows.Reservewfs.ReservesPropertyScreen;

import Wizards.shared.SubroutineProperty;
import Wizards.workflows.Circwfs.LookupItemHelperProperty;

import com.velsanix.platform.wizard.ActionObject;

/**
 * <p>Title: ReserveRenewProperty</p>
 * <p>Description: This property state displays the properties related to the Reserve Renew code.</p>
 */
public class ReserveRenewProperty extends SubroutineProperty
{
  protected void drawPropertyScreen()
  {
    setScreenTitle("$<set_properties>");
    drawScreen(new ReservesPropertyScreen(), true);
  }

  public boolean isPresentDefaults()
  {
    return true;
  }

  public boolean isPresentHelpers()
  {
    return true;
  }

  public boolean isPresentBehaviors()
  {
    return false;
  }

  /**
   * initializeProperty
   * Set dataspace with values from WCC
   *
   * @see Property
   */
  public void initializeProperty()
  {
    // Each property is loaded into a data code; finalizeProperty writes back the same pairs, so
    // keep them in step.
    setSimpleData("wc",getProperty("PROP_RESVRENEW_SEEN_D"));
    setSimpleData("wy", getProperty("PROP_RESVRENEW_LOOKUPITEM_H"));
    setSimpleData("ws", getProperty("PROP_RESVRENEW_LOOKUPRESERVE_H"));
    setSimpleData("wu",getProperty("PROP_RESVRENEW_RETURNDATE_H"));
    setSimpleData("zl",getProperty("PROP_RESVRENEW_LOOKUP_FIRST"));
    setSimpleData("wx",getProperty("PROP_RESVRENEW_REVIEWRENEWED_H"));
  }

  /**
   * finalizeProperty
   * Commit changes from dataspace to WCC
   *
   * @return validated - false must not commit
   */
  protected boolean finalizeProperty()
  {
    // Mirror of initializeProperty; it always returns true, so every edit is committed.
    setProperty("PROP_RESVRENEW_SEEN_D",getSimpleData("wc"));
    setProperty("PROP_RESVRENEW_LOOKUPITEM_H", getSimpleData("wy"));
    setProperty("PROP_RESVRENEW_LOOKUPRESERVE_H", getSimpleData("ws"));
    setProperty("PROP_RESVRENEW_RETURNDATE_H", getSimpleData("wu"));
    setProperty("PROP_RESVRENEW_LOOKUP_FIRST", getSimpleData("zl"));
    setProperty("PROP_RESVRENEW_REVIEWRENEWED_H",getSimpleData("wx"));
    return true;
  }

  /**
   * handleUserAction
   * This is the event handler for this property wizard.
   *
   * @param state ActionObject
   */
  protected void handleUserAction(ActionObject state)
  {
    // The base handling runs first; button 1 opens the item lookup helper properties and button 2
    // opens the reserve lookup helper properties.
    super.handleUserAction(state);
    switch (getActionType(state))
    {
    case ActionObject.ACTION_SCREEN_BUTTON:
      switch (getScreenButtonActionId(state))
      {
      case 1:
        startChildState(new LookupItemHelperProperty());
        break;
      case 2:
        startChildState(new ReserveLookupHelperProperty());
        break;
      }
      break;
    }
  }

}
