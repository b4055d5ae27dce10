/*
 * Abstract root node for a toolbar list. The constructor loads a ToolBarListFile and at once adds
 * one child per listed toolbar that passes three checks. Subclasses choose the concrete toolbar
 * node through createNode.
 */
package com.velsanix.platform.builtin.component.toolbartree;

import com.velsanix.platform.property.ToolBarInfo;
import com.velsanix.platform.property.ToolBarListFile;
import com.velsanix.platform.subroutine.FileLib;
import com.velsanix.platform.subroutine.Subroutine;

public abstract class ToolBarListNode extends ToolbarTreeNode {

	protected abstract ToolBarNode createNode(ToolBarInfo toolbar);

	/**
	 * Constructor
	 * 
	 * @param fileName
	 *            name of the designated workstation's toolbarlist
	 * @param toolbartree
	 * @param local
	 * @param deliverable
	 */
	public ToolBarListNode(String fileName, ToolBarTree toolbartree, boolean local, boolean deliverable) {
		super(toolbartree, local, deliverable);
		setUserObject(new ToolBarListFile(fileName));
		// Runs inside the constructor, so a subclass's createNode and toolbarAllowed overrides are
		// called before that subclass's own fields are initialized.
		initializeSubTree();
	}

	protected void initializeSubTree() {
		Object fileInfo = getUserObject();
		if (fileInfo instanceof ToolBarListFile) {
			ToolBarListFile dataFile = (ToolBarListFile) fileInfo;
			// The list is reset with initTool before the getNextTool loop, which stops at the
			// first null.
			dataFile.initTool();
			for (ToolBarInfo toolbarInfo = dataFile.getNextTool(); toolbarInfo != null; toolbarInfo = dataFile.getNextTool()) {
				// A toolbar is added only if it is accessible, its check macro evaluates true and
				// its file exists. A toolbar failing any of these checks is left out without
				// notice.
				if (toolbarAllowed(toolbarInfo.getFileName())) {
					if (Subroutine.evaluateMacro(toolbarInfo.getCheckMacro())) {
						if (FileLib.fileExists(toolbarInfo.getFilePath())) {
							add(createNode(toolbarInfo));
						}
					}
				}
			}
		}
	}

	/**
	 * Overridable filter; by default it defers to Subroutine.accessibleToolbar.
	 */
	protected boolean toolbarAllowed(String toolbarname) {
		return Subroutine.accessibleToolbar(toolbarname);
	}

	public String getFileName() {
		return "toolbarlist";
	}
}
