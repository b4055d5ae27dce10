/*
 * Edits the order-display properties. initializeProperty copies eight stored properties into
 * simple-data fields for the property screen, and finalizeProperty writes the same fields back
 * under the same names. The two mappings must stay in step, or an edited value is saved to the
 * wrong property. Helper buttons open their own property child states.
 */
package Wizards.workflows.Orderwfs;

import Screens.workflows.Orderwfs.OrderDisplayCycleSpecificPropertyScreen;

import Wizards.shared.BibliographicDescriptionHelperProperty;
import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.wizard.ActionObject;

public class OrderDisplayCycleSpecificPropertyState
  extends SubroutineProperty
{
  public boolean isPresentDefaults()
  {
    return true;
  }

  public boolean isPresentHelpers()
  {
    return true;
  }

  /**
   * No behaviors page is offered, only defaults and helpers.
   */
  public boolean isPresentBehaviors()
  {
    return false;
  }

  public void initializeProperty()
  {
    setSimpleData("wt", getProperty("PROP_ORDERDISPLAY_LKUP_RBD"));

    setSimpleData("ws", getProperty("PROP_ORDERDISPLAY_LKUPTYPE_D"));

    setSimpleData("yj", getProperty("PROP_ORDERDISPLAY_LKUP_LIBR_D"));

    setSimpleData("wd", getProperty("PROP_ORDERDISPLAY_ORDERLINE_EXT_INFO_FILTER_D"));

    setSimpleData("we", getProperty("PROP_ORDERDISPLAY_ORDER_EXT_INFO_FILTER_D"));

    setSimpleData("wm", getProperty("PROP_ORDERDISPLAY_BIBDESC_H"));

    setSimpleData("wo", getProperty("PROP_ORDERDISPLAY_ORDERLINE_SAVE_TO_FILE_H"));

    setSimpleData("wp", getProperty("PROP_ORDERDISPLAY_ALL_LINES_H"));
  }

  protected boolean finalizeProperty()
  {
    setProperty("PROP_ORDERDISPLAY_LKUP_RBD", getSimpleData("wt"));

    setProperty("PROP_ORDERDISPLAY_LKUPTYPE_D", getSimpleData("ws"));

    setProperty("PROP_ORDERDISPLAY_LKUP_LIBR_D", getSimpleData("yj"));
    setProperty("PROP_ORDERDISPLAY_ORDERLINE_EXT_INFO_FILTER_D", getSimpleData("wd"));

    setProperty("PROP_ORDERDISPLAY_ORDER_EXT_INFO_FILTER_D", getSimpleData("we"));

    setProperty("PROP_ORDERDISPLAY_BIBDESC_H", getSimpleData("wm"));

    setProperty("PROP_ORDERDISPLAY_ORDERLINE_SAVE_TO_FILE_H", getSimpleData("wo"));

    setProperty("PROP_ORDERDISPLAY_ALL_LINES_H", getSimpleData("wp"));

    return true;
  }

  protected void drawPropertyScreen()
  {
    setScreenTitle(" $<set_properties>");
    drawScreen(new OrderDisplayCycleSpecificPropertyScreen(), true);
  }

  protected void handleUserAction(ActionObject whichButton)
  {
    // The superclass handles the action first, and only screen buttons are then handled here.
    super.handleUserAction(whichButton);
    switch (getActionType(whichButton)) {
    case ActionObject.ACTION_SCREEN_BUTTON:
      // Screen values are stored before a child state opens so unsaved edits are kept. Button 1
      // opens the bibliographic description helper and 4096 opens the save-to-file helper.
      fetchScreenData();
      switch (getScreenButtonActionId(whichButton)) {
      case 1:
        startChildState(new BibliographicDescriptionHelperProperty());
        break;
      case 4096:
        startChildState(new OrderLineSaveToFileHelperProperty());
      }
    }
  }
}
