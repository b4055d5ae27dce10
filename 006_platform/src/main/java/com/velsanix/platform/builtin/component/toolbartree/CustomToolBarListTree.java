package com.velsanix.platform.builtin.component.toolbartree;

import javax.swing.tree.DefaultMutableTreeNode;

/**
  * The <code>CustomToolBarListTree</code> class is the tree representing all the
  * miniapplications that reside in the toolcust folder.
  *
  */

public class CustomToolBarListTree extends ToolBarListTree
  {
  /**
   * Constructor for CustomToolBarListTree.
   * @param toolbartree
   * @param local
   */
  public CustomToolBarListTree(ToolBarTree toolbartree, boolean local)
    {
    super(toolbartree, local);
    }

  /**
   * Method createNodes.
   * @return DefaultMutableTreeNode
   */
  protected DefaultMutableTreeNode createNodes()
    {
    // The root is the customized list node, so toolbars come from Toolcust.
    return new CustomToolBarListNode(toolbartree, local);
    }

  /**
   * Method getXLocation.
   * @return int
   */
  protected int getXLocation()
    {
    // Returns a fixed 1 for this tree.
    return 1;
    }

  }
