/*
 * Copies a delivery or customized toolbar into the local set. It registers the toolbar in the
 * local toolbar list file, saves the toolbar's file under ToolLocal, and adds a LocalToolBarNode
 * to the local tree. An existing ToolLocal file of the same name triggers a yes/no overwrite
 * prompt. A prior list entry with the same file name is removed from the file and the tree before
 * the new one is added. Unlike the customized copy, this action does not call the superclass
 * action afterwards.
 */
package com.velsanix.platform.builtin.component.toolbartree;

import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.property.ToolBarFile;
import com.velsanix.platform.property.ToolBarInfo;
import com.velsanix.platform.property.ToolBarListFile;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.FileLib;

import java.awt.event.ActionEvent;
import java.io.File;

/**
  * The <code>CopyToLocalAction</code> class executes an add to local
  * command from the delivery or custom toolbar node menu.
  *
  */

public class CopyToLocalAction extends ToolbarNodeAction
  {
  /**
   * Constructor for CopyToLocalAction.
   * @param node
   */
  public CopyToLocalAction(ToolbarTreeNode node)
    {
    super(node, "$<copy_to_local:c>");
    }

  /**
   * Method actionPerformed.
   * @param actionEvent
   */
  public void actionPerformed(ActionEvent actionEvent)
    {
    boolean createTool = true;
    ToolBarFile wizardFile = null;
    ToolBarInfo toolbarInfo = null;
    LocalToolBarListTree localToolbarListTree = null;

    if (node instanceof DeliveryToolBarNode || node instanceof CustomToolBarNode)
      {
      toolbarInfo = (ToolBarInfo)node.getUserObject();
      wizardFile = ((ToolBarNode)node).getToolbarFileInfo();
      ToolBarListFile localToolbarFile = getLocalToolbarList(node);

      // Nothing happens when the node has no info or file, or when no local list is found.
      if (toolbarInfo != null && wizardFile != null && localToolbarFile != null)
        {
        if (FileLib.fileExists("ToolLocal", node.getFileName()))
          {
          createTool = Clib.strEqual(BuiltinDialog.displayYesNoMessage(null, "$<toolbar_manager:c>", "$<local_toolbar_exist_overwrite>"), "$<yes:u>");
          }
        if (createTool)
          {
          localToolbarListTree = getLocalTree(node);
          LocalToolBarListNode localNode = getLocalTreeRoot(node);

          ToolBarInfo localToolbar = localToolbarFile.findTool(toolbarInfo.getFileName());
          if (localToolbar != null)
            {
            int toolbarIndex = localToolbarFile.getToolIndex(localToolbar.getFileName());
            if (toolbarIndex > -1)
              {
              localToolbarFile.remove(localToolbar.getFileName());

              // The list-file index doubles as the child index under the local root, so both must
              // keep the same order.
              ToolbarTreeNode removeNode = (ToolbarTreeNode)localNode.getChildAt(toolbarIndex);
              if (removeNode != null)
                {
                removeNodeFromParent(localToolbarListTree, removeNode);
                }
              }
            }

          localToolbarFile.addToolBarFile(toolbarInfo.getDisplayName(), toolbarInfo.getFileName(), toolbarInfo.getCheckMacro());
          localToolbarFile.writeFile();
          wizardFile.saveToFile(new File(FileLib.makeBasePath("ToolLocal", node.getFileName())));

          // The new node is created with local set to true, whatever the source node's own flag.
          insertNodeToParent(localToolbarListTree, localNode, new LocalToolBarNode((ToolBarInfo)toolbarInfo.clone(), node.getToolBarTree(), true));
          }
        }
      }
    }
  }
