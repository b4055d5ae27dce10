/*
 * Same policy test as its parent, but the operator row offers only the contains and not-contains
 * choices, so either choice keeps the policy lists enabled and the result is a name list, with or
 * without a leading '~'.
 */
package com.velsanix.platform.builtin.gadgets.Screens;

import com.velsanix.platform.api.GroupBoxUnit;

public class DisplayMultiplePolicyLimited extends DisplayMultiplePolicy {
  private static final String OPERATOR_STRING_LIMITED = 
    "$<contains_selected_policies:u>;CONTAIN|$<not_contains_selected_policies:u>;NOT_CONTAIN";

  public DisplayMultiplePolicyLimited(Object tables) {
    super(tables);
  }

  protected void drawOperatorSelection() {
    GroupBoxUnit group;

    group = createGroupBox(null, GROUPBOX_STYLE_NONE);
    setGridSizeGroupBox(group, 3, 1);
    setExpandableGroupBox(group);
    addGroupBox(group);
    operator = createRadioButtonInGroupBox(group, 
        OPERATOR_STRING_LIMITED , CONTAIN, false);
    setDatacodeRadioButton(operator, "q0");
    setTransparentRadioButton(operator);
    addRadioButton(operator);
    packGroupBox(group);
    newline();
  }

}
