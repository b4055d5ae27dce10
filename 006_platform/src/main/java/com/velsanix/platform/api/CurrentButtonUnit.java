/*
 * Places a CurrentButton in the GridBag layout base and forwards action listener and balloon help
 * calls to that button.
 */
package com.velsanix.platform.api;

import com.velsanix.platform.graphics.CurrentButton;
import com.velsanix.platform.graphics.CurrentButtonTextInterface;

import java.awt.event.ActionListener;

public class CurrentButtonUnit extends GraphicsUnit
{
  public CurrentButtonUnit(int nType, CurrentButtonTextInterface cbti)
  {
    setComponent(new CurrentButton(nType,cbti));
  }
  
    public CurrentButtonUnit(int nType, CurrentButtonTextInterface cbti, boolean sfx)
  {
    setComponent(new CurrentButton(nType,cbti, sfx));
  }
  
  /**
   * The cast relies on the component being the CurrentButton set by a constructor. Replacing it
   * through setComponent with another type makes these calls throw ClassCastException.
   */
  public void addActionListener(ActionListener actionListener)
  {
    ((CurrentButton) getComponent()).addActionListener(actionListener);
  }
  
  public void setBalloonHelp(String s)
  {
    ((CurrentButton) getComponent()).setBalloonHelp(s);
  }
}
