/*
 * Builds a vertical column of collapsible task panels from one ToolBarFile. First comes a
 * common-tasks panel of the ungrouped toolbar tools whose check macro passes, then one panel for
 * each group tool listing the tools its wizard list names. Open or closed state lives in the
 * static map, keyed by the current toolbar file plus the panel key, and VelsanixTaskPanel writes
 * to it through setTaskMenuOpen whenever it opens or closes. Each panel's title button reports
 * clicks to actionPerformed here, which toggles and rebuilds that panel.
 */
package com.velsanix.platform.sirsilaf;

import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.property.ToolBarFile;
import com.velsanix.platform.property.ToolInfo;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.translation.Translation;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JViewport;

public class VelsanixTaskNavigationPane
  extends JPanel
  implements ActionListener
{
  private ToolBarFile toolbar;
  /**
   * Created by the first constructor and then shared by every instance, mapping keys from makeKey
   * to Boolean open flags. Until a pane is constructed it is null, and the static accessors do
   * nothing.
   */
  private static HashMap map = null;

  public VelsanixTaskNavigationPane(ToolBarFile toolbarfile)
  {
    if (map == null)
      map = new HashMap();
    setOpaque(false);
    toolbar = toolbarfile;
    init();
  }

  /**
   * Must use the same filter as getCommonTasks, which sizes its array from this count. If the two
   * filters differ, the fill pass overruns the array or leaves null slots.
   */
  private int countCommonTasks()
  {
    int i = 0;
    toolbar.initTool();
    for (int j = 0; j < toolbar.size(); j++)
    {
      ToolInfo toolinfo = toolbar.getNextTool();
      if (!toolinfo.isGroup())
      {
        if (!toolinfo.placeOnToolbar())
          continue;
        if (!toolinfo.isSeparator())
        {
          if (!Subroutine.evaluateMacro(toolinfo.getCheckMacro()))
            continue;
          i++;
        }
      }
    }

    return i;
  }

   /**
    * Returns null when no tool qualifies, which makes init skip the common-tasks panel. Otherwise
    * it returns the tools in toolbar order.
    */
   private ToolInfo[] getCommonTasks()
   {
     ToolInfo[] atoolinfo = null;
     int i = 0;
     int j = countCommonTasks();
     if (j > 0)
     {
       atoolinfo = new ToolInfo[j];
       toolbar.initTool();
       for (int k = 0; k < toolbar.size(); k++)
       {
         ToolInfo toolinfo = toolbar.getNextTool();
         if (!toolinfo.isGroup())
         {
           if (!toolinfo.placeOnToolbar())
             continue;
           if (!toolinfo.isSeparator())
           {
             if (!Subroutine.evaluateMacro(toolinfo.getCheckMacro()))
               continue;

             atoolinfo[i] = toolinfo;
             i++;
           }
         }
       }
     }
     return atoolinfo;
   }

   /**
    * Keeps the named tools that exist and pass their check macro, in list order, after a counting
    * pass sizes the array. Returns null only for a null or empty name list; if names are given but
    * none resolve, the result is an empty array.
    */
   private ToolInfo[] getGroupTasks(String[] toolNames)
   {
     ToolInfo[] atoolinfo = null;
     int i = 0;
     if ((toolNames != null) && (toolNames.length > 0))
     {
       for (int k = 0; k < toolNames.length; k++)
       {
         if (Clib.strLength(toolNames[k]) <= 0) {
           continue;
         }
         ToolInfo toolinfo = toolbar.findTool(toolNames[k]);
         if ((toolinfo != null) && (Subroutine.evaluateMacro(toolinfo.getCheckMacro()))) {
           i++;
         }
       }

       atoolinfo = new ToolInfo[i];
       int j = 0;
       for (int l = 0; l < toolNames.length; l++)
       {
         if (Clib.strLength(toolNames[l]) <= 0) {
           continue;
         }
         ToolInfo toolinfo1 = toolbar.findTool(toolNames[l]);
         if (toolinfo1 == null) {
           continue;
         }
         if (!Subroutine.evaluateMacro(toolinfo1.getCheckMacro())) {
           continue;
         }
         atoolinfo[j] = toolbar.findTool(toolNames[l]);
         j++;
       }
     }

     return atoolinfo;
   }

   /**
    * Stacks the panels in one GridBag column. The common panel opens by default the first time its
    * key is seen, while a group with no stored state starts closed, because shouldTaskMenuOpen
    * returns false for a missing key.
    */
   protected void init()
   {
     GridBagLayout gridbaglayout = new GridBagLayout();
     setLayout(gridbaglayout);
     int i = 0;
     ToolInfo[] atoolinfo = getCommonTasks();
     if (atoolinfo != null)
     {
       GridBagConstraints c = new GridBagConstraints();
       c.insets = new Insets(10, 10, 5, 10);
       c.gridx = 0;
       c.gridy = 0;
       c.weightx = 1.0;
       c.anchor = GridBagConstraints.NORTH;
       c.fill = GridBagConstraints.HORIZONTAL;
       VelsanixTaskPanel sirsitaskpanel = new VelsanixTaskPanel("$<common_tasks:c>", atoolinfo, this);
       // The key is set before opening or closing, because setClosed stores the state under
       // whatever key the panel holds at that moment.
       sirsitaskpanel.setTaskPanelKey("common_task");
       if (map.get(makeKey(sirsitaskpanel.getTaskPanelKey())) != null)
       {
         if (shouldTaskMenuOpen(sirsitaskpanel.getTaskPanelKey()))
           sirsitaskpanel.openPanel();
         else
           sirsitaskpanel.closePanel();
       }
       else
       {
         sirsitaskpanel.openPanel();
       }
       gridbaglayout.setConstraints(sirsitaskpanel, c);
       add(sirsitaskpanel);
     }
     toolbar.initTool();
     for (int j = 0; j < toolbar.size(); j++)
     {
       ToolInfo toolinfo = toolbar.getNextTool();
       if (!toolinfo.isGroup())
         continue;
       if (!toolinfo.placeOnToolbar())
         continue;
       if (!Subroutine.evaluateMacro(toolinfo.getCheckMacro()))
         continue;
       ToolInfo[] atoolinfo1 = getGroupTasks(toolinfo.getWizardList());
       if (atoolinfo1 != null)
       {
         GridBagConstraints c = new GridBagConstraints();
         c.insets = new Insets(5, 10, 5, 10);
         c.gridx = 0;
         // i counts only the groups actually added, so rows stay contiguous. With two groups
         // added, they sit on rows 1 and 2 and the filler lands on row 3.
         c.gridy = (i + 1);
         c.weightx = 1.0;
         c.anchor = GridBagConstraints.NORTH;
         c.fill = GridBagConstraints.HORIZONTAL;
         VelsanixTaskPanel sirsitaskpanel1 = new VelsanixTaskPanel(toolinfo.getDisplayName(), toolinfo.getFlybyHelp(), atoolinfo1, this);
         sirsitaskpanel1.setTaskPanelKey(toolinfo.getAliasWizardName());
         if (shouldTaskMenuOpen(sirsitaskpanel1.getTaskPanelKey()))
           sirsitaskpanel1.openPanel();
         else
           sirsitaskpanel1.closePanel();
         gridbaglayout.setConstraints(sirsitaskpanel1, c);
         add(sirsitaskpanel1);
         i++;
       }
     }
     // Filler label that takes up the remaining vertical space
     JLabel jlabel = new JLabel(" ");
     GridBagConstraints c1 = new GridBagConstraints();
     c1.insets = new Insets(5, 10, 5, 10);
     c1.gridx = 0;
     c1.gridy = (i + 1);
     c1.weightx = 1.0;
     c1.weighty = 1.0;
     c1.fill = GridBagConstraints.HORIZONTAL;
     c1.gridheight = GridBagConstraints.REMAINDER;
     gridbaglayout.setConstraints(jlabel, c1);
     add(jlabel);
   }

  /**
   * Returns the first child task panel whose translated title equals the translated text, or null.
   * Children that are not task panels, such as the filler label, are skipped.
   */
  private VelsanixTaskPanel findCurrentPanel(String s)
  {
    Component[] acomponent = getComponents();
    VelsanixTaskPanel sirsitaskpanel = null;
    if (acomponent != null)
    {
      for (int i = 0; (sirsitaskpanel == null) && (i < acomponent.length); i++)
      {
        if (((acomponent[i] instanceof VelsanixTaskPanel)) && (Clib.strEqual(Translation.translate(((VelsanixTaskPanel)acomponent[i]).getTitleString()), Translation.translate(s))))
        {
          sirsitaskpanel = (VelsanixTaskPanel)acomponent[i];
        }
      }
    }
    return sirsitaskpanel;
  }

  public void actionPerformed(ActionEvent actionevent)
  {
    // The clicked button's text picks the panel by title, so two panels with the same translated
    // title both resolve to the first.
    VelsanixTaskPanel sirsitaskpanel = findCurrentPanel(((AbstractButton)actionevent.getSource()).getText());
    if (sirsitaskpanel != null)
    {
      // openPanel and closePanel only add components, so the old title and buttons are removed
      // first to avoid duplicates.
      sirsitaskpanel.removeAll();
      if (sirsitaskpanel.isClosed())
        sirsitaskpanel.openPanel();
      else
        sirsitaskpanel.closePanel();
      sirsitaskpanel.revalidate();
      sirsitaskpanel.repaint();
    }
    // Inside a scroll viewport, resetting the view size lets the scrolled area follow the toggled
    // panel's new height.
    if ((getParent() instanceof JViewport))
      ((JViewport)getParent()).setViewSize(getPreferredSize());
  }

   /**
    * For toolbar file A and key common_task, the map key is A.common_task, so each toolbar file
    * keeps its own panel state.
    */
   private static String makeKey(String s)
   {
     String toolbarFile = StationPreference.getToolbarFile();
     return toolbarFile + "." + s;
   }

   /**
    * False when the key was never stored or no pane has created the map yet.
    */
   public static boolean shouldTaskMenuOpen(String s)
   {
     boolean flag = false;
     String key = makeKey(s);
     if (map != null)
     {
       Boolean open = (Boolean)map.get(key);
       if (open != null)
         flag = open.booleanValue();
     }
     return flag;
   }

   public static void setTaskMenuOpen(String s, boolean flag)
   {
     String key = makeKey(s);
     if (map != null)
       map.put(key, new Boolean(flag));
   }
}
