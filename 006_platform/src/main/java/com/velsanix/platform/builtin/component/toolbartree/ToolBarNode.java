/*
 * Tree node for one toolbar. The constructor stores the ToolBarInfo, asks the subclass for the
 * ToolBarFile, and, when one is returned, builds the children from the file's tools.
 * getToolbarFileInfo gives the list tree's drop and tooltip code access to that file.
 */
package com.velsanix.platform.builtin.component.toolbartree;

import com.velsanix.platform.property.ToolBarFile;
import com.velsanix.platform.property.ToolBarInfo;
import com.velsanix.platform.property.ToolInfo;
import com.velsanix.platform.subroutine.Subroutine;

public abstract class ToolBarNode extends ToolbarTreeNode {

	protected ToolBarFile toolbarfile;
		
	public ToolBarNode(
		ToolBarInfo info, 
		ToolBarTree toolbar, 
		boolean alreadyDelivered,
		boolean local_) {
		super(toolbar,alreadyDelivered,local_);
		setUserObject(info);
		// initializeToolBarFile runs inside this constructor, before subclass field initializers,
		// so it must not depend on subclass fields; a null result leaves the node without
		// children.
		toolbarfile = initializeToolBarFile();
		if (toolbarfile != null) {
			initializeSubTree();
		}
	} 
	
	protected abstract ToolBarFile initializeToolBarFile();
		
	/**
	 * initTool resets the file's cursor and getNextTool walks it until null; entries that are
	 * skipped are still consumed.
	 */
	protected void initializeSubTree() {
		toolbarfile.initTool();			
		ToolInfo info = toolbarfile.getNextTool();	
		// do not place any menus in toolbars that do not "match"
		while (info != null) {
			
			// A tool gets a node only when its check macro evaluates true and it is marked for
			// toolbar placement.
			if (
				Subroutine.evaluateMacro(info.getCheckMacro()) 
				&& info.placeOnToolbar()
			) { 
				ToolbarTreeNode child = null;

				if (info.isGroup()) {						
					child = new WizardGroupNode(
						toolbartree,
						local,
						toolbarfile,
						info,	
						toolbarfile.belongsToLocal()
					);
				} else if (info.isSeparator()) {						 			
					child = new SeparatorNode(
						toolbartree,
						local,
						toolbarfile.belongsToLocal()
					);
				} else {				
					child = new WizardNode(
						toolbartree,
						local,
						info,	
						toolbarfile.belongsToLocal()
					); 		 			
				}				
				add(child);
			}
			info = toolbarfile.getNextTool();
		}		
	}
	
	public String toString() {
		return ( (ToolBarInfo) getUserObject()).getDisplayName(); 
	}
	
	public String getFileName() {
		// For example, the file name "main" gives "main.tb".
		return getToolbarName() + ".tb";
	}
	
	public String getToolbarName() {
		return ( (ToolBarInfo) getUserObject()).getFileName();
	}	

	abstract protected Object[] getPopupMenuItems();
	
	public ToolBarFile getToolbarFileInfo() {
		return toolbarfile;
	}
}
