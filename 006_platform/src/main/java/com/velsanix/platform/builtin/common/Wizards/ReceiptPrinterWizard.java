package com.velsanix.platform.builtin.common.Wizards;

import com.velsanix.platform.builtin.common.Screens.ReceiptPrinterPanel;
import com.velsanix.platform.graphics.VerifyField;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.TransparencyActionObject;

/**
 * The wizard shows the screen to maintain receipt printer attributes.
 */
public class ReceiptPrinterWizard extends BasicWizard {
  
  /** Constants for folder names */
  public static final int RECEIPT_BASIC              = 1;
  /**
   * Folder ids double as tab ids; RECEIPT_BASIC is opened on top at start.
   */
  public static final int RECEIPT_ATTRIBUTE          = 2;

  /**
   * Default constructor: set the title of the wizard and initialize its off-line status
   */
  public ReceiptPrinterWizard() {
    super();
    runOffLineMode(true);
    setWizardTitle("$<receipt_printer:C>");
  }

  /**
   * Setup the first state of the wizard
   * 
   * @return the start state of this wizard
   */
  protected StateObject wizardStart() {
    return new Start();
  }

  /**
   * Internal state class: show and interact with the tab panel for editing receipt printer settings
   */
  class Start extends StateObject {

    /**
     * Start state paints the screen and adds necessary elements on the screen
     */
    protected void startState() {
      setScreenTitle("$<configuration:u>");
      addFolder(RECEIPT_BASIC, "$<basic:u>");
      addFolder(RECEIPT_ATTRIBUTE, "$<P67:u>");
      setTopTab(RECEIPT_BASIC);
      addNextStep(10003, "$<nsbutton_ok:u>");
      addNextStep(10008, "$<nsbutton_cancel:u>");

      setDefaultButton(10003);

      drawScreen(new ReceiptPrinterPanel(), true);
    }

    /**
     * Perform proper actions after user selections
     * @param action the user action: click certain tab folder or OK/Cancel
     */
    public void handleUserAction(ActionObject action) {
      switch (getActionType(action)) {
      case ActionObject.ACTION_NEXT_STEP_BUTTON: // button action
        switch (getNextStepActionId(action)) {
        case 10003: // OK button
          // Edits are copied from the screen before the preference is saved, or the save would
          // miss them.
          fetchScreenData();
          Subroutine.getApplicationFrame().savePreference();
          close();
          break;
        case 10008: // CANCEL button
          // Cancel closes without fetching screen data or saving preferences.
          close();
          break;
        default:
        }
        break;
      case ActionObject.ACTION_FOLDER: // folder action
        changeFolder(getFolderActionId(action));
        break;
      case ActionObject.ACTION_TRANSPARENT: // transparency action
        // Every transparent action copies field values; only a VerifyField source also redraws the
        // screen.
        fetchScreenData(); // fetch data without screen refresh
        if (((TransparencyActionObject) action).getActionObject() instanceof VerifyField) {
          refreshScreen();
        }
        break;
      }
    }

  }

}
