/*
 * Copies a delivery or local toolbar into the customized set. It registers the toolbar in the
 * custom toolbar list file, saves the toolbar's file under Toolcust, and adds a matching
 * CustomToolBarNode to the custom tree. If a file of the same name already exists under Toolcust,
 * a yes/no dialog asks the user to confirm overwriting it. Before the new entry is added, any
 * existing list entry with the same file name is removed from both the list file and the tree, so
 * the toolbar does not appear twice.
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
  * The <code>CopyToCustomAction</code> class executes an add to custom
  * command from the delivery toolbar node menu.
  *
  */

public class CopyToCustomAction extends ToolbarNodeAction
  {
  /**
   * Constructor for CopyToCustomAction.
   * @param node
   */
  public CopyToCustomAction(ToolbarTreeNode node)
    {
    super(node, "$<copy_to_customized:c>");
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
    CustomToolBarListTree customToolbarListTree = null;

    if (node instanceof DeliveryToolBarNode || node instanceof LocalToolBarNode)
      {
      toolbarInfo = (ToolBarInfo)node.getUserObject();
      wizardFile = ((ToolBarNode)node).getToolbarFileInfo();
      ToolBarListFile customToolbarFile = getCustomToolbarList(node);

      if (toolbarInfo != null && wizardFile != null && customToolbarFile != null)
        {
        if (FileLib.fileExists("Toolcust", node.getFileName()))
          {
          // Any answer but the translated yes leaves createTool false and skips the copy.
          createTool = Clib.strEqual(BuiltinDialog.displayYesNoMessage(null, "$<toolbar_manager:c>", "$<custom_toolbar_exist_overwrite>"), "$<yes:u>");
          }
        if (createTool)
          {
          customToolbarListTree = getCustomTree(node);
          CustomToolBarListNode customNode = getCustomTreeRoot(node);

          ToolBarInfo customToolbar = customToolbarFile.findTool(toolbarInfo.getFileName());
          if (customToolbar != null)
            {
            int toolbarIndex = customToolbarFile.getToolIndex(customToolbar.getFileName());
            if (toolbarIndex > -1)
              {
              customToolbarFile.remove(customToolbar.getFileName());

              // The list-file index is used as the tree child index, which is correct only while
              // the custom root's children stay in the same order as the list file's entries.
              ToolbarTreeNode removeNode = (ToolbarTreeNode)customNode.getChildAt(toolbarIndex);
              if (removeNode != null)
                {
                removeNodeFromParent(customToolbarListTree, removeNode);
                }
              }
            }

          customToolbarFile.addToolBarFile(toolbarInfo.getDisplayName(), toolbarInfo.getFileName(), toolbarInfo.getCheckMacro());
          customToolbarFile.writeFile();
          wizardFile.saveToFile(new File(FileLib.makeBasePath("Toolcust", node.getFileName())));

          insertNodeToParent(customToolbarListTree, customNode, new CustomToolBarNode((ToolBarInfo)toolbarInfo.clone(), node.getToolBarTree(), node.getLocal()));
          }
        // The superclass action runs whenever the info, file and list were found, even if the user
        // declined the overwrite.
        super.actionPerformed(actionEvent);
        }
      }
    }
  }
