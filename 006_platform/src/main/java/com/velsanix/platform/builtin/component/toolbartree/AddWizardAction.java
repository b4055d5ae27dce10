package com.velsanix.platform.builtin.component.toolbartree;

/**
  * The <code>AddWizardAction</code> class executes an add wizard command from
  * the custom toolbar node menu.
  *
  */

public class AddWizardAction extends ToolbarNodeAction
  {
  /**
   * Constructor for AddWizardAction.
   * @param node
   */
  public AddWizardAction (ToolbarTreeNode node)
    {
    // Menu text is a translation token. The inherited action handles the command.
    super(node, "$<add_wizard:c>");
    }
  }
