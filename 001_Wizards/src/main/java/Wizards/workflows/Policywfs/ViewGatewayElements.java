/*
 * Shows a gateway's elements as a tree, with buttons and popup items labelled create, modify,
 * shift, move, copy, cut, paste and remove. startState loads the top-level elements with the "gq"
 * command and builds the tree with a root entry. It then loads the root with "gp" and draws the
 * read-only screen. User actions pass through handleUserAction. Edits take the "gv" lock and start
 * child states, and remapWindow refreshes the tree when a child returns. elementType and
 * elementNumber hold the element last loaded by displayElement and drive folders, buttons and
 * removal.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayReadonlyGatewayElement;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.graphics.LabelField;
import com.velsanix.platform.graphics.ListTreeNode;
import com.velsanix.platform.graphics.OverrideComplexOptionUI;
import com.velsanix.platform.graphics.UpperCaseListener;
import com.velsanix.platform.graphics.WriteField;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.BrowseState;
import com.velsanix.platform.wizard.StateObject;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.tree.DefaultTreeModel;

public class ViewGatewayElements extends BrowseState {
	public static final String PASTE = "$<paste:u>";
	public static final String CUT = "$<cut:u>";
	public static final String SHIFT = "$<shift_up_down:u>";
	private String gatewayName;
	private String element;
	/**
	 * Set in startState when data value "ue" equals "Y". It gates the web information folder and
	 * is passed to ModifyGatewayElements.
	 */
	public boolean useWeb;
	private String elementType;
	private int elementNumber;
	/**
	 * True after cut and false after copy. paste reads it to choose between the "gs" command and a
	 * named copy through "Za".
	 */
	private boolean cutAction = false;
	public static final int TREE_NODE_ACTION_CUT = 1;
	public static final int TREE_NODE_ACTION_COPY = 2;
	public static final int TREE_NODE_ACTION_PASTE = 3;
	public static final int TREE_NODE_ACTION_SHIFT = 4;
	/**
	 * Shares the value 1 with TREE_NODE_ACTION_CUT and CLIENT_WEBCAT, but it is a next-step button
	 * id, a separate space from tree action ids.
	 */
	public static final int NEXT_STEP_ACTION_SHIFT = 1;

	/**
	 * Client bit flags 1, 2 and 4, the same bits setAvailableClients tests. They are also passed
	 * as the from argument to copyElement and modifyElement.
	 */
	public final static int CLIENT_WEBCAT = 1;

	public final static int CLIENT_WORKFLOWS = 1 << 1;

	public final static int CLIENT_INFOVIEW = 1 << 2;

	protected void startState() {
		// Pairs with the popStack done by the cancel button before switchToPreviousState.
		pushStack();

		gatewayName = getSimpleData("WP");
		setScreenTitle("$<elements_for:c> " + gatewayName + " $<gateway:u>");
		
		element = getSimpleData("uJ");
		useWeb = Clib.strEqual(getSimpleData("ue"),"Y")?true:false;

		// The screen is built only when the top-level load succeeds; on failure
		// getChildrenElements has already shown the error and nothing is drawn.
		if (getChildrenElements(0) == 0) {
			addButtons();
			addNavigationPanel();

			// Looks for the element numbered 0. If the server returned none, a root entry is put
			// at the front with number 0, name ROOT and a root description.
			DataList list = selectEntryFromList("Lp", new FindElementByNumber(0));

			if (list == null) {
				list = createListEntry("Lp", FIRST);
				setEntryData(list, "ub", "0");
				setEntryData(list, "Vl", "ROOT");
				setEntryData(list, "ud", "$<root_element:c>");
				// "wa" is the tree label field, set to the description, or to the name when the
				// description is blank.
				setEntryData(list, "wa", getEntryData(list, "ud"));
			} else {
				 
				if ( getEntryData(list, "ud") != null ) {
					setEntryData(list, "ud", getEntryData(list, "ud").trim() );
				}

				// Display the description if there is one, otherwise the element name
				if(Clib.strLength(getEntryData(list,"ud"))>0) {
					setEntryData(list, "wa", getEntryData(list, "ud"));
				} else {
					setEntryData(list, "wa", getEntryData(list, "Vl"));
				}
				
			}

			// The root entry becomes the tree root; addChildren then hangs the other "Lp" entries
			// beneath the current node.
			createTree(list, "wa", null, true);
			addChildren();

			// Loads the root's details by its "uc" id. Buttons, folders and the screen are set up
			// only on success, since they depend on elementType.
			if (displayElement(getEntryData(list, "uc")) == 0) {
				checkNextStepButtons();
				addFolders();

				drawScreen(new DisplayReadonlyGatewayElement(true), true);
			}
		}
	}

	/**
	 * Asks the server ("gq") for the children of the given group number. Name, type, description
	 * and position come back in list "Lp", which is sorted by position. Returns the command
	 * status, which is shown to the user when non-zero.
	 */
	private int getChildrenElements(int group) {
		setSimpleData("WQ", element);
		setSimpleData("Wz", "ELEMENT_NAME|TYPE|POLDESC|POSITION");
		setSimpleData("Wb", "GROUP|" + group);

		int status = sendCommand("gq");

		if (status == 0) {
			sortList("Lp", new SortGatewayElementByPosition());
		} else {
			displayExceptionMessage(status);
		}

		return status;
	}

	/**
	 * Adds each "Lp" entry whose number is not 0 under the current node, labelling it like the
	 * root. Groups become subtrees and other types leaves.
	 */
	private void addChildren() {
		for (int i = 0; i < getListSize("Lp"); i++) {
			DataList list = getListEntry("Lp", i);

			if (Ulib.atoi(getEntryData(list, "ub")) != 0) {
				if ( getEntryData(list, "ud") != null ) {
					setEntryData(list, "ud", getEntryData(list, "ud").trim() );
				} 
				if  ( Clib.strLength(getEntryData(list, "ud")) > 0 ) { 
					setEntryData(list, "wa", getEntryData(list, "ud"));
				} else {
					setEntryData(list, "wa", getEntryData(list, "Vl"));
				}

				if (Clib.strEqual(getEntryData(list, "uf"), "GROUP")) {
					addSubtree(list, "wa", null);
				} else {
					addLeafNode(list, "wa", null);
				}
			}
		}

		expandCurrentNode();
	}

	/**
	 * Ids: 1 shift, 10001 copy, 10005 modify (default), 10006 move, 10007 remove, 10008 cancel
	 * (dismiss), 10013 create. handleNextStepButtons dispatches on the same ids.
	 */
	private void addButtons() {
		addNextStep(10013, "$<nsbutton_create:u>");
		addNextStep(10005, "$<nsbutton_modify:u>");
		
		addNextStep(1, "$<shift_up_down:u>");
		addNextStep(10006, "$<move:u>");
		addNextStep(10001, "$<nsbutton_copy:u>");
		addNextStep(10007, "$<nsbutton_remove:u>");

		addNextStep(10008, "$<nsbutton_cancel:u>");

		setDefaultButton(10005);
		setDismissButton(10008);
	}

	/**
	 * Folder 7 is always added and made the top tab. Example: an archive element gets folder 22
	 * only from the second test, and only when _CFG_ARCHIVE is "1".
	 */
	private void addFolders() {
		addFolder(7, "$<basic:u>");

		// Element types without a destination get no destination folder, except archive when archiving is configured
		if (!Policy.isArchiveElementType(elementType) && !Policy.isUserStatusElementType(elementType) && !Policy.isUserPinElementType(elementType) && !Policy.isBrowseCallnumberElementType(elementType) && !Policy.isRenewUserElementType(elementType) ) {
			addFolder(22, "$<destination:u>");
		}
		
		if (Policy.isArchiveElementType(elementType) && Clib.strEqual(ConfigLib.getConfig("_CFG_ARCHIVE"), "1")) {
				addFolder(22, "$<destination:u>"); 
		}

		if (Policy.isZ3950SearchElementType(elementType) || Policy.isCatalogAccessElementType(elementType) || Policy.isReferenceDBElementType(elementType)) {
			addFolder(23, "$<search_field:u>");
		}

		if (useWeb && Clib.strEqual(ConfigLib.getConfig("_CFG_WEBCAT"), "1") && Clib.strEqual(getSimpleData("vy"), "Y" )) {
			addFolder(19, "$<www_information:u>");
		}

		setTopTab(7);
	}

	protected void handleUserAction(ActionObject actionObject) {
		// The action types are a tree action, a next-step button and a folder change.
		switch (getActionType(actionObject)) {
		case ActionObject.ACTION_TREE_NODE:
			handleTreeNodeAction(actionObject);
			break;
		case ActionObject.ACTION_NEXT_STEP_BUTTON:
			handleNextStepButtons(actionObject);
			break;
		case ActionObject.ACTION_FOLDER:
			handleFolders(actionObject);
		}
	}

	/**
	 * Create (10013) and modify (10005) both open ModifyGatewayElements and differ only in the
	 * from value. Move (10006) and copy (10001) both go through copyElement.
	 */
	protected void handleNextStepButtons(ActionObject actionObject) {
		switch (getNextStepActionId(actionObject)) {
		case NEXT_STEP_ACTION_SHIFT:
			shiftElement();
			break;

		case 10001:
			copyElement(CLIENT_WORKFLOWS);
			break;

		case 10005:
			modifyElement(CLIENT_WORKFLOWS);
			break;

		case 10006:
			copyElement(CLIENT_WEBCAT);
			break;

		case 10007:
			removeElement();
			break;

		case 10008:
			// Undoes the pushStack made in startState before leaving.
			popStack();
			switchToPreviousState();
			break;
		
		case 10013:
			modifyElement(CLIENT_WEBCAT);
			break;
		}
	}

	/** Moves the current element when from is 1, otherwise copies it under a new name. */
	private void copyElement(int from) {

		// If the name prompt is cancelled the lock is released here; on the move and copy paths it
		// is still held when the child state starts.
		if (lockElement() == 0) {
			DataList keep = getCurrentNodeData();

			if (keep != null) {
				if (CLIENT_WEBCAT == from) {
					startChildState(new MoveGatewayElement(keep));
				} else {
					String newName = entryNewElementName();

					if (newName != null) {
						// An empty entry keeps the existing name, so CopyGatewayElement gets the
						// entry with its original "Vl".
						if (Clib.strLength(newName) > 0) {
							setEntryData(keep, "Vl", newName);
						}

						startChildState(new CopyGatewayElement(keep));
					} else {
						unlockElement();
					}
				}
			}
		}
	}

	/** Asks for a new element name; returns null when no value was entered. */
	private String entryNewElementName() {
		String[] enterLabels = { "$<nsbutton_ok:u>", "$<nsbutton_cancel:u>", };

		// The custom UI builds a panel with a label and a 20-column field whose key listener
		// upper-cases input.
		JOptionPane pane = BuiltinDialog.createOverrideDialog("new name",
				JOptionPane.PLAIN_MESSAGE);

		pane.setUI(new com.velsanix.platform.graphics.OverrideComplexOptionUI() {
			private WriteField writeField;

			protected Object getMessage() {
				inputComponent = null;

				if (optionPane != null) {
					JPanel panel = new JPanel();
					panel.setRequestFocusEnabled(false);
					panel.add(new LabelField("$<enter_new_element_name:u3>"));
					writeField = new WriteField(20, 20);
					writeField.addKeyListener(new UpperCaseListener());
					panel.add(writeField);
					inputComponent = writeField;

					return panel;
				} else {
					return null;
				}
			}

			// Enter stores the field's current text as the pane's input value, as resetInputValue
			// below also does.
			protected void clickEnter() {
				String s = writeField.getText();
				optionPane.setInputValue(s);
			}

			protected void resetInputValue() {
				String s = writeField.getText();
				optionPane.setInputValue(s);
			}
		});

		BuiltinDialog.displayOptionDialog(container, pane, "", enterLabels);
		
		Object value = pane.getInputValue();

		// JOptionPane's uninitialized input value has the string form "uninitializedValue" and
		// stays set when no text was stored, as after cancel. Any stored text, even empty, is
		// returned.
		if (! Clib.strEqual(value.toString(), "uninitializedValue")) {
			return value.toString();
		} else {
			return null;
		}
	}

	protected void handleFolders(ActionObject actionObject) {
		changeFolder(getFolderActionId(actionObject));
	}

	/**
	 * Reads the loaded element from simple data: a group whose "ub" and "ue" both parse to 0.
	 */
	private boolean isRootElement() {
		return Policy.isGroupElementType(getSimpleData("uf"))
				&& Ulib.atoi(getSimpleData("ub")) == 0
				&& Ulib.atoi(getSimpleData("ue")) == 0;
	}

	/**
	 * Copies the whole entry into simple data between pushStack and popStack so the no-argument
	 * test can read it.
	 */
	private boolean isRootElement(DataList list) {
		pushStack();
		copyFromEntry(list, "_ALL");

		boolean isRoot = isRootElement();

		popStack();

		return isRoot;
	}

	/**
	 * Ids 1 to 4 and 102 to 106 match the items built in displayPopupMenu. 100 shows the node and
	 * then the popup, and 101 shows the node only.
	 */
	protected void handleTreeNodeAction(ActionObject actionObject) {
		switch (getTreeActionId(actionObject)) {
		case TREE_NODE_ACTION_CUT:
			cut();
			break;
		case TREE_NODE_ACTION_COPY:
			copy();
			break;
		case TREE_NODE_ACTION_PASTE:
			paste();
			break;
		case TREE_NODE_ACTION_SHIFT:
			shiftElement();
			break;
		case 100:
			displayNodeInfo();
			displayPopupMenu();

			break;
		case 101:
			displayNodeInfo();

			break;
		case 102:
			expandNode();
			break;
		case 103:
			modifyElement(CLIENT_WEBCAT);

			break;
		case 104:
			removeElement();
			break;
		case 105:
			collapseCurrentNode();

			break;
		case 106:
			modifyElement(CLIENT_WORKFLOWS);

			break;
		}
	}

	/**
	 * Groups get expand or collapse, create and paste; every node gets modify. Shift, remove, cut
	 * and copy are left off the root.
	 */
	private void displayPopupMenu() {
		DataList list = getCurrentNodeData();

		if (list != null) {
			if (Policy.isGroupElementType(getEntryData(list, "uf"))) {
				if (isCurrentNodeExpanded(getCurrentNode())) {
					addTreePopupMenuItem(105,
							"$<collapse:u>", true);
				} else {
					addTreePopupMenuItem(102,
							"$<expand:u>", true);
				}
			}

			if (Policy.isGroupElementType(getEntryData(list, "uf"))) {
				addTreePopupMenuItem(103,
						"$<nsbutton_create:u>", false);
			}

			addTreePopupMenuItem(106,
					"$<nsbutton_modify:u>", false);

			if (! isRootElement(list)) {
				addTreePopupMenuItem(TREE_NODE_ACTION_SHIFT,
						SHIFT, false);

				addTreePopupMenuItem(104,
						"$<nsbutton_remove:u>", true);

				addTreePopupMenuItem(TREE_NODE_ACTION_CUT, CUT, false);
				addTreePopupMenuItem(TREE_NODE_ACTION_COPY,
						"$<nsbutton_copy:u>", false);
			}

			if (Policy.isGroupElementType(getEntryData(list, "uf"))) {
				addTreePopupMenuItem(TREE_NODE_ACTION_PASTE, PASTE, false);
			}
		}

		showTreePopupMenu();
	}

	private void cut() {
		// Only marks the node as pending; nothing changes until paste.
		setCutPendingNode(getCurrentNode());
		cutAction = true;
	}

	private void copy() {
		setCutPendingNode(getCurrentNode());
		cutAction = false;
	}

	/** Moves (after cut) or copies (after copy) the pending node under the current node. */
	private void paste() {
		int status = 0;
		boolean noAction = false;

		ListTreeNode pendingNode = getCutPendingNode();
		ListTreeNode currentNode = getCurrentNode();

		// The pending node is the source and the current node is the destination.
		if (pendingNode != null && currentNode != null && lockElement() == 0) {
			// displayElement below overwrites elementType and elementNumber with the source's
			// values, so they are saved here and restored after popStack.
			String keepType = elementType;
			int keepNumber = elementNumber;

			DataList currentData = pendingNode.getObject();
			DataList destinationData = currentNode.getObject();
			pushStack();
			copyFromEntry(currentData, "_ALL");
			displayElement(getSimpleData("uc"));
			// "ue" takes the destination's "ub" number before the move ("gs") or copy ("Za")
			// command.
			setSimpleData("ue", getEntryData(destinationData, "ub"));

			if (cutAction) {
				status = sendCommand("gs");
			} else {
				String newName = entryNewElementName();

				if (newName != null) {
					if (Clib.strLength(newName) > 0) {
						setSimpleData("Vl", newName);
					}

					status = sendCommand("Za");
				} else {
					// Cancelling the name prompt skips both commands and the tree refresh.
					noAction = true;
				}
			}

			if (! noAction) {
				if (status == 0) {
					// "Zd" is sent only after a successful move or copy.
					status = sendCommand("Zd");
				}

				if (status == 0) {
					if (cutAction) {
						removeNode(pendingNode);
					}

					// The destination's children are dropped and reloaded, so the pasted element
					// appears in position order.
					removeChildrenNodes(currentNode);
					setCurrentNode(currentNode);
					expandNode();
				} else {
					displayExceptionMessage(status);
				}
			}

			popStack();
			elementType = keepType;
			elementNumber = keepNumber;
			unlockElement();
		}

		// The pending node is cleared whether or not the paste ran.
		clearCutPendingNode();
	}

	/**
	 * Reloads and adds the children of the current node's element number, then expands. When the
	 * node has no data it only expands.
	 */
	protected void expandNode() {
		DataList list = getCurrentNodeData();
		if (list != null) {
			if (getChildrenElements(Ulib.atoi(getEntryData(list, "ub"))) == 0) {
				addChildren();
			}
		}

		expandCurrentNode();
	}

	/**
	 * Clears the policy data codes and loads element id with "gp". On success elementType,
	 * elementNumber and the client flags are taken from the result.
	 */
	private int displayElement(String id) {
		clearSimpleData(Policy.policyDatacodes);
		setSimpleData("WQ", element);
		setSimpleData("WP", id);

		int status = sendCommand("gp");

		if (status == 0) {
			elementType = getSimpleData("uf");
			elementNumber = Ulib.atoi(getSimpleData("ub"));
			setAvailableClients();
		} else {
			displayExceptionMessage(status);
		}

		return status;
	}

	/**
	 * Only a "$<yes:u>" answer deletes. It sends "Zc" with elementNumber; on success the node is
	 * removed, "Zd" is sent, and the parent is selected and shown.
	 */
	private int removeElement() {
		int status = 0;

		status = lockElement();

		if (status == 0) {
			String answer = displayYesNoMessage("$<delete_element:u> "
					+ getSimpleData("Vl"));

			if (Clib.strEqual(answer, "$<yes:u>")) {
				setSimpleData("WQ", element);
				setSimpleData("Ws", Ulib.itoa(elementNumber));
				clearSimpleData("WP");

				status = sendCommand("Zc");

				if (status == 0) {
					ListTreeNode currentNode = getCurrentNode();

					if (currentNode != null) {
						ListTreeNode parentNode = getParentNode(currentNode);

						removeNode(currentNode);
						status = sendCommand("Zd");

						if (parentNode != null) {
							setCurrentNode(parentNode);
							displayNodeInfo();
						}
					}
				}
			}

			if (status != 0) {
				displayExceptionMessage(status);
			}
		}

		unlockElement();

		return status;
	}

	/**
	 * Sends "gv" for the gateway. A non-zero status is shown and stops every editing action that
	 * calls this; "gw" below is the matching unlock.
	 */
	private int lockElement() {
		setSimpleData("WQ", element);

		int status = sendCommand("gv");

		if (status != 0) {
			displayExceptionMessage(status);
		}

		return status;
	}

	private int unlockElement() {
		setSimpleData("WQ", element);

		int status = sendCommand("gw");

		if (status != 0) {
			displayExceptionMessage(status);
		}

		return status;
	}

	private void modifyElement(int from) {
		if (lockElement() == 0) {
			// The child gets the element number from the last displayElement.
			startChildState(new ModifyGatewayElements(useWeb, elementNumber, from));
		}
	}

	private void shiftElement() {
		if (lockElement() == 0) {
			ListTreeNode currentNode = getCurrentNode();

			if (currentNode != null) {
				ListTreeNode parentNode = getParentNode(currentNode);

				// The root has no parent, so no shift starts for it.
				if (parentNode != null) {
					startChildState(new ShiftGatewayElement(parentNode,
							currentNode));
				}
			}
		}
	}

	/** Splits the client bit flags into one Y/N flag per client. */
	private void setAvailableClients() {
		setSimpleData("q0", "N");
		setSimpleData("q1", "N");
		setSimpleData("q2", "N");

		// Example: "Vj" of 5 (binary 101) sets q0 and q2 to Y and leaves q1 at N.
		int flag = Ulib.atoi(getSimpleData("Vj"));

		if ((flag & 1) == 1) {
			setSimpleData("q0", "Y");
		}

		if ((flag & 1 << 1) == 1 << 1) {
			setSimpleData("q1", "Y");
		}

		if ((flag & 1 << 2) == 1 << 2) {
			setSimpleData("q2", "Y");
		}
	}

	/**
	 * Create is enabled only for groups; shift, move, copy and remove are disabled for the root.
	 */
	private void checkNextStepButtons() {
		if (Policy.isGroupElementType(elementType)) {
			setNextStepEditable(10013, true);
		} else {
			setNextStepEditable(10013, false);
		}

		if (isRootElement()) {
			setNextStepEditable(NEXT_STEP_ACTION_SHIFT, false);
			setNextStepEditable(10006, false);
			setNextStepEditable(10001, false);
			setNextStepEditable(10007, false);
		} else {
			setNextStepEditable(NEXT_STEP_ACTION_SHIFT, true);
			setNextStepEditable(10006, true);
			setNextStepEditable(10001, true);
			setNextStepEditable(10007, true);
		}
	}

	/**
	 * Loads the selected node's element and updates its label when the server's description
	 * differs from the tree entry. It then rebuilds buttons and folders for the new type and
	 * redraws.
	 */
	private void displayNodeInfo() {
		DataList list = getCurrentNodeData();

		if (list != null && displayElement(getEntryData(list, "uc")) == 0) {
			String name = getSimpleData("ud");

			// Refresh the node label when the description has changed
			if (! Clib.strEqual(getEntryData(list, "ud"), name)) {
				if (name != null) {
					name = name.trim();
					setEntryData(list, "ud", name);
				}

				if (Clib.strLength(name) > 0) {
					setEntryData(list, "wa", name);
				} else {
					setEntryData(list, "wa", getSimpleData("Vl"));
				}

				ListTreeNode current = getCurrentNode();

				if (current != null) {
					// The tree shows the translated label, so the node's user object is replaced
					// directly.
					current.setUserObject(Translation.translate(getEntryData(list, "wa")));
				}
			}

			checkNextStepButtons();
			removeFolders();
			addFolders();

			refreshScreen();
		}
	}

	/**
	 * Runs when a child state returns and refreshes the tree according to which child it was.
	 */
	public void remapWindow() {
		StateObject child = getReturnedFromState();
		ListTreeNode currentNode = getCurrentNode();

		if (currentNode != null) {
			// After a shift, the parent's children are reloaded so they show in their new order.
			if (child instanceof ShiftGatewayElement) {
				ListTreeNode parentNode = getParentNode(currentNode);
				setCurrentNode(parentNode);

				displayNodeInfo();
				removeChildrenNodes(parentNode);
				expandNode();
			} else if (child instanceof CopyGatewayElement) {
				// Only a child that passes both the copy and the move tests reloads the source's
				// parent first.
				if (child instanceof MoveGatewayElement) {
					ListTreeNode parentNode = getParentNode(currentNode);
					setCurrentNode(parentNode);
					removeChildrenNodes(parentNode);
					expandNode();
				}

				DataList[] list = ((CopyGatewayElement) child)
						.toWhichNode();

				if (list != null) {
					int i = 0;

					// Populate the path down to the target node, then select and refresh it
					for (i = list.length - 1; i > 0; i--) {
						// Walks from the last entry down to index 1, expanding any matched node
						// that is not yet populated; index 0 is the target selected after the
						// loop. Example: three entries expand at indexes 2 and 1, then select
						// index 0.
						int nodeNumber = Ulib.atoi(getEntryData(list[i], "ub"));
						ListTreeNode targetNode = selectNodeFromTree(new FindElementByNumber(nodeNumber));

						if (targetNode != null) {
							if (! targetNode.nodePopulated()) {
								expandNode();
							}
						}
					}

					int nodeNumber = Ulib.atoi(getEntryData(list[i], "ub"));
					ListTreeNode targetNode = selectNodeFromTree(new FindElementByNumber(nodeNumber));

					if (targetNode != null) {
						setCurrentNode(targetNode);
						removeChildrenNodes(targetNode);
						expandNode();
						displayNodeInfo();
					}
				}
			}
			else if (child instanceof ModifyGatewayElements) {
				displayNodeInfo();

				// The model is told the node changed so its new label is redrawn.
				if (currentTree != null) {
					DefaultTreeModel model = (DefaultTreeModel)currentTree.getModel();
					if (model != null) {
						model.nodeChanged(currentNode);
					}
				}
			}
			else {
				// Any other child: the element is shown again, and groups also have their children
				// reloaded.
				displayNodeInfo();

				if (Policy.isGroupElementType(elementType)) {
					removeChildrenNodes(currentNode);
					expandNode();
				}
			}
		}

		super.remapWindow();
	}

	/**
	 * Appends the top tab to the parent context, adding the element type for destination and
	 * search tabs. Example: tab 23 with type T gives "<parent>.searchfield.T".
	 */
	public String getContext() {
		StringBuffer buffer = new StringBuffer(super.getContext());
		buffer.append(".");

		if (isTopTab(22)) {
			buffer.append("destination");
		} else if (isTopTab(23)) {
			buffer.append("searchfield");
		} else if (isTopTab(19)) {
			buffer.append("webinfo");
		} else {
			buffer.append("basic");
		}

		if (isTopTab(22) || isTopTab(23)) {
			buffer.append(".");
			buffer.append(elementType);
		}

		return buffer.toString();
	}
}
