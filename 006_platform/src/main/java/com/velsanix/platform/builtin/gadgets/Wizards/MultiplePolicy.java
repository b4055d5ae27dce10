/*
 * Shows a list of policies to choose from. The start state sets q0 from the gadget data, calls the
 * inherited getPolicyList and then builds a DisplayMultiplePolicy from the gadget's verifyList.
 * The screen is given verifyList when it is constructed, so getPolicyList must run first.
 */
package com.velsanix.platform.builtin.gadgets.Wizards;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Screens.DisplayMultiplePolicy;
import com.velsanix.platform.subroutine.Clib;

public class MultiplePolicy extends SelectPolicies {

  public MultiplePolicy(String name, String policyType, String policyCode) {
    super(name, policyType, policyCode);
  }


  protected GadgetStateObject gadgetStart() {
    return new MultiplePolicyStart();
  }

  protected class MultiplePolicyStart extends com.velsanix.platform.builtin.gadgets.Wizards.SelectPolicies.SelectPoliciesStart {
    public MultiplePolicyStart() {}

    /**
     * For start states of gadgets that extend this one; the gadget passed is this state's
     * enclosing instance.
     */
    public MultiplePolicyStart(MultiplePolicy gadget) {}


    protected void gadgetStartState() {
      setScreenTitle(MultiplePolicy.this.name);

      initializeData();
      getPolicyList();

      screen = new DisplayMultiplePolicy(MultiplePolicy.this.verifyList);
      drawScreen(screen, true);
    }


    protected void initializeData() {
      if (isGadgetDataPresent()) {
        String gadgetData = getGadgetData();
        // The data words INVALID and EMPTY are copied to q0 as they are. Data starting with '~',
        // such as "~A", gives NOT_CONTAIN. Any other data, or no data at all, gives CONTAIN.
        if ((Clib.strEqual(gadgetData, "INVALID")) || (Clib.strEqual(gadgetData, "EMPTY"))) {
          setSimpleData("q0", gadgetData);
        } else if (Clib.charAt(gadgetData, 0) == '~') {
          // a leading '~' negates the list
          setSimpleData("q0", "NOT_CONTAIN");
        } else {
          setSimpleData("q0", "CONTAIN");
        }
      } else {
        setSimpleData("q0", "CONTAIN");
      }
    }
  }
}
