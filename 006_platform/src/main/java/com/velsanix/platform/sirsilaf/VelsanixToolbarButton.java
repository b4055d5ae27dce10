/*
 * A toolbar button bound to one ToolBarInfo, labelled with its display name and named by its file
 * name. VelsanixToolbar sets its first, last and next-to-current flags, which are read back
 * through the getters.
 */
package com.velsanix.platform.sirsilaf;

import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.property.ToolBarInfo;
import com.velsanix.platform.subroutine.Clib;

import java.awt.Graphics;

import javax.swing.JButton;
import javax.swing.plaf.basic.BasicButtonUI;

public class VelsanixToolbarButton
  extends JButton
{
  private ToolBarInfo info;
  private boolean first = false;
  private boolean last = false;
  private boolean nextToCurrent = false;
  private BasicButtonUI ui;

  public VelsanixToolbarButton(ToolBarInfo tbi)
  {
    super(tbi.getDisplayName());
    setOpaque(false);
    info = tbi;
    ui = new VelsanixToolbarButtonUI();
    setUI(ui);
    setRolloverEnabled(true);
    setToolTipText(tbi.getDisplayName());
    getAccessibleContext().setAccessibleName(tbi.getDisplayName());
    setName(info.getFileName());
  }

  public void paint(Graphics g)
  {
    // Reinstalls the custom UI if another delegate has replaced it, such as after a look-and-feel
    // update, before painting.
    if(getUI() != ui)
      setUI(ui);
    super.paint(g);
  }

  public void setFirstButton()       { first = true; }
  public void setLastButton()        { last = true; }
  public void setNextToCurrentButton()  { nextToCurrent = true; }
  public void clearNextToCurrentButton()  { nextToCurrent = false; }
  public boolean isFirstButton()        { return first; }
  public boolean isLastButton()        { return last; }
  public boolean isNextToCurrentButton()  { return nextToCurrent; }

  public boolean isRolloverEnabled()
  {
    return true;
  }

  public ToolBarInfo getToolbarInfo()
  {
    return info;
  }

  /**
   * Here pressed means this button's toolbar file is the station's current toolbar file, not the
   * button model's mouse press state.
   */
  public boolean isPressed()
  {
    return Clib.strEqual(StationPreference.getToolbarFile(), info.getFileName());
  }
}
