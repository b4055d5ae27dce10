package Wizards.workflows.Z3950wfs;

import Screens.workflows.Z3950wfs.SelectDestinationScreen;

import Wizards.shared.SelectAllEntries;
import Wizards.shared.UnselectAllEntries;

import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Each instance builds its own Spring context from JZKitApplicationContext.xml. ctx must stay
 * declared before gateway, because field initializers run in order and gateway is built from it.
 */
public class SelectDestinationState extends StateObject {
	ApplicationContext ctx = new ClassPathXmlApplicationContext(
			new String[] { "/JZKitApplicationContext.xml" });
	private SearchInterface gateway = new SearchInterface(ctx); // instance of search class
	private Vector selected = new Vector(); // list of selected destinations
	private Vector presentationType = new Vector(); // list of presentation types
	private Hashtable authentication = new Hashtable(); // list of authentication for each destination
	private HashMap properties; // list for properties
	private ItemIdentifier itemIdentifier;

	public static final String US_ASCII_ENCODING = "ISO-8859-1"; // encoding for non-unicode servers
	public static final String UTF_8_ENCODING = "UTF-8"; // encoding for unicode servers
	private static final int HELPER_SAVED_FILES = 10; // helper to list saved files

	/**
	 * Used by Z3950Wizard. With null properties, startState skips copying the search parameters.
	 */
	public SelectDestinationState() {
		this(null);
	}

	public SelectDestinationState(HashMap properties) {
		this.properties = properties; // set hashmap
	}

	/**
	 * The startState method copies the initial search parameters from the given properties,
	 * if any, and displays the SelectDestinationScreen.
	 */
	protected void startState() {
		// Loads the destination list into L77, which the selection checks and the Select All and
		// Unselect All buttons work on. Then it shows the connect screen. If command SS fails, the
		// error is shown and no screen is drawn.
		int ret;
		addHelpers();
		//check properties
		if (properties != null) {
			//set simpledata
			setSimpleData("sph", "Y");
			//avoid overwriting current search data with any default
			if (missingRequiredSimpleData("FG")
					|| missingRequiredSimpleData("mG")) {
				//not callable, but can get stack space and look for SP|FG name and SP|mG name
				StackSpace s = Subroutine.getBaseStackSpace();
				// Only non-empty FG and mG values from the base stack space are copied. A missing
				// or empty value leaves the field unset.
				SimpleData sd;
				sd = s.finddata("FG");
				if (sd != null) {
					String data = sd.getData();
					if (data != null && data.length() > 0) {
						//put just the value in the simple data data object
						setSimpleData("FG", data);
					}
				}
				sd = s.finddata("mG");
				if (sd != null) {
					String data = sd.getData();
					if (data != null && data.length() > 0) {
						//put just the value in the simple data data object
						setSimpleData("mG", data);
					}
				}
			}
			//set the values from the hashtable (platform)
			setSimpleData("shl", (String) properties.get("shl"));
			setSimpleData("mhl", (String) properties.get("mhl"));
			setSimpleData("btl", (String) properties.get("btl"));
			setSimpleData("gto", (String) properties.get("gto"));
			setSimpleData("Jq", (String) properties.get("Jq"));
			setSimpleData("vo", (String) properties.get("vo"));
			setSimpleData("opt", (String) properties.get("opt"));
			setSimpleData("I2t", (String) properties.get("I2t"));
			setSimpleData("I3",(String) properties.get("I3"));
			setSimpleData("NS", (String) properties.get("NS"));
			setSimpleData("IK", (String) properties.get("IK"));
			setSimpleData("Jz", (String) properties.get("Jz"));
			setSimpleData("dS", (String) properties.get("dS"));
			setSimpleData("fm", (String) properties.get("fm"));
			setSimpleData("Az", (String) properties.get("Az"));
			setSimpleData("Jo", (String) properties.get("Jo"));
			setSimpleData("Jp", (String) properties.get("Jp"));
		}
		// set screen title
		setScreenTitle("$<connect_to_databases>");
		setSimpleData("Mk", "14");
		setSimpleData("mX", "0");
		// Mk and mX must be set before SS is sent.
		ret = sendCommand("SS");
		if (ret != 0) {
			displayExceptionMessage(ret);
			return;
		}
		copyList("L7", "L77"); // set actual list
		// The gto value is scaled by 1000 before it reaches the gateway; for example, "30" gives
		// 30000.
		gateway.setTimeOut(Ulib.atoi(getSimpleData("gto")) * 1000);
		// br starts at N on every start and becomes Y only when a connected destination has mY set
		// to Y.
		setSimpleData("br", "N");
		addNextStep(10003, "$<connect:u>"); // connect to destinations
		addNextStep(10008, "$<close:u>"); // close wizard
		setDismissButton(10008);
		drawScreen(new SelectDestinationScreen(), true); // draw selected screen
	}

	/**
	 * The addHelpers method adds menu items (e.g. viewing saved files) 
	 * to the Z39.50 Federated Search
	 */
	private void addHelpers() {
		// The id 10 must match HELPER_SAVED_FILES, because handleUserAction recognizes this helper
		// by that id.
		addActionHelper(10, "viewsaved", "$<saved_files>");
	}
	
	/*
	 * The handleUserAction method connects to the selected destinations and handles
	 * the screen buttons, helpers and menu items.
	 */
	protected void handleUserAction(ActionObject actionObject) {
		String packageName = new String();
		String charsetPrompt = "";
		String multiModeOption = "";
		switch (getActionType(actionObject)) {
		case ActionObject.ACTION_NEXT_STEP_BUTTON: {
			switch (getNextStepActionId(actionObject)) {
			case 10003: { // connect to destination
				int i;
				int ret;
				// isAnySelected appends to selected, so selected is cleared first. Otherwise a
				// repeated Connect would list destinations twice.
				selected.clear();
				presentationType.clear();
				if (isAnySelected()) {
					int size = selected.size();
					for (i = 0; i < size; i++) {
						String destId = (String) selected.get(i);
						setSimpleData("Mf", destId);
						// Si loads the settings of destination Mf into simple data (MU, MV, Ma,
						// Md, M7, T1 and others) used below. If Si fails, the loop stops.
						ret = sendCommand("Si"); 
						if (ret != 0) {
							displayExceptionMessage(ret);
							selected.setSize(i);
							break;
						}
						// check if authentication is required
						if (Ulib.atoi(getSimpleData("MU")) == 1) {
							// The user is asked for an id only when MV holds none. The answer is
							// kept in MV and recorded for this destination below.
							if (Clib.strLength(getSimpleData("MV")) == 0) {
								packageName = displayInputDialog(
										"$<authentication:u3>"
												+ getSimpleData("Ma"),
										"$<input_authentication_id>");
								setSimpleData("MV", packageName);
							}
							packageName = getSimpleData("MV");
							String command = new String("open");
							ret = gateway.setAuth(command, 
									getSimpleData("MV"), "", "");
						} else {
							packageName = "";
							String command = new String("reset");
							ret = gateway.setAuth(command, null, null, null);
						}
						if (ret != 0) {
							displayErrorMessage("$<problem_setting_authentication:u>"
									+ getSimpleData("Ma"));
						} else {
							String character_encoding = findCharacterEncoding();
							// check if connecting via socks proxy is required
							if (ConfigLib.isConfiguredToOne("_CFG_VIA_SOCKS_PROXY")) {								
								// charsetPrompt carries the proxy address and multiModeOption the
								// port. Both stay empty when no SOCKS proxy is configured.
								charsetPrompt = getProperty("PROP_Z3950_SOCKS_PROXY_ADDRESS");
								multiModeOption = getProperty("PROP_Z3950_SOCKS_PROXY_PORT");
							}
							ret = gateway.openConnection(getSimpleData("Md"),
									getSimpleData("M7"), character_encoding, 
									charsetPrompt, multiModeOption,
									getSimpleData("T1"));
						}
						if (ret != 0) {
							displayErrorMessage("$<failed_establish_connection:u>"
									+ getSimpleData("Ma"));
							// The failed destination is dropped from the screen list and from
							// selected. i and size step back so the next destination, now at index
							// i, is not skipped. As a result, the first successful connection
							// always gets index 0.
							uncheckDestination(destId);
							selected.remove(i);
							i--;
							// remove failed destination from size
							size--;
						} else {
							// Index 0 makes both helpers rebuild their lists; any other index
							// appends.
							createSearchFieldsList(i);
							createZNMPList(i);
							presentationType.add(getSimpleData("mT"));
							// remember that a destination flagged mY
							if (Clib.strEqual(getSimpleData("mY"), "Y")) {
								setSimpleData("br", "Y");
							}
							// The id is stored under the destination code Mf, which SearchState
							// receives.
							authentication.put(getSimpleData("Mf"), packageName);
						}
					}
					// at least one of the connections must be successful
					if (selected.size() == 0) {
						// Every connection failed. Break here so SearchState is not started with
						// an empty list.
						displayExceptionMessage(18235);
						break;
					} else {
						refreshScreen();
					}
					int searchPresType = setPresentationType();
					startActionHelper(new SearchState(selected,
							searchPresType, authentication));
				} else {
					displayExceptionMessage(18234);
				}
				break;
			}
			case 10008: // close wizard
				close();
				break;
			}
			break;
		}
		case ActionObject.ACTION_SCREEN_BUTTON: {
			switch (getScreenButtonActionId(actionObject)) {
			case 1: // "Select All" button
				markListEntries("L77", new SelectAllEntries());
				break;
			case 2: // "Unselect All" button
				markListEntries("L77", new UnselectAllEntries());
				break;
			}
			refreshScreen();
			break;
		}
		case ActionObject.ACTION_ACTION_HELPER: {
			switch (getHelperActionId(actionObject)) {
			case HELPER_SAVED_FILES: {
				startActionHelper(new SavedFiles());
				break;
			}
			}
			break;
		}
		case ActionObject.ACTION_MENU_ITEM:
			switch (getMenuActionId(actionObject)) {
			case HELPER_SAVED_FILES:
				startActionHelper(new SavedFiles());
				break;
			}
			break;
		}
	}

	/**
	 * The isAnySelected method verifies if any destinations have been selected.
	 * 
	 * @return boolean value, returns true if any destinations are selected, false if not
	 */
	private boolean isAnySelected() {
		boolean isAnySelected = false;
		// As a side effect, appends the Mf of every entry marked wa = Y to selected, in list
		// order.
		int size = getListSize("L77");
		for (int i = 0; i < size; i++) {
			DataList entry = getListEntry("L77", i);
			if (Clib.strEqual(getEntryData(entry, "wa"), "Y")) {
				isAnySelected = true;
				selected.add(getEntryData(entry, "Mf"));
			}
		}
		return isAnySelected;
	}
	
	/**
	 * The uncheckDestination method unchecks destinations.
	 * 
	 * @param value is the destination that was deselected
	 */
	private void uncheckDestination(String value) {
		// Only the first entry with a matching Mf is set back to N.
		int size = getListSize("L77");
		for (int i = 0; i < size; i++) {
			DataList entry = getListEntry("L77", i);
			if (Clib.strEqual(getEntryData(entry, "Mf"), value)) {
				setEntryData(entry, "wa", "N");
				break;
			}
		}
	}
	
	/**
	 * The setPresentationType method retrieves a list with all presentation types and then determines which presentation 
	 * is the most appropriate to use. If any of the destinations return a different presentation type value than the others, 
	 * 1 is returned; otherwise, the shared presentation type is returned. 
	 * @return int of the most appropriate presentation type 
	 */
	private int setPresentationType() {
		int retval = 0;
		boolean bAllSame = true;
		// Adjacent types are compared, so one difference anywhere is enough. For example,
		// "2","2","3" gives 1, and "2","2" gives 2.
		for (int i = 0; i < presentationType.size() - 1; i++) {
			if (Ulib.atoi((String) presentationType.get(i)) != Ulib.atoi((String) presentationType
					.get(i + 1))) {
				// if any of the destinations return different value than the others
				retval = 1;
				bAllSame = false;
				break;
			}
		}
		if (bAllSame == true) {
			retval = Ulib.atoi((String) presentationType.get(0));
		}
		return retval;
	}

	/** 
	 * The createZNMPList method adds the mU value of the last successful gateway connection
	 * to the l5 list.
	 * @param index is the position of the destination in the selected list
	 */
	private void createZNMPList(int index) {
		// At index 0 the list l5 is rebuilt, so entries from an earlier connect do not remain.
		// Entry index matches the position in selected.
		if(index==0) createList("l5"); // create list if first index
		DataList entry;
		entry = createListEntry("l5", index);
		setEntryData(entry, "mU", getSimpleData("mU"));
	}
	
	/**
	 * The createSearchFieldsList method builds a list of available search keys (tags) from the last successful gateway connection.
	 * @param index is the position of the destination in the selected list
	 */
	private void createSearchFieldsList(int index) {
		int i;
		int imax;
		DataList entry;
		String sRankSearchKey = null;
		String sDataList = null;

		// The first destination resets L10 to its L9 keys, keeping only the m0 of the first L10
		// entry. Later destinations add just those L9 keys whose M0 is not yet in L10, so the
		// result is the union of search keys.
		if (index == 0) {
			//check if rankers were added already
			if (isListPresent("L10")) {
				DataList rankerkey = getListEntry("L10", 0);
				sRankSearchKey = getEntryData(rankerkey, "m0");
			}
			//in case the user changed servers, need to make sure we have fresh stuff
			sDataList = "L9";
			copyList(sDataList, "L10");
			//restore the previous ranker key
			if (sRankSearchKey != null) {
				DataList rankerkey = getListEntry("L10", 0);
				setEntryData(rankerkey, "m0", sRankSearchKey);
			}
		}
        
		imax = getListSize("L9");
		for (i = 0; i < imax; i++) {
			entry = getListEntry("L9", i);
			if (!M0FoundInList(getEntryData(entry, "M0"))) {
				addEntryToList(entry);
			}
		}
	}

	/**
	 * The M0FoundInList method returns a Boolean that indicates if data is in a list.
	 * 
	 * @param M0 is the value being searched for in the list
	 * @return boolean value, returns value true if the searched value was found and false if the searched value wasn't found
	 */
	private boolean M0FoundInList(String M0) {
		int i;
		int imax;
		DataList entry;
		boolean result = false;

		imax = getListSize("L10");
		for (i = 0; i < imax; i++) {
			entry = getListEntry("L10", i);
			if (Clib.strEqual(getEntryData(entry, "M0"), M0)) {
				result = true;
				break;
			}
		}
		return result;
	}

	/**
	 * The findCharacterEncoding method determines the character encoding from the S3 data code.
	 * @return String of the character encoding, UTF-8 for unicode, ISO-8859-1 otherwise
	 */
	private String findCharacterEncoding() {
		// Only the exact S3 value UNICODE selects UTF-8. Any other value, including empty, gives
		// ISO-8859-1.
		if (Clib.strEqual(getSimpleData("S3"), "UNICODE"))
			return UTF_8_ENCODING;
		else
			return US_ASCII_ENCODING;
	}
	
	/**
	 * The addEntryToList method adds a search key of the last successful gateway connection to the list.
	 * 
	 * @param entry is the entry that is being added to the list
	 */
		private void addEntryToList(DataList entry) {
		// Before a key is appended, the previous last entry is joined to it with AND. The new
		// entry keeps the M5 it came with.
		DataList added_entry;
		// insert "AND" into M5 field of last entry
		setEntryData(getListEntry("L10", getListSize("L10") - 1), "M5", "AND");
		// add to bottom of L10 search keys list
		added_entry = createListEntry("L10", getListSize("L10"));
		setEntryData(added_entry, "M0", getEntryData(entry, "M0"));
		setEntryData(added_entry, "m0", getEntryData(entry, "m0"));
		setEntryData(added_entry, "M1", getEntryData(entry, "M1"));
		setEntryData(added_entry, "M5", getEntryData(entry, "M5"));
		setEntryData(added_entry, "mJ", getEntryData(entry, "mJ"));
	}

	/**
	 * The remapWindow method takes the item identifier from a returning SearchState
	 * and closes this state when the cl data code is set.
	 */
	@Override
	public void remapWindow() {
		// The item identifier is taken before super.remapWindow, and this state closes only
		// afterwards. It is kept only when the returning state is a SearchState.
		boolean bDoClose = false;
		// check whether this state should close after the child returned
		if (Clib.strEqual(getSimpleData("cl"), "Y")) {
			StateObject wizard = getReturnedFromState();
			if (wizard instanceof SearchState) {
				itemIdentifier = ((SearchState) wizard).getItemIdentifier();
			}
			bDoClose = true;
		}
		super.remapWindow();
		if (bDoClose) {
			close();
		}
	}
	
	/**
	 * 
	 * @return itemIdentifier only when SearchState is the child window for this parent
	 */
	public ItemIdentifier getItemIdentifier() {
		return itemIdentifier;
	}

	@Override
	public void dispose() {
		super.dispose();
		if (ctx instanceof ClassPathXmlApplicationContext) {
			((ClassPathXmlApplicationContext) ctx).close();
		}
		// The gateway is dropped after the base class disposes, so it is not reachable through
		// this state afterwards.
		gateway = null;
	}
}
