/*
 * Mouse handling for toolbar buttons. Hovering swaps the background between two colors from
 * ColorPropertyFile and toggles rollover, armed state and the hand cursor. A click switches the
 * station to that button's toolbar.
 */
package com.velsanix.platform.sirsilaf;

import com.velsanix.platform.multimedia.color.ColorPropertyFile;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Subroutine;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.plaf.basic.BasicButtonListener;

public class VelsanixToolbarButtonListener
  extends BasicButtonListener
{
  public VelsanixToolbarButtonListener(AbstractButton b)
  {
    super(b);
  }

  public void mouseEntered(MouseEvent e)
  {
    AbstractButton b = (AbstractButton)e.getSource();
    b.setBackground(ColorPropertyFile.get("mouseover.toolbarbutton.background"));
    ButtonModel model = b.getModel();
    model.setRollover (true);
    b.setRolloverEnabled(true);
    // Re-arms a press that returns over the button, so its release still counts.
    if(model.isPressed())
      model.setArmed (true);

    b.setCursor(new Cursor(Cursor.HAND_CURSOR));
  }

  public void mouseExited(MouseEvent e)
  {
    Color bg = ColorPropertyFile.get("toolbarbutton.background");
    AbstractButton b = (AbstractButton)e.getSource();
    b.setBackground(bg);
    ButtonModel model = b.getModel();
    b.setRolloverEnabled(true);
    model.setRollover (false);
    model.setArmed (false);
    b.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
  }

  public void mouseClicked(MouseEvent e)
  {
    // Assumes this listener is only attached to VelsanixToolbarButton; any other source throws
    // ClassCastException.
    VelsanixToolbarButton b = (VelsanixToolbarButton)e.getSource();
    // Drops the function-key mappings of the toolbar that is still current. It then stores and
    // saves the new toolbar file before rebuilding the main panel and menu.
    Subroutine.getCurrentToolbar().removeFunctionKeyMapping(
                      Subroutine.getApplicationDesktop());
    StationPreference.setToolbarFile(b.getToolbarInfo().getFileName());
    Subroutine.getApplicationFrame().savePreference();
    Subroutine.getApplicationFrame().addMainPanel();
    Subroutine.addMenuFromToolbar();
  }
}
