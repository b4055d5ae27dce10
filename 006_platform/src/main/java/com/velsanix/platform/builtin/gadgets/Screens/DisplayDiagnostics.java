/*
 * Lets a user type a data or list code and shows what the current stack space holds under it.
 * drawScreen picks the stack space, from the current wizard if there is one and otherwise the base
 * one, and then lays out the entry row. readValue copies the typed code into datacode, and the
 * next draw uses that saved code to add a result box below the entry row. A code whose first
 * character is L or l is looked up as a list, and any other non-empty code as a single data item.
 * No value is returned to the caller of the gadget.
 */
package com.velsanix.platform.builtin.gadgets.Screens;

import com.velsanix.platform.api.ButtonUnit;
import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.api.ReadVarlenFieldUnit;
import com.velsanix.platform.api.WriteFieldUnit;
import com.velsanix.platform.builtin.gadgets.BasicGadgetScreen;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.wizard.BasicWizard;

public class DisplayDiagnostics extends BasicGadgetScreen {
  private WriteFieldUnit field;
  /**
   * Survives redraws, unlike the write field that each draw creates anew; null or empty means no
   * code has been asked for yet.
   */
  private String         datacode = null;
  private StackSpace     stack    = null;

  protected void drawScreen() {
    BasicWizard current = Subroutine.getCurrentWizard();
    if (current != null) {
      stack = current.getStackSpace();
    } else {
      stack = Subroutine.getBaseStackSpace();
    }
    drawButtons();
  }

  private void drawButtons() {
    GroupBoxUnit group;
    LabelFieldUnit label;
    ButtonUnit button;

    group = createGroupBox(null, GROUPBOX_STYLE_FLAT);
    setExpandableGroupBox(group);
    addGroupBox(group);
    label = createLabelFieldInGroupBox(group, "Enter data or list code:");
    setGridSizeLabelField(label, 2, 1);
    addLabelField(label);
    field = createWriteFieldInGroupBox(group, 2, 2);
    addWriteField(field);
    button = createButtonInGroupBox(group, 1, "$<display:u>");
    setAnchorButton(button, CENTER);
    addButton(button);
    newlineToGroupBox(group);
    // Example: "L7" goes to the list lookup and "x7" to the data lookup; an empty code draws only
    // the entry row.
    if (datacode != null && datacode.length() > 0) {
      // Codes starting with 'L' or 'l' are list codes
      if ((datacode.charAt(0) == 'L') || (datacode.charAt(0) == 'l')) {
        displayListCode(group);
      } else {
        displayDataCode(group);
      }
    }
  }

  public void readValue() {
    datacode = getValueWriteField(field);
  }

  private void displayDataCode(GroupBoxUnit group) {
    GroupBoxUnit box;
    LabelFieldUnit label;
    SimpleData d;
    String prompt;

    prompt = "Datacode: " + datacode;
    box = createGroupBoxInGroupBox(group, prompt, GROUPBOX_STYLE_FLAT);
    addGroupBox(box);
    // Without a stack space the box keeps only its "Datacode:" heading and no result line.
    if (stack != null) {
      d = stack.finddata(datacode);
      if (d != null) {
        label = createLabelFieldInGroupBox(box, d.toString());
      } else {
        label = createLabelFieldInGroupBox(box, datacode + " doesn't exist");
      }
      setExpandableLabelField(label);
      setAnchorLabelField(label, CENTER);
      addLabelField(label);
      newlineToGroupBox(box);
    }
  }

  private void displayListCode(GroupBoxUnit group) {
    ListData l;
    // This local shadows the member field, so the entry field is not touched in this method.
    ReadVarlenFieldUnit field;
    DataList list;
    GroupBoxUnit box;
    int i;

    box = createGroupBoxInGroupBox(group, "Listcode: " + datacode, GROUPBOX_STYLE_FLAT);
    setGridSizeGroupBox(box, 4, 1);
    addGroupBox(box);
    if (stack != null) {
      // An unknown list code leaves the box with only its "Listcode:" heading, unlike the data
      // case, which prints a "doesn't exist" line.
      l = stack.findlist(datacode);
      if (l != null) {
        for (i = 0; i < l.size(); i++) {
          list = l.getEntry(i);
          // Each list entry gets its own read-only field, created with the sizes 50 and 5000,
          // holding the entry's toString text.
          field = createReadVarlenFieldInGroupBox(box, 50, 5000);
          System.out.println(list);
          setValueReadVarlenField(field, list.toString());
          addReadVarlenField(field);
          newlineToGroupBox(box);
        }
      }
    }
    newlineToGroupBox(group);
  }

  protected Object getGadgetReturnData() {
    return null;
  }

}
