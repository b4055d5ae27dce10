/*
 * Shows diagnostics in a gadget that runs offline. The start state draws a DisplayDiagnostics
 * screen. Next-step ids 10003 and 10008 both close the gadget, and the DISPLAY screen button
 * reloads the screen in place. The two static code fields are shared by every instance.
 */
package com.velsanix.platform.builtin.gadgets.Wizards;

import com.velsanix.platform.builtin.gadgets.BasicGadget;
import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Screens.DisplayDiagnostics;
import com.velsanix.platform.wizard.ActionObject;

/**
 * Gadget showing diagnostics; it also runs offline.
 */

public class Diagnostics extends BasicGadget {

  public static final int DISPLAY = 1;

  public static final int SET = 2;

  public static String currentListCode = null;

  public static String currentDataCode = null;

  public Diagnostics() {
    runOffLineMode(true);
  }

  protected GadgetStateObject gadgetStart() {
    return new StartState();
  }

  class StartState extends GadgetStateObject {
    public StartState() {
    }

    protected void gadgetStartState() {
      setScreenTitle("$<diagnostics:u>");
      DisplayDiagnostics screen = new DisplayDiagnostics();
      drawScreen(screen, true);
    }

    protected void gadgetHandleUserAction(ActionObject action) {
      switch (getActionType(action)) {
      case ActionObject.ACTION_NEXT_STEP_BUTTON: // next-step button
        switch (getNextStepActionId(action)) {
        case 10003:
        case 10008:
          close();
          break;
        }
        break;
      case ActionObject.ACTION_SCREEN_BUTTON: // screen button
        switch (getScreenButtonActionId(action)) {
        case DISPLAY:
          // The entered values are fetched into the gadget before the screen is redrawn with them.
          fetchScreenData();
          refreshScreen();
          break;
        }
        break;
      }
    }
  }
}
