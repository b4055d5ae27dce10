/*
 * Base node for the toolbar tree. It is a Swing tree node that can also be dragged or copied as a
 * Transferable, carrying its user object under a single flavor. Subclasses supply popup entries
 * through getPopupMenuItems. showPopup rebuilds the node's one JPopupMenu from those entries each
 * time it is called. The local and belongsToLocal flags are fixed at construction and are read by
 * subclasses when they choose their menus and build children.
 */
package com.velsanix.platform.builtin.component.toolbartree;

import com.velsanix.platform.property.ToolInfo;
import com.velsanix.platform.translation.Translation;

import java.awt.Component;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.tree.DefaultMutableTreeNode;

public class ToolbarTreeNode extends DefaultMutableTreeNode  implements Transferable 
{
	/**
	 * One menu per node, reused for every show; initPopupMenu empties it first so entries from
	 * earlier shows do not pile up.
	 */
	protected JPopupMenu popup = null;
	protected boolean local = false;	
	protected ToolBarTree toolbartree = null;
	protected boolean belongsToLocal = false;
	
	public static final DataFlavor TOOL_INFO_FLAVOR = new DataFlavor(ToolInfo.class, "Tool Information");
	static DataFlavor[] flavors = { TOOL_INFO_FLAVOR };
	
	public ToolbarTreeNode(ToolBarTree btree, boolean as_local, boolean belongs_to_local)
	{
     local = as_local;
     toolbartree = btree;
     belongsToLocal = belongs_to_local;
     setAllowsChildren(true);
     popup = new JPopupMenu();
	} 
	
	// public functions

	public boolean isLeaf()
	{
		// Every node reports itself as a non-leaf, so empty nodes still render as folders;
		// WizardNode overrides this.
		return false;
	}
	
	public void showPopup(Component comp, int x, int y)
	{
	Object[] itms = null;	

		itms = getPopupMenuItems();
		// A null list means the node offers no menu, and the base class always returns null.
		if(itms != null)
		{
			initPopupMenu(itms);
			popup.show(comp, x, y);
		}
	}

	protected Object[] getPopupMenuItems()
	{
		return null;
	}

	private void initPopupMenu(Object[] items)
	{
		popup.removeAll();
	
		for(int i = 0; i < items.length; i++)
		{
			// Entries that are neither a JMenuItem nor a MenuSeparator, including null slots, are
			// skipped without error.
			if(items[i] instanceof JMenuItem)
				popup.add((JMenuItem)items[i]);
			else if(items[i] instanceof MenuSeparator)
				popup.addSeparator();
		}
	}

	public String toString()
	{
		// The label is the user object's text run through translation, so stored keys appear in
		// the user's language.
		return(Translation.translate(super.toString()));
	}

	public boolean belongsToLocal()
	{
		return(belongsToLocal);
	}

	public String getFileName()
	{
	String filename = null;
	ToolbarTreeNode node = null;

     node = (ToolbarTreeNode) getParent();
			
		return(filename);
	}
	
	public String getFilePath()
	{
		return(null);
	}

	// Transferable functions
	public boolean isDataFlavorSupported(DataFlavor flavor)
	{
		return(flavor.equals(TOOL_INFO_FLAVOR));
	}
    
    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException
    {
    	// The receiver gets the node's user object (a ToolInfo in the subclasses that set one),
    	// not the node itself.
    	if(flavor.equals(TOOL_INFO_FLAVOR))
    		return(getUserObject());
    	else throw new UnsupportedFlavorException(flavor);
    }

    public DataFlavor[] getTransferDataFlavors()
    {
        return(flavors);
    }

	public boolean getLocal()
	{
		  return(local);
	}

	public ToolBarTree getToolBarTree()
	{
		return(toolbartree);
	}
}
