package com.velsanix.platform.api;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.graphics.DisableComparator;
import com.velsanix.platform.graphics.VarlenField;
import com.velsanix.platform.graphics.VedEntryListener;

/**
 * The <code>VarlenFieldUnit</code> encapsulates a graphic unit that permits users to enter something under some
 * glossary control.  The basic length of the field is set, which
 * determines how much screen space is taken up and up to how many
 * characters can be entered.
 *
 *
 */

public class VarlenFieldUnit extends GraphicsUnit {

  /**
   * Create a new <code>VarlenFieldUnit</code> instance.
   *
   * @param columns  The number of characters allowed in the field.
   * @param libCode  Code used to match the field with
   *    the correct glossary structure.
   *
   */
  public VarlenFieldUnit(int columns, int libCode) {
    // Every method below casts the component to VarlenField; this constructor is what guarantees
    // that.
    super();
    // Per the doc above, columns sets both the screen width and the maximum number of characters.
    setComponent(new VarlenField(columns, libCode));
  }

  /**
   * Changes the alignment of cell contents based off of its data type.
   * @param det The type.
   * @see GraphicsUnit
   *
   */
  public void setDisplayType(int det) {
    VarlenField vlf = (VarlenField)getComponent();
    vlf.setDisplayType(det);
  }

  /**
   * Writes a string to the TextField object.
   * @param text The string be written, which should be less than or equal to the TextField length.
   * @see com.velsanix.platform.graphics.VarlenField
   *
   */
  public void setValue(String text) {
    VarlenField tu = (VarlenField)getComponent();
    tu.setText(text);
  }

  /**
   * Retrieves the string currently in the TextField object.
   * @return The string corresponding to the text field's current value.
   * @see com.velsanix.platform.graphics.VarlenField
   *
   */
  public String getValue() {
    String value;
    VarlenField tu = (VarlenField)getComponent();
    value = tu.getText();
    return (value);
  }
  
  /**
   * Binds the field to the data item found in a StackSpace
   * under the given datacode.
   *
   * @see com.velsanix.platform.dataspace.SimpleData
   * @see com.velsanix.platform.graphics.VarlenField
   */ 
  public void setDatacode(StackSpace stack, String code) {
    // The found data item is passed straight to the field, which binds to it.
    SimpleData data = findData(stack, code);
    VarlenField tu = (VarlenField)getComponent();
    tu.setDataCode(data);
  }

  /**
   * Binds the field to the data item found in a
   * DataList entry under the given datacode.
   *
   * @see com.velsanix.platform.dataspace.SimpleData
   * @see com.velsanix.platform.graphics.VarlenField
   * @see DataList
   */ 
  public void setEntryCode(DataList entry, String code) {
    SimpleData data = findEntryData(entry, code);
    VarlenField tu = (VarlenField)getComponent();
    tu.setDataCode(data);
  }


  /**
   * Sets the gadget of the field.
   * @param stack the stackspace.
   * @param listCode The verify code.
   */
  public void setGadget(StackSpace stack, Object listCode) {
    VarlenField tu = (VarlenField)getComponent();
    tu.setGadget(stack, listCode);
  }
  
/**
 * Gray out the field if a particular condition is met.
 * @param cmp The condition to gray by.
 */
  public void setDisableIf(DisableComparator cmp) {
    VarlenField vf = (VarlenField)getComponent();
    vf.disableIf(cmp);
  }
  
  /**
   * Set balloon help for varlen objects
   * @param help
   */
  public void setBalloonHelp(String help){
    VarlenField vlf = (VarlenField)getComponent();
    vlf.setBalloonHelp(help);
  }
  
  /**
   * Sets the transparent field.
   */
  public void setTransparent(Object object) {
    VarlenField vlf = (VarlenField)getComponent();
    vlf.setTransparent(object);
  }

 /**
   * Sets whether the field accepts editing.
   *
   * @param enabled  true or false
   *
   */
  public void setEnabled(boolean enabled) {
    VarlenField vlf = (VarlenField)getComponent();
    vlf.setEnabled(enabled);
  }
  
  public void upperCase() {
    VarlenField vlf = (VarlenField)getComponent();
    vlf.upperCase();
  }
  
  public  void setVedEntryListener(VedEntryListener vel) {
    // A null listener is ignored.
    if(vel !=null) {
      VarlenField vlf = (VarlenField)getComponent();
      vlf.addVedEntryListener(vel);
    }
  }
  /**
   * Verify text in the field is valid entry given the datacode.
   * @param stack The StackSpace.
   * @param listCode The verify string.
   * @param code The datacode.
   */
  public void setValid(StackSpace stack, Object listCode, String code) {
    // With no caption given, the datacode is used as the tearoff caption.
    setValid(stack, listCode, code, code);
  }
  
  /**
   * Verify text in the field is valid entry given the datacode.
   * @param stack The StackSpace.
   * @param listCode The verify string.
   * @param code The datacode.
   * @param caption The caption to display on the tearoff.
   */
  public void setValid(StackSpace stack, Object listCode, String code, String caption) {
    VarlenField vlf = (VarlenField)getComponent();
    vlf.setValid(stack, listCode, code, caption);
  }
  
  
  /** 
   * Exclude the given characters from use in the verify.
   * @param exclude The characters.
   */
  public void setExcludeChars(String exclude) {
    VarlenField vlf = (VarlenField)getComponent();
    vlf.setExcludeChars(exclude);
  }
}
