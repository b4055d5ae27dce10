package com.velsanix.platform.api;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.graphics.DataSpaceAssociation;
import com.velsanix.platform.graphics.DisableComparator;
import com.velsanix.platform.graphics.DisableIf;
import com.velsanix.platform.graphics.Transparency;

import java.awt.Color;
import java.awt.Component;

/**
 A generic convenience class useful for adapting components not subclassed from an RGI GraphicsUnit.
 */

public class ComponentUnit extends GraphicsUnit {

  /**
   Construct a GraphicsUnit for a Java component not yet subclassed by a GraphicsUnit.
   <p>Origin: new() <strong>Reentrance</strong>: may be reentrant
   @param c the component to be adapted as a GraphicsUnit.
   */
  public ComponentUnit(Component c) {
    // Any Component is accepted. Each method below tests the component's type at call time and
    // quietly does nothing when the needed interface is missing.
    setComponent(c);
  }

  /**
   ComponentUnits that are also {@link com.velsanix.platform.graphics.DisableIf}s can set their display type.
   For other components this method silently does nothing.
   <p><strong>Reentrance</strong>: may be invoked any time.
   */
  @Override
  public void setDisplayType (int displayType) {
    Component c = this.getComponent();
    // For components that are not DisableIf, the display type is dropped without error.
    if (c instanceof DisableIf) {
      ((DisableIf)c).setDisplayType(displayType);
    }
  }

  /**
   Specify conditions under which this component should be disabled. Only DisableIf components can
   act on this request. For components that aren't DisableIf, this method silently does nothing.
   <p><strong>Reentrance</strong>: may be invoked any time.
   <p><strong>Side effects</strong>: invokes {@link com.velsanix.platform.graphics.DisableIf#disableIf(DisableComparator)}
   @param dc a completed DisableComparator object for tests that result in disabling the component.
   */
  public void setDisableIf (DisableComparator dc) {
    Component c = this.getComponent();
    // For components that are not DisableIf, the comparator is ignored and the component never
    // disables itself.
    if (c instanceof DisableIf) {
      ((DisableIf)c).disableIf(dc);
    }
  }

  /**
   Does nothing for a generic component.
   @param balloonHelp ignored.
   */
  public void setBalloonHelp (String balloonHelp) { }

  /**
   Does nothing for a generic component.
   @param enabled ignored.
   */
  public void setEnabled (boolean enabled) { }

  /**
   Does nothing for a generic component.
   @param color ignored.
   */
  public void setForegroundColor (Color color) { }

  /**
   Set the transparency of components that are {@link Transparency}s; others silently ignore this request.
   <p>Origin - new() <strong>Reentrance</strong>: may be invoked any time.
   @param hexColor the value passed to the component's setTransparent
   */
  public void setTransparent (Object hexColor) {
    Component c = this.getComponent();
    // For components that are not Transparency, the color is ignored.
    if (c instanceof Transparency) {
      ((Transparency)c).setTransparent(hexColor);
    }
  }

  /**
   Connect the component to a datacode.
   ComponentUnit instances that aren't derived from DataSpaceAssociation will silently ignore this request.
   <p><strong>Reentrance</strong>: may be invoked any time.
   @param stack the runtime {@link StackSpace} object
   @param code the code (typically a fully-qualified path, like "SCREEN.PATRON.BARCODE"
   */
  @Override
  public void setDatacode (StackSpace stack, String code) {
    // The lookup runs before the type check, so it happens even when the component then discards
    // the item.
    SimpleData item = findData(stack, code);
    Component c = this.getComponent();
    if (c instanceof DataSpaceAssociation) {
      ((DataSpaceAssociation)c).setDataCode(item);
    }
  }

  /**
   Works similarly to {@link #setDatacode}, but looks up a field of an entry
   within a {@link DataList}.
   ComponentUnit instances that aren't derived from DataSpaceAssociation will silently ignore this request.
   @param list an object derived from {@link DataList} in which one of the structures needs to be observed/modified.
   @param fieldName the name of the target field
   */
  @Override
  public void setEntryCode (DataList list, String fieldName) {
    // As in setDatacode, findEntryData runs even if the component cannot use the result.
    SimpleData item = findEntryData(list, fieldName);
    Component c = this.getComponent();
    if (c instanceof DataSpaceAssociation) {
      ((DataSpaceAssociation)c).setDataCode(item);
    }
  }

  /**
   Set the value of components that are DataSpaceAssociations; others silently ignore this request.
   @param value the value passed to the component
   */
  @Override
  public void setValue (String value) {
    Component c = this.getComponent();
    // Without a data association the value is dropped, so calling setValue is no way to set text
    // on plain components.
    if (c instanceof DataSpaceAssociation) {
      ((DataSpaceAssociation)c).setValue(value);
    }
  }
} /* end componentunit */
