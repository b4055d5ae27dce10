/*
 * Loads five reserve-remove settings into simple data codes for the property screen and writes
 * them back from the same codes when the property is finalized. Screen buttons 1 and 2 open child
 * property states for the item and reserve lookup helpers. initializeProperty and finalizeProperty
 * use matching code-to-property pairs, so a pair changed in one must change in the other.
 */
package Wizards.workflows.Reservewfs;

import Screens.workflows.Reservewfs.ReservesPropertyScreen;

import Wizards.shared.SubroutineProperty;
import Wizards.workflows.Circwfs.LookupItemHelperProperty;

import com.velsanix.platform.wizard.ActionObject;

/**
 * <p>Title: ReserveRemoveProperty</p>
 * <p>Description: Contains the properties for the Reserve Remove code</p>
 */
public class ReserveRemoveProperty extends SubroutineProperty
{
  protected void drawPropertyScreen()
  {
    setScreenTitle("$<set_properties>");
    drawScreen(new ReservesPropertyScreen(), true);
  }

  /**
   * The defaults and helpers sections report present and the behaviors section reports absent.
   */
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
    setSimpleData("wb", getProperty("PROP_RESVREMOVE_DISPLAY_RBD"));
    setSimpleData("wq", getProperty("PROP_RESVREMOVE_ALL_SEL_RBD"));
    setSimpleData("wy", getProperty("PROP_RESVREMOVE_LOOKUPITEM_H"));
    setSimpleData("ws", getProperty("PROP_RESVREMOVE_LOOKUPRESERVE_H"));
    setSimpleData("zl", getProperty("PROP_RESVREMOVE_LOOKUP_FIRST"));
  }

  /**
   * finalizeProperty
   * Commit changes from dataspace to WCC
   *
   * @return validated - false must not commit
   */
  protected boolean finalizeProperty()
  {
    setProperty("PROP_RESVREMOVE_DISPLAY_RBD", getSimpleData("wb"));
    setProperty("PROP_RESVREMOVE_ALL_SEL_RBD", getSimpleData("wq"));
    setProperty("PROP_RESVREMOVE_LOOKUPITEM_H", getSimpleData("wy"));
    setProperty("PROP_RESVREMOVE_LOOKUPRESERVE_H", getSimpleData("ws"));
    setProperty("PROP_RESVREMOVE_LOOKUP_FIRST", getSimpleData("zl"));
    // Returns true with no check of the values, so every finalize commits them.
    return true;
  }

  protected void handleUserAction(ActionObject state)
  {
    // Base handling runs first. Screen button 1 then opens the item lookup helper properties and
    // button 2 the reserve lookup helper properties, while other ids do nothing.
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
