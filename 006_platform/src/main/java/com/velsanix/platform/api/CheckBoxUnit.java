package com.velsanix.platform.api;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.graphics.CheckBox;
import com.velsanix.platform.graphics.DisableComparator;

import java.awt.Color;

/**
 A checkbox is a two-state object that most customarily take on the role of an input device.
 <p><strong>Example</strong>: To create a checkbox that initializes to &quot;No&quot;
 <pre>
 CheckBoxUnit previewFirst = new CheckBoxUnit("N");
 </pre>
 You can call setCheckedValue and setUncheckedValue to modify the values reported for the
 checked and unchecked states, eg., to "S" and "N" if desired.
 */
public class CheckBoxUnit extends GraphicsUnit {

  /**
   Construct a checkbox that is checked if you pass in "Y" and unchecked if you pass in anything else.
   *<p>Origin: new() <strong>Reentrance</strong>: may be reentrant
   */
  public CheckBoxUnit (String value) {
    // Both branches below assign this variable, so the null start value never reaches
    // setComponent.
    CheckBox check = null;
    // Only the exact, case-sensitive string "Y" starts the box checked, so "y", "Yes" and "" all
    // start it unchecked. A null value throws NullPointerException here.
    if (value.equals("Y"))
      check = new CheckBox(true);
    else
      check = new CheckBox(false);
    // Every later method casts this component back to CheckBox, so it must stay a CheckBox.
    setComponent(check);
  }

  /**
   Configure the label that is displayed next to the checkbox.
   <p><strong>Reentrance</strong>: may be invoked any time.
   @param label the user-visible String that identifies what the user is checking.
   */
  public void setLabel (String label) {
    CheckBox check = (CheckBox)this.getComponent();
    check.setText(label);
  }

  /**
   Set the display type of the underlying CheckBox.
   <p>Origin: new() <strong>Reentrance</strong>: may be reentrant
   @param displayType the display type passed to the underlying CheckBox.
   */
  @Override
  public void setDisplayType (int displayType) {
    CheckBox check = (CheckBox)this.getComponent();
    check.setDisplayType(displayType);
  }

  /**
   Set a checkbox to its unchecked or checked state.
   <p><strong>Reentrance</strong>: may be invoked any time.
   @param value the value passed to the underlying CheckBox's setSelected.
   */
  @Override
  public void setValue (String value) {
    CheckBox check = (CheckBox)this.getComponent();
    // The string is handed to CheckBox.setSelected unchanged. How it maps to checked or unchecked
    // is decided there, not by the "Y" test the constructor uses.
    check.setSelected(value);
  }

  /**
   Set the value reported when the box is checked.
   <p><strong>Reentrance</strong>: may be invoked any time.
   @param checkedValue the stack variable's value if the box is set to checked.
   */
  public void setCheckedValue (String checkedValue) {
    CheckBox check = (CheckBox)this.getComponent();
    // This changes what getValue reports for the checked state. It does not change the "Y" test in
    // the constructor.
    check.setCheckedValue(checkedValue);
  }

  /**
   Set the value reported when the box is unchecked.
   <p><strong>Reentrance</strong>: may be invoked any time.
   @param uncheckedValue the stack variable's value if the box is set to unchecked.
   */
  public void setUncheckedValue (String uncheckedValue) {
    CheckBox check = (CheckBox)this.getComponent();
    check.setUncheckedValue(uncheckedValue);
  }

  /**
   Report whether the CheckBoxUnit is checked (true) or unchecked (false)
   <p><strong>Reentrance</strong>: may be invoked any time.
   @return true if the box is checked; false = unchecked.
   */
  public boolean isSelected() {
    // isSelected gives the boolean state, while getValue gives the string reported for that state.
    CheckBox check = (CheckBox)this.getComponent();
    return check.isSelected();
  }

  /**
   Report the value associated with whether the box is checked or unchecked.
   <p><strong>Reentrance</strong>: may be invoked any time.
   @return the value reported by the underlying CheckBox
   */
  public String getValue() {
    CheckBox check = (CheckBox)this.getComponent();
    // The result comes from getSelected, so it follows whatever setCheckedValue and
    // setUncheckedValue last set.
    return check.getSelected();
  }

  /**
   Identify a connected DataSpace item (stack variable).
   <p><strong>Reentrance</strong>: may be invoked any time.
   @param stack for the connected {@link StackSpace} object
   @param dataCode such as "SCREEN.PATRON.STACK.MYTEST"
   */
  @Override
  public void setDatacode (StackSpace stack, String dataCode) {
    // Whatever findData returns for this code is passed straight to the CheckBox, with no check
    // here.
    SimpleData item = findData(stack, dataCode);
    CheckBox chkBox = (CheckBox) this.getComponent();
    chkBox.setDataCode(item); // associations
  }

  /**
   Associate the checkbox with a field of the entries in a {@link DataList}.
   <p><strong>Origin</strong> Called from framework.
   @param list an object derived from DataList that holds structures
   @param fieldName the name of the target field
   */
  @Override
  public void setEntryCode (DataList list, String fieldName) {
    // Same association as setDatacode, except the item is a field of a DataList entry rather than
    // a stack variable.
    SimpleData item = findEntryData(list, fieldName);
    CheckBox chk = (CheckBox) this.getComponent();
    chk.setDataCode(item); // associations
  }

  /**
   Specify the circumstances in which this CheckBoxUnit is disabled.
   <p><strong>Reentrance</strong>: may be invoked any time.
   @param disableIf describes the conditions for disabling this graphics object.
   */
  public void setDisableIf (DisableComparator disableIf) {
    CheckBox check = (CheckBox)this.getComponent();
    check.disableIf(disableIf);
  }

  /**
   Use balloonHelp to set the content of a description that appears when the user holds
   the mouse pointer over the graphics object.
   <p><strong>Reentrance</strong>: may be invoked any time.
   @param balloonHelp A brief explanation of the graphics object's behavior.
   */
  public void setBalloonHelp (String balloonHelp)  {
    CheckBox check = (CheckBox)this.getComponent();
    check.setBalloonHelp(balloonHelp);
  }
  /**
   Set the transparency of the checkbox's background.
   <p>Origin - new() <strong>Reentrance</strong>: may be invoked any time.
   @param hexColor the value passed to the underlying CheckBox's setTransparent
   */
  public void setTransparent (Object hexColor) {
    CheckBox check = (CheckBox)this.getComponent();
    // The color object is passed through untouched, so its accepted type is whatever
    // CheckBox.setTransparent takes.
    check.setTransparent(hexColor);
  }

  /**
   Invoke setEnabled to make the CheckBoxUnit active or inactive (user won't be able to click it).
   <p><strong>Reentrance</strong>: may be invoked any time.
   @param enabled For true, enables this checkbox; false, disables it.
   */
  public void setEnabled (boolean enabled) {
    CheckBox check = (CheckBox)this.getComponent();
    // Unlike ButtonUnit.setEnabled, this leaves the display type unchanged.
    check.setEnabled(enabled);
  }

  /**
   Sets the text color of this CheckBoxUnit.
   <p><strong>Reentrance</strong>: may be invoked any time.
   @param color the desired foreground color.
   */
  public void setForegroundColor (Color color) {
    CheckBox check = (CheckBox)this.getComponent();
    // The foreground color is the label's text color.
    check.setForeground(color);
  }

} /* end checkBoxUnit */
