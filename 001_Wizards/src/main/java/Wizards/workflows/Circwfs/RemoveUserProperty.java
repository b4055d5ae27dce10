/*
 * Edits a set of properties through a screen. initializeProperty copies eleven properties into
 * screen fields, and finalizeProperty writes those same fields back under the same property names.
 * drawPropertyScreen opens the screen on the default folder tab, and the is-present methods report
 * helpers and behaviors but no defaults. Each user action goes to the superclass first. After
 * that, screen button 1 opens a child property state, and transparent actions keep the
 * lookup-first field consistent with the user lookup field.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.RemoveUserPropertyScreen;

import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class RemoveUserProperty
  extends SubroutineProperty
{

  /**
   * Folder number that is set as the top tab before the property screen is drawn.
   */
  public static final int DEFAULT_FOLDER_ID = 1;

  /**
   * Constructs a new RemoveUserProperty object.
   */
  public RemoveUserProperty(StateObject parentState)
  {
  }

  protected void drawPropertyScreen()
  {
    // Draw screen
    setScreenTitle("$<set_properties>");
    setTopTab(DEFAULT_FOLDER_ID);
    drawScreen(new RemoveUserPropertyScreen(), true);
  }

  public boolean isPresentDefaults()
  {
    // No defaults section is offered for this property set.
    return false;
  }

  public boolean isPresentHelpers()
  {
    // Helpers are reported present here, and behaviors are reported present below.
    return true;
  }

  public boolean isPresentBehaviors()
  {
    return true;
  }

  /**
   * Initialize the screen fields from the properties.
   */
  public void initializeProperty()
  {
    // Each screen field takes the raw property string, and finalizeProperty writes back the same
    // field-to-property pairs, so both lists must stay in step.
    setSimpleData("yq", getProperty("PROP_USERREMV_PAYBILL_NS"));
    setSimpleData("yx", getProperty("PROP_USERREMV_HOLDREMVU_NS"));
    setSimpleData("yz", getProperty("PROP_USERREMV_DISCH_NS"));

    setSimpleData("zm", getProperty("PROP_USERREMV_WIZEND_RBD"));
    setSimpleData("zr", getProperty("PROP_USERREMV_WIZEND_GO_RBD"));

    setSimpleData("zn", getProperty("PROP_USERREMV_WIZEND_ANOTHER_NS"));
    setSimpleData("zq", getProperty("PROP_USERREMV_WIZEND_CLOSE_NS"));

    setSimpleData("wm", getProperty("PROP_USERREMV_USERLOOKUP_H"));
    setSimpleData("wd", getProperty("PROP_USERREMV_USERDISP_H"));
    setSimpleData("wr", getProperty("PROP_USERREMV_CHARGEHIST_H"));

    setSimpleData("zl", getProperty("PROP_USERREMV_LOOKUP_FIRST"));
  }

  /**
   * Store the screen fields in the properties.
   */
  protected boolean finalizeProperty()
  {
    // Mirrors initializeProperty pair for pair. It always returns true because no field is checked
    // here.
    setProperty("PROP_USERREMV_PAYBILL_NS", getSimpleData("yq"));
    setProperty("PROP_USERREMV_HOLDREMVU_NS", getSimpleData("yx"));
    setProperty("PROP_USERREMV_DISCH_NS", getSimpleData("yz"));

    setProperty("PROP_USERREMV_WIZEND_RBD", getSimpleData("zm"));
    setProperty("PROP_USERREMV_WIZEND_GO_RBD", getSimpleData("zr"));

    setProperty("PROP_USERREMV_WIZEND_ANOTHER_NS", getSimpleData("zn"));
    setProperty("PROP_USERREMV_WIZEND_CLOSE_NS", getSimpleData("zq"));

    setProperty("PROP_USERREMV_USERLOOKUP_H", getSimpleData("wm"));
    setProperty("PROP_USERREMV_USERDISP_H", getSimpleData("wd"));
    setProperty("PROP_USERREMV_CHARGEHIST_H", getSimpleData("wr"));

    setProperty("PROP_USERREMV_LOOKUP_FIRST", getSimpleData("zl"));
    return true;
  }

  /**
   * Method for handling custom and global actions.
   */
  protected void handleUserAction(ActionObject userAction)
  {
    // Use the superclass method to parse and validate
    super.handleUserAction(userAction);

    // Runs after the superclass has already parsed and validated the action.
    switch (getActionType(userAction))
    {
      case ActionObject.ACTION_SCREEN_BUTTON:
        // Screen values are fetched before any screen button is handled.
        fetchScreenData();
        switch (getScreenButtonActionId(userAction))
        {
          case 1:
            startChildState(new LookupUserHelperProperty());
            break;
          default:
            return;
        }
        break;
      case ActionObject.ACTION_TRANSPARENT:
        // Lookup first requires the user lookup helper
        if (Clib.strEqual(getSimpleData("wm"), "N") &&
            Clib.strEqual(getSimpleData("zl"), "Y"))
        {
          // For example, if wm is set to N while zl is Y, zl becomes N and the screen is redrawn.
          // If wm is Y, zl is left unchanged.
          setSimpleData("zl", "N");
          refreshScreen();
        }
        break;
      default:
        break;
    }
  }
}
