package com.velsanix.platform.builtin.component.toolbartree;

import com.velsanix.platform.property.ToolBarInfo;
import com.velsanix.platform.translation.Translation;

import javax.swing.JMenuItem;

/**
  * The <code>LocalToolBarListNode</code> class defines the root node
  * of the tree representing all the miniapplications that reside in the
  * toollocal folder.  This node will display the user name only.
  *
  */

public class LocalToolBarListNode extends ToolBarListNode
  {
  /**
   * Constructor for LocalToolBarListNode.
   * @param toolbartree
   * @param local
   */
  public LocalToolBarListNode(ToolBarTree toolbartree, boolean local)
    {
    // Lists toolbars from the ToolLocal folder. The last argument is true here, unlike the
    // delivery and customized lists.
    super("ToolLocal", toolbartree, local, true);
    }

  /**
   * Method toString.
   * @return String
   */
  public String toString()
    {
    return Translation.translate("$<local_toolbar_files:c>");
    }

  /**
   * Method getPopupMenuItems.
   * @return Object[]
   */
  protected Object[] getPopupMenuItems()
    {
    // Adding a toolbar is offered whatever the local flag is.
    Object[] menuItems = new Object[1];

    menuItems[0] = new JMenuItem(new AddToolbarAction(this));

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
    return new LocalToolBarNode(info, toolbartree, local);
    }

  /**
   * Method toolbarAllowed.
   * @param toolbarName
   * @return boolean
   */
  protected boolean toolbarAllowed(String toolbarName)
    {
    // Accepts every toolbar name unconditionally.
    return true;
    }
  }
