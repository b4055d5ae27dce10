/*
 * Builds a toolbar with one VelsanixToolbarButton per available toolbar definition, wrapping into
 * extra GridBag rows when a row would exceed the application frame width. The first and last
 * buttons of each row are flagged. The button laid out just before the current toolbar's button is
 * marked next-to-current, and setButtonStatus later recomputes that mark from component order and
 * reading direction.
 */
package com.velsanix.platform.sirsilaf;

import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.property.ToolBarInfo;
import com.velsanix.platform.property.ToolBarListFile;
import com.velsanix.platform.subroutine.FileLib;
import com.velsanix.platform.subroutine.Subroutine;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Arrays;

import javax.swing.JLabel;
import javax.swing.JToolBar;

public class VelsanixToolbar
  extends JToolBar
{
  private GridBagLayout layout;

  public VelsanixToolbar()
  {
    layout = new GridBagLayout();
    setLayout(layout);
    setUI(new VelsanixToolbarUI());
    init();
  }

  private void init()
  {
    VelsanixToolbarButton prev = null;
    VelsanixToolbarButton current = null;
    int width = Subroutine.getApplicationFrame().calculateFrameSize().width;
    int cum_offset = 0;
    // The list files are constructed before the shared toolbar table is read; the instances
    // themselves are not kept.
    new ToolBarListFile("Toolbar");
    new ToolBarListFile("Toolcust");
    new ToolBarListFile("ToolLocal");
    Object[] keyList = ToolBarListFile.getToolbarTable().values().toArray();
    // Sorting uses the natural order of the ToolBarInfo values, so they must be mutually
    // Comparable.
    Arrays.sort(keyList);
    int p = 0;
    int q = 0;
    for(int key = 0; key < keyList.length; key++)
    {
      ToolBarInfo tbi = (ToolBarInfo)keyList[key];
      // Local toolbars are always shown. Others must pass accessibleToolbar, have an existing file
      // and have a true check macro.
      if((!tbi.isLocalToolbar()) &&
          ((!Subroutine.accessibleToolbar(tbi.getFileName())) ||
            (!FileLib.fileExists(tbi.getFilePath())) ||
            (!Subroutine.evaluateMacro(tbi.getCheckMacro()))))
        continue;
      VelsanixToolbarButton temp = new VelsanixToolbarButton(tbi);
      // prev takes the button added just before the pressed one, or null when the pressed button
      // comes first.
      if(temp.isPressed())
        prev = current;
      // Wrap to a new row when the button would not fit in the frame width
      if(cum_offset + temp.getPreferredSize().width > width)
      {
        // With width 500 and 200-wide buttons, the third check gives 400+200=600, so that button
        // starts row 1 at column 0 and becomes that row's first button. The label added here takes
        // weightx 1 and soaks up the finished row's leftover width.
        if(current != null)
          current.setLastButton();
        JLabel jlabel = new JLabel(" ");
        GridBagConstraints cc = new GridBagConstraints();
        cc.gridx = p;
        cc.gridy = q;
        cc.gridwidth = GridBagConstraints.REMAINDER;
        cc.weightx = 1.0D;
        cc.fill = GridBagConstraints.HORIZONTAL;
        cc.anchor = GridBagConstraints.WEST;
        layout.setConstraints(jlabel, cc);
        add(jlabel);
        p = 0;
        q++;
        cum_offset = 0;
      }
      current = temp;
      GridBagConstraints c = new GridBagConstraints();
      c.gridx = p;
      c.gridy = q;
      c.fill = GridBagConstraints.HORIZONTAL;
      c.weightx = 0.0D;
      c.anchor = GridBagConstraints.WEST;
      layout.setConstraints(current, c);
      add(current);
      cum_offset += current.getPreferredSize().width;
      if(p == 0)
        current.setFirstButton();
      p++;
    }


    if(current != null)
      current.setLastButton();
    JLabel jlabel = new JLabel(" ");
    // The trailing filler stretches the last row only when a label still fits within the frame
    // width.
    if(cum_offset + jlabel.getPreferredSize().width < width)
    {
      GridBagConstraints c1 = new GridBagConstraints();
      c1.gridx = p;
      c1.gridy = q;
      c1.anchor = GridBagConstraints.WEST;
      c1.weightx = 1.0D;
      c1.fill = GridBagConstraints.HORIZONTAL;
      layout.setConstraints(jlabel, c1);
      add(jlabel);
    }
    if(prev != null)
      prev.setNextToCurrentButton();
  }

  /**
   * First clears every next-to-current mark. Then, for each pressed button, it marks the nearest
   * toolbar button before it in component order for left-to-right, or after it for right-to-left;
   * the instanceof checks skip filler labels.
   */
  public void setButtonStatus()
  {
    int ct = getComponentCount();
    for(int i = 0; i < ct; i++)
      if(getComponent(i) instanceof VelsanixToolbarButton)
        ((VelsanixToolbarButton)getComponent(i)).clearNextToCurrentButton();
    for(int i = 0; i < ct; i++)
    {
      if(!(getComponent(i) instanceof VelsanixToolbarButton))
        continue;
      if(((VelsanixToolbarButton)getComponent(i)).isPressed())
        if(StationPreference.getLeftToRight())
        {
          if(i > 0)
          {
            boolean found = false;
            for(int j = i - 1; j >= 0 && !found; j--)
              if(getComponent(j) instanceof VelsanixToolbarButton)
              {
                ((VelsanixToolbarButton)getComponent(j)).setNextToCurrentButton();
                found = true;
              }

          }
        } else
        if(i < ct)
        {
          boolean found = false;
          for(int j = i + 1; j < ct && !found; j++)
            if(getComponent(j) instanceof VelsanixToolbarButton)
            {
              ((VelsanixToolbarButton)getComponent(j)).setNextToCurrentButton();
              found = true;
            }

        }
    }
  }
}
