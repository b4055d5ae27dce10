package com.velsanix.platform.graphics;

import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.multimedia.print.PrintableObject;
import com.velsanix.platform.multimedia.print.PrintableObjectInfo;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Subroutine;

import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * 
 * <p>VerifyFieldGadget. This class combines the task performed by a
 * VerifyField and a gadget button where the user would want the VerifyField
 * bound by gadget button.
 *
 */
public class VerifyFieldGadget extends JPanel
   implements FetchData,
              Transparency,
              DisableIf,
              FocusField,
              RemapWindow,
              FlushVerifyCache,
              FocusListener,
              RefreshComponent,
              PrintableObject,
              PropagateData,
              DataSpaceAssociation {
                 
  private VerifyField field;
  private JButton button;
  private GadgetListener listener;
  private boolean needPropagate=false;
   
  /**
   * Constructor. Creates a verifyfield and a gadget button in a JPanel.
   * 
   * @param space the StackSpace associated with the verifyfield
   * @param value the object in the verifyfield
   * @param length the length of the verifyfield
   * @param gadgetAssociated the object associated with the buttons action.
   */
  public VerifyFieldGadget(StackSpace space,
                           Object value, int length,
                           Object gadgetAssociated) {
    // Zero gaps keep the field and the gadget button flush against each other.
    super(new FlowLayout(FlowLayout.LEFT, 0, 0));
    
    // A right-to-left station preference makes FlowLayout lay the children out right to left, so
    // the button ends up to the left of the field.
    if (!StationPreference.getLeftToRight()) { 
      setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    }
    
    button = new JButton(Subroutine.loadImage(this, "Images", "gadget.gif"));
    // No margin and a 2 pixel empty border keep the button about as tall as the field.
    button.setMargin(new Insets(0, 0, 0, 0));
    button.setBorder(new EmptyBorder(2,2,2,2));

    // One listener takes both mouse and key events from the button.
    listener = new GadgetListener(space, gadgetAssociated, this);
    button.addMouseListener(listener);
    button.addKeyListener(listener);
    
    // The same length is passed for both length arguments. The subclass trims its width and links
    // its display type to the button.
    field = new VerifyField(value, length, length, space, true, true, true) {
      public Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();
        // The field gives up the button's width so that field plus button take about the width a
        // plain field of this length would. For example, a 200 pixel field with a 20 pixel button
        // becomes 180 and the panel stays near 200.
        size.setSize(size.width - VerifyFieldGadget.this.button.getPreferredSize().width, size.height);
        
        return size;
      }
      
      public void setDisplayType(int type) {
        super.setDisplayType(type);
        
        if (VerifyFieldGadget.this.button != null) {
          // 1 enables the gadget button, 2 and 3 disable it
          switch(type) {
          // Type 1 enables the button and types 2 and 3 disable it. Any other type leaves the
          // button as it was.
          case 1:
            VerifyFieldGadget.this.button.setEnabled(true);
            break;
          case 2:
          case 3:
            VerifyFieldGadget.this.button.setEnabled(false);
            break;
          default:
            break;
          }          
        }
      }    
    };
    
    // Order matters: the field is added first so the button follows it in flow order.
    add(field);
    add(button);
  }

  /**
   * Gets the value of the field.
   */
  public String fetch() {
    // Returns null only when no field exists. Otherwise the field decides the value.
    String value = null;
    
    if (field != null) {
      value = field.fetch();
    }
    
    return value;
  }
   
  /**
   * Sets the value of the field to its data object.
   */
  public void setData() {
    if (field != null) {
      field.setData();
    }
  }

  /**
   * Turns on the transparent property for the VerifyFieldGadget
   */
  public void setTransparent(Object state) {
    if (field != null) {
      field.setTransparent(state);
    }
  }
  
  /**
   * Checks to see if the component is supposed to be
   * disabled or enabled. Enables or disables if appropriate.
   */
  public void disableIf() {
    if (field != null) {
      field.disableIf();
    }
  }
  
  /**
   * Turns on the disableIf property for the VerifyFieldGadget
   */
  public void disableIf(DisableComparator comparator) {
    if (field != null) {
      field.disableIf(comparator);
    }
  } 
  
  /**
   * Sets the color based on display type.
   */
  public void setDisplayType(int type) {
    if (field != null) {
      field.setDisplayType(type);
    }
  } 
  
  /**
   * Requests focus for the VerifyFieldGadget
   */
  public void requestFocus() {
    if (field != null) {
      field.requestFocus();
    }
  }
  
  /**
   *  Checks to see if this Component is focused.
   */
  public Component isFocused(SimpleData dataCode) {        
     if (field != null) {
       return field.isFocused(dataCode);
     }
     else {
       return null;
     }
  }   
  
  /**
   *  Remap is called from remapWindow. 
   *  Uses the value of the datacode to set the value in the textfield.
   */
  public void remap() {
    if (field != null) { 
      field.remap();
    }
  }  
  
  /**
   * Removes the value mapped from a verifyfield.
   */
  public void flushCache() {
    if (field != null) { 
      field.flushCache();
    }
  } 
  
  /** 
   * Clears the text from the field.
   */
  public void clearData() {
    if (field != null) { 
      field.clearData();
    }
  }
  
  /**
   * Refreshes the field from its data object.
   */
  public void refreshData() {
    if (field != null) { 
      field.refreshData();
    }
  }

  /**
   * Returns the data object mapped to the field.
   */
  public SimpleData getDataCode() {
    if (field != null) { 
      return field.getDataCode();
    }
    else {
      return null;
    }
  } 
  
  /**
   * Sets the data object mapped to the field.
   */
  public void setDataCode(SimpleData dataCode) {
    if (field != null) { 
      field.setDataCode(dataCode);
    }
  }
  
  /**
   * Sets the value for the VerifyFieldGadget
   */
  public void setValue(String value) {
    if (field != null) { 
      field.setText(value);
    }
  }
    
  /**
   * Calls focusGained on field when focusGained is called on this JPanel.
   */  
  public void focusGained(FocusEvent evt) {
    if (field != null) { 
      field.focusGained(evt);
    }
  }

  /**
   * Calls focusLost on field when focusLost is called on this JPanel.
   */  
  public void focusLost(FocusEvent evt) {
    if (field != null) { 
      field.focusLost(evt);
    }
  } 
  
  /**
   * Gets an object that contains the text string that will be
   * displayed on the printed screen as well as size and
   * positioning information.
   */
  public PrintableObjectInfo getPrintableObjectInfo(LayoutManager layout) {
    if (field != null) { 
      return field.getPrintableObjectInfo(layout);
    }
    
    return null;
  } 
  
  /**
   * Only String values are written. When there is a data object the value goes there first and
   * then into the text. Other types change nothing, but the pending flag is still cleared.
   */
  public void propagate(Object value) {   
    SimpleData dataCode=field.getDataCode();
    if (dataCode != null) { 
      if (value instanceof String) {	
	    dataCode.setData((String)value);
	    field.setText((String)value);
      }
    }
    else {
      if (value instanceof String) {
        field.setText((String)value);
      }
    }
    setNeedPropagate(false);
  }
  
  public void setNeedPropagate(boolean needPropagate) {
    this.needPropagate=needPropagate;
  }
}
