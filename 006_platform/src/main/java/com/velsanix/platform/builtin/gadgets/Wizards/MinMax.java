/*
 * Lets the user pick a number in a range offline. The constructor stores min and max and forces
 * delta to at least 1. The start state clears q0 and q1, seeds q0 from the gadget data and builds
 * a DisplayNumber from the three fields. Screen buttons go to the screen's change method, 10003
 * stores the value as gadget data and 10008 closes. setMax only changes the field, so it affects a
 * screen only if called before the screen is built.
 */
package com.velsanix.platform.builtin.gadgets.Wizards;

import com.velsanix.platform.builtin.gadgets.BasicGadget;
import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Screens.DisplayNumber;
import com.velsanix.platform.wizard.ActionObject;

/**
 * Gadget for choosing a number between a minimum and a maximum.
 */
public class MinMax extends BasicGadget {

  public final static int BUTTON_ACTION_UP = 1;

  public final static int BUTTON_ACTION_DOWN = 2;

  protected DisplayNumber screen = null;

  protected int min, max, delta;


  public MinMax(int min, int max, int delta) {
    this.min = min;
    this.max = max;

    // A delta of zero or below becomes 1. For example, MinMax(0, 10, 0) steps by 1.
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


  public int getMax() {
    return this.max;
  }


  public void setMax(int max) {
    this.max = max;
  }

  class MinMaxStartState extends com.velsanix.platform.builtin.gadgets.GadgetStateObject {
    public MinMaxStartState() {}

    protected void gadgetStartState() {
      setScreenTitle("$<gdgt_minmax_wfsf_balloon:u>");

      init();
      MinMax.this.screen = new DisplayNumber(MinMax.this.min, MinMax.this.max, MinMax.this.delta);
      drawScreen(MinMax.this.screen, true);
    }


    protected void init() {
      clearSimpleData("q0");
      clearSimpleData("q1");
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
        // Any screen button id is passed to change as is.
        MinMax.this.screen.change(getScreenButtonActionId(action));

        break;
      }
    }
  }
}
