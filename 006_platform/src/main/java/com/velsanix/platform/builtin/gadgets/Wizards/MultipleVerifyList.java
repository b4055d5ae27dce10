package com.velsanix.platform.builtin.gadgets.Wizards;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;

public class MultipleVerifyList extends MultiplePolicy {

  /**
   * Type and code are empty because the list is supplied directly; the assignment follows super,
   * so it replaces anything the parent set.
   */
  public MultipleVerifyList(String name, Object verifyList) {
    super(name, "", "");
    this.verifyList = verifyList;
  }


  protected GadgetStateObject gadgetStart() {
    return new MultipleVerifyListStart();
  }

  protected class MultipleVerifyListStart extends com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy.MultiplePolicyStart {
    public MultipleVerifyListStart() {}


    // the verify list is passed in, so there is nothing to look up
    protected void getPolicyList() {}
  }
}
