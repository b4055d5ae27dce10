/*
 * Runs a wizard for editing toolbars shown in a local tree and a custom tree. On start it
 * snapshots the "Toolcust" toolbar list and its .tb files as .bak copies, then builds the screen;
 * tree actions reach handleCustomAction, which opens child dialogs or records edits. Edits that
 * touch custom, non-local toolbars set customToolbarModified, which enables the save-on-server
 * button and makes isSafeToClose refuse to close. A successful upload start clears that flag and
 * drops the backups, and the later file-transfer event sends the update stamp. Closing while the
 * flag is set asks the user, and on yes the backups are restored.
 */
package com.velsanix.platform.builtin.common.Wizards;

import com.velsanix.platform.builtin.common.Screens.ToolbarManagerScreen;
import com.velsanix.platform.builtin.component.toolbartree.AddGroupAction;
import com.velsanix.platform.builtin.component.toolbartree.AddToolbarAction;
import com.velsanix.platform.builtin.component.toolbartree.AddWizardAction;
import com.velsanix.platform.builtin.component.toolbartree.CustomToolBarNode;
import com.velsanix.platform.builtin.component.toolbartree.FunctionKeyMappingAction;
import com.velsanix.platform.builtin.component.toolbartree.LocalToolBarListNode;
import com.velsanix.platform.builtin.component.toolbartree.LocalToolBarNode;
import com.velsanix.platform.builtin.component.toolbartree.ModifyAction;
import com.velsanix.platform.builtin.component.toolbartree.PasteAction;
import com.velsanix.platform.builtin.component.toolbartree.RemoveAction;
import com.velsanix.platform.builtin.component.toolbartree.SaveAsAction;
import com.velsanix.platform.builtin.component.toolbartree.SeparatorNode;
import com.velsanix.platform.builtin.component.toolbartree.ToolBarNode;
import com.velsanix.platform.builtin.component.toolbartree.ToolbarNodeAction;
import com.velsanix.platform.builtin.component.toolbartree.ToolbarTreeNode;
import com.velsanix.platform.builtin.component.toolbartree.WizardGroupNode;
import com.velsanix.platform.builtin.component.toolbartree.WizardNode;
import com.velsanix.platform.communication.LoginException;
import com.velsanix.platform.communication.MultipleToolbarFileUpload;
import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.graphics.VelsanixInputOptionUI;
import com.velsanix.platform.property.ToolBarFile;
import com.velsanix.platform.property.ToolBarInfo;
import com.velsanix.platform.property.ToolBarListFile;
import com.velsanix.platform.property.ToolInfo;
import com.velsanix.platform.property.WorkstationSettings;
import com.velsanix.platform.screen.VelsanixFrame;
import com.velsanix.platform.stamp.UpdateCustomToolbar;
import com.velsanix.platform.stamp.UpdateStamp;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.FileLib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.UserActionObject;

import java.io.File;
import java.io.IOException;
import java.net.UnknownHostException;
import java.util.Enumeration;

import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

/**
 * Wizard with a single state, ToolbarManagerStart, which holds all user interaction; the static
 * helpers below manage the .bak snapshot in the "Toolcust" directory.
 */
public class ToolbarManager extends BasicWizard
{
// variables
protected ToolbarManagerScreen screen;
/**
 * Passed to the screen and checked before enabling the server button; when true, custom edits
 * never enable it. Defaults to false here.
 */
protected boolean local = false;
/**
 * Read and written only through the synchronized accessors below, so the close check and the
 * upload handling see one value.
 */
protected boolean transferInProgress = false;
/**
 * Set by tree edits that change custom, non-local toolbars; cleared only when fileUpload returns
 * 0. While true, isSafeToClose returns false, and the close button offers to restore the backups.
 */
private boolean customToolbarModified = false;

// constants
public static final int SAVE_ON_SERVER = 1;
/**
 * Label key for the SAVE_ON_SERVER button; the same id is matched again when the file-transfer
 * event arrives.
 */
public static final String NAME_SAVE_ON_SERVER = "$<save_remotely:c>";




public ToolbarManager()
{
	super();
	// The start state checks WorkstationSettings.getOffLine and, when offline, shows only the
	// close button.
	runOffLineMode(true);
}


protected StateObject wizardStart()
{
	setWizardTitle("$<toolbar_manager:c>");
	return(new ToolbarManagerStart());
}


protected synchronized boolean isFileTransferInProgress()
{
	return(transferInProgress);
}


protected synchronized void setFileTransferInProgress(boolean state)
{
	transferInProgress = state;
}


/**
 * Deletes any old .bak files first, so each session's snapshot reflects only the files as they
 * stood when the wizard opened. A toolbar listed but missing on disk gets no backup.
 */
private static void backupExistingToolbarFiles()
{
	removeBackupToolbarFiles();
	
	// backup toolbarlist files
	FileLib.copyFile(
		FileLib.makeBasePath("Toolcust", "toolbarlist"),
			FileLib.makeBasePath("Toolcust", "toolbarlist.bak"));

	// backup toolbar files
	ToolBarListFile toolbarList = new ToolBarListFile(
		"Toolcust");
	ToolBarInfo tinfo;
	File tbFile;
	toolbarList.initTool();
	// initTool resets the list cursor, and getNextTool is called size() times to visit each entry
	// in order.
	for(int i = 0; i < toolbarList.size(); i++)
	{
		tinfo = toolbarList.getNextTool();
		tbFile = new File(FileLib.makeBasePath("Toolcust", tinfo.getFileName() + ".tb"));
		if(tbFile.exists())
			FileLib.copyFile(tbFile.getPath(), tbFile.getPath() + ".bak");
	}
}	


/**
 * First deletes the .tb files named in the current list, including toolbars created during the
 * session, then puts the backed-up list back and copies each .tb.bak over its .tb. Example: a
 * toolbar "X" added this session has its X.tb deleted, and since X is not in toolbarlist.bak, it
 * is not brought back.
 */
private static void restoreBackupToolbarFiles()
{
	ToolBarListFile toolbarList = new ToolBarListFile(
			"Toolcust");
	ToolBarInfo tinfo;
	File tbFile;
	toolbarList.initTool();

	// remove the toolbar data files
	for(int i = 0; i < toolbarList.size(); i++)
	{
		// This pass uses the session's list, which may differ from the backup, so it reaches files
		// the restored list no longer names.
		tinfo = toolbarList.getNextTool();
		tbFile = new File(FileLib.makeBasePath("Toolcust", tinfo.getFileName() + ".tb"));
		if(tbFile.exists())
			tbFile.delete();		
	}

	// restore the list file
	if(
		new File(FileLib.makeBasePath(
			"Toolcust", "toolbarlist.bak")).exists())
	{
			// The existing list is deleted before the copy, so the destination is absent when the
			// backup is copied in.
			File listFile = new File(FileLib.makeBasePath("Toolcust", "toolbarlist"));
	    	if(listFile.exists())
	    		listFile.delete();
	    
			FileLib.copyFile(
				FileLib.makeBasePath("Toolcust", "toolbarlist.bak"), 
					FileLib.makeBasePath("Toolcust", "toolbarlist"));
	}

	// reload the list file
	toolbarList = new ToolBarListFile("Toolcust");
	// The list is re-read because the file on disk has just been replaced; the earlier object
	// still holds the session's entries.
	toolbarList.initTool();

	// cycle through the toolbars
	for(int i = 0; i < toolbarList.size(); i++)
	{
		// Only entries that have a .tb.bak are restored; a listed toolbar without one stays
		// deleted after the first loop.
		tinfo = toolbarList.getNextTool();
		tbFile = new File(FileLib.makeBasePath("Toolcust", 
			tinfo.getFileName() + ".tb" + ".bak"));

		if(tbFile.exists())
		{
			File destFile = new File(FileLib.makeBasePath("Toolcust",
				tinfo.getFileName() + ".tb"));
	    	if(destFile.exists())
	    		destFile.delete();

			FileLib.copyFile(tbFile.getPath(), destFile.getPath());			
		}
	}
}	


/**
 * Deletes every file in "Toolcust" whose name ends in ".bak", covering both toolbarlist.bak and
 * each .tb.bak. If listFiles returns null, for example because the directory is missing, nothing
 * happens.
 */
private static void removeBackupToolbarFiles()
{
	// delete the backup files
		File[] toolbarFiles = (new File(
			FileLib.makeBasePath("Toolcust"))).listFiles();

		if(toolbarFiles != null)
		{
			for(int i = 0; i < toolbarFiles.length; i++)
			{
				if(toolbarFiles[i].getName().endsWith(".bak"))
					toolbarFiles[i].delete();
			}
		}
}
	

/**
 * Order matters: the backups must be copied back before they are deleted.
 */
private static void restoreToolbarFiles() 
{
	restoreBackupToolbarFiles();
	removeBackupToolbarFiles();
}


//---------------------------------------------------------------------------
// State Objects contained within this wizard
//---------------------------------------------------------------------------
protected class ToolbarManagerStart extends StateObject
{
	/**
	 * The backup is taken before the screen is built, so it captures the files before any tree
	 * edit.
	 */
	protected void startState()
	{
		backupExistingToolbarFiles();
		addButtons();
		screen = new ToolbarManagerScreen(local);
		drawScreen(screen, true);
	}
	
	public void setWindowSizeProperty()
	{
		super.setWindowSizeProperty();
		// Keeps the toolbar screen's layout in step with the new window size.
		screen.resize();
	}

	protected void addButtons()
	{
		// 10009 is the close button
		if(WorkstationSettings.getOffLine())
		{
			// 10009 is both the default and the dismiss button, so dismissing the window goes
			// through the same close case below.
			addNextStep(10009, "$<nsbutton_close:u>");
			setDefaultButton(10009);
			setDismissButton(10009);
		}
		else
		{
			addNextStep(ToolbarManager.SAVE_ON_SERVER, ToolbarManager.NAME_SAVE_ON_SERVER);
			addNextStep(10009, "$<nsbutton_close:u>");
			setDefaultButton(10009);
			setDismissButton(10009);
			// Starts disabled; handleCustomAction enables it once a custom edit sets
			// customToolbarModified and local is false.
			setNextStepEditable(SAVE_ON_SERVER, false);
		}
	}

	public void handleUserAction(ActionObject actionObject)
	{
		switch(getActionType(actionObject))
		{
		// next step button
		case ActionObject.ACTION_NEXT_STEP_BUTTON:
			// Only SAVE_ON_SERVER and the close id 10009 are handled; other next-step ids do
			// nothing.
			switch(getNextStepActionId(actionObject))
			{
			case ToolbarManager.SAVE_ON_SERVER:
				{
					// The flag is raised before the upload starts so isSafeToClose refuses to
					// close until the file transfer case clears it or the upload fails to start.
					setFileTransferInProgress(true);
					// A nonzero code means the upload never started, so the flag is lowered again
					// and that code's message is shown.
					int exitCode = saveOnServer();
					if(exitCode != 0)
					{
						setFileTransferInProgress(false);
						displayExceptionMessage(exitCode);
						break;
					}
					// Once the upload has started, the snapshot is discarded, so a later close can
					// no longer roll back to the files from before the session.
					removeBackupToolbarFiles();
				}
				break;

			// close
			case 10009:
				// If the user does not answer yes, the wizard stays open and the flag stays set.
				if(customToolbarModified)
				{
					if(Clib.strEqual(displayYesNoMessage("$(16745)"), "$<yes:u>"))
					{
						// Restores the snapshot and deletes the .bak files before closing, so the
						// unsaved custom edits on disk are discarded.
						restoreToolbarFiles();
						close();
					}
				}
				else
				{
					// With no custom changes pending, the snapshot is dropped, the wizard closes,
					// the current toolbar's function-key mapping is removed from the desktop, and
					// the main frame, if there is one, rebuilds its panel and toolbar.
					removeBackupToolbarFiles();
					close();
					Subroutine.getCurrentToolbar().removeFunctionKeyMapping(
						Subroutine.getApplicationDesktop());

					VelsanixFrame appFrame = Subroutine.getApplicationFrame();
					if(appFrame != null)
					{
						appFrame.addMainPanel();
						appFrame.resetToolbar();
					}
				}
				break;
			}
			break;
			
		// file transfer
		case ActionObject.ACTION_FILE_TRANSFER:
			// This event ends the upload that saveOnServer started: the stamp command is sent, the
			// button is disabled again, and the transfer flag is cleared so closing is allowed.
			switch(getFileTransferActionId(actionObject))
			{
			case ToolbarManager.SAVE_ON_SERVER:
				createStamp();
				setNextStepEditable(SAVE_ON_SERVER, false);
				setFileTransferInProgress(false);
				break;
			}
			break;

		// custom action from the toolbar tree
		case ActionObject.ACTION_USER:
			// Tree node actions reach the wizard as user actions.
			handleCustomAction(actionObject);
			break;
		}
	}

	public boolean isSafeToClose()
	{
		// Closing is blocked while custom edits are unsaved or an upload is running; otherwise the
		// base class decides.
		if(!customToolbarModified && !isFileTransferInProgress())
			return(super.isSafeToClose());
		return(false);
	}

	/**
	 * Chooses a handler from the action class and then the node class. Add and save-as actions
	 * cast the action object to UserActionObject to get the tree. Remove and paste set the
	 * modified flag only for custom toolbar nodes, or for wizard, separator and group nodes that
	 * do not belong to local. Example: removing a separator from a custom toolbar gives
	 * belongsToLocal false, so the flag is set and the server button is enabled when local is
	 * false.
	 */
	private void handleCustomAction(ActionObject ao)
	{
		// The action object's payload must be a ToolbarNodeAction, or this cast throws.
		ToolbarNodeAction nodeAction = (ToolbarNodeAction)ao.getActionObject();
		ToolbarTreeNode node = nodeAction.getNode();

		if(nodeAction instanceof AddGroupAction )
			createWizardGroup(((UserActionObject)ao).getSource(), nodeAction);
		else if(nodeAction instanceof AddToolbarAction)	
			createToolbar(((UserActionObject)ao).getSource(), nodeAction);
		else if(nodeAction instanceof AddWizardAction)
			createWizard(((UserActionObject)ao).getSource(), nodeAction);
		else if(nodeAction instanceof ModifyAction)
		{
			if(node instanceof ToolBarNode)
				modifyToolbar((ToolBarNode)node);
			else if(node instanceof WizardNode)
				modifyWizard((WizardNode)node);
			else if(node instanceof WizardGroupNode)
				modifyWizardGroup((WizardGroupNode)node);
		}
		else if(nodeAction instanceof SaveAsAction)	
		{
			if(node instanceof ToolBarNode)
				saveAsToolbar(((UserActionObject)ao).getSource(), nodeAction);
		}	
		else if(nodeAction instanceof FunctionKeyMappingAction)
		{
			if(node instanceof LocalToolBarNode)
				modifyFunctionKey(nodeAction, true);
			else if(node instanceof CustomToolBarNode)
				modifyFunctionKey(nodeAction, false);			
		}
		else if(nodeAction instanceof RemoveAction)
 		{
	 		// The flag is never cleared here; it stays set until a successful upload start.
	 		if(node instanceof CustomToolBarNode)
				customToolbarModified = true;

			else if(node instanceof WizardNode 
				|| node instanceof SeparatorNode
				|| node instanceof WizardGroupNode)
	 		{
		 		if(!node.belongsToLocal())
					customToolbarModified = true;				
	 		}
 		}
 		else if (nodeAction instanceof PasteAction)
		{
			if(node instanceof CustomToolBarNode)
				customToolbarModified = true;				

			else if(node instanceof WizardNode 
				|| node instanceof SeparatorNode
				|| node instanceof WizardGroupNode)
			{
				if(!node.belongsToLocal())
					customToolbarModified = true;
			}
		}
		else
			System.out.println(nodeAction.getClass().getName() + " on " + node.getClass().getName());

		// Checked after every action, so edits made inside the dialogs above also enable the
		// button.
		if(customToolbarModified && !local)	
			setNextStepEditable(SAVE_ON_SERVER, true);
	}

	private void modifyToolbar(ToolBarNode node)
	{
		ToolBarInfo info = (ToolBarInfo)node.getUserObject();

		JOptionPane dialog = BuiltinDialog.createOptionDialog("$<enter_description:u1>",
			JOptionPane.QUESTION_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
		dialog.setUI(new VelsanixInputOptionUI(30, 100));
		dialog.setWantsInput(true);
		BuiltinDialog.displayOptionDialog(container, dialog, "$<local_toolbar_manager:c>", null);
		String output = dialog.getInputValue().toString();
		// A dialog closed without input leaves JOptionPane's uninitialized value, whose string
		// form is caught here, and the method returns without changes.
		if(output == null || output.equals("uninitializedValue"))
			return;

		info.setDisplayName(output);

		// The display name is already changed on the node's info before the list is looked up, so
		// a null list leaves the tree object changed but nothing written.
		ToolBarListFile toolbarList = null;
		if(node instanceof LocalToolBarNode)
			toolbarList = ToolbarNodeAction.getLocalToolbarList(node);
		else
			toolbarList = ToolbarNodeAction.getCustomToolbarList(node);

		// if the toolbar list was loaded
		if(toolbarList != null)
		{
			toolbarList.addToolBarFile(info.getDisplayName(),
				info.getFileName(), info.getCheckMacro());
			toolbarList.writeFile();
	
			JTree tree = null;
			if(node instanceof LocalToolBarNode)
				tree = node.getToolBarTree().getLocalTree();
			else
				tree = node.getToolBarTree().getCustomTree();	
	
			// The model is updated through the tree's current selection path, so the node being
			// renamed must be the selected one.
			TreePath path = tree.getSelectionPath();
			tree.getModel().valueForPathChanged(path, info);
			
			if(!(node instanceof LocalToolBarNode))	
				customToolbarModified = true;
		}	
	}

	private void createToolbar(Object tree, ToolbarNodeAction nodeAction)
	{
		SaveToolbar dialog = null;
		ToolBarNode newNode = null;
		ToolbarTreeNode node = nodeAction.getNode();
		ToolBarListFile localToolbar = (ToolBarListFile)node.getUserObject();
		ToolBarFile toolbarFile = new ToolBarFile();
		// A local list node gets the plain SaveToolbar dialog; any other list node gets one bound
		// to the "Toolcust" directory.
		if(node instanceof LocalToolBarListNode)	
			dialog = new SaveToolbar(toolbarFile);
		else
			dialog = new SaveToolbar(toolbarFile, null, "Toolcust");

		startChildDialog(dialog, false);
		
		if(tree instanceof JTree)
		{
			// A null result means the dialog produced no toolbar, so the tree is left unchanged.
			ToolBarInfo tbInfo = dialog.getNewToolBarInfo();
			if(tbInfo != null)
			{
				if(node instanceof LocalToolBarListNode)
					newNode = new LocalToolBarNode(tbInfo, 
						node.getToolBarTree(), node.getLocal());
				else
					newNode = new CustomToolBarNode(tbInfo, node.getToolBarTree(), 
						node.getLocal());

				nodeAction.insertNodeToParent((JTree)tree, node, newNode);
				
				// Only a toolbar added to a custom list that is neither local nor local-owned sets
				// the modified flag.
				if(!node.belongsToLocal() && !node.getLocal())
					customToolbarModified = true;				
			}	
		}
	}

	/**
	 * Saves a toolbar under a new file name in the same list. For custom toolbars, the check macro
	 * is taken from the delivery list entry with the same file name. If the target name already
	 * exists, nothing happens unless the dialog reports that the file was replaced.
	 */
	private void saveAsToolbar(Object tree, ToolbarNodeAction nodeAction)
	{
		SaveToolbar dialog = null;
		ToolBarNode newNode = null;
		ToolbarTreeNode node = nodeAction.getNode();
		String checkScriptName = null;
		
		ToolBarFile toolbarFile = ((ToolBarNode)node).getToolbarFileInfo();
		ToolBarListFile toolbarList = null;
		
		if(node instanceof LocalToolBarNode)
		{
			dialog = new SaveToolbar(toolbarFile, true);
			toolbarList = ToolbarNodeAction.getLocalToolbarList(node);
		}
		else
		{
			ToolBarListFile deliveryToolbars = 
				ToolbarNodeAction.getDeliveryToolbarList(node);

			if(deliveryToolbars != null)
			{
				// The lookup uses the source toolbar's file name, so a custom toolbar with no
				// delivery counterpart passes a null check script.
				ToolBarInfo delToolbarInfo = deliveryToolbars.findTool(toolbarFile.getFileName());
				if(delToolbarInfo != null)
					checkScriptName = delToolbarInfo.getCheckMacro();
			}

			dialog = new SaveToolbar(toolbarFile, checkScriptName, "Toolcust", true);
			toolbarList = ToolbarNodeAction.getCustomToolbarList(node);
		}

		startChildDialog(dialog, false);
		
		if(tree instanceof JTree)
		{
			ToolBarInfo tbInfo = dialog.getNewToolBarInfo();
			if(tbInfo != null)
			{
				ToolBarInfo existingTool = toolbarList.findTool(tbInfo.getFileName());
				if(existingTool != null)
				{
					// Example: saving as an existing name "B" and declining the replace leaves the
					// list and tree unchanged.
					if(dialog.isToolbarFileReplaced())
					{
						toolbarList.addToolBarFile(tbInfo.getDisplayName(), tbInfo.getFileName());
						toolbarList.save();
						if(!node.getLocal())
							customToolbarModified = true;

						// The new node is inserted under the parent of the source node, not under
						// the source node itself, because saved copies are siblings.
						ToolbarTreeNode parent = (ToolbarTreeNode)node.getParent();
						Enumeration children = parent.children();
						boolean duplicateFound = false;
						ToolBarNode child = null;
						
						// Removes only the first sibling with a matching toolbar name; every child
						// is cast to ToolBarNode, so the parent must hold only toolbar nodes.
						while(!duplicateFound && children.hasMoreElements())
						{
							child = (ToolBarNode)children.nextElement();
							if(Clib.strEqual(child.getToolbarName(), tbInfo.getFileName()))
							{
								parent.remove(child);
								duplicateFound = true;
							}
						}

						if(node instanceof LocalToolBarNode)
							newNode = new LocalToolBarNode(tbInfo, 
								node.getToolBarTree(), node.getLocal());
						else
							newNode = new CustomToolBarNode(tbInfo, node.getToolBarTree(), 
								node.getLocal());

						nodeAction.insertNodeToParent((JTree)tree, parent, newNode);			
					}
				}
				else
				{
					// New name: add the entry, save, and insert beside the source toolbar without
					// removing anything.
					toolbarList.addToolBarFile(tbInfo.getDisplayName(), tbInfo.getFileName());
					toolbarList.save();
					if(!node.getLocal())
						customToolbarModified = true;

					if(node instanceof LocalToolBarNode)
						newNode = new LocalToolBarNode(tbInfo, 
							node.getToolBarTree(), node.getLocal());
					else
						newNode = new CustomToolBarNode(tbInfo, node.getToolBarTree(), 
							node.getLocal());

					nodeAction.insertNodeToParent((JTree)tree, (ToolbarTreeNode)node.getParent(), newNode);			

				}
			}
		}
	}


	/**
	 * Opens ModifyTool in mode 2 for an existing wizard. A wizard inside a group is resolved to
	 * the group's toolbar; if no toolbar is found, nothing opens.
	 */
	private void modifyWizard(WizardNode node)
	{
		ToolInfo tinfo = (ToolInfo)node.getUserObject();
		ToolbarTreeNode parent = (ToolbarTreeNode)node.getParent();
		ToolBarFile belongsTo = null;

		// A single step up covers wizards nested one group deep.
		if(parent instanceof WizardGroupNode)
			parent = (ToolbarTreeNode)parent.getParent();

		if(parent instanceof ToolBarNode)
		{
			belongsTo = ((ToolBarNode)parent).getToolbarFileInfo();
			ModifyTool dialog = new ModifyTool(belongsTo, tinfo, 2);
			startChildDialog(dialog, false);
		}
	}


	/**
	 * Groups are edited only when their direct parent is a toolbar node.
	 */
	private void modifyWizardGroup(WizardGroupNode node)
	{
		ToolInfo tinfo = (ToolInfo)node.getUserObject();
		ToolbarTreeNode parent = (ToolbarTreeNode)node.getParent();
		ToolBarFile belongsTo = null;

		if(parent instanceof ToolBarNode)
		{
			belongsTo = ((ToolBarNode)parent).getToolbarFileInfo();
			ModifyTool dialog = new ModifyTool(belongsTo, tinfo, 2);
			startChildDialog(dialog, false);
		}
	}


	/**
	 * Opens the function-key mapper for the selected toolbar's file; the caller passes true for
	 * local toolbar nodes and false for custom ones.
	 */
	private void modifyFunctionKey(ToolbarNodeAction nodeAction, boolean local)
	{
		ToolbarTreeNode node = nodeAction.getNode();
		ToolBarFile belongsTo = ((ToolBarNode)node).getToolbarFileInfo();
		FunctionKeyMapperState fkm = new FunctionKeyMapperState(belongsTo, local);
		startChildDialog(fkm, false);
	}
	
	
	private void createWizard(Object tree, ToolbarNodeAction nodeAction)
	{
		ToolbarTreeNode node = nodeAction.getNode();
		
		ToolBarFile belongsTo;	
		ToolBarNode parent;
		ToolInfo newTool = new ToolInfo();

		// Adding on a toolbar node places the wizard on the toolbar itself (1). Adding on any
		// other node uses that node's parent toolbar with placement 0, so that parent must be a
		// ToolBarNode.
		if(node instanceof ToolBarNode)
		{
			parent = (ToolBarNode)node;
			newTool.setPlaceOnToolbar(1);
		}	
		else
		{
			parent = (ToolBarNode)node.getParent();
			newTool.setPlaceOnToolbar(0);
		}

		belongsTo = parent.getToolbarFileInfo();
		// type 0 is a wizard, mode 1 adds a tool
		newTool.setType(0);
		// Mode 1 with a new ToolInfo of type 0 asks the dialog to create a wizard entry rather
		// than edit one.
		ModifyTool adder = new ModifyTool(belongsTo, newTool, 1);
		startChildDialog(adder, false);
		
		if(! adder.isCancelled())
		{
			// When the target is a group, the new wizard's alias is also added to the group's
			// wizard list, so it appears in the group as well as in the toolbar file.
			if(node instanceof WizardGroupNode)
				((ToolInfo)node.getUserObject()).addToWizardList(newTool.getAliasWizardName());

			// The toolbar file is written immediately; only the server upload is deferred.
			belongsTo.add(newTool);
			belongsTo.writeFile();

			WizardNode newNode = new WizardNode(node.getToolBarTree(), node.getLocal(), newTool, 
				belongsTo.belongsToLocal());

			// The new node goes under the selected node, whether that is a toolbar or a group.
			nodeAction.insertNodeToParent((JTree)tree, node, newNode);

			if(!node.belongsToLocal() && !node.getLocal())
				customToolbarModified = true;
		}
	}


	private void createWizardGroup(Object tree, ToolbarNodeAction nodeAction)
	{
		ToolbarTreeNode node = nodeAction.getNode();
		ToolBarFile belongsTo;

		// Groups can only be created directly on a toolbar node; other nodes are ignored.
		if(node instanceof ToolBarNode)
		{
			belongsTo = ((ToolBarNode)node).getToolbarFileInfo();
			ToolInfo newTool = new ToolInfo();
			// type 1 is a wizard group, mode 1 adds a tool
			newTool.setType(1);
			ModifyTool adder = new ModifyTool(belongsTo, newTool, 1);
			startChildDialog(adder, false);
			
			// On confirm, the group is saved to the toolbar file and added to the tree, and the
			// modified flag is set only when the node is not local, without the belongsToLocal
			// check that createWizard makes.
			if(!adder.isCancelled())
			{
				belongsTo.add(newTool);
				belongsTo.writeFile();

				WizardGroupNode newNode = new WizardGroupNode(node.getToolBarTree(), node.getLocal(), 
					belongsTo, newTool, belongsTo.belongsToLocal());

				nodeAction.insertNodeToParent((JTree)tree, node, newNode);

				if(!node.getLocal())
					customToolbarModified = true;
			}
		}
	}


	/**
	 * The modified flag is cleared only when fileUpload returns 0.
	 */
	private int saveOnServer()
	{
		// A zero code only means the transfer was started; completion is reported later by the
		// file-transfer event.
		int exitCode = 0;
		exitCode = fileUpload();
		if(exitCode == 0)
			customToolbarModified = false;
		return(exitCode);
	}


	protected int fileUpload()
	{
		int returnCode = 0;
		try
		{
			// The upload carries an UpdateCustomToolbar stamp; the progress bar and timer run
			// while startRunning carries out the transfer.
			transfer = new MultipleToolbarFileUpload(stack, new UpdateCustomToolbar());
			startProgressBar("$<uploading_file:u9>", "$<uploading:9>");
			startTimer(new TimerListener(1));
			startRunning(transfer);
		}
		catch(UnknownHostException e)
			{ returnCode = 3822; }
		catch(LoginException e)
			{ returnCode = 13367; }
		catch(IOException e)
			{ returnCode = 1089; }
		// 0 when the transfer started; otherwise each exception type maps to its own message code,
		// which the caller shows with displayExceptionMessage.
		return(returnCode);
	}
	
	
	/**
	 * Runs after the upload completes: copies the stamp's upath, remote subdirectory and tag into
	 * wizard data fields and sends the TM command.
	 */
	private void createStamp()
	{
		UpdateStamp stamp = new UpdateCustomToolbar();
		setSimpleData("GQ", stamp.getUpath());
		setSimpleData("GR", stamp.getRemoteSubdirectory());
		setSimpleData("YU", stamp.getTag());
		// A nonzero command status is shown to the user but does not reopen the server button or
		// set the modified flag again.
		int status = sendCommand("TM");
		if(status != 0)
			displayExceptionMessage(status);
	}
}
}
