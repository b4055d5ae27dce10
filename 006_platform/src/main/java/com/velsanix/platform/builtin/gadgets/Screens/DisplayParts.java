/*
 * Lets the user enter parts either as a labeled list or as free text, chosen by a radio button
 * stored under q0. Each section's controls carry a comparator that disables them unless q0 names
 * that section, so only one side is editable at a time. The labeled side stores a verified value
 * in q1 and a comma-separated list in q2. The text side stores a comma-separated list in q4.
 * getGadgetReturnData encodes whichever side is selected into one string.
 */
package com.velsanix.platform.builtin.gadgets.Screens;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.api.RadioButtonUnit;
import com.velsanix.platform.api.VerifyFieldUnit;
import com.velsanix.platform.api.WriteFieldUnit;
import com.velsanix.platform.builtin.gadgets.BasicGadgetScreen;
import com.velsanix.platform.graphics.DisableComparator;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ScanToken;

public class DisplayParts extends BasicGadgetScreen
{
  protected void drawScreen()
  {
    // LABEL and TEXT in this option string are the values that the disable comparators and
    // getGadgetReturnData compare q0 against.
    RadioButtonUnit operator = createRadioButton("$<labeled_parts:u>;LABEL|$<text:u>;TEXT","LABEL",true);
    setDatacodeRadioButton(operator,"q0");
    setAnchorRadioButton(operator,CENTER);
    setTransparentRadioButton(operator);
    addRadioButton(operator);

    newline();

    // Labeled parts section
    drawLabeledParts();

    newline();

    // Text section
    drawText();
  }

  private void drawLabeledParts()
  {

    DisableLabeled dis = new DisableLabeled();
    GroupBoxUnit partsBox = createGroupBox("$<labeled_parts:u>",GROUPBOX_STYLE_FLAT);
    setExpandableGroupBox(partsBox);
    addGroupBox(partsBox);

    LabelFieldUnit form = createLabelFieldInGroupBox(partsBox,"$<labeled_parts_message>");
    setAnchorLabelField(form,CENTER);
    setDisableIfLabelField(form, dis);
    addLabelField(form);
    newlineToGroupBox(partsBox);

    GroupBoxUnit addBox = createGroupBoxInGroupBox(partsBox,null,GROUPBOX_STYLE_NONE);
    setExpandableGroupBox(addBox);
    addGroupBox(addBox);

    LabelFieldUnit label = createLabelFieldInGroupBox(addBox,"$<label:u>");
    setAnchorLabelField(label,CENTER);
    setDisableIfLabelField(label, dis);
    addLabelField(label);

    LabelFieldUnit suffix = createLabelFieldInGroupBox(addBox,"$<parts_suffix:u>");
    setDisableIfLabelField(suffix, dis);
    setAnchorLabelField(suffix,CENTER);
    addLabelField(suffix);

    newlineToGroupBox(addBox);

    // The value stored here under q1 becomes the prefix of the labeled return string.
    VerifyFieldUnit call = createVerifyFieldInGroupBox(addBox,"*SERIAL_LABEL",6);
    setDisableIfVerifyField(call, dis);
    setDatacodeVerifyField(call,"q1");
    addVerifyField(call);

    // Comma-separated entries typed here are stored under q2 and rewritten by getGadgetReturnData.
    WriteFieldUnit writeField = createWriteFieldInGroupBox(addBox,20,20);
    setDisableIfWriteField(writeField, dis);
    setDatacodeWriteField(writeField,"q2");
    addWriteField(writeField);
    newlineToGroupBox(addBox);

  }

  private void drawText()
  {
    DisableText dis = new DisableText();

    GroupBoxUnit partsBox = createGroupBox("$<text:u>",GROUPBOX_STYLE_FLAT);
    setExpandableGroupBox(partsBox);
    addGroupBox(partsBox);

    LabelFieldUnit form = createLabelFieldInGroupBox(partsBox,"$<text_parts_message>");
    setAnchorLabelField(form,CENTER);
    setDisableIfLabelField(form, dis);
    addLabelField(form);
    newlineToGroupBox(partsBox);

    LabelFieldUnit label = createLabelFieldInGroupBox(partsBox,"$<parts:u>");
    setDisableIfLabelField(label, dis);
    setAnchorLabelField(label,CENTER);
    addLabelField(label);
    newlineToGroupBox(partsBox);

    // Value
    WriteFieldUnit writeField = createWriteFieldInGroupBox(partsBox,25,25);
    setDisableIfWriteField(writeField, dis);
    setDatacodeWriteField(writeField,"q4");
    addWriteField(writeField);
    newlineToGroupBox(partsBox);
  }


  protected Object getGadgetReturnData()
  {
    // Labeled parts: ranges "a-b" become "a%b", joined by "#"
    StringBuffer returnString = new StringBuffer("");
    if (Clib.strEqual(getSimpleData("q0"),"LABEL")) {
      // For example, q1 = X and q2 = 1-5,7 give X 1%5#7. The first token is split at its hyphen
      // into 1%5, the second has no hyphen and is copied unchanged, and counter adds # only before
      // tokens after the first.
      ScanToken st = new ScanToken(getSimpleData("q2"),",");
      int counter=0;
      while (st.more()) {
        if (counter>0) {
          returnString.append("#");
        }
        String label = st.getString();
        int index = Clib.strIndex(label,"-");
        if (index >=0) {

          returnString.append(Clib.substring(label,0,index)+"%"+Clib.substring(label,index+1,-1));
        }
        else {
          returnString.append(label);
        }
        counter++;
      }
      // A single space separates q1 from the joined list, so if q2 yields no tokens the result is
      // q1 followed by a space.
      return getSimpleData("q1")+" "+returnString.toString();
    }
    else {
      // Text mode gives each token the prefix |a and adds no other separator, so ab,cd becomes
      // |aab|acd.
      ScanToken st = new ScanToken(getSimpleData("q4"),",");
      while (st.more()) {
        returnString.append("|a"+st.getString());
      }
      return returnString.toString();
    }
  }


  /**
   * Disables the text section's controls whenever q0 is not TEXT.
   */
  class DisableText implements DisableComparator {

    public boolean disable()
    {
        return !Clib.strEqual(getSimpleData("q0"),"TEXT");
    }

  }

  /**
   * Counterpart of DisableText for the labeled section; it disables those controls whenever q0 is
   * not LABEL.
   */
  class DisableLabeled implements DisableComparator {

    public boolean disable()
    {
        return !Clib.strEqual(getSimpleData("q0"),"LABEL");
    }

  }
}
