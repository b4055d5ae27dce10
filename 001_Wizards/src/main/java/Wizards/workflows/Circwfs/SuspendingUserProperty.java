/*
 * Copies the six suspend-workflow properties into screen fields, draws the property screen, and
 * writes the fields back as properties when the property is finalized. The suspend workflow state
 * reads these same properties when it starts. Screen buttons 1 to 3 open the property states for
 * the lookup user, display user and lookup item helpers. A transparent action keeps the
 * lookup-first setting from staying on while the lookup user helper is turned off.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.SuspendingUserPropertyScreen;

import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class SuspendingUserProperty extends SubroutineProperty {

  /**
   * Instantiates a new property.
   * 
   * @param parentState
   *          the parent state
   */
  public SuspendingUserProperty(StateObject parentState) {
  }

  public void initializeProperty() {
    setSimpleData("wp", getProperty("PROP_SUSPEND_BY"));
    setSimpleData("wr", getProperty("PROP_SUSPEND_SUSP_REASON"));
    setSimpleData("wn", getProperty("PROP_SUSPEND_LOOKUPUSER_H"));
    setSimpleData("ww", getProperty("PROP_SUSPEND_DISPLAYUSER_H"));
    setSimpleData("wo", getProperty("PROP_SUSPEND_LOOKUPITEM_H"));
    setSimpleData("zl", getProperty("PROP_SUSPEND_LOOKUP_FIRST"));
  }

  protected void drawPropertyScreen() {
    setScreenTitle("$<set_properties>");
    drawScreen(new SuspendingUserPropertyScreen(), true);
  }

  protected boolean finalizeProperty() {
    String value1 = "1";

    // Only the exact text DAYS stores 2, which the suspend state reads as suspend by days. Any
    // other value, including an empty field, stores 1, which means suspend by date.
    if (Clib.strEqual(getSimpleData("wp"), "DAYS")) {
      value1 = "2";
    }
    setProperty("PROP_SUSPEND_BY", value1);
    setProperty("PROP_SUSPEND_SUSP_REASON", getSimpleData("wr"));
    setProperty("PROP_SUSPEND_LOOKUPUSER_H", getSimpleData("wn"));
    setProperty("PROP_SUSPEND_DISPLAYUSER_H", getSimpleData("ww"));
    setProperty("PROP_SUSPEND_LOOKUPITEM_H", getSimpleData("wo"));
    setProperty("PROP_SUSPEND_LOOKUP_FIRST", getSimpleData("zl"));
    return true;
  }

  protected void handleUserAction(ActionObject action) {
    // The base class handles every action first, and the switch below then adds this screen's own
    // handling.
    super.handleUserAction(action);
    switch (getActionType(action)) {
    case ActionObject.ACTION_SCREEN_BUTTON: // screen button action
      // The current screen edits are pulled into the data space before a child property state
      // opens.
      fetchScreenData();
      int buttonId = getScreenButtonActionId(action);
      switch (buttonId) {
      case 1:
        startChildState(new LookupUserHelperProperty());
        return;
      case 2:
        startChildState(new DisplayUserHelperProperty());
        return;
      case 3:
        startChildState(new LookupItemHelperProperty());
        return;
      }
      return;
    case ActionObject.ACTION_TRANSPARENT: // lookup first requires the lookup user helper
      // Only this one combination is corrected: helper wn is N while zl is Y. zl is then forced to
      // N, and the screen is refreshed so the change shows.
      if ((Clib.strEqual(getSimpleData("wn"), "N")) && (Clib.strEqual(getSimpleData("zl"), "Y"))) {
        setSimpleData("zl", "N");
        refreshScreen();
      }
      break;
    default:
    }
  }

  /**
   * All three of these methods return true without doing anything else.
   */
  public boolean isPresentDefaults() {
    return true;
  }

  public boolean isPresentHelpers() {
    return true;
  }

  public boolean isPresentBehaviors() {
    return true;
  }
}
