/*
 * Shows one collapsible task group: a VelsanixTaskMenu title button on row 0 and, while open, one
 * VelsanixTaskButton per non-separator tool beneath it. Every open or close passes through
 * setClosed, which records the state in VelsanixTaskNavigationPane's shared map under key.
 * openPanel and closePanel only add components, so a caller that redraws must clear the panel
 * first.
 */
package com.velsanix.platform.sirsilaf;

import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.property.ToolInfo;
import com.velsanix.platform.translation.Translation;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public class VelsanixTaskPanel
  extends JPanel
{
  public static final int TASK_MENU_INDENT = 10;
  public static final int TASK_MENU_SIZE = 180;
  private boolean closed;
  private String title;
  private String toolTipText;
  private ToolInfo[] subMenu;
  private ActionListener listener;
  private String key;

  public VelsanixTaskPanel(String s, ToolInfo[] atoolinfo, ActionListener actionlistener)
  {
    this(s, null, atoolinfo, actionlistener);
  }

   public VelsanixTaskPanel(String s, String toolTip, ToolInfo[] atoolinfo, ActionListener actionlistener)
   {
     closed = false;
     subMenu = null;
     title = s;
     // key equals the title until setTaskPanelKey replaces it.
     key = s;
     toolTipText = toolTip;
     subMenu = atoolinfo;
     listener = actionlistener;
     setOpaque(false);
     setUI(new VelsanixTaskPanelUI());
     GridBagLayout gridbaglayout = new GridBagLayout();
     setLayout(gridbaglayout);
   }

   public String getTitleString()
   {
     return title;
   }

   private void drawTitle()
   {
     GridBagLayout gridbaglayout = (GridBagLayout)getLayout();
     JButton sirsitaskmenu = new VelsanixTaskMenu(title, closed);
     if (toolTipText != null)
       sirsitaskmenu.setToolTipText(Translation.translate(toolTipText));
     // The listener passed in receives the title button's clicks; in the navigation pane, it uses
     // the button text to find this panel.
     sirsitaskmenu.addActionListener(listener);
     GridBagConstraints c = new GridBagConstraints();
     c.gridx = 0;
     c.gridy = 0;
     c.weightx = 1.0;
     c.weighty = 1.0;
     c.fill = GridBagConstraints.HORIZONTAL;
     // The title follows reading direction.
     if (StationPreference.getLeftToRight())
       c.anchor = GridBagConstraints.NORTHWEST;
     else
       c.anchor = GridBagConstraints.NORTHEAST;
     gridbaglayout.setConstraints(sirsitaskmenu, c);
     add(sirsitaskmenu);
   }

   private void drawSubMenu()
   {
     GridBagLayout gridbaglayout = (GridBagLayout)getLayout();
     // Rows start at 1 under the title and advance only when a button is added, so separators
     // leave no gaps. The final array entry gets the last-button flag.
     int i = 1;
     for (int j = 0; j < subMenu.length; j++)
     {
       ToolInfo toolinfo = subMenu[j];
       if (!toolinfo.isSeparator())
       {
         boolean flag = j == subMenu.length - 1;
         VelsanixTaskButton sirsitaskbutton = new VelsanixTaskButton(toolinfo, flag);
         GridBagConstraints c = new GridBagConstraints();
         c.gridx = 0;
         c.gridy = i;
         c.weightx = 1.0;
         i++;
         c.fill = GridBagConstraints.HORIZONTAL;
         gridbaglayout.setConstraints(sirsitaskbutton, c);
         add(sirsitaskbutton);
       }
     }
   }

   protected void openPanel()
   {
     setClosed(false);
     drawTitle();
     drawSubMenu();
   }

   protected void closePanel()
   {
     setClosed(true);
     drawTitle();
   }

   public boolean isClosed()
   {
     return closed;
   }

   public void setClosed(boolean flag)
   {
     closed = flag;
     VelsanixTaskNavigationPane.setTaskMenuOpen(key, !closed);
   }

   /**
    * Width is pinned at 150 for both actual and preferred size, so the panels in a column line up;
    * height still comes from the layout.
    */
   public Dimension getSize()
   {
     Dimension dimension = super.getSize();
     dimension.width = 150;
     return dimension;
   }

   public Dimension getPreferredSize()
   {
     Dimension dimension = super.getPreferredSize();
     dimension.width = 150;
     return dimension;
   }

   public String getTaskPanelKey()
   {
     return key;
   }

   public void setTaskPanelKey(String s)
   {
     key = s;
   }
}
