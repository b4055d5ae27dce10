package com.velsanix.platform.builtin.component.toolbartree;

import java.awt.event.ActionEvent;

/**
  * The <code>CopyAction</code> class executes a copy command from
  * the toolbar node menu.
  *
  */

public class CopyAction extends ToolbarNodeAction
  {
  /**
   * Constructor for CopyAction.
   * @param node
   */
  public CopyAction(ToolbarTreeNode node)
    {
    super(node, "$<nsbutton_copy:u>");
    }

  /**
   * Method actionPerformed.
   * @param actionEvent
   */
  public void actionPerformed(ActionEvent actionEvent)
    {
    // Only records the node. PasteAction is enabled on custom toolbars once a pending node exists.
    setPendingNode(node);
    }
  }
