/*
 * Picks an amount between min and max, following the same flow as MinMax but as a separate class.
 * Delta is forced to at least 1 and q0 starts from the gadget data. A DisplayNumber built from
 * min, max and delta handles the up and down presses. Button 10003 saves the screen value and
 * 10008 closes. Because this class does not extend MinMax, a change to one does not carry over to
 * the other.
 */
package com.velsanix.platform.builtin.gadgets.Wizards;

import com.velsanix.platform.builtin.gadgets.BasicGadget;
import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Screens.DisplayNumber;
import com.velsanix.platform.wizard.ActionObject;

/**
 * Gadget for choosing an amount between a minimum and a maximum.
 */
public class MinMaxAmount extends BasicGadget {

  public final static int BUTTON_ACTION_UP = 1;

  public final static int BUTTON_ACTION_DOWN = 2;

  protected DisplayNumber screen = null;

  protected int min, max, delta;


  public MinMaxAmount(int min, int max, int delta) {
    this.min = min;
    this.max = max;

    // Steps below 1 are raised to 1. For example, a delta of -5 makes the screen step by 1.
    if (delta < 1) {
      this.delta = 1;
    } else {
      this.delta = delta;
    }
    runOffLineMode(true);
  }


  protected GadgetStateObject gadgetStart() {
    return new MinMaxStartState();
  }

  class MinMaxStartState extends com.velsanix.platform.builtin.gadgets.GadgetStateObject {
    public MinMaxStartState() {}

    protected void gadgetStartState() {
      setScreenTitle("$<gdgt_minmax_wfsf_balloon:u>");

      init();
      MinMaxAmount.this.screen = new DisplayNumber(MinMaxAmount.this.min, MinMaxAmount.this.max,
          MinMaxAmount.this.delta);
      drawScreen(MinMaxAmount.this.screen, true);
    }


    protected void init() {
      clearSimpleData("q0");
      clearSimpleData("q1");
      // q0 and q1 are both cleared first, so without gadget data the screen starts empty.
      if (isGadgetDataPresent()) {
        setSimpleData("q0", getGadgetData());
      }
    }


    protected void gadgetHandleUserAction(ActionObject action) {
      switch (getActionType(action)) {
      case ActionObject.ACTION_NEXT_STEP_BUTTON: // next-step button
        switch (getNextStepActionId(action)) {
        case 10003:
          fetchScreenData();
          setGadgetData();
          break;
        case 10008:
          close();
        }
        break;
      case ActionObject.ACTION_SCREEN_BUTTON: // screen button: up or down
        // The pressed button's id is handed unchecked to the screen, which moves the value.
        MinMaxAmount.this.screen.change(getScreenButtonActionId(action));

        break;
      }
    }
  }
}
