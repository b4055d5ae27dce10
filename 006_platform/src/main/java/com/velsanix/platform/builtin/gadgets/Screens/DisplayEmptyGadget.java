/*
 * Placeholder gadget screen that shows only a "Not yet implemented" label and returns null.
 */
package com.velsanix.platform.builtin.gadgets.Screens;

import com.velsanix.platform.builtin.gadgets.BasicGadgetScreen;

public class DisplayEmptyGadget extends BasicGadgetScreen {

  protected void drawScreen() {
    addLabelField(createLabelField("Not yet implemented"));
  }

  protected Object getGadgetReturnData() {
    return null;
  }

}
