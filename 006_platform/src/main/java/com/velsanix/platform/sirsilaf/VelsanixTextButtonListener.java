/*
 * Hover feedback for text buttons. Entering paints the mouseover.textButton.background color from
 * UIManager, turns rollover on and shows a hand cursor. Leaving restores textButton.background and
 * the default cursor.
 */
package com.velsanix.platform.sirsilaf;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicButtonListener;

public class VelsanixTextButtonListener
  extends BasicButtonListener
{
  public VelsanixTextButtonListener(AbstractButton abstractbutton)
  {
    super(abstractbutton);
  }

  public void mouseEntered(MouseEvent mouseevent)
  {
    AbstractButton abstractbutton = (AbstractButton)mouseevent.getSource();
    abstractbutton.setBackground(UIManager.getColor("mouseover.textButton.background"));
    ButtonModel buttonmodel = abstractbutton.getModel();
    buttonmodel.setRollover(true);
    abstractbutton.setRolloverEnabled(true);
    // Re-arms a press that left the button and came back, so releasing over the button still fires
    // its action.
    if (buttonmodel.isPressed())
      buttonmodel.setArmed(true);
    abstractbutton.setCursor(new Cursor(Cursor.HAND_CURSOR));
  }

  public void mouseExited(MouseEvent mouseevent)
  {
    Color color = (Color)UIManager.get("textButton.background");
    AbstractButton abstractbutton = (AbstractButton)mouseevent.getSource();
    abstractbutton.setBackground(color);
    ButtonModel buttonmodel = abstractbutton.getModel();
    abstractbutton.setRolloverEnabled(true);
    buttonmodel.setRollover(false);
    // Disarming on exit keeps a press released outside the button from firing.
    buttonmodel.setArmed(false);
    abstractbutton.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
  }
}
