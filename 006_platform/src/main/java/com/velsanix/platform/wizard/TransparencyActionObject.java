/*
 * Action of type ACTION_TRANSPARENT that carries any object and reports id 0. Both getters treat
 * the carried object as SimpleData and return null for anything else, including null.
 */
package com.velsanix.platform.wizard;

import com.velsanix.platform.dataspace.SimpleData;

public class TransparencyActionObject extends ActionObject {
  
  
  
  public TransparencyActionObject(Object o) {
    super(ACTION_TRANSPARENT, o);
  }

  
  /* (non-Javadoc)
   * @see com.velsanix.platform.wizard.ActionObject#getActionId()
   */
  public int getActionId() {
    return 0;
  }
  
  public String getActionDatacode() {
    Object o = getActionObject();
    if (o instanceof SimpleData)
      return ((SimpleData)o).getCode();
    else
      return null;
  }
  
  public SimpleData getActionSimpleData() {
    Object o = getActionObject();
    if (o instanceof SimpleData)
      return (SimpleData)o;
    else
      return null;    
  }
}
