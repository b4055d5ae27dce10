/*
 * Authority-record wizard built on the search-lookup base: the user finds records in a hitlist,
 * then next-step buttons (modify, duplicate, remove) open an editor panel built by
 * createEditorPanel or delete the record on the server. The editor content panel and its wrapping
 * wizard panel are created together and released together on Close, Search or dispose, while
 * m_bLookup tracks which side is showing. Saving re-reads the record with a Display1Authority
 * command so the hitlist and the current authority show server data. A non-modal subfield dialog
 * is shared state that is disposed whenever the editor closes or leaves its record tab.
 */
package Wizards.workflows.Catwfs.Authority;

import Wizards.workflows.Catwfs.AbstractCatWizardWSearch;
import Wizards.workflows.Catwfs.AddSubfieldCode;
import Wizards.workflows.Catwfs.AddUnicodeFormattingCharsPanel;
import Wizards.workflows.Catwfs.BasicWizardAdapter;

import com.velsanix.cat.editor.CatalogEditor;
import com.velsanix.components.lookup.HitlistPanel;
import com.velsanix.components.lookup.LookupResultPanel;
import com.velsanix.hatwrapper.CompositeResultSet;
import com.velsanix.hatwrapper.Flag;
import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.IRecordSet;
import com.velsanix.hatwrapper.IRecordSetElement;
import com.velsanix.hatwrapper.RecordType;
import com.velsanix.hatwrapper.authority.AuthorityOptions;
import com.velsanix.hatwrapper.authority.create.CreateAuthorityPartB;
import com.velsanix.hatwrapper.authority.display.Display1Authority;
import com.velsanix.hatwrapper.authority.remove.RemoveAuthorityPartB;
import com.velsanix.hatwrapper.record.CatalogRecord;
import com.velsanix.platform.api.CurrentAPI;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.property.ConfigureProperties;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.property.WizardProperties;
import com.velsanix.platform.screen.VelsanixDialog;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.WFUIManager;
import com.velsanix.uiextensions.utils.BasicWizardPanel;
import com.velsanix.uiextensions.utils.ButtonsPanel;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public abstract class BasicAuthorityWizard extends AbstractCatWizardWSearch
{
	/**
	 * Distinct bit values so getLookupButtonsConfiguration can combine them (MODIFY|REMOVE = 3);
	 * the same values are stored in m_nCurrentOperation, which saveRecord checks for MODIFY.
	 */
	protected static final int MODIFY	= 1;
	protected static final int REMOVE	= 2;
	protected static final int DUPLICATE= 4;

	/**
	 * Bit flags combined into the nButtons argument of createEditorPanel; the wizard-button
	 * listener parses each button's action command as an integer and matches it against these
	 * values.
	 */
	private static final int CLOSE_BUTTON		= 1;
	private static final int SEARCH_BUTTON		= 2;
	private static final int SAVE_BUTTON		= 4;
	private static final int SAVE_OK_BUTTON		= 8;
	private static final int NEW_AUTH_BUTTON	= 16;

	/**
	 * Sequential toolbar ids, not bits; the toolbar listener parses the action command back into
	 * one of these, and enableEditorToolBarControls uses them to enable or disable each control.
	 */
	private static final int APPEND_FIELD_HELPER	  		= 1;
	private static final int INSERT_FIELD_HELPER	  		= 2;
	private static final int ADD_FIELD_HELPER	  			= 3;
	private static final int REMOVE_FIELD_HELPER  			= 4;
	private static final int GLOBAL_CHANGE_HELPER 			= 5;
	private static final int VIEW_GLOBAL_CHANGE_HELPER 		= 6;
	private static final int ADD_SUBFIELD_DELIMITER_CODE	= 7;
	private static final int SHOW_HIDE_UNICODE_FORMATTING	= 8;

	/**
	 * Replaced on every createEditorPanel call together with m_wzrdModifyAuthority, and set back
	 * to null when the editor is left; null means no editor is open.
	 */
	protected AuthTabbedPanel m_pnlModifyAuthority;
	protected BasicWizardPanel m_wzrdModifyAuthority;
	/**
	 * True while the lookup panel is showing, false once an editor panel has been activated; the
	 * print adapter passes its negation to the print template.
	 */
	protected boolean m_bLookup = true;

	/**
	 * Set by the next-step buttons; modify and duplicate record it after opening the editor,
	 * remove records it before deleting.
	 */
	private int m_nCurrentOperation;
	/**
	 * Kept so the same listener instance can be removed from the panel before cleanup.
	 */
	private ChangeListener m_changeListener;
	/**
	 * At most one visible instance; disposed and nulled on Close, Search, a tab change away from
	 * the record editor and before the global-change helpers start.
	 */
	private VelsanixDialog m_subfieldDlg;
	/**
	 * Created only under a UTF8 character set with its helper enabled; its editor is attached
	 * later in the deferred toolbar runnable.
	 */
	private AddUnicodeFormattingCharsPanel formattingCharsHelperPanel;

	/**
	 * Creates a new <code>BasicAuthorityWizard</code> instance.
	 */
	public BasicAuthorityWizard()
	{
		super();
	}

	/**
	 * Creates a new <code>BasicAuthorityWizard</code> instance.
	 * @param isLookup true if the wizard will be used for record lookup
	 */
	public BasicAuthorityWizard(boolean isLookup)
	{
		super(isLookup);
	}

	/**
	 * @see AbstractCatWizardWSearch#startWizard
	 */
	protected void startWizard()
	{
		super.startWizard();
	}

	/**
	 * Updates the theme of the editor panels as well.
	 */
	public void updateTheme()
	{
		super.updateTheme();
		WFUIManager.updateTheme(m_wzrdModifyAuthority);
		// The editor panel exists only after a record has been opened or created.
		if (m_pnlModifyAuthority != null)
		{
			m_pnlModifyAuthority.updateTheme();
		}
	}

	/**
	 * @see AbstractCatWizardWSearch#getRecordType
	 */
	protected RecordType getRecordType()
	{
		return RecordType.AUTHORITY;
	}

	/**
	 * Returns the ID of the selected record.
	 */
	protected String getSelectedRecordID()
	{
		// The "ab" field of the selected hitlist element serves as the record ID; the print
		// adapter uses the same key.
		return getElementOfSelectedRecord("ab");
	}

	/**
	 * Save the record being edited.
	 * @return <code>true</code> if the record is saved; <code>false</code> otherwise.
	 */
	protected boolean saveRecord()
	{
		boolean bSaved = false;

		try {
			// Without an open editor nothing is saved and false is returned.
			if(m_pnlModifyAuthority == null)
			{
				return bSaved;
			}

			// The lookup side is refreshed only when the panel reports a successful save and a
			// lookup panel exists.
			bSaved = m_pnlModifyAuthority.saveRecord();
			if (bSaved && m_basicLookupPanel != null)
			{
				//update current element
				m_basicLookupPanel.getLookupPanel().updateCurrent();

				LookupResultPanel lookupResultPanel = m_basicLookupPanel.getLookupResultPanel();
				HitlistPanel hitlist = lookupResultPanel.getHitlist();
				IRecordSet recordSet = hitlist.getRecordSet();
				// An empty or missing hitlist needs no refresh, so the save counts as done without
				// re-reading the record.
				if (recordSet == null || recordSet.getCount() == 0)
				{
					return true;
				}

				// Re-reads the saved record by its ID so the current authority and the hitlist
				// show server data.
				Display1Authority obj = new Display1Authority();
				obj.setID(m_pnlModifyAuthority.getRecordID());
				DataSpace ds = obj.sendAndReceive();

				//the current authority is updated
				updateCurrentAuthority(ds);

				if (recordSet instanceof CompositeResultSet)
				{
					CompositeResultSet compositeSet = (CompositeResultSet)recordSet;
					// On MODIFY the entry at index 0 is replaced: one removed and one added keeps
					// the count unchanged, while after a duplicate the fresh data is appended and
					// the count grows by one.
					if (m_nCurrentOperation == MODIFY)
						compositeSet.removeAt(0);

					compositeSet.add(ds.getDataList());
					hitlist.validate();
				}
				else
				{
					// Non-composite sets are refreshed in place instead of edited.
					hitlist.updateRecords();
				}
					
				lookupResultPanel.viewSelectedRecord();
			}
		}
		catch (HatWrapperException e) {
			BuiltinDialog.displayErrorMessage(m_Wizard, "$<error:u>", e.getMessage());
		}

		return bSaved;
	}

	/**
	 * Check if the record it is modified and asks the user for save it if needed.
	 * @return <code>true</code> if the editor can be closed; <code>false</code> otherwise.
	 */
	protected boolean canCloseEditor()
	{
		boolean bCanClose = true;
		if (m_pnlModifyAuthority != null)
		{
			// The question is asked only when the panel refuses to close.
			if (!m_pnlModifyAuthority.canClose())
			{
				String strMessage = BuiltinDialog.displayYesNoMessage(m_Wizard, null, "$<auth_msg_modified>", true);
				// Yes makes the save result decide, and Cancel keeps the editor; any other answer,
				// such as No, leaves bCanClose true, so the edits are discarded.
				if (strMessage.equals("$<yes:u>"))
				{
					bCanClose = saveRecord();
				}
				else if (strMessage.equals("$<cancel:u>"))
				{
					bCanClose = false;
				}
			}
		}

		return bCanClose;
	}

	/**
	 * @return The buttons configuration for the lookup panel
	 */
	protected int getLookupButtonsConfiguration()
	{
		// Zero means no next-step buttons; subclasses override this with a combination of MODIFY,
		// REMOVE and DUPLICATE.
		return 0;
	}

	/**
	 * Opens the selected record for edit or display.
	 * @param modify <code>true</code> if the selected  record will be edited; <code>false</code> otherwise.
	 */
	private void displayRecordInEditor(boolean modify)
	{
		IRecordSetElement element = m_basicLookupPanel.getSelectedElement();
		// With no selection no editor panel is created and the lookup stays active.
		if (element == null)
			return;

		//create a panel or refresh
		if (modify)
			createEditorPanel("$<modify_authority>", SAVE_BUTTON | SEARCH_BUTTON, "MainScreen");
		else
			createEditorPanel("$<display_authority>", SEARCH_BUTTON, "MainScreen");

		try{
			// View options come from the wizard defaults and are passed straight to loadRecord.
			boolean bMarcView = getDefaultValueAsBoolean("MARC_VIEW");
			boolean bDescriptiveLabels = getDefaultValueAsBoolean("DESCRIPTIVE_LBLS");
			boolean bFixedFields = getDefaultValueAsBoolean("FIXED_FIELDS");
			boolean bExtendedInfo = getDefaultValueAsBoolean("EXTINFO");

			m_pnlModifyAuthority.loadRecord(element, modify, bMarcView,
				bDescriptiveLabels, bExtendedInfo, bFixedFields);

			// Keeps the lookup's current element in step with the record now loaded.
			m_basicLookupPanel.getLookupPanel().updateCurrent();

			// The flag is cleared only after activation succeeds; on an exception the lookup
			// remains shown and m_bLookup keeps its value.
			activate(m_wzrdModifyAuthority);
			m_bLookup = false;
		}
		catch(Exception e)
		{
			BuiltinDialog.displayErrorMessage(m_Wizard, "$<error:u>", e.getMessage());
		}

	}

	/**
	 * Duplicates the selected authority
	 */
	private void duplicateSelectedRecord()
	{
		//create a panel
		createEditorPanel("$<duplicate_authority>", SAVE_BUTTON | SEARCH_BUTTON, "MainScreen");

		// The editor panel is built before the ID is checked; with no ID it stays built but is
		// never activated.
		String strAuthRecordToDupID = getSelectedRecordID();

		if (strAuthRecordToDupID != null)
		{
			try{
				// Duplicate uses the same ID-generation behavior and default level and source as
				// new records.
				boolean bAutoGenID = getBehaviorValue("AUTO_ID_GENERATE");
				String strDefaultLevel = getDefaultValue("LVL");
				String strDefaultSource = getDefaultValue("SRC");
				boolean bMarcView = getDefaultValueAsBoolean("MARC_VIEW");
				boolean bFixedFields = getDefaultValueAsBoolean("FIXED_FIELDS");
				boolean bDescriptiveLabels = getDefaultValueAsBoolean("DESCRIPTIVE_LBLS");
				boolean bExtendedInfo = getDefaultValueAsBoolean("EXTINFO");

				m_pnlModifyAuthority.duplicateRecordAndLoad(strAuthRecordToDupID, bAutoGenID,
					strDefaultLevel, strDefaultSource, bMarcView, bDescriptiveLabels,
					bExtendedInfo, bFixedFields);

				m_basicLookupPanel.getLookupPanel().updateCurrent();

				activate(m_wzrdModifyAuthority);
				m_bLookup = false;
			}
			catch(Exception e)
			{
				e.printStackTrace();
				BuiltinDialog.displayErrorMessage(m_Wizard, "$<error:u>", e.getMessage());
			}
		}
	}

	/**
	 * Calls CreateAuthorityPartB. If the command succeed, a new record is
	 * created and the record editor panel is refresh.
	 */
	protected void createNewRecord()
	{
		// The lookup flag is cleared only once the new editor panel is activated.
		CreateAuthorityPartB createAuthority = new CreateAuthorityPartB();
		// "AUTO" is passed as the new ID together with the options below.
		AuthorityOptions options = new AuthorityOptions();

		createAuthority.setNewID("AUTO");

		//Format attribute
		String strFormat = getDefaultValue("FORMAT");
		// Without a FORMAT default the format falls back to "LCSH".
		if (strFormat == null)
			strFormat = "LCSH";
		options.setFormat(strFormat);

		//Source of the new record
		String strSource = getDefaultValue("SRC");
		// Source and level defaults are passed as read, including null.
		options.setSource(strSource);

		//Level of the new record
		String strLevel = getDefaultValue("LVL");
		options.setLevel(strLevel);
		createAuthority.setOptions(options);

		//Fixed fields display
		createAuthority.setDisplayFixedFields(Flag.YES);

		try{
			DataSpace ds = createAuthority.sendAndReceive();
			// The editor panel is created only when the create command returns data. Exceptions
			// are reported in an error dialog.
			if (ds != null)
			{
				// A new record gets Add-another and Save buttons but no Search button; Close is
				// always added.
				BasicWizardPanel newPanel = createEditorPanel("$<auth_add>", NEW_AUTH_BUTTON | SAVE_OK_BUTTON, "MainScreen");

				if (newPanel != null)
				{
					boolean bMarcView = getDefaultValueAsBoolean("MARC_VIEW");
					boolean bDescriptiveLabels = getDefaultValueAsBoolean("DESCRIPTIVE_LBLS");
					boolean bFixedFields = getDefaultValueAsBoolean("FIXED_FIELDS");
					boolean bExtendedInfo = getDefaultValueAsBoolean("EXTINFO");

					//True to auto generate new record ID
					boolean bAutoGenerateID = getBehaviorValue("AUTO_ID_GENERATE");

					//Load New Record
					m_pnlModifyAuthority.loadRecord(ds, bAutoGenerateID, true, //True to mark new record
							bMarcView, bDescriptiveLabels, bExtendedInfo, bFixedFields, false, false);

					activate(m_wzrdModifyAuthority);
					m_bLookup = false;
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			BuiltinDialog.displayErrorMessage(m_Wizard, "$<error:u>", e.getMessage());
			// Only when an editor was showing (for example after Add-another) are the editor
			// references dropped and the lookup reactivated; when creation started from the lookup
			// there is nothing to restore.
			if (!m_bLookup && m_basicLookupPanel != null)
			{
				m_pnlModifyAuthority = null;
				m_wzrdModifyAuthority = null;
				activate(m_basicLookupPanel);
				m_bLookup = true;
			}
		}
	}

	/**
	 * Remove the selected record
	 */
	private void removeSelectedRecord()
	{
		String strMessage = Translation.translate("$<auth_warn_delete>");
		// Deletion proceeds only on an explicit Yes.
		if (BuiltinDialog.displayYesNoMessage(m_Wizard, "$<Message>", strMessage).equals("$<yes:u>"))
		{
			String strAuthToDelete = getSelectedRecordID();
			if (strAuthToDelete != null)
			{
				try {
					RemoveAuthorityPartB remAuth = new RemoveAuthorityPartB();
					remAuth.setID(strAuthToDelete);

					DataSpace ds = remAuth.sendAndReceive();
					// The hitlist row is removed only when the remove command returns data, and it
					// is taken from the selected row.
					if (ds != null)
					{
						HitlistPanel hitlist = m_basicLookupPanel.getLookupResultPanel().getHitlist();
						hitlist.removeAt(hitlist.getSelectedRow());

						CurrentAPI.Authority currentAuth = CurrentAPI.getCurrentAuthority();
						if (currentAuth != null)
						{
							// If the deleted record is the current authority, the current
							// authority is cleared.
							if (strAuthToDelete.equals(currentAuth.getID()))
								updateCurrentAuthority((DataSpace)null);
						}
					}
				}
				catch (Exception e) {
					BuiltinDialog.displayErrorMessage(m_Wizard, "$<error:u>", e.getMessage());
				}
			}
		}
	}

	/**
	 * @see AbstractCatWizardWSearch#addNextStepButtons
	 */
	protected void addNextStepButtons(List nextButtons)
	{
		// Each bit is tested on its own, so a configuration of 5 (MODIFY|DUPLICATE) adds Modify
		// and Duplicate but not Remove.
		int nButtons = getLookupButtonsConfiguration();
		if ((nButtons & MODIFY) > 0)
		{
			//Add the MODIFY Button
			setActionButton(MODIFY);
			nextButtons.add(new NextStepButtonAction(MODIFY,
					"$<auth_modify>", "$<auth_tt_modify>", "$<auth_mnm_modify>", false)
			{
				public void actionPerformed(ActionEvent e)
				{
					displayRecordInEditor(true);
					m_nCurrentOperation = BasicAuthorityWizard.MODIFY;
				}
			});
		}
		if ((nButtons & DUPLICATE) > 0)
		{
			//Add the DUPLICATE Button
			setActionButton(DUPLICATE);
			nextButtons.add(new NextStepButtonAction(DUPLICATE,
					"$<auth_duplicate>", "$<auth_tt_duplicate>", "$<auth_mnm_duplicate>", false)
			{
				public void actionPerformed(ActionEvent e)
				{
					duplicateSelectedRecord();
					m_nCurrentOperation = BasicAuthorityWizard.DUPLICATE;
				}
			});
		}
		if ((nButtons & REMOVE) > 0)
		{
			//Add the REMOVE Button
			nextButtons.add(new NextStepButtonAction(REMOVE,
					"$<auth_remove>", "$<auth_tt_remove>", "$<auth_mnm_remove>", false)
			{
				public void actionPerformed(ActionEvent e)
				{
					m_nCurrentOperation = BasicAuthorityWizard.REMOVE;
					removeSelectedRecord();
				}
			});
		}
	}

	/**
	 * Creates the panel to modify an authority record.
	 * @param strTitle The title for the authority record editor tab.
	 * @param nButtons The button configuration.
	 * @param strMainPanelMnm The main panel mnemonic.
	 * @return The record editor panel.
	 */
	protected BasicWizardPanel createEditorPanel(String strTitle, int nButtons, String strMainPanelMnm)
	{
		//Create the legacy panel component for authority editing
		m_pnlModifyAuthority = new AuthTabbedPanel();
		// Both fields are replaced here, so any earlier editor must already be cleaned up by the
		// caller.
		m_pnlModifyAuthority.requestInitialFocus();

		//Create the BasicWizard panel for authority editing
		m_wzrdModifyAuthority = new BasicWizardPanel(strMainPanelMnm)
		{
			public boolean canClose()
			{
				// The subfield dialog is disposed only when closing is allowed; a Cancel keeps it
				// open with the editor.
				boolean canCloseEditor = canCloseEditor();
				if (canCloseEditor)
				{
					//Close the subfield delimiters panel if it isn't closed
					if (m_subfieldDlg != null && m_subfieldDlg.isVisible())
					{
						m_subfieldDlg.dispose();
						m_subfieldDlg = null;
					}
				}

				return canCloseEditor;
			}

			// Unlike canClose, this disposes the dialog without asking about unsaved changes.
			public void closeAssociatedWizards()
			{
				//Close the subfield delimiters panel if it isn't closed
				if (m_subfieldDlg != null && m_subfieldDlg.isVisible())
				{
					m_subfieldDlg.dispose();
					m_subfieldDlg = null;
				}
			}

			/**
			 * Add the buttons to the wizard panel
			 */
			protected void configureWizardButtons(ButtonsPanel btnsPanel)
			{
				// Buttons follow the nButtons bits in a fixed order; for example
				// SAVE_BUTTON|SEARCH_BUTTON = 6 yields Search, Save, then the always-present
				// Close.
				if ((nButtons & SEARCH_BUTTON) > 0)
				{
					btnsPanel.addButton(SEARCH_BUTTON, "$<cattb_tm_search>", "$<cattb_tm_mnm_search>", "");
				}
				if ((nButtons & SAVE_BUTTON) > 0)
				{
					btnsPanel.addButton(SAVE_BUTTON, "$<auth_save>", "$<auth_mnm_save>", "");
				}
				if ((nButtons & SAVE_OK_BUTTON) > 0)
				{
					btnsPanel.addButton(SAVE_OK_BUTTON, "$<auth_save>", "$<auth_mnm_OK>", "");
				}
				if ((nButtons & NEW_AUTH_BUTTON) > 0)
				{
					btnsPanel.addButton(NEW_AUTH_BUTTON, "$<cattb_tm_add_another_authority>", "$<auth_mnm_OK>", "");
				}

				btnsPanel.addButton(CLOSE_BUTTON, "$<close:u>", "$<auth_mnm_close>", "");
			}

			/**
			 * Add the buttons to the toolbar
			 */
			protected void configureToolBarButtons(JToolBar toolBar)
			{
				// The four field buttons are always added; the helpers after the separator depend
				// on getHelperValue settings.
				String strDestination = "Images/Helpers";

				addToolBarButton(INSERT_FIELD_HELPER, strDestination, "insertrow-before", "$<cattb_tm_insert_field_before>");
				addToolBarButton(ADD_FIELD_HELPER, strDestination, "insertrow-after", "$<cattb_tm_add_field_after>");
				addToolBarButton(APPEND_FIELD_HELPER, strDestination, "FieldAppend", "$<cattb_tm_append_field>");
				addToolBarButton(REMOVE_FIELD_HELPER, strDestination, "deleterow", "$<cattb_tm_remove_current_field>");

				//Separator
				toolBar.addSeparator();

				if (getHelperValue("GlobalChange"))
					addToolBarButton(GLOBAL_CHANGE_HELPER, strDestination, "1autglbl", "$<auth_sr4xx_wfs1_balloon>");
				if (getHelperValue("ViewGlobalChange"))
					addToolBarButton(VIEW_GLOBAL_CHANGE_HELPER, strDestination, "1autrept", "$<auth_sr4xx_wfs2_balloon>");
				if (getHelperValue("AddSubfieldDelimiterCode"))
				{
					//Separator
					toolBar.addSeparator();

					addToolBarButton(ADD_SUBFIELD_DELIMITER_CODE, strDestination,
							"0addsubfield", "$<add_new_subfield_delimiter>", true);

					//Separator
					toolBar.addSeparator();
				}

				// Unicode formatting controls are offered only under the UTF8 station character
				// set.
				if (Clib.strEqual(StationPreference.getCharacterSet(), "UTF8"))
				{
					if (getHelperValue("ShowHideUnicodeFormattingChars"))
					{
						// button to show/hide Unicode formatting characters
						boolean show = Clib.strEqual(WizardProperties.getProperty("PROP_SR_SHOW_HIDE_UNICODE_FORMATTING_CHARS_D",null),"Y");
						addToolBarToggleButton(SHOW_HIDE_UNICODE_FORMATTING, strDestination, "0dispuniformats",
								"$<show_hide_unicode_formatting_chars>", show);
					}
					if (getHelperValue("AddUnicodeFormattingChars") && m_pnlModifyAuthority != null)
					{
						// combobox of Unicode formatting characters
						formattingCharsHelperPanel = new AddUnicodeFormattingCharsPanel(null);
						toolBar.add(formattingCharsHelperPanel);
					}
				}

				// Enable the controls later on the event dispatch thread
				Runnable enableButtons = new Runnable()
				{
					public void run()
					{
						enableEditorToolBarControls();
						m_wzrdModifyAuthority.enableWizardButton(NEW_AUTH_BUTTON, false);
						if (formattingCharsHelperPanel != null) {
							formattingCharsHelperPanel.setEditor(m_pnlModifyAuthority.getEditor());
							if (m_pnlModifyAuthority.getEditor() != null) {
								boolean show = false;
								if (getHelperValue("ShowHideUnicodeFormattingChars"))
									show = Clib.strEqual(WizardProperties.getProperty("PROP_SR_SHOW_HIDE_UNICODE_FORMATTING_CHARS_D",null),"Y");
								m_pnlModifyAuthority.getEditor().showUnicodeFormattingChars(show);
							}
						}
					}

				};
				SwingUtilities.invokeLater(enableButtons);
			}

			public void enableButtons()
			{
				// After the base update, the save buttons and toolbar controls are recomputed from
				// the panel state.
				super.enableButtons();
				enableEditorButtons();
				enableEditorToolBarControls();
			}
		};

		//Set the panel for authority editing
		m_wzrdModifyAuthority.setWizardPanel(strTitle, m_pnlModifyAuthority, false);

		//Add the ActionListener for each button of the wizard
		m_wzrdModifyAuthority.addWizardButtonsActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e)
			{
				AbstractButton buttonClicked = (AbstractButton)e.getSource();
				// The action command holds the button id given to addButton.
				switch(Integer.parseInt(e.getActionCommand()))
				{
					case CLOSE_BUTTON:
						// Close disposes the whole wizard; dispose already cleans up both editor
						// fields, and they are nulled again here.
						if (canCloseEditor())
						{
							//Close the sfield delimiters panel if it isn't closed
							if (m_subfieldDlg != null && m_subfieldDlg.isVisible())
							{
								m_subfieldDlg.dispose();
								m_subfieldDlg = null;
							}

							dispose();
							m_pnlModifyAuthority = null;
							m_wzrdModifyAuthority = null;
						}
						break;

					// Search drops the editor but keeps the wizard, going back to the lookup
					// panel.
					case SEARCH_BUTTON:
						if (canCloseEditor())
						{
							//Close the sfield delimiters panel if it isn't closed
							if (m_subfieldDlg != null && m_subfieldDlg.isVisible())
							{
								m_subfieldDlg.dispose();
								m_subfieldDlg = null;
							}

							if (m_pnlModifyAuthority != null) {
								m_pnlModifyAuthority.removeChangeListener(m_changeListener);
								m_changeListener = null;
								m_pnlModifyAuthority.cleanup();
								m_pnlModifyAuthority = null;
							}

							if (m_wzrdModifyAuthority != null) {
								m_wzrdModifyAuthority.removeListeners();
								m_wzrdModifyAuthority = null;
							}

							activate(m_basicLookupPanel);
							m_bLookup = true;
						}
						break;

					case SAVE_BUTTON:
						// After a save the Save buttons turn off and Add-another turns on, because
						// the panel is no longer modified.
						if (saveRecord()){
							enableEditorButtons();
						}
						break;

					case SAVE_OK_BUTTON:
						// Pending cell edits are committed first; if the editor refuses to stop
						// editing, nothing is saved.
						if(m_pnlModifyAuthority.getEditor().stopCellEditing())
							if (saveRecord())
							{
								Display1Authority display = new Display1Authority();
								display.setID(m_pnlModifyAuthority.getRecordID());

								try {
									// Refreshes the current authority even when saveRecord skipped
									// its own re-read (no lookup panel or an empty hitlist);
									// failures here are only printed.
									updateCurrentAuthority(display.sendAndReceive());
								}
								catch (Exception ex) {
									ex.printStackTrace();
								}

								enableEditorButtons();
							}
						break;

					case NEW_AUTH_BUTTON:
						// The old editor is cleaned up but its fields stay set; createNewRecord
						// replaces them, or on failure nulls them and returns to the lookup.
						if (m_pnlModifyAuthority != null) {
							m_pnlModifyAuthority.removeChangeListener(m_changeListener);
							m_changeListener = null;
							m_pnlModifyAuthority.cleanup();
						}

						if (m_wzrdModifyAuthority != null) {
							m_wzrdModifyAuthority.removeListeners();
						}

						createNewRecord();
						break;
				}
			}
		});

		//Add a change listener for the tabs on the record editor panel
		m_pnlModifyAuthority.addChangeListener(m_changeListener = new ChangeListener(){
			public void stateChanged(ChangeEvent e)
			{
				// Leaving the record editor tab closes the subfield dialog, since that dialog
				// serves only the record editor.
				if (!m_pnlModifyAuthority.isRecordEditorActive())
				{
					//Close the subfield delimiters panel if it isn't closed
					if (m_subfieldDlg != null && m_subfieldDlg.isVisible())
					{
						m_subfieldDlg.dispose();
						m_subfieldDlg = null;
					}
				}

				enableEditorToolBarControls();
			}
		});

		//Add action listener for the toolbar buttons
		m_wzrdModifyAuthority.addToolBarButtonsActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e)
			{
				CatalogEditor editor = null;
				// Commands go to the editor of the active tab; on any other tab the toolbar action
				// is ignored.
				if(m_pnlModifyAuthority.isRecordEditorActive())
					 editor = m_pnlModifyAuthority.getEditor();
				else if(m_pnlModifyAuthority.isExtendedInfoEditorActive())
						editor = m_pnlModifyAuthority.getExtendedInfoEditor();
				if (editor == null)
					return;

				int command = Integer.parseInt(e.getActionCommand());
				switch(command)
				{
					case APPEND_FIELD_HELPER:
						editor.appendRow();
						break;

					case INSERT_FIELD_HELPER:
						editor.addRowBefore();
						break;

					case ADD_FIELD_HELPER:
						editor.addRowAfter();
						break;

					case REMOVE_FIELD_HELPER:
						editor.removeRow();
						break;

					case ADD_SUBFIELD_DELIMITER_CODE:
						// Only one subfield dialog at a time: a visible one is left alone and no
						// second one is created.
						if (!(m_subfieldDlg != null && m_subfieldDlg.isVisible()))
						{
							m_subfieldDlg = new VelsanixDialog(Subroutine.getApplicationFrame().getApplicationFrame(), false, new StackSpace((StackSpace)null), new AddSubfieldCode())
							{
								public void setPosition()
								{
									Point pt = StationPreference.getWizardWindowLocation("Wizards.workflows.Catwfs.AddSubfieldCode");
									// A stored location is used only when both coordinates are
									// nonzero; otherwise the dialog's default positioning applies.
									if (pt.x != 0 && pt.y != 0)
									{
										setLocation(pt.x, pt.y);
										setVisible(true);
									}
									else
									{
										super.setPosition();
									}
								}
							};
							// Focus goes back to the record editor so typing continues there while
							// the non-modal dialog stays open.
							m_pnlModifyAuthority.getEditor().requestFocus();
						}
						break;

					case GLOBAL_CHANGE_HELPER:
						//Close the sfield delimiters panel if it isn't closed
						if (m_subfieldDlg != null && m_subfieldDlg.isVisible())
						{
							m_subfieldDlg.dispose();
							m_subfieldDlg = null;
						}

						// The global-change state receives the record ID and its authoritative
						// term.
						startWFState(new GlobalChangeHelperState(m_pnlModifyAuthority.getRecordID(), m_pnlModifyAuthority.getAuthoritativeTerm()));
						break;

					case VIEW_GLOBAL_CHANGE_HELPER:
						//Close the sfield delimiters panel if it isn't closed
						if (m_subfieldDlg != null && m_subfieldDlg.isVisible())
						{
							m_subfieldDlg.dispose();
							m_subfieldDlg = null;
						}

						startWFState(new ViewGlobalChangeOptionState());
						break;

					case SHOW_HIDE_UNICODE_FORMATTING:
						AbstractButton abstractButton = (AbstractButton)e.getSource();
						// The toggle's selected state after the click decides whether formatting
						// characters are shown.
						boolean showFormattingChars = abstractButton.isSelected();
						m_pnlModifyAuthority.getEditor().showUnicodeFormattingChars(showFormattingChars);
				}
			}
		});

		// Alt+F, active while the panel's window has focus, opens the formatting-character list,
		// but only on the record editor tab.
		if (Clib.strEqual(StationPreference.getCharacterSet(), "UTF8") && getHelperValue("AddUnicodeFormattingChars")) {
			AbstractAction faction = new AbstractAction() {
				public void actionPerformed(ActionEvent e) {
					if (formattingCharsHelperPanel != null && m_pnlModifyAuthority.isRecordEditorActive()) {
						formattingCharsHelperPanel.openListOfFormattingChars();
					}
				}
			};

			m_pnlModifyAuthority.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_F, KeyEvent.ALT_MASK, false),
				"formattingChars");
			m_pnlModifyAuthority.getActionMap().put("formattingChars", faction);
		}

		return m_wzrdModifyAuthority;
	}

	/**
	 * Enables the toolbar controls based on the active editor tab.
	 */
	private void enableEditorToolBarControls()
	{
		// All three flags start false, so a panel with neither editor tab active has every field
		// button disabled.
		boolean bEnableInsert = false;
		boolean bEnableAppend = false;
		boolean bEnableRemove = false;

		if (m_pnlModifyAuthority != null)
		{
			if(m_pnlModifyAuthority.isExtendedInfoEditorActive())
			{
				CatalogRecord rec = null;
				int nElementCount = -1;
				CatalogEditor catEditor = m_pnlModifyAuthority.getExtendedInfoEditor();

				if(catEditor != null)
				{
					rec = catEditor.getRecord();
					if (rec != null)
						nElementCount = rec.getElementCount();
				}

				//Has extended information (at most 10 lines)
				bEnableInsert = (nElementCount < 10) && (nElementCount > 0);
				bEnableAppend = (nElementCount < 10);
				bEnableRemove = (nElementCount > 0);
			}
			else if(m_pnlModifyAuthority.isRecordEditorActive())
			{
				bEnableInsert = bEnableAppend = bEnableRemove = true;
			}

			// The subfield, Unicode-toggle and combobox controls apply to the record editor tab
			// only.
			m_wzrdModifyAuthority.enableToolBarControl(ADD_SUBFIELD_DELIMITER_CODE, m_pnlModifyAuthority.isRecordEditorActive());
			m_wzrdModifyAuthority.enableToolBarControl(SHOW_HIDE_UNICODE_FORMATTING, m_pnlModifyAuthority.isRecordEditorActive());
			if (formattingCharsHelperPanel != null) {
				formattingCharsHelperPanel.enableControls(m_pnlModifyAuthority.isRecordEditorActive());
			}
		}

		// Insert-before and add-after share the same condition.
		m_wzrdModifyAuthority.enableToolBarControl(INSERT_FIELD_HELPER, bEnableInsert);
		m_wzrdModifyAuthority.enableToolBarControl(ADD_FIELD_HELPER, bEnableInsert);
		m_wzrdModifyAuthority.enableToolBarControl(APPEND_FIELD_HELPER, bEnableAppend);
		m_wzrdModifyAuthority.enableToolBarControl(REMOVE_FIELD_HELPER, bEnableRemove);
	}

	/**
	 * Enables/disables the save [OK] buttons based on the panel's state.
	 */
	protected void enableEditorButtons()
	{
		// Save buttons follow the modified state, and Add-another takes the opposite, so a new
		// record cannot be started over unsaved edits.
		m_wzrdModifyAuthority.enableWizardButton(SAVE_BUTTON, m_pnlModifyAuthority.isModified());
		m_wzrdModifyAuthority.enableWizardButton(SAVE_OK_BUTTON, m_pnlModifyAuthority.isModified());

		// the new record is enabled only if the current record is not modfied.
		m_wzrdModifyAuthority.enableWizardButton(NEW_AUTH_BUTTON, !m_pnlModifyAuthority.isModified());
	}



	// --------------------- OVERRIDEN METHODS ----------------------

	protected ConfigureProperties createBehaviorsProperties(){
		// Supplies the authority-specific behavior properties read through getBehaviorValue.
		return new AuthorityBehaviorProperties();
	}

	/**
	 * If the font changed we need to change the font of the editor panels also
	 */
	public void updateFont()
	{
		super.updateFont();
		
		// As in updateTheme, the editor panel is updated only when one is open.
		WFUIManager.updateFont(m_wzrdModifyAuthority);

		if (m_pnlModifyAuthority != null)
		{
			m_pnlModifyAuthority.updateFont();
		}
		
	}

	protected void dispose()
	{
		// The change listener is removed before cleanup, and the fields are nulled so later calls
		// see no open editor.
		if (m_pnlModifyAuthority != null)
		{
			m_pnlModifyAuthority.removeChangeListener(m_changeListener);
			m_changeListener = null;
			m_pnlModifyAuthority.cleanup();
			m_pnlModifyAuthority = null;
		}

		if (m_wzrdModifyAuthority != null)
		{
			m_wzrdModifyAuthority.removeListeners();
			m_wzrdModifyAuthority = null;
		}

		super.dispose();
	}

	/**
	 * This is the base class for authority wizard listing print adapters.
	 *
	 */
	protected class AuthorityInfoAdapter extends BasicWizardAdapter.StateObjectAdapter
	{
		/**
		 * Default constructor.
		 */
		protected AuthorityInfoAdapter()
		{
			super();
		}

		/**
		 * Returns the print template for the selected authority record.
		 */
		public VelsanixScreenPrintTemplate getPrintTemplate()
		{
			VelsanixScreenPrintTemplate printTemplate = null;

			// Without a selected element no template is returned.
			IRecordSetElement element = m_basicLookupPanel.getSelectedElement();
			if (element != null)
			{
				// Data from a previously printed record is cleared before the "ab" ID is set.
				clearAuthorityInfo();

				setSimpleData("ab", element.getField("ab"));
				if (sendDisplay1Command())
				{
					// The template is told whether an editor, rather than the lookup, is showing.
					printTemplate = new AuthorityInformationPrintTemplate(
							!m_bLookup);
				}
			}

			return printTemplate;
		}

		/**
		 * Send the Display1 command to get complete information.
		 */
		protected boolean sendDisplay1Command()
		{
			boolean commandOK = true;

			// Both flags are set before sending "eE"; any nonzero result from sendCommand counts
			// as failure.
			setSimpleData("JD", "Y");
			setSimpleData("de", "Y");

			int commandResult = sendCommand("eE");
			if (commandResult != 0)
				commandOK = false;

			return commandOK;
		}

		/**
		 * Clear information from a previously displayed authority record.
		 */
		protected void clearAuthorityInfo()
		{
			// Clears all simple data with no exception, then the three lists, so none of the
			// previous record's data reaches the next print.
			deleteSimpleDataExcept((String)null);
			removeList("LV");
			removeList("Lt");
			removeList("LC");
		}
	}
}
