/*
 * Stands in for a gadget that has no real screen. It runs offline and draws a DisplayEmptyGadget
 * under a fixed literal title.
 */
package com.velsanix.platform.builtin.gadgets.Wizards;

import com.velsanix.platform.builtin.gadgets.BasicGadget;
import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Screens.DisplayEmptyGadget;
import com.velsanix.platform.wizard.ActionObject;

/**
 * Placeholder gadget for gadgets not yet implemented.
 */
public class EmptyGadget extends BasicGadget {


  public EmptyGadget() {
    runOffLineMode(true);
  }


  protected GadgetStateObject gadgetStart() {
    return new StartState();
  }


  class StartState extends GadgetStateObject {
    public StartState() {}

    protected void gadgetStartState() {
      setScreenTitle("Gadget To Be Implemented");

      DisplayEmptyGadget screen = new DisplayEmptyGadget();
      drawScreen(screen, true);
    }


    protected void gadgetHandleUserAction(ActionObject action) {
      switch (getActionType(action)) {
      case ActionObject.ACTION_NEXT_STEP_BUTTON: // next-step button
        // No next-step id is matched, so button presses have no effect in this handler.
        switch (getNextStepActionId(action)) {}
        break;
      }
    }
  }
}
