/*
 * Runs a wizard state that takes one MARC record held in the state's simple data, writes it to a
 * temporary file in a chosen character set, uploads it to the host, and sends a load-MARC
 * transaction. The response decides whether a bibliographic title or an authority record is
 * created or modified. startState and handleUserAction drive the flow: confirm any replacement,
 * save and upload, then on upload completion build LoadMarcA and route to displayBibRecord or
 * displayAuthRecord. Those methods send create or edit transactions, push tags and fixed fields,
 * and open an editor whose Close button either keeps the change or undoes it. m_dataSpaceLoadMarc,
 * m_selectedItemId, NKValue, operation and dataSpaceBeforeEditing carry state between these steps,
 * so the order in which they are updated matters.
 */
package Wizards.workflows.Z3950wfs;

import Screens.workflows.Z3950wfs.ImportMarcRecordScreen;

import Wizards.shared.ItemInformationPrintTemplate;
import Wizards.workflows.Catwfs.Authority.AuthTabbedPanel;
import Wizards.workflows.Catwfs.DisplayHoldingsState;

import com.velsanix.cat.editor.CatalogEditor;
import com.velsanix.cat.wizard.panes.CatalogingTabbedPanel;
import com.velsanix.cat.wizard.panes.HoldingsPanel;
import com.velsanix.cat.wizard.panes.TitleProperties;
import com.velsanix.components.lookup.CallNumberLookupPanel;
import com.velsanix.components.lookup.CatalogingTreeCallNumberElement;
import com.velsanix.components.lookup.DisplayItemTabPanel;
import com.velsanix.components.lookup.ItemLookupResultPanel;
import com.velsanix.hatwrapper.FieldEntry;
import com.velsanix.hatwrapper.Flag;
import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.IRecordSetElement;
import com.velsanix.hatwrapper.adapters.DataSpaceAdapter;
import com.velsanix.hatwrapper.authority.AuthorityOptions;
import com.velsanix.hatwrapper.authority.create.CreateAuthorityPartB;
import com.velsanix.hatwrapper.authority.display.Display1Authority;
import com.velsanix.hatwrapper.authority.display.DisplayAuthorityOptions;
import com.velsanix.hatwrapper.authority.edit.EditAuthorityFixedFields;
import com.velsanix.hatwrapper.authority.edit.EditAuthorityPartA;
import com.velsanix.hatwrapper.authority.edit.EditAuthorityRecord;
import com.velsanix.hatwrapper.authority.edit.EditAuthorityVED;
import com.velsanix.hatwrapper.authority.remove.RemoveAuthorityPartB;
import com.velsanix.hatwrapper.item.CallNumber;
import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.hatwrapper.item.create.AddItem;
import com.velsanix.hatwrapper.item.create.CreateItemPartB;
import com.velsanix.hatwrapper.item.edit.EditItemLibrary;
import com.velsanix.hatwrapper.item.edit.EditItemPartA;
import com.velsanix.hatwrapper.item.edit.EditItemPartB;
import com.velsanix.hatwrapper.item.edit.EditItemPartD;
import com.velsanix.hatwrapper.item.loadmarc.LoadMarcA;
import com.velsanix.hatwrapper.item.remove.RemoveItemPartB;
import com.velsanix.platform.api.CurrentAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.property.WorkstationSettings;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.FileLib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.FileTransferActionObject;
import com.velsanix.uiextensions.utils.BasicWizardPanel;
import com.velsanix.uiextensions.utils.ButtonsPanel;
import com.velsanix.util.Utils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.AbstractButton;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** class: ImportMarcRecord
    main class for importing marc record
*/
class ImportMarcRecord extends StateObject
{
	/* **********************************************************
	    Private Data Memebers
	********************************************************** */
	private CatalogingTabbedPanel m_modifyTitleTabbedPanel;
	/**
	 * Kept so dispose can remove exactly this listener from the tabbed panel; it re-runs the title
	 * panel's button enabling on every tab or content change.
	 */
	private ChangeListener    	  m_modifyTitleTabbedPanelChangeLis;
	private BasicWizardPanel      m_modifyTitleWizPanel;
	/**
	 * Both wizard-panel listeners are held here only so dispose can drop the references after
	 * removeListeners has detached them.
	 */
	private ActionListener        m_modifyTitleWizPanelLis1;
	private ActionListener        m_modifyTitleWizPanelLis2;
	/**
	 * The call-number lookup helper and its result panel are built lazily by
	 * createCallNumberLookupHelper the first time the list-the-catalog toolbar button is used.
	 */
	private BasicWizardPanel      m_wzrdCallNumberLookupHelper;
	private ItemLookupResultPanel m_pnlCallNumberLookupHelper;
	/**
	 * Response of the load-MARC transaction, later patched in place with call numbers, item IDs
	 * and copied backup lists. Most create, edit and restore steps read their values from it, so
	 * it must be set before displayBibRecord or displayAuthRecord runs.
	 */
	private DataSpace             m_dataSpaceLoadMarc;
	/**
	 * Snapshot taken before a modify; editRestoreTitle or editRestoreAuthority replays it when the
	 * user closes without saving. A create does not set it, since a created record is removed
	 * instead.
	 */
	private DataSpace			  dataSpaceBeforeEditing;	
	private List                  m_itemPanel = null;
	/**
	 * Identifier that the item transactions address. declareItemIdentifier rebuilds it after every
	 * call-number change, and the holdings, tag, library and removal requests all read it.
	 */
	protected ItemIdentifier 	  m_selectedItemId = null;
	private boolean				  m_reviewRecord = false;
	private TitleProperties       m_titleProperties = new TitleProperties();
	/**
	 * Tab key handed to the tabbed panel as the one selected first; 2 is the same key
	 * enableButtons treats as the bibliographic tab.
	 */
	private int 			      m_initialTabSelection = BIBLIOGRAPHIC_TAB;
	/**
	 * Bit mask of read-only tabs; 0 leaves every tab editable, and configureToolBarButtons tests
	 * bit 2 before adding the field-editing tools.
	 */
	private int 				  m_readOnlyTabs = 0;
	/**
	 * Bit mask of tabs to show; -1 until createTitleModifyPanel sets it, after which bit 4 decides
	 * whether holdings buttons exist.
	 */
	private int 			      m_tabsToDisplay = -1;
	/**
	 * Set only when the Order this title button is pressed, just before the state closes;
	 * getItemIdentifier returns it, and it stays null otherwise.
	 */
	private ItemIdentifier        m_itemIdentifier;
	/**
	 * False until the first successful save. It switches Close from a save/discard prompt to a
	 * plain close, keeps Save enabled before that point, and gates the Order button.
	 */
	private boolean				  m_bFirstSaved = false;
	private String 				  m_contextHelpID = "MarcImport";
	private static final int      BIBLIOGRAPHIC_TAB = 2;
	
	/** Button Command action id's **/
	private static final int CLOSE_BUTTON = 2;
	/**
	 * Also used as a bit mask in createAuthModifyPanel: passing SAVE_BUTTON gives 3 & 3 = 3, which
	 * is greater than 0, so the authority editor gets a Save button.
	 */
	public static final int  SAVE_BUTTON = 3;
	private static final int ADD_HOLDINGS_BUTTON  = 5;
	private static final int MODIFY_HOLDINGS_BUTTON  = 6;
	private static final int ADD_CALL_NUMBER = 11;
	private static final int ADD_ITEM = 12;
	private static final int DELETE   = 13;
	private static final int ORDER_THIS_TITLE_BUTTON  = 14;

	/** Tool bar command action id's **/
	private static final int LIST_THE_CATALOG_HELPER = 20;
	private static final int APPEND_FIELD_HELPER = 22;
	private static final int INSERT_FIELD_HELPER = 23;
	private static final int ADD_FIELD_HELPER = 24;
	private static final int REMOVE_FIELD_HELPER = 25;
	private static final int COPY_RECORD_TO_CLIPBOARD_HELPER = 26;
	private static final int PRINTPREVIEW_SPINE_LABEL_HELPER = 27;	
	
	/** operation constants **/
	private static final int CREATE = 1;
	private static final int MODIFY = 2;

	private static final int CURRENTID = 1;
	private static final int NEWID = 2;

	/** special character coding for the load marc transaction **/
	private static final int NOSPLCHARCODING = 0;
	private static final int CCCII = 1;

	/**
	 * Set by createAuthModifyPanel and nulled when the authority editor closes;
	 * enableEditorButtons and enableEditorToolBarControls use the wizard panel without a null
	 * check on it.
	 */
	protected AuthTabbedPanel  m_pnlModifyAuthority = null;
	protected BasicWizardPanel m_wzrdModifyAuthority = null;
	
	/**
	 * Stays 0 until a create (1) or modify (2) succeeds, matching CREATE and MODIFY;
	 * Close-without-save picks removal or restore from it, and modifyTitleTags picks its tag list
	 * by it.
	 */
	private int operation;
	
	/**
	 * Next free absolute entry number for newly added tags. findNKValue resets it from each
	 * create-title, edit-A and edit-authority-A response, and the tag loops count upward from it.
	 */
	private short NKValue = 1;
	  
	/**
	* ImportMarcRecord default constructor
	*/
	public ImportMarcRecord (){
	}
	
	/**
	* This method returns the Item Identifier of 
	* the item record if order is placed else null.
	*/
	public ItemIdentifier getItemIdentifier(){
		return m_itemIdentifier;
	}
	
	/**
	* This method initializes the state machine and all variables.
	*/
	protected void startState () 
	{
		// Properties are filled before any panel exists because createTitleModifyPanel hands this
		// same object to the tabbed panel.
		initTitleProperties();
		// A nonzero result means the use-load-MARC command failed and its message was already
		// shown, so the state simply closes.
		if (sendUseLoadMarcTransaction () != 0) {close(); return;}
		// A stored flag of "1" selects the authority path and "0" the bibliographic path; any
		// other value skips both blocks and goes straight to the record check below.
		if (Clib.strEqual(getSimpleData(""), "1"))
		 {
			/** Modify Auth **/
			if (!missingRequiredSimpleData(""))
			{
				// The error dialog title is the wizard title followed by " : " and the translated
				// error token; with no wizard title the token stands alone.
				String sErrTitle = getWizardTitle();
				StringBuffer sTitle = new StringBuffer (sErrTitle != null ? sErrTitle : "");
				if (sTitle.length() > 0)
					sTitle.append (" : ");
				sTitle.append("$<error:u>");
				BuiltinDialog.displayErrorMessage (parentWindow, sTitle.toString(), "$<authority_record>");
				close();
				return;
			}
			setScreenTitle("");
		}
		else if (Clib.strEqual(getSimpleData(""), "0"))
		{
			// In bibliographic mode one stored option is normalised: values outside the accepted
			// ones are cleared, then either a default or the checked value is written back.
			setScreenTitle("");
			String checkField = getSimpleData("");
			if (!Clib.strEqual(checkField, "") && !Clib.strEqual(checkField, ""))
			//Clear the invalid values
				{checkField = ""; setSimpleData("", checkField);}
			//Just set the valid default value
			if (Clib.strEqual(checkField, "") && missingRequiredSimpleData(""))
				{ setSimpleData("", ""); }
			else
				{ setSimpleData("", checkField); }
		}
		
		// When this check matches, the record is processed at once: the screen is drawn without
		// buttons, the replace check runs and the upload starts. Otherwise the screen is shown
		// with OK and Close and the user starts the load.
		if (Clib.strEqual(getSimpleData(""), ""))
		{
			/** The Record set is empty, bring solution screen **/
			drawScreen (new ImportMarcRecordScreen(), false);
			// 0 continues, 1 means the user declined and -1 means there was no current record; any
			// nonzero outcome, or a failed upload, clears the status line and closes the state.
			int iResult = checkReplaceCurrentRecord();

			if (iResult == 0)		
			{
				displayStatusMessage ("$<uploading_raw_marc_to_host:u>");

				iResult = saveAndUploadRecord ();
			}

			if (iResult != 0)
				{displayStatusMessage ("");  close(); }
		}
		else 
		{
			addButtons ();
			drawScreen (new ImportMarcRecordScreen(), true);
		}
	}
	
	/**
	* This method will intialize the properties / values
	* for the Catalog Editor.
	*/
	private void initTitleProperties()
	  {
	    m_titleProperties.setMarcView(false);
	    m_titleProperties.setShowFixedFields(true);
	    m_titleProperties.setLabels(true);
	    m_titleProperties.setShowShelvingKey(true);
	    m_titleProperties.setCallNumLibrary(DataSpaceAdapter.getStringSafe(m_dataSpaceLoadMarc, ""));
	    m_titleProperties.setCallNumClassScheme(DataSpaceAdapter.getStringSafe(m_dataSpaceLoadMarc, ""));
	    m_titleProperties.setShadowCallNum(false);
	    
	    m_titleProperties.setItemPermanent(true);
	    m_titleProperties.setItemCirculate(true);
	    m_titleProperties.setShadowItem(false);

	    m_titleProperties.setAddCallNumber(false);
	    m_titleProperties.setLibPromptWithNewCallNum(true);
	    m_titleProperties.setAutoGenCallNum(true);

	    m_titleProperties.setAddItemWithNewCallNum(true);
	    m_titleProperties.setAddItem(false);
	    m_titleProperties.setAutoGenItemIdWithNewItem(true);

	    // Permissions
	    m_titleProperties.setAllowModifyItems(true);
	    m_titleProperties.setAllowModifyCallNumbers(true);
	    m_titleProperties.setAllowDeleteItems(true);	
	    m_titleProperties.setAllowDeleteCallNumbers(true);
	  }
	  
	/**
	* Add the buttons to the screen.
	*/
	protected void addButtons()
	{
		// Action IDs 10003 and 10008 are the ones handleUserAction matches; 10008 is also
		// registered as the dismiss button.
		addNextStep(10003, "$<nsbutton_ok:u>");
		addNextStep (10008, "$<nsbutton_close:u>");
		setDismissButton (10008);
	}
	
	/**
	* Handle different events and user interactions.
	*/
	public void handleUserAction(ActionObject ao)
	{
		int iVal;
		// Two kinds of action are handled: next-step buttons from the import screen, and a
		// finished file transfer. The load transaction itself is sent only from the file-transfer
		// branch, after the upload.
		switch (getActionType (ao))
		{
			// next step button pressed
			case ActionObject.ACTION_NEXT_STEP_BUTTON:
				switch (getNextStepActionId (ao))
				{
					// OK
					case 10003:
						// Screen fields are copied into simple data first so
						// checkReplaceCurrentRecord and saveAndUploadRecord read what the user
						// entered.
						fetchScreenData ();
						iVal = checkReplaceCurrentRecord();
						if (iVal != 0)
							break;
						displayStatusMessage ("$<uploading_raw_marc_to_host:u>");
						// The upload result is not acted on here; saveAndUploadRecord already
						// shows its own error message on failure.
						iVal = saveAndUploadRecord ();
						break;
					// Close
					case 10008:
						close();
						break;
				}
				break;

			// file transfer finished
			case ActionObject.ACTION_FILE_TRANSFER:
				switch (getFileTransferActionId (ao))
				{
					case FileTransferActionObject.FILE_TRANSFER_TYPE_UPLOAD:
						// A missing required value stops the load with an error and leaves the
						// state open, so the user can retry.
						if (missingRequiredSimpleData(""))
							{
                            	displayErrorMessage("$<datacode_IK:u1> $(22)");
								break;
							}
						// The host path of the uploaded file is the work directory from getPaths
						// plus a slash, the stored file name and ".marc"; a work directory /w and
						// name rec1 give /w/rec1.marc, which replaces the stored upload path.
						String sFile = getPaths ("workdir").concat ("/" + getSimpleData ("")+".marc");
						clearSimpleData ("");
						clearSimpleData ("");
						setSimpleData ("", sFile);

						// create java bean, launch transaction
						LoadMarcA lma = new LoadMarcA();
						int iLoadAuthority;
						if (Clib.strEqual(getSimpleData (""), "1"))
						{
							// Authority load: when the replace flag is "1", the current
							// authority's ID goes into the request.
							iLoadAuthority = 1;
							setSimpleData("",getSimpleData(""));
							if (Clib.strEqual(getSimpleData(""),"1"))
							lma.setAuthorityId(CurrentAPI.getCurrentAuthority().getID());

						}
						else
						{
							iLoadAuthority = 0;
							setSimpleData("",getSimpleData(""));
							String uniqueCallnum = getSimpleData("");						
							if (Clib.strEqual(uniqueCallnum, ""))
								{ setSimpleData("", ""); }
							else
								{ setSimpleData("", uniqueCallnum); }
							// With opt equal to "1" the load is tied to the current item: its call
							// number, and its item ID when one is present, go into the request.
							if (Clib.strEqual(getSimpleData("opt"), "1"))
							{
								lma.setCallNumber(CurrentAPI.getCurrentItem().getCallNumber());
								String itemID = CurrentAPI.getCurrentItem().getItemID();
								if ( itemID != null && Clib.strLength(itemID) > 0)
								 lma.setItemID(itemID);
							    
							}
							// The format family is sent only when the multiple-MARC configuration
							// is on, the stored value is present and it passes the second check.
							if (ConfigLib.isConfiguredToOne("_CFG_MULTIPLE_MARC") && !isSimpleDataEmpty (""))
							{
								/** If a format family is set,
								    load marc with the user specified type **/
								if (!Clib.strEqual(getSimpleData (""),""))
									lma.setFormatFamily (getSimpleData (""));
							}
							
							lma.setFormat (getSimpleData (""));	
							lma.setCallNumberTags(getSimpleData(""));
							if (getSimpleData("") != null && Clib.strLength(getSimpleData("")) > 0)
							    lma.setItemLibrary(getSimpleData(""));
							
						}
						// These options apply to both record kinds; the strip-junk-tags and
						// strict-match flags become YES only when their stored values pass the
						// comparison, NO otherwise.
						lma.setFlexibleKeyOptions(getSimpleData(""));
						lma.setLoadAuthority((short)iLoadAuthority);
						lma.setUploadFile(getSimpleData(""));
						lma.setStripJunkTags(Clib.strEqual(getSimpleData(""), "") ? Flag.YES : Flag.NO);
						lma.setStripSubjectHeadings(getSimpleData(""));

						if (!Clib.strEqual(getSimpleData (""), ""))
							lma.setIndexMatchOpt (getSimpleData (""));
						
						lma.setStrictMatch (Clib.strEqual(getSimpleData(""),"") ? Flag.YES : Flag.NO);

						if (getSimpleData("") != null &&  Clib.strLength(getSimpleData("")) > 0)
						    lma.setScriptName(getSimpleData(""));
						
						// On a UTF-8 host, records not marked UNICODE are sent for conversion with
						// special-character coding CCCII or none, depending on a stored value. On
						// other hosts conversion is switched off. A UNICODE record on a UTF-8 host
						// sets neither flag.
						if (ConfigLib.isConfigCharacterSetUTF8())
						{
							if (!Clib.strEqual(getSimpleData (""), "UNICODE"))
							{
								lma.setConvertMarc (Flag.YES);

								if (Clib.strEqual(getSimpleData (""), ""))
									lma.setSplCharCoding (CCCII);
								else
									lma.setSplCharCoding (NOSPLCHARCODING);
							}
						}
						else
							lma.setConvertMarc (Flag.NO);
						// A failed transaction shows the translated message and leaves the switch,
						// so no record panel opens and the status line is not cleared.
						try {
							m_dataSpaceLoadMarc = lma.sendAndReceive(); 
						} catch (HatWrapperException hwe) { Subroutine.printException(hwe);
						displayErrorMessage(Translation.translate(hwe.getMessage())); break; }
						// When this response field matches, addItemB runs first, so the call
						// number and item ID it copies into m_dataSpaceLoadMarc are there for the
						// display steps.
						if (Clib.strEqual(DataSpaceAdapter.getStringSafe(m_dataSpaceLoadMarc, ""), ""))
							addItemB();
						
						// A status entry in the response decides the next step: none means a clean
						// load; code "781" shows a warning or information message and then opens
						// the record; any other code shows that error and stops.
						SimpleData myData = m_dataSpaceLoadMarc.finddata("" );
						if ( myData == null)
						{
							// Clean load: the record is modified when the load targeted the
							// current item or authority, and created otherwise.
							if(iLoadAuthority == 0)
							{
								if (Clib.strEqual(getSimpleData("opt"), "1"))
									displayBibRecord(MODIFY);
								else
									displayBibRecord(CREATE);
							}
							else if (Clib.strEqual(getSimpleData(""), "1"))
								displayAuthRecord(MODIFY);
							else
								displayAuthRecord(CREATE);
						}
						else
						{
							if (!(Clib.strEqual(myData.getData(),"781")))
							{
								int iError = myData.getInteger();
								displayExceptionMessage(iError);
								break;
							}
							else
							{	
								if ( Clib.strEqual(DataSpaceAdapter.getStringSafe(m_dataSpaceLoadMarc, ""), "") )
								displayMessage("$<warning:u>" , "$<dup_call_no_copy>" + "\n\n" + m_dataSpaceLoadMarc.finddata( "" ).getData() );					
								else
								displayMessage ("$<info:u>", m_dataSpaceLoadMarc.finddata("" ).getData() ); 	
						
							}

							// After a "781" response the record opens in modify mode,
							// bibliographic or authority according to iLoadAuthority.
							if(iLoadAuthority == 0)
								displayBibRecord(MODIFY);
							else
								displayAuthRecord(MODIFY);
						}
						displayStatusMessage ("");				
						break;			
				}
				break;
		}
	}
	
	/**
	* Check if the current record is going to be replaced by the new one
	* Return 0 to continue the load process
	* return 1 to exit out of the process without loading
	*/
	int checkReplaceCurrentRecord() {
	
	// Only asks when the load targets the current record: authority replace when both authority
	// flags are "1", bibliographic replace when opt is "1" and the authority flag is "0". Returns
	// -1 when there is no current record to replace, which callers treat like a cancel.
	String message[] = new String[3];
	String options[] = new String[2];
	int iVal;
	
		if (Clib.strEqual(getSimpleData(""),"1") && 
			Clib.strEqual(getSimpleData(""),"1")) {
			if (CurrentAPI.getCurrentAuthority() == null 
			|| CurrentAPI.getCurrentAuthority().getID() == null) {
				displayErrorMessage("$<no_record_available_to_replace:u>");
				return(-1);
			}
			// The yes/no answer string is compared; a match returns 1 and the load stops.
			if (Clib.strEqual(displayYesNoMessage("$<replace_authority:u3>" +
			CurrentAPI.getCurrentAuthority().getID()), "")) 
				return(1);
		}

	//If we are loading a bib, tell user if we are going to overwrite the
	//current record
		else if (Clib.strEqual(getSimpleData("opt"),"1") &&
			 Clib.strEqual(getSimpleData(""), "0")) {

			if (CurrentAPI.getCurrentItem() == null
			|| CurrentAPI.getCurrentItem().getCallNumber() == null) {
				displayErrorMessage("$<no_record_available_to_replace:u>");
				return(-1);
			}
			// The dialog lists call number, author and title of the current item so the user sees
			// which record would be overwritten.
			message[0] = "$<datacode_IQ:u3> " +
				     CurrentAPI.getCurrentItem().getCallNumber();
			message[1] = "$<author:u3> " +
				     CurrentAPI.getCurrentItem().getAuthor();
			message[2] = "$<title:u3> " + 
				     CurrentAPI.getCurrentItem().getTitle();
			options[0] = "$<replace:u>";
			options[1] = "$<cancel:u>";

			//Display message with author, title and call#, and
			//have the user choose to confirm ot cancel
			iVal = displayCompletionDialog("$<replace:u>",
						message, options);

			// Index 1 of options is Cancel, so choosing it returns 1; Replace at index 0 falls
			// through to 0.
			if (iVal == 1)
				return(1);
		}

		return(0);
	}
	/**
	* Method save and upload record
	*/
	private int saveAndUploadRecord()
	{
		// The file name is the stored record name plus ".marc", placed in the station temp
		// directory; e.g. a stored name rec1 gives rec1.marc there. The local path, the "workdir"
		// target and the bare file name are stored for fileUpload.
		String sTmpFile =  getSimpleData("") + ".marc";
		String sTmpFilePath = FileLib.makeBasePath (StationPreference.getTempDirectory(), sTmpFile);
		// saveMarcRecordInFile rebuilds the same name and path on its own, so both methods must
		// keep reading the same stored name.
		saveMarcRecordInFile ();
		setSimpleData ("", sTmpFilePath);
		setSimpleData ("", "workdir");
		setSimpleData ("", sTmpFile);
		setSimpleData ("", "");
		setSimpleData ("", "");

		// A nonzero upload result is shown and turned into -1; callers close the state on it.
		int iVal = fileUpload ();
		if (iVal != 0)
			{displayExceptionMessage (iVal); return -1;}

		return 0;
	}//end of the method saveAndUploadrecord
	
	
	/**
	* This method will save the marc record.
	*/
	private void saveMarcRecordInFile()
	{
		FileOutputStream fos = null;
		BufferedWriter bw = null;
		// The stored encoding picks charset and conversion: UNICODE on a UTF-8 host is written as
		// UTF8 unchanged; UNICODE elsewhere becomes MARC8 written as ISO-8859-1; ANSI is converted
		// from CCCII to MARC8; anything else is written as ISO-8859-1 as it is.
		String sTmpFile =  getSimpleData("") + ".marc";
		String sTmpFilePath = FileLib.makeBasePath (StationPreference.getTempDirectory(), sTmpFile);
		File marcFile = new File (sTmpFilePath);
		String charset;
		if (Clib.strEqual(getSimpleData (""), "UNICODE"))
		{
			/** DataSpace is in Unicode, save appropriately **/

			if (ConfigLib.isConfigCharacterSetUTF8()){
				charset = "UTF8";
			}
			else
			{
				charset = "ISO-8859-1";
				// The converted record replaces "res" in simple data, so the write below, and any
				// later reader of "res", sees MARC8.
				setSimpleData ("res", convertUTF8ToMARC8(getSimpleData ("res")));
			}
		}
		else if (Clib.strEqual(getSimpleData (""), "ANSI"))
		{
			/** DataSpace is in CCCII, convert to MARC8 and save **/
			charset = "ISO-8859-1";
			setSimpleData ("res", convertToMARC8 (getSimpleData ("res")));
		}
		else
			charset = "ISO-8859-1";

		try
		{
			fos = new FileOutputStream(sTmpFilePath);
			bw = new BufferedWriter(new OutputStreamWriter(fos, charset));
			// The whole "res" string is written. An IOException is only printed; the caller is not
			// told and still starts the upload.
			bw.write(getSimpleData ("res"), 0, getSimpleData( "res" ).length());
		}
		catch (IOException ioe)
		{
			ioe.printStackTrace();
		}
		finally
		{
			// Closing bw also closes fos; fos is closed separately for the case where the writer
			// was never created because OutputStreamWriter failed.
			try
			{
				if (bw != null)
					bw.close();
				if (fos != null)
					fos.close();

			}catch (IOException ioe){ioe.printStackTrace();}
		}
	}//end of the method saveMarcRecordInFile
	
	/**
	* This method converts the MARC data in the given DataSpace to MARC8 format
	* from CCCII.
	*/
	public static String convertToMARC8 (String res)
	{
		// Rebuilds a MARC record field by field: the leader and directory are copied, each field
		// is re-emitted with subfield text passed through the MARC8 translation table, and the
		// directory lengths, starts and total length are patched. The input must be a well-formed
		// record, or parseInt and substring throw.
		char c = res.charAt (6);
		int len;
		int fieldLen;
		int fieldStart;
		int lenDigitAmount;
		int startDigitAmount;
		// pos starts at 24, the first directory entry after the leader. Each entry is 3 tag
		// characters, then lenDigitAmount length digits, then startDigitAmount start digits; with
		// the usual 4 and 5 that is 12 characters per entry.
		int pos = 24;
		int tagStart = 0;
		int newLenPos = 0;
		int newStartPos = 0;

		// get length of header area in original DS
		len = Integer.parseInt(res.substring (12, 17));
		
		// get the number of lengths amount
		lenDigitAmount = Character.digit (res.charAt (20), 10);
		// Digit counts come from leader positions 20 and 21. With 4 and 5 there, the directory
		// entry "245004500120" reads as tag 245, length 45, start 120, measured from the base
		// address parsed from positions 12 to 16.
		startDigitAmount = Character.digit (res.charAt (21), 10);

		// store header data into the new DS
		StringBuffer newDs = new StringBuffer();
		// The leader and directory are copied verbatim, so a directory position in newDs equals
		// the same position in res and can be patched in place with replace.
		newDs.append (res.substring(0, len));
		
		// loop through directory up to the field terminator
		while (res.charAt (pos) != '\u001e')
		{
			String tag;
			String value;
			String noUni_uni;
			int fieldLengthWrite = 0;
			int fieldStartWrite = 0;
			
			// get the tag
			tag = res.substring (pos, pos+3);
			value = "";
			noUni_uni = "";
			pos += 3;
			// get the field length & adjust pointer
			newLenPos = pos;
			fieldLen = Integer.parseInt(res.substring (pos, pos+lenDigitAmount));
			pos += lenDigitAmount;

			// get the field start point & adjust pointer
			newStartPos = pos;
			fieldStart = Integer.parseInt(res.substring (pos, pos+startDigitAmount));
			pos += startDigitAmount;

			// update the field start point
			tagStart = newDs.length();
			// The new start is measured from the base address. For example, if newDs already holds
			// 300 characters and len is 240, this entry's start becomes 60, padded to
			// startDigitAmount digits.
			newDs.replace (newStartPos, newStartPos+startDigitAmount, Subroutine.formatNumber((tagStart-len), startDigitAmount));

			// get the field & replace new Data in the new DS
			String matchField = res.substring (len+fieldStart, len+fieldStart+fieldLen);
			StringTokenizer stk = new StringTokenizer (matchField,"",true);

			// loop through each token in each field
			int loop = 1;
			fieldLengthWrite = 0;
			while (stk.hasMoreTokens())
			{
				String inChar = stk.nextToken ();
				// add the character into the new DS
				newDs.append (inChar);
				// fieldLengthWrite counts every character appended for this field and becomes the
				// entry's new length.
				fieldLengthWrite += inChar.length();
				if (inChar.charAt (0) != '\u001d' && inChar.charAt (0) != '\u001e')
				{
					// subfield delimiter
					if (inChar.charAt (0) == '\u001f' )
					{
						// After a subfield delimiter, the next token is the subfield: its first
						// character is the subfield code, copied unchanged and counted by the
						// increment below, and the remainder is translated.
						String sub = stk.nextToken();
						String subStr = sub.substring (1, sub.length());

						// A special weirdness for 880 fields
						// some subfield piece has / ($|() 
						// we specifically want to remove !!
						fieldLengthWrite++;
						newDs.append (sub.charAt (0));
						// For tag 880, a subfield whose characters 6 and 7 are "/" followed by "("
						// or "$" loses characters 6 to 8. For example "245-01/$1Text" becomes
						// "245-01Text"; text of exactly 8 or 9 characters keeps only its first 6.
						if (
						Clib.strEqual(tag,"880") 
						&& subStr.length() > 7
						&& subStr.charAt(6) == '/'  	
						&& (subStr.charAt(7) == '(' || 
						subStr.charAt(7) == '$'))
						{
							StringBuffer s = new StringBuffer(subStr.substring( 0, 6));

							if (subStr.length() > 9)
							s.append( subStr.substring (9, subStr.length()));

							subStr = s.toString();
						}
						
						// Translation can change the text length, which is why the translated
						// length, not the original, is added to fieldLengthWrite.
						String tempStr = Subroutine.getMarc8TranslationTable().convertFromUnicode (subStr);
						fieldLengthWrite += tempStr.length();
						newDs.append (tempStr);

						value = value.concat("|" + sub.charAt (0) + tempStr);
						noUni_uni = noUni_uni.concat(tempStr + " ");
					}
					else if (Ulib.atoi(tag) >= 10 && loop > 1)
					{
						value = value.concat(inChar);
						noUni_uni = noUni_uni.concat(inChar + " ");
					}
					else if (Ulib.atoi(tag) < 10)
					{
						value = value.concat(inChar);
						noUni_uni = noUni_uni.concat(inChar + " ");
					}
				}
				loop++;
			}

			// if the field length is less than length of write, adjust the length of the field
			if (fieldLen != fieldLengthWrite)
			{
				// When translation changed the length, the entry's length digits are overwritten;
				// a 45-character field that becomes 43 is written as 0043 with 4 length digits.
				newDs.replace(newLenPos, newLenPos + lenDigitAmount, Subroutine.formatNumber(fieldLengthWrite, lenDigitAmount));
			}
		}
		
		// adjust the last field end pointer
		newDs.replace (newStartPos, newStartPos+startDigitAmount, Subroutine.formatNumber((tagStart-len), startDigitAmount));
		// record terminator
		newDs.append ('\u001d');

		// get the total record length of the record & replace into the new data space
		int dataLength = newDs.length();
		// Leader positions 0 to 4 receive the final record length as five digits, so 1234 becomes
		// 01234.
		newDs.replace (0, 5, Subroutine.formatNumber (dataLength, 5));

		return newDs.toString();
	}

	/**
	* This method converts the MARC data in the given UTF8 record
	* to MARC8 format.
	*/
	public static String convertUTF8ToMARC8 (String res2)
	{
		// Same rebuild as convertToMARC8, but the directory is scanned and fields are cut from the
		// UTF-8 bytes of res2, because MARC lengths and starts count bytes. Leader position 9 is
		// overwritten with a blank before any field is copied.
		int len;
		int fieldLen;
		int fieldStart;
		int lenDigitAmount;
		int startDigitAmount;
		int pos = 24;
		int tagStart = 0;
		int newLenPos = 0;
		int newStartPos = 0;

		// get length of header area in original DS
		len = Integer.parseInt(res2.substring (12, 17));
		

		// get the number of lengths amount
		lenDigitAmount = Character.digit (res2.charAt (20), 10);
		startDigitAmount = Character.digit (res2.charAt (21), 10);

		// store header data into the new DS
		StringBuffer newDs = new StringBuffer();
		newDs.append (res2.substring(0, len));
		//update the codes to show that the new marc record 
		//is not UTF8
		newDs.replace(9, 10, " ");

		try{
				// Directory scanning walks this byte array until byte 30, the field terminator;
				// the numeric digits are still read from res2 at the same positions, which line up
				// because leader and directory are single-byte ASCII. Each field is taken from
				// byte offsets base plus start up to base plus start plus length.
				byte resInUTF8[] = res2.getBytes("UTF8");
	
				// loop through directory up to the field terminator
				while (resInUTF8[pos] != 30)
				{
					String tag;
					String value;
					String noUni_uni;
					int fieldLengthWrite = 0;
					int fieldStartWrite = 0;

					// get the tag
					tag = SearchState.getUnicodeString (resInUTF8, pos, pos+3);
					value = "";
					noUni_uni = "";
					pos += 3;
					// get the field length & adjust pointer
					newLenPos = pos;
					fieldLen = Integer.parseInt(res2.substring (pos, pos+lenDigitAmount));
					pos += lenDigitAmount;

					// get the field start point & adjust pointer
					newStartPos = pos;
					fieldStart = Integer.parseInt(res2.substring (pos, pos+startDigitAmount));
					pos += startDigitAmount;

					// update the field start point
					tagStart = newDs.length();
					newDs.replace (newStartPos, newStartPos+startDigitAmount, Subroutine.formatNumber((tagStart-len), startDigitAmount));

					// get the field & replace new Data in the new DS
					String matchField = SearchState.getUnicodeString (resInUTF8, len+fieldStart, len+fieldStart+fieldLen);
					StringTokenizer stk = new StringTokenizer (matchField,"",true);

					// loop through each token in each field
					int loop = 1;
					fieldLengthWrite = 0;
					while (stk.hasMoreTokens())
					{
						String inChar = stk.nextToken ();
						// add the character into the new DS
						newDs.append (inChar);
						fieldLengthWrite += inChar.length();
						if (inChar.charAt (0) != '\u001d' && inChar.charAt (0) != '\u001e')
						{
							// subfield delimiter
							if (inChar.charAt (0) == '\u001f' )
							{
								String sub = stk.nextToken();
								String subStr = sub.substring (1, sub.length());

								// A special weirdness for 880 fields
								// some subfield piece has / ($|() 
								// we specifically want to remove !!
								fieldLengthWrite++;
								newDs.append (sub.charAt (0));
								if (
								Clib.strEqual(tag,"880") 
								&& subStr.length() > 7
								&& subStr.charAt(6) == '/'  	
								&& (subStr.charAt(7) == '(' || 
								subStr.charAt(7) == '$'))
								{
									StringBuffer s = new StringBuffer(subStr.substring( 0, 6));
									if (subStr.length() > 9)
										s.append( subStr.substring (9, subStr.length()));

									subStr = s.toString();
								}

								String tempStr = Subroutine.getMarc8TranslationTable().convertFromUnicode (subStr);
								fieldLengthWrite += tempStr.length();
								newDs.append (tempStr);

								value = value.concat("|" + sub.charAt (0) + tempStr);
								noUni_uni = noUni_uni.concat(tempStr + " ");
							}
							else if (Ulib.atoi(tag) >= 10 && loop > 1)
							{
								value = value.concat(inChar);
								noUni_uni = noUni_uni.concat(inChar + " ");
							}
							else if (Ulib.atoi(tag) < 10)
							{
								value = value.concat(inChar);
								noUni_uni = noUni_uni.concat(inChar + " ");
							}
						}
						loop++;
					}

					// if the field length is less than length of write, adjust the length of the field
					if (fieldLen != fieldLengthWrite)
					{
						newDs.replace(newLenPos, newLenPos + lenDigitAmount, Subroutine.formatNumber(fieldLengthWrite, lenDigitAmount));
					}
				}

				// adjust the last field end pointer
				newDs.replace (newStartPos, newStartPos+startDigitAmount, Subroutine.formatNumber((tagStart-len), startDigitAmount));
				// record terminator
				newDs.append ('\u001d');

				// get the total record length of the record & replace into the new data space
				int dataLength = newDs.length();
				newDs.replace (0, 5, Subroutine.formatNumber (dataLength, 5));
		} catch (UnsupportedEncodingException e) 
		{
		  // On an encoding failure the message is printed and the partly built buffer, holding at
		  // least the leader and directory, is returned.
		  System.out.println (e);
		}

		return newDs.toString();
	}
	
	/**
	* This method will send useloadmarc transaction.
	*/
	private int sendUseLoadMarcTransaction()
	{
		// Sent only while the workstation's smartport is unlocked; after a successful command the
		// port is locked so later loads skip it. A failure shows the error and returns -1, which
		// makes startState close.
		int iResult;
		if (!WorkstationSettings.isSmartportLocked())
		{
			setSimpleData ("", "1");
			iResult = sendCommand ("");
			if (iResult != 0)
				{displayExceptionMessage (iResult); return -1;}
			WorkstationSettings.lockSmartport ();
		}
		return 0;		
	}
	
	/**
	* Display the Bibliographic Record .
	*/
	private void displayBibRecord(int iAction)
	{
		// The tabbed panel is created first and filled only at the end through loadMarcRecord,
		// after all host transactions have run.
		createTitleModifyPanel ();
		// Two response lists are copied under new names and added back, so copies of the original
		// lists stay in m_dataSpaceLoadMarc next to the lists the later steps rewrite.
		ListData originalRes2DataSpace = m_dataSpaceLoadMarc.findlist (""); 
		ListData backUprc2DataSpaceListData = new ListData ("", originalRes2DataSpace);
		m_dataSpaceLoadMarc.addListData (backUprc2DataSpaceListData);

		ListData originalFixedFieldsDataSpace = m_dataSpaceLoadMarc.findlist (""); 
		ListData backUprc2FixedFieldsDataSpaceListData = new ListData ("", originalFixedFieldsDataSpace);
		m_dataSpaceLoadMarc.addListData (backUprc2FixedFieldsDataSpaceListData);

		boolean bIsErrorOccured = false;
		if (iAction == CREATE)
		{
			m_dataSpaceLoadMarc.removeData (new SimpleData ("", DataSpaceAdapter.getStringSafe(m_dataSpaceLoadMarc, "")));
			m_dataSpaceLoadMarc.addSimpleData (new SimpleData ("", DataSpaceAdapter.getStringSafe(m_dataSpaceLoadMarc, "")));
			int iTransationID = createTitle ();

			// 162: call number already exists
			while (iTransationID == 162)
			{
				// On code 162 the user is asked for another call number, which replaces the stored
				// one before createTitle is retried. An empty answer breaks out with 162 still
				// set, which counts as an error and skips the editor.
				String sCallNumToDisplay = DataSpaceAdapter.getStringSafe(m_dataSpaceLoadMarc, "");
				String str = displayInputDialog ("$<error:u>", "$<the:u> $<call_num:u> " + sCallNumToDisplay + " $<already_exists> $<please_specify_new_call_number>");
				if (Clib.strLength(str) > 0)
				{
					m_dataSpaceLoadMarc.removeData (new SimpleData ("", DataSpaceAdapter.getStringSafe(m_dataSpaceLoadMarc, "")));
					m_dataSpaceLoadMarc.addSimpleData (new SimpleData ("", str));
				}
				else
					break;
				iTransationID = createTitle ();
			}

			if (iTransationID == 0)
			{
				// On success m_selectedItemId is rebuilt from the item ID and call number the
				// create response stored in m_dataSpaceLoadMarc.
				operation = 1;	//which indicates created title
				declareItemIdentifier(DataSpaceAdapter.getStringSafe(m_dataSpaceLoadMarc, ""), DataSpaceAdapter.getStringSafe(m_dataSpaceLoadMarc, ""));
			}
			else
				bIsErrorOccured = true;
		}
		else
		{
			//send edit a
			String sNewCallNum = DataSpaceAdapter.getStringSafe(m_dataSpaceLoadMarc, "");
			// When a call number is present its existence is checked with edit-A first; each
			// failure prompts for another number until one is found or the answer is empty.
			if ( Clib.strLength(DataSpaceAdapter.getStringSafe(m_dataSpaceLoadMarc, "")) > 0 )
			{
				String tmpCallNum = sNewCallNum;
				declareItemIdentifier(null, sNewCallNum);
				int iRetVal=sendEditItemATransaction ();
				while (iRetVal != 0)
				{
					//prompt if user wants to modify title which does not exist.
					String sCallNumToDisplay = sNewCallNum;
					String str = displayInputDialog ("$<callnum:u> $<does_not_exist>","$<the:u> $<call_num:u> " + sCallNumToDisplay + " $<does_not_exist> $<please_specify_new_call_number>");
					if ( Clib.strLength(str) > 0 )
					{
						m_dataSpaceLoadMarc.removeData (new SimpleData ("", DataSpaceAdapter.getStringSafe(m_dataSpaceLoadMarc, "")));
						m_dataSpaceLoadMarc.addSimpleData (new SimpleData ("", str));
					}
					else
						break;

					sNewCallNum = DataSpaceAdapter.getStringSafe(m_dataSpaceLoadMarc, "");
					declareItemIdentifier(null, sNewCallNum);
					iRetVal = sendEditItemATransaction ();
				}
				
				// sNewCallNum goes back to the first value read; a number typed in the loop above
				// remains only in m_dataSpaceLoadMarc.
				sNewCallNum = tmpCallNum;

			}
			// if we're loading an item, use the barcode/item id, else let the library dictate
			// which item to modify !

			String sNewItemId ; 
			// With opt "1" the current item's ID is used; otherwise the item ID from the load
			// response decides which item is modified.
			if (Clib.strEqual(getSimpleData("opt"),"1"))
			 sNewItemId = CurrentAPI.getCurrentItem().getItemID();
			else
			 sNewItemId = DataSpaceAdapter.getStringSafe(m_dataSpaceLoadMarc, "");

			declareItemIdentifier (sNewItemId, sNewCallNum );

			//there is a need to have 2 dataspace responses that is one , which we want to keep for restoring
			//back to its original if editing is failed and
			//the other one which could be modified as per new call number sent in Editase 
			DataSpace editase = sendEditItemA ();
			// The edit-A response taken before modifyTitle becomes the restore point that
			// editRestoreTitle replays if the user discards the change.
			dataSpaceBeforeEditing = editase;
					
			// modifyTitle returns true on error; the identifier is then rebuilt with the call
			// number the edit stored back into m_dataSpaceLoadMarc.
			bIsErrorOccured = modifyTitle (m_selectedItemId, m_dataSpaceLoadMarc);
			declareItemIdentifier (sNewItemId, DataSpaceAdapter.getStringSafe(m_dataSpaceLoadMarc, ""));
			if (!bIsErrorOccured)
			{
				// The library is edited only when the stored value passes this check, and only
				// after a successful modify; operation becomes MODIFY at the same point.
				if (!Clib.strEqual(DataSpaceAdapter.getStringSafe(m_dataSpaceLoadMarc, ""), ""))
					editItemLibrary (m_dataSpaceLoadMarc);
				operation = 2; //which indicates modify title
			}
		 }

		 if (!bIsErrorOccured)
		 {
			// Tags and fixed fields are pushed only after the title exists, then a fresh edit-A
			// response feeds the editor so it shows the record as stored on the host.
			modifyTitleTags (m_dataSpaceLoadMarc);
			DataSpace taseDataSpace = sendEditItemA ();
			
			try
			{
				m_modifyTitleTabbedPanel.loadMarcRecord (taseDataSpace, m_selectedItemId);
			}
			catch (HatWrapperException hwe)
			{
				Subroutine.printException (hwe);
			}
			
			// The title editor replaces the import screen as the frame's content; from here its
			// buttons drive the state.
			activate (m_modifyTitleWizPanel);
		}
	}
	
	/**
	* Display Authority Record.
	*/
	private void displayAuthRecord(int iAction)
	{
		// Backups are made as in displayBibRecord, then the authority editor is built. Unlike the
		// bibliographic path, every failure below returns at once without opening the editor.
		ListData originalFixedFieldsDataSpace = m_dataSpaceLoadMarc.findlist(""); 
		ListData backUprc2FixedFieldsDataSpaceListData = new ListData("", originalFixedFieldsDataSpace);
		m_dataSpaceLoadMarc.addListData (backUprc2FixedFieldsDataSpaceListData);

		// backUp original data space
		ListData orignal500DataSpace = m_dataSpaceLoadMarc.findlist (""); 
		ListData backUp520byRes2DataSpaceListData = new ListData ("", orignal500DataSpace);
		m_dataSpaceLoadMarc.addListData (backUp520byRes2DataSpaceListData);

		createAuthModifyPanel("$<modify_authority>", SAVE_BUTTON, "MainScreen");		
		boolean bIsErrorOccured = false;
		if (iAction == CREATE)
		{
			m_dataSpaceLoadMarc.removeData (new SimpleData ("", DataSpaceAdapter.getStringSafe(m_dataSpaceLoadMarc, "")));
			m_dataSpaceLoadMarc.addSimpleData (new SimpleData ("", DataSpaceAdapter.getStringSafe(m_dataSpaceLoadMarc, "")));
	
			// call auths transaction
			bIsErrorOccured = createAuthority();
		
			if (bIsErrorOccured)
				return;
			else 
				operation = 1;	
		}
		else
		{
			// iCallFrom 1 reads the authority ID from one field and 2 from another. This first
			// response becomes the restore point after a value from the load response is added to
			// it.
			DataSpace tase = sendEditAuthorityA(m_dataSpaceLoadMarc, 1);
			if (tase == null)
				return;
			tase.addSimpleData (new SimpleData ("", DataSpaceAdapter.getStringSafe(m_dataSpaceLoadMarc, "")));
			dataSpaceBeforeEditing = tase;
			bIsErrorOccured = modifyAuthority (m_dataSpaceLoadMarc);
			
			if (bIsErrorOccured)
				return;
			else
				operation = 2;
		}
		
		
		if (!bIsErrorOccured)
		{
			// The inner sendEditAuthorityA runs before modifyAuthorityTags and refreshes NKValue
			// through findNKValue, so new tags are numbered after the record's current last entry;
			// a second edit-A then supplies the editor's data.
			modifyAuthorityTags (sendEditAuthorityA(m_dataSpaceLoadMarc, 2), m_dataSpaceLoadMarc);
			DataSpace taseDataSpace = sendEditAuthorityA(m_dataSpaceLoadMarc, 2);
			if (taseDataSpace == null)
				return;
			taseDataSpace.addSimpleData (new SimpleData ("", DataSpaceAdapter.getStringSafe(taseDataSpace, "")));
	
			//open authority modify panel
			try
			{
				// Loading, showing and focusing run in that order; any exception from them is only
				// printed.
				m_pnlModifyAuthority.loadRecord (taseDataSpace, true, false, false, false, false, false);
				activate (m_wzrdModifyAuthority);
				m_pnlModifyAuthority.requestInitialFocus();
			}
			catch (Exception e) 
			{
				Subroutine.printException(e);
			}
		}	
	}
	
	/**
	* This method declares m_selectedItemId with latest call number and item barcode
	*/
	private void declareItemIdentifier(String sNewItemId, String sNewCallNum)
	{
		// Item IDs are upper-cased whenever non-empty; call numbers only when the
		// useuppercase_item_num system setting fails the equality check. Null or empty inputs pass
		// through, so ("abc1", null) gives an identifier of ("ABC1", null).
		if (sNewItemId != null && sNewItemId.length() > 0)
			sNewItemId = sNewItemId.toUpperCase();
		if (sNewCallNum != null && sNewCallNum.length() > 0 && !Utils.equals(ConfigLib.getSystem("useuppercase_item_num"), ""))
			sNewCallNum = sNewCallNum.toUpperCase();
		
		m_selectedItemId = new ItemIdentifier(sNewItemId, sNewCallNum);
	}
	
	/**
	* Starts the holdings state; action 2 adds holdings, 1 modifies them.
	*/
	private void displayHoldings(int action)
	{
		// Nothing happens when the title panel or its holdings panel is missing. The child state
		// gets the editor configuration, plus the holdings library when adding; when it returns,
		// remapWindow refocuses this panel.
		if (m_modifyTitleTabbedPanel != null  && m_modifyTitleTabbedPanel.getMarcHoldingsPanel() != null)
		{
			DisplayHoldingsState dhs = new DisplayHoldingsState(m_modifyTitleTabbedPanel.getMarcHoldingsPanel(), m_selectedItemId, action);
			dhs.setEditorConfiguration (m_modifyTitleTabbedPanel.getEditorConfiguration());
			
			if(action == 2)
				dhs.setLibrary(m_modifyTitleTabbedPanel.getMarcHoldingsPanel().getHoldingsLibrary());

			startChildState(dhs);
		}
	}
	
	/**
	* This method creates a Catalog
	* Modify tabbed panel.   
	*/
	private void createTitleModifyPanel()
	{
		// 11 sets bits 1, 2 and 8; the enableButtons checks use 2 as the bibliographic tab and 8
		// as the copies tab. OR-ing in 4 adds the holdings tab, giving 15.
		m_tabsToDisplay = 11;
		// also show the holdings tab
		if (missingRequiredSimpleData(""))
			m_tabsToDisplay |= 4;
		
		// The tabbed panel receives the wizard, tab masks, title properties, read-only mask, item
		// panel list and initial tab.
		m_modifyTitleTabbedPanel = new CatalogingTabbedPanel(getAssociatedWizard(), m_tabsToDisplay, m_titleProperties, 
				m_readOnlyTabs, m_itemPanel, m_initialTabSelection);
		m_modifyTitleTabbedPanel.requestInitialFocus();
		
		//add a change listener for the title property panel
		m_modifyTitleTabbedPanel.addChangeListener(m_modifyTitleTabbedPanelChangeLis = new ChangeListener() {
			public void stateChanged(ChangeEvent e){
				m_modifyTitleWizPanel.enableButtons();
			}
		});

		// canClose defers to the tabbed panel, and allows closing once that panel has been cleared
		// to null.
		m_modifyTitleWizPanel = new BasicWizardPanel(m_contextHelpID)
		{
			public boolean canClose()	{
				return(m_modifyTitleTabbedPanel == null || m_modifyTitleTabbedPanel.canClose());
			}

			protected void configureWizardButtons(ButtonsPanel buttonsPanel){
				// The Order this title button is added only when the checked value is present;
				// enableButtons uses the same test before touching it.
				if (!missingRequiredSimpleData("")) 
				buttonsPanel.addButton(ORDER_THIS_TITLE_BUTTON, "$<cattb_tm_order_this_title>", "$<cattb_tm_mnm1_order_this_title>",
						"$<cattb_tm_tt_order_this_title>", false);

				// Save starts enabled; enableButtons later ties it to m_bFirstSaved and unsaved
				// edits.
				buttonsPanel.addButton(SAVE_BUTTON, "$<cattb_tm_save>", "$<cattb_tm_mnm_save>", "$<cattb_tm_tt_save>", true);

				// holdings tab shown
				if ((m_tabsToDisplay & 4) != 0)
				{	
					/* Add holdings button for Marc Holdings */
					buttonsPanel.addButton(ADD_HOLDINGS_BUTTON, "$<cattb_tm_add_holdings>", "$<cattb_tm_mnm_add_holdings>", 
							"$<cattb_tm_tt_add_holdings>", false);
					/* modify holdings button for Marc Holdings */
					buttonsPanel.addButton(MODIFY_HOLDINGS_BUTTON, "$<cattb_tm_modify_holdings>", "$<cattb_tm_mnm_modify_holdings>", 
							"$<cattb_tm_tt_modify_holdings>", false);
				}
				
				// Add-call-number and add-item buttons appear only if the properties allow them;
				// initTitleProperties sets both to false, so they stay absent unless those
				// settings change.
				if (m_titleProperties.getAddCallNumber())
					buttonsPanel.addButton(ADD_CALL_NUMBER, "$<cat_vcn_add_call_number>", "", "$<cat_vcn_tt_add_call_number>", true);
					
				if (m_titleProperties.getAddItem())
					buttonsPanel.addButton(ADD_ITEM, "", "", "", true);
					
				// With the holdings tab shown the general delete tooltip wins; otherwise the
				// tooltip names what may be removed, call numbers, items or both.
				if (m_titleProperties.getAllowDeleteCallNumbers() || 
					m_titleProperties.getAllowDeleteItems() ||
					(m_tabsToDisplay & 4) > 0)								
				{
					String sShortTtText = null;
					if ((m_tabsToDisplay & 4) > 0)
						sShortTtText = "$<cattb_ta_tt_delete_button_general>";
					else if (m_titleProperties.getAllowDeleteCallNumbers() && m_titleProperties.getAllowDeleteItems())
						sShortTtText = "$<cat_vcn_tt_remove_call_num_item>";
					else if (m_titleProperties.getAllowDeleteCallNumbers())
						sShortTtText = "$<cat_vcn_tt_remove_call_num>";
					else if (m_titleProperties.getAllowDeleteItems())
						sShortTtText = "";
					buttonsPanel.addButton(DELETE, "$<cat_vcn_remove>", "$<cat_vcn_mnm_remove_item>", sShortTtText, true);
				}	
				buttonsPanel.addButton(CLOSE_BUTTON, "$<cattb_tm_close>", "$<cattb_tm_mnm_close>", "$<close_capture_window>", true);
			}
	
			protected void configureToolBarButtons(JToolBar toolBar)
			{
				String str = "Images/Helpers";		
				// The list-the-catalog helper is left out while m_reviewRecord is true; nothing in
				// this class sets it to true.
				if (!m_reviewRecord)
					addToolBarButton (LIST_THE_CATALOG_HELPER,  str, "", "", true);

				// bibliographic tab shown
				boolean bFlag = (m_tabsToDisplay & 2) != 0;																	
	
				// Field-editing tools need the bibliographic tab shown (bit 2 of m_tabsToDisplay)
				// and not read-only (bit 2 of m_readOnlyTabs).
				if (bFlag && (m_readOnlyTabs & 2)==0)
				{
					addToolBarButton (INSERT_FIELD_HELPER, str, "insertrow-before", "$<cattb_tm_insert_field_before>", true);
					addToolBarButton (ADD_FIELD_HELPER, str, "insertrow-after", "$<cattb_tm_add_field_after>", true);
					addToolBarButton (APPEND_FIELD_HELPER, str, "FieldAppend", "$<cattb_tm_append_field>", true);
					addToolBarButton (REMOVE_FIELD_HELPER, str, "deleterow", "$<cattb_tm_remove_current_field>", true);
				}
				toolBar.addSeparator();
			}

			public void enableButtons(){
				super.enableButtons();
				// Button state follows the active tab key: 4 holdings, 8 copies, 2 bibliographic.
				// Save stays enabled until the first save and afterwards only while there are
				// unsaved edits; Order needs a save and no pending edits.
				int    iActiveTabKey = m_modifyTitleTabbedPanel.getActiveTabKey();
				
				// Enable Save Button
				getWizardButton(SAVE_BUTTON).setEnabled(!m_bFirstSaved || m_modifyTitleTabbedPanel.isModified());
				
				//Disable order this title button when there is dirty true
				if (!missingRequiredSimpleData(""))
					getWizardButton(ORDER_THIS_TITLE_BUTTON).setEnabled(!m_modifyTitleTabbedPanel.isModified() && m_bFirstSaved);

				// Enable Add More Button when the holdings tab is active
				boolean bEnable = (iActiveTabKey == 4);
				m_modifyTitleWizPanel.enableWizardButton (ADD_HOLDINGS_BUTTON, bEnable);
				
				// Check if some thing in the tree is selected.
				boolean bEnableHoldingsDelOrMod = false;
				// Modify holdings, and Delete through the same flag, need a selected holdings
				// element whose checked field passes the comparison.
				if ( bEnable )
				{
					IRecordSetElement rselem = m_modifyTitleTabbedPanel.getMarcHoldingsPanel().getSelectedRecordElement();
										
					bEnableHoldingsDelOrMod = ((rselem != null) && (!Clib.strEqual (rselem.getField(""), "")));						
				}

				if (bEnableHoldingsDelOrMod)
					m_modifyTitleWizPanel.enableWizardButton (MODIFY_HOLDINGS_BUTTON, true);
				else
					m_modifyTitleWizPanel.enableWizardButton (MODIFY_HOLDINGS_BUTTON, false);
				
				//Enable add, remove and modify buttons when the copies tab is active
				bEnable = (iActiveTabKey == 8);			
				// Buttons not added by configureWizardButtons may be absent, hence the null checks
				// before enabling them.
				AbstractButton btn = getWizardButton(ADD_CALL_NUMBER);
				if (btn != null)
					btn.setEnabled(bEnable && !m_reviewRecord);

				btn = getWizardButton(ADD_ITEM);
				if (btn != null)
					btn.setEnabled(bEnable && m_modifyTitleTabbedPanel.getVolumeCopyPanel().canAddItem() && !m_reviewRecord);
				
				btn = getWizardButton(DELETE);
				if (btn != null)
				{
					boolean bCallNums = m_titleProperties.getAllowDeleteCallNumbers();
					boolean bItems = m_titleProperties.getAllowDeleteItems();

					// Delete is enabled for a usable holdings selection, or on the copies tab when
					// the volume/copy panel says the selection can be removed under the delete
					// permissions.
					btn.setEnabled(!m_reviewRecord && ((bEnableHoldingsDelOrMod) || (bEnable && m_modifyTitleTabbedPanel.getVolumeCopyPanel().canRemove(bCallNums, bItems))));
				}
				
				//Enable Tool bar buttons when the bibliographic tab is active
				bEnable = (iActiveTabKey == 2);
				// The copy-to-clipboard helper is disabled in every case here, and
				// list-the-catalog is enabled on every tab.
				m_modifyTitleWizPanel.enableToolBarControl (LIST_THE_CATALOG_HELPER, true);
				m_modifyTitleWizPanel.enableToolBarControl (INSERT_FIELD_HELPER, bEnable);
				m_modifyTitleWizPanel.enableToolBarControl (ADD_FIELD_HELPER, bEnable);
				m_modifyTitleWizPanel.enableToolBarControl (APPEND_FIELD_HELPER, bEnable);
				m_modifyTitleWizPanel.enableToolBarControl (REMOVE_FIELD_HELPER, bEnable);	
				m_modifyTitleWizPanel.enableToolBarControl (COPY_RECORD_TO_CLIPBOARD_HELPER, false);
			}
		};		
		
		m_modifyTitleWizPanel.setWizardPanel("$<bibliographic_record_load_options:c>", m_modifyTitleTabbedPanel, false);

		m_modifyTitleWizPanel.addToolBarButtonsActionListener (m_modifyTitleWizPanelLis1 = new ActionListener(){
			public void actionPerformed (ActionEvent e){
				// The action command carries the helper ID as text; parseInt turns it back into
				// one of the toolbar constants.
				int command = Integer.parseInt(e.getActionCommand ());
				// The editor is fetched before the switch, even for the list helper, which does
				// not use it.
				CatalogEditor re = m_modifyTitleTabbedPanel.getRecordEditorPanel().getEditor ();

				switch (command)
				{
					case LIST_THE_CATALOG_HELPER:
					{
						// The lookup frame is built once and reused; if a call number is selected
						// in the copies tree it becomes the lookup expression.
						if (m_wzrdCallNumberLookupHelper == null)
							createCallNumberLookupHelper ();

						if( m_modifyTitleTabbedPanel.getVolumeCopyPanel() != null )
						{
							CatalogingTreeCallNumberElement ctce =
								m_modifyTitleTabbedPanel.getVolumeCopyPanel().
									getSelectedCallNumber();
							if( ctce != null )
								m_pnlCallNumberLookupHelper.getLookupPanel().setLookupExpression( ctce.getCallNumber() );
						}
						activate( m_wzrdCallNumberLookupHelper );
						break;
					}

					case APPEND_FIELD_HELPER:
					{
						re.appendRow();
						re.requestFocus();
						break;
					}
					case INSERT_FIELD_HELPER:
					{
						re.addRowBefore();
						re.requestFocus();
						break;
					}
					case ADD_FIELD_HELPER:
					{
						re.addRowAfter();
						re.requestFocus();
						break;
					}
					
					case REMOVE_FIELD_HELPER: 
					{
						re.removeRow ();
						re.requestFocus();
						break;
					}
				}
			}
		});
	
		m_modifyTitleWizPanel.addWizardButtonsActionListener( m_modifyTitleWizPanelLis2 = new ActionListener(){
			public void actionPerformed (ActionEvent e){
				// Any HatWrapperException from a button action is printed and shown, and the
				// editor stays open.
				int iButton = Integer.parseInt(e.getActionCommand());
				try
				{
					switch (iButton)
					{
						case CLOSE_BUTTON:							
							// After a first save, Close only checks whether the panel may close
							// and then refreshes the current item; no rollback happens.
							if (m_bFirstSaved)
							{
								/** First time Save, we are actually in Modify Mode **/
								if (m_modifyTitleTabbedPanel.canClose())
								{
									setCurrentItem ();
									close();
									m_modifyTitleTabbedPanel = null;
									m_modifyTitleWizPanel = null;
								}
							}
							else
							{
								// Cancel, or dismissing the dialog, matches neither case, so the
								// editor stays open.
								switch (JOptionPane.showConfirmDialog (m_modifyTitleTabbedPanel, Translation.translate ("$<do_you_want_save_record_database:u>"), Translation.translate ("$<Message>"), JOptionPane.YES_NO_CANCEL_OPTION))
								{
									case JOptionPane.YES_OPTION:
										// Yes keeps the record: the current item is refreshed, and
										// a modify also records the modifier name.
										setCurrentItem ();
										if (operation == MODIFY)
											setModifiedInfo();
										close();
										m_modifyTitleTabbedPanel = null;
										m_modifyTitleWizPanel = null;
										break;
									case JOptionPane.NO_OPTION:
										// No undoes the load after the state closes: a created
										// title is removed, a modified one is rewritten from
										// dataSpaceBeforeEditing.
										close();
										if(operation == CREATE)
										  removeTitle();
										else
										  editRestoreTitle();										
										m_modifyTitleTabbedPanel = null;
										m_modifyTitleWizPanel = null;
										break;
								}
							}	
							break;
							
						case SAVE_BUTTON:
							// After saving, m_bFirstSaved flips before enableButtons runs so Save
							// and Order pick up the new state.
							m_modifyTitleTabbedPanel.save ();
							m_bFirstSaved = true;
							m_modifyTitleWizPanel.enableButtons();
							if(operation == MODIFY)
								setModifiedInfo();
							break;
							
						case ORDER_THIS_TITLE_BUTTON:						
							// The saved item's identifier is kept for getItemIdentifier, then the
							// state closes without the save prompt.
							m_itemIdentifier = m_modifyTitleTabbedPanel.getItemIdentifier ();
							close();						
							break;

						case DELETE:
							// holdings tab active
							boolean bIsHoldingsTabOpened = (m_modifyTitleTabbedPanel.getActiveTabKey() == 4);
							// Delete acts on the holdings tab when it is active (key 4), and on
							// the volume/copy selection otherwise.
							if (bIsHoldingsTabOpened)
							{
								m_modifyTitleTabbedPanel.getMarcHoldingsPanel().deleteHoldings(m_selectedItemId);
							}
							else
							{
								m_modifyTitleTabbedPanel.getVolumeCopyPanel().removeSelected();
							}
							break;
							
						case ADD_HOLDINGS_BUTTON:
							// If no identifier exists yet, one is built from the call number
							// selected in the copies tree before the holdings state starts in add
							// mode.
							if (m_selectedItemId == null)
							{
								m_selectedItemId = m_modifyTitleTabbedPanel.getVolumeCopyPanel().getSelectedCallNumber().createItemIdentifier();
							}
							String sTitle = "$<bibliographic_record_load_options:c>" + Translation.translate( "$<cattb_tm_holidngs_title_create>" );
							
							displayHoldings (2);
							break;
							
						case MODIFY_HOLDINGS_BUTTON:
							sTitle = "$<bibliographic_record_load_options:c>"+Translation.translate( "$<cattb_tm_holidngs_title_modify>" );
							
							displayHoldings (1);
							break;			
					}
				}
				catch (HatWrapperException hwe)
				{
					hwe.printStackTrace();
					displayErrorMessage (hwe.getMessage());
				}
			}
		});

		// Holdings listeners are attached only when the holdings panel exists: activating an
		// element opens it for modify, and a selection change toggles Modify and Delete.
		HoldingsPanel hp = m_modifyTitleTabbedPanel.getMarcHoldingsPanel();			
		if (hp != null)
		{
			hp.addElementActivationListener( new ActionListener()
			{
				public void actionPerformed( ActionEvent e )
				{
					String sTitle = "$<bibliographic_record_load_options:c>" + Translation.translate( "$<cattb_tm_holidngs_title_modify>" );
					
					displayHoldings( 1 );
				}
			});
			
			// This repeats the holdings test from enableButtons so Modify and Delete update on
			// selection without a tab change.
			hp.addElementSelectionListener( new ActionListener()
			{
				public void actionPerformed( ActionEvent e )
				{
					boolean bEnableHoldingsDelOrMod = false;
					IRecordSetElement rselem = 
						m_modifyTitleTabbedPanel.getMarcHoldingsPanel().
						getSelectedRecordElement();
					bEnableHoldingsDelOrMod = (rselem != null) && 
						(!Clib.strEqual( rselem.getField(""), "" ));
					m_modifyTitleWizPanel.enableWizardButton( 
						MODIFY_HOLDINGS_BUTTON, bEnableHoldingsDelOrMod );
					m_modifyTitleWizPanel.enableWizardButton( 
						DELETE, bEnableHoldingsDelOrMod );
				}
			});
		}
	}
	
	public boolean isSafeToClose()	{
		return(false);
	}
	
	
	/**
	 * Builds the authority editor frame; nButtons is a bit mask tested against SAVE_BUTTON. The
	 * panel and frame are also kept in fields that the listeners and displayAuthRecord use.
	 */
	private BasicWizardPanel createAuthModifyPanel(String sWizardTitle, final int nButtons, String sContextHelpName)
	{
		m_pnlModifyAuthority = new AuthTabbedPanel ();

		m_wzrdModifyAuthority = new BasicWizardPanel (sContextHelpName)
		{
			public boolean canClose(){
				return canCloseEditor ();
			}
			
			protected void configureWizardButtons(ButtonsPanel pnlButtons)
			{
				if ((nButtons & SAVE_BUTTON) > 0)
					pnlButtons.addButton (SAVE_BUTTON, "$<auth_save>", "$<auth_mnm_save>", "", true);
					
				pnlButtons.addButton (CLOSE_BUTTON, "$<close:u>", "$<auth_mnm_close>", "");
			}

			protected void configureToolBarButtons (javax.swing.JToolBar toolBar)
			{
				String str = "Images/Helpers";		

				addToolBarButton (INSERT_FIELD_HELPER,  str, "insertrow-before", "$<cattb_tm_insert_field_before>");
				addToolBarButton (ADD_FIELD_HELPER,  str, "insertrow-after", "$<cattb_tm_add_field_after>");
				addToolBarButton (APPEND_FIELD_HELPER,  str, "FieldAppend", "$<cattb_tm_append_field>");
				addToolBarButton (REMOVE_FIELD_HELPER,  str, "deleterow", "$<cattb_tm_remove_current_field>");		
				// Toolbar enabling is deferred to a later event so it runs after the toolbar
				// buttons have been added.
				SwingUtilities.invokeLater( new Runnable()
				{
					public void run()	{enableEditorToolBarControls();}
				});
			}
			
			public void enableButtons()
			{
				super.enableButtons ();
				enableEditorButtons ();	
				enableEditorToolBarControls ();
			}
		};

		m_wzrdModifyAuthority.setWizardPanel (sWizardTitle, m_pnlModifyAuthority, false);

		// Add listeners
		m_wzrdModifyAuthority.addWizardButtonsActionListener( new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				switch (Integer.parseInt (e.getActionCommand ()))
				{
					case CLOSE_BUTTON:
						// Authority Close follows the title editor's rules: after a save it closes
						// once canCloseEditor agrees; before one it asks, with Yes reloading the
						// current authority and No removing or restoring the record.
						if (m_bFirstSaved)
						{
							/** First time Save, we are actually in Modify Mode **/
							if (canCloseEditor ())
							{
								close();
								m_pnlModifyAuthority = null;
								m_wzrdModifyAuthority = null;
								
							}
						}
						else
						{
							switch (JOptionPane.showConfirmDialog (m_modifyTitleTabbedPanel, Translation.translate ("$<do_you_want_save_record_database:u>"), Translation.translate ("$<Message>"), JOptionPane.YES_NO_CANCEL_OPTION))
							{
								case JOptionPane.YES_OPTION:
									setCurrentAuthority ();
									close();
									m_pnlModifyAuthority = null;
									m_wzrdModifyAuthority = null;
									break;
								case JOptionPane.NO_OPTION:
									close();
									if(operation == CREATE)
										removeAuthority();
									else
										editRestoreAuthority();
									
									m_pnlModifyAuthority = null;
									m_wzrdModifyAuthority = null;
									break;
							}
						}
						break;
						
					case SAVE_BUTTON:
						// m_bFirstSaved is set only when the save succeeded, so a failed save
						// keeps the save/discard prompt on Close.
						if (saveRecord())
						{
							m_bFirstSaved = true;
							enableEditorButtons();
						}
						break;
				}
			}
		});

		m_pnlModifyAuthority.addChangeListener( new ChangeListener()
		{
			public void stateChanged( ChangeEvent e )
			{
				enableEditorToolBarControls();
			}
		});

		// ToolBar buttons:
		m_wzrdModifyAuthority.addToolBarButtonsActionListener( new ActionListener()
		{
			public void actionPerformed( ActionEvent e )
			{
				CatalogEditor re = null;
				// The tools act on whichever editor is active, record or extended info; with
				// neither active the click is ignored.
				if (m_pnlModifyAuthority.isRecordEditorActive())
					re = m_pnlModifyAuthority.getEditor();
				else if( m_pnlModifyAuthority.isExtendedInfoEditorActive() )
					re = m_pnlModifyAuthority.getExtendedInfoEditor();
				
				if (re == null)
					return;

				switch (Integer.parseInt (e.getActionCommand ()))
				{
					case APPEND_FIELD_HELPER: re.appendRow(); break;
					case INSERT_FIELD_HELPER: re.addRowBefore(); break;
					case ADD_FIELD_HELPER:re.addRowAfter(); break;
					case REMOVE_FIELD_HELPER:re.removeRow(); break;
				}
			}
		});
		
		return m_wzrdModifyAuthority;		
	}
	
	private boolean canCloseEditor ()
	{
		// With unsaved changes the user is asked; a matching answer saves, and closing is allowed
		// only if that save succeeded. Any other answer allows closing without saving.
		boolean bCanClose = true;
		if ((m_pnlModifyAuthority != null) && !m_pnlModifyAuthority.canClose ())
			if (Clib.strEqual(displayYesNoMessage("$<auth_msg_modified>"), "$<yes:u>"))
				bCanClose = saveRecord ();
		
		return (bCanClose);
	}
	
	private boolean saveRecord ()
	{
		// Returns false when there is no panel, the panel's save fails, or the host raises an
		// error, which is shown; a successful save reloads the current authority.
		boolean bSaved = false;
		try
		{
			if (m_pnlModifyAuthority != null)
			{
				bSaved = m_pnlModifyAuthority.saveRecord ();
				if (bSaved)
					setCurrentAuthority ();
			}
		}
		catch (HatWrapperException e)
		{
			displayErrorMessage (e.getMessage ());
		}
		
		return (bSaved);
	}
	
	private void enableEditorToolBarControls()
	{
		// All four field tools follow whether the record editor is active; with no panel, or the
		// extended-info editor active, they are all disabled.
		boolean bGeneralToolBar = false;
		boolean bAddRow = false;
		boolean bRemoveRow = false;
		
		if ((m_pnlModifyAuthority != null) && m_pnlModifyAuthority.isRecordEditorActive ())
		{
			bAddRow = bRemoveRow = bGeneralToolBar = true;
		}
		m_wzrdModifyAuthority.enableToolBarControl(INSERT_FIELD_HELPER, bAddRow);				
		m_wzrdModifyAuthority.enableToolBarControl (ADD_FIELD_HELPER, bAddRow);
		m_wzrdModifyAuthority.enableToolBarControl(APPEND_FIELD_HELPER, bGeneralToolBar);	
		m_wzrdModifyAuthority.enableToolBarControl (REMOVE_FIELD_HELPER, bRemoveRow);
	}
	
	protected void enableEditorButtons()
	{
		// Save is enabled exactly while the authority panel reports changes.
		m_wzrdModifyAuthority.enableWizardButton (SAVE_BUTTON, m_pnlModifyAuthority.isModified ());	
	}
	
	/**
	* Send the Createa transaction.
	*/
	private int createTitle(){
		// Returns 0 on success or the host error code; 162 is left silent so displayBibRecord can
		// prompt for a new call number. findNKValue runs on the create response, so tag numbering
		// in modifyTitleTags starts after its last entry.
		int i = 0;
		DataSpace createa;
		try
		{
			CreateItemPartB cateditb = createTitleTransactionBasedOnLoadMarcResponse();
			createa = cateditb.sendAndReceive();
			findNKValue(createa, "");
			if (createa != null)
			{
				m_dataSpaceLoadMarc.removeData (new SimpleData ("", DataSpaceAdapter.getStringSafe(m_dataSpaceLoadMarc, "")));
				m_dataSpaceLoadMarc.addSimpleData (new SimpleData ("", DataSpaceAdapter.getStringSafe(createa, "")));
			}
		}
		catch (HatWrapperException e)
		{
			e.printStackTrace();
			// 162: call number already exists, handled by the caller
			if (e.getErrorCode() != 162)
				displayErrorMessage (e.getMessage());
			return e.getErrorCode();
		}
		return i;
	}
	
	
	/**
	* Send the addItemTransaction.
	*/
	private int addItemB(){
		try
		{
			// The add-item response's values replace two entries in m_dataSpaceLoadMarc, only when
			// the stored field passes the check; the removal uses a SimpleData built from the
			// current value.
			AddItem additmb = addItemBTransactionBasedOnLoadMarcResponse();
			DataSpace addb = additmb.sendAndReceive();
			if(Clib.strEqual(DataSpaceAdapter.getStringSafe(m_dataSpaceLoadMarc, ""), ""))
			{
				m_dataSpaceLoadMarc.removeData (new SimpleData ("", DataSpaceAdapter.getStringSafe(m_dataSpaceLoadMarc, "")));
				m_dataSpaceLoadMarc.addSimpleData (new SimpleData ("", DataSpaceAdapter.getStringSafe(addb, "")));
				m_dataSpaceLoadMarc.removeData (new SimpleData ("", DataSpaceAdapter.getStringSafe(m_dataSpaceLoadMarc, "")));
				m_dataSpaceLoadMarc.addSimpleData (new SimpleData ("", DataSpaceAdapter.getStringSafe(addb, "")));
			}
		}
		catch (HatWrapperException e)
		{
			e.printStackTrace();
			if (e.getErrorCode() != 162)
				displayErrorMessage (e.getMessage());
			return e.getErrorCode();
		}
		return 0;
	}
	
	/**
	* Setup the CreateaTransaction dataspace.
	*/
	private CreateItemPartB createTitleTransactionBasedOnLoadMarcResponse(){
		// The request is built from the load response: an optional unique ID, call number and
		// class, format, publication year, brief entry list, no shadowing and an optional item
		// library.
		CreateItemPartB cateditb = new CreateItemPartB();	
			
		// some systems don't show the bibID, send in a MARC001 for this cases
		if( Clib.strLength(DataSpaceAdapter.getStringSafe(m_dataSpaceLoadMarc, "")) > 0 )
			cateditb.setUniqueId( DataSpaceAdapter.getStringSafe(m_dataSpaceLoadMarc, "") );

		/*  Setting the CallNumber and CopyNumber */
		String sNewCallNum = DataSpaceAdapter.getStringSafe(m_dataSpaceLoadMarc, "");
        
		if (sNewCallNum != null && sNewCallNum.length() > 0 && !Utils.equals(ConfigLib.getSystem("useuppercase_item_num"), ""))
			sNewCallNum = sNewCallNum.toUpperCase();
			
		cateditb.setNewCallNumber(new CallNumber(sNewCallNum, DataSpaceAdapter.getStringSafe(m_dataSpaceLoadMarc, "")));
		cateditb.setFormat(DataSpaceAdapter.getStringSafe(m_dataSpaceLoadMarc, ""));
		// publication year of the record
		cateditb.setPublicationYear (DataSpaceAdapter.getShortSafe(m_dataSpaceLoadMarc, ""));
		// entryList is required.
		cateditb.setEntryList("BRIEF");
		//set the Copy Number
		cateditb.setNewCopyNumber( "" );
		// Flag for Flexible catalog key 
			String sFlexKey = DataSpaceAdapter.getStringSafe(m_dataSpaceLoadMarc, "");
			// Without a flexible key in the response, "AUTO" is sent.
			if( !Clib.strIsEmpty( sFlexKey ))
				cateditb.setCatalogFlexibleKey( sFlexKey );
			else
				cateditb.setCatalogFlexibleKey( "AUTO" );

		cateditb.setCatalogShadow( Flag.NO );
		cateditb.setCallNumberShadow( Flag.NO );
		
		// set the item library.
		String library = getSimpleData ("");
		if (library != null && Clib.strLength(library) > 0)
		    cateditb.setItemLibrary (library);

		// Reject any suppression problems or checksum PROBs
		cateditb.setMasterOverride ("");

	return cateditb;
	}
	
	/**
	* Setup the addItemTransaction dataspace.
	*/
	private AddItem addItemBTransactionBasedOnLoadMarcResponse(){
		// The item is added with "AUTO" as the new item ID and as the call number in the
		// CallNumber object, while the actual call number and class from the load response go in
		// setCallNum and setCallClassification.
		String callNum2 = DataSpaceAdapter.getStringSafe(m_dataSpaceLoadMarc, "");
		String callClass2 = DataSpaceAdapter.getStringSafe(m_dataSpaceLoadMarc, "");
		AddItem additmb = new AddItem();
		additmb.setItemIdentifier(m_selectedItemId);
        additmb.setNewItemIdentifier("AUTO");
        additmb.setCallNumber(new CallNumber("AUTO", DataSpaceAdapter.getStringSafe(m_dataSpaceLoadMarc, "")));
        additmb.setCopyCount(DataSpaceAdapter.getShortSafe(m_dataSpaceLoadMarc, ""));
        additmb.setCreateType("CALL");
        additmb.setCallNum(callNum2);
        additmb.setItemLibrary(DataSpaceAdapter.getStringSafe(m_dataSpaceLoadMarc, ""));
		additmb.setCallClassification(callClass2);
		additmb.setNewCopyNumber( "" );//set the item copy number.
		additmb.setMasterOverride( "" );
	return additmb;
	}
	
	private boolean createAuthority()
	{
		// Returns true on error, the reverse sense of createTitle's zero-on-success result; the
		// error is shown here.
		boolean bIsErrorOccured = false;
		
		try
		{
			CreateAuthorityPartB cae = createAuthorityTransactionBasedOnLoadMarcResponse ();
			cae.sendAndReceive ();
		}
		catch (HatWrapperException e)
		{
			e.printStackTrace ();
			displayErrorMessage (e.getMessage ());
			bIsErrorOccured = true;
		}
		
		return bIsErrorOccured;
	}
	
	/**
	* Setup the CreateAuthorityTransaction dataspace.
	*/
	private CreateAuthorityPartB createAuthorityTransactionBasedOnLoadMarcResponse(){
		// A stored unique ID is parsed with new Integer, so it must fit an int; otherwise
		// NumberFormatException is thrown and is not caught here.
		CreateAuthorityPartB cae = new CreateAuthorityPartB();
		AuthorityOptions os = new AuthorityOptions();
		// some systems don't show the bibID, send in a MARC001 for this cases
		if( Clib.strLength(DataSpaceAdapter.getStringSafe(m_dataSpaceLoadMarc, ""))  > 0 )
		cae.setUniqueID(new Integer(DataSpaceAdapter.getStringSafe(m_dataSpaceLoadMarc, "")).longValue() );
		
		
		cae.setNewID(DataSpaceAdapter.getStringSafe(m_dataSpaceLoadMarc, ""));
		os.setSource(DataSpaceAdapter.getStringSafe(m_dataSpaceLoadMarc, "aa"));
		os.setLevel(DataSpaceAdapter.getStringSafe(m_dataSpaceLoadMarc, ""));
		os.setFormat(DataSpaceAdapter.getStringSafe(m_dataSpaceLoadMarc, ""));
		cae.setOptions(os);
	return cae;
	}
	
	private boolean modifyTitle(ItemIdentifier ci, DataSpace space){
		// Returns true on error. On success, two values from the edit response replace entries in
		// m_dataSpaceLoadMarc when the stored field passes the check, whichever DataSpace was
		// passed in.
		boolean isErrorOccured = false;
		try
		{
			EditItemPartB editITEM_B = modifyTitleTransactionBasedOnLoadMarcResponse(ci, space);
			DataSpace dataSpace = editITEM_B.sendAndReceive();
			if(Clib.strEqual(DataSpaceAdapter.getStringSafe(m_dataSpaceLoadMarc, ""), ""))
			{
				m_dataSpaceLoadMarc.removeData (new SimpleData ("", DataSpaceAdapter.getStringSafe(m_dataSpaceLoadMarc, "")));
				m_dataSpaceLoadMarc.addSimpleData (new SimpleData ("", DataSpaceAdapter.getStringSafe(dataSpace, "")));
                m_dataSpaceLoadMarc.removeData (new SimpleData ("", DataSpaceAdapter.getStringSafe(m_dataSpaceLoadMarc, "")));
				m_dataSpaceLoadMarc.addSimpleData (new SimpleData ("", DataSpaceAdapter.getStringSafe(dataSpace, "")));
			}
		}
		catch (HatWrapperException e)
		{
			e.printStackTrace ();
			displayErrorMessage (e.getMessage ());
			isErrorOccured = true;
		}
	return isErrorOccured;
	}
	
	/**
	* Setup the ModifyTitleTransaction dataspace.
	*/
	private EditItemPartB modifyTitleTransactionBasedOnLoadMarcResponse(ItemIdentifier editedItemId, DataSpace space)
	{
		EditItemPartB editITEM_B = new EditItemPartB();
		editITEM_B.setItemIdentifier(editedItemId);
		String cn = null;
		if(Clib.strEqual(DataSpaceAdapter.getStringSafe(m_dataSpaceLoadMarc, ""), ""))
			cn = DataSpaceAdapter.getStringSafe(space, "");
		else
		    cn = DataSpaceAdapter.getStringSafe(space, "");

		
		if (cn != null && cn.length() > 0 && !Utils.equals(ConfigLib.getSystem("useuppercase_item_num"), ""))
			cn = cn.toUpperCase();
			
		editITEM_B.setCallNumber(new CallNumber(cn));
		editITEM_B.setCallNumberClassification(DataSpaceAdapter.getStringSafe(space, ""));
		editITEM_B.setCallNumberShadow(Clib.strEqual(DataSpaceAdapter.getStringSafe(space, ""), ""));
		editITEM_B.setFormat(DataSpaceAdapter.getStringSafe(space, ""));
		editITEM_B.setCatalogFlexibleKey(DataSpaceAdapter.getStringSafe(space, ""));
		editITEM_B.setTitleShadow(Clib.strEqual(DataSpaceAdapter.getStringSafe(space, ""), ""));
		editITEM_B.setCatCrtnName(DataSpaceAdapter.getStringSafe(space, ""));
		editITEM_B.setDateCataloged(DataSpaceAdapter.getStringSafe(space, ""));
		//Set this to YES, so that Dupe titles can be modified !!
		editITEM_B.setBatchBib( Flag.YES );
		editITEM_B.setMasterOverride( "" );
		return editITEM_B;
	}
	
	private void editItemLibrary(DataSpace m_dataSpaceLoadMarc)
	{
		// The parameter shadows the field of the same name, so editRestoreTitle can pass its
		// snapshot. The library is set only when present, and errors are shown but not returned.
		EditItemLibrary edil = new EditItemLibrary();
		edil.setItemIdentifier(m_selectedItemId);
		String library = DataSpaceAdapter.getStringSafe(m_dataSpaceLoadMarc, "");
		if (library != null && Clib.strLength(library) > 0)
			edil.setCallNumberLibrary(library);
		try
		{
			edil.sendAndReceive();
		}
		catch (HatWrapperException e)
		{
			e.printStackTrace ();
			displayErrorMessage (e.getMessage ());
		}
	}
	
	private boolean modifyAuthority(DataSpace m_dataSpaceLoadMarc)
	{
		// The parameter shadows the field, so editRestoreAuthority can pass
		// dataSpaceBeforeEditing; returns true on error.
		boolean bIsErrorOccured = false;
		try
		{
			EditAuthorityRecord erc = modifyAuthorityTransactionBasedOnLoadMarcResponse(m_dataSpaceLoadMarc);
			DataSpace star = erc.sendAndReceive();
		}
		catch (HatWrapperException e)
		{
			e.printStackTrace();
			displayErrorMessage(e.getMessage());
			bIsErrorOccured = true;
		}
		
		return bIsErrorOccured;
	}
	
	/**
	* Setup the ModifyAuthorityTransaction dataspace.
	*/
	private EditAuthorityRecord modifyAuthorityTransactionBasedOnLoadMarcResponse(DataSpace m_dataSpaceLoadMarc){
		EditAuthorityRecord erc = new EditAuthorityRecord();
		AuthorityOptions os = new AuthorityOptions();
		// ID and new ID, options, creator, modifier and cataloging date all come from the given
		// DataSpace, not from the field.
		erc.setID( DataSpaceAdapter.getStringSafe(m_dataSpaceLoadMarc, "")  );
		erc.setNewID(DataSpaceAdapter.getStringSafe(m_dataSpaceLoadMarc, ""));
		os.setSource(DataSpaceAdapter.getStringSafe(m_dataSpaceLoadMarc, "aa"));
		os.setLevel(DataSpaceAdapter.getStringSafe(m_dataSpaceLoadMarc, ""));
		os.setFormat(DataSpaceAdapter.getStringSafe(m_dataSpaceLoadMarc, ""));
		erc.setOptions(os);
		erc.setLoginNameOfCreator(DataSpaceAdapter.getStringSafe(m_dataSpaceLoadMarc, ""));
		erc.setLoginNameOfModifier(DataSpaceAdapter.getStringSafe(m_dataSpaceLoadMarc, ""));
		erc.setCatalogingDate(DataSpaceAdapter.getStringSafe(m_dataSpaceLoadMarc, ""));
		return erc;
	}
	
	/**
	* Send the EditITEM_A Request.
	*/
	private DataSpace sendEditItemA(){
		// Returns null when the transaction fails, after showing the error. On success it may copy
		// two values into m_dataSpaceLoadMarc and rebuild m_selectedItemId from them, and it
		// refreshes NKValue.
		DataSpace editITEM_A = null;
		EditItemPartA editITEM_A_Req = new EditItemPartA();
		
		editITEM_A_Req.setItemIdentifier(m_selectedItemId);
		editITEM_A_Req.setEntryList("ALL");
		editITEM_A_Req.setDisplayComments(Flag.NO);
		editITEM_A_Req.setDisplayCharges(Flag.NO);
		editITEM_A_Req.setEmptyTagForTitleRecord(Flag.NO);
		editITEM_A_Req.setDisplayFixedFields(Flag.YES);
		editITEM_A_Req.setSort880s();
		
		try
		{	
			editITEM_A = editITEM_A_Req.sendAndReceive();
			if(Clib.strEqual(DataSpaceAdapter.getStringSafe(m_dataSpaceLoadMarc, ""), ""))
			{
				//remove the earlier simple call number data in mdb, use the edit a response's simple call number data
				//that contains sub fields as well.
				m_dataSpaceLoadMarc.removeData (new SimpleData ("", DataSpaceAdapter.getStringSafe(m_dataSpaceLoadMarc, "")));
				m_dataSpaceLoadMarc.addSimpleData (new SimpleData ("", DataSpaceAdapter.getStringSafe(editITEM_A, "")));
				m_dataSpaceLoadMarc.removeData (new SimpleData ("", DataSpaceAdapter.getStringSafe(m_dataSpaceLoadMarc, "")));
				m_dataSpaceLoadMarc.addSimpleData (new SimpleData ("", DataSpaceAdapter.getStringSafe(editITEM_A, "")));
				declareItemIdentifier(DataSpaceAdapter.getStringSafe(m_dataSpaceLoadMarc, ""), DataSpaceAdapter.getStringSafe(m_dataSpaceLoadMarc, ""));	
			}
			findNKValue(editITEM_A, "");
		}
		catch (HatWrapperException e)
		{
			e.printStackTrace();
			displayErrorMessage(e.getMessage());
		}
		return editITEM_A;
	}

	private int sendEditItemATransaction()
	{
		// The same request without Sort880s and without touching m_dataSpaceLoadMarc. It returns
		// the error code silently, so displayBibRecord can use it as an existence check for a call
		// number.
		EditItemPartA editITEM_A_Req = new EditItemPartA();
		
			editITEM_A_Req.setItemIdentifier(m_selectedItemId);
			editITEM_A_Req.setEntryList("ALL");
			editITEM_A_Req.setDisplayComments(Flag.NO);
			editITEM_A_Req.setDisplayCharges(Flag.NO);
			editITEM_A_Req.setEmptyTagForTitleRecord(Flag.NO);
			editITEM_A_Req.setDisplayFixedFields(Flag.YES);
		
		try {
			DataSpace dataSpace = editITEM_A_Req.sendAndReceive();
			findNKValue(dataSpace, "");
		} catch(HatWrapperException e) {
			e.printStackTrace();
         	return e.getErrorCode();
		}

		return 0;
	}

	/**
	* Send the EditAuthorityA Request.
	*/
	private DataSpace sendEditAuthorityA(DataSpace m_dataSpaceLoadMarc, int iCallFrom){
		// Returns null on failure, after showing the error; callers check for null before adding
		// data. On success NKValue is refreshed from the response.
		DataSpace editAUTHORITY_A = null;
		EditAuthorityPartA editAUTH_A_Req = new EditAuthorityPartA();
		if(iCallFrom == 1)
			editAUTH_A_Req.setID(DataSpaceAdapter.getStringSafe(m_dataSpaceLoadMarc, ""));
		else
			editAUTH_A_Req.setID(DataSpaceAdapter.getStringSafe(m_dataSpaceLoadMarc, ""));
		
		DisplayAuthorityOptions dao = new DisplayAuthorityOptions();
		dao.setDisplayExtendedInformation(Flag.NO);
		dao.setDisplayFixedFields(Flag.YES);
		editAUTH_A_Req.setDisplayOptions(dao);
		
		try
		{
			editAUTHORITY_A = editAUTH_A_Req.sendAndReceive();
			findNKValue(editAUTHORITY_A, "");
		}
		catch (HatWrapperException e)
		{
			e.printStackTrace();
			displayErrorMessage(e.getMessage());
		}
		return editAUTHORITY_A;
	}
	
	/**
	* Modifies the tags for bib 
	*/
	private void modifyTitleTags(DataSpace m_dataSpaceLoadMarc)
	{
		try
		{
			// A modify first refreshes NKValue and the identifier through sendEditItemA. The first
			// request names all absolute tags; the loops then send one request per tag and per
			// fixed field, and EditItemPartD is sent last for the item.
			if (operation == MODIFY)
				sendEditItemA();
				
			EditItemPartB editITEM_B_Req = new EditItemPartB();
			editITEM_B_Req.setItemIdentifier(m_selectedItemId);
			editITEM_B_Req.setAbsoluteTagNumberList( "ALL" );
			editITEM_B_Req.setListCodeType( "" );
			editITEM_B_Req.setMasterOverride( "" );

			editITEM_B_Req.sendAndReceive();

			editITEM_B_Req = new EditItemPartB();
		
			ListData tagList = null;
			DataList removeTagList = null;
			SimpleData tagNumSD = null;
            SimpleData indSD = null;
            SimpleData dataSD = null;
            short tagNumberToAdd;
            short previousTagNumberToAdd;
            short nextTagNumberToAdd;
            String tagNumber;
            String ind;
            String tagData;

			// operation 1 reads one tag list and any other value the other; the restore path
			// passes the snapshot, so the list comes from whichever DataSpace was given.
			if (operation == 1)
				tagList = m_dataSpaceLoadMarc.findlist( "" );
			else
				tagList = m_dataSpaceLoadMarc.findlist( "" );
			
			// new tags are numbered from the next free entry number
			tagNumberToAdd = NKValue;

			// The first and last list entries are skipped. With NKValue 40 and 5 entries, entries
			// 1 to 3 get numbers 40, 41, 42, previous numbers 0, 40, 41 and next numbers 41, 42,
			// 0.
			for( int i = 1; i < tagList.size() - 1; i++ )
			{
				removeTagList = (DataList)tagList.get( i );
				if( removeTagList != null )
				{
					tagNumber = ind = tagData = null;
					tagNumSD = removeTagList.finddata( "" );
					if( tagNumSD != null )
						tagNumber = tagNumSD.getData();
					
					indSD = removeTagList.finddata( "" );
					if( indSD != null )
						ind = indSD.getData();

					dataSD = removeTagList.finddata( "" );
					if( dataSD != null )
						tagData = dataSD.getData();
					
					// 0 as previous marks the first added tag and 0 as next marks the last,
					// chaining the added tags in order.
					if( i != 1 )
						previousTagNumberToAdd = (short)(tagNumberToAdd-1);
					else
						previousTagNumberToAdd = 0;

					if( i == tagList.size() - 2 )
						nextTagNumberToAdd = 0;
					else
						nextTagNumberToAdd = (short)(tagNumberToAdd+1);
					//send EditITEM_B transactions
					editITEM_B_Req.setItemIdentifier(m_selectedItemId);
					editITEM_B_Req.setListCodeType( "" );
					editITEM_B_Req.setAddedTagData( tagNumberToAdd, previousTagNumberToAdd, nextTagNumberToAdd, tagNumber, ind, tagData );
					editITEM_B_Req.setBatchBib( Flag.NO );
					editITEM_B_Req.setMasterOverride( "" );
					editITEM_B_Req.sendAndReceive();
					tagNumberToAdd++;

				}
			}
			
			// sending the fixed fields
			EditItemPartB editITEM_B_Req1 = new EditItemPartB();
			// Fixed fields cover every entry from index 0, unlike the tag loop; each entry goes
			// out in its own request.
			tagList = m_dataSpaceLoadMarc.findlist( "" );
			SimpleData fixedFLen = null;
            SimpleData fixedValSD = null;
            SimpleData codeSD = null;
            short iFixedFLen=-1;
            String sFixedVal;
            String sCode;

			for( int i = 0; i < tagList.size(); i++ )
			{
				removeTagList = (DataList)tagList.get( i );
				if( removeTagList != null )
				{
					fixedFLen = codeSD = fixedValSD = null;
					
					// A missing length entry sends -1; a present one must parse as a short after
					// trimming, or NumberFormatException escapes, since only HatWrapperException
					// is caught.
					fixedFLen = removeTagList.finddata( "" );

					if( fixedFLen != null )
						iFixedFLen = Short.parseShort( fixedFLen.getData().trim() );
					else
						iFixedFLen = -1;
					
					codeSD = removeTagList.finddata( "" );
					
					if( codeSD != null )
						sFixedVal = codeSD.getData();
					else
						sFixedVal = null;
					
					fixedValSD = removeTagList.finddata( "" );
					
					if( fixedValSD != null )
						sCode = fixedValSD.getData();	
					else
						sCode = null;
						
					editITEM_B_Req1.setItemIdentifier(m_selectedItemId);
					editITEM_B_Req1.setListCodeType("");
					editITEM_B_Req1.setFixedFieldInfo( iFixedFLen, sFixedVal, sCode );	 
					editITEM_B_Req1.setMasterOverride("");
					editITEM_B_Req1.sendAndReceive();
				
				}		
			}
				
			EditItemPartD editITEM_D_Req = new EditItemPartD();
			editITEM_D_Req.setItemIdentifier(m_selectedItemId);
			DataSpace dataSpace = editITEM_D_Req.sendAndReceive();				
			
		}
		catch (HatWrapperException e)
		{
			e.printStackTrace();
			displayErrorMessage (e.getMessage());
		}
	}
	
	/**
	* This method does modification of the existing tag
	*/
	private void modifyAuthorityTags(DataSpace editAUTHORITY_A_Resp, DataSpace m_dataSpaceLoadMarc)
	{
		// no authority from the lookup, whose error is already shown
		if (editAUTHORITY_A_Resp == null)
			return;
		try
		{
			// Existing tags are deleted in one request, new ones are added one by one numbered
			// from NKValue, then each fixed field is sent. A null edit-A response ends the method
			// before any request.
			String sID = DataSpaceAdapter.getStringSafe(m_dataSpaceLoadMarc, "");			
			
			// Deletion is skipped when the response lists no tag numbers.
			String tagNumbersToBeRemoved = findTagNumbersToDelete(editAUTHORITY_A_Resp);
			if (tagNumbersToBeRemoved != null)
			{
				EditAuthorityVED editAUTHORITY_A = new EditAuthorityVED();
				editAUTHORITY_A.setID(sID);
				editAUTHORITY_A.setAbsoluteTagNumberToDelete(tagNumbersToBeRemoved);
				editAUTHORITY_A.sendAndReceive();
			}
					 		 	
		 	EditAuthorityVED editAUTHORITY_V_Req = new EditAuthorityVED();
		 	
			ListData tagList = null;
			DataList removeTagList = null;
			SimpleData tagNumSD = null;
            SimpleData indSD = null;
            SimpleData dataSD = null;
            long tagNumberToAdd;
            long nextTagNumberToAdd;
            long previousTagNumberToAdd;
            String tagNumber;
            String ind;
            String tagData;
			tagList = m_dataSpaceLoadMarc.findlist( "" );

			// new tags are numbered from the next free entry number
			tagNumberToAdd = NKValue;

			// Numbering follows modifyTitleTags, with long values: NKValue 40 and 5 entries give
			// 40, 41, 42, chained by previous and next numbers with 0 at both ends.
			for( int i = 1; i < tagList.size() - 1; i++ )
			{
				removeTagList = (DataList)tagList.get( i );
				if( removeTagList != null )
				{
					tagNumber = ind = tagData = null;
					tagNumSD = removeTagList.finddata( "" );
					if( tagNumSD != null )
						tagNumber = tagNumSD.getData();
					
					indSD = removeTagList.finddata( "" );
					if( indSD != null )
						ind = indSD.getData();

					dataSD = removeTagList.finddata( "" );
					if( dataSD != null )
						tagData = dataSD.getData();
					
					if( i != 1 )
						previousTagNumberToAdd = (tagNumberToAdd-1);
					else
						previousTagNumberToAdd = 0;

					if( i == tagList.size() - 2 )
						nextTagNumberToAdd = 0;
					else
						nextTagNumberToAdd = (tagNumberToAdd+1);
					
					//send editauthoriy v transactions
					editAUTHORITY_V_Req.setID(sID);
					FieldEntry entry = new FieldEntry();
					entry.setPreviousAbsoluteEntryNumber(previousTagNumberToAdd);
					entry.setAbsoluteEntryNumber(tagNumberToAdd);
					entry.setNextAbsoluteEntryNumber(nextTagNumberToAdd);
					entry.setTag(tagNumber);
					entry.setIndicator(ind);
					entry.setData(tagData);
					editAUTHORITY_V_Req.setField(entry);
					editAUTHORITY_V_Req.sendAndReceive();
					tagNumberToAdd = (tagNumberToAdd+1);
				}
			}
			
			// sending the fixed fields
			EditAuthorityFixedFields editAUTHORITY_F_Req1 = new EditAuthorityFixedFields();
			tagList = m_dataSpaceLoadMarc.findlist( "" );
			SimpleData fixedFLen = null;
            SimpleData fixedValSD = null;
            SimpleData codeSD = null;
            String fixedLen;
            String fixedVal;
            String code;

			// Every fixed-field entry is sent with its length and value, starting from index 0.
			for( int i = 0; i < tagList.size(); i++ )
			{
				removeTagList = (DataList)tagList.get( i );
				if( removeTagList != null )
				{
					fixedFLen =  null;
					codeSD = null;
					fixedValSD = null;
					
					codeSD = removeTagList.finddata( "" );
					if (codeSD != null)
					     fixedLen = codeSD.getData();
					else
					     fixedLen = null;
					
					fixedValSD = removeTagList.finddata( "" );
					if (fixedValSD != null)
					     fixedVal = fixedValSD.getData();
					else
					     fixedVal = null;
						
					editAUTHORITY_F_Req1.setID(sID);
					editAUTHORITY_F_Req1.setFixedFieldInfo( fixedLen, fixedVal ); 
					editAUTHORITY_F_Req1.sendAndReceive();
				}		
			}
			
		}
		catch (HatWrapperException e)
		{
			e.printStackTrace();
			displayErrorMessage (e.getMessage());
		}
	}

	/**
	* Send the REMOVETITLE transaction.
	*/
	private void removeTitle()
	{
		// Removes the whole title by identifier; an error is shown and the state is already
		// closed.
		RemoveItemPartB remitb_request = new RemoveItemPartB();
		remitb_request.setItemIdentifier(m_selectedItemId);
		remitb_request.setRemoveTitle(true);
		remitb_request.setMasterOverride("");
		try
		{
			DataSpace dataSpace = remitb_request.sendAndReceive();
		}
		catch (HatWrapperException e)
		{
			e.printStackTrace();
			displayErrorMessage(e.getMessage());
		}
	}
	
	/**
	* Restores the title to the state it had before editing.
	*/
	private void editRestoreTitle()
	{
		// Identifier, library and tags are rewritten from the snapshot only if restoring the title
		// fields succeeds; operation is not CREATE here, so modifyTitleTags refreshes NKValue
		// first.
		boolean bIsErrorOccured = modifyTitle (m_selectedItemId, dataSpaceBeforeEditing);
		if (!bIsErrorOccured)
		{
			declareItemIdentifier(DataSpaceAdapter.getStringSafe(dataSpaceBeforeEditing, ""), DataSpaceAdapter.getStringSafe(dataSpaceBeforeEditing, ""));
			editItemLibrary (dataSpaceBeforeEditing);
			modifyTitleTags (dataSpaceBeforeEditing);
		}	
	}
	
	/**
	* Send the RemoveAuthority Request.
	*/
	private void removeAuthority()
	{
		// The authority ID for removal comes from m_dataSpaceLoadMarc, read after the create had
		// finished.
		RemoveAuthorityPartB remae = new RemoveAuthorityPartB();
		remae.setID(DataSpaceAdapter.getStringSafe(m_dataSpaceLoadMarc, ""));		//auth recall key
		try
		{
			DataSpace pastit = remae.sendAndReceive();
		}
		catch (HatWrapperException e)
		{
			e.printStackTrace();
			displayErrorMessage(e.getMessage());
		}
	}

	/**
	* Restores the authority to the state it had before editing.
	*/
	private void editRestoreAuthority(){
		// Tags are restored only if the record fields were restored; the edit-A request reads the
		// ID from the snapshot with iCallFrom 2.
		boolean bIsErrorOccured = modifyAuthority(dataSpaceBeforeEditing);
		if (!bIsErrorOccured)
		{
			modifyAuthorityTags(sendEditAuthorityA(dataSpaceBeforeEditing, 2), dataSpaceBeforeEditing);
		}
	}
	
	
	/** When user selects save from Catalog Editor. 
	* After everything went success, set the current item.  
	*/
	private void setCurrentItem()
	{
		// The identifier is taken from the panel because saves there may have changed it; the
		// fresh edit-A response then becomes the current item.
		m_selectedItemId = m_modifyTitleTabbedPanel.getItemIdentifier();
		//Send the edit_A
		DataSpace listds2 = sendEditItemA();
		//Now the current is latest and greatest.
		updateCurrentFromDataSpace(listds2);
	}

	private void setModifiedInfo()
	{
		// Sends only the modifier name from the load response for the selected item; errors are
		// shown and not returned.
		EditItemPartB editITEM_B_Req = new EditItemPartB();
		
		editITEM_B_Req.setItemIdentifier(m_selectedItemId);
		editITEM_B_Req.setCatModName(DataSpaceAdapter.getStringSafe(m_dataSpaceLoadMarc, ""));
		editITEM_B_Req.setMasterOverride("");

		try {
			editITEM_B_Req.sendAndReceive();
		}
		catch (HatWrapperException e) {
			e.printStackTrace();
			displayErrorMessage(e.getMessage());
		}	
	}

	/** When user selects Close on Auth editor. 
	* (When auth is modified and saved, need to initialize the current authority )*/
	private void setCurrentAuthority(){
		try{
			// The authority is reloaded by the editor's record ID so the current authority
			// reflects what was saved.
			Display1Authority d1a = new Display1Authority();
			d1a.setID(m_pnlModifyAuthority.getRecordID());
			DataSpace ds = d1a.sendAndReceive();	
			CurrentAPI.updateCurrentAuthority(ds);
		}
		catch(HatWrapperException hwe){ displayErrorMessage (hwe.getMessage());	}
	}
	
	/** 
	* Finds the biggest #NK value and increments it.
	* This wil be the NKValue for the new tag being inserted.
	*/
	private void findNKValue(DataSpace response, String nkList)	{
		// Takes the last entry of the named list, parses it as a short and adds one: a last entry
		// of "57" gives NKValue 58. Values above 32767, or text that is not a number, throw
		// NumberFormatException.
		ListData nkListData = response.findlist (nkList);
		String nkData = ((DataList)nkListData.get (nkListData.size()-1)).finddata("").getData();
		NKValue = new Short(nkData).shortValue();
		NKValue++;
	}
	
	/** 
	* searches the response of EditAuth_A transaction for tags to remove
	* Creates a string of all their tag numbers, delimined by ":"
	* To be sent off in EditAuth_Remove_V transaction in
	* modifyAuthorityTags() method.
	* @return tagNumbersToBeRemoved
	*/
	private String findTagNumbersToDelete(DataSpace editAUTHORITY_A_Resp) {
		// Collects the tag numbers of all entries except the first and last, each followed by ":":
		// numbers 3, 4 and 5 give "3:4:5:". Returns null when none was found.
		String tagNumbersToBeRemoved = "";
		boolean tagNumbersWaiting = false;
		ListData tagList = null;
		tagList = editAUTHORITY_A_Resp.findlist( "" );	
		DataList removeTagList = null;
		SimpleData tagNumSD = null;
		for( int i = 1; i < tagList.size() - 1; i++ )
		{
			removeTagList = (DataList)tagList.get( i );
			if( removeTagList != null )
			{
				String tagNumber = null;
				tagNumSD = removeTagList.finddata( "" );
				if( tagNumSD != null )
				{
					tagNumber = tagNumSD.getData();
					tagNumbersToBeRemoved = tagNumbersToBeRemoved.concat(tagNumber+":");
					tagNumbersWaiting = true;
				}					
			}
		}
		if (!tagNumbersWaiting) {return null;}
		else {return (tagNumbersToBeRemoved);}
	}
	
	private void updateCurrentFromDataSpace(DataSpace editITEM_A_Response){
			// Six values of the edit-A response, the call number among them, become the current
			// item.
			String callNum = DataSpaceAdapter.getStringSafe(editITEM_A_Response, "");
			CurrentAPI.updateCurrentItem(DataSpaceAdapter.getStringSafe(editITEM_A_Response, ""), callNum, DataSpaceAdapter.getStringSafe(editITEM_A_Response, ""), DataSpaceAdapter.getStringSafe(editITEM_A_Response, ""), DataSpaceAdapter.getStringSafe(editITEM_A_Response, ""), DataSpaceAdapter.getStringSafe(editITEM_A_Response, ""));
	}
	
	/*
	* Method that creates the Catalog List Helper.
	*/
	private void createCallNumberLookupHelper()
	{
		// The helper pairs a call-number lookup panel with a record viewer; initialize runs after
		// both are set.
		m_pnlCallNumberLookupHelper = new ItemLookupResultPanel( getAssociatedWizard(), false );
		DisplayItemTabPanel displayItemTabPanel = new DisplayItemTabPanel( getAssociatedWizard() );

		CallNumberLookupPanel callNumberLookupPanel = new CallNumberLookupPanel();
		m_pnlCallNumberLookupHelper.setLookupPanel( callNumberLookupPanel );
		m_pnlCallNumberLookupHelper.setRecordViewer( displayItemTabPanel );
		m_pnlCallNumberLookupHelper.initialize();

		m_wzrdCallNumberLookupHelper = new BasicWizardPanel("ListCatalogByCallNumber")
		{
			protected void configureWizardButtons( ButtonsPanel buttonsPanel )
			{
				buttonsPanel.addButton(CLOSE_BUTTON, "", "", "", true);
			}
	
			protected void configureToolBarButtons(javax.swing.JToolBar toolBar){};
		};

		m_wzrdCallNumberLookupHelper.setWizardPanel("$<bibliographic_record_load_options:c>"+": " + 
					Translation.translate( "$<list_catalog_by_call_number_helper>" ), 
					m_pnlCallNumberLookupHelper, true );

		m_wzrdCallNumberLookupHelper.addWizardButtonsActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				int cmd = Integer.parseInt( e.getActionCommand() );
				switch ( cmd )
				{			
					case CLOSE_BUTTON:
						// Close returns to the title editor panel instead of closing the state.
						activate( m_modifyTitleWizPanel );
						break;
				}
			}
		});
	}
	
	/**
	 * Swaps the internal frame's content to pane, shows and selects the frame, and focuses the
	 * pane. container must be a JInternalFrame, or the cast before the try throws.
	 */
	private void activate(BasicWizardPanel pane)
	{
		((JInternalFrame)container).setContentPane(pane);
		try 
		{
			((JInternalFrame)container).show();
			container.setVisible(true);
			((JInternalFrame)container).setSelected(true);
			BasicScreen.requestFocus( pane ); 
		}
		catch (Exception e) 
		{
			Subroutine.printException(e);
		}	
	}
	
	/**
	* get the system config paths
	*/
	private String getPaths (String sPath)
	{
		// Three host commands run in order, each only if the previous returned 0: read the getpath
		// search order, set it to sPath, run it. The stack is popped even when a step fails, and
		// null is returned then.
		String sValue = null;		
		pushStack ();

		int iVal = getSearchOrder ("getpath");
		if (iVal == 0)
			iVal = setSearchOrder ("getpath", sPath);

		if (iVal == 0)
			iVal = runSearchOrder ();

		if (iVal == 0)
			sValue = getSimpleData ("");

		popStack ();
		return sValue;
	}

	/**
	* get the getpath search order
	*/
	private int getSearchOrder (String sSearch)
	{
		// Clears the old value, sets up the request and sends it; a nonzero result is shown and
		// returned.
		clearSimpleData ("");
		setSimpleData ("", "");
		setSimpleData ("", sSearch);

		int iValue = sendCommand ("");
		if (iValue != 0)
			displayExceptionMessage (iValue);

		return iValue;
	}

	/**
	* set the getpath search order
	*/
	private int setSearchOrder (String sSearch, String sValue)
	{
		// The path value goes into the first list entry before the list command is sent.
		clearSimpleData ("");
		setSimpleData ("", "");
		setSimpleData ("", sSearch);
		setEntryData (getListEntry ("", 0), "", sValue);

		int iError = sendListCommand ("", "", true);
		if (iError != 0)
			displayExceptionMessage (iError);

		return iError;
	}

	/**
	* running the getpath search order
	*/
	private int runSearchOrder ()
	{
		// A stored value is copied into the command field before the search order runs.
		setSimpleData ("", getSimpleData (""));

		int iValue = sendCommand ("");
		if (iValue != 0)
			displayExceptionMessage (iValue);

		return iValue;
	}
	
	public boolean isSupported ()
	{
		return (true);
	}
	
	public com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate getPrintTemplate ()
	{
		// Returns null when the panel has no identifier or the display command fails.
		// m_modifyTitleTabbedPanel must exist, so this works only on the bibliographic path.
		ItemInformationPrintTemplate p = null;
		ItemIdentifier id = m_modifyTitleTabbedPanel.getItemIdentifier();
		clearItemInfo();
		if (id != null)
		{
			setSimpleData("", id.getItemID());
			setSimpleData("", id.getCallNumber());
			if( sendDisplay1Command() )
				p = new ItemInformationPrintTemplate ();
		}
		return p;
	}
	
	protected boolean sendDisplay1Command()
	{
		// Display options come from station properties; two of them fall back to "ALL" when
		// missing. Returns true only when the command returns 0.
		if (missingRequiredSimpleData ("") )
			deleteSimpleData ("");
		setSimpleData("",getProperty("PROP_SR_BIBDISP_ENTRIES_D"));
		
		// correct the invalid user entered data
		if( missingRequiredSimpleData ("") )
			setSimpleData("", "ALL");
			
		setSimpleData("",getProperty("PROP_SR_BIBDISP_VOLS_D"));
		setSimpleData("NN", getProperty("PROP_SR_BIBDISP_COPIES_D"));
		setSimpleData("",getProperty("PROP_SR_BIBDISP_LIBR_D"));
		
		// correct the invalid user entered data
		if( missingRequiredSimpleData ("") )
			setSimpleData("", "ALL");
			
		setSimpleData("",getProperty("PROP_SR_BIBDISP_SHADOW_D"));
		setSimpleData("",getProperty("PROP_SR_BIBDISP_ORDERSUM_D"));
		setSimpleData("",getProperty("PROP_SR_BIBDISP_BOUND_D"));
		setSimpleData("",getProperty("PROP_SR_BIBDISP_MARCHOLD_D"));
		setSimpleData("",getProperty("PROP_SR_BIBDISP_FIXED_D"));
							
		boolean sendCom = (sendCommand ("") == 0);
		return(sendCom);
	}
	
	protected void clearItemInfo(){
			// Previous item display data is removed so the next display command starts from an
			// empty set of values and lists.
			deleteSimpleData("");
			deleteSimpleData("");
			deleteSimpleData("");
			deleteSimpleData("");
			deleteSimpleData("");
			deleteSimpleData("");
			removeList("");
			removeList("");
			removeList("");
			removeList("");
			removeList("");
			removeList("");
			removeList("");
			removeList("");
	}

	
	// -------------------------------------------------
	public void dispose ()
	{
		// When a wizard panel of this state is showing, the frame's original wizardPanel is put
		// back as content before the panels are cleaned up.
		m_titleProperties = null;
		
		// Only a BasicWizardPanel content pane is replaced; any other content is left as it is.
		if( ((JInternalFrame)container).getContentPane() instanceof BasicWizardPanel)
			((JInternalFrame)container).setContentPane (wizardPanel);
			
		if (m_modifyTitleTabbedPanel != null)
		{
			// The stored listener is removed before cleanup, then the reference is cleared.
			m_modifyTitleTabbedPanel.removeChangeListener (m_modifyTitleTabbedPanelChangeLis); 
					
			m_modifyTitleTabbedPanelChangeLis = null;
				
			m_modifyTitleTabbedPanel.cleanup ();
			m_modifyTitleTabbedPanel = null;
		}
					
		if( m_modifyTitleWizPanel != null )
		{
			m_modifyTitleWizPanel.removeListeners();
			m_modifyTitleWizPanelLis1 = null;
			m_modifyTitleWizPanelLis2 = null;
			m_modifyTitleWizPanel = null;
		}

		super.dispose();		
	}

	// -------------------------------------------------
	/**
	* @see com.velsanix.platform.wizard.StateObject#printScreen
	*/
	public void printScreen(BufferedWriter bw) throws Exception
	{			
		// Prints the title editor when one exists, and the base screen otherwise; the authority
		// editor is not printed here.
		if( m_modifyTitleWizPanel != null ) 
			m_modifyTitleWizPanel.printScreen( bw );
		else
			super.printScreen( bw );
	}
	// ---------------------------------------------------------------------
	/**
	* @see com.velsanix.platform.wizard.StateObject#remapWindow
	*/
	public void remapWindow()
	{
		// Returning from the holdings state restores the menu bar and focuses the title editor
		// instead of the default remap.
		if( getReturnedFromState() instanceof DisplayHoldingsState)
		{
			resetMenuBar();
			BasicScreen.requestFocus( m_modifyTitleWizPanel );
		}
		else
		{
			super.remapWindow();
		}
	}
	// ------------------------------------------------------------------
	public synchronized  void close ()
	{
		// Under a SearchState parent the state closes outright; otherwise control returns to the
		// previous state. Every Close button and every error path in this class ends here.
		if (getParentState() instanceof SearchState)
			super.close();
		else
			switchToPreviousState();
	}
}
