package com.velsanix.platform.builtin.component.toolbartree;

import com.velsanix.platform.property.ToolBarFile;
import com.velsanix.platform.property.ToolBarInfo;
import com.velsanix.platform.property.WorkstationSettings;

import javax.swing.JMenuItem;

/**
  * The <code>DeliveryToolBarNode</code> class defines a standard miniapplication
  * and its associated wizards.  This node is also the root
  * for the group, wizard, and separator nodes if any exist.
  *
  */

public class DeliveryToolBarNode extends ToolBarNode
  {
  /**
   * Constructor for DeliveryToolBarNode.
   * @param info
   * @param toolbartree
   * @param local
   */
  public DeliveryToolBarNode(ToolBarInfo info, ToolBarTree toolbartree, boolean local)
    {
    // Delivery toolbars are always created as nodes that may not have children.
    super(info, toolbartree, local, false);
    }

  /**
   * Method initializeToolBarFile.
   * @return ToolBarFile
   */
  protected ToolBarFile initializeToolBarFile()
    {
    // Reads the toolbar's file from the Toolbar folder under the toolbar name.
    return new ToolBarFile("Toolbar", getToolbarName(), false);
    }

    /**
     * Method getPopupMenuItems.
     * @return Object[]
     */
    protected Object[] getPopupMenuItems()
      {
      Object[] menuItems = null;

      // Copy to local is always offered. Copy to customized is offered only when online and not in
      // local mode.
      if (WorkstationSettings.getOffLine() || local)
        {
        menuItems = new Object[1];
        menuItems[0] = new JMenuItem(new CopyToLocalAction(this));
        }
      else
        {
        menuItems = new Object[2];
        menuItems[0] = new JMenuItem(new CopyToLocalAction(this));
        menuItems[1] = new JMenuItem(new CopyToCustomAction(this));
        }

      return menuItems;
      }

    /**
     * Method getFilePath.
     * @return String
     */
    public String getFilePath()
      {
      // Must name the same folder as initializeToolBarFile.
      return "Toolbar";
      }  
  }
