/*
 * Property page for the receive-reserve workflow. initializeProperty copies three PROP_RESVRECEIVE
 * settings into screen fields wy, ws and zl, and finalizeProperty writes them back in the same
 * pairing. Screen buttons 1 and 2 open child property pages for the item lookup helper and the
 * reserve lookup helper. Only helpers are reported as present; defaults and behaviors are not.
 */
package Wizards.workflows.Reservewfs;

import Screens.workflows.Reservewfs.ReservesPropertyScreen;

import Wizards.shared.SubroutineProperty;
import Wizards.workflows.Circwfs.LookupItemHelperProperty;

import com.velsanix.platform.wizard.ActionObject;

public class ReserveReceiveProperty extends SubroutineProperty
{
  //----------------------------------------------------------------------
  //----------------------- Base Class Overides --------------------------
  //----------------------------------------------------------------------
  @Override
  protected void drawPropertyScreen()
  {
    setScreenTitle("$<set_properties>");
    drawScreen(new ReservesPropertyScreen(), true);
  }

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
    return false;
  }

  @Override
  public void initializeProperty()
  {
    setSimpleData("wy", getProperty("PROP_RESVRECEIVE_LOOKUPITEM_H"));
    setSimpleData("ws", getProperty("PROP_RESVRECEIVE_LOOKUPRESERVE_H"));
    setSimpleData("zl", getProperty("PROP_RESVRECEIVE_LOOKUP_FIRST"));
  }

  @Override
  protected boolean finalizeProperty()
  {
    setProperty("PROP_RESVRECEIVE_LOOKUPITEM_H", getSimpleData("wy"));
    setProperty("PROP_RESVRECEIVE_LOOKUPRESERVE_H", getSimpleData("ws"));
    setProperty("PROP_RESVRECEIVE_LOOKUP_FIRST", getSimpleData("zl"));
    // Returning true accepts the values without any validation.
    return true;
  }

  //--------------------------- Action Calls -----------------------------
  @Override
  protected void handleUserAction(ActionObject In_action)
  {
    //set up variables for default handling
    super.handleUserAction(In_action);

    // Base handling runs first. Only screen-button actions get extra routing here, and other
    // action types fall through with nothing more done.
    switch(getActionType(In_action))
    {
      case ActionObject.ACTION_SCREEN_BUTTON:    // screen button

        switch(getScreenButtonActionId(In_action))
        {
          case 1:    // lookup item helper
            startChildState( new LookupItemHelperProperty() );
            break;
          case 2:    // lookup reserve helper
            startChildState( new ReserveLookupHelperProperty() );
            break;
          default:
            break;
        }
        break;
    }
  }

}
