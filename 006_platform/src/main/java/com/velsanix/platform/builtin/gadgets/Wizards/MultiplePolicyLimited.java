/*
 * Follows the MultiplePolicy start flow, setting q0 and then fetching the policy list, but draws a
 * DisplayMultiplePolicyLimited over the verify list. initializeData and button handling are
 * inherited.
 */
package com.velsanix.platform.builtin.gadgets.Wizards;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Screens.DisplayMultiplePolicyLimited;

public class MultiplePolicyLimited extends MultiplePolicy {

  public MultiplePolicyLimited(String name, String policyType, String policyCode) {
    super(name, policyType, policyCode);
  }


  protected GadgetStateObject gadgetStart() {
    return new MultiplePolicyStartLimited();
  }

  protected class MultiplePolicyStartLimited extends com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy.MultiplePolicyStart {
    public MultiplePolicyStartLimited() {}


    protected void gadgetStartState() {
      setScreenTitle(MultiplePolicyLimited.this.name);

      initializeData();
      getPolicyList();

      // Only the screen class differs from the parent's gadgetStartState.
      screen = new DisplayMultiplePolicyLimited(MultiplePolicyLimited.this.verifyList);
      drawScreen(screen, true);
    }
  }
}
