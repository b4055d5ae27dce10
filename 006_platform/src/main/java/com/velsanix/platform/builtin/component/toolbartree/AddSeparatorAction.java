/*
 * Adds a separator to a toolbar, both in its saved toolbar file and as a SeparatorNode in the
 * tree. Inside a wizard group the separator is an entry in the group's wizard list, saved through
 * the parent toolbar's file; on a toolbar node it is a new ToolInfo appended to that toolbar's own
 * file. Each branch writes the file before inserting the tree node, and other node kinds do
 * nothing.
 */
package com.velsanix.platform.builtin.component.toolbartree;

import com.velsanix.platform.property.ToolBarFile;
import com.velsanix.platform.property.ToolInfo;

import java.awt.event.ActionEvent;

/**
  * The <code>AddSeparatorAction</code> class executes an add separator command
  * from the custom toolbar node menu.
  *
  */

public class AddSeparatorAction extends ToolbarNodeAction
  {
  /**
   * Constructor for AddSeparatorAction.
   * @param node
   */
  public AddSeparatorAction (ToolbarTreeNode node)
    {
    super(node, "$<add_separator:c>");
    }

  /**
   * Method actionPerformed.
   * @param actionEvent
   */
  public void actionPerformed(ActionEvent actionEvent)
    {
    ToolInfo tool           = null;
    ToolbarTreeNode newNode = new SeparatorNode(node.getToolBarTree(), node.getLocal(), node.belongsToLocal());
    ToolBarFile wizardFile  = null;
    ToolBarNode toolBarNode = null;
    
    if (node instanceof WizardGroupNode)
      {
      tool = (ToolInfo)node.getUserObject();
      toolBarNode = (ToolBarNode)node.getParent();
      wizardFile  = toolBarNode.getToolbarFileInfo();

      if (wizardFile != null && tool != null)
        {
        // An empty name in the group's wizard list marks the separator.
        tool.addToWizardList("");
        wizardFile.writeFile();

        insertNodeToParent(getInvokerTree(actionEvent), node, newNode);
        }
      }
    else if (node instanceof LocalToolBarNode || 
            (!(node instanceof DeliveryToolBarNode) && !node.getLocal()))
      {
      // Local toolbar nodes and non-delivery nodes whose getLocal() is false reach this branch,
      // and the cast requires them to be ToolBarNode.
      toolBarNode = (ToolBarNode)node;
      wizardFile  = toolBarNode.getToolbarFileInfo();

      if (wizardFile != null)
        {
        tool = new ToolInfo();
        // type 2 marks the tool as a separator
        tool.setType(2);

        wizardFile.add(tool);
        wizardFile.writeFile();

        insertNodeToParent(getInvokerTree(actionEvent), node, newNode);
        }
      }
    }
  }
