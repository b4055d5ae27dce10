package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayGatewayElement;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.TransparencyActionObject;

/**
 * This wizard modifies an Gateway Elements entry. An Gateway Elements entry is
 * used as an additional attribute of an OPAC Gateway Parent entry.
 */
public class ModifyGatewayElements extends StateObject {

	// this is the create mode indicating a create operation
	public static final int ELEMENT_CREATE = 1;
	// this is the modify mode indicating a modify operation
	public static final int ELEMENT_MODIFY = 2;
	// this is the copy mode indicating a copy operation
	public static final int ELEMENT_COPY = 3;

	// this integer flags the use of the web version
	public static final int CLIENT_WEBCAT = 1;
	// this integer flags the use of the spectrum version
	public static final int CLIENT_WORKFLOWS = 2;
	// this integer flags the use of the InfoView version
	public static final int CLIENT_INFOVIEW = 4;

	// the flag set to determine if the catalog edition version is to be used
	public boolean useWeb;

	// the user's transaction mode: create, modify or copy.
	private int mode;
	// the group number of the parent Gateway policy
	private int groupNumber;
	// the element being modified
	private String element;
	// the type of the element being modified
	private String elementType;

	/**
	 * The class constructor. Initializes the instance variables.
	 * 
	 * @param useWeb
	 *                   <code> true </code> if the catalog edition is being run.<br>
	 *                   <code> false </code> if the unlimited seats edition is being run.
	 * @param groupNumber
	 *                   The group number of the OPAC Gateway Parent to which the Gateway
	 *                   Element belongs.
	 * @param mode
	 *                   The type of operation being performed.
	 */
	public ModifyGatewayElements(boolean useWeb, int groupNumber, int mode) {
		// Mode is one of ELEMENT_CREATE, ELEMENT_MODIFY or ELEMENT_COPY. Copy is handled like
		// modify everywhere except startState and save, which test only for create.
		this.mode = mode;
		this.groupNumber = groupNumber;
		this.useWeb = useWeb;
		return;
	}

	/**
	 * This method transitions to the initial state of the <code> ModifyGateway-  
	 * Elements </code> wizard.
	 */
	protected void startState() {
		// Only the create branch sends a command, so modify and copy always reach the screen with
		// error 0. A failed "gr" shows the error and closes before anything is drawn.
		int error = 0;
		if (mode == ELEMENT_CREATE) {
			error = sendCommand("gr");
			setScreenTitle("$<create:u>");
		} else {
			// This value sets only the title. It is overwritten from "ua" below, and that later
			// value is what save, unlock and discard send as "WQ".
			element = getSimpleData("Vl");
			setScreenTitle(element);
		}
		if (error == 0) {
			// The element type must be read before the folders and helpers are added, because both
			// branch on it.
			elementType = getSimpleData("uf");
			element = getSimpleData("ua");
			addButtons();
			addFolders();
			addHelpers();
			drawScreen(new DisplayGatewayElement(useWeb, mode), true);
			focusSimpleDataField("Vl");
		} else {
			displayExceptionMessage(error);
			close();
		}
		return;
	}

	// This method assigns a gateway element's type based on the following
	// values--q0,q1, q2.
	private void assignClientType() {
		// Each Y flag adds its own bit, matching the 1, 2 and 4 of the CLIENT_ constants. For
		// example, q0=Y and q2=Y gives 1+4=5, and no flags gives 0. All three set gives 255, not
		// 7.
		int clientType = 0;
		if (Clib.strEqual(getSimpleData("q0"), "Y")
				&& Clib.strEqual(getSimpleData("q1"), "Y")
				&& Clib.strEqual(getSimpleData("q2"), "Y")) {
			clientType = 255;
		} else {
			if (Clib.strEqual(getSimpleData("q0"), "Y"))
				clientType++;
			if (Clib.strEqual(getSimpleData("q1"), "Y"))
				clientType += 2;
			if (Clib.strEqual(getSimpleData("q2"), "Y"))
				clientType += 4;
		}
		// The client type is stored as a decimal string in "Vj". It is set just before the save
		// command so that command picks it up.
		setSimpleData("Vj", Ulib.itoa(clientType));
		return;
	}

	/**
	 * This method controls the buttons to be added to the display.
	 */
	private void addButtons() {
		// add the two buttons to the screen
		addNextStep(0x2712, "$<nsbutton_save:u>");
		// These two ids are the ones handleNextStepButtons switches on. The dismiss button takes
		// the cancel path, so it also discards and unlocks.
		addNextStep(0x2718, "$<nsbutton_cancel:u>");
		setDefaultButton(0x2712);
		setDismissButton(0x2718);
		return;
	}

	/**
	 * This method controls the top tabs to be added to the display.
	 */
	private void addFolders() {
		// add the Basic tab and, where applicable, the Destination tab.
		addFolder(7, "$<basic:u>");
		// Folder ids 7, 22, 23 and 19 are the ones tested by isTopTab in handleFolders and
		// getContext. Archive elements get Destination only when _CFG_ARCHIVE is "1". The four
		// excluded types never get it.
		if (Policy.isArchiveElementType(elementType)) {
			if (Clib.strEqual(ConfigLib.getConfig("_CFG_ARCHIVE"), "1")) {
				addFolder(22, "$<destination:u>");
			}
		} else if (!Policy.isUserStatusElementType(elementType)
				&& !Policy.isUserPinElementType(elementType)
				&& !Policy.isBrowseCallnumberElementType(elementType)
				&& !Policy.isRenewUserElementType(elementType)) {
			addFolder(22, "$<destination:u>");
		}
		// add the Search Field tab for the following element types only:
		// a) Z39.50 b) catalog access c) Reference Databases.
		if (Policy.isZ3950SearchElementType(elementType)
				|| Policy.isCatalogAccessElementType(elementType)
				|| Policy.isReferenceDBElementType(elementType)) {
			addFolder(23, "$<search_field:u>");
		}
		// if the web catalog does exist, add the web information tab
		if (useWeb && Clib.strEqual(ConfigLib.getConfig("_CFG_WEBCAT"), "1")) {
			if (Clib.strEqual(getSimpleData("vy"), "Y")) {
				addFolder(19, "$<www_information:u>");
			}
		}
		// This resets to Basic on every call. Because handleTransparencyAction calls this method,
		// changing the type or the "vy" flag also returns the user to Basic.
		setTopTab(7);
		return;
	}

	/**
	 * This method controls the Action helpers to be added to the display.
	 */
	private void addHelpers() {
		// At most one type-specific helper group is added. The checks run in this order, so a type
		// matching several predicates gets the first match.
		if (Policy.isZ3950SearchElementType(elementType)) {
			// this element is a Z39.50 Search Element Type
			addHelpersForZ3950Element();
		} else if (Policy.isReferenceDBElementType(elementType)) {
			// this element is a Reference DB Element Type
			addHelpersForReferenceDBElement();
		} else if (Policy.isCatalogAccessElementType(elementType)) {
			// this element is a Catalog Access Element Type
			addHelpersForCatalogAccessElement();
		} else if (Policy.isCatalogBulletinElementType(elementType)) {
			// this element is a Catalog Bulletin Element Type
			addHelpersForCatalogBulletinElement();
		} else if (Policy.isRequestElementType(elementType)) {
			// this element is a Request Element Type
			addHelpersForRequestElement();
		} else if (Policy.isAnotherElementType(elementType)) {
			// this element is a Another Gateway Element Type
			addHelpersForAnotherElement();
		} else if (Policy.isCustomPageElementType(elementType)) {
			addActionHelper(0xCC, "0custompage", "$<custom:u>");
			setHelperEditable(0xCC, false);
		}
		// This helper is displayed for all the Gateway elements unless the
		// Element Type is one of the following:
		// a) Renew User b) User Status c) User Pin or d) Browse Callnumbers.
		// Archive elements get it only when archiving is configured.
		if (Policy.isArchiveElementType(elementType)) {
			if (Clib.strEqual(ConfigLib.getConfig("_CFG_ARCHIVE"), "1")) {
				addActionHelper(0xC8, "0instruct", "$<instruction:u>");
			}
		} else if (!Policy.isUserStatusElementType(elementType)
				&& !Policy.isUserPinElementType(elementType)
				&& !Policy.isBrowseCallnumberElementType(elementType)
				&& !Policy.isRenewUserElementType(elementType)) {
			addActionHelper(0xC8, "0instruct", "$<instruction:u>");
		}
		// The following helpers are displayed only if the web catalog exists.
		if (useWeb && Clib.strEqual(ConfigLib.getConfig("_CFG_WEBCAT"), "1")) {
			if (Clib.strEqual(getSimpleData("vy"), "Y")) {
				addActionHelper(0xC9, "0introduct", "$<introduction:u>");
				addActionHelper(0xCA, "0paragrph", "$<paragraph:u>");
				addActionHelper(0xCB, "0footer", "$<P432:u>");
				setHelperEditable(0xC9, false);
				setHelperEditable(0xCA, false);
				setHelperEditable(0xCB, false);
			}
		}
		return;
	}

	/**
	 * This method controls the Action helpers to be added when the Element Type is
	 * Z39.50 Search.
	 */
	private void addHelpersForZ3950Element() {
		addActionHelper(0x6F, "0opaczformat", "$<z3950_format>");
		addActionHelper(0x8D, "0opacnamemap", "$<z3950_search_mapping>");
		setHelperEditable(0x6F, false);
		setHelperEditable(0x8D, false);
		return;
	}

	/**
	 * This method controls the Action helpers to be added when the Element Type is
	 * Reference Database.
	 */
	private void addHelpersForReferenceDBElement() {
		addActionHelper(0x6F, "0opaczformat", "$<format:c>");
		addActionHelper(0x8D, "0opacnamemap", "$<z3950_search_mapping>");
		setHelperEditable(0x6F, false);
		setHelperEditable(0x8D, false);
		return;
	}

	/**
	 * This method controls the Action helpers to be added when the Element Type is
	 * Catalog Access.
	 */
	private void addHelpersForCatalogAccessElement() {
		// always display the following helpers
		addActionHelper(0x65, "0locationpolicy", "$<locn:u>");
		addActionHelper(0x66, "0librarypolicy", "$<library:u>");
		addActionHelper(0x70, "0language", "$<language:u>");
		addActionHelper(0x6F, "0catalogformat", "$<catalog_format:c>");
		addActionHelper(0x79, "0itemcategoryone", "$<P530:c>");
		addActionHelper(0x7A, "0itemcategorytwo", "$<P531:c>");
		addActionHelper(0x76, "0itemtype", "$<item_type:c>");
		addActionHelper(0x68, "0keywordpolicy", "$<keyword_index:c>");
		addActionHelper(0x69, "0browseindex", "$<browse_index:c>");
		setHelperEditable(0x65, false);
		setHelperEditable(0x66, false);
		setHelperEditable(0x70, false);
		setHelperEditable(0x6F, false);
		setHelperEditable(0x79, false);
		setHelperEditable(0x7A, false);
		setHelperEditable(0x76, false);
		setHelperEditable(0x68, false);
		setHelperEditable(0x69, false);
		// the authority thesaurus helper is only added for
		// authorities-based configurations.
		if (Clib.strEqual(ConfigLib.getConfig("_CFG_AUTHORITIES"), "1")) {
			addActionHelper(0x6C, "0auththesaurus", "$<authority_thesaurus>");
			setHelperEditable(0x6C, false);
		}
		return;
	}

	/**
	 * This method controls the Action helpers to be added when the Element Type is
	 * Catalog Bulletins.
	 */
	private void addHelpersForCatalogBulletinElement() {
		addActionHelper(0x8B, "1library", "$<information_desk:c>");
		setHelperEditable(0x8B, false);
		return;
	}

	/**
	 * This method controls the Action helpers to be added when the Element Type is
	 * Request.
	 */
	private void addHelpersForRequestElement() {
		addActionHelper(0x8C, "0requesttype", "$<request_type:c>");
		addActionHelper(0x85, "0requestlist", "$<request_list:c>");
		setHelperEditable(0x8C, false);
		setHelperEditable(0x85, false);
		return;
	}

	/**
	 * This method controls the Action helpers to be added when the Element Type is
	 * Another OPAC Gateway.
	 */
	private void addHelpersForAnotherElement() {
		addActionHelper(0x71, "0opacgateway", "$<gateway:u>");
		setHelperEditable(0x71, false);
		return;
	}

	/**
	 * This method handles user mouse actions.
	 * 
	 * @param action
	 *                   This instance of <code> ActionObject </code> is the object
	 *                   which created the action.
	 */
	protected void handleUserAction(ActionObject action) {
		// this switch handles the different types of user actions
		switch (getActionType(action)) {
		// These are the action type codes from getActionType. Any other type is ignored.
		case ActionObject.ACTION_ACTION_HELPER: // action helper
			handleActionHelpers(action);
			break;
		case ActionObject.ACTION_NEXT_STEP_BUTTON: // next step button
			handleNextStepButtons(action);
			break;
		case ActionObject.ACTION_FOLDER: // folder
			handleFolders(action);
			break;
		case ActionObject.ACTION_TRANSPARENT: // transparency
			handleTransparencyAction((TransparencyActionObject) action);
			break;
		default:
			break;
		}
		return;
	}

	/**
	 * This method handles user's pressing of the NEXT STEP buttons.
	 * 
	 * @param action
	 *                   This instance of <code> ActionObject </code> is the object
	 *                   which created the action.
	 */
	protected void handleNextStepButtons(ActionObject action) {
		int error = 0;
		switch (getNextStepActionId(action)) {
		// Required fields are checked in this order: name, hierarchy level, status. Only the first
		// missing one is reported and focused, and the wizard stays open.
		case 0x2712: // save
			fetchScreenData();
			if (missingRequiredSimpleData("Vl")) {
				displayErrorMessage("$<gateway_element_name:u> $(22)");
				refreshScreen();
				focusSimpleDataField("Vl");
			} else if (missingRequiredSimpleData("ug")) {
				displayErrorMessage("$<user_hierarchy_level:u> $(22)");
				refreshScreen();
				focusSimpleDataField("ug");
			} else if (missingRequiredSimpleData("ui")) {
				displayErrorMessage("$<element_status:u> $(22)");
				refreshScreen();
				focusSimpleDataField("ui");
			} else {
				// determine the client type
				assignClientType();
				// the command to be sent depends on the transaction type.
				if (mode == ELEMENT_CREATE) {
					// the command entity is set and the command
					// is sent to the server
					setSimpleData("ue", Ulib.itoa(groupNumber));
					// Only a create needs the parent's group number in "ue". Modify and copy send
					// "gs" without it.
					error = sendCommand("Za");
				} else {
					error = sendCommand("gs");
				}
				// After success, the element is saved and then unlocked, and the wizard closes
				// whatever those two calls return. Their own failures are only displayed.
				if (error == 0) {
					// error is zero indicating success
					// this element is saved
					saveElement();
					// the lock on this global element is released
					unlockElement();
					// return to the list screen
					close();
				} else if (isSimpleDataPresent("MA"))
					displayErrorMessage(getSimpleData("MA"));
				else
					displayExceptionMessage(error);
			}
			break;
		// Cancel discards before unlocking, and it closes even if either command fails.
		case 0x2718: // cancel
			// realizing the user has cancelled this create or modify
			// transaction the status of the global element is discarded
			discardElement();
			// the calls to server to release locks are made
			unlockElement();
			// return to the list screen
			close();
			break;
		default:
			break;
		}
		return;
	}

	/**
	 * This method handles user's pressing of the FOLDERS.
	 * 
	 * @param action
	 *                   This instance of <code> ActionObject </code> is the object
	 *                   which created the action.
	 */
	protected void handleFolders(ActionObject action) {
		// Screen data is fetched before the tab changes, so edits on the tab being left are kept.
		fetchScreenData();
		// Each branch makes editable only the helpers that belong to the target tab and locks the
		// rest. Helper ids that were never added for this element type are also passed here.
		if (isTopTab(22)) {
			// destination tab
			setHelperEditable(0xC8, false);
			setHelperEditable(0xC9, false);
			setHelperEditable(0xCA, false);
			setHelperEditable(0xCB, false);
			if (Policy.isZ3950SearchElementType(elementType)) {
				setHelperEditable(0x6F, true);
				setHelperEditable(0x8D, true);
			} else if (Policy.isReferenceDBElementType(elementType)) {
				setHelperEditable(0x6F, true);
				setHelperEditable(0x8D, true);
			} else if (Policy.isCatalogAccessElementType(elementType)) {
				setHelperEditable(0x6F, true);
				setHelperEditable(0x65, true);
				setHelperEditable(0x66, true);
				setHelperEditable(0x70, true);
				setHelperEditable(0x6F, true);
				setHelperEditable(0x79, true);
				setHelperEditable(0x7A, true);
				setHelperEditable(0x76, true);
				// Keyword Index and Browse Index are no longer
				// editable but are displayed only as a reminder of what
				// was supplied on the Search Field Screen.
				setHelperEditable(0x68, false);
				setHelperEditable(0x69, false);
				// the authority thesaurus is not editable on this tab.
				if (Clib.strEqual(ConfigLib.getConfig("_CFG_AUTHORITIES"), "1")) {
					setHelperEditable(0x6C, false);
				}
			} else if (Policy.isCatalogBulletinElementType(elementType)) {
				setHelperEditable(0x8B, true);
			} else if (Policy.isRequestElementType(elementType)) {
				setHelperEditable(0x8C, true);
				setHelperEditable(0x85, true);
			} else if (Policy.isAnotherElementType(elementType)) {
				setHelperEditable(0x71, true);
			} else if (Policy.isCustomPageElementType(elementType)) {
				setHelperEditable(0xCC, true);
			}

		} else if (isTopTab(23)) {
			setHelperEditable(0xC8, false);
			setHelperEditable(0xC9, false);
			setHelperEditable(0xCA, false);
			setHelperEditable(0xCB, false);
			if (Policy.isZ3950SearchElementType(elementType)) {
				setHelperEditable(0x8D, false);
				setHelperEditable(0x6F, false);
			} else if (Policy.isReferenceDBElementType(elementType)) {
				setHelperEditable(0x8D, false);
				setHelperEditable(0x6F, false);
			} else if (Policy.isCatalogAccessElementType(elementType)) {
				setHelperEditable(0x68, true);
				setHelperEditable(0x69, true);
				if (Clib.strEqual(ConfigLib.getConfig("_CFG_AUTHORITIES"), "1")) {
					setHelperEditable(0x6C, true);
				}
				setHelperEditable(0x6F, false);
				setHelperEditable(0x65, false);
				setHelperEditable(0x66, false);
				setHelperEditable(0x70, false);
				setHelperEditable(0x6F, false);
				setHelperEditable(0x79, false);
				setHelperEditable(0x7A, false);
				setHelperEditable(0x76, false);
			} else if (Policy.isCatalogBulletinElementType(elementType)) {
				setHelperEditable(0x8B, false);
			} else if (Policy.isRequestElementType(elementType)) {
				setHelperEditable(0x8C, false);
				setHelperEditable(0x85, false);
			} else if (Policy.isAnotherElementType(elementType)) {
				setHelperEditable(0x71, false);
			} else if (Policy.isCustomPageElementType(elementType)) {
				setHelperEditable(0xCC, false);
			}
		} else if (isTopTab(19)) {
			// optional tab - Gateway for the WWW
			setHelperEditable(0xC8, false);
			setHelperEditable(0xC9, true);
			setHelperEditable(0xCA, true);
			setHelperEditable(0xCB, true);
			if (Policy.isCustomPageElementType(elementType)) {
				setHelperEditable(0xCC, false);
			}
		} else {
			// general folder is being displayed
			setHelperEditable(0xC8, true);
			setHelperEditable(0xC9, false);
			setHelperEditable(0xCA, false);
			setHelperEditable(0xCB, false);
			setHelperEditable(0x6F, false);
			setHelperEditable(0x65, false);
			setHelperEditable(0x66, false);
			setHelperEditable(0x70, false);
			setHelperEditable(0x6F, false);
			setHelperEditable(0x79, false);
			setHelperEditable(0x7A, false);
			setHelperEditable(0x76, false);
			setHelperEditable(0x68, false);
			setHelperEditable(0x69, false);
			if (Clib.strEqual(ConfigLib.getConfig("_CFG_AUTHORITIES"), "1")) {
				setHelperEditable(0x6C, false);
			}
			setHelperEditable(0x8B, false);
			// The DESTINATION tab fields
			setHelperEditable(0x8C, false);
			setHelperEditable(0x85, false);
			setHelperEditable(0x71, false);
			setHelperEditable(0x8D, false);
			if (Policy.isCustomPageElementType(elementType)) {
				setHelperEditable(0xCC, false);
			}
		}
		// The folder changes only after editability is set, so the new tab is drawn with the right
		// helpers enabled.
		changeFolder(getFolderActionId(action));
		return;
	}

	/**
	 * This method handles transparency actions.
	 * 
	 * @param tro
	 *                Transparency action event.
	 */
	protected void handleTransparencyAction(TransparencyActionObject tro) {
		boolean doRefresh = false;
		// Only changes to "uf" (element type) and "vy" (web flag) rebuild the screen. Other
		// transparency events are ignored.
		String actionCode = tro.getActionDatacode();
		if (Clib.strEqual(actionCode, "uf")) {
			// this event is the user choosing a different type of
			// element. Thus the corresponding tabs are to be set and
			// the new list of action helpers are to be provided.
			elementType = getSimpleData("uf");
			doRefresh = true;
		} else if (Clib.strEqual(actionCode, "vy")) {
			// this event is the user changing the value of the
			// Gateway For The WWW Y/N flag; therefore refresh the
			// screen.
			doRefresh = true;
		}
		if (doRefresh) {
			// Data is fetched before the folders are removed, so values typed so far survive the
			// rebuild.
			fetchScreenData();
			// remove all the folders and the action helper buttons
			removeFolders();
			// add the folder buttons again to set them properly
			addFolders();
			// once again the helper buttons are reset to their original
			// positon and then the new values are determined
			removeHelperButtons();
			// Helpers are rebuilt with the new elementType, which was set above when "uf" changed.
			addHelpers();
			// the entire screen is refreshed including the folder counts
			refreshScreen();
		}
		return;
	}

	/**
	 * This method handles user's pressing of the Action helpers.
	 * 
	 * @param action
	 *                   This instance of <code> ActionObject </code> is the object
	 *                   which created the action.
	 */
	protected void handleActionHelpers(ActionObject action) {
		// this array contains a list of all keyword info passed from
		// the field which is passed to the child action helpers.
		String[] keywords = { "uA", "uF", "uK", "uP", "uU", "uZ", "u4", "u9" };
		// similarly the browse info from the keywords field is passed
		// to the list screen of browse indices.
		String[] browse = { "uB", "uG", "uL", "uQ", "uV", "u0", "u5", "va" };
		// the same flow applies to the authorities thesauri
		String[] thesauri = { "vW", "vX", "vY", "vZ", "v0", "v1", "v2", "v3" };
		// the same flow applies to the name map
		String[] nameMap = { "v4", "v5", "v6", "v7", "v8", "v9", "Ua", "Ub" };

		// This switch statement handles user's pressing of the action helpers.
		// It flushes the cache for the child screen and starts the list wizards.
		switch (getNextStepActionId(action)) {
		case 0x65: // Location Policy
			flushCacheSimpleData("Uy");
			startChildState(new ListLocationPolicy());
			break;
		case 0x66: // Library Policy
			flushCacheSimpleData("Ve");
			startChildState(new ListLibraryPolicy());
			break;
		case 0x68: // Keyword Index Policy
			// Each list helper flushes its cached data codes before the child wizard starts. The
			// eight-entry arrays above cover the multi-field keyword, browse, thesaurus and
			// name-map values.
			flushCacheSimpleData(keywords);
			startChildState(new ListKeywordIndexPolicy());
			break;
		case 0x69: // Browse Index Policy
			flushCacheSimpleData(browse);
			startChildState(new ListBrowseIndexPolicy());
			break;
		case 0x6C: // Authorities Thesaurus Policy
			flushCacheSimpleData(thesauri);
			startChildState(new ListAuthThesaurusPolicy());
			break;
		// Catalog Access uses "Ux"; Z39.50 and Reference Database share "vR". Any other type
		// starts no child.
		case 0x6F: // This helper can be clicked only when the Element Type is
						// Catalog Access, Z39.50 or Reference Database.
			if (Policy.isCatalogAccessElementType(elementType)) {
				flushCacheSimpleData("Ux");
				startChildState(new ListCatalogFormatPolicy());
			} else {
				flushCacheSimpleData("vR");
				if (Policy.isZ3950SearchElementType(elementType))
					startChildState(new ListZ3950FormatPolicy());
				else if (Policy.isReferenceDBElementType(elementType))
					startChildState(new ListRefDBFormatPolicy());
			}
			break;
		case 0x70: // Language Policy
			flushCacheSimpleData("Vc");
			startChildState(new ListLanguagePolicy());
			break;
		case 0x71: // Gateway policy.
			flushCacheSimpleData("Vk");
			startChildState(new ListGatewayPolicy());
			break;
		case 0x76: // Item Type Policy
			flushCacheSimpleData("Uz");
			startChildState(new ListItemTypePolicy());
			break;
		case 0x79: // Item Category 1 Policy.
			flushCacheSimpleData("Va");
			startChildState(new ListItemCat1Policy());
			break;
		case 0x7A: // Item Category 2 Policy.
			flushCacheSimpleData("Vb");
			startChildState(new ListItemCat2Policy());
			break;
		case 0x85: // Request List Policy
			flushCacheSimpleData("Vn");
			startChildState(new ListRequestListPolicy());
			break;
		case 0x8B: // this helper is clicked to start the bulletin list
							// policy wizard
			flushCacheSimpleData("vm");
			startChildState(new ListBulletinListPolicy());
			break;
		case 0x8C: // Request Type Policy
			flushCacheSimpleData("Un");
			startChildState(new ListRequestTypePolicy());
			break;
		case 0x8D: // This helper can be clicked only when the Element Type is
						// Z39.50 or Reference Database.
			flushCacheSimpleData(nameMap);
			startChildState(new ListNameMappingPolicy());
			break;
		// The content editors from 0xC8 to 0xCC flush nothing before starting.
		case 0xC8: // Instruction modify
			startChildState(new ModifyInstructionContent());
			break;
		case 0xC9: // modify introduction.
			startChildState(new ModifyIntroductionContent());
			break;
		case 0xCA: // modify paragraph.
			startChildState(new ModifyParagraphContent());
			break;
		case 0xCB: // modify footer.
			startChildState(new ModifyFooterContent());
			break;
		case 0xCC: // custom page modification.
			startChildState(new ModifyCustomPageContent());
			break;
		default:
			break;
		}
		return;
	}

	/**
	 * This method saves the element being modified.
	 * 
	 * @return <code> int </code> This integer contains the success code of this
	 *         method.
	 */
	private int saveElement() {
		// Set the element being saved and send a command to
		// the server.
		setSimpleData("WQ", element);
		// "WQ" is set from element, which startState read from "ua". Unlock and discard send the
		// same value.
		int error = sendCommand("Zd");
		// The error is shown here as well as returned, but the caller does not check the return
		// value.
		if (error != 0) {
			displayExceptionMessage(error);
		}
		return error;
	}

	/**
	 * This method releases the locks for the element in the global element.
	 * 
	 * @return <code> int </code> This integer contains the success code of this
	 *         method.
	 */
	private int unlockElement() {
		// set the element being unlocked in global element and send a command
		// to the server.
		setSimpleData("WQ", element);
		int error = sendCommand("gw");
		if (error != 0) {
			displayExceptionMessage(error);
		}
		return error;
	}

	/**
	 * This method discards the element being modified.
	 * 
	 * @return <code> int </code> This integer contains the success code of this
	 *         method.
	 */
	private int discardElement() {
		// the element that the user was working on is being set in the global
		// element and a command is sent to the server.
		setSimpleData("WQ", element);
		int error = sendCommand("gx");
		if (error != 0) {
			displayExceptionMessage(error);
		}
		return error;
	}

	/**
	 * This method generates the context string for the help button.
	 * 
	 * @return String The context string to be used for getting the context-
	 *         sensitive help.
	 */
	@Override
	public String getContext() {
		// The help context is the parent context plus the tab name. For example, "X" on the
		// Destination tab becomes "X.destination.<elementType>", and on Basic it becomes
		// "X.basic".
		StringBuffer context = new StringBuffer(super.getContext());
		context.append(".");
		if (isTopTab(22))
			context.append("destination");
		else if (isTopTab(23))
			context.append("searchfield");
		else if (isTopTab(19))
			context.append("webinfo");
		else
			context.append("basic");
		// The element type is appended only for the Destination and Search Field tabs.
		if (isTopTab(22) || isTopTab(23)) {
			context.append(".");
			context.append(elementType);
		}
		return context.toString();
	}
}
