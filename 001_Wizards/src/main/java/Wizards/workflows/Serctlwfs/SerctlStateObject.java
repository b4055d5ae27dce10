package Wizards.workflows.Serctlwfs;

import Screens.workflows.Serctlwfs.SerctlCompositeScreen;

import Wizards.shared.BibliographicDescriptionHelper;
import Wizards.shared.HelperInfo;
import Wizards.shared.LookupDetailedDisplayState;
import Wizards.workflows.Catwfs.BasicLookupPanel;
import Wizards.workflows.Catwfs.DisplayHoldingsState;
import Wizards.workflows.Catwfs.LookupProperties;

import com.velsanix.components.lookup.DisplayItemTabPanel;
import com.velsanix.components.lookup.ItemLookupPanel;
import com.velsanix.components.lookup.ItemLookupResultPanel;
import com.velsanix.components.lookup.SerctlLookupPanel;
import com.velsanix.hatwrapper.IRecordSet;
import com.velsanix.hatwrapper.IRecordSetElement;
import com.velsanix.hatwrapper.RecordSetElement;
import com.velsanix.hatwrapper.RecordType;
import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.hatwrapper.item.lookup.ItemSearchResult;
import com.velsanix.platform.api.CurrentAPI;
import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.property.DefaultProperties;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.HelperActionObject;
import com.velsanix.platform.wizard.MenuAction;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.TransparencyActionObject;
import com.velsanix.platform.wizard.TableRowAction;
import com.velsanix.uiextensions.utils.BasicWizardPanel;
import com.velsanix.uiextensions.utils.ButtonsPanel;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JToggleButton;

/**
 * Base state for the serial control workflows. Subclasses choose the helpers, folders and buttons;
 * this class handles lookup, showing the control, the folder data and the returns from child
 * states.
 */
public abstract class SerctlStateObject extends StateObject {
	// Types of requests
	static public final int UNKNOWN = 0;
	static public final int CHECKIN = 1;
	static public final int CREATESERCTL = 2;
	static public final int DISPLAYSERCTL = 3;
	static public final int MODIFYSERCTL = 4;
	static public final int REMOVESERCTL = 5;

	// keys for the NextStepActionList
	static public final int NEXT_STEP_ACTION_LIST = 1;

	// keys for the DetailedDisplay
	static public final int WIZARD_ACTION = 1;
	static public final int DETAILED_DISPLAY = 2;

	// keys for the helpers
	static public final int BIBDESCRIPTION_HELPER = 1;
	static public final int ISSUEDETAILS_HELPER = 2;
	static public final int MODIFYBIBREC_HELPER = 3;
	static public final int GENERPREDCTN_HELPER = 4;
	static public final int GETPATRNTEMPL_HELPER = 5;
	static public final int MAKETEMPL_HELPER = 6;
	static public final int LINKTOSRHLDREC_HELPER = 7;
	static public final int CHANGELINKNO_HELPER = 8;
	static public final int DISPLAYSERCTL_HELPER = 9;
	static public final int MODIFYSERCTL_HELPER = 10;

	// keys for the screen buttons
	static public final int ORDER_HISTORY_BUTTON = 501;
	static public final int BROWSEFORWARD_BUTTON = 502;
	static public final int BROWSEBACKWARD_BUTTON = 503;
	static public final int ADD_BUTTON = 504;
	static public final int MODIFY_BUTTON = 505;
	static public final int REMOVE_BUTTON = 506;
	static public final int DUPLICATE_BUTTON = 507;
	static public final int TRANSFER_BUTTON = 508;
	static public final int SPECIAL_INSTRUCTIONS_BUTTON = 509;
	static public final int UNRECEIVE_BUTTON = 510;

	// level data codes
	static public final String[] levelsDataCodes =
		{
			"RC",
			"RD",
			"RE",
			"RF",
			"RG",
			"RH",
			"RI",
			"RJ",
			"RK",
			"RL",
			"RM",
			"RN",
			"RO",
			"RP",
			"RQ",
			"RR",
			"RS",
			"RT",
			"RU",
			"RV",
			"RW",
			"RX",
			"RY",
			"RZ",
			"Ra",
			"Rb",
			"Rc",
			"Rd",
			"Re",
			"Rf" };

	// constants for browsing the issue lists
	static public final int BROWSENONE = 0;
	static public final int BROWSESTART = 1;
	static public final int BROWSEBACKWARD = 2;
	static public final int BROWSEFORWARD = 3;

	// the action of this state object. (ex: CHECKIN, CREATESERCTL, etc.)
	private int action = -1;

	// the active folder ID
	protected int activeFolderId = 0;

	// the folder we start the display on for a new record
	protected int defaultFolderId = 0;
	// the order number associated with the current record
	private String orderNumber = "";
	private String orderLine = "";

	// saved data codes for various things to see what's changed.
	protected String save_TE = "";
	protected String save_chron = "";
	protected String save_vendor = "";
	protected String save_order = "";
	protected String save_fcyc = "";
	protected String save_acqlib = "";

	// flag used to determine type of window being displayed
	protected boolean lookupWindow = true;

	// flag indicating that the control was picked from a list of several controls
	private boolean controlList = false;

	// flag indicating the state object was constructed by a helper (startActionEntry is present)
	protected boolean helper = false;

	// the DataList containing the Wizard Action entry
	private DataList startActionEntry = null;

	// the selected index saved so we can select the same row again when returning.
	private int selectedIndex = 0;

	// the serial lookup panel
	protected SerialLookupPanel m_lookupPanel = null;

	// the lookup property names - to be set in subclasses.
	protected String propLookupIndex = null;
	protected String propLookupLibr = null;
	protected String propLookupType = null;

	//  constant data code lists
	public static final String[] newChronologyDataCodes = { "Tw", "tY", "TB" };

	// map of folder ID numbers to folder names.
	private static HashMap<String, String> folderIdToNameMap = new HashMap<String, String>();
	static {
		// Keys are folder ids as strings; addTab looks up the folder name here.
		folderIdToNameMap.put(Integer.toString(1), "$<basic:u>");
		folderIdToNameMap.put(Integer.toString(2), "$<C23:u>");
		folderIdToNameMap.put(Integer.toString(3), "$<calendar:u>");
		folderIdToNameMap.put(Integer.toString(4), "$<C34:u>");
		folderIdToNameMap.put(Integer.toString(5), "$<control:u>");
		folderIdToNameMap.put(Integer.toString(6), "$<distribution:u>");
		folderIdToNameMap.put(Integer.toString(7), "$<expected:u>");
		folderIdToNameMap.put(Integer.toString(8), "$<extended_info>");
		folderIdToNameMap.put(Integer.toString(9), "$<marc_holdings:c>");
		folderIdToNameMap.put(Integer.toString(10), "$<next_issue>");
		folderIdToNameMap.put(Integer.toString(11), "$<opac_display>");
		folderIdToNameMap.put(Integer.toString(12), "$<order_history>");
		folderIdToNameMap.put(Integer.toString(13), "$<patterns>");
		folderIdToNameMap.put(Integer.toString(14), "$<D480:u>");
		folderIdToNameMap.put(Integer.toString(15), "$<routing:u>");
		folderIdToNameMap.put(Integer.toString(16), "$<C110:u>");
		folderIdToNameMap.put(Integer.toString(17), "$<C115>");
	}

	// map of folder ID numbers to list codes.
	protected static final HashMap<String, String> folderIdToListCodeMap = new HashMap<String, String>();
	static {
		// Folders 4, 7 and 14 share LQ, so switching between them needs a fresh browse. A folder
		// without an entry has no table to select.
		folderIdToListCodeMap.put(Integer.toString(9), "lz");
		folderIdToListCodeMap.put(Integer.toString(6), "lL");
		folderIdToListCodeMap.put(Integer.toString(15), "Lr");
		folderIdToListCodeMap.put(Integer.toString(7), "LQ");
		folderIdToListCodeMap.put(Integer.toString(14), "LQ");
		folderIdToListCodeMap.put(Integer.toString(4), "LQ");
		folderIdToListCodeMap.put(Integer.toString(16), "lr");
		folderIdToListCodeMap.put(Integer.toString(12), "LL");
		folderIdToListCodeMap.put(Integer.toString(10), "lq");
	}

	// map of helper IDs to the HelperInfo objects containing the images and tooltips necessary to add the helper.
	private static HashMap<String, HelperInfo> helperIdToHelperInfoMap = new HashMap<String, HelperInfo>();
	static {
		helperIdToHelperInfoMap.put(Integer.toString(BIBDESCRIPTION_HELPER), new HelperInfo("0bib", "$<display_description:c>"));
		helperIdToHelperInfoMap.put(
			Integer.toString(ISSUEDETAILS_HELPER),
			new HelperInfo("0chkdisp", "$<sctl_all_wfs3_balloon>"));
		helperIdToHelperInfoMap.put(
			Integer.toString(MODIFYBIBREC_HELPER),
			new HelperInfo("0tited", "$<sctl_edit_wfsl1_balloon>"));
		helperIdToHelperInfoMap.put(
			Integer.toString(GENERPREDCTN_HELPER),
			new HelperInfo("0genchk", "$<generate_predictions>"));
		helperIdToHelperInfoMap.put(
			Integer.toString(GETPATRNTEMPL_HELPER),
			new HelperInfo("0calpat", "$<sctl_edit_wfsl3_balloon>"));
		helperIdToHelperInfoMap.put(
			Integer.toString(MAKETEMPL_HELPER),
			new HelperInfo("0pattemplate", "$<sctl_edit_wfsl4_balloon>"));
		helperIdToHelperInfoMap.put(
			Integer.toString(LINKTOSRHLDREC_HELPER),
			new HelperInfo("0admhld", "$<sctl_edit_wfsl2_balloon>"));
		helperIdToHelperInfoMap.put(
			Integer.toString(CHANGELINKNO_HELPER),
			new HelperInfo("0edlink", "$<sctl_all_wfs1_balloon>"));
		helperIdToHelperInfoMap.put(
			Integer.toString(DISPLAYSERCTL_HELPER),
			new HelperInfo("0ctldispm1", "$<sctl_disp_wfsf_balloon>"));
		helperIdToHelperInfoMap.put(
			Integer.toString(MODIFYSERCTL_HELPER),
			new HelperInfo("0ctled1", "$<sctl_edit_wfsf_balloon>"));
	}

	// List codes removed when clearing the data space.
	private static String[] lists = {
		"LB",
		"LC",
		"LJ",
		"LL",
		"LN",
		"LQ",
		"LT",
		"Le",
		"Ln",
		"le",
		"lg",
		"lr",
		"lq",
		"lz",
		"lL",
		"Lv" };

	// A list of Marc Holdings data codes for initializing the lz list.
	protected static String[] marcHoldingsDataCodesToCopy = { "Nk", "NK", "WD", "nT", "nU", "DJ", "Jm" };

	// a list of data codes copied from the policy entry when loading the pattern.
	protected static String[] loadPatternFromPolicyCodes =
		{
			"uc",
			"ud",
			"ue",
			"uf",
			"ug",
			"uh",
			"ui",
			"uj",
			"uk",
			"ul",
			"um",
			"un",
			"uo",
			"up",
			"uq",
			"ur",
			"us",
			"ut",
			"uu",
			"uv",
			"uw",
			"ux",
			"uy",
			"uz",
			"uA",
			"uB",
			"uC",
			"uD",
			"uE",
			"uF",
			"uG",
			"uH",
			"uI",
			"uJ",
			"uK",
			"uL",
			"uM",
			"uN",
			"uT" };

	// a list of pattern codes to be cleared when loading a pattern
	protected static String[] clearPatternCodes =
		{
			"Tf",
			"Tj",
			"Tk",
			"Tl",
			"tn",
			"Tn",
			"To",
			"Tp",
			"to",
			"Tr",
			"Ts",
			"Tt",
			"tp",
			"TH",
			"TI",
			"TJ",
			"TM",
			"tF",
			"tG",
			"tH",
			"TN" };

	// a list of codes that represent the 'current' item.
	protected static String[] currentItemCodes = { "NQ", "IQ", "IB", "IA", "IS", "IU" };

	// a list of data codes for a table in a list
	private static String[] tableDataCodes = { "ya", "yb", "wa", "yc", "yd" };

	/**
	 * Every subclass must implement its own addButtons() method.
	 * This is used when initially adding the buttons to the screen.
	 * Different subclasses require different buttons - and sometimes
	 * in a different order - so it must be implemented in the subclass.
	 */
	protected abstract void addButtons();

	/**
	 * Updates the buttons after a user action.
	 * The default implementation does nothing.
	 */
	protected void updateButtons() {
	}

	/**
	 * Replaces the contents of the screen before a new record is shown.
	 * The default implementation does nothing.
	 */
	protected void replaceScreen() {
	}

	/**
	 * Marks the state as duplicating a control.
	 * The default implementation does nothing.
	 */
	protected void setDuplicate(boolean duplicate) {
	}

	/**
	 * Every subclass must implement its own addHelpers() method.
	 * This is used when initially adding the helpers to the screen.
	 * Different subclasses require different helpers - so it must
	 * be implemented in the subclass.
	 */
	protected abstract void addHelpers();

	/**
	 * Every subclass must implement its own updateHelpers() method.
	 * This is used after a user action which may disable some helpers.
	 */
	protected abstract void updateHelpers();

	/**
	 * Every subclass must implement its own setNumberToDisplay() method.
	 * This is used when browsing the issue lists.
	 */
	protected abstract void setNumberToDisplay();

	/**
	 * Every subclass must implement its own setRecSortOrder() method.
	 * This is used when the receipt folder is activated.
	 */
	protected abstract void setRecSortOrder();

	/**
	 * Every subclass must implement the abstract method getControlRecord.
	 * This is used to retrieve the data of the control record.
	 */
	protected abstract boolean getControlRecord();

	/**
	 * Every subclass must implement its own updateTitle() method.
	 * This is used as part of updating the screen after a user action.
	 */
	protected abstract void updateTitle();

	/**
	 * Every subclass has its own list of properties to be used
	 * for this serial lookup panel.  The lookup property names are defined in each
	 * subclass, and this method must set them.  The propLookupIndex, propLookupType, and
	 * propLookupLibr variables are left null by default.
	 */
	protected abstract void setLookupPropNames();

	/**
	 * Constructor for the SerctlStateObject
	 *
	 * @param action the action of this state
	 */
	public SerctlStateObject(int action) {
		super();
		this.action = action;
	}

	/**
	 * Alternate constructor to be used when a helper is fired directly from a list
	 * to display the control screen.
	 *
	 * @param action the action of this state
	 * @param startActionEntry the entry to start with
	 */
	public SerctlStateObject(int action, DataList startActionEntry) {
		super();
		this.action = action;
		this.startActionEntry = startActionEntry;
		helper = true;
	}

	/**
	 * Get the action constant for this state object.
	 */
	public int getAction() {
		return action;
	}

	/**
	 *  This method is called to start the StateObject.
	 */
	protected void startState() {
		// In helper mode the entry is copied in and the control loaded first; if that fails no
		// screen is drawn at all.
		boolean ready = true;

		// If this is a helper, ready the context.
		if (helper) {
			clearDataSpace();
			copyFromEntry(startActionEntry, "_ALL");
			ready = getControlRecord();
		}

		if (ready) {
			setScreenTitle("$<select_search>");
			addHelpers();
			addFolders();
			addButtons();
			drawScreen(new SerctlCompositeScreen(), true);

			// Activate the lookup panel or control panel, depending on whether this is a helper.
			if (!helper) {
				// A helper starts directly on the control screen and never creates a lookup panel.
				m_lookupPanel = createLookupPanel();
				configureLookupPanelFromProperties();
				activate(m_lookupPanel);
			} else {
				showControl(true);
			}
		}
	}

	//	Method to create the lookup panel.
	private SerialLookupPanel createLookupPanel() {

		// Check-in includes on-order records; every action except create includes on-shelf
		// records.
		SerialLookupPanel lkptPanel = new SerialLookupPanel((action == CHECKIN), (action != CREATESERCTL));
		lkptPanel.initialize();
		lkptPanel.getLookupResultPanel().showViewer(true);

		lkptPanel.addWizardButtonsActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The action commands are the button ids added in configureWizardButtons: next
				// step, detailed display and 10009 for close.
				switch (Integer.parseInt(e.getActionCommand())) {
					case NEXT_STEP_ACTION_LIST :
						onWizardAction();
						break;

					case DETAILED_DISPLAY :
						updateCurrentItem(m_lookupPanel.getSelectedElement());
						// The wait cursor is reset in remapWindow when LookupDetailedDisplayState
						// returns.
						m_lookupPanel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
						startChildState(new LookupDetailedDisplayState(m_lookupPanel.getSelectedElement(), null));
						break;
					case 10009 :
						close();
						break;
				}
			}
		}
		);

		// add ActionListener to the Lookup Result Panel
		lkptPanel.getLookupResultPanel().addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent event) {
				// first make sure there is a selected element
				IRecordSetElement selectedElement = m_lookupPanel.getSelectedElement();
				// Detailed display is disabled for records that carry a control key TT.
				boolean isOnOrder = false;
				if (selectedElement != null) {
					// check to see if the element carries a control key
					isOnOrder = (selectedElement.getData().finddata("TT") != null);
				}

				switch (event.getID()) {
					case 1 :
						// enable 'Next Step' for any selection;
						// disable 'Detailed Display' if the selected record carries a control key.
						m_lookupPanel.enableWizardButton(NEXT_STEP_ACTION_LIST, (selectedElement != null));
						m_lookupPanel.enableWizardButton(
							DETAILED_DISPLAY,
							(selectedElement != null) && (!isOnOrder));

						// streamline processing of a single entry lookup.
						IRecordSet serctlLookupResultRecordSet = m_lookupPanel.getRecordSet();
						// With exactly one result, Next Step is clicked at once, so the user goes
						// straight to the control.
						if ((serctlLookupResultRecordSet != null)
							&& (serctlLookupResultRecordSet.getCount() == 1)) {
							AbstractButton btnNextstep =
								m_lookupPanel.getWizardButton(NEXT_STEP_ACTION_LIST);
							if (btnNextstep != null) {
								btnNextstep.doClick();
							}
						}
						break;

					case 3 :
						m_lookupPanel.enableWizardButton(NEXT_STEP_ACTION_LIST, (selectedElement != null));
						m_lookupPanel.enableWizardButton(
							DETAILED_DISPLAY,
							(selectedElement != null) && (!isOnOrder));
						break;

					// Event 4 runs the same path as the Next Step button.
					case 4 :
						// a selection was made directly on the table
						onWizardAction();
						break;
				}
			}
		}
		);

		return lkptPanel;
	}

	// Method to configure the lookup panel from a set of properties.
	private void configureLookupPanelFromProperties() {
		if (m_lookupPanel != null) {
			// The subclass must set the property names before they are read here.
			setLookupPropNames(); // set up the property names in the subclasses.

			// Get a reference to the record lookup panel
			ItemLookupPanel asePanel = (ItemLookupPanel) (Object) m_lookupPanel.getLookupPanel();

			String dftIndex = getProperty(propLookupType);
			if (dftIndex != null) {
				asePanel.setLookupType(dftIndex);
			}

			// Set lookup index option
			String index = getProperty(propLookupIndex);
			if (index != null) {
				asePanel.setLookupIndex(index);
			}

			// Set the library to the specified library
			String librarySubLibrary = getProperty(propLookupLibr);
			// The library is set only in a multi-library setup.
			if (ConfigLib.isConfiguredToOne("_CFG_MULTI") && librarySubLibrary != null) {
				asePanel.setLibrary(librarySubLibrary);
			}
		}
	}

	/**
	 * Method to activate either the Lookup Panel or the Wizard Panel
	 */
	private void activate(BasicWizardPanel displayPanel) {
		((JInternalFrame) container).setContentPane(displayPanel);
		// setSelected can throw PropertyVetoException; failures here are only logged.
		try {
			((JInternalFrame) container).show();
			((JInternalFrame) container).setVisible(true);
			((JInternalFrame) container).setSelected(true);
			reset();
			BasicScreen.requestFocus(displayPanel);
		} catch (Exception ex) {
			Subroutine.printDebug("exception");
			Subroutine.printException(ex);
		}
	}

	/**
	 * Method to reset the menu bar
	 */
	public void reset() {
		// A wizard or lookup pane rebuilds the menu from its helper list; anything else uses the
		// default reset.
		if (container instanceof JInternalFrame) {
			Container contentPane = ((JInternalFrame) container).getContentPane();
			// Compare the content pane		
			if (contentPane instanceof BasicWizardPanel) {
				resetFromList(((BasicWizardPanel) contentPane).getHelpersMenuList());
				((BasicWizardPanel) contentPane).enableButtons();
			} else {
				super.reset();
			}
		} else {
			super.reset();
		}
	}

	protected void addFolders() {
		// Used by the subclasses' addFolders; the folder active now becomes the one shown for a
		// new record.
		defaultFolderId = activeFolderId;
	}

	protected void dispose() {
		// The wizard panel is put back as content pane before the lookup panel's listeners are
		// removed and super.dispose runs.
		if (m_lookupPanel != null) {
			// Re-establish the wizard panel as the content pane
			if (((JInternalFrame) container).getContentPane() instanceof BasicLookupPanel) {
				((JInternalFrame) container).setContentPane(wizardPanel);
			}
			m_lookupPanel.removeListeners();
			m_lookupPanel = null;
		}

		super.dispose();
	}

	// Method to update the current item from the given element.
	protected void updateCurrentItem(IRecordSetElement element) {
		// Update the current item.  Either the values taken from the element
		// or the current item is set to null.
		if (element != null) {
			// m_lookupPanel must be set, so this is only valid outside helper mode.
			CurrentAPI.updateCurrentItem(element.getData());
		} else {
			CurrentAPI.updateCurrentItem(null, null, null, null, null, null);
		}

		// This updates the current information on the lookup panel.
		m_lookupPanel.getLookupPanel().updateCurrent();
	}

	/**
	 * Both TT and tz are needed to set the current serial; otherwise it is cleared. In helper mode
	 * there is no lookup panel, so only its current control display is skipped.
	 */
	protected void updateCurrentSerial() {
		if (!missingRequiredSimpleData("TT") && !missingRequiredSimpleData("tz")) {
			CurrentAPI.updateCurrentSerial(getSimpleData("TT"), getSimpleData("tz"));
		} else {
			// We set those values to null
			CurrentAPI.updateCurrentSerial(null, null);
		}

		// The serctl lookup panel has its own current panel that needs to be
		// updated too.
		if (!helper) {
			(((SerctlLookupPanel) m_lookupPanel.getLookupPanel())).updateCurrentControl();
		}
	}

	/**
	 * Method to handle the event when the 'Next Step' button has been pressed on the lookup panel
	 */
	protected void onWizardAction() {
		// clear the data area of the previous record.
		clearDataSpace();

		// clearDataSpace runs before anything is read from the selection, so only the newly
		// selected record's data is used.
		replaceScreen();

		// make sure we start with an empty control list.
		controlList = false;
		// Ln is removed so a picker list from an earlier selection is not reused.
		removeList("Ln");

		// Change the cursor.
		m_lookupPanel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		IRecordSetElement selectedElement = m_lookupPanel.getSelectedElement();
		if (selectedElement != null) {
			setSimpleData("TT", selectedElement.getField("TT"));

			boolean proceed = true;
			// TT was just set from the selection, so a missing TT means the element has no control
			// key.
			boolean isOnOrder = !missingRequiredSimpleData("TT");
			if (!isOnOrder) {
				// no control key on the element: look up the controls of the title
				setSimpleData("NQ", selectedElement.getField("NQ"));
				setSimpleData("IQ", selectedElement.getField("IQ"));
				setSimpleData("IS", selectedElement.getField("IS"));
				setSimpleData("IU", selectedElement.getField("IU"));
				// false when a picker was started or no control exists; then nothing is shown
				// here.
				proceed = selectControl();
				updateCurrentItem(selectedElement);
			} else {
				// take the library from the record set
				ItemSearchResult recordSet = (ItemSearchResult) m_lookupPanel.getRecordSet();
				if (recordSet != null) {

					// With a control key, the library comes from the lookup result set, not from
					// the element.
					setSimpleData("tz", recordSet.getLibrary());
					updateCurrentSerial();
					if (action == CREATESERCTL) {
						setSimpleData("NQ", selectedElement.getField("NQ"));
						setSimpleData("IQ", selectedElement.getField("IQ"));
						setSimpleData("IS", selectedElement.getField("IS"));
						setSimpleData("IU", selectedElement.getField("IU"));
					}
				}
			}

			if (proceed) {
				// With a control key the current item is updated, otherwise the current serial
				// from the chosen control.
				if (isOnOrder) {
					updateCurrentItem(selectedElement);
				} else {
					updateCurrentSerial();
				}
				showRecord();
			}
		}

		//	Change cursor back to default
		m_lookupPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Method to handle the event when a record is selected.
	 */
	protected void showRecord() {
		// Attempt to get the control record and show it.
		if (getControlRecord()) {
			// Show the control screen
			showControl(true);
		}
	}

	/**
	 * Method to display the control record
	 */
	protected void showControl(boolean refresh) {
		//	Construct the name and append the form
		getNameAndForm();

		//	Set content pane to wizard panel
		lookupWindow = false;
		((JInternalFrame) container).setContentPane(wizardPanel);

		//	Set the default folder to be active
		setTopTab(defaultFolderId);

		// remapWindow passes false because postRemap refreshes the screen itself.
		if (refresh) {
			refreshScreen();
		}

		// Update Helpers
		updateHelpers();
		updateButtons();

		// Update the title to include the record
		updateTitle();

		//	Reset menu bar
		reset();

		//	Focus to wizard panel
		BasicScreen.requestFocus(wizardPanel);
	}

	/**
	 * Method to issue the basic zA and get the list of controls.
	 * This method simply issues the command and returns a boolean
	 * value based on the success/failure of the command.
	 */
	protected boolean getListOfControls() {
		// remove the item fields which are empty
		if (missingRequiredSimpleData("NQ")) {
			// Empty item fields are deleted rather than sent empty with zA.
			deleteSimpleData("NQ");
		}

		if (missingRequiredSimpleData("IQ")) {
			deleteSimpleData("IQ");
		}

		if (missingRequiredSimpleData("IS")) {
			deleteSimpleData("IS");
		}

		if (missingRequiredSimpleData("IU")) {
			deleteSimpleData("IU");
		}

		setSimpleData("DD", "N");
		setSimpleData("DE", "N");
		setSimpleData("DF", "N");
		setSimpleData("DG", "N");
		setSimpleData("DP", "N");
		setSimpleData("Dn", "N");
		setSimpleData("dq", "Y");
		int errorCode = sendCommand("zA");
		if (errorCode > 0) {
			handleStandardError(errorCode);
		}

		// Zero and negative codes both count as success; only a positive code shows an error.
		return (errorCode <= 0);
	}

	/**
	 * Method to select the control record to display.
	 */
	protected boolean selectControl() {
		boolean proceed = false;
		if (getListOfControls()) {
			// More than one control opens the picker and returns false; the record is shown later
			// from remapWindow.
			int numberofControls = getListSize("Ln");
			SelectSerctlState subState = null;

			if (numberofControls > 1) {
				// Start a substate to pick from the list
				subState = new SelectSerctlState(action);
				startChildState(subState);
			} else {
				if (numberofControls == 1) {
					// With exactly one control, TT and tz are taken from it and the caller shows
					// the record.
					proceed = true;
					DataList entry = getListEntry("Ln", 0);
					// Copy the control key and library
					copyFromEntry(entry, "TT");
					copyFromEntry(entry, "tz");
				} else {
					// No control found: the user may create one, start a new lookup or cancel.
					lookupCompletionDialog();
				}
			}
		}

		return proceed;
	}

	private void lookupCompletionDialog() {
		boolean newOk = false;
		String prompt = null;

		switch (action) {
			case DISPLAYSERCTL :
			case REMOVESERCTL :
				prompt = "$(17083)";
				break;
			case CHECKIN :
				prompt = "$(17088)";
				newOk = Clib.strEqual(getProperty("PROP_CHKINRECV_CREACTL_NS"), "Y");
				break;

			case MODIFYSERCTL :
				prompt = "$(17088)";
				newOk = Clib.strEqual(getProperty("PROP_CONTROLEDIT_CREACTL_NS"), "Y");
				break;
		}
		Vector labels = new Vector();
		if (newOk) {
			labels.add("$<create_control_btn>");
		}
		labels.add("$<new_lookup>");
		labels.add("$<nsbutton_cancel>");

		String[] buttons = new String[labels.size()];
		for (int i = 0; i < labels.size(); i++) {
			buttons[i] = (String) labels.get(i);
		}

		int ret = displayCompletionDialog("$<error:u>", prompt, buttons);
		// without the create button the remaining buttons are shifted by one
		if (!newOk) {
			// Without the create button the dialog shows only two buttons: index 0 is new lookup
			// and 1 is cancel. Adding one maps them to cases 1 and 2, so case 0 (create a control)
			// can only be reached when the create button was offered.
			ret++;
		}
		switch (ret) {
			case 0 :
				// The new control starts from NQ, IQ, IS and IU of the looked-up title.
				DataList newEntry = new DataList(null);
				copyToEntry(newEntry, "NQIQISIU");
				SerctlCreateState createState = new SerctlCreateState(newEntry);
				startChildState(createState);
				break;

			case 1 :
				activateLookup(true);
				break;
			default : // cancel
				// Cancel clears the data and the current serial.
				clearDataSpace();
				updateCurrentSerial();
				break;
		}
	}

	/*
	 *  This method will add a helper to the wizard panel.
	 *  The helper is added if the config flag is null or its property is "Y".
	 */
	protected void addHelper(int helperId, String configFlag) {
		boolean addHelper = true;

		if ((configFlag != null) && (!Clib.strEqual(getProperty(configFlag), "Y"))) {
			addHelper = false;
		}

		if (addHelper) {
			// extract the appropriate info from the HelperInfo.
			HelperInfo info = helperIdToHelperInfoMap.get(Integer.toString(helperId));

			// helperId must be one of the keys in helperIdToHelperInfoMap; any other id gives a
			// null info.
			this.addActionHelper(helperId, info.getImage(), info.getTooltip());
		}

	}

	protected void addHelpersForModify() {
		// helpers in this order: bibliographic description, modify bib record, change linking number,
		// link to holdings record, issue details, pattern template, make template, predictions
		addHelper(BIBDESCRIPTION_HELPER, "PROP_CONTROLEDIT_BIBDESC_H");
		addHelper(MODIFYBIBREC_HELPER, "PROP_CONTROLEDIT_MOD_BIB_H");
		addHelper(CHANGELINKNO_HELPER, null);
		addHelper(LINKTOSRHLDREC_HELPER, null);
		addHelper(ISSUEDETAILS_HELPER, null);
		addHelper(GETPATRNTEMPL_HELPER, null);
		// Make template is offered only when the pattern configuration wizard may run.
		if (Subroutine.allowedToRunByWizardName("Wizards.workflows.Policywfs.SerialPatternConfiguration", false)) {
			addHelper(MAKETEMPL_HELPER, null);
		}
		addHelper(GENERPREDCTN_HELPER, null);
	}

	/**
	 * Method to add the folders for modifying a control
	 */
	protected void addFoldersForModify() {
		activeFolderId = 0;

		// The order we add them in is the order they'll display.
		addTab(1, "PROP_CONTROLEDIT_BASIC_D");
		addTab(13, "PROP_CONTROLEDIT_PATTERNS_D");
		addTab(11, "PROP_CONTROLEDIT_OPAC_D");
		addTab(9, "PROP_CONTROLEDIT_HLDG_D");
		addTab(17, "PROP_CONTROLEDIT_SUBSCRPT_D");
		// The distribution folder is added only when _CFG_USE_SERDISTS is "1".
		if (Clib.strEqual(ConfigLib.getConfig("_CFG_USE_SERDISTS"), "1")) {
			addTab(6, "PROP_CONTROLEDIT_DIST_D");
		}
		addTab(2, "PROP_CONTROLEDIT_BINDING_D");
		addTab(8, "PROP_CONTROLEDIT_EXTINFO_D");
		addTab(7, "PROP_CONTROLEDIT_EXPD_D");
		addTab(14, "PROP_CONTROLEDIT_RCVD_D");
		addTab(4, "PROP_CONTROLEDIT_CLMD_D");
		// The routing folder is left out when _CFG_UNICORN_TYPE is "6".
		if (!Clib.strEqual(ConfigLib.getConfig("_CFG_UNICORN_TYPE"), "6")) {
			addTab(15, "PROP_CONTROLEDIT_RTNGS_D");
		}

		// Set the default folder
		defaultFolderId = activeFolderId;
	}

	protected void addButtonsForModify() {
		//    The buttons in this order:  
		//		Modify Control
		//		Duplicate Control
		//		Return to Lookup Window
		// 		New Lookup
		//		Close
		this.addNextStep(10003, "$<modify_control_button>");
		// Duplicate Control is offered only when creating, and not when started as a helper.
		if ((action == CREATESERCTL) && (!helper)) {
			this.addNextStep(10001, "$<duplicate_control_button>");
		}
		this.addNextStep(1, "$<return_to_lookup_btn>");
		this.addNextStep(10015, "$<new_lookup_button>");
		this.addNextStep(10009, "$<nsbutton_close:u>");
		// 10003 is the default button, matching the first button added.
		setDefaultButton(10003);
	}

	protected void updateHelpersForModify() {
		// On the Holdings tab
		setHelperEditable(CHANGELINKNO_HELPER, (isTabActive(9) && Clib.strEqual(getSimpleData("tK"), "Y")));
		// Link to holdings is enabled on the holdings folder; change linking number also needs tK
		// "Y".
		setHelperEditable(LINKTOSRHLDREC_HELPER, isTabActive(9));
		// On Issue tabs
		setHelperEditable(ISSUEDETAILS_HELPER, isIssueTab());
		// On Pattern tab
		boolean doingPattern = isTabActive(13) && !Clib.strEqual(ConfigLib.getConfig("_CFG_UNICORN_TYPE"), "6");
		setHelperEditable(GETPATRNTEMPL_HELPER, doingPattern);
		setHelperEditable(MAKETEMPL_HELPER, doingPattern);

		// Generate predictions depends only on t9 and not on the active folder.
		setHelperEditable(GENERPREDCTN_HELPER, Clib.strEqual(getSimpleData("t9"), "Y"));

	}

	/**
	 * Method to execute the command eh
	 * (Get Serials Control Record).
	 */
	protected boolean getControlRecordForModify() {
		// t2, t3 and tZ are emptied so a value from the previous record cannot show in the title
		// if eh does not return them.
		setSimpleData("t2", "");
		setSimpleData("t3", "");
		setSimpleData("tZ", "");
		// Clear the Le list
		removeList("Le");

		setSimpleData("de", "Y");
		setSimpleData("tk", "Y");

		//	set tz if not configured for _CFG_MULTI
		if (!ConfigLib.isConfiguredToOne("_CFG_MULTI") && missingRequiredSimpleData("tz")) {
			// With a single-library setup, a missing tz falls back to FE before eh is sent.
			setSimpleData("tz", getSimpleData("FE"));
		}

		//	Issue the eh command
		int errorCode = sendCommand("eh");
		if (errorCode <= 0) {
			// These are the fields we want to compare against later when modifying this record.
			save_chron = "";
			if (!missingRequiredSimpleData("Tv")) {
				save_chron = getSimpleData("Tv");
			}

			save_TE = "";
			if (!missingRequiredSimpleData("TE")) {
				save_TE = getSimpleData("TE");
			}

			// Set top tab to the basic folder
			if (!helper) {
				setTopTab(1);
			}

			// neither vendor nor order present
			if (missingRequiredSimpleData("VA") && missingRequiredSimpleData("QA")) {
				// The two conditions are complementary, so tM always ends as ADD or REPLACE after
				// a successful eh.
				setSimpleData("tM", "ADD");
			}

			// vendor or order present
			if (!missingRequiredSimpleData("VA") || !missingRequiredSimpleData("QA")) {
				setSimpleData("tM", "REPLACE");
			}

			if (getListSize("LC") < 3) {
			}

			save_vendor = "";
			if (!missingRequiredSimpleData("VA")) {
				save_vendor = getSimpleData("VA");
			}

			save_order = "";
			if (!missingRequiredSimpleData("QA")) {
				save_order = getSimpleData("QA");
			}

			save_fcyc = "";
			if (!missingRequiredSimpleData("AH")) {
				save_fcyc = getSimpleData("AH");
			}

			save_acqlib = "";
			if (!missingRequiredSimpleData("QT")) {
				save_acqlib = getSimpleData("QT");
			}

			// without serial distributions, get the distribution list with gU; its result is ignored.
			if (!ConfigLib.isConfiguredToOne("_CFG_USE_SERDISTS")) {
				setSimpleData("hp", "1");
				setSimpleData("hq", "ALL");
				sendCommand("gU");
				// The gU result is discarded so that it cannot turn the eh success into a failure
				// for the return value below.
				errorCode = 0;
			}

			// be sure QT is set.
			if (missingRequiredSimpleData("QT")) {
				// QT is always set after a successful eh; an empty QT takes FE. save_acqlib
				// takes the filled value as well.
				setSimpleData("QT", getSimpleData("FE"));
				save_acqlib = getSimpleData("QT");
			}
		} else {
			handleStandardError(errorCode);
		}
		//	Return whether error or not
		return (errorCode <= 0);
	}

	protected void saveModifiedControl() {
		// We use a variable to keep track of whether we are to continue with the operation.
		int continueWithEdit = 1;

		// If the control key changed, the current serial information is updated after saving.
		int modifyingActiveControl = 0;
		// This comparison has to run before the save, because checkSingleSerialDist may copy TW
		// into TT during editControlPartB, after which the two would always match.
		if (!Clib.strEqual(getSimpleData("TW"), getSimpleData("TT")))
			modifyingActiveControl = 1;

		// the order data may only change if no order number is present.
		if ((Clib.strEqual(getSimpleData("VA"), save_vendor)
			&& Clib.strEqual(getSimpleData("AH"), save_fcyc)
			&& Clib.strEqual(getSimpleData("QT"), save_acqlib))
			|| missingRequiredSimpleData("QA")) { // Order data unchanged or no order number
		} else {
			// Reached when VA, AH or QT differ from the values saved at load time while an order
			// number QA is present. Without QA the order data may change freely.
			continueWithEdit = 0; // do NOT continue with the edit
			displayExceptionMessage(17095);
			setTopTab(17);
			refreshScreen();
			// Only VA is put back to its saved value here; the edit stops and the user is left on
			// folder 17.
			setSimpleData("VA", save_vendor);
		}

		// check the pattern data.
		if (continueWithEdit == 1) {
			// A GM of "0" is accepted only when TU is also "0"; otherwise the save stops on the
			// patterns folder with focus on GM.
			if (Clib.strEqual(getSimpleData("GM"), "0") && !Clib.strEqual(getSimpleData("TU"), "0")) {
				continueWithEdit = 0; // do NOT continue with the edit
				displayExceptionMessage(17052);
				setTopTab(13);
				refreshScreen();
				focusSimpleDataField("GM");
			} else if (
				Clib.strEqual(getSimpleData("Tv"), "CUSTOM") && missingRequiredSimpleData("ts")) { // custom chronology and no custom chronology
																						  // defined - do NOT continue with the edit
				continueWithEdit = 0;
				displayErrorMessage("$<you_must_enter_custom>");
				setTopTab(13);
				refreshScreen();
				focusSimpleDataField("ts");
			} else if (
				!Clib.strEqual(save_chron, "") && !Clib.strEqual(getSimpleData("Tv"), save_chron)) { // if chronology has
																						 				 // changed we need to reset
																						 				 // the first entry of the 
																						 				 // chronology fields.
				setSimpleData("Tw", "");
				// A chronology change is detected only when one was present at load (save_chron
				// not empty). Tw is cleared and save_chron emptied, so a second save with the same
				// Tv does not clear Tw again.
				save_chron = "";
			}
		}
		// editControlPartB runs only when every check above passed; the && keeps it from sending
		// eg otherwise.
		if (continueWithEdit == 1 && (editControlPartB())) {
			validateISSN();

			// if we modified the Active Control then we update the current serial information.
			if (modifyingActiveControl == 1) {
				CurrentAPI.updateCurrentSerial(getSimpleData("TT"), getSimpleData("tz"));
			}
		}
	}
	protected boolean isTabActive(int tab) {
		return (activeFolderId == tab);
	}

	protected boolean isIssueTab() {
		// Folders 4, 7 and 14 all map to LQ, so the check is whether LQ has entries.
		String listCode = folderIdToListCodeMap.get(Integer.toString(activeFolderId));

		// On an issue list tab & there are entries
		return ((isTabActive(4)
		  || isTabActive(7) || isTabActive(14)) && !isListEmpty(listCode)
		  );
	}	

	/**
	 * Checks to see if the Generate Predictions Helper can be
	 * launched, i.e. whether its prerequisites are present.
	 */

	public boolean isOKtoStartGenPredHelper() {
		boolean generatePredsOK = false;
		String focusPrompt = "";
		int messageId = -1;

		// check for the publication cycle
		if (missingRequiredSimpleData("t2")) {
			// activeFolderId is changed as a side effect, so the failing folder becomes the active
			// one and is shown.
			activeFolderId = 13;
			messageId = 17082;
			focusPrompt = "t2";
		} else {
			// check for number of copies
			if (missingRequiredSimpleData("TE") || Clib.strEqual(getSimpleData("TE"), "0")) {
				// A TE of "0" fails like a missing TE.
				activeFolderId = 17;
				messageId = 17044;
				focusPrompt = "TE";
			} else {
				// everything in order, allow helper to start
				generatePredsOK = true;
			}
		}

		if (!generatePredsOK) {
			displayExceptionMessage(messageId);
			setTopTab(activeFolderId);
			refreshScreen();
			focusSimpleDataField(focusPrompt);
		}

		return generatePredsOK;
	}

	/**
	 * Method to clear the data area.
	 * Removes all simple data and the folder lists.
	 */
	protected void clearDataSpace() {
		// make sure all simple data in the datastack is removed.
		deleteSimpleDataExcept((String) null);
		// The cast selects the String overload for the null argument.
		removeList(lists);
		// reset the order number field
		orderNumber = "";
		orderLine = "";
	}

	// Method to handle the error codes. If there is an MA field
	// we will use it.  Otherwise, we will show the exception
	// message that corresponds to the error code.
	protected void handleStandardError(int errorCode) {
		// A server message in MA takes priority over the text for the error code.
		if (isSimpleDataPresent("MA")) {
			displayErrorMessage(getSimpleData("MA"));
		} else {
			displayExceptionMessage(errorCode);
		}

		// We do not refresh the screen if we are on the Lookup Window
		if (!lookupWindow) {
			// The lookup window has no wizard screen to refresh.
			refreshScreen();
		}
	}

	/**
	 *  Method to get the name string and append the form
	 */
	protected void getNameAndForm() {
		setSimpleData("wv", getSimpleData("TT"));

		StringBuffer buffer = new StringBuffer(getSimpleData("wv"));
		if (!missingRequiredSimpleData("tZ")) {
			buffer.append(" -- (");
			buffer.append(getSimpleData("tZ"));
			buffer.append(")");
		}

		if (!missingRequiredSimpleData("t3")) {
			buffer.append("  \"");
			buffer.append(getSimpleData("t3"));
			buffer.append("\"");
		}

		// Example: TT "C1", tZ "L2" and t3 "T3" give wv as C1 -- (L2)  "T3", with two spaces
		// before the quote; missing parts are left out.
		setSimpleData("wv", buffer.toString());
	}

	/**
	 * This method is used to get all information in the control record
	 * which we can show on the display screen.
	 */
	protected boolean display2Control() {
		// Clear the Ln list
		removeList("Ln");

		// we turn on some of the flags so we get additional information.
		setSimpleData("DP", "Y");
		setSimpleData("de", "Y");
		setSimpleData("tk", "Y");
		setSimpleData("tx", "Y");
		setSimpleData("tw", "Y");

		//	Issue the ei command
		int errorCode = sendCommand("ei");
		if (errorCode > 0) {
			if (isSimpleDataPresent("MA")) {
				displayErrorMessage(getSimpleData("MA"));
			} else {
				displayExceptionMessage(errorCode);
			}
		}
		//	Return whether error or not
		return (errorCode <= 0);
	}

	/**
	 * Method to create a new Control record
	 */
	protected boolean createControlPartA() {
		int errorCode = sendCommand("ej");
		if (errorCode > 0) {
			handleStandardError(errorCode);
		}

		// Success needs exactly zero. A negative code from ej returns false without showing any
		// message.
		return (errorCode == 0);
	}

	/**
	 * Method to report a duplicate ISSN
	 */
	protected void validateISSN() {
		if (!missingRequiredSimpleData("dZ")) {
			displayExceptionMessage(10029);
			refreshScreen();
		}
	}

	/**
	 * Method to edit a Control record
	 */
	protected boolean editControlPartB() {
		boolean continueWithEdit = true;
		int distReturn = 0;

		//	Deactivate duplicate ISSN record flag
		deleteSimpleData("dZ");

		//	Issue the eg command
		int errorCode = sendCommand("eg");
		if (errorCode > 0) {
			// Only this exact MA moves to the basic folder and focuses Ir; any other error goes
			// through handleStandardError.
			if (!missingRequiredSimpleData("MA") && Clib.strEqual(getSimpleData("MA"), "$<datacode_Ir> $(23)")) {
				setTopTab(1);
				displayErrorMessage(getSimpleData("MA"));
				refreshScreen();
				focusSimpleDataField("Ir");
			} else {
				handleStandardError(errorCode);
			}
			continueWithEdit = false;
		} else {
			// save the number of copies to receive so we can tell if it changed later.
			save_TE = getSimpleData("TE");

			// special processing if we are not using serials distributions
			if (!ConfigLib.isConfiguredToOne("_CFG_USE_SERDISTS")) {
				// dZ was deleted before eg, so validateISSN reports only a duplicate found by this
				// eg.
				checkSingleSerialDist();
			}

			// A 355 from saving LC ends the edit as a failure.
			distReturn = saveVedEntryList("LC", "fg", false);
			if (distReturn == 355) {
				handleStandardError(distReturn);
				continueWithEdit = false;
			}
		}

		//	Return whether error or not
		return (continueWithEdit && (errorCode == 0) && (distReturn != 355));
	}

	protected void checkSingleSerialDist() {
		// This path only runs when lL has entries; only the first entry is used.
		if (!isListEmpty("lL")) {
			// update the single distribution record with the number of copies to receive.
			copyFromEntry(getListEntry("lL", 0), "sAhrhq");
			setSimpleData("hs", getSimpleData("tK"));
			setSimpleData("GD", getSimpleData("TE")); // set the number of copies to distribute
			// Example: hr "3" and TE "2" give GD "2"; 3 > 2, so the message is shown, the
			// distribution folder is opened and gT is not sent. With hr "2", gT is sent.
			if (Ulib.atoi(getSimpleData("hr")) > Ulib.atoi(getSimpleData("GD"))) {
				// the number of copies cannot be reduced this much; go to the distribution tab
				displayExceptionMessage(17094);
				setTopTab(6);
				refreshScreen();
			} else {
				// prepare data for gT
				setSimpleData("TT", getSimpleData("TW"));
				setSimpleData("hp", "1");
				// gT is sent with TT replaced by TW, and TT is not restored here.
				int DnewErrorCode = sendCommand("gT");
				if (DnewErrorCode > 0) {
					handleStandardError(DnewErrorCode);
				}
			}
		} else if (!Clib.strEqual(getSimpleData("TE"), "0")) {
		}
	}

	/**
	 * Adds a folder if its property allows it, and sets the active tab.
	 */
	protected void addTab(int tabId, String configFlag) {
		boolean addTab = true;

		if ((configFlag != null) && (!Clib.strEqual(getProperty(configFlag), "Y"))) {
			addTab = false;
		}

		if (addTab) {
			super.addFolder(tabId, folderIdToNameMap.get(Integer.toString(tabId)));
			// Only the first folder actually added sets activeFolderId, because later calls see it
			// non-zero. addFoldersForModify resets it to 0 first for that reason.
			if (activeFolderId == 0) {
				activeFolderId = tabId;
			}
		}

	}

	// Method for loading the distribution records with the data from the servo.
	protected void setDistributionTab() {
		// clear the original distribution list
		removeList("lL");

		// call gU to get the distribution records
		setSimpleData("hp", "1");
		setSimpleData("hq", "ALL");
		int distErrCode = sendCommand("gU");
		// A 10006 from gU is not reported.
		if ((distErrCode > 0) && (distErrCode != 10006)) {
			handleStandardError(distErrCode);
		}
	}

	/**
	 * Method to check whether all copies to receive are distributed.
	 */
	public boolean allCopiesDistributed() {
		boolean allDistributed = false;
		int copiesToDistribute = Ulib.atoi(getSimpleData("TE"));

		int copiesDistributed = countDistributedCopies();

		// Example: GD values 2 and 3 give 5 distributed; TE "5" returns true and TE "6" returns
		// false.
		if (copiesDistributed >= copiesToDistribute) {
			allDistributed = true;
		}

		return allDistributed;
	}

	/**
	 * Method to return the total number of distributed copies.
	 */
	private int countDistributedCopies() {
		int copiesDistributed = 0;
		int copiesDistributedThisEntry = 0;

		for (int index = 0; index < getListSize("lL"); index++) {
			DataList entry = getListEntry("lL", index);
			// Entries without GD add nothing to the total.
			if (!missingRequiredEntryData(entry, "GD")) {
				copiesDistributedThisEntry = Ulib.atoi(getEntryData(entry, "GD"));
				copiesDistributed += copiesDistributedThisEntry;
			}
		}

		return copiesDistributed;
	}

	// Method for loading the holdings records with the data from the servo.
	public void setHoldingsTab() {
		// clear the original holdings list
		removeList("lz");
		removeList("Lz");

		// save some things to restore after the servo calls
		String oldTT = getSimpleData("TT");
		// TT, fG, Ir and TR are restored only after both zl and zz succeed. On either failure they
		// keep whatever the servo calls left.
		String oldFG = getSimpleData("fG");
		String oldIr = getSimpleData("Ir");
		String oldTR = getSimpleData("TR");

		// save QA, AH, and SA so they can be restored after zl.
		SimpleData qa = stack.finddata("QA");
		// The SimpleData objects are kept rather than their strings, so a code that was absent
		// before zl (null here) is deleted afterwards instead of being set to an empty value.
		SimpleData ah = stack.finddata("AH");
		SimpleData sa = stack.finddata("SA");

		setSimpleData("NN", "N");
		setSimpleData("NC", "N");
		setSimpleData("DP", "N");

		// clear the IS if it is 'TOC'
		if (Clib.strEqual(getSimpleData("IS"), "TOC")) {
			// An IS of "TOC" is cleared before zl is sent.
			clearSimpleData("IS");
		}

		int holErrCode = sendCommand("zl");

		// restore items set or affected by zl.
		if (qa == null)
			deleteSimpleData("QA");
		else
			setSimpleData("QA", qa.getData());

		if (ah == null)
			deleteSimpleData("AH");
		else
			setSimpleData("AH", ah.getData());

		if (sa == null)
			deleteSimpleData("SA");
		else
			setSimpleData("SA", sa.getData());

		if (holErrCode > 0) {
			displayExceptionMessage(17069);
			refreshScreen();
		} else {
			// call zz to get the holdings details
			setSimpleData("JD", "Y");
			setSimpleData("Nf", "ALL");
			setSimpleData("DE", "N");
			setSimpleData("nV", "N");
			setSimpleData("nU", "");
			if (missingRequiredSimpleData("NQ")) {
				// An empty NQ is removed so that zz is not sent an empty value.
				deleteSimpleData("NQ");
			}
			int detErrCode = sendCommand("zz");
			if (detErrCode > 0) {
				displayExceptionMessage(17069);
				refreshScreen();
			} else {
				// restore the saved data
				setSimpleData("TT", oldTT);
				setSimpleData("fG", oldFG);
				// TR is put back only when it had a non-empty value; TT, fG and Ir are restored
				// even when empty.
				if ((oldTR != null) && (oldTR.length() != 0)) {
					setSimpleData("TR", oldTR);
				}
				setSimpleData("Ir", oldIr);

				// now create the list and copy in the appropriate data
				createList("lz");
				// These scratch codes are emptied before the loop; each entry's values pass
				// through them into a new lz entry.
				setSimpleData("Nk", "");
				setSimpleData("NK", "");
				setSimpleData("nT", "");
				setSimpleData("nU", "");
				setSimpleData("DJ", "");
				setSimpleData("WD", "");
				setSimpleData("wu", "");

				if (!isListEmpty("Lz")) {
					for (int index = 0; index < getListSize("Lz"); index++) {
						DataList entry = getListEntry("Lz", index);
						// only entries with a holdings ID in "nU".
						if (!missingRequiredEntryData(entry, "nU")) {
							setSimpleData("wu", getEntryData(entry, "TT"));
							// copy the marc holdings data codes into a new lz entry.
							copyFromEntry(entry, marcHoldingsDataCodesToCopy);
							// The new lz entry is appended, so lz keeps the order of the
							// qualifying Lz entries.
							DataList lzEntry = createListEntry("lz", LAST);

							copyToEntry(lzEntry, "wu");
							// Clearing after each copy leaves the scratch codes empty once the
							// loop ends.
							clearSimpleData("wu");
							copyToEntry(lzEntry, marcHoldingsDataCodesToCopy);
							clearSimpleData(marcHoldingsDataCodesToCopy);
						}
					}
				}

				// An lz with no entry holding nU is removed instead of being left empty; otherwise
				// the wt display text is built.
				if (isListEmpty("lz")) {
					removeList("lz");
				} else {
					initializeMarcHoldingList();
				}
			}
		}
	}

	// Method to browse the issue lists.
	// BROWSESTART starts a new list, BROWSEFORWARD and BROWSEBACKWARD continue
	// from the last or first entry of the current list.
	protected void browseIssue(int browseOption) {
		// we clear all the elements used here.
		deleteSimpleData("t6");
		// t6, t7, Vk and Nl are removed before every browse, so a value from the previous gR or
		// from another folder is not sent again.
		deleteSimpleData("t7");
		deleteSimpleData("Vk");
		deleteSimpleData("Nl");

		int errorMessageId = 17063;
		if (browseOption == BROWSESTART) {
			setSimpleData("DA", "START");
			// folder specific starting selection
			switch (activeFolderId) {
				// activeFolderId is still 0 before any folder has been activated; that case
				// browses like folder 7.
				case 0 :
				case 7 :
					setSimpleData("GK", "E");
					errorMessageId = 17067;
					break;
				case 4 :
					if (missingRequiredSimpleData("wy")) {
						// The default "C" is written to wy as well as GK, so later browses on this
						// folder keep the same selection until wy changes.
						setSimpleData("wy", "C");
						setSimpleData("GK", "C");
					} else {
						setSimpleData("GK", getSimpleData("wy"));
					}

					if (missingRequiredSimpleData("za")) {
						setSimpleData("za", "O");
						setSimpleData("Xa", "O");
					} else {
						setSimpleData("Xa", getSimpleData("za"));
					}
					errorMessageId = 17066;
					break;
				case 14 :
					if (missingRequiredSimpleData("wz")) {
						// wz and w1 get defaults only when missing; a value the user chose is
						// kept.
						setSimpleData("wz", "R");
					}

					if (missingRequiredSimpleData("w1")) {
						setSimpleData("w1", "A");
					}

					setSimpleData("GK", getSimpleData("wz"));
					errorMessageId = 17068;
					break;
			}

			// clear the list of issues from any previous entries.
			removeList("LQ");

		} else if (browseOption == BROWSEFORWARD) {
			// Forward and backward continue from the last or first LQ entry. They rely on LQ
			// having been loaded by an earlier BROWSESTART.
			setSimpleData("DA", "FORWARD");

			// continue from the last entry in the list
			copyFromEntry(getListEntry("LQ", LAST), "GAt6t7");
			setSimpleData("Vk", getSimpleData("GA"));
		} else if (browseOption == BROWSEBACKWARD) {
			setSimpleData("DA", "BACKWARD");

			// continue from the first entry in the list
			copyFromEntry(getListEntry("LQ", FIRST), "GAt6t7");
			setSimpleData("Vk", getSimpleData("GA"));
		}

		// The subclass sets how many issues gR returns.
		setNumberToDisplay();
		setSimpleData("EA", "NEVER");
		setSimpleData("aw", "1");

		if (activeFolderId == 14) {
			// Nl is sent only for folder 14, taken from w1.
			setSimpleData("Nl", getSimpleData("w1"));
		}

		// do the browse
		int browseErrorCode = sendCommand("gR");

		if (!Clib.strEqual(getCurrentResponseCode(), "gR")) {
			// Errors are checked only when the response is not gR. A 175 on a fresh browse removes
			// LQ without a message; on forward or backward the same code shows the folder's
			// message.
			if ((browseOption == BROWSESTART) && (browseErrorCode == 175)) {
				// if we don't find any records, we need to remove the list
				removeList("LQ");
			} else if (browseErrorCode > 0) {
				displayExceptionMessage(errorMessageId);
				refreshScreen();
			}
		}
	}

	/**
	 * Method to load the routing list for all copies.
	 * Entries without an IS get the IS of the previous entry and an empty wk.
	 */
	protected boolean setRoutingTab() {
		boolean success = true;
		// save the IS since it is set to ALL for the eq servo.
		String actualIS = getSimpleData("IS");

		// eq is sent with IS set to "ALL"; the real IS is put back at the end of the method on
		// every path.
		setSimpleData("IS", "ALL");
		removeList("Lr");

		// call eq to get the routings
		int routingErrCode = sendCommand("eq");
		int numberOfRoutings;
		// Success is judged by the Gr response code, not by the error code. A 391 only empties the
		// list, without a message or failure.
		if (Clib.strEqual(getCurrentResponseCode(), "Gr")) {
			// set the 'wk' field in the table entry to match the 'IS'
			numberOfRoutings = getListSize("Lr");
			// store the last IS value we used.
			String savedRoutingIS = "";

			// Example: entries with IS "A", none, "B", none end with wk "A", "", "B", "" and IS
			// "A", "A", "B", "B". An entry without IS before any entry with one gets an empty IS.
			for (int index = 0; index < numberOfRoutings; index++) {
				DataList entry = getListEntry("Lr", index);
				if (!missingRequiredEntryData(entry, "IS")) {
					savedRoutingIS = getEntryData(entry, "IS");
					setEntryData(entry, "wk", savedRoutingIS);
				} else {
					setEntryData(entry, "IS", savedRoutingIS);
					setEntryData(entry, "wk", "");
				}
			}
		} else {
			if (routingErrCode == 391) { // no routing records, empty the list
				removeList("Lr");
			} else if (routingErrCode > 0) {
				success = false;
				displayExceptionMessage(17070);
				refreshScreen();
			}
		}

		// restore this back to the original issue value.
		setSimpleData("IS", actualIS);
		return success;
	}

	/**
	 * Method to load the pattern from a policy entry.
	 * It sets all of the pattern codes from the policy data.
	 */
	protected void loadPatternFromPolicy(DataList policyRecord) {
		// A null policyRecord skips the copy, but the sections are still rebuilt from whatever u
		// codes are already in the data space.
		if (policyRecord != null) {
			copyFromEntry(policyRecord, loadPatternFromPolicyCodes);
		}

		// set all of the section flags to N
		setSimpleData("Te", "N");
		setSimpleData("Ti", "N");
		setSimpleData("Tm", "N");
		setSimpleData("Tq", "N");
		setSimpleData("TG", "N");
		setSimpleData("tE", "N");

		// clear all pattern fields.
		clearSimpleData(clearPatternCodes);

		// These defaults are set before the section flags, so a section without data still has
		// them.
		setSimpleData("Ta", "1");
		setSimpleData("Tb", "1");
		setSimpleData("Tc", "1");
		setSimpleData("Tu", "1");
		setSimpleData("TQ", "1");
		setSimpleData("TS", "1");
		setSimpleData("Tg", "1");
		setSimpleData("Th", "Y");

		setSimpleData("tm", "N"); // initialize the value to N.

		// set the section flags and the appropriate variables for the data
		if (Clib.strEqual(getSimpleData("uf"), "Y")) {
			setSimpleData("Te", "Y");
			setSimpleData("Tf", getSimpleData("ug"));
		}

		if (Clib.strEqual(getSimpleData("uk"), "Y")) {
			setSimpleData("Ti", "Y");
			setSimpleData("Tj", getSimpleData("ul"));
			setSimpleData("Tk", getSimpleData("um"));
			setSimpleData("Tl", getSimpleData("un"));
			setSimpleData("tn", getSimpleData("uo"));
		}

		if (Clib.strEqual(getSimpleData("up"), "Y")) {
			setSimpleData("Tm", "Y");
			setSimpleData("Tn", getSimpleData("uq"));
			setSimpleData("To", getSimpleData("ur"));
			setSimpleData("Tp", getSimpleData("us"));
			setSimpleData("to", getSimpleData("ut"));
		}

		if (Clib.strEqual(getSimpleData("uu"), "Y")) {
			setSimpleData("Tq", "Y");
			setSimpleData("Tr", getSimpleData("uv"));
			setSimpleData("Ts", getSimpleData("uw"));
			setSimpleData("Tt", getSimpleData("ux"));
			setSimpleData("tp", getSimpleData("uy"));
		}

		if (Clib.strEqual(getSimpleData("uz"), "Y")) {
			setSimpleData("TG", "Y");
			setSimpleData("TH", getSimpleData("uA"));
			setSimpleData("TI", getSimpleData("uB"));
			setSimpleData("TJ", getSimpleData("uC"));
			setSimpleData("TM", getSimpleData("uD"));
		}

		if (Clib.strEqual(getSimpleData("uE"), "Y")) {
			setSimpleData("tE", "Y");
			setSimpleData("tF", getSimpleData("uF"));
			setSimpleData("tG", getSimpleData("uG"));
			setSimpleData("tH", getSimpleData("uH"));
			setSimpleData("TN", getSimpleData("uI"));
		}

		// These six are copied whether or not any section flag is "Y".
		setSimpleData("Tv", getSimpleData("uJ"));
		setSimpleData("ts", getSimpleData("uK"));
		setSimpleData("t2", getSimpleData("uL"));
		setSimpleData("TU", getSimpleData("uM"));
		setSimpleData("GM", getSimpleData("uN"));
		setSimpleData("Tx", getSimpleData("uT"));
	}

	/**
	 * Process the results returned from the substate.
	 */
	public void remapWindow() {
		int nextStepAction = 0;
		boolean startPatternHelper = false;
		boolean startConserHelper = false;

		// get the 'returned from' state
		StateObject desc;
		desc = getReturnedFromState();
		boolean isAddingHoldings = false;
		// The returned state decides what happens. postRemap always runs afterwards, and child
		// states are started only after it.
		if (desc instanceof SelectSerctlState) {
			nextStepAction = ((SelectSerctlState) desc).getNextStepActionId();

			switch (nextStepAction) {
				case 10001 :
				case 10003 :
					DataList selectedEntry = ((SelectSerctlState) desc).getSelectedEntry();
					if (selectedEntry != null) {
						copyFromEntry(selectedEntry, "TTtz");
					}
					// 10001 also marks the state as duplicating, then shares the display path of
					// 10003.
					if (nextStepAction == 10001) {
						setDuplicate(true);
					}

					// fall through to display the selected record
				case 10013 :
					// Reached by fall-through from 10001 and 10003 with TT and tz taken from the
					// selected entry, or directly for 10013.
					if (getControlRecord()) {
						updateCurrentSerial();
						// Remembers that the control came from a picker list, so Return to Lookup
						// can show the list again.
						controlList = true; 
						showControl(false);
					}
					break;

				case 10015 :
					activateLookup(true);
					break;

				case 10009 :
					clearDataSpace();
					BasicScreen.requestFocus(m_lookupPanel);
					break;	
			}

		} else if (desc instanceof DetailedItemDisplayState) {
			if (lookupWindow) {
				// Restores the cursor set to WAIT before the detailed display state was started.
				m_lookupPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			} else {
				wizardPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}

		} else if (desc instanceof LookupDetailedDisplayState) {
			if (lookupWindow) {
				m_lookupPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			} else {
				wizardPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}

		} else if (desc instanceof SelectSerialHoldingsLibraryState) {
			String ctl = ((SelectSerialHoldingsLibraryState) desc).getSelectedLibrary();
			if (ctl != null) {
				setSimpleData("DJ", ctl);
				// Holdings are added only after postRemap, in the library the user picked; a null
				// selection adds nothing.
				isAddingHoldings = true;
			}

		} else if (desc instanceof SelectConserState) {
			nextStepAction = ((SelectConserState) desc).getNextStepActionId();

			switch (nextStepAction) {
				case 10011 :
					DataList newPatternEntry = ((SelectConserState) desc).getNewPatternEntry();
					String chronologyType = ((SelectConserState) desc).getChronologyType();
					String publicationCycle = ((SelectConserState) desc).getPublicationCycle();
					loadBibEntryPattern(chronologyType, publicationCycle, newPatternEntry);
					break;

				case 10015 :
					// A child state cannot be started here before postRemap, so the request is
					// parked in a flag.
					startPatternHelper = true;
					break;
			}

		} else if (desc instanceof SelectPatternHelperState) {
			nextStepAction = ((SelectPatternHelperState) desc).getNextStepActionId();

			if (nextStepAction == 10015) {
				startConserHelper = true;
			}

		} else { //  reload the data of the active folder.
			// Any other returned state may have changed the data behind the active folder, so that
			// folder is reloaded.
			switch (activeFolderId) {
				case 4 :
				case 7 :
				case 14 :
					browseIssue(BROWSESTART);
					break;
				case 6 :
					setDistributionTab();
					break;
				case 9 :
					setHoldingsTab();
					break;
				case 15 :
					setRoutingTab();
					break;
			}
		}

		// This must run before the parked child states below, so the screen is remapped and
		// focused before the next state opens.
		postRemap();

		// start helpers that were parked for the postRemap
		if (startPatternHelper) {
			startChildState(new SelectPatternHelperState());
		}
		if (startConserHelper) {
			startChildState(new SelectConserState());
		}
		if (isAddingHoldings) {
			addHoldings();
		}

	}

	/**
	 * The common processing after remapping.
	 */
	protected void postRemap() {
		if (!lookupWindow) {
			super.remapWindow();
			BasicScreen.requestFocus(wizardPanel);
			// selectedIndex holds the row chosen before the child state was started, so the same
			// row is selected again.
			selectTableRow(selectedIndex);
		} else {
			resetMenuBar();
			BasicScreen.requestFocus(m_lookupPanel);
		}
	}

	/**
	 * Returns false when desc is not one of these helpers, or when the pattern helper ended with
	 * 10015, so the caller can handle it. In that 10015 case remapWindow starts SelectConserState.
	 */
	boolean remapAfterModifyHelpers(StateObject desc) {
		boolean processedHelper = true;

		if (desc instanceof ChangeLinkingNumberHelperState) {
			setSimpleData("OJ", ((ChangeLinkingNumberHelperState) desc).getStringOJ());
			setSimpleData("tO", ((ChangeLinkingNumberHelperState) desc).getStringtO());

			// reload the holdings list
			this.setHoldingsTab();

		} else if (desc instanceof SelectPatternHelperState) {
			int nextStepAction = ((SelectPatternHelperState) desc).getNextStepActionId();
			if (nextStepAction == 10015) {
				processedHelper = false;
			} else {
				// load the selected pattern
				DataList selectedEntry = ((SelectPatternHelperState) desc).getSelectedPatternEntry();
				if (selectedEntry != null) {
					loadPatternFromPolicy(selectedEntry);
				}
			}

		} else if (desc instanceof GeneratePredictionsHelperState) {
			int topTabId = ((GeneratePredictionsHelperState) desc).getTopTabID();

			// Back on folder 7, the issue list is reloaded instead of switching tabs; -1 leaves
			// the folder unchanged.
			if (topTabId == 7 && isTabActive(7)) {
				browseIssue(BROWSESTART);
			} else if (topTabId != -1) {
				// go to whatever folder was selected
				setTopTab(topTabId);
			}

			// keep the new chronology info from the helper.
			DataList chronology = ((GeneratePredictionsHelperState) desc).getNewChronology();
			if (chronology != null) {
				copyFromEntry(chronology, newChronologyDataCodes);
				// Clearing the edited flags keeps the new chronology codes from counting as user
				// edits.
				clearSimpleDataEditedFlags(newChronologyDataCodes);
			}

		} else if (desc instanceof MaintainOrderHistoryState) {
			DataList fundDL = null;
			fundDL = ((MaintainOrderHistoryState) desc).getReturnDataEntry();
			// copy the results to the control.
			copyFromEntry(fundDL, "_ALL");
			// save the order values for the later check whether they changed.
			if (!missingRequiredSimpleData("QA")) {
				// The comparison values are refreshed only when the returned data holds an order
				// number, so the new order data passes the check in saveModifiedControl.
				save_vendor = getSimpleData("VA");
				save_order = getSimpleData("QA");
				save_fcyc = getSimpleData("AH");
				save_acqlib = getSimpleData("QT");
			}
		} else {
			processedHelper = false;
		}

		return processedHelper;
	}

	/**
	 *  Method to handle user action events on the screen
	 *
	 * @param  actionObject the user action
	 * @see    ActionObject
	 */
	protected void handleUserAction(ActionObject actionObject) {
		// Fetch data from screen
		fetchScreenData();
		// Every user action resets the row memory; only the table-row and modify actions below set
		// it again.
		selectedIndex = 0;
		switch (getActionType(actionObject)) {
			case ActionObject.ACTION_ACTION_HELPER :
				handleHelperAction(actionObject);
				break;

			case ActionObject.ACTION_NEXT_STEP_BUTTON :
				//	The next step button was pressed
				switch (getNextStepActionId(actionObject)) {
					case 1 :
						activateLookup(m_lookupPanel == null);	
						// After a control picked from a list, the list is looked up and shown
						// again for the same lookup selection, except when creating.
						if (controlList && (action != CREATESERCTL)) {
							onWizardAction();							 					
						}
						break;

					case 10009 :
						this.close();
						break;

					case 10015 :
						//	Clear the record, reactivate the lookup panel
						activateLookup(true);
						break;
				}
				break;

			case ActionObject.ACTION_SCREEN_BUTTON :
				// Screen button was selected by user
				handleScreenButtonAction(actionObject);
				break;

			case ActionObject.ACTION_FOLDER :
				// Folder was activated
				handleFolderAction(actionObject);
				break;

			case ActionObject.ACTION_TABLE_ROW :
				switch (getTableRowActionId(actionObject)) {
					case TableRowAction.TABLE_ROW_ACTION_SELECT :
						String listCode = folderIdToListCodeMap.get(Integer.toString(activeFolderId));
						selectedIndex = getSelectedIndex(listCode);
						if (activeFolderId == 9) {
							// Remove is enabled for the selected holdings row only when its Jm is
							// not "Y".
							setScreenButtonEditable(REMOVE_BUTTON, !Clib.strEqual(getEntryData(getSelected("lz"), "Jm"), "Y"));
						}
						break;

					case TableRowAction.TABLE_ROW_ACTION_BUTTON_CLICKED :
						listCode = folderIdToListCodeMap.get(Integer.toString(activeFolderId));
						selectedIndex = getSelectedIndex(listCode);
						switch (activeFolderId) {
							case 4 :
							case 7 :
							case 14 :
								// A negative selected index means no row is selected, so no
								// details are shown.
								if (selectedIndex >= 0) {
									// start the issue details helper
									startChildState(new DisplayIssueDetailHelperState(getSelected(listCode)));
								}
								break;
							case 9 :
								displayHoldings(getSelected(listCode));
								break;
						}
						break;

				}
				break;

			case ActionObject.ACTION_MENU_ITEM :
				// the menu actions mirror the toolbar buttons.
				Container contentPane = ((JInternalFrame) container).getContentPane();
				if (contentPane instanceof BasicWizardPanel) {
					// Menu actions click the matching toolbar component, so menu and toolbar run
					// the same listener.
					JComponent button = ((BasicWizardPanel) contentPane).getToolBarComponent(((MenuAction) (Object) actionObject).getActionId());
					if (button instanceof JButton) {
						((JButton) button).doClick();
					} else if (button instanceof JToggleButton) {
						((JToggleButton) button).doClick();
					}
				}

				break;

			case ActionObject.ACTION_TRANSPARENT :
				// Checked through Object so the instanceof test against TransparencyActionObject
				// compiles whatever the declared type.
				if ((Object) actionObject instanceof TransparencyActionObject) {
					String actionDatacode = ((TransparencyActionObject) (Object) actionObject).getActionDatacode();
					if (Clib.strEqual(actionDatacode, "za") || Clib.strEqual(actionDatacode, "wz")
						|| Clib.strEqual(actionDatacode, "w1") || Clib.strEqual(actionDatacode, "wy")) {
						// the sort options changed, restart the browse
						browseIssue(BROWSESTART);
						refreshScreen();
					} else if (Clib.strEqual(actionDatacode, "Tv")) {
						if (!Clib.strEqual(getSimpleData("Tv"), "CUSTOM")) {
							// ts is dropped once Tv is no longer "CUSTOM"; saveModifiedControl
							// requires ts only for "CUSTOM".
							deleteSimpleData("ts");
						}
						refreshScreen();
					}
				}
				break;
		}
	}

	// handle a context sensitive screen button action.
	private void handleScreenButtonAction(ActionObject action) {
		// Get the action ID and switch on it.
		int actionId = getScreenButtonActionId(action);
		switch (actionId) {
			case ADD_BUTTON :
				handleAddScreenButton();
				break;

			case MODIFY_BUTTON :
				handleModifyScreenButton();
				break;

			case REMOVE_BUTTON :
			case UNRECEIVE_BUTTON :
				handleRemoveScreenButton(actionId);
				break;

			case BROWSEFORWARD_BUTTON :
				this.browseIssue(BROWSEFORWARD);
				refreshScreen();
				selectTableRow(0);
				break;

			case BROWSEBACKWARD_BUTTON :
				this.browseIssue(BROWSEBACKWARD);
				refreshScreen();
				selectTableRow(0);
				break;

			case DUPLICATE_BUTTON :
				if (activeFolderId == 15) {
					// call the duplicate routings window
					DataList entry = getSelected("Lr");
					if (entry == null) {
						displayExceptionMessage(17112);
						refreshScreen();
					} else {
						SerctlDuplicateRoutingsState startSerctlDuplicateRoutingsState = new SerctlDuplicateRoutingsState(entry);
						startChildState(startSerctlDuplicateRoutingsState);
					}
				}
				break;

			case TRANSFER_BUTTON :
				if (activeFolderId == 15) {
					SerctlTransferRoutingsState startSerctlTransferRoutingsState = null;
					DataList entry = getSelected("Lr");
					if (entry == null) {
						displayExceptionMessage(17112);
						refreshScreen();
					} else {
						// call the routing transfer window.
						startSerctlTransferRoutingsState = new SerctlTransferRoutingsState(entry);
						startChildState(startSerctlTransferRoutingsState);
					}
				}
				break;

			case ORDER_HISTORY_BUTTON :
				startChildState(new MaintainOrderHistoryState());
				break;
		}

	}

	private void handleAddScreenButton() {
		switch (activeFolderId) {
			case 4 :
				CreateClaimState startCreateClaimState = null;
				startCreateClaimState = new CreateClaimState(action);
				startChildState(startCreateClaimState);
				break;

			case 6 :
				// TE differs from save_TE, which is refreshed only after a successful eg, so
				// distribution changes are blocked until the new copy count is saved.
				if (!Clib.strEqual(getSimpleData("TE"), save_TE)) { // number of copies changed so only option is to save.
					String[] buttonLables = new String[1];
					buttonLables[0] = "$<nsbutton_ok:u>";
					displayComplexMessageDialog("$(17046)", new CopiesToReceiveChangedScreen(), buttonLables);
				} else {
					// The sum of GD over all lL entries is passed to the distribution state.
					int numberReceived = countDistributedCopies();
					SerctlCreateDistributionState startDistributionState = new SerctlCreateDistributionState(numberReceived);
					startChildState(startDistributionState);
				}
				break;

			case 7 :
				CreateCheckinState startCheckInIssuesState = null;
				startCheckInIssuesState = new CreateCheckinState();
				startChildState(startCheckInIssuesState);
				break;

			case 15 :
				// call the routing creation window
				SerctlCreateRoutingState startSerctlCreateRoutingState = null;
				startSerctlCreateRoutingState = new SerctlCreateRoutingState();
				startChildState(startSerctlCreateRoutingState);
				break;

			case 14 :
				// call the receipt creation window
				CreateReceiptState startCreateReceiptState = null;
				startCreateReceiptState = new CreateReceiptState(action);
				startChildState(startCreateReceiptState);
				break;

			case 9 :
				// DJ defaults to NS. In a multi-library setup remapWindow replaces it with the
				// picked library before addHoldings runs.
				setSimpleData("DJ", getSimpleData("NS"));

				if (ConfigLib.isConfiguredToOne("_CFG_MULTI")) { // We need to let the user select the holdings library
					SelectSerialHoldingsLibraryState startSelectHoldingsLibraryState = null;
					startSelectHoldingsLibraryState = new SelectSerialHoldingsLibraryState();
					startChildState(startSelectHoldingsLibraryState);
				} else {
					addHoldings();
				}
				break;
		}
	}

	private void handleModifyScreenButton() {
		switch (activeFolderId) {
			case 4 :
			case 7 :
			case 14 :
				// call the issue modification window
				ModifyCheckinState startModifyCheckinState = null;

				String listCode = folderIdToListCodeMap.get(Integer.toString(activeFolderId));
				// get the selected index and the selected entry
				selectedIndex = getSelectedIndex(listCode);
				// Folders 4, 7 and 14 all use the LQ list, so the same lookup serves each of them.
				DataList entry = getListEntry(listCode, selectedIndex);

				// if no entry is selected, display an error message.
				if (entry == null) {
					displayExceptionMessage(17113);
					refreshScreen();
				} else {
					startModifyCheckinState = new ModifyCheckinState(activeFolderId, entry);
					startChildState(startModifyCheckinState);
				}

				break;

			case 6 :
				if (!Clib.strEqual(getSimpleData("TE"), save_TE)) { // number of copies changed so only option is to save.
					String[] buttonLables = new String[1];
					buttonLables[0] = "$<nsbutton_ok:u>";
					displayComplexMessageDialog("$(17046)", new CopiesToReceiveChangedScreen(), buttonLables);

				} else {
					// Unlike the issue folders, a missing distribution selection shows a message
					// without refreshing the screen.
					selectedIndex = getSelectedIndex("lL");
					entry = getListEntry("lL", selectedIndex);
					if (entry == null) {
						displayErrorMessage("$<please_select_distribution>");
					} else {
						int numberReceived = countDistributedCopies();
						SerctlModDistributionState startDistributionState = new SerctlModDistributionState(entry, numberReceived);
						startChildState(startDistributionState);
					}

				}

				break;

			case 15 :
				// call the routing modification window
				selectedIndex = getSelectedIndex("Lr");
				entry = getListEntry("Lr", selectedIndex);
				// if no entry is selected, display an error message.
				if (entry == null) {
					displayExceptionMessage(17112);
					refreshScreen();
				} else {
					SerctlModRoutingState startSerctlModRoutingState = null;
					startSerctlModRoutingState = new SerctlModRoutingState(entry);
					startChildState(startSerctlModRoutingState);
				}
				break;
		}
	}

	private void handleRemoveScreenButton(int actionId) {
		switch (activeFolderId) {
			case 4 :
				// call the remove claims window
				RemoveClaimsState startRemoveClaimsState = null;
				startRemoveClaimsState = new RemoveClaimsState();
				startChildState(startRemoveClaimsState);
				break;

			case 6 :
				if (!Clib.strEqual(getSimpleData("TE"), save_TE)) { // number of copies changed so only option is to save.
					String[] buttonLables = new String[1];
					buttonLables[0] = "$<nsbutton_ok:u>";
					displayComplexMessageDialog("$(17046)", new CopiesToReceiveChangedScreen(), buttonLables);
				} else {
					// call the distribution removal window
					int numberReceived = countDistributedCopies();
					SerctlRemoveDistributionState startDistributionState = new SerctlRemoveDistributionState(numberReceived);
					startChildState(startDistributionState);
				}
				break;

			case 7 :
				// call the remove predictions window
				RemovePredictionsState startRemovePredictionsState = null;
				startRemovePredictionsState = new RemovePredictionsState();
				startChildState(startRemovePredictionsState);
				break;

			case 9 :
				// call the holdings removal window
				RemoveMarcHoldingsState startRemoveMarcHoldingsState = null;
				startRemoveMarcHoldingsState = new RemoveMarcHoldingsState();
				startChildState(startRemoveMarcHoldingsState);
				break;

			case 14 :
				// On folder 14 both the unreceive and the remove button come here; actionId tells
				// them apart.
				if (actionId == UNRECEIVE_BUTTON) { // unreceive or delete the received issues.
					UnreceiveIssuesState startUnreceiveIssuesState = null;
					startUnreceiveIssuesState = new UnreceiveIssuesState();
					startChildState(startUnreceiveIssuesState);
				} else {
					DeleteReceivedIssuesState startDeleteReceivedIssuesState = new DeleteReceivedIssuesState();
					startChildState(startDeleteReceivedIssuesState);
				}
				break;

			case 15 :
				// call the routing removal window
				SerctlRemoveRoutingsState startSerctlRemoveRoutingsState = null;
				startSerctlRemoveRoutingsState = new SerctlRemoveRoutingsState();
				startChildState(startSerctlRemoveRoutingsState);
				break;
		}
	}

	protected void handleFolderAction(ActionObject action) {
		// Get the folder action id
		activeFolderId = getFolderActionId(action);

		//	Handle each individual folder
		switch (activeFolderId) {
			case 4 :
			case 7 :
				browseIssue(BROWSESTART);
				break;

			case 6 :
				setDistributionTab();
				break;

			case 9 :
				setHoldingsTab();
				break;

			case 11 :
				if (!ConfigLib.isConfiguredToOne("_CFG_USE_SERDISTS")) {
					setDistributionTab();
				}
				break;

			case 14 :
				// Set the sort order, if necessary
				if (missingRequiredSimpleData("wz") || missingRequiredSimpleData("w1")) {
					// The subclass sets the receipt sort order only when wz or w1 is missing.
					setRecSortOrder();
				}
				browseIssue(BROWSESTART);
				break;

			case 15 :
				setRoutingTab();
				break;

			case 17 :
				// restore the order data if it is empty.
				if (missingRequiredSimpleData("QA") && (orderNumber != null)) {
					// A missing QA or SA is refilled from orderNumber and orderLine;
					// clearDataSpace resets those to empty.
					setSimpleData("QA", orderNumber);
				}
				if (missingRequiredSimpleData("SA") && (orderLine != null)) {
					setSimpleData("SA", orderLine);
				}
				break;
		}

		// Display the folder
		displayFolder();
	}

	protected void displayFolder() {
		// The first row is always selected, then buttons and helpers are updated because their
		// state depends on the folder and its list.
		changeFolder(activeFolderId);

		// always select the first row in the table for these folders
		selectTableRow(0);

		// need to reset the buttons since they may be enabled based on information in the list.
		updateButtons();

		// need to update the helpers as we may have switched tabs.
		updateHelpers();
	}

	private void selectTableRow(int selectedIndex) {
		String listCode = folderIdToListCodeMap.get(Integer.toString(activeFolderId));
		// if it's not null
		if (listCode != null) {
			// Folders without a list code have no table, so nothing is selected.
			setSelectedIndex(listCode, selectedIndex);
		}
	}

	private void handleHelperAction(ActionObject action) {
		Container contentPane = ((JInternalFrame) container).getContentPane();
		// Compare the content pane		
		if (contentPane instanceof BasicWizardPanel) {
			JComponent button =
				((BasicWizardPanel) contentPane).getToolBarComponent(((HelperActionObject) action).getActionId());
			if (button instanceof JButton) {
				((JButton) button).doClick();
			} else if (button instanceof JToggleButton) {
				((JToggleButton) button).doClick();
			}
		} else {
			// start sub-state for the selected helper
			int actionId = getHelperActionId(action);
			// Reached only when the content pane is not a BasicWizardPanel; otherwise the toolbar
			// button above is clicked and its listener handles the helper.
			switch (actionId) {
				case BIBDESCRIPTION_HELPER :
					startChildState(
						new BibliographicDescriptionHelper(new ItemIdentifier(getSimpleData("NQ"), getSimpleData("IQ"))));
					break;
				case ISSUEDETAILS_HELPER :
					String listCode = folderIdToListCodeMap.get(Integer.toString(activeFolderId));
					switch (activeFolderId) {
						case 4 :
						case 7 :
						case 14 :
							if (!isListEmpty(listCode)) {
								selectedIndex = getSelectedIndex(listCode);
								startChildState(new DisplayIssueDetailHelperState(getSelected(listCode)));
							}
							break;
					}
					break;

				case MODIFYBIBREC_HELPER :
					DataList controlEntryDL = new DataList(null);
					setEntryData(controlEntryDL, "NQ", getSimpleData("NQ"));
					setEntryData(controlEntryDL, "IQ", getSimpleData("IQ"));
					RecordSetElement recordSetElement = new RecordSetElement(null, controlEntryDL);
					// Start sub-state to display
					wizardPanel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					DetailedItemDisplayState detailedItemDisplayState =
						new DetailedItemDisplayState(recordSetElement, 3);
					startChildState(detailedItemDisplayState);
					break;

				case GENERPREDCTN_HELPER :
					if (isOKtoStartGenPredHelper()) {
						GeneratePredictionsHelperState startGenPredsState = null;
						startGenPredsState = new GeneratePredictionsHelperState();
						startChildState(startGenPredsState);
					}
					break;

				case GETPATRNTEMPL_HELPER :
					// start the chronology selection if configured and entries exist, otherwise the pattern template list.
					String doChronTemplate = getProperty("PROP_SR_REPLACEPATTERNS_LOADPATTERN_D");
					// The chronology selection starts only when the property is "Y" and Lv has
					// entries; otherwise the pattern template list opens.
					if (Clib.strEqual(doChronTemplate, "Y") && getListSize("Lv") > 0) {
						startChildState(new SelectConserState());
					} else {
						startChildState(new SelectPatternHelperState());
					}

					break;

				case MAKETEMPL_HELPER :
					startChildState(new SerialPatternTemplateHelperState());
					break;

				case LINKTOSRHLDREC_HELPER :
					LinkToMhldHelperState startLinkToMhldHelperState = null;
					startLinkToMhldHelperState = new LinkToMhldHelperState();
					startChildState(startLinkToMhldHelperState);
					break;

				case CHANGELINKNO_HELPER :
					ChangeLinkingNumberHelperState startLinkingNumberHelperState = null;
					startLinkingNumberHelperState = new ChangeLinkingNumberHelperState();
					startChildState(startLinkingNumberHelperState);
					break;
			}
		}
	}

	/**
	 * Reactivates the lookup panel; a new lookup panel is created
	 * if reset is true.
	 */
	protected void activateLookup(boolean reset) {
		clearDataSpace();
		// With reset false the existing panel is shown again; with true a new panel replaces it.
		// The data space is cleared in both cases.
		if (reset) {
			m_lookupPanel = createLookupPanel();
			configureLookupPanelFromProperties();
		}
		activate(m_lookupPanel);
		lookupWindow = true;
		setScreenTitle("$<select_search>");
		// we change the title but we are not calling refreshscreen so set the title area.
		drawScreenTitle();
	}

	/**
	 * Starts the holdings state to add holdings for the current title in the library DJ.
	 */
	protected void addHoldings() {
		// The holdings state uses the title from NQ and IQ and the library in DJ, which must be
		// set first.
		ItemIdentifier ids = new ItemIdentifier(getSimpleData("NQ"), getSimpleData("IQ"));
		DisplayHoldingsState subState = new DisplayHoldingsState(ids, 2);
		// Tell the state the library to use.
		subState.setLibrary(getSimpleData("DJ"));
		startChildState(subState);
	}

	// Starts the holdings state for the given holdings list entry.
	protected void displayHoldings(DataList listEntry) {
		if (listEntry != null) {
			String title = "";
			boolean editOK = false;

			// Display and remove open a holdings entry with the create title and always editable;
			// other actions allow editing only when the entry's Jm is "Y".
			if ((action != DISPLAYSERCTL) && (action != REMOVESERCTL)) {
				title = "$<cattb_tm_holidngs_title_modify>";
				editOK = Clib.strEqual(getEntryData(listEntry, "Jm"), "Y");
			} else {
				title = "$<cattb_tm_holidngs_title_create>";
				editOK = true;
			}

			ItemIdentifier ids = new ItemIdentifier(getSimpleData("NQ"), getSimpleData("IQ"));
			DisplayHoldingsState subState =
				new DisplayHoldingsState(ids, editOK ? 3 : 1);
			subState.setHoldingId(getEntryData(listEntry, "nU"));
			subState.setTitle(title);
			startChildState(subState);
		}
	}

	public void printScreen(BufferedWriter writer) throws Exception {
		Container contentPane = ((JInternalFrame) container).getContentPane();
		// Compare the content pane		
		if (contentPane instanceof BasicWizardPanel) {
			((BasicWizardPanel) contentPane).printScreen(writer);
		} else {
			super.printScreen(writer);
		}

	}

	protected void initializePatternList() {
		// rebuild the l4 table list from the pattern data
		if (isListPresent("l4")) {
			// l4 is rebuilt from scratch on each call.
			removeList("l4");
		}
		createList("l4");

		// the first entry is always present.
		DataList entry = createListEntry("l4", LAST);

		// The first row is always added and takes Te as it stands, even "N"; later rows are added
		// only when their section flag is "Y".
		setSimpleData("ya", getSimpleData("Te"));
		setSimpleData("yb", getSimpleData("Tf"));

		// set up the 'wa' set according to the type
		setWaData("tm");

		// clear the next two values
		setSimpleData("yc", "");
		setSimpleData("yd", "");

		copyToEntry(entry, tableDataCodes);

		if (!missingRequiredSimpleData("Ti") && Clib.strEqual(getSimpleData("Ti"), "Y")) {
			entry = createListEntry("l4", LAST);

			setSimpleData("ya", getSimpleData("Ti"));
			setSimpleData("yb", getSimpleData("Tj"));

			// set up the 'wa' set according to the type
			setWaData("tn");

			// set the next two values
			setSimpleData("yc", getSimpleData("Tl"));
			setSimpleData("yd", getSimpleData("Tk"));

			copyToEntry(entry, tableDataCodes);
		}

		if (!missingRequiredSimpleData("Tm") && Clib.strEqual(getSimpleData("Tm"), "Y")) {
			entry = createListEntry("l4", LAST);
			setSimpleData("ya", getSimpleData("Tm"));
			setSimpleData("yb", getSimpleData("Tn"));

			// set up the 'wa' set according to the type
			setWaData("to");

			// set the next two values
			setSimpleData("yc", getSimpleData("Tp"));
			setSimpleData("yd", getSimpleData("To"));

			copyToEntry(entry, tableDataCodes);
		}

		if (!missingRequiredSimpleData("Tq") && Clib.strEqual(getSimpleData("Tq"), "Y")) {
			entry = createListEntry("l4", LAST);
			setSimpleData("ya", getSimpleData("Tq"));
			setSimpleData("yb", getSimpleData("Tr"));

			// set up the 'wa' set according to the type
			setWaData("tp");

			// set the next two values
			setSimpleData("yc", getSimpleData("Tt"));
			setSimpleData("yd", getSimpleData("Ts"));

			copyToEntry(entry, tableDataCodes);
		}

		if (!missingRequiredSimpleData("TG") && Clib.strEqual(getSimpleData("TG"), "Y")) {
			entry = createListEntry("l4", LAST);
			setSimpleData("ya", getSimpleData("TG"));
			setSimpleData("yb", getSimpleData("TH"));

			// set up the 'wa' set according to the type
			setWaData("TM");

			// set the next two values
			setSimpleData("yc", getSimpleData("TJ"));
			setSimpleData("yd", getSimpleData("TI"));
			copyToEntry(entry, tableDataCodes);
		}

		if (!missingRequiredSimpleData("tE") && Clib.strEqual(getSimpleData("tE"), "Y")) {
			entry = createListEntry("l4", LAST);
			setSimpleData("ya", getSimpleData("tE"));
			setSimpleData("yb", getSimpleData("tF"));

			// set up the 'wa' set according to the type
			setWaData("TN");

			// set the next two values
			setSimpleData("yc", getSimpleData("tH"));
			setSimpleData("yd", getSimpleData("tG"));
			copyToEntry(entry, tableDataCodes);
		}

	}

	// Method to set the appropriate verbiage in the wa column of the list
	private void setWaData(String pattern) {
		String patternChar = "";
		patternChar = getSimpleData(pattern);

		String waData = "";
		// "A" and "N" each get a label; any other value, null included, leaves wa empty.
		if (Clib.strEqual(patternChar, "A")) {
			waData = "$<C11>";
		}
		if (Clib.strEqual(patternChar, "N")) {
			waData = "$<numeric:u>";
		}
		setSimpleData("wa", waData);
	}

	// Method for the order history list to set yf to Y on entries which have "do" data
	protected void initializeOrderHistoryList() {
		if (!isListEmpty("LL")) {
			for (int index = 0; index < getListSize("LL"); index++) {
				DataList entry = getListEntry("LL", index);
				if (!missingRequiredEntryData(entry, "do")) {
					// yf stays "Y" in the data space after the first match and is copied only into
					// entries that hold "do".
					setSimpleData("yf", "Y");
					copyToEntry(entry, "yf");
				}
			}
		}
	}

	// Method for the marc holdings list
	protected void initializeMarcHoldingList() {
		// for each entry in the list, we build the wt field from the nT field and the wu field.
		for (int index = 0; index < getListSize("lz"); index++) {
			DataList entry = getListEntry("lz", index);
			if (!missingRequiredEntryData(entry, "nU")) {
				String nT = getEntryData(entry, "nT");
				StringBuffer tempVal = new StringBuffer("");
				if (nT != null) {
					tempVal.append(nT);
				}

				if (!missingRequiredEntryData(entry, "wu")) {
					// if the link is to this control, we show that, otherwise the linked control.
					String linked = getEntryData(entry, "wu");
					// Example: nT "v.1" and wu equal to TT give "v.1 $<linked_to_this_control> ";
					// a wu of "X" gives "v.1 $<linked_to> X".
					if ((linked != null) && Clib.strEqual(linked, getSimpleData("TT"))) {
						tempVal.append(" $<linked_to_this_control> ");
					} else {
						tempVal.append(" $<linked_to> ");
						tempVal.append(linked);
					}
				}

				setSimpleData("wt", tempVal.toString());

				copyToEntry(entry, "wt");

			}
		}
	}
	/**
	 * Loads the pattern data from the given entry and sets the
	 * chronology and publication cycle.
	 */

	private void loadBibEntryPattern(String chron, String pubCycle, DataList entry) {
		// set all of the section flags to N
		setSimpleData("Te", "N");
		setSimpleData("Ti", "N");
		setSimpleData("Tm", "N");
		setSimpleData("Tq", "N");
		setSimpleData("TG", "N");
		setSimpleData("tE", "N");
		clearSimpleData(clearPatternCodes);

		// Each section is loaded only when its first code is "Y". The codes come in runs of
		// levelsDataCodes: RC to RE for the first section, RH to RL, RM to RQ, RR to RV, RW to Ra
		// and Rb to Rf for the others.
		if (!missingRequiredEntryData(entry, "RC") && Clib.strEqual(getEntryData(entry, "RC"), "Y")) {
			setSimpleData("Te", getEntryData(entry, "RC"));
			setSimpleData("Tf", getEntryData(entry, "RD"));
			setSimpleData("tm", getEntryData(entry, "RE"));
		}

		if (!missingRequiredEntryData(entry, "RH") && Clib.strEqual(getEntryData(entry, "RH"), "Y")) {
			setSimpleData("Ti", getEntryData(entry, "RH"));
			setSimpleData("Tj", getEntryData(entry, "RI"));
			setSimpleData("tn", getEntryData(entry, "RJ"));
			setSimpleData("Tl", getEntryData(entry, "RL"));
			setSimpleData("Tk", getEntryData(entry, "RK"));
		}

		if (!missingRequiredEntryData(entry, "RM") && Clib.strEqual(getEntryData(entry, "RM"), "Y")) {
			setSimpleData("Tm", getEntryData(entry, "RM"));
			setSimpleData("Tn", getEntryData(entry, "RN"));
			setSimpleData("to", getEntryData(entry, "RO"));
			setSimpleData("Tp", getEntryData(entry, "RQ"));
			setSimpleData("To", getEntryData(entry, "RP"));
		}

		if (!missingRequiredEntryData(entry, "RR") && Clib.strEqual(getEntryData(entry, "RR"), "Y")) {
			setSimpleData("Tq", getEntryData(entry, "RR"));
			setSimpleData("Tr", getEntryData(entry, "RS"));
			setSimpleData("tp", getEntryData(entry, "RT"));
			setSimpleData("Tt", getEntryData(entry, "RV"));
			setSimpleData("Ts", getEntryData(entry, "RU"));
		}

		if (!missingRequiredEntryData(entry, "RW") && Clib.strEqual(getEntryData(entry, "RW"), "Y")) {
			setSimpleData("TG", getEntryData(entry, "RW"));
			setSimpleData("TH", getEntryData(entry, "RX"));
			setSimpleData("TM", getEntryData(entry, "RY"));
			setSimpleData("TJ", getEntryData(entry, "Ra"));
			setSimpleData("TI", getEntryData(entry, "RZ"));
		}

		if (!missingRequiredEntryData(entry, "Rb") && Clib.strEqual(getEntryData(entry, "Rb"), "Y")) {
			setSimpleData("tE", getEntryData(entry, "Rb"));
			setSimpleData("tF", getEntryData(entry, "Rc"));
			setSimpleData("TN", getEntryData(entry, "Rd"));
			setSimpleData("tH", getEntryData(entry, "Rf"));
			setSimpleData("tG", getEntryData(entry, "Re"));
		}

		// set the chronology, if there is one.
		if (!Clib.strEqual(chron, "")) {
			setSimpleData("Tv", chron);
		}

		setSimpleData("t2", pubCycle);
	}

	/**
	 * Lookup panel for serial controls; its wizard buttons depend on the action of the enclosing
	 * state.
	 */
	class SerialLookupPanel extends BasicLookupPanel {

		/**
		 * Create a new lookup panel for the serial controls
		 */
		public SerialLookupPanel(boolean includeOnOrder, boolean includeOnShelf) {

			// Create the Lookup Panel
			super(
				SerctlStateObject.this.getAssociatedWizard(),
				RecordType.BIBLIOGRAPHIC,
				213,
				"",
				5,
				null);

			// Create the Record Lookup Panel
			SerctlLookupPanel pnlLookup = new SerctlLookupPanel(includeOnOrder, includeOnShelf);

			// Create the Display Item Panel       
			DisplayItemTabPanel pnlDisplayItemTab = new DisplayItemTabPanel(SerctlStateObject.this.getAssociatedWizard());

			// Create the Lookup Results Panel
			m_pnlLookupResults = new ItemLookupResultPanel(SerctlStateObject.this.getAssociatedWizard(), pnlLookup, pnlDisplayItemTab, false);

			// Initialize the panels
			if (m_pnlLookupResults != null) {
				m_pnlLookupResults.initialize();
			}

			// Set panel display options
			LookupProperties lookupProperties = new LookupProperties();
			lookupProperties.initializeProperty();
			DefaultProperties properties = lookupProperties.getDefaults();
			pnlLookup.getSearchItemOptions().initialize(properties);
			pnlLookup.getDisplayItemOptions().initialize(properties);
			pnlLookup.getBrowseCallNumberOptions().initialize(properties);

			// Initialize the display item panel
			if (pnlDisplayItemTab != null) {
				pnlDisplayItemTab.setDisplayItemOptions(pnlLookup.getDisplayItemOptions(), false);
			}
		}

		/**
		 * Overridden and left empty; the lookup result panel is created in the constructor.
		 */
		protected void initializeLookupResultsPanel() {
		}

		/**
		 * Method to configure the wizard buttons on the wizard buttons panel
		 * according to the action of the state.
		 */
		protected void configureWizardButtons(ButtonsPanel buttonsPanel) {
			// Only the next-step label differs by action; detailed display and close are always
			// added.
			switch (action) {
				case CHECKIN :
					buttonsPanel.addButton(
						NEXT_STEP_ACTION_LIST,
						"$<check_in_issues>",
						"$<serctl_tm_mnm_check_in_issues>",
						"$<serctl_tm_tt_check_in_issues>",
						false);
					break;

				case CREATESERCTL :
					buttonsPanel.addButton(
						NEXT_STEP_ACTION_LIST,
						"$<create_control>",
						"$<serctl_tm_mnm_create_control>",
						"$<serctl_tm_tt_create_control>",
						false);
					break;

				case DISPLAYSERCTL :
					buttonsPanel.addButton(
						NEXT_STEP_ACTION_LIST,
						"$<display_control>",
						"$<serctl_tm_mnm_display_control>",
						"$<serctl_tm_tt_display_control>",
						false);
					break;

				case MODIFYSERCTL :
					buttonsPanel.addButton(
						NEXT_STEP_ACTION_LIST,
						"$<modify_control>",
						"$<serctl_tm_mnm_modify_control>",
						"$<serctl_tm_tt_modify_control>",
						false);
					break;

				case REMOVESERCTL :
					buttonsPanel.addButton(
						NEXT_STEP_ACTION_LIST,
						"$<remove_control>",
						"$<serctl_tm_mnm_remove_control>",
						"$<serctl_tm_tt_remove_control>",
						false);

					break;
			}

			buttonsPanel.addButton(
				DETAILED_DISPLAY,
				"$<cat_isd_detailed_display>",
				"$<cat_isd_mnm_detailed_display>",
				"$<cat_tt_detailed_display>",
				false);
			buttonsPanel.addButton(
				10009,
				"$<cattb_tm_close>",
				"$<cattb_tm_mnm_close>",
				"$<cattb_tm_tt_close>",
				true);
		}

	}   // Class SerialLookupPanel

	/**
	 * Shown by the distribution buttons when TE no longer matches the value saved at load.
	 */
	public class CopiesToReceiveChangedScreen extends BasicScreen {
		/**
		 * Method to draw the screen
		 */
		protected void drawScreen() {
			LabelFieldUnit lf = createLabelField("$<the_number_of_copies_to_receive_has_been_changed>");
			lf.setAnchor(CENTER);
			addLabelField(lf);
			newline();
			lf = createLabelField("$<you_must_save_your_changes>");
			lf.setAnchor(CENTER);
			addLabelField(lf);
		}
	} // Class CopiesToReceiveChangedScreen

}
