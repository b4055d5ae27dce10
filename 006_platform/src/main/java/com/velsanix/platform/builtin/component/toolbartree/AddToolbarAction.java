package com.velsanix.platform.builtin.component.toolbartree;

/**
  * The <code>AddToolbarAction</code> class executes an add toolbar command from
  * the toolbar list node menu.
  *
  */

public class AddToolbarAction extends ToolbarNodeAction
  {
  /**
   * Constructor for AddToolbarAction.
   * @param node
   */
  public AddToolbarAction(ToolbarTreeNode node)
    {
    // Menu text is a translation token. The inherited action handles the command.
    super(node, "$<add_toolbar:c>");
    }
  }
