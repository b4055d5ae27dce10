/*
 * Builds a browsable tree of MARC format descriptions and lets the user view and edit the help
 * text attached to each node. startState seeds a hidden root and four purpose branches, each
 * filled from a "gq" query when built. Deeper nodes are filled lazily by displayNodeInfo the first
 * time they are shown, and each tree query runs inside its own pushStack/popStack pair. Showing a
 * content node loads its text with "gp" and records its type, tag and purpose in the content
 * fields. The Modify, Save and Close buttons drive a lock, edit, save and unlock cycle against the
 * policy through two-letter commands, and pending edits are saved before another node's content
 * replaces them.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.MarcEditorHelpTextScreen;

import com.velsanix.platform.api.SelectComparator;
import com.velsanix.platform.api.StackSpaceAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.graphics.ListTreeNode;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.BrowseState;

import javax.swing.tree.TreeNode;

public class MarcEditorHelpTextState extends BrowseState{
	/**
	 * List codes for the editable lists that dataModified tests and collateDataFromList joins:
	 * LIST_LEADER for LAYOUT content, LIST_SUBFIELD for FIXED and LIST_CODED for CODED;
	 * displayNodeInfo also recreates LIST_SUBFIELD to hold its subfield nodes.
	 */
	public static final String LIST_LEADER = "ll";
	public static final String LIST_SUBFIELD = "lf";
	public static final String LIST_CODED = "lc";
	/**
	 * Built once in startState; its editable flag is what handleNextStepButtons and
	 * displayNodeInfo test to decide whether screen edits may be pending.
	 */
	private MarcEditorHelpTextScreen screen;
	// Type, tag and purpose of the node whose content was last loaded by getContent.
	private String contentType, contentTag, contentPurpose;
	
	@Override
	protected void startState() {
		// The single ROOT entry in list "lt" becomes the tree root that the purpose branches hang
		// from.
		createList("lt");
		DataList root = createListEntry("lt", FIRST);
		setEntryData(root, "ud", "MARC Editor");
		setEntryData(root, "ua", "ROOT");

		createTree(root, "ud", null, true);

		// addChildren takes getCurrentNode as the parent of the purpose branches, so it must run
		// after createTree has set up the root.
		addChildren();
		addButtons();

		// The screen is created after the tree is filled and starts read-only; it becomes editable
		// only after Modify succeeds.
		screen = new MarcEditorHelpTextScreen(this.getCurrentNode(), false);
		this.drawScreen(screen, true);
		expandCurrentNode();
	}
	
	private void addButtons() {
		// Save starts disabled; handleNextStepButtons and displayNodeInfo always swap Save and
		// Modify together, so at most one of the two is enabled at a time.
		addNextStep(10003, "$<nsbutton_modify:u>");
		addNextStep(10002, "$<nsbutton_save:u>");
		addNextStep(10009, "$<nsbutton_close:u>");
		setDismissButton(10009);

		setNextStepEditable(10002, false);
	}
	
	/**
	 * Adds the four purpose branches under the root, all sharing list "lu"; the Authority branch
	 * gets no 007 node because its physical description code is null. The root is then hidden so
	 * the purpose branches show as top-level items.
	 */
	private void addChildren() {
		ListTreeNode root = this.getCurrentNode();
		if ( root != null ) {
			createList("lu");
			
			addFormatSubtree(root, "CATALOG", "$<catalog:u>", "PHYSDESC007");
			addFormatSubtree(root, "AUTHORITY", "$<auth:u>", null);
			addFormatSubtree(root, "HOLDING", "$<holding:u>", "PHYSDESC007");
			addFormatSubtree(root, "COMMUNITY_INFO", "$<FORM_desc_comminfo:u>", "PHYSDESC007_CINFO");
		}
		
		expandCurrentNode();
		currentTree.setRootVisible(false);
	}
	
	/**
	 * @param level1Node
	 * @param purpose
	 * @param name
	 * @param physDescCode
	 */
	private void addFormatSubtree(ListTreeNode level1Node, String purpose,
		String name, String physDescCode) {
		// Builds one purpose branch: a PURPOSE_LIST node whose "ui" holds the purpose that
		// findPurposeNode later reads, an optional "007" node carrying physDescCode in "wb" for
		// addPhysicalDescription, and one child per form that the FORM query returns.
		DataList d = createListEntry("lu", LAST);
		setEntryData(d, "wa", name);
		setEntryData(d, "ud", name);
		setEntryData(d, "ua", "PURPOSE_LIST");
		setEntryData(d, "ui", purpose);
		ListTreeNode unitNode = createNewNode(d, "ud", null);
		this.insertNodeInto(unitNode, level1Node, level1Node.getChildCount());
		
		if ( physDescCode != null ) {
			d = createListEntry("lu", LAST);
			setEntryData(d, "wa", "$<physical_desc_helper:c> (007)");
			setEntryData(d, "ud", this.getEntryData(d, "wa"));
			setEntryData(d, "ua", "007");
			setEntryData(d, "wb", physDescCode);
			setEntryData(d, "ui", purpose);
			ListTreeNode filterNode = createNewNode(d, "ud", null);
			insertNodeInto(filterNode, unitNode, unitNode.getChildCount());

		}
		
		//
		// Now get the list of fields for this purpose...
		//
		pushStack();
		// Wb holds the filter, e.g. "PURPOSE|HOLDING" for the Holding branch, and Wz the
		// "POLDESC|TYPE" selector; results arrive in list "Lp".
		setSimpleData("WQ", "FORM");
		setSimpleData("Wb", "PURPOSE|" + purpose);
		setSimpleData("Wz", "POLDESC|TYPE");
		if ( sendCommand("gq") == 0 ) {
			// The index only advances when no entry was removed
			for ( int i = 0; i < this.getListSize("Lp"); ) {
				DataList srchField = this.getListEntry("Lp", i);
				// UNIMARC forms are dropped from "Lp" unless the display_unimarc_format system
				// setting is exactly "Y".
				if ( !Clib.strEqual(ConfigLib.getSystem("display_unimarc_format"), "Y") && Clib.strEqual(this.getEntryData(srchField, "ue"), "UNIMARC") ) {
					this.removeEntry("Lp", i);
					continue;
				}
				// The node label in "wa" is the "ud" description when it is not empty, otherwise
				// the "uc" code.
				if ( Clib.strLength(this.getEntryData(srchField, "ud")) > 0) 
					this.setEntryData(srchField, "wa", this.getEntryData(srchField, "ud"));
				else 
					this.setEntryData(srchField, "wa", this.getEntryData(srchField, "uc"));
				
				// Each form node is built from its "Lp" entry, whose "ua", "ub" and "ue" values
				// displayNodeInfo reads when the node is first shown.
				this.insertNodeInto(createNewNode(srchField, "wa", null), unitNode, unitNode.getChildCount());
				i++;
			}
		}
		popStack();
	}

	/**
	 * @param clicked
	 */
	@Override
	protected void handleUserAction(ActionObject clicked) {
		// Action types other than buttons, folders and tree nodes are ignored.
		switch ( getActionType(clicked) ) {
			case ActionObject.ACTION_NEXT_STEP_BUTTON:
				handleNextStepButtons(clicked);
				break;
			case ActionObject.ACTION_FOLDER:
				handleFolders(clicked);
				break;
			case ActionObject.ACTION_TREE_NODE:
				handleTreeNodeAction(clicked);
				break;
			default:
				/* Nothing */
		}
	}

	/**
	 * @param ent
	 */
	private void handleNextStepButtons(ActionObject ent) {
		DataList locData = null;
		
		int actionCode = getNextStepActionId(ent);
		switch ( actionCode ) {
		// Modify: the screen becomes editable and Save replaces Modify only when lockPolicy
		// returns 0; on failure lockPolicy has already shown the error and nothing else changes.
		case 10003:
			if ( lockPolicy() == 0 ) {
				screen.setEditable(true);
				refreshScreen();
				setNextStepEditable(10002, true);
				setNextStepEditable(10003, false);
			}
			break;
		// Save: screen values are fetched first, and the current node's "ua" and "uc" name what is
		// saved, with no prompt. The screen returns to read-only only when the save returns 0, so
		// a failed save leaves the edit open.
		case 10002:
			fetchScreenData();
			locData = getCurrentNodeData();
			if ( saveModifiedData(getEntryData(locData, "ua"), getEntryData(locData, "uc"), false) == 0) {
				screen.setEditable(false);
				refreshScreen();
				setNextStepEditable(10002, false);
				setNextStepEditable(10003, true);
			}
			break;
		// Close: pending edits are offered for saving with a yes/no prompt, then the policy is
		// unlocked and the state closed whatever the save returns.
		case 10009:
			/* save open edit */
			if ( screen.isEditable() ) {
				fetchScreenData();
				locData = getCurrentNodeData();
				saveModifiedData(getEntryData(locData, "ua"), getEntryData(locData, "uc"), true);
			}
			unlockPolicy();
			this.close();
			break;
		}
	}

	/**
	 * @param ent
	 */
	private void handleFolders(ActionObject ent) {
		changeFolder(getFolderActionId(ent));
	}
	
	/**
	 * @param ent
	 */
	private void handleTreeNodeAction(ActionObject ent) {
		// Tree action 101 loads and shows the node, 102 expands it and 105 collapses it.
		switch ( getTreeActionId(ent) ) {
		case 101:
			displayNodeInfo();
			break;
		case 102:
			expandNode();
			break;
		case 105:
			collapseCurrentNode();
			break;
		}
	}
	
	private void expandNode() {
		if ( getCurrentNodeData() != null ) {
		}
		
		// After expanding, the screen is re-rooted at the current node and the selection scrolled
		// into view, the same refresh that ends displayNodeInfo.
		expandCurrentNode();
		screen.setRootNode(getCurrentNode());
		refreshScreen();
		currentTree.scrollPathToVisible(currentTree.getSelectionPath());
		
	}
	
	private void displayNodeInfo() {
		DataList locData = null;
		// Children and content are loaded only when isCurrentNodePopulated returns false, and the
		// node's "ua" type picks the branch: FORM nodes get their entries (UNIMARC or not, by
		// "ue"), a 007 node its physical description codes, PHYSDESC007 nodes their layout,
		// MAT_TYPES nodes their 006 fixed positions, and ENTRY, CODED, FIXED and LAYOUT nodes
		// their help text.
		if ( !isCurrentNodePopulated() ) {
			ListTreeNode node = getCurrentNode();
			locData = getCurrentNodeData();
			if ( Clib.strEqual(getEntryData(locData, "ua"), "FORM") ) {
				//
				// This is a form code, so populate it with all the
				// fixed names referenced in the form descriptions:
				//
				if ( Clib.strEqual(getEntryData(locData, "ue"), "UNIMARC") )
					addUnimarcEntryDescription(node, getEntryData(locData,"ub"));
				else
					addEntryDescription(node, getEntryData(locData,"ub"));
			} else if ( Clib.strEqual(getEntryData(locData, "ua"), "007") ) {
				addPhysicalDescription(node, getEntryData(locData,"wb"));
			} else if ( Clib.strEqual(getEntryData(locData, "ua"), "PHYSDESC007") || Clib.strEqual(getEntryData(locData, "ua"), "PHYSDESC007_CINFO") ) {
				System.out.println("PHYSDESC: " + locData);
				addLayoutDescription(node, getEntryData(locData, "ub"));
			} else if ( Clib.strEqual(getEntryData(locData, "ua"), "MAT_TYPES") ) {
				// The "wb" and "wc" values were set by addAddedMaterialType to the record type
				// entry and the fixed tag, and "ue" is passed on as the material type.
				add006FixedDescription(node, getEntryData(locData, "wb"), getEntryData(locData, "wc"), getEntryData(locData, "ue"));
			} else if ( getEntryData(locData, "ua").startsWith("ENTRY")) {
				// An ENTRY node of class CODED gets one child per character of the "wd" string
				// prepared by addUnimarcEntryDescription; e.g. a "wd" of "ab" gives children "a"
				// and "b", each filled with the coded positions for that subfield.
				if ( Clib.strEqual(getEntryData(locData, "un"), "CODED") ) {
					createList(LIST_SUBFIELD);
					DataList d = null;
					String codeColumn = getEntryData(locData,"wd");
					for ( int t = 0; t < codeColumn.length(); t++ ) {
						d = createListEntry(LIST_SUBFIELD, LAST);/*note LIST_SUBFIELD is used rather than LIST_CODED*/
						setEntryData(d, "wa", Character.toString(codeColumn.charAt(t)));
						ListTreeNode leaf = createNewNode(d, "wa", null);
						insertNodeInto(leaf, node, node.getChildCount());
						addCodedDescription(leaf, getEntryData(locData,"wb"), getEntryData(locData,"wc"), Character.toString(codeColumn.charAt(t)));
					}
				} else {
					// Screen edits belong to the previously loaded content, so they are saved,
					// after a prompt, under contentType and contentTag before getContent
					// overwrites those fields and loads the new text.
					if ( screen.isEditable() ) {
						fetchScreenData();
						saveModifiedData(contentType, contentTag, true);
					}
					getContent(getEntryData(locData, "ua"), getEntryData(locData, "uc"));
				}
			} else if ( getEntryData(locData, "ua").startsWith("CODED")) {
				if ( screen.isEditable() ) {
					fetchScreenData();
					saveModifiedData(contentType, contentTag, true);
				}
				getContent(getEntryData(locData, "ua"), getEntryData(locData, "uc"));
			} else if ( getEntryData(locData, "ua").startsWith("FIXED")) {
				if ( screen.isEditable() ) {
					fetchScreenData();
					saveModifiedData(contentType, contentTag, true);
				}
				getContent(getEntryData(locData, "ua"), getEntryData(locData, "uc"));
			} else if ( getEntryData(locData, "ua").startsWith("LAYOUT")) {
				if ( screen.isEditable() ) {
					fetchScreenData();
					saveModifiedData(contentType, contentTag, true);
				}
				getContent(getEntryData(locData, "ua"), getEntryData(locData, "uc"));
			} else {
				System.out.println("REST: " + locData);
			}
		}

		// These steps run on every call, even for a populated node, so each display leaves the
		// screen read-only with Modify enabled and Save disabled.
		screen.setRootNode(getCurrentNode());
		screen.setEditable(false);
		refreshScreen();
		setNextStepEditable(10002, false);
		setNextStepEditable(10003, true);
		currentTree.scrollPathToVisible(currentTree.getSelectionPath());
	}
	
	/**
	 * @param rec_type_entry
	 */
	private String getRecordTypeCode(String rec_type_entry) {
		DataList srchField;
		// Returns "a" unless "Lp" currently holds an entry of class LEADER and the REC_TYPE query
		// for "FIXED.<rec_type_entry>" returns rows, in which case the first row's "um" is
		// returned. The LEADER search reads "Lp" as it stands before pushStack.
		String retVal = "a"; /* Default */
		
		srchField = selectEntryFromList("Lp", new SelectComparator() {
			public boolean select(DataList entry) {
				return Clib.strEqual(StackSpaceAPI.getEntryData(entry, "un"), "LEADER");
			}});
		if ( srchField != null ) {
			pushStack();
			setSimpleData("WQ", "FIXED." + rec_type_entry);
			setSimpleData("Wb", "FIXED_ID|REC_TYPE");
			if ( sendCommand("gq") == 0 && getListSize("Lp") > 0 ) {
				srchField = getListEntry("Lp", 0);
				retVal = this.getEntryData(srchField, "um");
			}
			popStack();
		}
		return retVal;
	}
	
	/**
	 * @param node
	 * @param definedEntry
	 */
	private void addEntryDescription(ListTreeNode node, String definedEntry) {
		// Adds one child per entry of the form, labelled "<tag> <description>" from "u4" and "ud":
		// tags 000 and 008 get their fixed positions, 006 gets the material types, 007 gets no
		// node, and any other tag becomes a leaf.
		pushStack();
		// Wb carries the filter in the other queries; it is cleared so this query runs without
		// one.
		clearSimpleData("Wb");
		setSimpleData("WQ", "ENTRY." + definedEntry);
		setSimpleData("Wz", "POLDESC|ENTRY_ID");
		if ( sendCommand("gq") == 0 ) {
			DataList srchField;
			ListTreeNode leaf;
			for ( int i = 0; i < getListSize("Lp"); i++ ) {
				srchField = getListEntry("Lp", i);
				if ( Clib.strEqual(getEntryData(srchField, "u4"), "000") ) {
					setEntryData(srchField, "wa", getEntryData(srchField, "u4") + " " + getEntryData(srchField, "ud"));
					leaf = createNewNode(srchField, "wa", null);
					insertNodeInto(leaf, node, node.getChildCount());
					addFixedDescription(leaf, definedEntry, getEntryData(srchField, "u4"), null);
				}
				else if ( Clib.strEqual(getEntryData(srchField, "u4"), "006") ) {
					setEntryData(srchField, "wa", getEntryData(srchField, "u4") + " " + getEntryData(srchField, "ud"));
					leaf = createNewNode(srchField, "wa", null);
					insertNodeInto(leaf, node, node.getChildCount());
					addAddedMaterialType(leaf, definedEntry, getEntryData(srchField, "u4"));
				}
				else if ( Clib.strEqual(getEntryData(srchField, "u4"), "008") ) {
					setEntryData(srchField, "wa", getEntryData(srchField, "u4") + " " + getEntryData(srchField, "ud"));
					leaf = createNewNode(srchField, "wa", null);
					insertNodeInto(leaf, node, node.getChildCount());
					addFixedDescription(leaf, definedEntry, getEntryData(srchField, "u4"), null);
				} else if ( Clib.strEqual(getEntryData(srchField, "u4"), "007") ) {
					// 007 entries are not added here.
				}
				else {
					setEntryData(srchField, "wa", getEntryData(srchField, "u4") + " " + getEntryData(srchField, "ud"));
					leaf = createNewNode(srchField, "wa", null);
					leaf.setLeafNode(true);
					insertNodeInto(leaf, node, node.getChildCount());
				}
			}
		}
		popStack();
	}
	
	/**
	 * @param node
	 */
	private void addAddedMaterialType(ListTreeNode node, String rec_type_entry, String fixed) {
		// Lists the MAT_TYPES codes under the 006 node; each entry gets "wb" and "wc" so that,
		// when it is shown, displayNodeInfo can pass the record type entry and tag on to
		// add006FixedDescription.
		pushStack();
		clearSimpleData("Wb");
		clearSimpleData("Wz");
		setSimpleData("WQ", "MAT_TYPES");
		setSimpleData("Wu", "N");
		if ( sendCommand("gq") == 0 ) {
			ListData fixedFieldListData = stack.findlist("Lp");
			DataList srchField;
			ListTreeNode leaf;
			for ( int i = 0; i < getListSize("Lp"); i++ ) {
				srchField = getListEntry("Lp", i);
				// Labels are set before sorting because the sort keys on "wa"; nodes are inserted
				// in a second pass so they follow the sorted order.
				setEntryData(srchField, "wa", getEntryData(srchField, "ue") + " - " + getEntryData(srchField, "ud"));
				setEntryData(srchField, "wb", rec_type_entry);
				setEntryData(srchField, "wc", fixed);
			}
			fixedFieldListData.sortByEntryCode("wa", true);

			for ( int i = 0; i < getListSize("Lp"); i++ ) {
				leaf = createNewNode(getListEntry("Lp", i), "wa", null);
				insertNodeInto(leaf, node, node.getChildCount());
			}
		}

		// Remember to release the data stack
		popStack();

	}
	
	/**
	 * @param parent
	 */
	private void add006FixedDescription(ListTreeNode parent, String rec_type_entry, String fixed, String matType) {
		// Narrows the fixed-position query to one material type, e.g. tag "006" and type "m" give
		// the filter "ENTRY_ID|006:ADDED_MAT_TYPES|m".
		addFixedDescription(parent, rec_type_entry, fixed, "ADDED_MAT_TYPES|" + matType);
	}
	
	/**
	 * @param parent
	 */
	private void addFixedDescription(ListTreeNode parent, String rec_type_entry, String fixed, String filter) {
		// Adds one leaf per fixed position of the entry, labelled with its name ("ug", or "uf"
		// when empty) and its position range; "wf" and "wg" store the first and last position.
		StringBuffer nodeName = new StringBuffer();
		pushStack();
		setSimpleData("WQ", "FIXED." + rec_type_entry);
		setSimpleData("Wz", "FIXED_ID|FIXED_NAME|POSITION|LENGTH");
		if ( filter != null ) 
			setSimpleData("Wb", "ENTRY_ID|" + fixed + ":" + filter);
		else
			setSimpleData("Wb", "ENTRY_ID|" + fixed);
		if ( sendCommand("gq") == 0 && getListSize("Lp") > 0 ) {
			DataList srchField;
			ListTreeNode leaf;
			int start, end;
			for ( int i = 0; i < getListSize("Lp"); i++ ) {
				srchField = getListEntry("Lp", i);
				
				if ( Clib.strLength(getEntryData(srchField, "ug")) > 0 )
					nodeName.append(getEntryData(srchField, "ug"));
				else
					nodeName.append(getEntryData(srchField, "uf"));

				nodeName.append(" (");
				nodeName.append(getEntryData(srchField, "ui"));
				start = Ulib.atoi(getEntryData(srchField, "ui"));
				// The range runs from the start over the length: "ui" 6 and "uj" 3 give start 6,
				// end 8 and the label "<name> (6-8)", while a length of 1 gives end 6 and just
				// "(6)".
				end = start + Ulib.atoi(getEntryData(srchField, "uj")) - 1;
				if ( start < end ) {
					nodeName.append("-");
					nodeName.append(Ulib.itoa(end));
				}
				nodeName.append(")");
				this.setEntryData(srchField, "wa", nodeName.toString());
				this.setEntryData(srchField, "wf", Ulib.itoa(start));
				this.setEntryData(srchField, "wg", Ulib.itoa(end));

				leaf = createNewNode(srchField, "wa", null);
				leaf.setLeafNode(true);
				insertNodeInto(leaf, parent, parent.getChildCount());
				// nodeName is reused across rows, so it is emptied after each leaf is built.
				nodeName.setLength(0);
			}
		}
		clearSimpleData("Wz");
		clearSimpleData("Wb");
		
		// Remember to release the data stack
		popStack();
	}
	
	/**
	 * @param node
	 * @param phydesc
	 */
	private void addPhysicalDescription(ListTreeNode node, String phydesc) {
		// The physical description code itself is the query target, e.g. "PHYSDESC007" or
		// "PHYSDESC007_CINFO" from addFormatSubtree; each code row is labelled "<ue> - <ud>",
		// sorted by label and added without being marked as a leaf.
		pushStack();
		clearSimpleData("Wb");
		setSimpleData("Wz", "POLDESC|CODE");
		setSimpleData("WQ", phydesc);
		DataList srchField;
		if ( sendCommand("gq") == 0 ) {

			// Sort the listentry here
			ListData fixedFieldListData = stack.findlist("Lp");
			for ( int i = 0; i < getListSize("Lp"); i++ ) {
				srchField = getListEntry("Lp", i);
				setEntryData(srchField, "wa", getEntryData(srchField, "ue") + " - " + getEntryData(srchField, "ud"));
			}
			fixedFieldListData.sortByEntryCode("wa", true);

			for ( int i = 0; i < getListSize("Lp"); i++ ) {
				insertNodeInto(createNewNode(getListEntry("Lp", i), "wa", null), node,
						node.getChildCount());
			}
		}

		// Remember to release the data stack
		popStack();
	}

	/**
	 * @param node
	 * @param layout
	 */
	private void addLayoutDescription(ListTreeNode node, String layout) {
		// Same labelling as addFixedDescription but for LAYOUT rows, where the name comes from
		// "uf" or "ue", the start from "ug" and the length from "uh".
		StringBuffer nodeName = new StringBuffer();
		pushStack();
		clearSimpleData("Wb");
		setSimpleData("WQ", "LAYOUT." + layout);
		setSimpleData("Wz", "LAYOUT_ID|LAYOUT_NAME|START|LENGTH");
		if ( sendCommand("gq") == 0 && getListSize("Lp") > 0 ) {
			DataList srchField;
			ListTreeNode leaf;
			int start, end;
			for ( int i = 0; i < getListSize("Lp"); i++ ) {
				srchField = getListEntry("Lp", i);
				
				if ( Clib.strLength(getEntryData(srchField, "uf")) > 0 )
					nodeName.append(getEntryData(srchField, "uf"));
				else
					nodeName.append(getEntryData(srchField, "ue"));

				nodeName.append(" (");
				nodeName.append(getEntryData(srchField, "ug"));
				start = Ulib.atoi(getEntryData(srchField, "ug"));
				end = start + Ulib.atoi(getEntryData(srchField, "uh")) - 1;
				if ( start < end ) {
					nodeName.append("-");
					nodeName.append(Ulib.itoa(end));
				}
				nodeName.append(")");
				this.setEntryData(srchField, "wa", nodeName.toString());
				this.setEntryData(srchField, "wf", Ulib.itoa(start));
				this.setEntryData(srchField, "wg", Ulib.itoa(end));

				leaf = createNewNode(srchField, "wa", null);
				leaf.setLeafNode(true);
				insertNodeInto(leaf, node, node.getChildCount());
				nodeName.setLength(0);
			}
		}

		// Remember to release the data stack
		popStack();
	}
	
	/**
	 * @param node
	 * @param unimarcTag
	 */
	private void addUnimarcEntryDescription(ListTreeNode node, String unimarcTag) {
		// UNIMARC counterpart of addEntryDescription, split by entry class "un" instead of tag:
		// LEADER and FIXED entries get their fixed positions at once, CODED entries are left empty
		// with "wb", "wc" and "wd" prepared for the per-subfield expansion in displayNodeInfo, and
		// other classes become leaves.
		DataList childEntry;
		ListTreeNode childNode;
		pushStack();
		clearSimpleData("Wb");
		setSimpleData("WQ", "ENTRY." + unimarcTag);
		setSimpleData("Wz", "POLDESC|ENTRY_ID|ENTRY_CLASS|LEGAL_SUBFIELD");
		if ( sendCommand("gq") == 0 ) {
			for ( int i = 0; i < getListSize("Lp"); i++ ) {
				childEntry = getListEntry("Lp", i);
				if ( Clib.strEqual(getEntryData(childEntry, "un"), "LEADER") || Clib.strEqual(getEntryData(childEntry, "un"), "FIXED") ) {
					setEntryData(childEntry, "wa", getEntryData(childEntry, "u4") + " " + getEntryData(childEntry, "ud"));
					childNode = createNewNode(childEntry, "wa", null);
					insertNodeInto(childNode, node, node.getChildCount());
					addFixedDescription(childNode, unimarcTag, getEntryData(childEntry, "u4"), null);
				} else if ( Clib.strEqual(getEntryData(childEntry, "un"), "CODED") ) {
					setEntryData(childEntry, "wa", getEntryData(childEntry, "u4") + " " + getEntryData(childEntry, "ud"));
					setEntryData(childEntry, "wb", unimarcTag);
					setEntryData(childEntry, "wc", getEntryData(childEntry, "u4"));
					// "wd" copies "uF", whose characters displayNodeInfo turns into one child node
					// each.
					setEntryData(childEntry, "wd", getEntryData(childEntry, "uF"));
					childNode = createNewNode(childEntry, "wa", null);
					insertNodeInto(childNode, node, node.getChildCount());
				} else {
					setEntryData(childEntry, "wa", getEntryData(childEntry, "u4") + " " + getEntryData(childEntry, "ud"));
					childNode = createNewNode(childEntry, "wa", null);
					childNode.setLeafNode(true);
					insertNodeInto(childNode, node, node.getChildCount());
				}
			}
		}
		
		// Remember to release the data stack
		popStack();
	}
	
	/**
	 * @param parent
	 * @param rec_type_entry
	 * @param fixed
	 * @param filter
	 */
	private void addCodedDescription(ListTreeNode parent, String rec_type_entry, String fixed, String filter) {
		// Fetches the coded positions of one subfield: e.g. tag "100" and subfield "a" give the
		// filter "ENTRY_ID|100:SUBFIELD|a". Labels and ranges follow addFixedDescription, with the
		// name in "ug" or "uf", the start in "uj" and the length in "uk".
		StringBuffer nodeName = new StringBuffer();
		pushStack();
		setSimpleData("WQ", "CODED." + rec_type_entry);
		setSimpleData("Wz", "CODED_ID|CODED_NAME|POSITION|LENGTH");

		setSimpleData("Wb", "ENTRY_ID|" + fixed + ":SUBFIELD|" + filter);

		if ( sendCommand("gq") == 0 && getListSize("Lp") > 0 ) {
			DataList srchField;
			ListTreeNode leaf;
			int start, end;
			for ( int i = 0; i < getListSize("Lp"); i++ ) {
				srchField = getListEntry("Lp", i);
				
				if ( Clib.strLength(getEntryData(srchField, "ug")) > 0 )
					nodeName.append(getEntryData(srchField, "ug"));
				else
					nodeName.append(getEntryData(srchField, "uf"));

				nodeName.append(" (");
				nodeName.append(getEntryData(srchField, "uj"));
				start = Ulib.atoi(getEntryData(srchField, "uj"));
				end = start + Ulib.atoi(getEntryData(srchField, "uk")) - 1;
				if ( start < end ) {
					nodeName.append("-");
					nodeName.append(Ulib.itoa(end));
				}
				nodeName.append(")");
				this.setEntryData(srchField, "wa", nodeName.toString());
				this.setEntryData(srchField, "wf", Ulib.itoa(start));
				this.setEntryData(srchField, "wg", Ulib.itoa(end));

				leaf = createNewNode(srchField, "wa", null);
				leaf.setLeafNode(true);
				insertNodeInto(leaf, parent, parent.getChildCount());
				nodeName.setLength(0);
			}
		}
		
		// Remember to release the data stack
		popStack();
	}
	
	/**
	 * @param type
	 * @param fieldTag
	 */
	private int getContent(String type, String fieldTag) {
		// Runs without pushStack, so WQ, WP and the loaded content stay in the current frame,
		// where dataModified and collateDataFromList later look for edits. The recorded type, tag
		// and purpose are what a later prompted save writes back.
		clearSimpleData(Policy.policyDatacodes);
		clearSimpleData("Wz");
		clearSimpleData("Wb");
		setSimpleData("WQ", type);
		setSimpleData("WP", fieldTag);
		contentType = type;
		contentTag = fieldTag;
		contentPurpose = findPurposeNode();

		return sendCommand("gp");
	}
	
	private int savePolicy() {
		// Commits the edit with "Zd"; a nonzero code is shown to the user and returned.
		int retVal = sendCommand("Zd");
		if ( retVal != 0 )
			displayExceptionMessage(retVal);

		return retVal;
	}
	
	private int unlockPolicy() {
		// Releases the FORM lock with "gw" in its own frame; unlike lockPolicy it shows no error.
		int retVal = 0;
		pushStack();
		setSimpleData("WQ", "FORM");
		retVal = sendCommand("gw");
		popStack();
		return retVal;
	}
	
	private int lockPolicy() {
		int retVal = 0;

		// Takes the FORM lock with "gv", which Modify needs before the screen becomes editable; a
		// nonzero code is shown and returned.
		pushStack();
		setSimpleData("WQ", "FORM");
		retVal = sendCommand("gv");
		if ( retVal != 0 )
			displayExceptionMessage(retVal);
		popStack();
		return retVal;
	}
	
	private int editPolicy() {
		// Sends the edit with "gs"; saveModifiedData follows it with savePolicy on 0 or
		// discardPolicy otherwise.
		int retVal = sendCommand("gs");
		if ( retVal != 0 )
			displayExceptionMessage(retVal);
		return retVal;
	}
	
	private int discardPolicy() {
		// Drops the pending edit with "gx"; saveModifiedData ignores its result.
		return sendCommand("gx");
	}
	
	/**
	 * @param ua
	 */
	private boolean dataModified(String ua) {
		// Each content type has its own lists and simple fields to test, e.g. LAYOUT checks list
		// "ll" and field "ui". A null or unrecognised type counts as unmodified, so
		// saveModifiedData then does nothing and returns 0.
		boolean retVal = false;
		if ( ua != null ) {
			if ( ua.startsWith("ENTRY") )
				retVal = isListEdited("l1") || isListEdited("l2") || isListEdited("ls") || isSimpleDataEdited("va") || isSimpleDataEdited("vb") || isSimpleDataEdited("ve");
			else if ( ua.startsWith("CODED") )
				retVal = isListEdited("lc") || isSimpleDataEdited("ud");
			else if ( ua.startsWith("FIXED") )
				retVal = isListEdited("lf") || isSimpleDataEdited("ud");
			else if ( ua.startsWith("LAYOUT") )
				retVal = isListEdited("ll") || isSimpleDataEdited("ui");
		}
		return retVal;
	}
	
	/**
	 * @param ua
	 */
	private void collateDataFromList(String ua) {
		// Only edited lists are joined, each into the simple field that saveModifiedData sends:
		// ENTRY lists l1, l2 and ls into vc, vd and vf, and the coded, subfield and leader lists
		// into um, uo and uj. Each entry contributes its "wb" and "wa" values, with "^" and ";" as
		// separators.
		String fields[] = { "wb", "wa" };

		if ( ua != null ) {
			if ( ua.startsWith("ENTRY") ) {
				if ( isListEdited("l1") ) 
					setSimpleData("vc", collateEntry("l1", "^", ";", fields));
				if ( isListEdited("l2") ) 
					setSimpleData("vd", collateEntry("l2", "^", ";", fields));
				if ( isListEdited("ls") ) 
					setSimpleData("vf", collateEntry("ls", "^", ";", fields));
			} else if ( ua.startsWith("CODED") ) {
				if ( isListEdited(LIST_CODED) )
					setSimpleData("um", collateEntry(LIST_CODED, "^", ";", fields));
			} else if ( ua.startsWith("FIXED") ) {
				if ( isListEdited(LIST_SUBFIELD) )
					setSimpleData("uo", collateEntry(LIST_SUBFIELD, "^", ";", fields));
			} else if ( ua.startsWith("LAYOUT") ) {
				if ( isListEdited(LIST_LEADER) )
					setSimpleData("uj", collateEntry(LIST_LEADER, "^", ";", fields));
			}
		}
	}
	
	/**
	 * @param ua
	 * @param uc
	 * @param prompt 
	 */
	private int saveModifiedData(String ua, String uc, boolean prompt) {
		// Returns 0 when nothing was modified or the user declines the prompt, otherwise the
		// result of editPolicy or savePolicy. The prompt appears only when prompt is true: the
		// Save button passes false, node changes and Close pass true.
		int retVal = 0;
		boolean confirm = true;
		
		if ( dataModified(ua) ) {
			if ( prompt )
				confirm = Clib.strEqual(displayYesNoMessage("$(14045)"), "$<yes:u>");
			if ( confirm ) {
				// Collation comes first so the joined list values are in place before editPolicy
				// runs.
				collateDataFromList(ua);
				setSimpleData("WQ", ua);
				setSimpleData("WP", uc);

				/** if the type == "ENTRY" then need to find the "purpose" of the tag...*/
				if ( ua.startsWith("ENTRY") )
					setSimpleData("W0", contentPurpose);

				retVal = editPolicy();
				if ( retVal == 0 )
					retVal = savePolicy();
				else
					discardPolicy();

				// unlockPolicy runs after every attempted save, success or not, releasing the lock
				// Modify took.
				unlockPolicy();
			}
		}
		return retVal;
	}
	
	/**
	 * path[0] is the hidden root and path[1] the purpose branch from addFormatSubtree, whose "ui"
	 * holds the purpose; e.g. any node under the Holding branch yields "HOLDING". The root itself
	 * has a path of length 1 and yields null.
	 */
	private String findPurposeNode() {
		String retVal = null;
		ListTreeNode node = getCurrentNode();
		if ( node != null ) {
			TreeNode [] path = node.getPath();
			if ( path != null && path.length > 1 && path[1] instanceof ListTreeNode ) {
				ListTreeNode purposeNode = (ListTreeNode)path[1];
				DataList d = purposeNode.getObject();
				if ( d != null )
					retVal = getEntryData(d, "ui");
			}
		}
		return retVal;
	}
}
