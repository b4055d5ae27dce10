package com.velsanix.platform.builtin.component.toolbartree;

/**
  * The <code>AddGroupAction</code> class executes an add group command from
  * the toolbar node menu.
  *
  */

public class AddGroupAction extends ToolbarNodeAction
  {
  /**
   * Constructor for AddGroupAction.
   * @param node
   */
  public AddGroupAction(ToolbarTreeNode node)
    {
    // Menu text is a translation token. The inherited action handles the command.
    super(node, "$<add_group:c>");
    }
  }
