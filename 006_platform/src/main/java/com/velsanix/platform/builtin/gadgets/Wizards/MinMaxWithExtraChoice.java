/*
 * Extends the number range picker with one extra, non-numeric choice, whose text is given to a
 * DisplayNumberWithExtraChoice screen. init sorts the incoming gadget data into fields. Button
 * handling is inherited from MinMax's start state.
 */
package com.velsanix.platform.builtin.gadgets.Wizards;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Screens.DisplayNumberWithExtraChoice;
import com.velsanix.platform.subroutine.Ulib;

public class MinMaxWithExtraChoice extends MinMax {

  protected String choiceString;

  public MinMaxWithExtraChoice(int min, int max, int delta, String choiceString) {
    super(min, max, delta);

    this.choiceString = choiceString;
    runOffLineMode(true);
  }


  protected GadgetStateObject gadgetStart() {
    return new StartState();
  }

  class StartState extends com.velsanix.platform.builtin.gadgets.Wizards.MinMax.MinMaxStartState {
    public StartState() {}


    protected void gadgetStartState() {
      setScreenTitle("$<gdgt_minmax_wfsf_balloon:u>");

      init();
      MinMaxWithExtraChoice.this.screen = new DisplayNumberWithExtraChoice(MinMaxWithExtraChoice.this.min,
          MinMaxWithExtraChoice.this.max, MinMaxWithExtraChoice.this.delta,
          MinMaxWithExtraChoice.this.choiceString);
      drawScreen(MinMaxWithExtraChoice.this.screen, true);
    }


    protected void init() {
      clearSimpleData("q0");
      clearSimpleData("q1");
      if (isGadgetDataPresent()) {
        String gadgetData = getGadgetData();
        // For example, "25" gives q1 "NUMBER" and q0 "25". Any non-numeric value is put into q1 as
        // the chosen option, and q0 stays cleared.
        if (Ulib.isNumberString(gadgetData)) {
          setSimpleData("q1", "NUMBER");
          setSimpleData("q0", gadgetData);
        } else {
          setSimpleData("q1", gadgetData);
        }
      }
    }
  }
}
