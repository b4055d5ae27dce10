/*
 * Runs an org-unit search and shows its hits in a paged table. startState resets the search
 * fields, installs a one-row placeholder list "lob" and draws SearchResultsScreen. Screen buttons
 * run a simple search (command "Ef") or an advanced search (command "Ee"). Each successful search
 * leaves its hits in list "lf", and every search or page turn wraps the list in a new
 * SearchTableModel and TableActionListener. Paging helpers and menu items write a directive into
 * "Ca" and send "Ed". The inner listener turns double-clicks and right-click menu choices on a row
 * into other action helpers, and remapWindow acts on the "Ca" and "yes" values those paths leave
 * behind.
 */
package Wizards.hyperion.Adminwfs;

import Screens.hyperion.Adminwfs.SearchResultsScreen;
import Screens.hyperion.Adminwfs.SearchTable;
import Screens.hyperion.Adminwfs.SearchTableModel;
import Screens.hyperion.Adminwfs.SearchdataScreen;

import com.velsanix.platform.api.StackSpaceAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class SearchOrgunit extends StateObject {

	/**
	 * Assigned only in startState; every later search or page refresh swaps a new model into it,
	 * so those paths depend on startState having run first.
	 */
	private SearchResultsScreen screen;
	
	/**
	 * These ids serve as both action-helper ids and menu-item ids, because handleUserAction
	 * dispatches both kinds on the same numbers.
	 */
	public static final int HELPER_FIRST = 1;
	public static final int HELPER_PREVIOUS = 2;
	public static final int HELPER_NEXT = 3;
	public static final int HELPER_LAST = 4;
	public static final int HELPER_JUMP = 5;

	protected void startState() {	
		setScreenTitle("$<search_orgunit:c>");	
		//as only this object uses these variables it'll start clean each time	 
		clearDataValues();
		// Helpers start disabled and are enabled only after a search command succeeds, so paging
		// cannot be requested before there is a result list.
		addHelpers();
		setHelperState(false);
		addButtons();
		// Drops any earlier result list and builds the blank "lob" list so the table has a model
		// before the first search.
		removeList("lf");
		createDummyList();
		ListData lf = getList("lob");	
		SearchTableModel sml = new SearchTableModel(lf);
		TableActionListener overlistener = new TableActionListener(sml, lf);
		//setting default values

		setSimpleData("fa", getProperty("PROP_SEARCH_ORGUNIT_FAVALUE"));
		setSimpleData("fb", getProperty("PROP_SEARCH_ORGUNIT_FBVALUE"));
		//check the action type
		if (Clib.strEqual(getSimpleData("rtc"), "rightclick")) {
			setSimpleData("fa", getSimpleData("Pm"));
			setSimpleData("fb", "$<name:c>");
			setSimpleData("fcc", getSimpleData("Pk"));
			setSimpleData("fcd", getSimpleData("Pk"));
		}
		// Clearing the flag keeps the next start of this state from being treated as a right-click
		// entry unless "rtc" is set again.
		clearSimpleData("rtc");
		
		addPlatformOption(new SearchdataScreen(), true);
		
		screen = new SearchResultsScreen();
		screen.setListModel(overlistener, sml);
		drawScreen(screen, true);		
	}
	private void addButtons() {
		// next step id 10008: close
		addNextStep(10008, "$<close:c>");
	}
	
	/**
	 * Turns all five paging helpers on or off as a group.
	 */
	private void setHelperState(boolean property) {		
		setHelperEditable(HELPER_FIRST, property);
		setHelperEditable(HELPER_PREVIOUS, property);
		setHelperEditable(HELPER_NEXT, property);
		setHelperEditable(HELPER_LAST, property);
		setHelperEditable(HELPER_JUMP, property);	
	}
	protected void addHelpers() {
		addActionHelper(
				HELPER_FIRST,
				"searchorg-movetofirst",
				"$<move_first:u>"
		); 

		addActionHelper(
				HELPER_PREVIOUS,
				"searchorg-backward",
				"$<move_backward:u>"
		);
		
		addActionHelper(
				HELPER_NEXT,
				"searchorg-forward",
				"$<move_forward:u>"
		);

		addActionHelper(
				HELPER_LAST,
				"searchorg-movetolast",
				"$<move_last:u>"
		);

		addActionHelper(
				HELPER_JUMP,
				"searchorg-jumpto",
				"$<jump_hit:u>"
		);
	}

	/**
	 * Clears the field, operator and value slots for the first, second and third criteria rows,
	 * plus both criteria inputs. The wildcard backups are cleared separately by getOldData.
	 */
	private void clearDataValues() {
		clearSimpleData("fa");
		clearSimpleData("fb");
		clearSimpleData("fc");
		clearSimpleData("fd");
		clearSimpleData("fe");
		clearSimpleData("ff");
		clearSimpleData("fg");
		clearSimpleData("fh");
		clearSimpleData("fi");
		clearSimpleData("fj");
		clearSimpleData("fk");
		clearSimpleData("fcc");
		clearSimpleData("fcd");			
	}

	/**
	 * Creates list "lob" with a single entry at index 0 whose "Pk", "Pr", "Pq" and "Pm" are empty.
	 * A failed search falls back to this list.
	 */
	private void createDummyList() {		
		DataList entry;
		
		createList("lob");					
		entry = createListEntry("lob", 0);		
		
		setEntryData(entry, "Pk", "");		
		setEntryData(entry, "Pr", "");
		setEntryData(entry, "Pq", "");
		setEntryData(entry, "Pm", "");
	}
	
	/**
	 * Any value of "src" other than "simplesearch", including no value at all, yields the
	 * "_Advanced" context.
	 */
	public String getContext() {
		if (Clib.strEqual(getSimpleData("src"), "simplesearch")) {
			return this.getClass().getName() + "_Simple";
		}
		else {
			return this.getClass().getName() + "_Advanced";
		}
	}

	@SuppressWarnings("fallthrough") 	
	public void handleUserAction(ActionObject actionObj) {
		switch (getActionType(actionObj)) {
		
		// Helper buttons and menu items map the same ids to the same paging actions, and an id
		// that matches no case is ignored.
		case ActionObject.ACTION_ACTION_HELPER: // helper
			switch (getHelperActionId(actionObj)) {
			case HELPER_FIRST:
				moveToFirst();
				break;
			case HELPER_PREVIOUS:
				moveBackward();
				break;
			case HELPER_NEXT:
				moveForward();
				break;
			case HELPER_LAST:
				moveToLast();
				break;
			case HELPER_JUMP:
				jumpToHit();
				break;
			}
			break;
				
		case ActionObject.ACTION_MENU_ITEM: // menu
			switch (getMenuActionId(actionObj)) {
			case HELPER_FIRST:
				moveToFirst();
				break;
			case HELPER_PREVIOUS:
				moveBackward();				
				break;
			case HELPER_NEXT:
				moveForward();				
				break;
			case HELPER_LAST:
				moveToLast();				
				break;
			case HELPER_JUMP:
				jumpToHit();				
				break;
			}
			break;
	
		// Only a change to the item-type field "fa" refetches and redraws, presumably because
		// other screen content depends on the chosen type.
		case ActionObject.ACTION_TRANSPARENT: // combo box selection
			Object obj = actionObj.getActionObject();
			String code = null;
			if (obj instanceof SimpleData) {
				code = ((SimpleData)obj).getCode();
			}						
			if(Clib.strEqual(code,"fa")){
				fetchScreenData();
				refreshScreen();
			}			
			break;
			
		case ActionObject.ACTION_NEXT_STEP_BUTTON: // next step
			switch (getNextStepActionId(actionObj)) {
			case 10008: 
				close();					
				break;
			}
			break;

		case ActionObject.ACTION_SCREEN_BUTTON: // screen button
			switch (getScreenButtonActionId(actionObj)) {
			// Button 1 empties the field choice before a simple search, while buttons 3 to 5
			// restrict the search to "ID", "ATID" or "DESC".
			case 1:				
				clearSimpleData("fb");	
				simpleSearch();   
				break;	
			// Advanced search. Each failed check below shows a message and breaks out of the case,
			// so "Ee" is not sent.
			case 2:					
				removeList("lf");				
				fetchScreenData();
				deleteSimpleData("DO");
				if (Clib.strEqual(getSimpleData("fa"), "")) {
					displayMessage("$<error:u>", "$<choose_item_type_first:u>");
					break;
				} else if (Clib.strEqual(getSimpleData("fb"), "")) {
					displayMessage("$<error:u>", "$<choose_field_first:u>");
					break;
				} else if (Clib.strEqual(getSimpleData("fcd"), "")) {
					displayMessage("$<error:u>", "$<enter_search_criteria:u>");
					break;
				} else {
					// The advanced criterion "fcd" becomes the first-row value "fc" that the
					// command reads.
					setSimpleData("fc", getSimpleData("fcd"));
				}
				// Second and third rows: "fg" and "fk" hold their values, and "fd" and "fh" the
				// operators joining them to the previous row. For example, fc="a", fg="b" and
				// fd="" gives choose_operator_first.
				if ((!(Clib.strEqual(getSimpleData("fc"), "")))
						&& (!(Clib.strEqual(getSimpleData("fg"), "")))
						&& (Clib.strEqual(getSimpleData("fd"), ""))) {
					displayMessage("$<error:u>", "$<choose_operator_first:u>");
					break;
				} else if ((!(Clib.strEqual(getSimpleData("fc"), "")))
						&& (!(Clib.strEqual(getSimpleData("fg"), "")))
						&& (!(Clib.strEqual(getSimpleData("fk"), "")))
						&& (Clib.strEqual(getSimpleData("fh"), ""))) {
					displayMessage("$<error:u>", "$<choose_operator_second:u>");
					break;
				} else if ((!(Clib.strEqual(getSimpleData("fg"), "")))
						&& (Clib.strEqual(getSimpleData("fe"), ""))) {
					displayMessage("$<error:u>", "$<choose_item_type_second:u>");
					break;
				} else if ((!(Clib.strEqual(getSimpleData("fg"), "")))
						&& (Clib.strEqual(getSimpleData("ff"), ""))) {
					displayMessage("$<error:u>", "$<choose_field_second:u>");
					break;
				} else if ((!(Clib.strEqual(getSimpleData("fk"), "")))
						&& (Clib.strEqual(getSimpleData("fi"), ""))) {
					displayMessage("$<error:u>", "$<choose_item_type_third:u>");
					break;
				} else if ((!(Clib.strEqual(getSimpleData("fk"), "")))
						&& (Clib.strEqual(getSimpleData("fj"), ""))) {
					displayMessage("$<error:u>", "$<choose_field_third:u>");
					break;
				}
				// Wildcards "ANY" (type) and "ALL" (field) are moved into backup slots and their
				// fields blanked, so the command receives empty values. For example, fa="ANY"
				// becomes faa="ANY" with fa cleared, and getOldData puts it back after the search.
				if (Clib.strEqual(getSimpleData("fa"), "ANY")) {
					setSimpleData("faa", getSimpleData("fa"));
					clearSimpleData("fa");
				}
				if (Clib.strEqual(getSimpleData("fe"), "ANY")) {
					setSimpleData("fee", getSimpleData("fe"));
					clearSimpleData("fe");
				}
				if (Clib.strEqual(getSimpleData("fi"), "ANY")) {
					setSimpleData("fii", getSimpleData("fi"));
					clearSimpleData("fi");
				}
				if (Clib.strEqual(getSimpleData("fb"), "ALL")) {
					setSimpleData("fbb", getSimpleData("fb"));
					clearSimpleData("fb");
				}
				if (Clib.strEqual(getSimpleData("ff"), "ALL")) {
					setSimpleData("fff", getSimpleData("ff"));
					clearSimpleData("ff");
				}
				if (Clib.strEqual(getSimpleData("fj"), "ALL")) {
					setSimpleData("fjj", getSimpleData("fj"));
					clearSimpleData("fj");
				}
				// With no second value, the whole second and third rows are dropped, so stray
				// selections there do not reach the command.
				if (Clib.strEqual(getSimpleData("fg"), "")) {
					clearSimpleData("fd");
					clearSimpleData("fe");
					clearSimpleData("ff");
					clearSimpleData("fg");
					clearSimpleData("fh");
					clearSimpleData("fi");
					clearSimpleData("fj");
					clearSimpleData("fk");
				}
				// With no third value, the third row, including its joining operator "fh", is
				// dropped.
				if (Clib.strEqual(getSimpleData("fk"), "")) {
					clearSimpleData("fh");
					clearSimpleData("fi");
					clearSimpleData("fj");
					clearSimpleData("fk");
				}
				// For a Chinese station language, each value is passed through command "lh": it
				// goes in "NE" and is replaced by "nl" only when the command returns 0 and "nl" is
				// non-empty. "nl" is cleared first so an earlier result cannot be reused.
				if(Clib.strEqual(Clib.toLowerCase(StationPreference.getLanguage()), "chinese")){					
					clearSimpleData("nl");
					setSimpleData("NE", getSimpleData("fc"));
					if(sendCommand("lh")==0 && !Clib.strEqual(getSimpleData("nl"), "")){					
						setSimpleData("fc", getSimpleData("nl"));
					}	
					if(!Clib.strEqual(getSimpleData("fg"), null)){
						clearSimpleData("nl");
						setSimpleData("NE", getSimpleData("fg"));
						if(sendCommand("lh")==0 && !Clib.strEqual(getSimpleData("nl"), "")){					
							setSimpleData("fg", getSimpleData("nl"));
						}	
					}
					if(!Clib.strEqual(getSimpleData("fk"), null)){
						clearSimpleData("nl");
						setSimpleData("NE", getSimpleData("fk"));
						if(sendCommand("lh")==0 && !Clib.strEqual(getSimpleData("nl"), "")){					
							setSimpleData("fk", getSimpleData("nl"));
						}	
					}				
				}
				int error;
				error = sendCommand("Ee");
				ListData lf = null;
				// On failure the blank "lob" list is shown and paging is disabled. On success the
				// hits in "lf" are shown and paging is enabled.
				if (error != 0) {
					displayExceptionMessage(error);
					removeList("lf");					
					setHelperState(false);
					createDummyList();
					lf = getList("lob");
				} else {					
					setHelperState(true);
					lf = getList("lf"); 
				}
				// Runs on both paths so that any "ANY"/"ALL" wildcards reappear on screen after
				// every sent search.
				getOldData();
				SearchTableModel sml = new SearchTableModel(lf);
				TableActionListener overlistener = new TableActionListener(sml, lf);
				screen.setListModel(overlistener, sml);					
				refreshScreen();						
				break;					
			case 3:		
				setSimpleData("fb", "ID");
				simpleSearch();   	
				break;
			case 4:					
				setSimpleData("fb", "ATID");
				simpleSearch();	
				break;
			case 5:					
				setSimpleData("fb", "DESC");
				simpleSearch();	
				break;
			}
		}
	}

	/**
	 * Restores each wildcard only if its backup holds the expected marker, then clears all backups
	 * so the next search starts without stale ones.
	 */
	private void getOldData() {		
		if (Clib.strEqual(getSimpleData("faa"), "ANY")) {	
			setSimpleData("fa", getSimpleData("faa"));
		}
		if (Clib.strEqual(getSimpleData("fee"), "ANY")) {	
			setSimpleData("fe", getSimpleData("fee"));
		}
		if (Clib.strEqual(getSimpleData("fii"), "ANY")) {	
			setSimpleData("fi", getSimpleData("fii"));
		}
		if (Clib.strEqual(getSimpleData("fbb"), "ALL")) {	
			setSimpleData("fb", getSimpleData("fbb"));
		}
		if (Clib.strEqual(getSimpleData("fff"), "ALL")) {	
			setSimpleData("ff", getSimpleData("fff"));
		}
		if (Clib.strEqual(getSimpleData("fjj"), "ALL")) {	
			setSimpleData("fj", getSimpleData("fjj"));
		}
		clearSimpleData("faa");
		clearSimpleData("fee");
		clearSimpleData("fii");
		clearSimpleData("fbb");
		clearSimpleData("fff");
		clearSimpleData("fjj");
	}

	/**
	 * "Ca" carries the paging directive to command "Ed": "F" forward, "B" backward, "1" or a start
	 * number for an absolute position.
	 */
	private void moveForward() {		
		setSimpleData("Ca", "F");
		sendTransactionRefresh();
	}

	private void moveBackward() {		
		setSimpleData("Ca", "B");
		sendTransactionRefresh();
	}

	private void moveToFirst() {		
		setSimpleData("Ca", "1");
		sendTransactionRefresh();
	}

	private void moveToLast() {		
		// Uses "DO" as a count and starts the last page nine before it. For example, DO=25 gives
		// Ca="16", covering 16 to 25, while DO of 10 or less, or unset, gives "1".
		if ((Ulib.atoi(getSimpleData("DO"))) > 10) {
			setSimpleData("Ca", Ulib.itoa(Ulib.atoi(getSimpleData("DO")) - 9));
		} else {
			setSimpleData("Ca", "1");
		}
		sendTransactionRefresh();
	}

	private void jumpToHit() {
		// "Ca" is cleared so that remapWindow does not repeat an old page move. SearchJump may set
		// a new one.
		clearSimpleData("Ca");
		startActionHelper(new SearchJump());		
	}

	/**
	 * Simple search takes its criterion from "fcc" and sends "Ef". Unlike the advanced path it has
	 * no wildcard backup and restore step.
	 */
	private void simpleSearch() {
		removeList("lf");
		fetchScreenData();
		deleteSimpleData("DO");
		if (Clib.strEqual(getSimpleData("fcc"), "")) {
			displayMessage("$<error:u>", "$<enter_search_criteria:u>");
			// An empty criterion also disables paging, since "lf" was removed above.
			setHelperState(false);            
		} else {
			setSimpleData("fc", getSimpleData("fcc"));			
			if(Clib.strEqual(Clib.toLowerCase(StationPreference.getLanguage()), "chinese")){					
				clearSimpleData("nl");
				setSimpleData("NE", getSimpleData("fc"));
				if(sendCommand("lh")==0 && !Clib.strEqual(getSimpleData("nl"), "")){					
					setSimpleData("fc", getSimpleData("nl"));
				}					
			}
			int error;
			error = sendCommand("Ef");
			ListData lf = null;
			if (error != 0) {
				displayExceptionMessage(error);
				removeList("lf");
				setHelperState(false);
				createDummyList();
				lf = getList("lob");
			} else {					
				setHelperState(true);
				lf = getList("lf");
			}
			SearchTableModel sml = new SearchTableModel(lf);
			TableActionListener overlistener = new TableActionListener(sml, lf);
			screen.setListModel(overlistener, sml);
			refreshScreen();			
		}
	}

	/**
	 * Clears the "mod"/"imp" markers set by the popup menu actions, re-pages when "Ca" holds a
	 * directive, and closes when the tree action has set "yes" to "YES".
	 */
	public void remapWindow() {
		clearSimpleData("mod");
		clearSimpleData("imp");		
		//transaction refresh call
		if ((!isSimpleDataEmpty("Ca")) && (!(Clib.strEqual(getSimpleData("Ca"), "")))) {
			sendTransactionRefresh();		
		}
		if (Clib.strEqual(getSimpleData("yes"), "YES")) {			
			close();
		}
	}

	/**
	 * On a failed "Ed", the table and "Ca" are left unchanged. On success "Ca" is cleared last, so
	 * a later remapWindow does not page again.
	 */
	private void sendTransactionRefresh() {		
		int error;
		error = sendCommand("Ed");
		if (error != 0) {
			displayExceptionMessage(error);
			return;
		}
		ListData lf = getList("lf");
		SearchTableModel sml = new SearchTableModel(lf);
		TableActionListener ol = new TableActionListener(sml, lf);
		screen.setListModel(ol, sml);
		refreshScreen();
		clearSimpleData("Ca");
	}

	/**
	 * Copies the selected row's "Pl" into both "Pl" and "key" for the helper started next.
	 */
	private void saveCurrentNodeData() {		
		DataList entry = getSelected("lf");
		setSimpleData("Pl", getEntryData(entry, "Pl"));
		setSimpleData("key", getEntryData(entry, "Pl")); 
	}

	/**
	 * A new instance is built for each result list. Its handlers read the current row through
	 * getSelected("lf") and share the enclosing state's simple data.
	 */
	public class TableActionListener extends MouseAdapter implements
	ActionListener, ListSelectionListener {

		SearchTableModel tablemodel;
		ListData lflist;	
		DataList selectedEntry;		
		int error; 		

		public TableActionListener(SearchTableModel tablemodel, ListData lflist) {			
			this.tablemodel = tablemodel;
			this.lflist = lflist;
		}

		public void mouseClicked(MouseEvent me) {							
			// Double-click opens the detail display. A row whose "MN" parses to 434 is refused
			// with exception 744 instead.
			if (me.getClickCount() == 2) { 				
				selectedEntry = getSelected("lf");
				if (Ulib.atoi(StackSpaceAPI.getEntryData(selectedEntry, "MN")) == 434) {
					displayExceptionMessage(744);
				} else {
					setSimpleData("Pl", StackSpaceAPI.getEntryData( selectedEntry, "Pl"));		
					// The row's "Pl" and "Pz" are handed to command "Ew". SearchDisplay starts
					// even if "Ew" reports an error.
					if (!Clib.strEqual(getSimpleData("Pl"), "") && (!isSimpleDataEmpty("Pl"))) {		
						setSimpleData("Pz", StackSpaceAPI.getEntryData(selectedEntry,"Pz"));
						error = sendCommand("Ew");
						if (error != 0) {
							displayExceptionMessage(error);
						}
						// Removing "Ca" and "yes" keeps remapWindow from paging or closing when
						// the display helper finishes.
						deleteSimpleData("Ca");
						deleteSimpleData("yes");
						startActionHelper(new SearchDisplay());	
					}
				} 
			}
		}

		public void mouseReleased(MouseEvent me) {
			displayStatusMessage("");			
			// Only a right-click popup trigger opens the menu.
			if (me.isPopupTrigger() && me.getModifiers()== MouseEvent.BUTTON3_MASK) {
				JPopupMenu rightmenu = new JPopupMenu();
				JMenu display = new JMenu(Translation.translate("$<display:c>"));
				JMenuItem tree = new JMenuItem(Translation.translate("$<tree:c>"));
				tree.setActionCommand("tree");
				tree.addActionListener(this);			
				display.add(tree);
				JMenuItem metadata = new JMenuItem(Translation.translate("$<metadata:c>"));
				metadata.setActionCommand("metadata");
				metadata.addActionListener(this);				
				display.add(metadata);
				rightmenu.add(display);
				JMenu importimage = new JMenu(Translation.translate("$<import_image:c>"));
				JMenuItem importpc = new JMenuItem(Translation.translate("$<from_pc:c>"));
				importpc.setActionCommand("pc");
				importpc.addActionListener(this);
				importimage.add(importpc);				
				JMenuItem importserv = new JMenuItem(Translation.translate("$<from_server:c>"));
				importserv.setActionCommand("server");
				importserv.addActionListener(this);
				importimage.add(importserv);
				rightmenu.add(importimage);
				JMenuItem modifyorg = new JMenuItem(Translation.translate("$<modify:c>"));
				modifyorg.setActionCommand("modify");
				modifyorg.addActionListener(this);
				rightmenu.add(modifyorg);
				Point point = new java.awt.Point(me.getX(), me.getY());
				Point othpoint = Subroutine.relocateComponent(me.getComponent(), rightmenu, point);						
				rightmenu.show(me.getComponent(), othpoint.x, othpoint.y);	
				// The clicked row is derived from the vertical position. For example, y=45 with a
				// cell height of 20 gives row 2, which becomes the selection the menu actions then
				// read.
				int selected =  (me.getY()/SearchTable.cellHeight);				
				setSelectedIndex("lf", selected); 
			}			
		}

		public void actionPerformed(ActionEvent ae) {
			JMenuItem item = (JMenuItem) ae.getSource();			
			// Tree view: setting "yes" and "Pl" and then closing lets the caller show the chosen
			// unit, and remapWindow also closes when it sees "yes".
			if(item.getActionCommand() == "tree"){
				selectedEntry = getSelected("lf");				
				if (Ulib.atoi(StackSpaceAPI.getEntryData(selectedEntry, "MN")) == 434) {
					displayExceptionMessage(744); 
				} else {
					setSimpleData("yes","YES");
					setSimpleData("Pl", StackSpaceAPI.getEntryData(selectedEntry, "Pl"));
					close();
				}
			} else if (item.getActionCommand() == "metadata") {
				selectedEntry = getSelected("lf");
				if (Ulib.atoi(StackSpaceAPI.getEntryData(selectedEntry, "MN")) == 434) {
					displayExceptionMessage(744); 
				} else {
					setSimpleData("Pl", StackSpaceAPI.getEntryData(selectedEntry, "Pl"));		
					if (!Clib.strEqual(getSimpleData("Pl"), "") && (!isSimpleDataEmpty("Pl"))) {		
						setSimpleData("Pz", StackSpaceAPI.getEntryData(selectedEntry,"Pz"));
						error = sendCommand("Ew");
						if (error != 0) {
							displayExceptionMessage(error);
						}
						deleteSimpleData("Ca");
						deleteSimpleData("yes");
						startActionHelper(new SearchDisplay());	
					}
				}
			} else if(item.getActionCommand() == "pc"){
				selectedEntry = getSelected("lf");				
				if (Ulib.atoi(StackSpaceAPI.getEntryData(selectedEntry, "MN")) == 434) {
					displayExceptionMessage(744); 
				} else {
					// "imp" records the import source ("pc" or "server") for ImportImage.
					// remapWindow clears it afterwards.
					setSimpleData("imp", "pc");
					saveCurrentNodeData();
					startActionHelper(new ImportImage());
				}
			}else if(item.getActionCommand() == "server"){
				selectedEntry = getSelected("lf");
				if (Ulib.atoi(StackSpaceAPI.getEntryData(selectedEntry, "MN")) == 434) {
					displayExceptionMessage(744); 
				} else {	                     
					setSimpleData("imp", "server");
					saveCurrentNodeData();
					startActionHelper(new ImportImage());
				}
			}else if (item.getActionCommand() == "modify") {
				selectedEntry = getSelected("lf");
				if (Ulib.atoi(StackSpaceAPI.getEntryData(selectedEntry, "MN")) == 434) {
					displayExceptionMessage(744); 
				} else {
					// "mod" marks the modify request for ModifyOrgunit and is cleared by
					// remapWindow.
					setSimpleData("mod", "modify");
					saveCurrentNodeData();
					startActionHelper(new ModifyOrgunit());
				}
			}
		}

		/**
		 * Selection changes are not acted on. Handlers read the selection when they need it.
		 */
		public void valueChanged(ListSelectionEvent lse) {			
		}
	}
}
