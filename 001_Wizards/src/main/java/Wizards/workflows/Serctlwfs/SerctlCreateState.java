/*
 * Drives the create step of the serial control wizard, and switches its helpers, folders, buttons,
 * title and the create button over to the modify versions once controlCreated is set. A new
 * control is built from a bibliographic record through initializeSerialControl, getBibInfo,
 * pseudoCreate, setDefaults, getPattern or listPatterns, createControlPartB and setNewControlId,
 * or it is copied from an existing control by duplicateControl. Each step reads and writes data
 * codes and exchanges them with the host through sendCommand. Starting a library, pattern,
 * prediction or MHLD-link child state pauses that chain, and remapWindow resumes it when the child
 * returns. The create button runs isDataValid and then saveNewControl, while cancelling before a
 * save removes the reserved control id kept in autoID.
 */
package Wizards.workflows.Serctlwfs;

import Screens.workflows.Serctlwfs.SerctlCompositeScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

import java.util.Vector;

/**
 * This is template for User created States Child classes can override all Scroll
 * Panel creation and event handling to process specific data
 * 
 */
public class SerctlCreateState extends SerctlStateObject
{

	/**
	 * Holds the control id left in TT after the "ef" command, captured by setNewControlId.
	 * isDataValid writes it back into TT and TW when the id is still AUTO, and the cancel path
	 * uses it to remove the reserved control.
	 */
	private String autoID = "";
	/**
	 * Cleared in setNewControlId and filled from tK in isDataValid before tK can be forced to "N".
	 * saveNewControl then uses it for hs and to decide on MHLD linking, so isDataValid must run
	 * before saveNewControl.
	 */
	private String save_tK = "";
	/**
	 * Within this class save_Tw, save_TB and save_tY are only written, in saveNewControl, just
	 * before GeneratePredictionsState is started.
	 */
	private String save_Tw = "";
	private String save_TB = "";
	private String save_tY = "";
	/**
	 * These codes survive deleteSimpleDataExcept in duplicateControl. They are also snapshotted
	 * when a library is chosen, so the duplicate can be made from the source control's own values.
	 */
	private static final String[] dataCodesForDuplicate =
	{ "FE", "TT", "tz" };
	/**
	 * False while a new control is being built. It becomes true only after the "eg" save succeeds,
	 * and getControlRecord, clearDataSpace and a successful duplicate reset it.
	 */
	private boolean controlCreated = false;
	/**
	 * Chooses duplicating over creating from the bib record. It is set by setDuplicate, by the
	 * lookup dialog's duplicate button and by next-step button 10001.
	 */
	private boolean bDuplicate = false;

	/**
	 * creation
	 * 
	 */
	public SerctlCreateState()
	{
		super(2);
	}

	public SerctlCreateState(DataList parentList)
	{
		super(2, parentList);
	}

	protected void setLookupPropNames()
	{
		propLookupType = "PROP_CONTROLNEW_LKUP_RBD";
		propLookupIndex = "PROP_CONTROLNEW_LKUPTYPE_D";
		propLookupLibr = "PROP_CONTROLNEW_LKUP_LIBR_D";
	}

	protected void setDuplicate(boolean which)
	{
		bDuplicate = which;
	}

	/**
	 * In create mode the helpers are added here, and in modify mode the subclass layout is used
	 * instead.
	 */
	protected void addHelpers()
	{
		if (!controlCreated)
		{
			addHelper(1, "PROP_CONTROLNEW_BIBDESC_H");
			addHelper(3, "PROP_CONTROLNEW_MOD_BIB_H");
			// Helpers 7 and 5 get no property; updateHelpers makes them editable only while tabs 9
			// and 13 are active.
			addHelper(7, null);
			addHelper(5, null);
		}
		else
		{
			addHelpersForModify();
		}
	}

	protected void addFolders()
	{
		// The active folder is reset to 0 every time folders are rebuilt, including by
		// replaceScreen.
		activeFolderId = 0;
		if (!controlCreated)
		{
			addTab(1, null);
			addTab(13, null);
			addTab(11, null);
			addTab(9, null);
			addTab(17, null);
			// Tab 6 is added only when _CFG_USE_SERDISTS is "1". saveDistribution raises the same
			// tab when a distribution is too long.
			if (Clib.strEqual(ConfigLib.getConfig("_CFG_USE_SERDISTS"), "1"))
			{
				addTab(6, null);
			}
			addTab(2, null);
			addTab(8, null);
			addTab(7, null);
			// Tab 15 is left out only when _CFG_UNICORN_TYPE is "6".
			if (!Clib.strEqual(ConfigLib.getConfig("_CFG_UNICORN_TYPE"), "6"))
			{
				addTab(15, null);
			}
		}
		else
		{
			addFoldersForModify();
		}
		super.addFolders();
	}

	protected void addButtons()
	{
		if (!controlCreated)
		{
			// Button ids added here are the ones handleUserAction switches on. The lookup buttons
			// are left out when running as a helper.
			addNextStep(10003, "$<create_control_button>");
			if (!helper)
			{
				addNextStep(1, "$<return_to_lookup_btn>");
				addNextStep(10015, "$<new_lookup_button>");
			}
			addNextStep(10009, "$<nsbutton_cancel:u>");
			setDefaultButton(10003);
		}
		else
			addButtonsForModify();
	}

	protected void updateHelpers()
	{
		if (!controlCreated)
		{
			setHelperEditable(7, isTabActive(9));
			setHelperEditable(5, isTabActive(13));
			// Helper 4 follows t9, the same flag saveNewControl checks before starting
			// predictions.
			setHelperEditable(4, Clib.strEqual(getSimpleData("t9"), "Y"));
		}
		else
			updateHelpersForModify();
	}

	/**
	 * Build the screen title from the current mode and control id
	 */
	protected void updateTitle()
	{
		StringBuffer tempTitle = new StringBuffer();
		if (!controlCreated)
		{
			tempTitle.append("$<creating_a_control_ID> ");
		}
		else
			tempTitle.append("$<modifying_control_id_serial> ");
		// The control id is appended only when TT holds a value, so before lookup the title is
		// just the mode text.
		if (!missingRequiredSimpleData("TT"))
		{
			tempTitle.append(getSimpleData("TT"));
		}
		setScreenTitle(tempTitle.toString());
		drawScreenTitle();
	}

	public String getControlId()
	{
		return getSimpleData("TT");
	}

	public String getLibrary()
	{
		return getSimpleData("tz");
	}

	public boolean isControlCreated()
	{
		return controlCreated;
	}

	/**
	 * Set the "Number to Display in History" field
	 */
	protected void setNumberToDisplay()
	{
		setSimpleData("DC", getProperty("PROP_CONTROLNEW_NUMISSUES_D"));
	}

	/**
	 * Set the "Recommended Sort Order," "Order List-By," and "Sort By"
	 * (chronological or reverse chronological) in the Format Information folder
	 */
	protected void setRecSortOrder()
	{
		setSimpleData("w1", getProperty("PROP_CONTROLNEW_ORDISSUES_RBD"));
		// Both w1 and Nl take the same order-issues property.
		setSimpleData("Nl", getProperty("PROP_CONTROLNEW_ORDISSUES_RBD"));
		setSimpleData("wz", getProperty("PROP_CONTROLNEW_SORTISSUES_RBD"));
	}

	/**
	 * Get the control record and go to the Control screen
	 */
	protected boolean getControlRecord()
	{
		// Returns false whenever a child state is started instead. remapWindow then finishes the
		// work when that child returns.
		boolean bSuccess = false;
		if (controlCreated)
		{
			// The flag is cleared before replaceScreen so the rebuilt screen uses the create
			// layout.
			controlCreated = false;
			replaceScreen();
			bSuccess = initializeSerialControl();
		}
		else if (bDuplicate && !missingRequiredSimpleData("TT"))
		{
			// In a multi-library setup with the prompt enabled, the library is chosen first. The
			// SelectLibraryState branch of remapWindow then performs the duplicate.
			if (ConfigLib.isConfiguredToOne("_CFG_MULTI")
					&& Clib.strEqual(getProperty("PROP_CONTROLNEW_LIB_PROMPT_NS"), "Y"))
			{
				setSimpleData("sA", getProperty("PROP_CONTROLNEW_HLDC_D"));
				SelectLibraryState child = new SelectLibraryState();
				startChildState(child);
			}
			else
			{
				bSuccess = duplicateControl();
			}
		}
		else
		{
			bSuccess = initializeSerialControl();
		}
		return bSuccess;
	}

	/**
	 * Duplicate an existing serial control record, make a new control for a
	 * bibliographic record, or select an existing control to display or
	 * duplicate
	 */
	protected boolean selectControl()
	{
		boolean bSuccess = false;
		// With no hits the result is true, meaning the caller may go on to create a new control.
		// With one hit and duplicate chosen, TT and tz are copied from that entry so the duplicate
		// uses it.
		if (getListOfControls())
		{
			int numLookupFoundHits = getListSize("Ln");
			DataList s = null;
			if (numLookupFoundHits >= 1)
			{
				bSuccess = createLookupCompletionDialog();
				if (numLookupFoundHits == 1 && bSuccess && bDuplicate)
				{
					s = getListEntry("Ln", 0);
					copyFromEntry(s, "TT");
					copyFromEntry(s, "tz");
				}
			}
			else
				bSuccess = true;
		}
		return bSuccess;
	}

	/**
	 * This method creates, displays, and handles interaction with the completion
	 * dialog that will appear after performing a control lookup. The dialog
	 * will display different options based on how many controls are found in
	 * the lookup.
	 * 
	 * @return true if a control should be displayed or created
	 */
	private boolean createLookupCompletionDialog()
	{
		StringBuffer dialogTitle = new StringBuffer(wizard.getWizardTitle());
		boolean b = false;
		String dialogMessage = "$(17087)";
		Vector options = new Vector();
		int numLookupFoundHits = getListSize("Ln");
		// If only one control is found, give the options to display the
		// existing control and to create a new control using the control
		// or bib record
		if (numLookupFoundHits == 1)
		{
			options.add("$<display_control_btn>");
			options.add("$<duplicate_control_btn>");
		}
		else if (numLookupFoundHits > 1)
		{
			options.add("$<display_controls_btn>");
		}
		options.add("$<create_new_control_btn>");
		options.add("$<new_lookup>");
		options.add("$<nsbutton_cancel>");
		String[] buttons = new String[options.size()];
		for (int i = 0; i < options.size(); ++i)
			buttons[i] = (String) options.get(i);
		dialogTitle.append(": ");
		dialogTitle.append("$(144)");
		int code = displayCompletionDialog(dialogTitle.toString(), dialogMessage, buttons);
		// Button indexes are shifted so one switch serves both layouts. With one hit the buttons
		// are display 0, duplicate 1, create 2, lookup 3 and cancel 4, unchanged. With several
		// hits they are display 0, create 1, lookup 2 and cancel 3, and every non-zero index gains
		// one, so create becomes 2 and cancel becomes 4, which falls to default.
		if (code != 0 && numLookupFoundHits != 1)
			code++;
		switch (code)
		{
		case 0:
			// Display control list
			SelectSerctlState childState = new SelectSerctlState(getAction());
			startChildState(childState);
			break;
		case 1:
			// Display existing control/Duplicate selected control
			b = true;
			// Case 1 arises only in the one-hit layout, where options holds five entries and index
			// 1 is the duplicate button.
			if (options.size() > 4)
			{
				bDuplicate = true;
			}
			break;
		case 2:
			// create new control from bib
			b = true;
			break;
		case 3:
			// new lookup
			activateLookup(true);
			break;
		default:
			// do nothing, go back to lookup screen
			BasicScreen.requestFocus(m_lookupPanel);
			break;
		}
		return b;
	}

	/**
	 * Initialize the serial control record
	 */
	private boolean initializeSerialControl()
	{
		// A holding code default that is null or a single space stops creation with error 17030,
		// after MA is cleared.
		boolean bSuccess = false;
		String sA = getProperty("PROP_CONTROLNEW_HLDC_D");
		if (sA != null && !Clib.strEqual(sA, " "))
		{
			// "AUTO" is a placeholder id. Counts start at zero and all division levels start at
			// "1".
			setSimpleData("TT", "AUTO");
			setSimpleData("tq", "0"); // Number of issues received
			setSimpleData("tK", "N"); // Update subscription when item received
			setSimpleData("TE", "0"); // number of linked items to update
			setSimpleData("Tx", "0"); // New issues level
			setSimpleData("tv", "0"); // New items per title prediction
			setSimpleData("TU", "0"); // New items per copy prediction
			setSimpleData("GM", "0"); // Expect for X weeks
			setSimpleData("Ta", "1"); // Major division
			setSimpleData("Tb", "1"); // minor division
			setSimpleData("Tc", "1"); // 5th level division
			setSimpleData("Tu", "1"); // 6th level division
			setSimpleData("TQ", "1");
			setSimpleData("TS", "1");
			// The library comes from the property in a multi-library setup. When it is still
			// missing, it falls back to the FE value.
			if (ConfigLib.isConfiguredToOne("_CFG_MULTI"))
			{
				setSimpleData("tz", getProperty("PROP_CONTROLNEW_LIBR_D"));
			}
			if (missingRequiredSimpleData("tz"))
			{
				setSimpleData("tz", getSimpleData("FE"));
			}
			bSuccess = getBibInfo();
		}
		else
		{
			deleteSimpleData("MA");
			handleStandardError(17030);
		}
		return bSuccess;
	}

	/**
	 * Return part of the trimmed value of a data code
	 */
	private String strCut(String code, int start, int length)
	{
		// Trims the value and cuts [start, start+length) only when the value is long enough;
		// shorter values come back whole, and null stays null. For example, "0028-0836 (print)"
		// cut at 0 for 9 gives "0028-0836", and cut at 4 for 1 gives "-".
		String s = getSimpleData(code);
		if (s != null)
		{
			s = s.trim();
			if (s.length() >= start + length)
				s = s.substring(start, start + length);
		}
		return s;
	}

	/**
	 * send command to retrieve bib information
	 */
	protected boolean getBibInfo()
	{
		boolean bSuccess = false;
		setSimpleData("NF", "ALL"); // full information
		setSimpleData("JD", "Y");
		setSimpleData("IU", "");
		setSimpleData("DX", "ALL");
		setSimpleData("NC", "Y");
		int code = sendCommand("zl");
		if (code == 0)
		{
			// A zero code with any response other than DA returns false without showing an error.
			if (Clib.strEqual(getCurrentResponseCode(), "DA"))
			{
				DataList obj;
				// Copies the frequency code Nj from each Lt entry tagged FREQUN, so the last match
				// wins. setDefaults later uses Nj to choose between a pattern lookup and direct
				// creation.
				for (int i = 0; i < getListSize("Lt"); i++)
				{
					obj = getListEntry("Lt", i);
					if (Clib.strEqual(getEntryData(obj, "Ni"), "FREQUN"))
					{
						copyFromEntry(obj, "Nj");
					}
				}
				for (int i = 0; i < getListSize("LT"); i++)
				{
					obj = getListEntry("LT", i);
					if (Clib.strEqual(getEntryData(obj, "nK"), "s"))
					{
						copyFromEntry(obj, "NE");
						// TR keeps the first nine characters of NE only if the fifth is a hyphen.
						// For example, "0028-0836" is kept, while "12345678" is shorter than nine,
						// stays whole, has "5" at index 4 and so is cleared.
						setSimpleData("TR", strCut("NE", 0, 9));
						if (!Clib.strEqual(strCut("TR", 4, 1), "-"))
							setSimpleData("TR", "");

					}
				}
				// When a library prompt is needed, pseudoCreate runs later from remapWindow, and
				// false is returned now.
				if (ConfigLib.isConfiguredToOne("_CFG_MULTI")
						&& Clib.strEqual(getProperty("PROP_CONTROLNEW_LIB_PROMPT_NS"), "Y"))
				{
					setSimpleData("sA", getProperty("PROP_CONTROLNEW_HLDC_D"));
					SelectLibraryState libstate = new SelectLibraryState();
					startChildState(libstate);
				}
				else
					bSuccess = pseudoCreate();
			}
		}
		else
		{
			// On command failure a helper instance closes after the error is shown.
			handleStandardError(code);
			if (helper)
				close();
		}
		return bSuccess;
	}

	/**
	 * create the control record
	 */
	private boolean pseudoCreate()
	{
		boolean bSuccess = false;
		// Creation needs IU or IQ. Otherwise error 17115 is shown, MA is cleared and a helper
		// closes.
		if (missingRequiredSimpleData("IU") && missingRequiredSimpleData("IQ"))
		{
			deleteSimpleData("MA");
			handleStandardError(17115);
			if (helper)
			{
				close();
			}
		}
		else
		{
			// createControlPartA belongs to the parent class and runs with TT set to AUTO and NF
			// set to TEMPLATE.
			setSimpleData("TT", "AUTO");
			setSimpleData("NF", "TEMPLATE");
			bSuccess = super.createControlPartA();
			if (bSuccess)
				bSuccess = setDefaults();
		}
		return bSuccess;
	}

	/**
	 * set the defaults for control record
	 * 
	 * @return boolean
	 */
	protected boolean setDefaults()
	{
		boolean bSuccess = false;
		int code = 0;
		// tK and TX are cleared first. TX is set again from its property, and tK is refilled from
		// the auto-update property when it reads as missing.
		clearSimpleData("tK");
		clearSimpleData("TX");
		setSimpleData("QT", getSimpleData("FE"));
		setSimpleData("tM", "ADD");
		setSimpleData("tA", getProperty("PROP_CONTROLNEW_CAT1_D"));
		setSimpleData("tB", getProperty("PROP_CONTROLNEW_CAT2_D"));
		setSimpleData("tC", getProperty("PROP_CONTROLNEW_STATUS_D"));
		setSimpleData("TX", getProperty("PROP_CONTROLNEW_ADDTOBIB_D"));
		// hr copies TX, and falls back to "0" below when empty.
		setSimpleData("hr", getSimpleData("TX"));
		setSimpleData("tq", "0");
		getProperty("PROP_CONTROLNEW_LATESTISS_D");
		if (missingRequiredSimpleData("sA"))
		{
			setSimpleData("sA", getProperty("PROP_CONTROLNEW_HLDC_D"));
		}
		setSimpleData("tu", getProperty("PROP_CONTROLNEW_FORMOFNAME_D"));
		setSimpleData("Tv", getProperty("PROP_CONTROLNEW_NAMETYPE_D"));
		setSimpleData("TE", getProperty("PROP_CONTROLNEW_CPYTREC_D"));
		setSimpleData("t9", getProperty("PROP_CONTROLNEW_AUTO_PREDICT_D"));
		// A missing TE or a TE of "0" becomes "1".
		if (missingRequiredSimpleData("TE") || Clib.strEqual(getSimpleData("TE"), "0"))
		{
			setSimpleData("TE", "1");
		}
		if (missingRequiredSimpleData("hr"))
		{
			setSimpleData("hr", "0");
		}
		if (missingRequiredSimpleData("tK"))
		{
			setSimpleData("tK", getProperty("PROP_CONTROLNEW_AUTOUPDATE_MHLD_D"));
		}
		// With a frequency code, patterns are looked up first; without one, the control is
		// finished directly.
		if (!missingRequiredSimpleData("Nj"))
		{
			bSuccess = getPattern();
		}
		else
		{
			bSuccess = createControlPartB();
		}
		if (bSuccess && Clib.strEqual(getProperty("PROP_CONTROLNEW_LOADPATTERN"), "Y"))
		{
			// only if entries are found
			if (getListSize("Lv") > 0)
			{
				SelectConserState selectConser = new SelectConserState();
				startChildState(selectConser);
			}
		}
		return bSuccess;
	}

	/**
	 * get the control pattern
	 */
	protected boolean getPattern()
	{
		boolean returnFlag = false;
		deleteSimpleData("WP");
		setSimpleData("WQ", "FREQ");
		setSimpleData("Wn", "CODE");
		setSimpleData("ue", getSimpleData("Nj"));// freq code
		int code = sendCommand("Gp");
		if (code == 0)
		{
			// After a successful "Gp" the key is "FREQ_CODE|" plus uc, for example "FREQ_CODE|M",
			// and a pick is not forced. After a failure the key is empty and a pick is required.
			String patternKey = "FREQ_CODE|";
			if (!missingRequiredSimpleData("uc"))
				patternKey += getSimpleData("uc");
			returnFlag = listPatterns(patternKey, "N");
		}
		else
		{
			returnFlag = listPatterns("", "Y");
		}
		return returnFlag;
	}

	/**
	 * listPatterns Look up the serial patterns for the key and either let the
	 * user select one or create the control directly.
	 */
	private boolean listPatterns(String patternKey, String bRequireEntry)
	{
		boolean bSuccess = false;
		SelectPatternState patternState;
		// Wb only carries the key for the "gq" command and is removed right after it.
		setSimpleData("Wb", patternKey);
		setSimpleData("WQ", "SERIAL_PATTERN");
		int code = sendCommand("gq");
		deleteSimpleData("Wb");
		// Only positive codes are errors here, matching createControlPartB, which treats codes of
		// zero or below as success.
		if (code > 0)
		{
			deleteSimpleData("MA");
			handleStandardError(17062);
			if (helper)
			{
				close();
			}
		}
		else if (getListSize("Lp") > 1)
		{
			// Start the lookup window
			patternState = new SelectPatternState();
			startChildState(patternState);
		}
		else if (Clib.strEqual(bRequireEntry, "Y") || Clib.strEqual(bRequireEntry, "F"))
		{
			// Start the lookup window
			patternState = new SelectPatternState();
			startChildState(patternState);
		}
		else
		{
			// One pattern is loaded automatically. With none, the control is finished without a
			// pattern.
			if (getListSize("Lp") == 1)
			{
				loadPatternFromPolicy(getListEntry("Lp", 0));
				bSuccess = createControlPartB();
			}
			else
				bSuccess = createControlPartB();
		}
		return bSuccess;
	}

	/**
	 * Finish creating the control record and set the new control id
	 */
	private boolean createControlPartB()
	{
		boolean bSuccess = false;
		int code = sendCommand("ef");
		bSuccess = (code <= 0);
		if (bSuccess)
		{
			save_TE = getSimpleData("TE");
			// With MHLD auto-update on, "gT" is sent with hs, hq and hp set. Its failure is
			// reported but does not fail creation.
			if (Clib.strEqual(getProperty("PROP_CONTROLNEW_AUTOUPDATE_MHLD_D"), "Y"))
			{
				setSimpleData("hs", "Y");
				setSimpleData("hq", "1");
				setSimpleData("hp", "1");
				int code2 = sendCommand("gT");
				if (code2 > 0)
					handleStandardError(code2);
			}
			setNewControlId();
		}
		else
		{
			handleStandardError(code);
			if (helper)
				close();
		}
		return bSuccess;
	}

	/**
	 * This method set the control record id and auto id code
	 */
	private void setNewControlId()
	{
		save_tK = "";
		autoID = getSimpleData("TT");
		if (!Clib.strEqual(getProperty("PROP_CONTROLNEW_AUTOID_D"), "Y"))
		{
			setSimpleData("TW", "");
			setSimpleData("wv", "");
		}
		else
		{
			setSimpleData("TW", "AUTO");
			setSimpleData("wv", "AUTO");
		}
		if (Clib.strEqual(getProperty("PROP_CONTROLNEW_AUTOUPDATE_MHLD_D"), "Y"))
		{
			setSimpleData("tK", "Y");
		}
		setSimpleData("tq", getProperty("PROP_CONTROLNEW_LATESTISS_D"));
	}

	/**
	 * Handle the return from a child state
	 */
	public void remapWindow()
	{
		// postRemap runs after every branch except when the parent's remapWindow handled the
		// return.
		boolean post = true;
		StateObject state = getReturnedFromState();
		// saveNewControl starts these two children. On their return, the modify wizard or a helper
		// closes; otherwise the new control is reloaded and shown for modifying.
		if (state instanceof GeneratePredictionsState || state instanceof LinkToMhldState)
		{
			displayMessage("$<complete:u>", "$(839)");
			if (Clib.strEqual(getAssociatedWizard(), "Wizards.workflows.Serctlwfs.SerctlModifyWizard"))
			{
				close();
			}
			else if (helper)
			{
				close();
			}
			else
			{
				if (getControlRecordForModify())
				{
					replaceScreen();
					showControl(false);
				}
			}
		}
		else if (state instanceof SelectPatternState)
		{
			SelectPatternState statePtr = (SelectPatternState) state;
			DataList patternObj = statePtr.getSelectedPatternEntry();
			// Choosing no pattern still finishes the control.
			if (patternObj != null)
			{
				loadPatternFromPolicy(patternObj);
			}
			if (createControlPartB())
			{
				if (helper)
				{
					replaceScreen();
					drawScreen(new SerctlCompositeScreen(), true);
				}
				showControl(false);
			}
		}
		else if (state instanceof SelectLibraryState)
		{
			SelectLibraryState child = (SelectLibraryState) state;
			if (child.isSelected())
			{
				// The snapshot of FE, TT and tz is taken before tz is replaced. duplicateControl
				// copies it back after its delete, so "eh" reads the source control with its
				// original library, and the chosen library is restored afterward from oldQT.
				DataList addlCodesToMove = new DataList(null);
				copyToEntry(addlCodesToMove, dataCodesForDuplicate);
				setSimpleData("tz", child.getLibrary());
				setSimpleData("sA", child.getHoldingCode());
				// Duplicating needs a non-helper instance, bDuplicate and a real id rather than
				// the AUTO placeholder. Otherwise the control is built from the bib record.
				if (!helper && bDuplicate && !missingRequiredSimpleData("TT")
						&& !Clib.strEqual(getSimpleData("TT"), "AUTO"))
				{
					if (duplicateControl(addlCodesToMove))
					{
						showControl(false);
					}
				}
				else
				{
					if (pseudoCreate())
					{
						if (helper)
						{
							replaceScreen();
							drawScreen(new SerctlCompositeScreen(), true);
						}
						showControl(false);
					}
				}
			}
			else
			{
				// A cancelled library choice closes a helper; otherwise only postRemap follows.
				if (helper)
					close();
			}
		}
		else
		{
			// Children not handled above go to the modify helpers first, then to the parent, which
			// skips postRemap.
			boolean b = remapAfterModifyHelpers(state);
			if (!b)
			{
				super.remapWindow();
				post = false;
			}
		}
		if (post)
			postRemap();
	}

	/**
	 * Set values back to default after duplicating a control
	 */
	protected void clearDataSpace()
	{
		// Both flags are reset before the parent clears the data, so the next lookup starts in
		// create, non-duplicate mode.
		bDuplicate = false;
		controlCreated = false;
		super.clearDataSpace();
	}

	/**
	 * Check the data for validity before saving the control
	 */
	protected boolean isDataValid()
	{
		// Checks run in order and the first failure wins, setting the focus field, the error code
		// or message, and the tab. For example, tu "TITLE" gives error 17071 on tab 11, and GM "0"
		// with TU "2" gives 17052 on tab 13.
		boolean bDataIsValid = false;
		int errorCode = -1;
		String message = null;
		String fieldToFocusOn = "";
		String tu = getSimpleData("tu");
		save_tK = getSimpleData("tK");
		int topTabToShow = 1;
		if (missingRequiredSimpleData("TW"))
		{
			fieldToFocusOn = "TW";
			errorCode = 17123;
			topTabToShow = 1;
		}
		else if (!Clib.strEqual(tu, "NAME") && !Clib.strEqual(tu, "NUMERATION") && !Clib.strEqual(tu, "BOTH"))
		{
			fieldToFocusOn = "tu";
			errorCode = 17071;
			topTabToShow = 11;
		}
		else if (missingRequiredSimpleData("Tv"))
		{
			fieldToFocusOn = "Tv";
			errorCode = 17125;
			topTabToShow = 13;
		}
		else if (!missingRequiredSimpleData("VA") && missingRequiredSimpleData("AH"))
		{
			fieldToFocusOn = "AH";
			errorCode = 17124;
			topTabToShow = 17;
		}
		else if (Clib.strEqual(getSimpleData("GM"), "0") && !Clib.strEqual(getSimpleData("TU"), "0"))
		{
			fieldToFocusOn = "GM";
			errorCode = 17052;
			topTabToShow = 13;
		}
		else if (Clib.strEqual(getSimpleData("Tv"), "CUSTOM") && missingRequiredSimpleData("ts"))
		{
			fieldToFocusOn = "ts";
			message = "$<you_must_enter_custom>";
			topTabToShow = 13;
		}
		else
			bDataIsValid = true;
		if (bDataIsValid)
		{
			// Replaces the AUTO placeholder or an empty id with the id reserved by "ef".
			if (missingRequiredSimpleData("TT") || Clib.strEqual(getSimpleData("TW"), "AUTO"))
			{
				setSimpleData("TT", autoID);
			}
			if (Clib.strEqual(getSimpleData("TW"), "AUTO"))
			{
				setSimpleData("TW", autoID);
			}
			// If any alpha subdivision break is set while its level is 1,
			// make that level alphabetic
			if (needToSetAlphaSubdivision("tn", "Tb") || needToSetAlphaSubdivision("to", "Tc")
					|| needToSetAlphaSubdivision("tp", "Tu") || needToSetAlphaSubdivision("TM", "TQ")
					|| needToSetAlphaSubdivision("TN", "TS"))
			{
				setAlphaSubdivisions();
			}
			// In create mode tK is forced to "N" when the second Lz entry lacks NK. save_tK,
			// captured above, keeps the user's choice.
			DataList bibLinkEntry = getListEntry("Lz", 1);
			if (bibLinkEntry != null
					&& !isEntryDataPresent(bibLinkEntry, "NK")
					&& Clib.strEqual(getSimpleData("tK"), "Y")
					&& !controlCreated)
			{
				setSimpleData("tK", "N");
			}
		}
		else
		{
			// A text message takes precedence over an error code.
			if (message != null)
			{
				displayErrorMessage(message);
			}
			else
				displayExceptionMessage(errorCode);
			setTopTab(topTabToShow);
			refreshScreen();
			focusSimpleDataField(fieldToFocusOn);
		}
		return bDataIsValid;
	}

	/**
	 * Make the level of each alphabetic subdivision break alphabetic
	 */
	protected void setAlphaSubdivisions()
	{
		// Each level whose break is "A" becomes "A", whatever its current value.
		if (isAlphaSubdivision("tn"))
			setSimpleData("Tb", "A");
		if (isAlphaSubdivision("to"))
			setSimpleData("Tc", "A");
		if (isAlphaSubdivision("tp"))
			setSimpleData("Tu", "A");
		if (isAlphaSubdivision("TM"))
			setSimpleData("TQ", "A");
		if (isAlphaSubdivision("TN"))
			setSimpleData("TS", "A");
	}

	/**
	 * Save the control record
	 */
	protected boolean saveNewControl()
	{
		boolean bSuccess = true;
		int code;
		deleteSimpleData("dZ");
		code = sendCommand("eg");
		if (code == 0)
		{
			// Once "eg" succeeds, the mode flips to modify, so later buttons save a modified
			// control.
			validateISSN();
			controlCreated = true;
			save_TE = getSimpleData("TE");
			updateCurrentSerial();
			DataList bibLink = getListEntry("lL", 0);
			if (bibLink != null)
			{
				// A distribution is saved only when the first lL entry has GD and
				// _CFG_USE_SERDISTS is not set to one.
				if (!missingRequiredEntryData(bibLink, "GD"))
				{
					if (!ConfigLib.isConfiguredToOne("_CFG_USE_SERDISTS"))
					{
						setSimpleData("wv", getSimpleData("TW"));
						copyFromEntry(bibLink, "sAhrhq");
						setSimpleData("hs", save_tK);
						setSimpleData("GD", getSimpleData("TE"));
						saveDistribution();
					}
				}
			}
			// From here TT and wv carry the saved id from TW for the extended-information save.
			setSimpleData("TT", getSimpleData("TW"));
			setSimpleData("wv", getSimpleData("TW"));
			saveExtInfo();
			// MHLD linking takes priority over predictions, and only one child starts. bSuccess
			// becomes false so the caller skips its completion message, which remapWindow shows on
			// return.
			DataList mHoldingBibLink = getListEntry("Lz", 1);
			if (mHoldingBibLink != null
					&& !isEntryDataPresent(mHoldingBibLink, "NK")
					&& Clib.strEqual(save_tK, "Y"))
			{
				bSuccess = false;
				LinkToMhldState linkToMhldState = new LinkToMhldState();
				startChildState(linkToMhldState);
			}
			else if (Clib.strEqual(getSimpleData("t9"), "Y") && !missingRequiredSimpleData("TE")
					&& !Clib.strEqual(getSimpleData("TE"), "0") && !missingRequiredSimpleData("t2"))
			{
				save_Tw = getSimpleData("Tw");
				save_tY = getSimpleData("tY");
				save_TB = getSimpleData("TB");
				bSuccess = false;
				GeneratePredictionsState predictState = new GeneratePredictionsState();
				startChildState(predictState);
			}
		}
		else
		{
			bSuccess = false;
			switch (code)
			{
			// These codes point to tab 13. Code 23 with the Ir message in MA shows that text and
			// focuses Ir on tab 1.
			case 182:
			case 183:
			case 414:
			case 428:
				handleStandardError(code);
				setTopTab(13);
				break;
			case 23:
				if (missingRequiredSimpleData("MA")
						|| !Clib.strEqual(getSimpleData("MA"), "$<datacode_Ir> $(23)"))
				{
					handleStandardError(code);
				}
				else
				{
					displayErrorMessage(getSimpleData("MA"));
					setTopTab(1);
					refreshScreen();
					focusSimpleDataField("Ir");
				}
				break;
			default:
				handleStandardError(code);
				break;
			}
		}
		return bSuccess;
	}

	/**
	 * Save a distribution list to a serial control record
	 */
	protected void saveDistribution()
	{
		// test distribution length.
		if (Ulib.atoi(getSimpleData("hr")) > Ulib.atoi(getSimpleData("GD")))
		{
			displayExceptionMessage(17094);
			setTopTab(6);
			refreshScreen();
		}
		else
		{
			setSimpleData("TT", getSimpleData("TW"));
			setSimpleData("hp", "1");
			int code = sendCommand("gT");
			if (code > 0)
			{
				handleStandardError(code);
			}
		}
	}

	/**
	 * Save extended information to a serial control record
	 */
	protected void saveExtInfo()
	{
		int code;
		code = saveVedEntryList("LC", "fg", false);
		// Positive codes other than 16072 are reported, and 355 is reported too.
		if ((code > 0 && code != 16072) || code == 355)
			handleStandardError(code);
	}

	protected boolean isAlphaSubdivision(String breakCode)
	{
		return Clib.strEqual(getSimpleData(breakCode), "A");
	}

	protected boolean needToSetAlphaSubdivision(String alphaBreakLevel, String breakLevelToCheck)
	{
		return isAlphaSubdivision(alphaBreakLevel) && Clib.strEqual(getSimpleData(breakLevelToCheck), "1");
	}

	/**
	 * remove the serial control
	 */
	protected boolean removeControl()
	{
		// Only code 0 counts as removed. Negative codes return false without an error.
		int code = -1;
		code = sendCommand("FP");
		if (code > 0)
			handleStandardError(code);
		return code == 0;
	}

	/**
	 * The screen has to be recreated when a new control has been created, and
	 * sometimes after modifying the control
	 */
	protected void replaceScreen()
	{
		// Each add step reads controlCreated, so the flag must be set before calling this.
		removeHelperButtons();
		removeNextStepButtons();
		removeFolders();
		addHelpers();
		addFolders();
		addButtons();
	}

	/**
	 * duplicate the serial control
	 */
	private boolean duplicateControl()
	{
		return duplicateControl(null);
	}

	/**
	 * duplicate the serial control
	 */
	private boolean duplicateControl(DataList addlCodes)
	{
		boolean bSuccess = false;
		// tz and sA are kept before deleteSimpleDataExcept wipes everything except FE, TT and tz.
		String oldQT = getSimpleData("tz");
		String oldsA = getSimpleData("sA");
		deleteSimpleDataExcept(dataCodesForDuplicate);
		setSimpleData("NF", "TEMPLATE");
		setSimpleData("tK", "Y");
		if (addlCodes != null)
		{
			copyFromEntry(addlCodes, "_ALL");
		}
		int code = sendCommand("eh"); // Duplicate from control ID
		if (code != 0)
		{
			handleStandardError(code);
		}
		else
		{
			// The source id and library are kept to reload the source control if the "ef" step
			// fails.
			String oldLibr = getSimpleData("tz");
			String oldTT = getSimpleData("TT");
			String oldKR = getSimpleData("tq");
			// Values tied to the source control are cleared, and its LC and Lz lists are dropped.
			// Counts reset and levels return to "1" before setAlphaSubdivisions applies any "A"
			// breaks.
			clearSimpleData("AH");
			clearSimpleData("VA");
			clearSimpleData("QA");
			clearSimpleData("SA");
			clearSimpleData("Tw");
			clearSimpleData("tY");
			clearSimpleData("TB");
			removeList("LC");
			removeList("Lz");
			setSimpleData("TT", "AUTO");
			setSimpleData("tK", "N");
			setSimpleData("tq", "0");
			setSimpleData("Ta", "1");
			setSimpleData("Tb", "1");
			setSimpleData("Tc", "1");
			setSimpleData("Tu", "1");
			setSimpleData("TQ", "1");
			setSimpleData("TS", "1");
			setAlphaSubdivisions();
			// The library is restored only when non-empty, and it also becomes QT.
			if (oldQT != null && oldQT.length() > 0)
			{
				setSimpleData("tz", oldQT);
				setSimpleData("QT", oldQT);
			}
			// A held holding code wins; otherwise the default property is used when sA is missing.
			if (oldsA != null)
			{
				setSimpleData("sA", oldsA);
			}
			else if (missingRequiredSimpleData("sA"))
			{
				setSimpleData("sA", getProperty("PROP_CONTROLNEW_HLDC_D"));
			}
			// On failure the message names the source id and the translated MA. Outside a lookup
			// window the source control is reloaded for modifying.
			if (sendCommand("ef") != 0)
			{
				StringBuilder message = new StringBuilder(Translation.translate("$(17089)"));
				message.append(": ");
				message.append(oldTT);
				message.append("\n");
				message.append(Translation.translate(getSimpleData("MA")));
				displayErrorMessage(message.toString());
				if (!lookupWindow) {
					setSimpleData("TT", oldTT);
					setSimpleData("tz", oldLibr);
					if (getControlRecordForModify())
					{
						replaceScreen();
						showControl(false);
					}
				}
			}
			else
			{
				bSuccess = true;
				save_TE = getSimpleData("TE");
				// The control stays in create mode, with a new id reserved by setNewControlId.
				controlCreated = false;
				setNewControlId();
			}
		}
		return bSuccess;
	}

	/**
	 * This method is responsible for taking the appropriate actions based on
	 * what button is pushed by the user - NEXT, BROWSE etc.
	 * 
	 */
	protected void handleUserAction(ActionObject action)
	{
		switch (getActionType(action))
		{
			case ActionObject.ACTION_NEXT_STEP_BUTTON :
				// Screen values are fetched first so every branch sees the user's edits.
				fetchScreenData();
				switch (getNextStepActionId(action))
				{

					case 10003 : // Create Control ID button
						if (!controlCreated)
						{
							if (isDataValid())
							{
								if (saveNewControl())
								{
									displayMessage("$<complete:u>", "$(839)");
									// A helper closes. Otherwise the screen is rebuilt in the
									// modify layout, because controlCreated is now true.
									if (!helper)
									{
										replaceScreen();
										showControl(true);
									}
									else
									{
										close();
									}
								}
							}
						}
						else
							saveModifiedControl();
						break;
					case 10001 :
						// Duplicating needs a current id. A library prompt, when configured, moves
						// the work into remapWindow.
						bDuplicate = true;
						if (!missingRequiredSimpleData("TT"))
						{
							if (ConfigLib.isConfiguredToOne("_CFG_MULTI")
									&& Clib.strEqual(getProperty("PROP_CONTROLNEW_LIB_PROMPT_NS"), "Y"))
							{
								setSimpleData("sA", getProperty("PROP_CONTROLNEW_HLDC_D"));
								SelectLibraryState libstate2 = new SelectLibraryState();
								startChildState(libstate2);
							}
							else
							{
								if (duplicateControl())
								{
									replaceScreen();
									showControl(true);
								}
							}
						}
						break;
					case 10009 : // Cancel button
					default :
						// Before a save, leaving through cancel or any other next-step button
						// removes the reserved id with "FP" after restoring it into TT.
						if (!controlCreated)
						{ // user has pressed NEXT, created a control number,
							// then has decided not to proceed with saving
							// the control. Therefore we have to cancel the
							// control number that was created.
							setSimpleData("TT", autoID);
							removeControl();
						}
						if (getNextStepActionId(action) == 10009)
						{ // 'Cancel' button
							close();
						}
						else
						{
							super.handleUserAction(action);
						}
				}
				break;
			default :
				super.handleUserAction(action);
		}
	}

	protected void validateISSN()
	{
		// The parent's ISSN check runs only when the dialog property is "Y".
		if (Clib.strEqual(getProperty("PROP_CONTROLNEW_ISXNDIALOG_NS"), "Y"))
		{
			super.validateISSN();
		}
	}

}
