/*
 * Panel UI for task panels that installs the standard Panel colors and font and a zero-width empty
 * border.
 */
package com.velsanix.platform.sirsilaf;

import javax.swing.JPanel;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.basic.BasicPanelUI;

public class VelsanixTaskPanelUI
  extends BasicPanelUI
{
  protected String getPropertyPrefix()
  {
    return "taskPanel.";
  }

  protected void installDefaults(JPanel jpanel)
  {
    String s = getPropertyPrefix();
    // Registers the border in the global UIManager defaults under taskPanel.border, so that
    // installBorder can look it up next.
    UIManager.put(s + "border", new EmptyBorder(0, 0, 0, 0));
    LookAndFeel.installColorsAndFont(jpanel, "Panel.background", "Panel.foreground", "Panel.font");
    LookAndFeel.installBorder(jpanel, s + "border");
  }
}
