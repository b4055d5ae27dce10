package com.velsanix.platform.graphics;

import com.velsanix.platform.dataspace.SimpleData;

/**
 * Ties a component to the SimpleData datacode that holds its value, and lets callers set its text.
 */
public interface DataSpaceAssociation {

  /**
   * Set the datacode for this component. 
   * 
   * @param datacode The datacode to be set
   */
  public void setDataCode(SimpleData datacode);
  
  /**
   * Return the datacode associated with this component.
   * 
   * @return The datacode associated with this component
   */
  public SimpleData getDataCode();
  
  /**
   * Set the wrapped text value for this component.
   * 
   * @param text The wrapped text for this component
   */
  public void setValue( String text );
}
