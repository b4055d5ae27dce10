package com.velsanix.platform.builtin.component.toolbartree;

import com.velsanix.platform.property.ToolBarInfo;
import com.velsanix.platform.translation.Translation;

import javax.swing.JMenuItem;

/**
  * The <code>CustomToolBarListNode</code> class defines the root node
  * of the tree representing all the miniapplications that reside in the
  * toolcust folder.  This node will display the user name only.
  *
  */

public class CustomToolBarListNode extends ToolBarListNode
  {
  /**
   * Constructor for CustomToolBarListNode.
   * @param toolbartree
   * @param local
   */
  public CustomToolBarListNode(ToolBarTree toolbartree, boolean local)
    {
    // Lists toolbars from the Toolcust folder.
    super("Toolcust", toolbartree, local, false);
    }

  /**
   * Method toString.
   * @return String
   */
  public String toString()
    {
    return Translation.translate("$<customized_toolbar_files:c>");
    }

  /**
   * Method getPopupMenuItems.
   * @return Object[]
   */
  protected Object[] getPopupMenuItems()
    {
    Object[] menuItems = null;

    // Outside local mode only adding a toolbar is offered. In local mode the inherited menu is
    // used.
    if (!local)
      {
      menuItems = new Object[1];
      menuItems[0] = new JMenuItem(new AddToolbarAction(this));
      }
    else
      {
      menuItems = super.getPopupMenuItems();
      }

    return menuItems;
    }

  /**
   * Method createNode.
   * @param info
   * @return ToolBarNode
   */
  protected ToolBarNode createNode(ToolBarInfo info)
    {
    // Children take this tree's local flag.
    return new CustomToolBarNode(info, toolbartree, local);
    }
  }
