/*
 * Group node in the toolbar tree that wraps a ToolInfo and fills in its own children when
 * constructed. It reads the info's wizard list and resolves each key through the ToolBarFile into
 * a wizard or separator child. Its popup offers only Copy when the group sits read-only, and
 * otherwise offers the full set of edit actions. File name and path come from the parent node.
 */
package com.velsanix.platform.builtin.component.toolbartree;

import com.velsanix.platform.property.ToolBarFile;
import com.velsanix.platform.property.ToolInfo;
import com.velsanix.platform.subroutine.Subroutine;

import javax.swing.JMenuItem;
import javax.swing.tree.TreeNode;

public class WizardGroupNode extends ToolbarTreeNode
{
	private ToolInfo info = null;
	private ToolBarFile toolbarfile = null;
	
	public WizardGroupNode(ToolBarTree btree, boolean as_local,
								  ToolBarFile htoolbarfile, ToolInfo tinfo,
								  boolean belongs_to_local)
	{
		super(btree, as_local, belongs_to_local);
		
		info = tinfo;
		toolbarfile = htoolbarfile;
		
      setAllowsChildren(true);
      setUserObject(info);

		// Must run after info and toolbarfile are assigned, because it reads both.
		initializeTree();
	}

	// public functions

	public boolean isLeaf()
	{
		return(false);
	}
	
	public String toString()
	{
		return(info.getDisplayName());
	}

	// protected functions
	protected Object[] getPopupMenuItems()
	{
	Object[] itms = null;

      TreeNode parent = getParent();

		int index = 0;

      // Read-only case: the group is under a delivery toolbar, or it is local but its parent is
      // not the local toolbar node.
      if( (parent instanceof DeliveryToolBarNode) || 
          ((local) && ( ! (parent instanceof LocalToolBarNode)) ) )
      {
          itms = new Object[1];
          itms[index++] = new JMenuItem(new CopyAction(this));
      }
      else
      {
          itms = new Object[9];
	
	       itms[index++] = new JMenuItem(new CopyAction(this));
	       itms[index++] = new JMenuItem(new PasteBeforeAction(this));
	       ((JMenuItem) itms[index-1]).setEnabled(toolbartree.getPendingNode() != null);
	       itms[index++] = new JMenuItem(new PasteAfterAction(this));
	       ((JMenuItem) itms[index-1]).setEnabled(toolbartree.getPendingNode() != null);
	       itms[index++] = new JMenuItem(new PasteAction(this, "$<paste_under:c>"));
	       ((JMenuItem) itms[index-1]).setEnabled(toolbartree.getPendingNode() != null && 
	          ! ((ToolInfo) toolbartree.getPendingNode().getUserObject()).isGroup() );
	
	       itms[index++] = new JMenuItem(new ModifyAction(this));
	       itms[index++] = new JMenuItem(new RemoveAction(this));
	       itms[index++] = new MenuSeparator();
	
	       itms[index++] = new JMenuItem(new AddWizardAction(this));
	       itms[index++] = new JMenuItem(new AddSeparatorAction(this));
      }

		return(itms);
	}

	protected void initializeTree()
	{
	String[] keys = null;
	int i = 0;
	ToolInfo ti = null;
	ToolbarTreeNode n = null;
	
		keys = info.getWizardList();
		
		// A null wizard list yields no children, and null keys are skipped.
		for(i = 0; keys != null && i < keys.length; i = i + 1)
		{
		n = null;
			if(keys[i] != null)
			{
				// An empty key is how the list marks a separator.
				if(keys[i].length() == 0)
					add(new SeparatorNode(toolbartree, local, toolbarfile.belongsToLocal()));
				else
				{
					// A key that matches no tool still adds a separator, so that slot keeps its
					// place. A tool whose check macro fails adds nothing.
					ti = toolbarfile.findTool(keys[i]);
					if(ti != null)
					{
						// only tools whose check macro passes are shown
						if(Subroutine.evaluateMacro(ti.getCheckMacro()))
						{
							if(ti.isSeparator())
								n = new SeparatorNode(toolbartree, local, toolbarfile.belongsToLocal());
							else
								n = new WizardNode(toolbartree, local, ti, toolbarfile.belongsToLocal());
						}
						else n = null;
					}
					else n = new SeparatorNode(toolbartree, local, toolbarfile.belongsToLocal());
					
					if(n != null)
						add(n);
				}
			}
		}
	}

	public String getImageFile()
	{
		// Icon name is the info's image base plus a suffix, e.g. base "open" gives "open1.gif".
		return(info.getImage()+"1.gif");
	}

	public String getFileName()
	{
		// Cast assumes the parent is a ToolbarTreeNode; the parent's answer is returned unchanged.
		return(((ToolbarTreeNode) getParent()).getFileName());
	}

	public String getFilePath()
	{
		return(((ToolbarTreeNode) getParent()).getFilePath());
	}

	public ToolBarFile getToolBarFile()
	{
		return(toolbarfile);
	}
}
