/*
 * Leaf node for a single tool in the toolbar tree. When a WizardGroupNode encloses it, the popup
 * check and the file lookups skip that group and use the grandparent instead. A wizard inside a
 * group therefore gets the same read-only status and file as the group's own parent.
 */
package com.velsanix.platform.builtin.component.toolbartree;

import com.velsanix.platform.property.ToolInfo;

import javax.swing.JMenuItem;
import javax.swing.tree.TreeNode;

public class WizardNode extends ToolbarTreeNode
{
	private ToolInfo info = null;
	
	public WizardNode(ToolBarTree btree, boolean as_local, ToolInfo tinfo, boolean belongs_to_local)
	{
		super(btree, as_local, belongs_to_local);
		
		info = tinfo;
		
      // Tools cannot hold children, which matches isLeaf returning true.
      setAllowsChildren(false);
      setUserObject(info);
	} 
	
	// public functions

	public boolean isLeaf()
	{
		return(true);
	}
	
	public String toString()
	{
		return(info.getDisplayName());
	}

	// protected functions
	protected Object[] getPopupMenuItems()
	{
	Object[] itms = null;	
	int index = 0;
   TreeNode parent = getParent();

      // Skip one enclosing group so the read-only test looks at the toolbar node above it.
      if(parent instanceof WizardGroupNode)
      {
         parent = parent.getParent();
      }

      if( (parent instanceof DeliveryToolBarNode) || 
          ((local) && ( ! (parent instanceof LocalToolBarNode)) ) )
      {
          itms = new Object[1];
          itms[index++] = new JMenuItem(new CopyAction(this));
      }
      else
      {
          // Editable tools get five entries; unlike groups, there is no paste-under and no add.
          itms = new Object[5];

		itms[index++] = new JMenuItem(new CopyAction(this));
		itms[index++] = new JMenuItem(new PasteBeforeAction(this));
		((JMenuItem) itms[index-1]).setEnabled(toolbartree.getPendingNode() != null);
		itms[index++] = new JMenuItem(new PasteAfterAction(this));
		((JMenuItem) itms[index-1]).setEnabled(toolbartree.getPendingNode() != null);
		itms[index++] = new JMenuItem(new ModifyAction(this));
		itms[index++] = new JMenuItem(new RemoveAction(this));
      }

		return(itms);
	}

	public String getImageFile()
	{
		return(info.getImage()+"1.gif");
	}

	public String getFileName()
	{
	ToolbarTreeNode node = null;
	
		node = (ToolbarTreeNode) getParent();
		// Same group skip as in the popup, so the file is always asked of a toolbar-level node.
		if(node instanceof WizardGroupNode)
			node = (ToolbarTreeNode) node.getParent();
			
		return(node.getFileName());
	}

	public String getFilePath()
	{
	ToolbarTreeNode node = null;
	
		node = (ToolbarTreeNode) getParent();
		if(node instanceof WizardGroupNode)
			node = (ToolbarTreeNode) node.getParent();
			
		return(node.getFilePath());
	}
}
