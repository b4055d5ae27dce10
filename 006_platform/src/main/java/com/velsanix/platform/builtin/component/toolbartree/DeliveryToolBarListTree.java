package com.velsanix.platform.builtin.component.toolbartree;

import javax.swing.tree.DefaultMutableTreeNode;

/**
  * The <code>DeliveryToolBarListTree</code> class is the tree representing all the
  * miniapplications that reside in the toolbar folder.
  *
  */

public class DeliveryToolBarListTree extends ToolBarListTree
  {
  /**
   * Constructor for DeliveryToolBarListTree.
   * @param toolbartree
   * @param local
   */
  public DeliveryToolBarListTree(ToolBarTree toolbartree, boolean local)
    {
    super(toolbartree, local);
    }

  /**
   * Method createNodes.
   * @return DefaultMutableTreeNode
   */
  protected DefaultMutableTreeNode createNodes()
    {
    // The root is the delivery list node, so toolbars come from the Toolbar folder.
    return new DeliveryToolBarListNode(toolbartree, local);
    }
  }
