package com.velsanix.platform.api;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.graphics.DisableComparator;
import com.velsanix.platform.graphics.VedEntryListener;
import com.velsanix.platform.graphics.VerifyField;
import com.velsanix.platform.verifylist.VerifyItem;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ItemListener;

/**
 * The <code>VerifyFieldUnit</code> encapsulates a graphic unit that permits users to
 * select from a list of verify entries at the server.
 *
 * @see com.velsanix.platform.graphics.VerifyField
 *
 */

public class VerifyFieldUnit extends GraphicsUnit {

  /**
   * Wraps an existing component.
   */
  public VerifyFieldUnit(Component component) {
    // Every other method casts the component to VerifyField, so a component of any other type
    // fails at the first such call.
    super(component);
  }

  /**
   * Create a new <code>VerifyFieldUnit</code> instance, with the size of the
   * graphic component determined by the number of characters passed.
   * The data retrieved to be in the verify library is acquired from a StackSpace object.
   * @param stack The object that encapsulates all of the data items on the current data stack.
   * @see com.velsanix.platform.dataspace.StackSpace
   * @param libCode The code that determines the type of glossary to be used with the field.
   * @param columns The number of characters in the graphic component.
   *
   *
   */
  public VerifyFieldUnit(StackSpace stack, Object libCode, int columns) {
    // Storage length equals display length, and the first letter of each word is capitalized.
    this(stack, libCode, columns, columns, true);
  }

  /**
   * Create a new <code>VerifyFieldUnit</code> instance, with the size of the
   * graphic component determined by the number of characters passed.
   * The data retrieved to be in the verify library is acquired from a StackSpace object.
   * @param stack  The object that encapsulates all of the data items on the current data stack.
   * @see com.velsanix.platform.dataspace.StackSpace
   * @param libCode The code that determines the type of glossary to be used with the field.
   * @param displayChars  The number of characters in the graphic component.
   * @param internalChars  The number of character length used to store the datacode.
   * 
   *
   */
  public VerifyFieldUnit(StackSpace stack, Object libCode, int displayChars, int internalChars) {
    // Capitalizes the first letter of each word by default.
    this(stack, libCode, displayChars, internalChars, true);
  }

  /**
   * Create a new <code>VerifyFieldUnit</code> instance, with the size of the
   * graphic component determined by the number of characters passed.
   * The data retrieved to be in the verify library is acquired from a StackSpace object.
   * @param stack  The object that encapsulates all of the data items on the current data stack.
   * @see com.velsanix.platform.dataspace.StackSpace
   * @param libCode  The code that determines the type of glossary to be used with the field.
   * @param columns  The number of characters in the graphic component.
   * @param capitalizeFirst  Whether or not the first letter of every
   * word is capitalized.
   *
   *
   */
  public VerifyFieldUnit(StackSpace stack, Object libCode, int columns, boolean capitalizeFirst) {
    this(stack, libCode, columns, columns, capitalizeFirst);
  }

  /**
   * Create a new <code>VerifyFieldUnit</code> instance, with the size of the
   * graphic component determined by the number of characters passed.
   * The data retrieved to be in the verify library is acquired from a StackSpace object.
   * @param stack The object that encapsulates all of the data items on the current data stack.
   * @see com.velsanix.platform.dataspace.StackSpace
   * @param libCode The code that determines the type of glossary to be used with the field.
   * @param displayChars The number of characters in the graphic component.
   * @param internalChars The number of character length used to store the datacode.
   * @param capitalizeFirst Whether or not the first letter of every
   * word is capitalized.
   *
   *
   */
  public VerifyFieldUnit(StackSpace stack, Object libCode, int displayChars, int internalChars, boolean capitalizeFirst) {
    // By default the field is populated with its items at construction.
    this(stack, libCode, displayChars, internalChars, capitalizeFirst, true);
  }


  /**
   * Create a new <code>VerifyFieldUnit</code> instance, with the size of the
   * graphic component determined by the number of characters passed.
   * The data retrieved to be in the verify library is acquired from a StackSpace object.
   * @param stack The object that encapsulates all of the data items on the current data stack.
   * @see com.velsanix.platform.dataspace.StackSpace
   * @param libCode The code that determines the type of glossary to be used with the field.
   * @param displayChars The number of characters in the graphic component.
   * @param internalChars The number of character length used to store the datacode.
   * @param capitalizeFirst Whether or not the first letter of every
   * word is capitalized.
   * @param populate Whether the field is populated with its items.
   *
   *
   */
  public VerifyFieldUnit(StackSpace stack, Object libCode, int displayChars, int internalChars, boolean capitalizeFirst, boolean populate) {
    super();
    // The sixth argument is always false from this class.
    setComponent(new VerifyField(libCode, displayChars, internalChars, stack, capitalizeFirst, false, populate));
  }

  /**
   * Changes the alignment of cell contents based off of its data type.
   * @param det The type.
   * @see GraphicsUnit
   *
   */
  public void setDisplayType(int det) {
    VerifyField vf = (VerifyField)getComponent();
    vf.setDisplayType(det);
  }



  /**
   * Writes a string to the field.
   * @param text The string be written, which should be less than or equal to the field length.
   * @see com.velsanix.platform.graphics.VerifyField
   *
   */
  public void setValue(String text) {
    VerifyField cf = (VerifyField)getComponent();
    cf.setText(text);
  }
 
  /**
   * Retrieves the text of the field.
   * @return the text contained in the VerifyField object.
   * @see com.velsanix.platform.graphics.VerifyField
   *
   */
  public String getValue() {
    // Returns the text in the field, which may differ from the display of the selected item.
    String value = null;
    VerifyField vf = (VerifyField)getComponent();
    value = vf.getText();
    return (value);
  }

  /**
   * Retrieves the display of the item that is currently selected.
   */
  public String getDisplay() {
    String display = null;
    VerifyField vf = (VerifyField)getComponent();
    // Returns null when there is no field or nothing is selected; the selected item must be a
    // VerifyItem.
    if(vf != null) {
      VerifyItem vi = (VerifyItem)vf.getSelectedItem();
      if(vi != null) {
        display = vi.getDisplay();
      }
    }
    return (display);
  }


  /**
   * Binds the field to the data item found in a StackSpace
   * under the given datacode.
   *
   * @see com.velsanix.platform.dataspace.SimpleData
   * @see com.velsanix.platform.graphics.VerifyField
   */
  public void setDatacode(StackSpace stack, String code) {
    // The found data item is passed straight to the field, which binds to it.
    SimpleData data = findData(stack, code);
    VerifyField vf = (VerifyField)getComponent();
    vf.setDataCode(data);
  }

  /**
   * Binds the field to the data item found in a
   * DataList entry under the given datacode.
   *
   * @see com.velsanix.platform.dataspace.SimpleData
   * @see com.velsanix.platform.graphics.VerifyField
   * @see DataList
   */
  public void setEntryCode(DataList entry, String code) {
    SimpleData data = findEntryData(entry, code);
    VerifyField vf = (VerifyField)getComponent();
    vf.setDataCode(data);
  }





  /**
   * Gray out the field if a particular condition is met.
   * @param cmp The condition to gray by.
   */
  public void setDisableIf(DisableComparator cmp) {
    VerifyField vf = (VerifyField)getComponent();
    vf.disableIf(cmp);
  }

  /**
   * Set balloon help for the field.
   * @param help
   */
  public void setBalloonHelp(String help){
    VerifyField vf = (VerifyField)getComponent();
    vf.setBalloonHelp(help);
  }
  
  /**
   * Sets the transparent field.
   */
  public void setTransparent(Object object) {
    VerifyField vf = (VerifyField)getComponent();
    vf.setTransparent(object);
  }

  /**
   * Sets whether the field is enabled.
   * @param set Whether to enable the field.
   */
  public void setEnabled(boolean set) {
    VerifyField vf = (VerifyField)getComponent();
    vf.setEnabled(set);
  }
  
  /**
   * Set the VerifyField's foreground color.
   * @param color The Color.
   */
  public void setForegroundColor(Color color) {
    VerifyField vf = (VerifyField)getComponent();
    vf.setForeground(color);
  }
  
  /**
   * Populate the field.
   */
  public void populate() {
    VerifyField vf = (VerifyField)getComponent();
    // Needed when the field was built with populate set to false.
    vf.addItems();
  }
  
  /**
   * Add an itemlistener to the field.
   * @param il The ItemListener.
   */
  public void addItemListener(ItemListener il) {
    VerifyField vf = (VerifyField)getComponent();
    vf.addItemListener(il);
  }

  /**
   * Remove the itemlistener from the field.
   * @param il The ItemListener.
   */
  public void removeItemListener(ItemListener il) {
    VerifyField vf = (VerifyField)getComponent();
    vf.removeItemListener(il);
  }
  
  public void setVedEntryListener(VedEntryListener vel) {
    // A null listener is ignored.
    if(vel !=null) {
      VerifyField vf = (VerifyField)getComponent();
      vf.addVedEntryListener(vel);
    }
  }
  
  /**
   * Set whether the field gets items from the cached glossary.  If false,
   * all items from the glossary are loaded into the model, which
   * requires more memory.
   * @param set Whether to use the cache.
   */
  public void setCacheList(boolean set) {
    VerifyField vf = (VerifyField)getComponent();
    // Using the cache keeps memory lower; turning it off loads every glossary item into the model.
    vf.setVerifyListCached(set);
  }
  
  /**
   * Make this field editable.
   */
  public void setEditable() {
    VerifyField vf = (VerifyField)getComponent();
    // This only turns editing on; this class has no call that turns it off.
    vf.setEditable(true);
  }
  
/**
 * upperCase the text typed in.
 */
  public void upperCase() {
    VerifyField vf = (VerifyField)getComponent();
    vf.upperCase();
  }
  /**
   * Keep trailing whitespace when adding characters to this field.
   * @param set Whether to keep trailing whitespace.
   */
  public void keepTrailingSpace(boolean set) {
    VerifyField vf = (VerifyField)getComponent();
    vf.keepTrailingSpace(set);
  }
  
}
