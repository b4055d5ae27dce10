/*
 * Asks for a discount as one of three choices, none, vendor table or a fixed percentage, and turns
 * the choice into the gadget's return value. The radio button stores its choice under q0. The two
 * number fields under q1 and q2 hold the whole and fractional part of a fixed rate, with "."
 * between them and "%" after. Both fields are disabled through DisableFixed whenever q0 is not
 * SPEC.
 */
package com.velsanix.platform.builtin.gadgets.Screens;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.api.RadioButtonUnit;
import com.velsanix.platform.api.WriteFieldUnit;
import com.velsanix.platform.builtin.gadgets.BasicGadgetScreen;
import com.velsanix.platform.graphics.DisableComparator;
import com.velsanix.platform.subroutine.Clib;

public class DisplayDiscount extends BasicGadgetScreen {

  protected void drawScreen() {
    GroupBoxUnit group;
    WriteFieldUnit field;
    LabelFieldUnit label;

    group = createGroupBox("$<discount:u>", GROUPBOX_STYLE_FLAT);
    setExpandableGroupBox(group);
    addGroupBox(group);

    RadioButtonUnit radio = createRadioButtonInGroupBox(
        group,
        "$<none:u>;NONE|$<vendor:u>;TABLE|$<fixed:u>;SPEC",
        "NONE", false);
    setDatacodeRadioButton(radio, "q0");
    setGridSizeRadioButton(radio, 1, 3);
    setTransparentRadioButton(radio);
    addRadioButton(radio);

    field = createWriteFieldInGroupBox(group, 5, 2);
    setDisableIfWriteField(field, new DisableFixed());
    setAnchorWriteField(field, BOTTOM);
    setDatacodeWriteField(field, "q1");
    setGridPositionWriteField(field, 1, 2);
    addWriteField(field);

    label = createLabelFieldInGroupBox(group, ".");
    setAnchorLabelField(label, BOTTOM);
    addLabelField(label);
    field = createWriteFieldInGroupBox(group, 5, 2);
    setDisableIfWriteField(field, new DisableFixed());
    setAnchorWriteField(field, BOTTOM);
    setDatacodeWriteField(field, "q2");
    addWriteField(field);

    label = createLabelFieldInGroupBox(group, "%");
    setAnchorLabelField(label, BOTTOM);
    addLabelField(label);
  }

  protected Object getGadgetReturnData() {
    StringBuffer number;
    // Example: q1 "12" and q2 "5" give "12.5"; with only q2 set to "5" the result is ".5". This
    // branch returns a StringBuffer, not a String.
    if (Clib.strEqual(getSimpleData("q0"), "SPEC")) {
      number = new StringBuffer();
      if (getSimpleData("q1") != null) {
        number.append(getSimpleData("q1"));
      }
      if (getSimpleData("q2") != null) {
        number.append(".");
        number.append(getSimpleData("q2"));
      }
      return number;
    } else if (Clib.strEqual(getSimpleData("q0"), "NONE")) {
      return "";
    } else {
      // Of the radio's values only TABLE reaches here, and it is returned as the bare code.
      return getSimpleData("q0");
    }
  }

  class DisableFixed implements DisableComparator {
    public boolean disable() {
      // True for NONE and TABLE, so the fixed-rate fields can be edited only while SPEC is chosen.
      return !Clib.strEqual(getSimpleData("q0"), "SPEC");
    }
  }

}
