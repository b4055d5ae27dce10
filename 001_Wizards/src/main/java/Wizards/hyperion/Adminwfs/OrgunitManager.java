package Wizards.hyperion.Adminwfs;

import Screens.hyperion.Adminwfs.ChildrenScreen;
import Screens.hyperion.Adminwfs.HyperionTableModel;
import Screens.hyperion.Adminwfs.MetadataScreen2;

import com.velsanix.platform.api.SelectComparator;
import com.velsanix.platform.api.StackSpaceAPI;
import com.velsanix.platform.communication.ArchiveFileDownload;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.graphics.ListTreeNode;
import com.velsanix.platform.graphics.Menu;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.FileLib;
import com.velsanix.platform.subroutine.ScanToken;
import com.velsanix.platform.subroutine.ShellLib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.BrowseState;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.FileTransferActionObject;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.UnknownHostException;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class OrgunitManager extends BasicWizard
{
	////////////////////////////////////
	/// TREE NODE FUNCTION CONSTANTS ///
	////////////////////////////////////
    public final static int TREE_NODE_ACTION_VIEW = 1;
    public final static int TREE_NODE_ACTION_SEARCH = 2;
    public final static int TREE_NODE_ACTION_BELOW = 3;
    public final static int TREE_NODE_ACTION_BEFORE = 4;
    public final static int TREE_NODE_ACTION_AFTER = 5;
    public final static int TREE_NODE_ACTION_CUT = 6;
    public final static int TREE_NODE_ACTION_COPY = 7;
    public final static int TREE_NODE_ACTION_PASTE = 8;
    public final static int TREE_NODE_ACTION_LINK = 9;
    public final static int TREE_NODE_ACTION_IMPORT_IMAGE = 10;
    public final static int TREE_NODE_ACTION_IMPORT_IMAGE_PC = 11;
    public final static int TREE_NODE_ACTION_IMPORT_IMAGE_SERVER = 12;
    public final static int TREE_NODE_ACTION_DELETE = 14;
    public final static int TREE_NODE_ACTION_PROPERTIES = 15;
    public final static int TREE_NODE_ACTION_SIMPLE_SEARCH = 16;
    public final static int TREE_NODE_ACTION_ADVANCED_SEARCH = 17;
    public final static int TREE_NODE_ACTION_PASTE_BELOW = 19;
    public final static int TREE_NODE_ACTION_PASTE_BEFORE = 20;
    public final static int TREE_NODE_ACTION_PASTE_AFTER = 21;
    public final static int TREE_NODE_ACTION_REPAGINATE_IMAGE = 22;
    static public final String TREE_NODE_STRING_VIEW = "$<view_image:u>";
    static public final String TREE_NODE_STRING_SEARCH = "$<search:u>";
    static public final String TREE_NODE_STRING_SIMPLE_SEARCH = "$<simple:u>";
    static public final String TREE_NODE_STRING_ADVANCED_SEARCH = "$<nsbutton_advanced:u>";
    static public final String TREE_NODE_STRING_NEW = "$<new:u>";
    static public final String TREE_NODE_STRING_BELOW = "$<below:u>";
    static public final String TREE_NODE_STRING_BEFORE = "$<before:u>";
    static public final String TREE_NODE_STRING_AFTER = "$<after:u>";
    static public final String TREE_NODE_STRING_CUT = "$<cut:u>";
    static public final String TREE_NODE_STRING_COPY = "$<copy:u>";
    static public final String TREE_NODE_STRING_PASTE = "$<paste:u>";
    static public final String TREE_NODE_STRING_LINK = "$<link:u>";
    static public final String TREE_NODE_STRING_IMPORT_IMAGE = "$<import_image:c>";
    static public final String TREE_NODE_STRING_IMPORT_IMAGE_PC = "$<from_pc:u>";
    static public final String TREE_NODE_STRING_IMPORT_IMAGE_SERVER = "$<from_server:u>";
    static public final String TREE_NODE_STRING_DELETE = "$<delete:u>";
    static public final String TREE_NODE_STRING_REPAGINATE_IMAGE = "$<repaginate_image:u>";
	
	//////////////////////////////////////
	/// RIGHT CLICK HELPERS CONSTANTS  ///
	//////////////////////////////////////
	public final static int HELPER_CREATE_BELOW = 1;
	public final static int HELPER_CREATE_BEFORE = 2;
	public final static int HELPER_CREATE_AFTER = 3;
	public final static int HELPER_MODIFY = 4;
	public final static int HELPER_DELETE = 5;
	public final static int HELPER_IMPORT_IMAGE_PC = 6;
	public final static int HELPER_IMPORT_IMAGE_SERVER = 7;
	public final static int HELPER_SEARCH_SIMPLE = 9;
	public final static int HELPER_SEARCH_ADVANCED = 10;
	public final static int HELPER_CUT = 11;
	public final static int HELPER_PASTE_BELOW = 12;
	public final static int HELPER_PASTE_BEFORE = 13;
	public final static int HELPER_PASTE_AFTER = 14;
	public final static int HELPER_TOGGLE_BOTTOM_PANE = 15;
	public final static int HELPER_VIEW_IMAGE = 16;
	public final static int HELPER_REPAGINATE_IMAGE = 17;
	public final static int HELPER_COPY = 18;
	
    private static final String HOST_PORT	    = "comm.host.port";

    private MetadataScreen2 metadataScreen2;
	
	
	/**
	 * First state 
	 */
	protected StateObject wizardStart()
	{
		return new CreatePanes();

	}
	
	public class CreatePanes extends BrowseState
	{		
		private String iconsdir;
		private String img;
		private int error;
		private DataList nodeData; // used in cut, copy and paste functionality
		private ChildrenScreen screen;
		boolean toggle;
		
		protected void startState()
		{

			// Check file host info
			error = checkFileHostInfo();
			if (error != 0)
				return;
			doInitialization();
			setScreenTitle("$<hyperion_administration:c>");
			addNavigationPanel();
			setSimpleData("Ho", "Y");
			setSimpleData("Hf", getProperty("PROP_ORGUNITMANAGER_BROWSE_HIT_LIMIT"));
			// Ho and Hf must be set before Ey. An error from Ey is shown, but setup continues.
			error = sendCommand("Ey");
			if (error != 0)
				displayExceptionMessage(error);
			metadataScreen2 = new MetadataScreen2();
			// The initial image position comes from Cd as returned by Ey.
			metadataScreen2.setImagePosition(getSimpleData("Cd"));
			screen = new ChildrenScreen();
			createDummyList();
			DataList listEntry = getListEntry("la", 0);
			iconsdir = getProperty("PROP_ORGUNITMANAGER_ICONS_DIR");
			String entryData = getEntryData(listEntry, "Pm");
			String entryData1 = getEntryData(listEntry, "Pk");
			img = getEntryData(listEntry, "fN");
			setEntryData(listEntry, "wm", entryData + " : " + entryData1);
			Subroutine.printDebug(FileLib.makeInstalledPath(iconsdir,img));
			createTree(listEntry, "wm", FileLib.makeInstalledPath(iconsdir,img), false);

			addChildren();
			getTopPartData(getEntryData(listEntry, "Pl"));
			// toggle must be set before addHelpers, which chooses the toggle helper's icon from
			// it.
			if ("Y".equals(getProperty("PROP_ORGUNITMANAGER_DISP_BOTTOM_PANE"))) {
				toggle = true;
			} else {
				toggle = false;
			}
			addHelpers();
			// Paste starts disabled because nothing has been cut or copied yet. The helpers must
			// already exist when this runs.
			enableDisablePaste(false);
			doAttachedFileOperations();
			addPlatformOption(metadataScreen2, true);
			drawScreen(screen, true);
			if (toggle)
				showCenterPanel();
			else
				hideCenterPanel();
		}
		
		/**
		 * Add right click helpers (menupane)
		 */
		protected void addHelpers()
		{
			
			// Hr gates the create, import, repaginate and cut/copy/paste helpers, Hw gates modify,
			// Cz gates delete, and Hs gates search. View and toggle are always added.
			if (Clib.strEqual(getSimpleData("Hr"), "Y")) {
				// Create new if this functionality is enabled
				addActionHelper(HELPER_CREATE_BELOW, "createitem-below", 	"$<create_orgunit_below:c>");
				addActionHelper(HELPER_CREATE_BEFORE, "createitem-before", 	"$<create_orgunit_before:c>");
				addActionHelper(HELPER_CREATE_AFTER, "createitem-after", 	"$<create_orgunit_after:c>");
			}
			if (Clib.strEqual(getSimpleData("Hw"), "Y")) {
				// Modify orgunit features
				addActionHelper(HELPER_MODIFY, "modifyitem", 				"$<modify_orgunit:c>");

			}
			if (Clib.strEqual(getSimpleData("Cz"), "Y")) {
				// Delete orgunit features
				addActionHelper(HELPER_DELETE, "delete", 					"$<delete_orgunit:c>");

			}
			if (Clib.strEqual(getSimpleData("Hr"), "Y")) {
				addActionHelper(HELPER_IMPORT_IMAGE_PC, "importpc", 		"$<import_image_pc:c>");
				addActionHelper(HELPER_IMPORT_IMAGE_SERVER, "importserver","$<import_image_server:c>");
			}
			if (Clib.strEqual(getSimpleData("Hr"), "Y")) {
				addActionHelper(HELPER_REPAGINATE_IMAGE, "repaginate",		"$<repaginate_image:c>");
			}
			if (Clib.strEqual(getSimpleData("Hs"), "Y")) {
				addActionHelper(HELPER_SEARCH_SIMPLE, "search", 			"$<simple_search:c>");
				addActionHelper(HELPER_SEARCH_ADVANCED, "searchadvanced",	"$<advanced_search:c>");
			}
			if (Clib.strEqual(getSimpleData("Hr"), "Y")) {
				addActionHelper(HELPER_CUT, "cut", 							"$<cut_item:c>");
				addActionHelper(HELPER_COPY, "copy",						"$<copy_item:c>");
				addActionHelper(HELPER_PASTE_BELOW, "pastebelow", 			"$<paste_orgunit_below:c>");
				addActionHelper(HELPER_PASTE_BEFORE, "pastebefore", 		"$<paste_orgunit_before:c>");
				addActionHelper(HELPER_PASTE_AFTER, "pasteafter", 			"$<paste_orgunit_after:c>");
			}
			addActionHelper(HELPER_VIEW_IMAGE, "view", 					"$<view_image:c>");

			// Now Toggle bottom pane
			if (toggle) {
				addActionHelper(HELPER_TOGGLE_BOTTOM_PANE, "showchildren", 	"$<toggle_bottom_pane:c>");
			} else {
				addActionHelper(HELPER_TOGGLE_BOTTOM_PANE, "showboth", 		"$<toggle_bottom_pane:c>");				
			}
			
		}
		
		/**
		 * Handle user action
		 */
		public void handleUserAction(final ActionObject action)
		{
			displayStatusMessage("");
			// Action types are handled as follows: one case each for helper buttons, state buttons,
			// screen buttons, tree nodes, menu items and file transfer.
			switch (getActionType(action)) {
				case ActionObject.ACTION_ACTION_HELPER:
					// helper actions
					switch (getHelperActionId(action)) {
						case HELPER_CREATE_BELOW:
							// pass the mode and entry key on to the wizard
							setSimpleData("cre", "create");
							// remember the node data
							saveCurrentNodeData();
							startActionHelper(new CreateOrgunit("C"));
							break;
						case HELPER_CREATE_BEFORE:
							// pass the mode and entry key on to the wizard
							setSimpleData("cre", "create");
							// remember the node data
							saveCurrentNodeData();
							startActionHelper(new CreateOrgunit("P"));
							break;
						case HELPER_CREATE_AFTER:
							// pass the mode and entry key on to the wizard
							setSimpleData("cre", "create");
	    					// remember the node data
	    					saveCurrentNodeData();
							startActionHelper(new CreateOrgunit("N"));
							break;
						case HELPER_MODIFY:
							// pass the mode and entry key on to the wizard
							setSimpleData("mod", "modify");
	    					// remember the node data
	    					saveCurrentNodeData();
							startActionHelper(new ModifyOrgunit());
							break;
						case HELPER_DELETE:
							// pass the mode and entry key on to the wizard
							setSimpleData("del", "delete");
	    					// remember the node data
	    					saveCurrentNodeData();
							startActionHelper(new Delete());
							break;
						case HELPER_IMPORT_IMAGE_PC:
							// pass the mode and entry key on to the wizard
						    setSimpleData("imp", "pc");
						    saveCurrentNodeData();
							startActionHelper(new ImportImage());
							break;
						case HELPER_IMPORT_IMAGE_SERVER:
							// pass the mode and entry key on to the wizard
							setSimpleData("imp", "server");

							// remember the node data
							saveCurrentNodeData();
							startActionHelper(new ImportImage());
							break;
						case HELPER_SEARCH_SIMPLE:
							// pass the mode on to the wizard
							setSimpleData("src", "simplesearch");
							startActionHelper(new SearchOrgunit());
							break;
						case HELPER_SEARCH_ADVANCED:
							// pass the mode on to the wizard
							setSimpleData("src", "advsearch");
							startActionHelper(new SearchOrgunit());
							break;
						case HELPER_CUT:
							doCut();
							break;
						case HELPER_PASTE_BELOW:
							doPasteBelow();
							break;
						case HELPER_PASTE_BEFORE:
							doPasteBefore();
							break;
						case HELPER_PASTE_AFTER:
							doPasteAfter();
							break;
		    			case HELPER_TOGGLE_BOTTOM_PANE:
		    				toggleBottomPane();
							break;
		    			case HELPER_VIEW_IMAGE:
		    				viewImage();
		    				break;
						case HELPER_REPAGINATE_IMAGE:
							setSimpleData("rep", "repaginate");
		    				//save node data
		    				saveCurrentNodeData();
							startActionHelper(new RepaginateImage());							
							break;
		    			case HELPER_COPY:
		    				doCopy();
							break;
					}
					break;
				case ActionObject.ACTION_NEXT_STEP_BUTTON:
					// state buttons
					switch (getNextStepActionId(action)) {
						// State button 10008 closes the wizard.
						case 10008:
						   close();
						   break;
					}
					break;
				case ActionObject.ACTION_SCREEN_BUTTON:
					// screen buttons
					switch (getScreenButtonActionId(action)) {
						case 1:
							viewImage();
							break;
						case 2: {
							// previous image
							int position = metadataScreen2.getImagePosition() - 1;
							// Position 1 is the first image, so a previous position below 1 is
							// refused.
							if (position < 1) {
								displayMessage("$<info:u>", "$<cannot_go_this_direction:u>");
								fetchRefresh();
								break;
							}
							metadataScreen2.setImagePosition(position);
							getFileSizeType(position);
							fetchRefresh();
							break;
						}
						case 3: {
							// next image
							int position = metadataScreen2.getImagePosition() + 1;
							// Positions run from 1 to the count in Cd. With Cd "4" and image 4
							// showing, the next position is 5, and 5 - 1 >= 4 refuses the move.
							if (position - 1 >= Ulib.atoi(getSimpleData("Cd"))) {
								displayMessage("$<info:u>", "$<cannot_go_this_direction:u>");
								fetchRefresh();
								break;
							}
							metadataScreen2.setImagePosition(position);
							getFileSizeType(position);
							fetchRefresh();
							break;
						}
					}
					break;
				case ActionObject.ACTION_TREE_NODE:
					// tree node actions
					switch (getFolderActionId(action)) {
						// when we right click on the menu
						case TREE_NODE_ACTION_VIEW:
							// view image
							viewImage();
	    					break;
						case TREE_NODE_ACTION_DELETE:
							// delete wizard
							// pass the mode and entry key on to the wizard
							setSimpleData("del", "delete");
	    					// remember the node data
	    					saveCurrentNodeData();							
							startActionHelper(new Delete());
	    					break;						
						// A right click rebuilds the popup menu from scratch each time, from the
						// current node's data and the permission flags.
						case 100:
							// when we click on the tree node
	    					// display the metadata screen for the node on the right pane
	    					displayNodeInfo();
							// Expand and collapse are offered only when the node has children in
							// lb.
							if (!isListEmpty("lb")) {
								if (!isCurrentNodeExpanded(getCurrentNode())) {
									addTreePopupMenuItem(102,
											             "$<expand:u>", true);
								}
								if (isCurrentNodeExpanded(getCurrentNode())) {
									addTreePopupMenuItem(105,
						 			                     "$<collapse:u>", true);
					 		    }
							}
							if (!isSimpleDataEmpty("Ck")) {
								addTreePopupMenuItem(TREE_NODE_ACTION_VIEW,
										             TREE_NODE_STRING_VIEW, false);
							}


							if (Clib.strEqual(getSimpleData("Hr"), "Y")) {
								// Repaginate is offered only for an attached file with more than
								// one image.
								if (!isSimpleDataEmpty("Ck") && (Ulib.atoi(getSimpleData("Cd")) > 1) ){
									addTreePopupMenuItem(TREE_NODE_ACTION_REPAGINATE_IMAGE,
                   					                     TREE_NODE_STRING_REPAGINATE_IMAGE, false);
								}
							
								// import image menu
								Menu menu = addTreePopupMenu(TREE_NODE_ACTION_IMPORT_IMAGE,
									                         TREE_NODE_STRING_IMPORT_IMAGE, true);
								addTreePopupMenuItemToSubmenu(menu,TREE_NODE_ACTION_IMPORT_IMAGE_PC,
										                      TREE_NODE_STRING_IMPORT_IMAGE_PC, false);
								addTreePopupMenuItemToSubmenu(menu,TREE_NODE_ACTION_IMPORT_IMAGE_SERVER,
										              TREE_NODE_STRING_IMPORT_IMAGE_SERVER, false);

								Menu menu1 = addTreePopupMenu(103,
									                          TREE_NODE_STRING_NEW, false);
								addTreePopupMenuItemToSubmenu(menu1,TREE_NODE_ACTION_BELOW,
										              TREE_NODE_STRING_BELOW, false);
								addTreePopupMenuItemToSubmenu(menu1,TREE_NODE_ACTION_BEFORE,
                 					                  TREE_NODE_STRING_BEFORE, false);							
								addTreePopupMenuItemToSubmenu(menu1,TREE_NODE_ACTION_AFTER,
										                      TREE_NODE_STRING_AFTER, false);
							}
							if (Clib.strEqual(getSimpleData("Hw"), "Y")) {
								// Modify orgunit features
								addTreePopupMenuItem(106,
										             "$<modify:u>", false);
							}
							if (Clib.strEqual(getSimpleData("Cz"), "Y")) {
								// Delete orgunit features
								addTreePopupMenuItem(TREE_NODE_ACTION_DELETE,
										             TREE_NODE_STRING_DELETE, true);
							}
							if (Clib.strEqual(getSimpleData("Hs"), "Y")) {
								// Search menu
								Menu menu3 = addTreePopupMenu(TREE_NODE_ACTION_SEARCH,
    					                                      TREE_NODE_STRING_SEARCH, true);
								addTreePopupMenuItemToSubmenu(menu3,TREE_NODE_ACTION_SIMPLE_SEARCH,
										                      TREE_NODE_STRING_SIMPLE_SEARCH, false);
								addTreePopupMenuItemToSubmenu(menu3,TREE_NODE_ACTION_ADVANCED_SEARCH,
                 					                          TREE_NODE_STRING_ADVANCED_SEARCH, false);
							}
							if (Clib.strEqual(getSimpleData("Hr"), "Y")) {
								//cut - paste menu
								addTreePopupMenuItem(TREE_NODE_ACTION_CUT,
										             TREE_NODE_STRING_CUT, false);
	           	    	        addTreePopupMenuItem(TREE_NODE_ACTION_COPY,
	           	    	                             TREE_NODE_STRING_COPY, false);
	           	    	        // The paste submenu appears only while a cut (Pt) or copy (cpy) is
	           	    	        // pending.
	           	    	        if (!isSimpleDataEmpty("Pt") || !isSimpleDataEmpty("cpy")) {

	           	    	        	Menu menu2 = addTreePopupMenu(TREE_NODE_ACTION_PASTE,
			                                                      TREE_NODE_STRING_PASTE, true);
									addTreePopupMenuItemToSubmenu(menu2,TREE_NODE_ACTION_PASTE_BELOW,
                                                                  TREE_NODE_STRING_BELOW, false);
									addTreePopupMenuItemToSubmenu(menu2,TREE_NODE_ACTION_PASTE_BEFORE,
                 					                              TREE_NODE_STRING_BEFORE, false);
									addTreePopupMenuItemToSubmenu(menu2,TREE_NODE_ACTION_PASTE_AFTER,
                                                                  TREE_NODE_STRING_AFTER, false);
	           	    	        }
							}
                            showTreePopupMenu();
							break;
						case 101:
							// left click on the tree node
							displayNodeInfo();
							break;
						case 102:
							expandNode();
							break;
						case 105:
							collapseCurrentNode();
							break;
						case 106:
							// properties of orgunit
							setSimpleData("mod",
	    					              "modify");
	    					// remember the node data
	    					saveCurrentNodeData();	    					
	    					startActionHelper(new ModifyOrgunit());
				        	break;						
						case TREE_NODE_ACTION_SIMPLE_SEARCH:
							// pass the mode on to the wizard
							setSimpleData("src", 
    					              "simplesearch");
							setSimpleData("rtc", 
    					              "rightclick");
	    					startActionHelper(new SearchOrgunit());
							break;
						case TREE_NODE_ACTION_ADVANCED_SEARCH:
							// pass the mode on to the wizard
							setSimpleData("src", 
    					              "advsearch");
							setSimpleData("rtc", 
    					              "rightclick");
	    					startActionHelper(new SearchOrgunit());
							break;
						case TREE_NODE_ACTION_CUT:
							doCut();
							break;
						case TREE_NODE_ACTION_COPY:
							doCopy();
							break;
						case TREE_NODE_ACTION_PASTE_BEFORE:
							doPasteBefore();
							break;
						case TREE_NODE_ACTION_PASTE_AFTER:
							doPasteAfter();
							break;
						case TREE_NODE_ACTION_PASTE_BELOW:
							doPasteBelow();
							break;
						case TREE_NODE_ACTION_BELOW:
							// pass the mode and entry key on to the wizard
							setSimpleData("cre", 
    					              "create");
	    					// remember the node data
	    					saveCurrentNodeData();							
							startActionHelper(new CreateOrgunit("C"));
							break;
						case TREE_NODE_ACTION_BEFORE:
							// pass the mode and entry key on to the wizard
							setSimpleData("cre", 
    					              "create");
	    					// remember the node data
	    					saveCurrentNodeData();
							startActionHelper(new CreateOrgunit("P"));
							break;
						case TREE_NODE_ACTION_AFTER:
							// pass the mode and entry key on to the wizard
							setSimpleData("cre", 
    					              "create");
	    					// remember the node data
	    					saveCurrentNodeData();
							startActionHelper(new CreateOrgunit("N"));
							break;
						case TREE_NODE_ACTION_IMPORT_IMAGE_PC:
							// pass the mode and entry key on to the wizard
						    setSimpleData("imp", 
			   		                  "pc");
				    		saveCurrentNodeData();
							startActionHelper(new ImportImage());
							break;
						case TREE_NODE_ACTION_IMPORT_IMAGE_SERVER:
							// pass the mode and entry key on to the wizard
							setSimpleData("imp", 
    					              "server");
				    		// remember the node data
								saveCurrentNodeData();
							startActionHelper(new ImportImage());
							break;
						case TREE_NODE_ACTION_REPAGINATE_IMAGE:
							setSimpleData("rep",
									      "repaginate");
							saveCurrentNodeData();
							startActionHelper(new RepaginateImage());							
				        break;
					}
					break;
				case ActionObject.ACTION_MENU_ITEM:
					// menu actions
					switch (getMenuActionId(action)) {
						case HELPER_CREATE_BELOW:
							// pass the mode and entry key on to the wizard
							setSimpleData("cre",
	    					              "create");
	    					// remember the node data
	    					saveCurrentNodeData();	    					
							startActionHelper(new CreateOrgunit("C"));
							break;
						case HELPER_CREATE_BEFORE:
							// pass the mode and entry key on to the wizard
							setSimpleData("cre", 
    					              "create");
	    					// remember the node data
	    					saveCurrentNodeData();							
							startActionHelper(new CreateOrgunit("P"));
							break;
						case HELPER_CREATE_AFTER:
							// pass the mode and entry key on to the wizard
							setSimpleData("cre", 
    					              "create");
	    					// remember the node data
	    					saveCurrentNodeData();
							startActionHelper(new CreateOrgunit("N"));
							break;
						case HELPER_MODIFY:
							// pass the mode and entry key on to the wizard
							setSimpleData("mod", 
    					              "modify");
	    					// remember the node data
	    					saveCurrentNodeData();							
							startActionHelper(new ModifyOrgunit());
							break;
						case HELPER_DELETE:
							// pass the mode and entry key on to the wizard
							setSimpleData("del", 
    					              "delete");
	    					// remember the node data
	    					saveCurrentNodeData();							
							startActionHelper(new Delete());
							break;
						case HELPER_IMPORT_IMAGE_PC:
							// pass the mode and entry key on to the wizard
						    setSimpleData("imp", 
    					              "pc");
	    					// remember the node data
	    					saveCurrentNodeData();							
							startActionHelper(new ImportImage());
							break;
						case HELPER_IMPORT_IMAGE_SERVER:
							// pass the mode and entry key on to the wizard
							setSimpleData("imp", 
    					              "server");
	    					// remember the node data
	    					saveCurrentNodeData();							
							startActionHelper(new ImportImage());
							break;
						case HELPER_SEARCH_SIMPLE:
							// pass the mode on to the wizard
							setSimpleData("src", 
    					              "simplesearch");
							startActionHelper(new SearchOrgunit());
							break;
						case HELPER_SEARCH_ADVANCED:
							// pass the mode on to the wizard
							setSimpleData("src", 
    					              "advsearch");
							startActionHelper(new SearchOrgunit());
							break;
						case HELPER_CUT:
							doCut();
							break;
						case HELPER_PASTE_BELOW:
							doPasteBelow();
							break;
						case HELPER_PASTE_BEFORE:
							doPasteBefore();
							break;
						case HELPER_PASTE_AFTER:
							doPasteAfter();
							break;
		    			case HELPER_TOGGLE_BOTTOM_PANE:
		    				toggleBottomPane();
							break;
		    			case HELPER_VIEW_IMAGE:
		    				viewImage();
		    				break;
						case HELPER_REPAGINATE_IMAGE:
							setSimpleData("rep", 
    					          "repaginate");
							saveCurrentNodeData();
							startActionHelper(new RepaginateImage());							
							break;
		    			case HELPER_COPY:
		    				doCopy();
							break;
					}
					break;
			    case ActionObject.ACTION_FILE_TRANSFER:
			    	// file transfer
			    	switch(getFileTransferActionId(action)) {
			    	case FileTransferActionObject.FILE_TRANSFER_TYPE_DOWNLOAD:
			    		// download complete
			    		openFile();
			    		break;
			    	case FileTransferActionObject.FILE_TRANSFER_TYPE_CANCEL:
			    		// transfer error
			    		try {
			    			// The wait is one second, and an interrupt only shortens it.
			    			Thread.sleep(1000);
			    		} catch (InterruptedException e) {
			    			
			    		}
			    		// Delete the temporary file thats was created
			    		FileLib.fileDelete(StationPreference.getTempDirectory() + "/", getSimpleData("Ck") + "." + getSimpleData("Cr"));
			    		break;
			    	}
			    	break;
			}

		}

		/**
		 * Displays the information of the clicked node (left or right click) 
		 */
		private void displayNodeInfo(){
			// Lets get rid of the position and the key
			deleteSimpleData("Ck");
			// Ck and Cd are cleared for the same reason as in refreshRightPane.
			deleteSimpleData("Cd");
			DataList dl = getCurrentNodeData();
			// Pl is copied from the clicked node into the simple data before aB is sent for it.
			String [] copyFields = new String [] { "Pl"};
			copyFromEntry(dl, copyFields);
			String entryData = getEntryData(dl, "Pl");
			error = sendCommand("aB");
			if (error != 0)
				displayExceptionMessage(error);
			metadataScreen2.setImagePosition(getSimpleData("Cd"));
			createDummyList();
			getTopPartData(entryData);
			doAttachedFileOperations();
			refreshScreen();			
		}

		/**
		 *  function to view the concerned image
		 * 
		 */
		private void viewImage() 
		{
			int imagePosition = metadataScreen2.getImagePosition();
			int count = Ulib.atoi(getSimpleData("Cd"));
			// Now check out if the temporary file exists
			if (FileLib.fileExists(StationPreference.getTempDirectory() + "/", getSimpleData("Ck") + "." + getSimpleData("Cr"))) {
				openFile();
				return;
			}
			// Only positions from 1 to the count in Cd are downloaded. Any other value resets the
			// position to the last image.
			if ((imagePosition >= 1) && (imagePosition <= count)) {
				// image position is valid
				// lets copy Pl to fM for file send
				setSimpleData("fM",getSimpleData("Pl"));
				setSimpleData("Cf", Ulib.itoa(imagePosition -1));
				int error = sendCommand("El");
				if (error != 0) {
					displayExceptionMessage(error);
					return;
				}
				// The download runs in the background. Completion arrives later as file-transfer
				// download action, which opens the file.
				if (fileDownload() != 0) {
					displayMessage("$<error:u>", "$<cannot_connect_file_server:u>");
				}
			} else {
				displayMessage("$<error:u>", 
				"$<please_enter_valid_position:u>");
			    metadataScreen2.setImagePosition(getSimpleData("Cd"));	

				getFileSizeType(Ulib.atoi(getSimpleData("Cd")));
				fetchRefresh();
			}
		}


		/**
		 * Opens the view file in the appropriate application
		 */
		private void openFile()
		{
			String name = StationPreference.getTempFullPath();
			String name1 = getSimpleData("Ck") + "." + getSimpleData("Cr");
			// The file opened is the temp path followed by Ck.Cr, the same name that viewImage
			// checks for.
			int j = ShellLib.openDocument(name + name1);
			if (j != 0) {
				displayExceptionMessage(j);
			}
			fetchRefresh();
		}

		/**
		 * Remaps window to the new one after sending the control back from helper
		 */
		public void remapWindow()
		{
			resetFocus();
			// Exactly one mode flag is acted on: mod, cre, imp, yes, del, then rep, with the first
			// match winning. Each branch clears its own flags so the next return from a helper is
			// not misread.
			if (Clib.strEqual(getSimpleData("mod"), "modify")) {
				// check out if they pressed cancel
				if (!Clib.strEqual(getSimpleData("can"), "cancel")) {
					refreshRightPane();
					// The modified node comes back as the last entry of la. It is inserted after
					// the current node, and then the old node is removed, so the label and icon
					// are updated.
					DataList lastnode = getListEntry("la", getListSize("la")-1);
					String name = getEntryData(lastnode, "Pm");
					String key = getEntryData(lastnode, "Pk");
					String image = getEntryData(lastnode, "fN");
					setEntryData(lastnode,"wm", name + " : " + key);
					// The current node is held so it can still be removed after the insert; a
					// pending cut of it moves to the new node.
					ListTreeNode modified = getCurrentNode();
					addSubtreeAfter(lastnode, "wm", FileLib.makeInstalledPath(iconsdir,image));
					if (modified == getCutPendingNode())
						setCutPendingNode(getCurrentNode());
					removeNode(modified);
				}
				clearSimpleData("can");
				clearSimpleData("mod");
			} else if(Clib.strEqual(getSimpleData("cre"), "create")) {
					DataList lastnode = getListEntry("la", getListSize("la")-1);
					String name = getEntryData(lastnode, "Pm");
					String key = getEntryData(lastnode, "Pk");
					String image = getEntryData(lastnode, "fN");
					setEntryData(lastnode,"wm", name + " : " + key);
					// He selects where the new node goes: P inserts before the current node, N
					// after it, and C as a child.
					if (Clib.strEqual(getSimpleData("He"), "P")) {
						if (!Clib.strEqual(getSimpleData("can"), "cancel")) {
							addSubtreeBefore(lastnode, "wm", FileLib.makeInstalledPath(iconsdir,image));
							refreshRightPane();
						}
					} else if (Clib.strEqual(getSimpleData("He"), "N")) {
						if (!Clib.strEqual(getSimpleData("can"), "cancel")) {
							addSubtreeAfter(lastnode, "wm", FileLib.makeInstalledPath(iconsdir,image));
							refreshRightPane();
						}
					} else if (Clib.strEqual(getSimpleData("He"), "C")) {
						if (!Clib.strEqual(getSimpleData("can"), "cancel")) {
							// The below code sets the created node to be selected
							setSimpleData("Pl", getSimpleData("key"));
							refreshRightPane();
							// Now expand the tree
							expandNode();
						}
					}
					clearSimpleData("can");
					clearSimpleData("imp");
					clearSimpleData("cre");
			} else if (Clib.strEqual(getSimpleData("imp"), "pc")
					   ||
					   Clib.strEqual(getSimpleData("imp"), "server")) {
					if (!Clib.strEqual(getSimpleData("can"), "importcancel")) {
						refreshRightPane();
					}
					clearSimpleData("can");
					clearSimpleData("imp");
			} else if(Clib.strEqual(getSimpleData("yes"), "YES")) {
					sendCommand("aB");
					// The walk runs over the copy laa, so the list being walked stays fixed while
					// aB is resent for each node. Each found node is selected and expanded in
					// turn.
					copyList("la","laa");
					int listsize = getListSize("laa");
					for (int index=0; listsize > index; index++) {
						DataList nodedata = getListEntry("laa", index);
						setSimpleData("Pl", getEntryData(nodedata, "Pl"));
						selectNodeFromTree(new SelectOrgunit());
						deleteSimpleData("Ck");
						deleteSimpleData("Cd");
						sendCommand("aB");
						expandNode();
					}
					refreshRightPane();
					clearSimpleData("yes");
					clearSimpleData("src");
	
			} else if(Clib.strEqual(getSimpleData("del"), "delete")) {
				if (!Clib.strEqual(getSimpleData("can"), "cancel")) {
					if (Clib.strEqual(getSimpleData("dal"), "Y")) {
						// A node whose Pm is TRASHSITE stays in the tree, and only the status line
						// is cleared.
						if (!Clib.strEqual(getSimpleData("Pm"), "TRASHSITE") ) {
							removeNode(getCurrentNode());
							selectNodeFromTree(new SelectOrgunit());
							refreshRightPane();
						} else {
							displayStatusMessage("");
						}
					} else if (Clib.strEqual(getSimpleData("Pb"), "Y") ||
							   Clib.strEqual(getSimpleData("Pb"), "N")) {
						refreshRightPane();
					}
				}
				clearSimpleData("can");
				clearSimpleData("del");							
			} else if (Clib.strEqual(getSimpleData("rep"), "repaginate")) {
				if (!Clib.strEqual(getSimpleData("can"), "cancel")) {
					refreshRightPane();
				}
				clearSimpleData("can");
				clearSimpleData("rep");				
			}
			resetMenuBar();
		}		

		/**
		 * 
		 * Performs various operations for refreshing the 
		 *  right pane of the user
		 */
		private void refreshRightPane() 
		{
			
			// After a search, aB has already been sent for each found node, so it is not sent
			// again here. The caller clears "yes" only after this refresh.
			if (!Clib.strEqual(getSimpleData("yes"), "YES")) {
				// Ck and Cd are deleted before aB, so an empty Ck afterwards means this node has
				// no attached file. doAttachedFileOperations and the popup menu rely on that.
				deleteSimpleData("Ck");
				deleteSimpleData("Cd");
				sendCommand("aB");
			}
			metadataScreen2.setImagePosition(getSimpleData("Cd"));
			createDummyList();
	  	    // && binds before ||, so Ew is resent unless an import is running. A create resends it
	  	    // in every case.
	  	    if (!Clib.strEqual(getSimpleData("imp"), "pc") && 
		    		!Clib.strEqual(getSimpleData("imp"), "server") || 
		    		Clib.strEqual(getSimpleData("cre"), "create")) {
		    	removeList("lo");
		    	sendCommand("Ew");
			}
			doAttachedFileOperations();
			refreshScreen();			
		}
		
		/**
		 * Starts downloading the current file from the file host
		 */
		protected int fileDownload()
		{
			// Returns 0 when the transfer was started, 3822 for an unknown file host and 1089 for
			// any other I/O failure. The caller shows one message for every nonzero value.
			int error = 0;
			try {
				setSimpleData("Wf", StationPreference.getTempFullPath());
				transfer = new ArchiveFileDownload(stack, getProperty("PROP_ORGUNITMANAGER_FILE_HOST_NAME"),
				Ulib.atoi(getProperty("PROP_ORGUNITMANAGER_FILE_HOST_PORT")));
				startProgressBar( "$<downloading_file:u9>", "$<downloading:9>");
				startTimer(new StateObject.TimerListener(this, 2));
				startRunning(transfer);
			} catch (UnknownHostException e) {
				error = 3822;
			} catch (IOException e) {
				error = 1089;
			}
			return error;
			
		}

		/**
		 * Do required operations on attached file
		 */
		private void doAttachedFileOperations()
		{
			if (!isSimpleDataEmpty("Ck")) {
				getFileSizeType(Ulib.atoi(getSimpleData("Cd")));
				setHelperEditable(HELPER_VIEW_IMAGE, true);
				// Repaginate is enabled only when the file has more than one image.
				if (Ulib.atoi(getSimpleData("Cd"))>1) {
					setHelperEditable(HELPER_REPAGINATE_IMAGE, true);
				} else {
					setHelperEditable(HELPER_REPAGINATE_IMAGE, false);	
				}
			} else {
				setHelperEditable(HELPER_VIEW_IMAGE, false);
				setHelperEditable(HELPER_REPAGINATE_IMAGE, false);					
			}			
		}
		/**
		 * Toggle bottom pane right click option and do appropriate action
		 */
		private void toggleBottomPane()
		{
			// The choice is saved as a property, so the next start opens with the same pane state.
			toggle = !toggle;
			if (toggle) {
				showCenterPanel();
				setProperty("PROP_ORGUNITMANAGER_DISP_BOTTOM_PANE", "Y");
			} else {
				hideCenterPanel();
				setProperty("PROP_ORGUNITMANAGER_DISP_BOTTOM_PANE", "N");
			}
			// The helper buttons are rebuilt because the toggle icon depends on toggle. Rebuilding
			// resets their enabled states, so these are applied again.
			removeHelperButtons();
			addHelpers();
			if (!isSimpleDataEmpty("Ck")) {
				setHelperEditable(HELPER_VIEW_IMAGE, true);
				if (Ulib.atoi(getSimpleData("Cd"))>1) {
					setHelperEditable(HELPER_REPAGINATE_IMAGE, true);
				} else {
					setHelperEditable(HELPER_REPAGINATE_IMAGE, false);	
				}
			} else {
				setHelperEditable(HELPER_VIEW_IMAGE, false);
				setHelperEditable(HELPER_REPAGINATE_IMAGE, false);					
			}			
			if (!isSimpleDataEmpty("Pt") || !isSimpleDataEmpty("cpy")) {
				enableDisablePaste(true);
			}
			else
			{
				enableDisablePaste(false);			
			}
			redrawHelperPanel();
		}

		/**
		 * Performs the operations to be done in the context of cut 
		 */
		private void doCut() 
		{
			setSimpleData("Pt", getSimpleData("Pl"));
			nodeData = getCurrentNodeData();
			setSimpleData("Pkk", getEntryData(nodeData, "Pk"));
			setSimpleData("Pmm", getEntryData(nodeData, "Pm"));
			setSimpleData("fNN", getEntryData(nodeData, "fN"));
			setCutPendingNode(getCurrentNode());
			enableDisablePaste(true);
			displayStatusMessage("$<do_paste_move:u>");
			
		}


		/**
		 * Performs the operations to be done in the context of copy 
		 */
		private void doCopy() 
		{
			// Eo is sent with cpy set before the field values are captured.
			clearSimpleData("Pt");
			setSimpleData("cpy", "copy");
			sendCommand("Eo");
			nodeData = getCurrentNodeData();
			// The copied values are kept under doubled names (Pkk, Pmm and so on) so they survive
			// the node changes made before the paste. sendCreateTransactions writes them back to
			// the plain names.
			setSimpleData("Pkk", getSimpleData("Pk"));
			setSimpleData("Pmm", getSimpleData("Pm"));
			setSimpleData("Prr", getSimpleData("Pr"));
			setSimpleData("Pxx", getSimpleData("Px"));
			setSimpleData("fRR", getSimpleData("fR"));
			setSimpleData("fTT", getSimpleData("fT"));
			setSimpleData("fVV", getSimpleData("fV"));
			setSimpleData("fNN", getEntryData(nodeData, "fN"));
			// The current lo rows are copied into loo, because selecting another node rebuilds lo
			// in getTopPartData. Paste then restores loo into lr.
			copyList("lo", "loo");
			setCutPendingNode(getCurrentNode());
			enableDisablePaste(true);
			displayStatusMessage("$<do_paste_copy:u>");
			
		}

		/**
		 * Performs the operations to be done in the context of paste with below option
		 */
		private void doPasteBelow() 
		{

			// sendMoveTransactions overwrites Pl with the cut source, so the target is kept in
			// Pll. It is restored before the refresh, so the target node is the one refreshed and
			// expanded.
			setSimpleData("Pll", getSimpleData("Pl"));
			// Pasting a node onto itself is refused before any command is sent.
			if (Clib.strEqual(getSimpleData("Pl"), getSimpleData("Pt"))) {
				displayMessage("$<error:u>", 
				"$<source_destination_same:u>");
				return;
			} 
			setSimpleData("He", "C");
			// A pending cut (Pt) takes precedence over a pending copy (cpy) when both are set.
			if (!isSimpleDataEmpty("Pt")) {
				error = sendMoveTransactions();
			} else if (!isSimpleDataEmpty("cpy")) {
				error = sendCreateTransactions();
			}
			if (error != 0) {
				return;
			}
			img = getSimpleData("fNN");
			setSimpleData("Pl", getSimpleData("Pll"));
			refreshRightPane();
			// Now expand the parent node - Else its not visible
			expandNode();
			// A move leaves the original tree node stale, so it is removed. A copy keeps the
			// original node.
			if(!isSimpleDataEmpty("Pt")) { 
				removeNode(getCutPendingNode());
			}
			clearCutPendingNode();
			if (!isSimpleDataEmpty("Pt")) {
				displayStatusMessage("$<orgunit_moved:u>");
			} else if (!isSimpleDataEmpty("cpy")) {
				displayStatusMessage("$<orgunit_copied:u>");
			}
			// Clearing both flags ends the pending cut or copy, so the paste entries disappear
			// from the next popup menu.
			clearSimpleData("Pt");
			clearSimpleData("cpy");
			enableDisablePaste(false);			
		}

		/**
		 * Performs the operations to be done in the context of paste with before option
		 */
		private void doPasteBefore() 
		{
			if (Clib.strEqual(getSimpleData("Pl"), getSimpleData("Pt"))) {
				displayMessage("$<error:u>", 
				"$<source_destination_same:u>");
				return;
			} 
			setSimpleData("He", "P");
			if (!isSimpleDataEmpty("Pt")) {
				error = sendMoveTransactions();
			} else if (!isSimpleDataEmpty("cpy")) {
				error = sendCreateTransactions();
			}
			if (error != 0) {
				return;
			}
			refreshRightPane();
			// The pasted node's data is the last entry of la after the refresh. Its label comes
			// from the Pmm and Pkk saved at cut or copy time.
			nodeData = getListEntry("la",getListSize("la")-1);
			String name = getSimpleData("Pmm");
			String key = getSimpleData("Pkk");
			img = getSimpleData("fNN");
			setEntryData(nodeData,"wm", name + " : " + key);
			addSubtreeBefore(nodeData,"wm", FileLib.makeInstalledPath(iconsdir,img));
			if(!isSimpleDataEmpty("Pt")) { 
				removeNode(getCutPendingNode());
			}
			clearCutPendingNode();
			if (!isSimpleDataEmpty("Pt")) {
				displayStatusMessage("$<orgunit_moved:u>");
			} else if (!isSimpleDataEmpty("cpy")) {
				displayStatusMessage("$<orgunit_copied:u>");
			}
			clearSimpleData("Pt");
			clearSimpleData("cpy");
			enableDisablePaste(false);
		}

		/**
		 * Performs the operations to be done in the context of paste with after option
		 */
		private void doPasteAfter() 
		{
			if (Clib.strEqual(getSimpleData("Pl"), getSimpleData("Pt"))) {
				displayMessage("$<error:u>", 
				"$<source_destination_same:u>");
				return;
			} 
			setSimpleData("He", "N");
			if (!isSimpleDataEmpty("Pt")) {
				error = sendMoveTransactions();
			} else if (!isSimpleDataEmpty("cpy")) {
				error = sendCreateTransactions();
			}
			if (error != 0) {
				return;
			}
			refreshRightPane();
			nodeData = getListEntry("la",getListSize("la")-1);
			String name = getSimpleData("Pmm");
			String key = getSimpleData("Pkk");
			img = getSimpleData("fNN");
			setEntryData(nodeData,"wm", name + " : " + key);
			addSubtreeAfter(nodeData,"wm", FileLib.makeInstalledPath(iconsdir,img));
			if(!isSimpleDataEmpty("Pt")) { 
				removeNode(getCutPendingNode());
			}
			clearCutPendingNode();
			if (!isSimpleDataEmpty("Pt")) {
				displayStatusMessage("$<orgunit_moved:u>");
			} else if (!isSimpleDataEmpty("cpy")) {
				displayStatusMessage("$<orgunit_copied:u>");
			}
			clearSimpleData("Pt");
			clearSimpleData("cpy");
			enableDisablePaste(false);
		}

		/**
		 * Enable/Disable paste options
		 * @param value
		 */
		private void enableDisablePaste(boolean value)
		{
			setHelperEditable(HELPER_PASTE_BELOW, value);
			setHelperEditable(HELPER_PASTE_BEFORE, value);
			setHelperEditable(HELPER_PASTE_AFTER, value);			
		}
		/**
		 * Create dummy list for the table model
		 */
		private void createDummyList() 
		{

			ListData table = null;
			// With no children, the table gets a one-row list of empty fields (lob) instead of lb.
			if (isListEmpty("lb")) {
				createList("lob");
				DataList dl = createListEntry("lob",0 );
				setEntryData(dl, "Pk","");
				setEntryData(dl, "Pr","");
				setEntryData(dl, "Pq","");
				setEntryData(dl, "Pm", "");
				table = getList("lob");
			} else {
				table = getList("lb");
			}
			HyperionTableModel model = new HyperionTableModel(table);
			TableActionListener listener = new TableActionListener(model, table);
			screen.setListModel(listener, model, this);
		}
		/**
		 * Expand the node
		 */
		private void  expandNode()
		{
			// A populated node's children are removed first, so adding them again does not
			// duplicate them.
			if (!isCurrentNodePopulated()) {
				addChildren();
			} else {
				removeChildrenNodes(getCurrentNode());
				addChildren();
			}			
		}
		/**
		 * Gets the size and type of the file at the given position
		 * @param position
		 */
		private void getFileSizeType(int position)
		{
 		    clearSimpleData("Cr");
		    clearSimpleData("Cl");
 			setSimpleData("fM", getSimpleData("Pl"));
			// Screen positions are 1-based and Cf is 0-based. For example, position 3 sends Cf
			// "2".
			setSimpleData("Cf", Ulib.itoa(position -1));
			sendCommand("El");
			sendCommandWithConnection(openConnection(getProperty("PROP_ORGUNITMANAGER_FILE_HOST_NAME"),
					Ulib.atoi(getProperty("PROP_ORGUNITMANAGER_FILE_HOST_PORT"))), "Eg");
			// The file host reports its status in Cm, and a nonzero value is offset into the 17470
			// message range. For example, Cm "5" shows message 17475.
			int error = Ulib.atoi(getSimpleData("Cm"));
			if (error != 0) {
				displayExceptionMessage(17470 + error);
			}								
		}

		/**
		 * Send the related transactions necessary for 'move' wizard
		 */
		private int sendMoveTransactions()
		{
			error = sendCommand("Ec");
			if (error != 0) {
				displayExceptionMessage(error);
				return error;
			}
			// Ec is sent with the target in Pl, and Ep is sent with the cut source in Pl. Any
			// error has already been shown, so callers only return.
			setSimpleData("Pl", getSimpleData("Pt"));
			error = sendCommand("Ep");
			if (error != 0) {
				displayExceptionMessage(error);
				return error;
			}			
			return 0;
		}
		
		/**
		 * Send the related transactions necessary for copy add wizard
		 */
		private int sendCreateTransactions()
		{
			// Start node creation
			clearSimpleData("Pq");
			setSimpleData("Pk", getSimpleData("Pkk"));
			setSimpleData("Pm", getSimpleData("Pmm"));
			setSimpleData("Pr", getSimpleData("Prr"));
			setSimpleData("Px", getSimpleData("Pxx"));
			setSimpleData("fR", getSimpleData("fRR"));
			setSimpleData("fT", getSimpleData("fTT"));
			setSimpleData("fV", getSimpleData("fVV"));
			copyList("loo","lr");
			// Es creates the node from the restored fields, the metadata rows follow with Dz, and
			// Ep ends the sequence.
			error = sendCommand("Es");
			if (error != 0) {
				displayExceptionMessage(error);
				return error;
			}			
			// Start copying metadata fields
			setSimpleData("da", "lo");
			// Only entries 1 to size-2 are sent; the first and last entries of lr only serve as
			// neighbours. For example, with a size of 5, entries 1, 2 and 3 are sent, and with a
			// size of 2 or less no Dz is sent at all. NI takes the previous entry's ND and Nz the
			// next entry's ND, with "0" when that field is null.
			for (int index = 1; index < getListSize("lr")-1; index++) {
				DataList dl = getListEntry("lr", index);
				String entryData = null;
				setSimpleData("ND", getEntryData(dl, "ND"));
				setSimpleData("NH", getEntryData(dl, "NH"));
				setSimpleData("NE", getEntryData(dl, "NE"));
				// Get Previous node
				DataList dlcurr = getListEntry("lr", index-1);
				entryData = getEntryData(dlcurr, "ND");
				if (entryData  != null) {
					setSimpleData("NI",entryData);
				} else {
					setSimpleData("NI","0");					
				}
				// Get Next node
				DataList dlnext = getListEntry("lr", index+1);
				entryData = getEntryData(dlnext, "ND");
				if (entryData  != null) {
					setSimpleData("Nz", entryData);
				} else {
					setSimpleData("Nz","0");					
				}
				error = sendCommand("Dz");
				if (error != 0) {
					displayExceptionMessage(error);
					return error;
				}			
			}
			error = sendCommand("Ep");
			if (error != 0) {
				displayExceptionMessage(error);
				return error;
			}			
			return 0;
		}

		/**
		 * Refetches the screen data and redraws the option panel
		 */
		private void fetchRefresh() 
		{
			fetchScreenData();
			redrawOptionPanel();
		}

		/**
		 * Returns the location of the navigation divider.
		 */
		public int getNavigationDividerLocation()
		{
			return super.getNavigationDividerLocation();
		}
		
		/**
		 * Save the current node data
		 */
		private void saveCurrentNodeData()
		{
			// The node's Pl is stored as "key" before a helper starts. The create-child branch of
			// remapWindow reads it back.
			setSimpleData("key", getEntryData(getCurrentNodeData(), "Pl"));
		}

		/**
		 * Add the children of the node
		 *
		 */
		private void addChildren()
		{
			int listsize = getListSize("lb");
			for (int i=0; listsize > i; i++) {
				DataList dl = getListEntry("lb", i);
				String name = getEntryData(dl, "Pm");
				String key = getEntryData(dl, "Pk");
				img = getEntryData(dl, "fN");
				// Tree labels take the form "name : key". For example, Pm "Main" and Pk "42" give
				// "Main : 42".
				setEntryData(dl, "wm", name + " : " + key);
				addSubtree(dl, "wm", FileLib.makeInstalledPath(iconsdir,img));
			}
     		expandCurrentNode();
		}

		/**
		 * Fetches the data of the given node for the top part of the screen
		 */
		private void getTopPartData(String key)
		{
			setSimpleData("Pl", key); 
			// lo is removed first so rows from the previously shown node do not remain when Ew
			// returns fewer rows.
			removeList("lo");
			error = sendCommand("Ew");
			if (error != 0) {
				displayExceptionMessage(error);
			}
		}

		/**
		 * Checks for correctness of file host information
		 * @return 0 for success else some other value
		 */
		private int checkFileHostInfo()
		{
		    // Returns 1 in four cases, and startState then stops without drawing the screen: an
		    // empty host name, a zero port, a file host port equal to comm.host.port, or a
		    // connection that cannot be opened.
		    if ((Clib.strLength(getProperty("PROP_ORGUNITMANAGER_FILE_HOST_NAME"))<= 0) || 
					   (Ulib.atoi(getProperty("PROP_ORGUNITMANAGER_FILE_HOST_PORT")) == 0)) {
   				displayErrorMessage("$<incorrect_file_host_info:u>");
	       		return 1;
	   	    } else {

	   	        if (getHostPortNumber() == Ulib.atoi(getProperty("PROP_ORGUNITMANAGER_FILE_HOST_PORT"))) {

	   	        	displayErrorMessage("$<hostport_filehostport_same>");
	   	        	return 1;
	   	        }
				if (openConnection(getProperty("PROP_ORGUNITMANAGER_FILE_HOST_NAME"),
			    		Ulib.atoi(getProperty("PROP_ORGUNITMANAGER_FILE_HOST_PORT"))) == null ) {
	   				displayExceptionMessage(17826);
	   				return 1;
				} else {
	   				return 0;
				}
	   	    }		
		}

		
		/**
		 * Gets hostport number from properties
		 */
		private int getHostPortNumber()
		{
			String port =  getProperty(HOST_PORT);
			// A missing or empty comm.host.port gives 0, which never matches because a zero file
			// host port is already rejected. A non-numeric value throws NumberFormatException.
			if ((port != null) && !"".equals(port)) {
				// The port text is parsed with Integer, so surrounding spaces are not accepted.
				return (new Integer(port)).intValue();
			} else {
				return 0;
			}			
		}
		
		/**
		 * Perform initialization 
		 *
		 */
		private void doInitialization()
		{
			// Send the username
			setSimpleData("UO", getSimpleData("FW"));
			int error = sendCommand("Ex");
			if (error != 0) {
				displayExceptionMessage(error);
			}
			// intervalLength
			String num = getSimpleData("Hu");
			// Hu is parsed to an integer before being sent as hil with sR.
			setSimpleData("hil",new ScanToken(num).getInteger().toString());
			error = sendCommand("sR");
			if (error != 0) {
				displayExceptionMessage(error);
			}
			error = sendCommand("sQ");
			if (error != 0) {
				displayExceptionMessage(error);
			}

		}
		
		
		/**
		 * Inner class representing the table model listener
		 *
		 */
		public class TableActionListener extends MouseAdapter implements ListSelectionListener
		{
			HyperionTableModel tablemodel;
			ListData lblist;
			/**
			 * Constructor for initializing the class
			 * @param model
			 * @param list
			 */
			public TableActionListener(HyperionTableModel model, ListData list)
			{
				tablemodel = model;
				lblist = list;
			}

			/**
			 * Mouse Click Listener, does nothing
			 * 
			 */
			public void mouseClicked(MouseEvent e){
				if ((e.getClickCount() == 1)||(e.getClickCount() ==  2)) {
				}
			}

			/**
			 * (non-Javadoc)
	 		 * @see javax.swing.event.ListSelectionListener#valueChanged(javax.swing.event.ListSelectionEvent)
	 		 */
			public void valueChanged(ListSelectionEvent evt) {
	 	    // Events fired while the selection is still adjusting are skipped, so each selection
	 	    // is handled once.
	 	    if (evt.getValueIsAdjusting()) {
	 	        return; // only concerned if have changed w/mouse click
	 	    }
	 	    ListSelectionModel selectionModel =
	 	                     (ListSelectionModel)evt.getSource();
	 	    if (!selectionModel.isSelectionEmpty()) {
	 	        	int minIndex = selectionModel.getMinSelectionIndex();
	 	        	clearSimpleData("Pl");
	 	        	if (!isListEmpty("lb")) {
		 	        	DataList dl = getCurrentNodeData();
		 	        	 // The current node is expanded first so the selected child exists in the
		 	        	 // tree before selectNodeFromTree searches for it.
		 	        	 expandNode();
	 	        	    dl = getSelected("lb");
	 	        	    setSimpleData("Pl",StackSpaceAPI.getEntryData(dl, "Pl"));
	 	        	    selectNodeFromTree(new SelectOrgunit());
	 	        	    refreshRightPane();
	 	        	    dl = getCurrentNodeData();
	 	        	     expandNode();
	 	        	}
	 	    }	 	    
	 	}
		}

		public class SelectOrgunit implements SelectComparator
		{
			public boolean select(DataList pListEntry)
			{
				// A tree entry matches when its Pl equals the Pl simple data.
				if (Clib.strEqual(StackSpaceAPI.getEntryData(pListEntry, "Pl"), getSimpleData("Pl"))) {
					return true;
				} else {
					return false;
				}				
			}
		}
	}
}
