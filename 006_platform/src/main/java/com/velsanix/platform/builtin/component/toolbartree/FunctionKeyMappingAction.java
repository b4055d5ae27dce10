package com.velsanix.platform.builtin.component.toolbartree;

/**
  * The <code>FunctionKeyMappingAction</code> class executes a function key
  * mappings command from the toolbar node menu.
  *
  */

public class FunctionKeyMappingAction extends ToolbarNodeAction
  {
  /**
   * Constructor for FunctionKeyMappingAction.
   * @param node
   */
  public FunctionKeyMappingAction (ToolbarTreeNode node)
    {
    // Menu text is a translation token. The inherited action handles the command.
    super(node, "$<function_key_mapping:c>");
    }
  }
