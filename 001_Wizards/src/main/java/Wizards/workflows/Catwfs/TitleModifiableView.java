package Wizards.workflows.Catwfs;

import Wizards.workflows.Catwfs.Authority.AuthTabbedPanel;
import Wizards.workflows.Catwfs.LabelPrinting.SpineLabelPrint;
import Wizards.workflows.Catwfs.VolumeCallNumber.LibrarySelectDialog;
import Wizards.workflows.Orderwfs.ModifyTitleHelper;

import com.velsanix.cat.editor.CatalogEditor;
import com.velsanix.cat.editor.util.VelsanixPolicyUtilities;
import com.velsanix.cat.wizard.panes.CallNumberInfoPanel;
import com.velsanix.cat.wizard.panes.CatalogingTabbedPanel;
import com.velsanix.cat.wizard.panes.HoldingsPanel;
import com.velsanix.cat.wizard.panes.RecordEditorPanel;
import com.velsanix.cat.wizard.panes.TitleProperties;
import com.velsanix.cat.wizard.panes.VolumeCallPanel;
import com.velsanix.components.lookup.CatalogingTreeCallNumberElement;
import com.velsanix.components.lookup.ItemLookupResultPanel;
import com.velsanix.components.lookup.ValidateHeadingsPanel;
import com.velsanix.hatwrapper.Flag;
import com.velsanix.hatwrapper.HatWrapper;
import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.ICodeValuePair;
import com.velsanix.hatwrapper.IRecordSet;
import com.velsanix.hatwrapper.IRecordSetElement;
import com.velsanix.hatwrapper.adapters.ItemRecordAdapter;
import com.velsanix.hatwrapper.adapters.ValidateItemTagAdapter;
import com.velsanix.hatwrapper.authority.AuthorityOptions;
import com.velsanix.hatwrapper.authority.create.ProposeAuthority;
import com.velsanix.hatwrapper.authority.remove.RemoveAuthorityPartB;
import com.velsanix.hatwrapper.item.DisplayItemOptions;
import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.hatwrapper.item.edit.EditItemPartA;
import com.velsanix.hatwrapper.item.lookup.ItemSearchResult;
import com.velsanix.hatwrapper.item.misc.ValidateItemTag;
import com.velsanix.hatwrapper.policies.Format;
import com.velsanix.hatwrapper.policies.Policies;
import com.velsanix.hatwrapper.policies.transactions.GenericCmd;
import com.velsanix.hatwrapper.record.CatalogRecord;
import com.velsanix.hatwrapper.record.CatalogRecordField;
import com.velsanix.hatwrapper.record.CatalogRecordFieldTag;
import com.velsanix.hatwrapper.record.MarcRecord;
import com.velsanix.hatwrapper.record.MarcRecordControlField;
import com.velsanix.hatwrapper.record.MarcRecordDataField;
import com.velsanix.hatwrapper.record.MarcRecordFixedControlField;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.property.ConfigureProperties;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.property.WizardProperties;
import com.velsanix.platform.screen.VelsanixDialog;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.WFUIManager;
import com.velsanix.uiextensions.controls.JCheckBoxEx;
import com.velsanix.uiextensions.controls.JComboBoxEx;
import com.velsanix.uiextensions.controls.JTextFieldEx;
import com.velsanix.uiextensions.panels.TablePanel;
import com.velsanix.uiextensions.utils.BasicWizardPanel;
import com.velsanix.uiextensions.utils.ButtonsPanel;
import com.velsanix.util.Utils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class TitleModifiableView 
{	
	/**
	 * These ids are sent as action command strings and parsed back. Wizard button ids, helper ids
	 * and FORMAT_CHANGE must stay distinct.
	 */
	public static final int CLOSE_BUTTON 		= 2;
	public static final int SAVE_BUTTON 		= 3;
	private static final int SEARCH_BUTTON 		= 4;
	public static final int ADD_HOLDINGS_BUTTON = 5;
	public static final int MODIFY_HOLDINGS_BUTTON 	= 6;
	private static final int OK_BUTTON 			= 9;
	private static final int CANCEL_BUTTON 		= 10;
	private static final int ADD_CALL_NUMBER 	= 11;
	private static final int ADD_ITEM 			= 12;
	private static final int DELETE 			= 13;
	public static final int ORDER_THIS_TITLE_BUTTON = 14;
	public static final int FORMAT_CHANGE = 15;
	public static final int ADD_ANOTHER_TITLE = 16;
	
	/**
	 * Toolbar helper ids share the command parsing with the wizard buttons, so they must not reuse
	 * any button id.
	 */
	private static final int LIST_THE_CATALOG_HELPER 	= 20;
	private static final int VALIDATE_HEADINGS_HELPER 	= 21;
	private static final int APPEND_FIELD_HELPER 		= 22;
	private static final int INSERT_FIELD_HELPER 		= 23;
	private static final int ADD_FIELD_HELPER 			= 24;
	private static final int REMOVE_FIELD_HELPER 		= 25;
	private static final int COPY_RECORD_TO_CLIPBOARD_HELPER 			= 26;
	public static final int PRINTPREVIEW_SPINE_LABEL_HELPER 			= 27;
	public static final int PRINT_SPINE_LABEL_HELPER 	= 28;
	public static final int PINYIN_HELPER 				= 29;
	private static final int SHOW_HIDE_CIRC_INFO		= 30;
	private static final int ADD_SUBFIELD_DELIMITER_CODE	= 31;
	private static final int SHOW_HIDE_UNICODE_FORMATTING 	= 32;
	private static final int DIACRITICS_TABLE_HELPER        = 33;
	
	protected JDesktopPane m_desktopPane = null;
	protected BasicWizardPanel m_modifyTitleWizPanel;
	private ActionListener m_modifyTitleWizPanelLis1;
	private ActionListener m_modifyTitleWizPanelLis2;
	
	private CatalogingTabbedPanel m_modifyTitleTabbedPanel;
	private ChangeListener m_modifyTitleTabbedPanelChangeLis;
	protected ItemIdentifier m_selectedItemId;
	private BasicCallNumberLookupPanel m_wzrdCallNumberLookupHelper;
	private AbstractCatWizardWSearch m_wizard;
	
	private int m_tabsToDisplay = -1;							// tabs to be displayed on startup
	private int m_readOnlyTabs;									// entities that should not be modified.
	private boolean m_haveGoBackToSearch = true;				// whether to display the Search button that opens the start panel
	private TitleProperties m_titleProperties = new TitleProperties();
	private String m_wizardName = null;
	
	private int m_initialActiveTab = -1;						// tab to open the wizard on
	private boolean m_includeValidationHelper = true;
	private boolean m_reviewRecord = false;
	
	private ValidateHeadings headingsValidator;
	
	private String m_contextHelpID = "";
	private boolean m_orderThisTitle = false;
	private DisplayItemOptions m_displayItemOptions;
	
	private boolean m_bNewTitle = false;
	private boolean m_bDuplicateTitle = false;
	private boolean m_bSaved = false;
	private boolean m_bCallNumsAdded = false;
	private boolean m_bItemsAdded = false;
	private boolean m_bHoldingsAdded = false;
	private VelsanixDialog m_subfieldDlg;
	private AddUnicodeFormattingCharsPanel formattingCharsHelperPanel;
	
	// error code for which the plain message of the exception is shown
	private static final int ITEM_NOT_FOUND = 7;
	

/*******************************************************************************
* Method = setOrderThisTitle
* 
* Assigns the value of the parameter passed to the instance variable indicating
* whether there is the "Order this title" button available and if so, if it is
* enabled.
* 
* @param	orderThisTitle			The value indicating whether there is the 
* 									"Order this title" button available and if
* 									so, if it is enabled.
*******************************************************************************/
	public void setOrderThisTitle(boolean orderThisTitle)
	{
		m_orderThisTitle = orderThisTitle;
	}
	
/*******************************************************************************
* Method = setDisplayItemOptions
* 
* Assigns a copy of the object with options for item search to the instance
* variable.
* 
* @param	options		The object with options for item search.
*******************************************************************************/
	public void setDisplayItemOptions(DisplayItemOptions options)
	{
		if (options != null)
		{
			// A null argument keeps the previous options. Otherwise a clone is stored instead of
			// the caller's reference.
			m_displayItemOptions = (DisplayItemOptions)options.clone();
		}
	}
	
	public TitleModifiableView(AbstractCatWizardWSearch wizard,
			String wizardName,
			int tabsToDisplay,
			boolean backToSearch,
			String contextHelpID)
	{
		// The short form opens on tab key 2, marks no tab read-only and includes the validation
		// helper.
		this(wizard, wizardName, tabsToDisplay,
			 2,
			 0,
			 backToSearch,
			 true, contextHelpID);
		
	}
	
	public TitleModifiableView(AbstractCatWizardWSearch wizard,
								String wizardName,
								int tabsToDisplay,
								int initialActiveTab,
								int readOnlyTabs,
								boolean backToSearch,
								boolean includeValidationHelper,
								String contextHelpID)
	{
		// Without a reviewRecord argument the view is editable.
		this(wizard, wizardName, tabsToDisplay, initialActiveTab, readOnlyTabs, backToSearch, includeValidationHelper, false, contextHelpID);
	}
	
	
	/***********************************************************************
	 * Constructor. Initialisation.<br>
	 *
	 * @param wizard the wizard using this view<br>
	 * @param wizardName a string, the name of the wizard<br>
	 * @param tabsToDisplay an integer, a flag identifying which tabs to display<br>
	 * @param initialActiveTab an integer, code of the tab to activate on startup
	 * @param readOnlyTabs an integer identifying which tabs should be opened as 
	 *      (fully) read-only<br>
	 * @param backToSearch whether to display the Search button
	 * @param includeValidationHelper boolean indicating whether the Validate Headings Helper
	 *                                should be added to the wizard. 
	 * @param reviewRecord boolean indicating whether the wizard is used only to 
	 *      	       	  	  display the MARC records for an item, but not edit one
	 * @param contextHelpID the context help id of the wizard panel
	 ***********************************************************************/
	public TitleModifiableView(AbstractCatWizardWSearch wizard,
								String wizardName,
								int tabsToDisplay,
								int initialActiveTab,
								int readOnlyTabs,
								boolean backToSearch,
								boolean includeValidationHelper,
								boolean reviewRecord,
								String contextHelpID)
	{
		// Check input values against the mask of the known tabs
		int  f = 479;
			
		// Both tab masks must share at least one bit with 479. 479 has bit 32 clear, so
		// tabsToDisplay = 32 alone throws, while 2 or 8 pass. readOnlyTabs is not checked.
		if (wizard==null || wizardName==null || wizardName.length()==0 
				|| (tabsToDisplay & f) == 0
				|| (initialActiveTab & f) == 0)
			throw new IllegalArgumentException();
			
		m_wizard = wizard;	
		
		m_wizardName = wizardName;		
		m_tabsToDisplay = tabsToDisplay;
		m_initialActiveTab = initialActiveTab;
		m_readOnlyTabs = readOnlyTabs;
		m_haveGoBackToSearch = backToSearch;
		m_includeValidationHelper = includeValidationHelper;
		m_reviewRecord = reviewRecord;
		m_contextHelpID = contextHelpID;
		
		// Must run last. It reads m_wizard and m_reviewRecord, which are assigned just above.
		initTitleProperties();
	}
	
	/***********************************************************************
	 * Method = getTitleProperties
	 * 
	 * Accessor for the TitleProperties data bean for this wizard.
	 * 
	 * @return the TitleProperties data bean for this wizard
	 ***********************************************************************/
	public TitleProperties getTitleProperties()
		{
		return m_titleProperties;
		}
	
	/***********************************************************************
	 * Updates the font of the panels in the wizard.
	 ***********************************************************************/
	public void updateFont()
	{
		WFUIManager.updateFont(m_modifyTitleWizPanel);
		
		WFUIManager.updateFont(m_wzrdCallNumberLookupHelper);
		if (headingsValidator != null)
			headingsValidator.updateFont();
		
		if (m_modifyTitleTabbedPanel != null)
			m_modifyTitleTabbedPanel.updateFont();	//notify the tabbed panel
	}
	
	/***********************************************************************
	 * Updates the theme and colors of the panels in the wizard.
	 ***********************************************************************/
	public void updateTheme()
	{
		WFUIManager.updateTheme(m_modifyTitleWizPanel);
		WFUIManager.updateTheme(m_wzrdCallNumberLookupHelper);
		
		if (headingsValidator != null)
			headingsValidator.updateTheme();
		
		if (m_modifyTitleTabbedPanel != null)
			m_modifyTitleTabbedPanel.updateTheme();	//notify the tabbed panel
	}
	
	/***********************************************************************
	 * Method = display
	 * 
	 * Displays the panels for modifying/review the title.
	 * 
	 * @param e the Action event triggering the action
	 ***********************************************************************/
	public void display(ActionEvent e)
	{ 
		((Component)e.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// The source of the event must be a Component, since its cursor is switched around the
		// load.
		onModify(null, null);
		((Component)e.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				
	}
	
	/*******************************************************************************
	 * Method = getBasicWizardPanel
	 * 
	 * Returns the wizard panel for adding/modifying the title.
	 * 
	 * @return		Instance of the <i>BasicWizardPanel</i> class representing
	 * 				wizard panel.
	 *******************************************************************************/
		public BasicWizardPanel getBasicWizardPanel()
	{
		return m_modifyTitleWizPanel;
		
	
	}
		
	/***********************************************************************
	 * Method = getCurrRecSetElementAttribute
	 * 
	 * Returns the value of the specified attribute of the current selected
	 * element from the record set behind the search results table in the 
	 * basic lookup panel of the wizard.
	 * 
	 * @param attributeTag the tag of the attribute of the current element
	 * 
	 * @return the value of the attribute
	 * @throws IllegalArgumentException 
	 ***********************************************************************/
	public String getCurrRecSetElementAttribute(String attributeTag)
	{
	    if ( (attributeTag == null) || (attributeTag.length()==0) )
	        throw new IllegalArgumentException();
	        
		String res = null;
		// Returns null when no search result is selected or when it lacks the attribute.
		IRecordSetElement e = m_wizard.m_basicLookupPanel.getSelectedElement();
		if (e!=null)
			res = e.getField(attributeTag);
			
		return res;
	}
	
	
	/***********************************************************************
	 * Method = onModify
	 * 
	 * Modifies/review the record for the selected in the table element.
	 * 
	 * @param id identifier whose item id and call number are put on the selected element
	 * @param selectedItemId identifier of the item to show
	 ***********************************************************************/
	private void onModify(ItemIdentifier id, ItemIdentifier selectedItemId)
	{

		boolean displayFirstCopy = false;
		IRecordSetElement e = m_wizard.m_basicLookupPanel.getSelectedElement();
		// With no selected search result nothing happens, and the cursor is not changed.
		if (e == null)
		    return;

		// (re)set the cursor for the wizard's window 
		//
		m_wizard.m_Wizard.getContentPane().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		if (id!=null)
		{
			// A null item id is written as an empty string, so the "NQ" field is never set to
			// null. The call number is written as it is.
			String itemId = id.getItemID()==null ? "" : id.getItemID();
			e.setField("NQ", itemId);
			e.setField("IQ", id.getCallNumber());
		}
		
		// A fresh tabbed and wizard panel is built on every call, replacing the previous ones.
		createTitleModifyPanel();
		try
		{
			// if the item identifier is not null, we want to show this item
			//
			if (selectedItemId!=null)
			{
				m_selectedItemId = selectedItemId;
			}
			else
			{
				// otherwise, it depends on whether the item click just expanded 
				// the item viewer panel
				//
				ItemLookupResultPanel resPanel = (ItemLookupResultPanel)m_wizard.m_basicLookupPanel.getLookupResultPanel();
				// The first copy is shown when the click did not merely expand the item viewer.
				displayFirstCopy = (! resPanel.isViewerShown()); 
	
				// An exact item id search shows the found item instead of the first copy
				//
				IRecordSet rs = e.getRecordSet();
				// An exact item id search shows the found item instead of the first copy. The flag
				// is cleared after its first use.
				boolean displayFirstCN = rs instanceof ItemSearchResult ?
										 ((ItemSearchResult)rs).isExactItemIDSearch() : false;
				if (displayFirstCopy && displayFirstCN)
				{
					displayFirstCopy = false;
				}
				
				//
				// Clear the flag so that this behaviour applies only the
				// first time the flag is set, not later.
				//
				if (displayFirstCN)
				{
					((ItemSearchResult)rs).clearExactItemIDSearch();
				}
				
				// The selected item is cloned, so later changes on the result panel do not alter
				// it. No selection gives null.
				m_selectedItemId = resPanel.getSelectedItem()!=null ? (ItemIdentifier)resPanel.getSelectedItem().clone() : null;
			}
			
			if (m_displayItemOptions != null)
			{
				m_modifyTitleTabbedPanel.setDisplayItemOptions(m_displayItemOptions);
			}
			// Passing null asks the panel to load the first copy. The panel is shown only when
			// loading succeeds.
			if (m_modifyTitleTabbedPanel.loadRecord(e, displayFirstCopy ? null : m_selectedItemId))
			{
					
				// In review mode the search result row is not refreshed, since nothing was
				// changed.
				activate(m_modifyTitleWizPanel, true);
				
				//after modifying the record, update the UI depending on 
				//the modification - e.g. the lock mark
				//
				if (!m_reviewRecord)
					m_wizard.m_basicLookupPanel.getLookupPanel().updateCurrent();
			}
		}

		catch(HatWrapperException ex)
		{
		    ex.printStackTrace(); // for debugging
		    // ITEM_NOT_FOUND shows only the exception message. Every other error shows toString,
		    // which includes the exception type.
		    if (ex.getErrorCode()==ITEM_NOT_FOUND)
		    	BuiltinDialog.displayErrorMessage(
				    m_wizard.m_Wizard, 
				    "$<error:u>",  
					ex.getMessage()
					);

		    else
		    	BuiltinDialog.displayErrorMessage(
				    m_wizard.m_Wizard, 
				    "$<error:u>",  
				    ex.toString()
					);
		}
		catch(Exception ex)
		{
			ex.printStackTrace(); // for debugging
			BuiltinDialog.displayErrorMessage(
				    m_wizard.m_Wizard, 
				    "$<error:u>",  
				    ex.toString()
					);
		}

		
		// re-(set) the cursor for the wizard's window
		//
		m_wizard.m_Wizard.getContentPane().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}//end of onModify
	
/*******************************************************************************
* Method = setWizardName
* 
* Sets the wizard name to display through the TitleModificationPanel.
* @param wizardName the name of the wizard with which the wizard for adding the
* 		title was called
*******************************************************************************/
	public void setWizardName(String wizardName)
	{
	    m_wizardName = wizardName;
	}
	
	
/*******************************************************************************
* Method = setNewTitle
* 
* Assigns the value of the parameter passed to the instance variable indicating
* whether the title has just been created. 
* 
* @param	newTitle			The value indicating whether the title has just been
* 									created.
*******************************************************************************/
	public void setNewTitle(boolean newTitle)
	{
		m_bNewTitle = newTitle;
		
	}
/*******************************************************************************
* Method = setSaved
* 
* Assigns the value of the parameter passed to the instance variable indicating
* whether the title has just been saved. 
* 
* @param	saved	The value indicating whether the title has just been
* 					saved.
*******************************************************************************/
	public void setSaved(boolean saved)
	{
		m_bSaved = saved;
		
	}
	
/*******************************************************************************
* Method = setDuplicateTitle
* 
* Assigns the value of the parameter passed to the instance variable indicating
* whether the title has just been duplicated. 
* 
* @param	duplicateTitle			The value indicating whether the title has just been
* 					duplicated.
*******************************************************************************/
	public void setDuplicateTitle(boolean duplicateTitle)
	{
		m_bDuplicateTitle = duplicateTitle;
		
	}
	
/*******************************************************************************
* Method = canDeleteTitle
* 
* Returns whether the title can be deleted.
* We can delete the title when it is new or duplicated and has no saved changes,
* call numbers, items or holdings added.
* @return whether the title can be deleted
*******************************************************************************/
	public boolean canDeleteTitle()
	{
		//don't delete if already saved, etc.
		boolean bCanDelete = (m_bNewTitle || m_bDuplicateTitle) && 
				!m_bSaved && 
				!m_bCallNumsAdded && !m_bItemsAdded && !m_bHoldingsAdded; 
		
		// Even a new, unsaved title may not be deleted once the panel reports a pending dynamic
		// index update.
		if (bCanDelete && m_modifyTitleTabbedPanel != null)
		{
			//if a dynamic index needs to be updated, don't delete
			if (m_modifyTitleTabbedPanel.needUpdateDynamicIndex(true))
				bCanDelete = false;
		}
		return bCanDelete;
	}
	
    private boolean showAddSubfieldHelper()
    {
        // False when there is no wizard or when the "AddSubfieldDelimiterCode" helper is missing
        // or not selected.
        boolean show = false;
        
        if (m_wizard != null)
        {
            ConfigureProperties.ConfigurePropertyEntry entry = 
                                 m_wizard.getHelperEntry("AddSubfieldDelimiterCode");
                                 
            show = (entry != null) && entry.isSelected();
        }
        
        return show;
    }
	/*******************************************************************************
	* Method = createTitleModifyPanel
	* 
	* Creates the BasicWizardPanel for adding the title passing the possible 
	* tabs set to be displayed, other properties (read-only or not) and event 
	* listeners. 
	* 
	*******************************************************************************/
	public CatalogingTabbedPanel createTitleModifyPanel()
	{
		//create the panel with the corresponding tabs
		//
		
		m_modifyTitleTabbedPanel = new CatalogingTabbedPanel
				(m_wizard.getWizardName(), 
				 m_tabsToDisplay, 
				 m_titleProperties,
				 m_readOnlyTabs,
				 null,
				 m_initialActiveTab);
		
		// The new-title flag must reach the tabbed panel before the wizard panel below configures
		// its buttons.
		m_modifyTitleTabbedPanel.setNewTitle(m_bNewTitle);//notify the panel
		m_modifyTitleTabbedPanel.requestInitialFocus();
		
		// The listener is kept in a field so cleanup can remove it from the panel before releasing
		// it.
		m_modifyTitleTabbedPanel.addChangeListener(m_modifyTitleTabbedPanelChangeLis = 
			new ChangeListener()
			{
				public void stateChanged(ChangeEvent e) 
				{
					//
					// If the user leaves the record editor tab while the
					// 'Add Subfield Delimiter Code' dialog is open, it needs to be
					// disposed.
					//
					if (m_subfieldDlg != null && 
							m_subfieldDlg.isVisible() &&
								m_modifyTitleTabbedPanel.getActiveTabKey() != 2)
					{
						// Leaving tab key 2 closes the modeless subfield dialog, because that
						// dialog is meant for the record editor.
						m_subfieldDlg.dispose();
						m_subfieldDlg = null;
					}
					
					// Every tab change re-evaluates all wizard and toolbar buttons, since most of
					// them depend on the active tab key.
					m_modifyTitleWizPanel.enableButtons();	
				}
			});
			
		m_modifyTitleWizPanel = new BasicWizardPanel(m_contextHelpID)
		{
			//overridden to check for either 'canClose()' in the OK action 
			//or on close action
			public boolean canClose()
			{
				// Without a tabbed panel the wizard may always close. The subfield dialog is
				// disposed only when closing is actually allowed.
				boolean bRes = m_modifyTitleTabbedPanel == null ? 
						 true :	
					     m_modifyTitleTabbedPanel.canClose(canDeleteTitle());
					     
				if (bRes)
				{
				    if (m_subfieldDlg != null && m_subfieldDlg.isVisible())
				    {
				        m_subfieldDlg.dispose();
				        m_subfieldDlg = null;
				    }
				}
					     
				return bRes;
			}
			
			//overridden to close the 'Add subfield delimiter code' dialog if it is
			//still open on wizard close action
			//
			@Override
			public void closeAssociatedWizards()
			{
			    // Closing the wizard by other means also disposes a visible subfield dialog, which
			    // would otherwise outlive it.
			    if (m_subfieldDlg != null && m_subfieldDlg.isVisible())
                {
                    m_subfieldDlg.dispose();
                    m_subfieldDlg = null;
                }
			}
			
			//contribute the wizard buttons
			protected void configureWizardButtons(ButtonsPanel buttons)
			{
				
				// The buttons appear in the order they are added here, and Close always comes
				// last.
				if (m_orderThisTitle)
					buttons.addButton(ORDER_THIS_TITLE_BUTTON,
							"$<cattb_tm_order_this_title>", 
							"$<cattb_tm_mnm1_order_this_title>", 
							"$<cattb_tm_tt_order_this_title>", 
							true);
							
				if (m_haveGoBackToSearch)
					buttons.addButton(SEARCH_BUTTON, 
						"$<cattb_tm_search>", 
						"$<cattb_tm_mnm_search>", 
						"$<cattb_tm_tt_search>", 
						true);
						
			
				buttons.addButton(SAVE_BUTTON, 
					"$<cattb_tm_save>", 
					"$<cattb_tm_mnm_save>", 
					"$<cattb_tm_tt_save>",
					true);
				// Add Another Title appears only for a new title outside the ordering flow. It
				// starts disabled until the title is saved.
				if (m_bNewTitle && !m_orderThisTitle)
				{
				    buttons.addButton(ADD_ANOTHER_TITLE, 
							"$<cattb_tm_add_another_title>", 
							"$<cattb_tm_mnm_add_another_title>", 
							"$<cattb_tm_tt_add_another_title>", 
							false);
				}
					
				// Bit 4 of the tabs mask adds both holdings buttons, which start disabled until
				// enableButtons runs.
				if ( (m_tabsToDisplay & 4) != 0)	// holdings tab
				{
					buttons.addButton(ADD_HOLDINGS_BUTTON, 
							"$<cattb_tm_add_holdings>", 
							"$<cattb_tm_mnm_add_holdings>", 
							"$<cattb_tm_tt_add_holdings>", 
							false);
								
					buttons.addButton(MODIFY_HOLDINGS_BUTTON, 
						"$<cattb_tm_modify_holdings>",
						"$<cattb_tm_mnm_modify_holdings>", 
						"$<cattb_tm_tt_modify_holdings>", 
						false);
				}
					
			
				if (m_titleProperties.getAddCallNumber())
					buttons.addButton(ADD_CALL_NUMBER, 
						"$<cat_vcn_add_call_number>", 
						"$<cat_vcn_mnm_add_call_number>", 
						"$<cat_vcn_tt_add_call_number>", 
						true);
							
				if (m_titleProperties.getAddItem())
					buttons.addButton(ADD_ITEM, 
						"$<cat_vcn_add_item>", 
						"$<cat_vcn_mnm_add_item>", 
						"$<cat_vcn_tt_add_item>", 
						true);
						
				// Delete is added when any deletion is possible. Holdings alone are enough, even
				// if neither call numbers nor items may be deleted.
				if (m_titleProperties.getAllowDeleteCallNumbers() ||
				    m_titleProperties.getAllowDeleteItems() || 
				    (m_tabsToDisplay & 4) > 0)
				{
					//the tooltip depends on what may be removed
					String tt = null;
					// The general tooltip wins whenever bit 4 is set. The call number and item
					// texts apply only without it.
					if ( (m_tabsToDisplay & 4) > 0)
					{
						tt = "$<cattb_ta_tt_delete_button_general>";
					}
					else if (m_titleProperties.getAllowDeleteCallNumbers() && m_titleProperties.getAllowDeleteItems())
					{
						//delete for call number and item
						tt = "$<cat_vcn_tt_remove_call_num_item>";
					}
					else if (m_titleProperties.getAllowDeleteCallNumbers())
					{
						//only for call number
						tt = "$<cat_vcn_tt_remove_call_num>";
					}
					else if (m_titleProperties.getAllowDeleteItems())
					{
						//only for item
						tt = "$<cat_vcn_tt_remove_item>";
					}
					
					buttons.addButton(DELETE, 
							"$<cat_vcn_remove>", 
							"$<cat_vcn_mnm_remove_item>", 
							tt, 
							true);
				}
				
				buttons.addButton(CLOSE_BUTTON, 
					"$<cattb_tm_close>", 
					"$<cattb_tm_mnm_close>", 
					"$<cattb_tm_tt_close>", 
					true);
			}
			
			protected void configureToolBarButtons(JToolBar toolBar)
			{
				String iconPath = "Images/Helpers";
			    
			    // assure we do not have a separator added in the beginning of the
			    // tool bar
			    //
				boolean needSeparator = false;		

				// List The Catalog by call number helper button  
				//
				if (!m_reviewRecord)
				{
					// needSeparator keeps the toolbar from starting with a separator. It is set
					// only once a button has been added ahead of it.
					ConfigureProperties.ConfigurePropertyEntry helperEntry = m_wizard.getHelperEntry("ListCatalogByCallNumber");
	                
	                if (helperEntry != null && helperEntry.isSelected() )
	                {		    
						addToolBarButton(LIST_THE_CATALOG_HELPER,
								iconPath, 
								"1catcallnum", 
								"$<cat_vcn_tt_list_catalog_bcn>",
								true,
								helperEntry.getName());
	
						needSeparator = true;
	                }    
				}

				//Validate Headings helper
				boolean tabWithEditor = (m_tabsToDisplay & 2) != 0; 
				// The validation button needs bit 2 in the tabs mask, the wizard's include flag
				// and a selected helper entry.
				if (tabWithEditor && m_includeValidationHelper)
				{
		            ConfigureProperties.ConfigurePropertyEntry helperEntry = m_wizard.getHelperEntry("ValidateHeadings");
		            if (helperEntry != null && helperEntry.isSelected() )
	                {		    
						addToolBarButton(VALIDATE_HEADINGS_HELPER,
								iconPath, 
								"1authori", 
								"$<cattb_tm_validate_headings>",                                 
								true,
								helperEntry.getName());
						
						needSeparator = true;
	                }
		        }
		        
				//Show/Hide circulation info
				if ((m_tabsToDisplay & 8) != 0)
				{
					// The circulation toggle starts pressed, so the core circulation panel is
					// shown at once to match it.
					addToolBarToggleButton(SHOW_HIDE_CIRC_INFO,
							iconPath, 
							"0showcirc", 
							"$<cattb_tm_show_hide_circ_info>", 
							true);			
					
					VolumeCallPanel vcnPanel = m_modifyTitleTabbedPanel.getVolumeCopyPanel();
					if (vcnPanel != null)
						vcnPanel.showCoreCircInfoPanel(true);
					
					needSeparator = true;
				}
				
				// The separator appears only when at least one of the three leading helpers was
				// added.
				if (needSeparator)
		        	toolBar.addSeparator();
		        
		        //Append, Insert before , Insert after , Delete
				if (tabWithEditor && (m_readOnlyTabs & 2)==0)					
				{
					// The field editing buttons need bit 2 in the tabs mask and bit 2 clear in the
					// read-only mask.
					addToolBarButton(INSERT_FIELD_HELPER,
							iconPath, 
							"insertrow-before", 
							"$<cattb_tm_insert_field_before>", 
							true);
				
					addToolBarButton(ADD_FIELD_HELPER, 
						iconPath, 
						"insertrow-after", 
						"$<cattb_tm_add_field_after>", 
						true);
						
					addToolBarButton(APPEND_FIELD_HELPER,
							iconPath, 
							"FieldAppend", 
							"$<cattb_tm_append_field>", 
							true);
						
					addToolBarButton(REMOVE_FIELD_HELPER, 
						iconPath, 
						"deleterow", 
						"$<cattb_tm_remove_current_field>",
						true);
						
					// The pinyin button is added only for a CHINESE station language and only with
					// the field editing buttons.
					if (Clib.strEqual(StationPreference.getLanguage(), "CHINESE")) 
					{
						toolBar.addSeparator();
						addToolBarButton(PINYIN_HELPER,
								iconPath,
								"1pinyin",
								"$<pinyin_helper>",
								true);
					}
					
				
				}

				// This separator is always added, even when no button precedes it.
				toolBar.addSeparator();
				// check whether tab with holdings is displayed
				boolean tabWithHoldings = (m_tabsToDisplay & 8) != 0;
                    	
				//print/print preview spine labels 
				if (! m_reviewRecord && tabWithHoldings)
				{
				    // Both spine label buttons need bit 8 in the tabs mask, a view that is not
				    // review only, and their own selected helper entries.
				    ConfigureProperties.ConfigurePropertyEntry helperEntry = m_wizard.getHelperEntry("PrintPreviewLabels");
	                
	                if (helperEntry != null && helperEntry.isSelected() )
	                {
						addToolBarButton(PRINTPREVIEW_SPINE_LABEL_HELPER,
								iconPath, 
								"PrintPreviewLabels", 
								"$<cattb_tm_spine_label_print_preview>", 	
								false,
								helperEntry.getName());
						
	                }
				}

				if (! m_reviewRecord && tabWithHoldings)
				{
				    ConfigureProperties.ConfigurePropertyEntry helperEntry = m_wizard.getHelperEntry("PrintLabels");
	                
	                if (helperEntry != null && helperEntry.isSelected() )
	                {
						addToolBarButton(PRINT_SPINE_LABEL_HELPER,
								iconPath, 
								"PrintLabels", 
								"$<cattb_tm_spine_label_print>", 
								false,
								helperEntry.getName());
	                }
				}
				
				if (tabWithEditor)//show these buttons only if we can edit
				{
				    // The subfield helper button is framed by separators on both sides and depends
				    // only on the helper configuration.
				    if (showAddSubfieldHelper())
				    {
				        toolBar.addSeparator();
				        addToolBarButton(ADD_SUBFIELD_DELIMITER_CODE,
				                iconPath, 
				                "0addsubfield", 
				                "$<add_new_subfield_delimiter>",
				                true);
				        toolBar.addSeparator();
				    }
				    
					// UTF-8:  Unicode formatting characters helper 
                    if (Clib.strEqual(StationPreference.getCharacterSet(), "UTF8"))
                    {
                        ConfigureProperties.ConfigurePropertyEntry helperEntry = 
                                    m_wizard.getHelperEntry("ShowHideUnicodeFormattingChars");
                        
                        if (helperEntry != null && helperEntry.isSelected() )
                        {
                            // The toggle starts pressed only when the station property equals "Y".
                            boolean pressed = 
                                     Clib.strEqual(
                                             WizardProperties.getProperty("PROP_SR_SHOW_HIDE_UNICODE_FORMATTING_CHARS_D", null), 
                                             "Y");
                            
                            addToolBarToggleButton(SHOW_HIDE_UNICODE_FORMATTING, 
                                                   iconPath, 
                                                   "0dispuniformats", 
                                                   "$<show_hide_unicode_formatting_chars>",
                                                   pressed);
                            
                            // The editor is updated later on the event queue, after the current
                            // construction work has finished. If the editor panel is missing by
                            // then, nothing happens.
                            SwingUtilities.invokeLater(new Runnable()
                                                    {
                                                        public void run()
                                                        {
                                                            RecordEditorPanel editorPanel = m_modifyTitleTabbedPanel.getRecordEditorPanel();
                                                            
                                                            if (editorPanel != null)
                                                            {
                                                                editorPanel.getEditor().showUnicodeFormattingChars(pressed);
                                                            }
                                                        }
                                                    });
                        }
                        
                        // The formatting characters panel exists only under UTF8 with its helper
                        // selected and an editor panel present. Everything that uses it checks for
                        // null.
                        helperEntry = m_wizard.getHelperEntry("AddUnicodeFormattingChars");
                        
                        if (helperEntry != null && helperEntry.isSelected() )
                        {
                            // get record editor panel
                            //
                            if (m_modifyTitleTabbedPanel != null)
                            {
                                RecordEditorPanel editorPanel = m_modifyTitleTabbedPanel.getRecordEditorPanel();
                                
                                if (editorPanel != null)
                                {
                                    CatalogEditor editor = editorPanel.getEditor();
                                    formattingCharsHelperPanel = 
                                            new AddUnicodeFormattingCharsPanel(editor);
                                    
                                    toolBar.add(formattingCharsHelperPanel);
                                }
                            }
                        }
                    }
				}				
			}
			
			public void enableButtons()
			{
				super.enableButtons();
				
				if (m_modifyTitleTabbedPanel != null)
		        {
					int activeTab = m_modifyTitleTabbedPanel.getActiveTabKey();
					boolean onHoldingsTab = (activeTab == 4);
					boolean onCopyTab = (activeTab == 8);
					
					// Save stays enabled while the panel is modified. It also stays enabled for a
					// new or duplicated title that has never been saved, even with no edits, so an
					// empty new title can still be saved once.
					getWizardButton(SAVE_BUTTON).setEnabled(m_modifyTitleTabbedPanel.isModified() || 
							((m_bNewTitle || m_bDuplicateTitle) && !m_bSaved));
					
					// These two buttons are enabled only once Save is disabled, so this must run
					// after the Save line above. The branches follow the same conditions that
					// added the buttons, so getWizardButton never looks up a button that was not
					// created.
					if (m_orderThisTitle)//enable Order This Title once saved
						getWizardButton(ORDER_THIS_TITLE_BUTTON).setEnabled(!getWizardButton(SAVE_BUTTON).isEnabled());
					else if (m_bNewTitle)//enable Add Another Title once saved
						getWizardButton(ADD_ANOTHER_TITLE).setEnabled(!getWizardButton(SAVE_BUTTON).isEnabled());					
					
		        		
							
			        // Adding holdings is allowed only on tab key 4, whether or not a holdings
			        // record is selected.
			        m_modifyTitleWizPanel.enableWizardButton(
			        		ADD_HOLDINGS_BUTTON,
			        		onHoldingsTab);
			        boolean currentHoldingsEditable = false;
	                if (onHoldingsTab)
	                {
	                    IRecordSetElement holdingsElement = 
	                                               m_modifyTitleTabbedPanel.getMarcHoldingsPanel().getSelectedRecordElement();
	                    // A selected holdings record whose "Jm" field equals "Y" counts as not
	                    // editable. Modify and Delete stay off for it. With no selection, both are
	                    // off too.
	                    currentHoldingsEditable = (holdingsElement != null && !Clib.strEqual(holdingsElement.getField("Jm"), "Y") );
	                }
	                m_modifyTitleWizPanel.enableWizardButton(MODIFY_HOLDINGS_BUTTON, onHoldingsTab && currentHoldingsEditable);
				        	
		        	
		        	//item calls available only from bib with volume/copy tabs active
					
					AbstractButton button = getWizardButton(ADD_CALL_NUMBER);
					
			        // Buttons added only under some title properties may be absent, so each lookup
			        // is checked for null.
			        if (button != null)
			        	button.setEnabled(onCopyTab && 
			        		
			        		!m_reviewRecord);
							
					button = getWizardButton(ADD_ITEM);
					// The volume/copy panel is queried only when the copy tab is active, because
					// the && chain stops first.
					if (button != null)
			        	button.setEnabled(onCopyTab && 
			        		m_modifyTitleTabbedPanel.getVolumeCopyPanel().canAddItem() &&
			        		
			        		!m_reviewRecord);
			        		
					button = getWizardButton(DELETE);
					if (button != null)
					{
						boolean bDeleteCallNumber = m_titleProperties.getAllowDeleteCallNumbers();
						boolean bDeleteItem = m_titleProperties.getAllowDeleteItems();
						
						// Delete is never enabled in review mode. On tab key 4 it follows holdings
						// editability. On tab key 8 it asks the volume/copy panel whether the
						// selection may be removed under the current call number and item delete
						// permissions.
						boolean bEnabled = !m_reviewRecord &&
							((onHoldingsTab && currentHoldingsEditable) || 
								(onCopyTab && 
								 	m_modifyTitleTabbedPanel.getVolumeCopyPanel().canRemove(
																bDeleteCallNumber, 
																bDeleteItem)));
					
						button.setEnabled(bEnabled);
							
					}	
						
							
						
					// Editor-related toolbar controls are enabled only while tab key 2 is active.
					// The same key is checked before validating and before opening the formatting
					// character list.
					boolean bitLevel = (activeTab == 2);
					
					// editor related buttons
					m_modifyTitleWizPanel.enableToolBarControl(
							VALIDATE_HEADINGS_HELPER, 
							bitLevel);
				
					// The list-the-catalog helper stays enabled on every tab.
					m_modifyTitleWizPanel.enableToolBarControl(
							LIST_THE_CATALOG_HELPER,
							true);
					
					m_modifyTitleWizPanel.enableToolBarControl(
							INSERT_FIELD_HELPER, 
							bitLevel);
					
					m_modifyTitleWizPanel.enableToolBarControl(
							ADD_FIELD_HELPER, 
							bitLevel);
					
					m_modifyTitleWizPanel.enableToolBarControl(
							APPEND_FIELD_HELPER, 
							bitLevel);
					
					m_modifyTitleWizPanel.enableToolBarControl(
							REMOVE_FIELD_HELPER, 
							bitLevel);
	
					m_modifyTitleWizPanel.enableToolBarControl(
							PINYIN_HELPER, 
							bitLevel);
					
					m_modifyTitleWizPanel.enableToolBarControl(
							COPY_RECORD_TO_CLIPBOARD_HELPER, 
							false);
					
					m_modifyTitleWizPanel.enableToolBarControl(
							SHOW_HIDE_CIRC_INFO, 
							activeTab == 8);
	
					// current volume/copy related buttons
					boolean enable = false;
					// Spine label printing needs tab key 8 and at least one selected item. An
					// empty or null selection keeps both print buttons off.
					if (onCopyTab)
					{
						List items = m_modifyTitleTabbedPanel.getSelectedItems();
						enable = items != null && items.size() > 0;
					}
					m_modifyTitleWizPanel.enableToolBarControl(
							PRINT_SPINE_LABEL_HELPER, 
							enable);
					
					m_modifyTitleWizPanel.enableToolBarControl(
							PRINTPREVIEW_SPINE_LABEL_HELPER, 
							enable);
					
					m_modifyTitleWizPanel.enableToolBarControl(
							ADD_SUBFIELD_DELIMITER_CODE, 
							bitLevel);
					
		            m_modifyTitleWizPanel.enableToolBarControl(
		                            SHOW_HIDE_UNICODE_FORMATTING, 
				                    bitLevel);
		            if (formattingCharsHelperPanel != null)
		            {
		                formattingCharsHelperPanel.enableControls(bitLevel);
		            }
				}
			}

			public void remapWindow()
			{
				if (m_wizard != null)
				{
					// On return from the holdings state, an added holding makes the title
					// non-deletable for canDeleteTitle. Focus goes back to the holdings list.
					StateObject state = m_wizard.getReturnedFromState();
					// returning from the holdings state
					if (state instanceof DisplayHoldingsState)
					{
						if (((DisplayHoldingsState)state).isAdded()) {
							// Can't delete a title with a holding record.
							m_bHoldingsAdded = true;
						}
						m_modifyTitleTabbedPanel.getMarcHoldingsPanel().requestFocus();
					}
				}
			}
}; // end of 'just created' BasicWizardPanel

	// set the panels as inactive panels for the wizard
	//
		m_modifyTitleWizPanel.setWizardPanel( m_wizardName, m_modifyTitleTabbedPanel, false);
		
		
		//let the new add toolBar events be serviced
		m_modifyTitleWizPanel.addToolBarButtonsActionListener(
				m_modifyTitleWizPanelLis1 = new ActionListener()
					{
						public void actionPerformed(ActionEvent e) 
						{
							// Toolbar commands carry the helper id as a decimal string. The ids
							// must stay distinct from each other and from the wizard button ids.
							int command = 
								Integer.parseInt(e.getActionCommand());

							// The editor is fetched once for every command. The field edit cases
							// and the focus reset after validation use this instance.
							RecordEditorPanel recordEditorPanel = m_modifyTitleTabbedPanel.getRecordEditorPanel();
							CatalogEditor editor = recordEditorPanel != null ? recordEditorPanel.getEditor() : null;
							
							switch (command)
							{
							    // The second argument differs between the two spine label cases:
							    // true for print preview, false for printing.
							    case PRINTPREVIEW_SPINE_LABEL_HELPER:
								    if (m_wizard.m_Wizard != null)
								    {
								        SpineLabelPrint spineLabelPrint = 
	                                    new SpineLabelPrint(m_modifyTitleTabbedPanel.getSelectedItems(), true, m_wizard.getTitle());
								        m_wizard.startWFWizard(spineLabelPrint);
								    }
								break;
								
								case PRINT_SPINE_LABEL_HELPER:
                                    if (m_wizard.m_Wizard != null)
                                    {
                                        SpineLabelPrint spineLabelPrint = 
                                        new SpineLabelPrint(m_modifyTitleTabbedPanel.getSelectedItems(), false, m_wizard.getTitle());
                                        m_wizard.startWFWizard(spineLabelPrint);
                                    }
	                            break;
	                            
								case PINYIN_HELPER:
                                    if (m_wizard.m_Wizard != null)
                                    {
                                        RecordEditorPanel currEditorPanel = m_modifyTitleTabbedPanel.getRecordEditorPanel();
                                        CatalogEditor pinyinEditor = currEditorPanel != null ? currEditorPanel.getEditor() : null;
                                        
                                        if (pinyinEditor == null)
                                            break;
                                        // A pending cell edit is committed before the pinyin
                                        // state reads the record.
                                        pinyinEditor.stopCellEditing();
                                    
    								    InsertPinyinHelperState pinyinState = 
    								                        new InsertPinyinHelperState(
    								                                m_selectedItemId, 
    								                                (ItemRecordAdapter)(currEditorPanel.getAdapter()),
                                                                    pinyinEditor.getRecordPolicy());

    									m_wizard.startWFState(pinyinState);
                                    }
									break;
								
								case DIACRITICS_TABLE_HELPER:
                                    if (m_wizard.m_Wizard != null)
                                    {
                                        RecordEditorPanel currEditorPanel = m_modifyTitleTabbedPanel.getRecordEditorPanel();
                                        CatalogEditor diacriticsEditor = currEditorPanel != null ? currEditorPanel.getEditor() : null;
                                        
                                        if (diacriticsEditor != null)
                                        {
                                            InsertDiacriticsState dialogState = new InsertDiacriticsState(diacriticsEditor);
                                            m_wizard.startWFState(dialogState);
                                        }
                                    }
								break;
								
								//this is a TOGGLE button, no new state
								case SHOW_HIDE_CIRC_INFO:
								{
									// For a toggle button the source's selected state is already
									// the new state when this runs.
									AbstractButton absButton = (AbstractButton)e.getSource();
									
									VolumeCallPanel vcnPanel = m_modifyTitleTabbedPanel.getVolumeCopyPanel();
									if (vcnPanel != null)
										vcnPanel.showCoreCircInfoPanel(absButton.isSelected());
                                }
                                break;
                                
								case ADD_SUBFIELD_DELIMITER_CODE:
								    //
								    // check whether the add subfield delimiter code
						            // dialog is already open
                                    //
                                    if (m_subfieldDlg != null && m_subfieldDlg.isVisible())
                                    {
                                        // Only one subfield dialog is kept open at a time. A
                                        // second click while it is visible does nothing.
                                        break;
                                    }
                                    
                                    // bring the modeless dialog on top of the current view
                                    m_subfieldDlg = new VelsanixDialog(
                                            Subroutine.getApplicationFrame().getApplicationFrame(), 
                                            false, // modeless dialog 
                                            new StackSpace((StackSpace)null),
                                            new AddSubfieldCode())
                                                 {
                                                    
                                                    @Override
                                                    public void setPosition()
                                                    {
                                                        // A saved station location is used only when both
                                                        // coordinates are non-zero. For example, (0, 120)
                                                        // falls back to the default placement.
                                                        Point p = 
                                                            StationPreference.getWizardWindowLocation("Wizards.workflows.Catwfs.AddSubfieldCode");
                    
                                                        // check whether to set panel location from station preferences
                                                        //
                                                        if (p.x != 0 && p.y != 0)
                                                        {
                                                            setLocation(p.x, p.y);
                                                            setVisible(true);
                                                        }
                                                        else 
                                                        {
                                                            super.setPosition();
                                                        }   
                                                    }
                                                };
                                                
                                    // redirect the focus to the record editor
                                    // 
                                    m_modifyTitleTabbedPanel.getRecordEditorPanel().requestFocus();
								break;
								
								case SHOW_HIDE_UNICODE_FORMATTING:
								{
								    AbstractButton absButton = 
								                       (AbstractButton)e.getSource();
								    
								    RecordEditorPanel currEditorPanel = m_modifyTitleTabbedPanel.getRecordEditorPanel();
								    if (currEditorPanel != null)
								    {
        								currEditorPanel.getEditor().
        										showUnicodeFormattingChars(absButton.isSelected());
        							}
								}
                                break;
							
							
								case LIST_THE_CATALOG_HELPER:
									// close the add subfield delimiter code dialog if it is open
	                                //
	                                if (m_subfieldDlg != null && m_subfieldDlg.isVisible())
	                                {
	                                    m_subfieldDlg.dispose();
                                        m_subfieldDlg = null;
	                                }
	                                
	                                // The call number lookup helper is created on first use and
	                                // then reused. Only its lookup expression is updated, from the
	                                // selected call number when there is one.
	                                if (m_wzrdCallNumberLookupHelper == null)
									    createCallNumberLookupHelper();
									
								    // check whether we have a selected call number
	                                //
	                                if (m_modifyTitleTabbedPanel.getVolumeCopyPanel() != null)
	                                {                   
	                                    CatalogingTreeCallNumberElement element =
	                                                    m_modifyTitleTabbedPanel.getVolumeCopyPanel().getSelectedCallNumber();

	                                    if (element != null)
	                                    {
			                                m_wzrdCallNumberLookupHelper.setLookupExpression(element.getCallNumber());
	                                    }
	                                }          
	                               
	                                // Any open subfield dialog was already disposed above, before
	                                // the lookup helper replaces the title panel.
	                                activate(m_wzrdCallNumberLookupHelper, true);
								break;
								
								case VALIDATE_HEADINGS_HELPER:
									if (m_modifyTitleTabbedPanel.getActiveTabKey() == 2)
									{
                                        // close the add subfield delimiter code dialog if it is open
                                        //
                                        if (m_subfieldDlg != null && m_subfieldDlg.isVisible())
                                        {
                                            m_subfieldDlg.dispose();
                                            m_subfieldDlg = null;
                                        }

                                        // Validation runs only on tab key 2. Any subfield dialog
                                        // is closed first.
                                        RecordEditorPanel editorPanel = m_modifyTitleTabbedPanel.getRecordEditorPanel();
									    CatalogEditor currEditor = 
									                                            editorPanel!=null ? editorPanel.getEditor() : null;
									    
									    // Move the editor out from current cell
									    if (currEditor != null) currEditor.stopCellEditing();
									    
									    // Save the record before validating. If the record validation fails we would lose changes
									    
									    if (editorPanel.isModified() && !m_modifyTitleTabbedPanel.saveRecordEditorPanel())
									    {
                                            // The record is saved before validating so that edits
                                            // survive a failed validation. When that save fails,
                                            // validation does not start.
                                            break;
                                        }
									    // Buttons are re-evaluated after the pre-validation save,
									    // so Save reflects the saved state while validation runs.
									    m_modifyTitleWizPanel.enableButtons();
									    
									    // A new validator replaces the previous one on every run.
									    // updateFont and updateTheme only reach the latest one.
									    headingsValidator = new ValidateHeadings((ItemRecordAdapter)editorPanel.getAdapter());
									    
									    // The following properties are set by the user:
									    // 	- whether to skip unauthorized headings
									    //	- whether to create a new authority for unauthorized headings
									    //	- whether to automatically select authority format for unauthorized headings
									    //	- the authority level and source for new authorities
									    // These properties need to be retrieved and passed to ValidateHeadings.
									    //
									    ValidateHeadingsBasicProperty prop = new ValidateHeadingsBasicProperty();
									    // User settings are reread on every run, so a change takes
									    // effect on the next validation without reopening the
									    // wizard.
									    prop.initializeProperty();
									    headingsValidator.setSkipUnauthorizedHeadings(prop.getBehavior().find("PROP_AUTHCHECK_SKIP_NS").isSelected());
									    headingsValidator.setCreateNewAuthForUnauthHeading(prop.getBehavior().find("PROP_AUTHCHECK_NEW_NS").isSelected());
									    headingsValidator.setSelectAuthFormatAutomatically(prop.getBehavior().find("PROP_AUTHCHECK_AUTOFMT_NS").isSelected());
									    headingsValidator.setAuthLevel(prop.getDefaults().getValue("PROP_AUTHCHECK_LVL_D"));
									    headingsValidator.setSource(prop.getDefaults().getValue("PROP_AUTHCHECK_SRC_D"));
									    headingsValidator.validateHeadings();
									    
									    // reset focus on document window
									    //
									    editor.requestFocus();
									}
								break;
								
								case APPEND_FIELD_HELPER:
									editor.appendRow();
									editor.requestFocus();
								break;
								
								case INSERT_FIELD_HELPER:
									editor.addRowBefore();

                                    editor.requestFocus(); 
								break;
								
								case REMOVE_FIELD_HELPER:
									editor.removeRow();

                                    editor.requestFocus();
								break;
								
								case ADD_FIELD_HELPER:
									editor.addRowAfter();

                                    editor.requestFocus();
								break;
								
								default:
									break;
							}    
						}
					});
		
		m_modifyTitleWizPanel.addWizardButtonsActionListener(
				m_modifyTitleWizPanelLis2 = new ActionListener()
					{
						public void actionPerformed(ActionEvent e) 
						{
							//get command, if it is our internal format change event
							//then save
							int command;
							// Format changes arrive with the text command "FormatChange" and are
							// mapped to FORMAT_CHANGE. Every other command must be the decimal
							// string of a button id, or parseInt throws.
							if (Clib.strEqual(e.getActionCommand(), "FormatChange"))
							{
								command = FORMAT_CHANGE;
							}
							else
							{
								command = Integer.parseInt(e.getActionCommand());
							}
							
							try
							{
							
								switch (command)
								{
									case SEARCH_BUTTON: //back to search panel
										
										//test whether the user is allowed to open a new record or close the
										//current one
										if (m_modifyTitleTabbedPanel.canClose(canDeleteTitle()))
										{
											if (m_subfieldDlg != null && m_subfieldDlg.isVisible())
                                            {
											    m_subfieldDlg.dispose();
                                                m_subfieldDlg = null;
                                            }
											
											// The result row is refreshed and the lookup panel
											// activated before cleanup releases the title panels,
											// because cleanup nulls both panel fields.
											m_wizard.m_basicLookupPanel.getLookupPanel().updateCurrent();
											
											activate(m_wizard.m_basicLookupPanel, true);
									                            
									        cleanup();
									        
									        // reset the states of a duplicated title
									        if (m_bDuplicateTitle)
									        {
									        	// Only a duplicated title gets its progress flags
									        	// reset, so the next duplicate can be deleted again.
									        	// The new-title and duplicate flags themselves keep
									        	// their values.
									        	m_bSaved = false;
									        	m_bCallNumsAdded = false;
									        	m_bItemsAdded = false;
									        	m_bHoldingsAdded = false;
									        }
							            	
									        m_wizard.m_basicLookupPanel.requestFocus();
										}
										
									break;
									
									case ADD_HOLDINGS_BUTTON:
										if (m_wizard.m_Wizard != null)
										{
											// A missing item id is derived from the call number
											// selected on the volume/copy panel. It is stored in
											// m_selectedItemId and reused by later holdings
											// actions.
											if (m_selectedItemId == null)
												m_selectedItemId = m_modifyTitleTabbedPanel.getVolumeCopyPanel().getSelectedCallNumber().createItemIdentifier();
										    
											// 2 asks the holdings state for a new record, and 1
											// asks for an update of the selected one.
											displayHoldings(2);	// new holdings
										}
									break;
									
									case MODIFY_HOLDINGS_BUTTON:
										if (m_wizard.m_Wizard != null)
										{
											if (m_selectedItemId == null)
												m_selectedItemId = m_modifyTitleTabbedPanel.getVolumeCopyPanel().getSelectedCallNumber().createItemIdentifier();
											
											displayHoldings(1);	// update holdings
										}
									break;
									
									case SAVE_BUTTON:
										// m_bSaved stays true once any save has succeeded, so a
										// later failing save does not make the title count as
										// unsaved again for canDeleteTitle.
										m_bSaved = m_modifyTitleTabbedPanel.save() || m_bSaved;
										m_modifyTitleWizPanel.enableButtons();
		                            	
		                            	// The search result row is refreshed only when
		                            	// enableButtons left Save disabled, meaning nothing
		                            	// remains unsaved.
		                            	if (!m_modifyTitleWizPanel.getWizardButton(SAVE_BUTTON).isEnabled())
		                            	{
		                            		//certain changes have been sent to server
		                            		//update for these changes
		                            		if (m_wizard.m_basicLookupPanel != null)
		                            			m_wizard.m_basicLookupPanel.getLookupPanel().updateCurrent();
		                            	}
		                            	
									break;

									// ADD_ANOTHER_TITLE command closes the current
									// title and starts adding another one
									//
									case ADD_ANOTHER_TITLE:

						            	//test whether the user is allowed to open a new record or close the
										//current one
										//
										if (m_modifyTitleTabbedPanel.canClose(canDeleteTitle()))
										{
											// Cleanup runs only after canClose allowed it. Flags
											// and the selected item are reset only when the wizard
											// is a TitleAdd, which then starts the next title.
											cleanup();
											
											if (m_wizard instanceof TitleAdd)
											{
												try
												{
												    // The progress flags and selected item are cleared
												    // before addAnotherTitle, so the new title starts
												    // deletable with no item selected. m_bNewTitle keeps
												    // its value.
												    m_bSaved = false;
										        	m_bCallNumsAdded = false;
										        	m_bItemsAdded = false;
										        	m_bHoldingsAdded = false;
												   
												    m_selectedItemId = null;
												    
												    ((TitleAdd)m_wizard).addAnotherTitle();
								            	}

												catch(HatWrapperException ex)
								            	{
								            	    BuiltinDialog.displayMessage(
			            								    m_wizard.m_Wizard.getContentPane(),
			            								    ex.getMessage());
								            	}
								            	catch(Exception ex)
								            	{
								            		BuiltinDialog.displayMessage(
			            								    m_wizard.m_Wizard.getContentPane(),
			            	                                "$<cattb_ta_serios_creation_error_occured>");
								            		ex.printStackTrace();
								            	}
											}
											
										}

									break;
									
									
									case FORMAT_CHANGE:
										// While "Order this title" is active, format-change events
										// are ignored. Nothing is saved and the panel is not
										// rebuilt.
										if (!m_orderThisTitle)
										{
											//
											// Set the default wait cursor for the parent
											// panel before saving the current definition.
											//    
											Component topLevelAnc = ((JPanel)e.getSource()).getTopLevelAncestor();
											
											// The wait cursor goes on the top-level window of the
											// panel that fired the event. That source must be a
											// JPanel.
											topLevelAnc.setCursor(
												Cursor.getPredefinedCursor(
													Cursor.WAIT_CURSOR));
									
											// EditItemPartD is sent only after a successful save.
											// A failed save leaves the current panel and record
											// exactly as they are.
											boolean saved = m_modifyTitleTabbedPanel.save();
											if (saved)
											{
												m_modifyTitleTabbedPanel.sendEditItemPartD();
											}
									
											//
											// Return the default cursor to the parent
											// panel after the current definition is saved.
											//    
											topLevelAnc.setCursor(
												Cursor.getPredefinedCursor(
													Cursor.DEFAULT_CURSOR));
									
											//if successful
											if (saved)
											{
												// Both identifiers are read and cloned before
												// cleanup. Cleanup discards the tabbed panel they
												// came from, and the reload below needs them.
												ItemIdentifier formaterChangeItemIdentifier = m_modifyTitleTabbedPanel.getItemIdentifier();
														
												ItemIdentifier formaterChangeSelectedItemId = m_modifyTitleTabbedPanel.getVolumeCopyPanel().getSelected();
												if (formaterChangeItemIdentifier!=null)
													formaterChangeItemIdentifier = (ItemIdentifier)formaterChangeItemIdentifier.clone();
												if (formaterChangeSelectedItemId!=null)
													formaterChangeSelectedItemId = (ItemIdentifier)formaterChangeSelectedItemId.clone();
													
												
												// After cleanup, the initial tab becomes 1. The
												// value stays in m_initialActiveTab, so every panel
												// created later in this view also opens on that tab.
												cleanup();
												
												//open on the record properties tab
												m_initialActiveTab = 1;

												//if new title or DupTitle
												// the wiz cursor must have the same behaviour as in New Title
												if (m_bNewTitle || m_bDuplicateTitle)
						            			{															
													m_wizard.m_Wizard.getContentPane().setCursor(
																Cursor.getPredefinedCursor(
																		Cursor.WAIT_CURSOR));
							
													// recreate the title modify tabbed panel with all properties
													// as on its first creation
													m_modifyTitleTabbedPanel = createTitleModifyPanel();    
						                            	
				
						                            // For a new or duplicated title the panel is rebuilt
						                            // through createTitleModifyPanel, which assigns the
						                            // field itself. The record is then reloaded from the
						                            // saved identifiers. A load failure is reported
						                            // and the panel is not activated.
						                            try
						                            {
						                            	boolean loaded = m_modifyTitleTabbedPanel.loadRecord(null, formaterChangeSelectedItemId, formaterChangeItemIdentifier);								          
									
									                    if (loaded)
									                    {
															activate(m_modifyTitleWizPanel, true);
									                    }
						                            }
						                            
						                            catch(HatWrapperException ex)
						                            {
						                            	ex.printStackTrace();
						                            	BuiltinDialog.displayErrorMessage(
						                            			m_wizard.m_Wizard,
						                            			"$<error:u>",
						                            			ex.getMessage());
						                            }
						                            
						              				m_wizard.m_Wizard.getContentPane().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
						            			}
											else //for TitleModify we just need to reload the record
						            			{
						            				// A ModifyTitleHelper panel reinitializes itself.
						            				// Any other wizard reloads through onModify, which
						            				// also writes the saved item id and call number onto
						            				// the selected search result.
						            				if (m_wizard instanceof ModifyTitleHelper.ModifyTitlePanel)
							            			{
						            					((ModifyTitleHelper.ModifyTitlePanel)m_wizard).initialize(false);
							            			}
						            				else
							            			{
						            					onModify(formaterChangeItemIdentifier, formaterChangeSelectedItemId);
							            			}
						            			}
						            		
						            		
											} //end of save is ok
										}
										
										break;

									case ADD_CALL_NUMBER:
									    // Nothing is added while the tabbed panel holds invalid
									    // data.
									    if (m_modifyTitleTabbedPanel.isDataValid())
									    {
											VolumeCallPanel vcnPanel =
												m_modifyTitleTabbedPanel.getVolumeCopyPanel();
										    
										    if (vcnPanel != null)
										    {
											    // An empty state string means success. Pending
											    // volume/copy edits are sent first, and any
											    // non-empty state from that send stops the addition.
											    String state = "";
											    
											    if (vcnPanel.isModified())
												{
													state = vcnPanel.sendModificationsToServerWithErrorDialog();
												}
											    
												if (state == null || state.length() == 0)
												{
												    String heldAt = null;
												    
												    // The library comes from the prompt dialog when
												    // configured. Otherwise a multi-library setup uses
												    // the wizard's "LI" default, and a single-library
												    // setup uses the station library.
												    if (m_titleProperties.getLibPromptWithNewCallNum())
												    {
												        // display library popup with the default value taken from 
												        // wizard properties
												        //
												    	JFrame f = Subroutine.getApplicationFrame().getApplicationFrame();
												    	LibrarySelectDialog dialog =
     							   				                new LibrarySelectDialog(f, m_wizard.getDefaultValue("LI"));
     							   				    dialog.setLocationRelativeTo(m_modifyTitleTabbedPanel);
    							   					dialog.setVisible(true);
    							   				    heldAt = dialog.getLibrary(); 
												    } 
												    else if (ConfigLib.isConfiguredToOne("_CFG_MULTI"))
												    {
												        heldAt = m_wizard.getDefaultValue("LI");
												    }
												    else
												    {
												        heldAt = StationPreference.getStationLibrary();
												    }
	
	                                                // continue only if we have a library
	                                                //
	                                                if (heldAt != null)
	                                                {
													    // The call number is added only when a library was
													    // obtained. A null library, for example from the
													    // dialog, adds nothing and leaves the flag
													    // unchanged.
													    vcnPanel.addNewCallNumber(
													    		m_titleProperties.getAddItemWithNewCallNum(),
													    		heldAt);
													    
													    	//a call number is added
													    	m_bCallNumsAdded = true;
												    }
												    
												}
										        
									    	}
									    }
										
									break;

									case ADD_ITEM:
									    if (m_modifyTitleTabbedPanel.isDataValid())
									    {
											VolumeCallPanel vcnPanel =
												m_modifyTitleTabbedPanel.getVolumeCopyPanel();
										    if (vcnPanel != null)
										    {
											    String state = "";
											    
											    if (vcnPanel.isModified())
												{
													state = vcnPanel.sendModificationsToServerWithErrorDialog();
												}
											    
											    // As with call numbers, the item is added only after
											    // pending volume/copy edits were sent without an
											    // error state. Adding it makes the title
											    // non-deletable.
											    if (state == null || state.length() == 0)
												{
												    vcnPanel.addNewItem();
												    //an item is added
												    m_bItemsAdded = true;
												}
										    }
									    }
										
									break;

									case DELETE:
										// On tab key 4 the selected holdings record is deleted.
										// Everywhere else the selected volume/copy entries are
										// removed.
										boolean bInHoldingsTab = (m_modifyTitleTabbedPanel.getActiveTabKey() == 4);
										if (bInHoldingsTab)
										{
											if (m_selectedItemId == null)
												m_selectedItemId = m_modifyTitleTabbedPanel.getVolumeCopyPanel().getSelectedCallNumber().createItemIdentifier();
											
											// The modified date and modifier are reloaded only
											// when the holdings delete reports success.
											if (m_modifyTitleTabbedPanel.getMarcHoldingsPanel().deleteHoldings(m_selectedItemId))
												updateDateModified();
										}
										else
										{
											// After a volume/copy removal the search result row is
											// refreshed, so lock or count changes show there.
											m_modifyTitleTabbedPanel.getVolumeCopyPanel().removeSelected();
											
											if (m_wizard.m_basicLookupPanel != null)
                            					m_wizard.m_basicLookupPanel.getLookupPanel().updateCurrent();
										}
									break;
									
									case CLOSE_BUTTON:
										// Close is never honored while "Order this title" is
										// active. Otherwise the subfield dialog is disposed before
										// the wizard.
										if (!m_orderThisTitle && m_modifyTitleTabbedPanel.canClose(canDeleteTitle()))
										{
										    if (m_subfieldDlg != null && m_subfieldDlg.isVisible())
                                            {
										        m_subfieldDlg.dispose();
                                                m_subfieldDlg = null;
                                            }
										    
											m_wizard.dispose();
										}
										
									break;

									default:
										break;
									
								}
							}
							catch(HatWrapperException ex)
			            	{
							    // Only HatWrapperException is caught here, and its message is
							    // shown only when the wizard window exists. Other exceptions
							    // propagate to the caller of the listener.
							    ex.printStackTrace();
							    
							    if (m_wizard.m_Wizard != null)
	                            {
			            		    BuiltinDialog.displayErrorMessage(
		            				    m_wizard.m_Wizard,
		            				    "$<error:u>",
		            				    ex.getMessage());
	                            }
			            	}
						}
					});
		
		//holdings record activation opens the holdings for update, selection
		//enables or disables the modify and delete buttons
		HoldingsPanel holdingsPanel = m_modifyTitleTabbedPanel.getMarcHoldingsPanel();
		
		if (holdingsPanel != null)
		{
			// Activating a holdings record always opens it for update (type 1). Like the buttons,
			// this derives the item id from the selected call number when none is set.
			holdingsPanel.addElementActivationListener(
					new ActionListener()
						{
							public void actionPerformed(ActionEvent e) 
							{
								// activate the wizard if the wizard object
								// has been successfuly initialized
								//
								if (m_wizard.m_Wizard != null)
								{
								    if (m_selectedItemId == null)
										m_selectedItemId = m_modifyTitleTabbedPanel.getVolumeCopyPanel().getSelectedCallNumber().createItemIdentifier();
									
								    displayHoldings(1);	// update holdings
								}
							}
						});
			
			holdingsPanel.addElementSelectionListener(new ActionListener()
			   {
					
					public void actionPerformed(ActionEvent e) 
					{
					    IRecordSetElement holdingsElement = 
					                              m_modifyTitleTabbedPanel.getMarcHoldingsPanel().getSelectedRecordElement();
					    
					    // The same "Jm" rule as in enableButtons decides editability. Here it
					    // switches Modify and Delete directly on each selection change.
					    boolean currentHoldingsEditable = (holdingsElement != null && !Clib.strEqual(holdingsElement.getField("Jm"), "Y") );
					    
						m_modifyTitleWizPanel.enableWizardButton(MODIFY_HOLDINGS_BUTTON, currentHoldingsEditable);
						m_modifyTitleWizPanel.enableWizardButton(DELETE, currentHoldingsEditable);
					}
				});
		}
		
		// ENTER on the copy tab saves the changes
		AbstractAction searchAction = new AbstractAction()
				{

					public void actionPerformed(ActionEvent e) 
					{
						
						int activeView = 
							m_modifyTitleTabbedPanel.getActiveTabKey();
						
						// ENTER saves only on tab key 8 and only while Save is enabled. doClick
						// routes through the same SAVE_BUTTON handling as a mouse click.
						if (activeView == 8 &&
								m_modifyTitleWizPanel.getWizardButton(SAVE_BUTTON).isEnabled())
						{
							m_modifyTitleWizPanel.getWizardButton(SAVE_BUTTON).doClick();
						}
					}  
				};

		// Both the ENTER key press and a typed newline map to the same action. The map is
		// WHEN_IN_FOCUSED_WINDOW, so it fires from any focused child of the window.
		m_modifyTitleTabbedPanel.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0,false),"pressed ENTER");
		m_modifyTitleTabbedPanel.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).
			put(KeyStroke.getKeyStroke("typed \n"),
				"pressed ENTER");
		
		
		m_modifyTitleTabbedPanel.getActionMap().put("pressed ENTER",searchAction);	
		
		// Add keyboard shortcut (ALT + F) for launching 
		// 'Add Unicode Formatting Chars' helper if
		// present.
		//
		if (m_wizard != null)
		{
		    if (Clib.strEqual(StationPreference.getCharacterSet(), "UTF8"))
            {
		        ConfigureProperties.ConfigurePropertyEntry helperEntry = 
		                      m_wizard.getHelperEntry("AddUnicodeFormattingChars");
                
                if (helperEntry != null && helperEntry.isSelected() )
                {
                    AbstractAction launchUnicodeHelperAction = new AbstractAction()
                                               {
                                                    public void actionPerformed(ActionEvent e)
                                                    {
                                                        // ALT+F works only when the formatting helper panel
                                                        // was created and tab key 2 is active. Elsewhere it
                                                        // does nothing.
                                                        if (formattingCharsHelperPanel != null && 
                                                                m_modifyTitleTabbedPanel.getActiveTabKey() == 2)
                                                        {
                                                            formattingCharsHelperPanel.openListOfFormattingChars();
                                                        }
                                                    }
                                               };

                    // ALT + F Shortcut for 'Unicode Formatting Characters' helper      
                    //
                    m_modifyTitleTabbedPanel.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
                                                    KeyStroke.getKeyStroke(KeyEvent.VK_F,KeyEvent.ALT_MASK,false),"formattingChars");
                    
                    
                    m_modifyTitleTabbedPanel.getActionMap().put("formattingChars",launchUnicodeHelperAction); 
                }
            }
		}

		return m_modifyTitleTabbedPanel;
	}
	
	/*******************************************************************************
	* Method = (private) initTitleProperties
	* 
	* Initializes the instance variable <i>m_titleProperties</i> through the
	* properties for the wizard or helper (depending on the wizard properties)
	*******************************************************************************/
	private void initTitleProperties()
	{
		m_titleProperties.setMarcView(m_wizard.getDefaultValueAsBoolean("MV"));
		m_titleProperties.setShowFixedFields(m_wizard.getDefaultValueAsBoolean("FF"));
		m_titleProperties.setLabels(m_wizard.getDefaultValueAsBoolean("DL"));
		m_titleProperties.setShowShelvingKey(m_wizard.getDefaultValueAsBoolean("SSK"));
		
		if (m_wizard.getDefaultValueAsBoolean("ADD_EMPTY_ENTRIES"))
		{
			m_titleProperties.setAddEmptyEntries(true);
			m_titleProperties.setEntriesTemplate(m_wizard.getDefaultValue("ET"));
		}
  		// When neither tree flag is set, the tree opens expanded. When only TREECOLLAPSED is set,
  		// it opens collapsed. When both are set, expanded wins.
  		boolean bValue1 = m_wizard.getDefaultValueAsBoolean("TREEEXPANDED");
		boolean bValue2 = m_wizard.getDefaultValueAsBoolean("TREECOLLAPSED");
  		if (!bValue1 && !bValue2)
  		{
			bValue1 = true; //default
  		}
		m_titleProperties.setTreeExpanded(bValue1);
		
		if (m_reviewRecord)
		{
		    // Review mode marks the properties with wizard code 9. Nothing else in this class
		    // reads that code.
		    m_titleProperties.setWizard(9);
		}
		
		m_titleProperties.setIncludePairedFields(m_wizard.getDefaultValueAsBoolean("INCLUDE_PAIRED_FIELDS"));
		m_titleProperties.setEntriesToPair(m_wizard.getDefaultValue("ENTRIES_TO_PAIR"));
		
		// The wizard's call number and item behavior is applied first, then the default values
		// from the wizard properties.
		m_wizard.initCallNumItemBehaviorFromProperties(m_titleProperties); 
	 	  		
  		initCallNumItemDefFromProperties();
	}
	
	/*******************************************************************************
	* Method = (private) displayHoldings
	* 
	* Displays the states that gives the user possibility to add and get added holdings.
	* Also obtains all information to pass it to the state machine to execute this state
	* before starting the state.
	* @param type the type of the request for the holdings wizard - new (2) or update (1)
	*******************************************************************************/
	private void displayHoldings(int type)
	{
		// Without a tabbed panel, wizard or holdings panel, no holdings state is started.
		if (m_modifyTitleTabbedPanel == null || m_wizard == null)
			return;
		
		HoldingsPanel holdingsPanel = m_modifyTitleTabbedPanel.getMarcHoldingsPanel();
		if (holdingsPanel == null)
			return;
		
		DisplayHoldingsState dhState = new DisplayHoldingsState(
				holdingsPanel, 
				m_modifyTitleTabbedPanel.getControlPanel(),
				m_selectedItemId,
				type);
		
		//Add subfield dialog is invoked for the editor which
        //has been activated
		dhState.setShowAddSubfieldHelper(showAddSubfieldHelper());
        dhState.setEditorConfiguration(m_modifyTitleTabbedPanel.getEditorConfiguration());
		
		// Only a new holdings record (type 2) gets the library preset from the holdings panel.
		if (type == 2)	// new holdings
		{
			dhState.setLibrary(m_modifyTitleTabbedPanel.getMarcHoldingsPanel().getHoldingsLibrary());
		}
		
		// UTF-8: Show, Hide formatting characters 
		//            and Add formatting characters            
		if (Clib.strEqual(StationPreference.getCharacterSet(), "UTF8") && m_wizard != null)
		{
			// The formatting helpers are passed on only under the UTF8 character set. A missing
			// entry leaves the state's defaults.
			ConfigureProperties.ConfigurePropertyEntry helperEntry = 
						  m_wizard.getHelperEntry("ShowHideUnicodeFormattingChars");
			
			if ( helperEntry != null)
			{
				dhState.setShowHideFormattingCharsHelper(helperEntry.isSelected());
			}
			
			helperEntry = 
					  m_wizard.getHelperEntry("AddUnicodeFormattingChars");
			
			if ( helperEntry != null)
			{
				dhState.setAddFormattingCharsHelper(helperEntry.isSelected());
			}
		}
		
		// The state starts only when the wizard window exists.
		if (m_wizard.m_Wizard != null)
			m_wizard.startWFState(dhState);
		
	}
	
	/*******************************************************************************
	* Method = (private) updateDateModified
	* 
	* Updates the record info panel date and modifier.
	*******************************************************************************/
	private void updateDateModified()
	{
		EditItemPartA ei = null;
		DataSpace editItemPartADS = null;
		SimpleData dsSDItem = null;
		ei = new EditItemPartA();
		ei.setItemIdentifier(m_selectedItemId);
		// All entries are requested with system fixed fields, because the modification date and
		// modifier come back among them.
		ei.setEntryList("ALL");
		
			ei.setDisplayComments(Flag.NO);
			ei.setDisplayFixedFields(Flag.YES);//get system fixed fields, including modified date and modifier
			
			try
			{
				editItemPartADS = ei.sendAndReceive();
				dsSDItem = editItemPartADS.finddata("In");//date modified
				if (dsSDItem != null)
				{
					m_modifyTitleTabbedPanel.getControlPanel().setDateModified(dsSDItem.getData());
					// The modifier is read only when a modification date was returned.
					dsSDItem = editItemPartADS.finddata("Io");//modifier
					if (dsSDItem != null)
						m_modifyTitleTabbedPanel.getControlPanel().setModifiedBy(dsSDItem.getData());
				}
			}
			catch (Exception e)
			{
				// A failure leaves the date and modifier on the control panel as they were.
				e.printStackTrace();//not shown for now
			}
	}
	/*******************************************************************************
	 * Creates the wizard panel object that represents a helper for listing the
	 * catalog by call number.
	 *******************************************************************************/
	private void createCallNumberLookupHelper()
	{
		 
		m_wzrdCallNumberLookupHelper = new BasicCallNumberLookupPanel(m_wizard.getTitle(), //the name of the active panel
                								                         		 	"ListCatalogByCallNumberHelper")//the properties name
		{
			protected void performCloseAction()
			{
				// Closing the lookup helper always goes back to the title modification panel.
				activate(m_modifyTitleWizPanel, true);
			}
		};
		
	}
	
	/*******************************************************************************
	* Method = initCallNumItemDefFromProperties
	* 
	* Initializes TitleProperties data bean for this wizard with the default
	* call number and item properties for the wizard in whose scope this class is
	* being used. Depending on whether we work with single or multiple library 
	* installation, it sets the property for the default library name.
	*******************************************************************************/
	public void initCallNumItemDefFromProperties()
	{
		// A multi-library setup takes the wizard's "LI" default. A single-library setup takes the
		// station library.
		if (ConfigLib.isConfiguredToOne("_CFG_MULTI"))
		{
			// this is multi-library
			
			m_titleProperties.setCallNumLibrary(m_wizard.getDefaultValue("LI"));
		}
		else
		{
			// this is single-library. No libraries available!
			//
			m_titleProperties.setCallNumLibrary(StationPreference.getStationLibrary());
		}
				
		m_titleProperties.setCallNumClassScheme(m_wizard.getDefaultValue("CS"));
		m_titleProperties.setShadowCallNum(m_wizard.getDefaultValueAsBoolean("SC"));
		
		//the call number algorithm is set only if the call number gadget is shown
		if (CallNumberInfoPanel.m_bShowCallNumberGadget)
		{
	  		// The algorithm follows a fixed precedence: FS gives "WB", then CU, then BN. When none
	  		// is set, the algorithm is left unchanged. All of this is skipped when the call number
	  		// gadget is hidden.
	  		if (m_wizard.getDefaultValueAsBoolean("FS"))
	  		{
	  			m_titleProperties.setCallNumAlgorithm("WB");
	  		}
	  		else if (m_wizard.getDefaultValueAsBoolean("CU"))
	  		{
	  			m_titleProperties.setCallNumAlgorithm("CU");
	  		}
	  		else if (m_wizard.getDefaultValueAsBoolean("BN"))
	  		{
	  			m_titleProperties.setCallNumAlgorithm("BN");
	  		}
		}
		
		m_titleProperties.setItemType(m_wizard.getDefaultValue("TP"));
		m_titleProperties.setItemHomeLocation(m_wizard.getDefaultValue("HL"));
		m_titleProperties.setItemPermanent(m_wizard.getDefaultValueAsBoolean("PM"));
		m_titleProperties.setItemCirculate(m_wizard.getDefaultValueAsBoolean("CI"));
		m_titleProperties.setShadowItem(m_wizard.getDefaultValueAsBoolean("SI"));	
		m_titleProperties.setItemPrice(m_wizard.getDefaultValue("PR"));
		m_titleProperties.setItemMediaDesk(m_wizard.getDefaultValue("MD"));
		m_titleProperties.setItemCategory1(m_wizard.getDefaultValue("I1"));
		m_titleProperties.setItemCategory2(m_wizard.getDefaultValue("I2"));
	}
	
	/*******************************************************************************
	* Method = cleanup
	* 
	* Removes the listeners and releases the panels.
	*******************************************************************************/
	public void cleanup()
	{
		// Listeners are removed before the panels are released. Both null checks make repeated
		// calls harmless.
		if (m_modifyTitleTabbedPanel != null)
		{
			m_modifyTitleTabbedPanel.removeChangeListener(m_modifyTitleTabbedPanelChangeLis);
			m_modifyTitleTabbedPanelChangeLis = null;
			
			m_modifyTitleTabbedPanel.cleanup();
			m_modifyTitleTabbedPanel = null;
		}
		
		// After cleanup, getBasicWizardPanel returns null until createTitleModifyPanel runs again.
		if (m_modifyTitleWizPanel != null)
		{
			m_modifyTitleWizPanel.removeListeners();
			m_modifyTitleWizPanelLis1 = null;
			m_modifyTitleWizPanelLis2 = null;
			
			m_modifyTitleWizPanel = null;
		}
	}
	
	/*******************************************************************************
	* Method = extraCleanup
	* 
	* Nullifies the internal objects of the class
	*******************************************************************************/
	public void extraCleanup()
	{
		// Afterwards, any method that reaches m_wizard or m_titleProperties throws
		// NullPointerException. Call this only after the view is finished.
		m_titleProperties = null;
		m_wizard = null; 
	}
	
	//Displaying panels through the wizard
	//
	private void activate(BasicWizardPanel panel, boolean closable)
	{
		// If the internal frame is not closable and the caller
		// wants it to be such, set its closable property to true.
		//
		if (!m_wizard.getWizardInternalFrame().isClosable() && closable)
		{
			// activate only switches closable on, never off. Passing false keeps whatever was set
			// before, such as the validation panel's non-closable frame.
			m_wizard.getWizardInternalFrame().setClosable(true);
		}
		
		m_wizard.activate(panel);
	}
	
	/**
	 * Method = getSelectedItemId
	 * 
	 * Returns selected item. 
	 * 
	 * @return a ItemIdentifier instance representing the selected item
	 */
	public ItemIdentifier getSelectedItemId()
	{
		return m_selectedItemId;
	}
	
	/**
	 * ValidateHeadings
	 * 
	 * This class encapsulates the functionality of the ValidateHeadings catalog
	 * helper.
	 */
	private class ValidateHeadings
	{
		/** The catalog record to validate */
		//
		private ItemRecordAdapter itemRecordAdapter = null;
		
		/** The lookup panel containing controls to take action upon
		 *  unauthorized headings while validating.
		 */
		//
		private ValidateHeadingsLookupPanel validationPanel = null;
		
		/** Number of fields checked */
		//
		private int entriesChecked = 0;
		
		/** Number of fields found to be unauthorized. */
		//
		private int unauthorizedHeadingsFound = 0;
		
		/** Number of unauthorized headings fixed. */
		//
		private int unauthorizedHeadingsFixed = 0;
		
		/** Number of unauthorized headings skipped. */
		//
		private int unauthorizedHeadingsSkipped = 0;
		
		/** Tells whether unauthorized headings should be skipped */
		//
		private boolean skipUnauthorizedHeadings = true;
		
		/** Whether to allow creating new authority record on the
		 *  basis of the unauthorized heading
		 */
		//
		private boolean createNewAuthForUnauthHeading = true;
		
		/** Whether to automatically select the authority format. */
		//
		private boolean selectAuthFormatAutomatically = true;
		
		/** The default level of the new authority */
		//
		private String defaultAuthLevel = "PROVISIONAL";// do not localize

		/**
		 * The default source used for a proposed authority. It is only replaced through setSource
		 * with a non-empty value.
		 */
		private String defaultSource = "";
		
		/**
		 * Creates new instance of type ValidateHeadings
		 */
		ValidateHeadings(ItemRecordAdapter adapter)
		{
			// One validator is built per Validate Headings run, so every run starts with all
			// counters at zero.
			itemRecordAdapter = adapter;
		}
		
		/**
		 * Method = validateHeadings
		 * 
		 * Given a record this routine checks each data field with non-empty data
		 * for unauthorized headings.
		 * 
		 */
		private void validateHeadings()
		{
			// This list collects a ValidateItemTagAdapter for each unauthorized heading, in record
			// field order. Its size becomes unauthorizedHeadingsFound.
			List unauthorizedHeadings = new ArrayList();// ArrayList<ValidateItemTagAdapter> 
			if (itemRecordAdapter != null)
			{
				CatalogRecord catRecord = itemRecordAdapter.getRecord();
				String recordFormat = 	m_modifyTitleTabbedPanel.getControlPanel().getRecordFormat();
				
				// Only MARC records are checked. Any other record leaves the list empty, so the
				// run ends with the plain statistics dialog showing zero entries checked.
				if (catRecord instanceof MarcRecord)
				{
					// Turn to 'Wait' cursor
					//
					m_modifyTitleWizPanel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					
					// Every field of the record is sent to the server one at a time. The loop
					// index is stored with each unauthorized heading so that updateRecord can
					// write back to the same position.
					for (int fieldIndex = 0; fieldIndex < catRecord.getFieldCount(); fieldIndex ++)
					{					
						CatalogRecordField recordField = catRecord.getField(fieldIndex);
						
						// Check whether the record field is a MARC
						// data or control field
						//
						if (recordField != null &&
							(recordField instanceof MarcRecordDataField || 
							 recordField instanceof MarcRecordControlField ))
						{
							// linked fields (link type 2) are validated as 880
							String tagNumber = recordField.getLinkType() != 2 
			                                	? recordField.getTag().getValue()
			                                    : "880";
						
							String tagIndicators = "";
							String tagData = "";
							String entryType = "";
							
							// Depending on whether we have data or control field
							// we use different methods to access tag data and
							// indicators.
							//
							if (recordField instanceof MarcRecordDataField)
							{
								tagIndicators = ((MarcRecordDataField)recordField).getIndicators().getValue();
								tagData = ((MarcRecordDataField)recordField).getDataFieldContents().getValue();
								entryType = ((MarcRecordDataField)recordField).getEntryType();
							}
							else if (!(recordField instanceof MarcRecordFixedControlField))// don't autoAuth fixed fields
							{
								// A plain control field supplies its contents with no indicators.
								// A fixed control field keeps the empty data set above, so it is
								// never sent for validation.
								tagData = ((MarcRecordControlField)recordField).getControlFieldContents().getValue();
							}
							
							// We shouldn't check fields without data indeed.
							//
							if (tagData != null && tagData.length() > 0)
							{
								ValidateItemTag checkTagID = new ValidateItemTag();
								checkTagID.setFormat(recordFormat);
								checkTagID.setTagNumber(tagNumber);
								checkTagID.setTagIndicators(tagIndicators);
								checkTagID.setTagData(tagData);
								DataSpace validateResult = null;
								try
								{
									// The counter is raised before the request is sent. A field
									// skipped because of error 395 is therefore still counted as
									// checked.
									entriesChecked ++;
									validateResult = checkTagID.sendAndReceive();
								}
								catch (HatWrapperException hatException)
								{
									// skip this field for error 395
									// 
									if (hatException.getErrorCode() == 395)
									{
										// Error 395 skips only this field and validation continues
										// with the next one. Any other error ends the whole run
										// below.
										continue;
									}
									
									// let user know
									StringBuffer sb = new StringBuffer();
									// Any other server error is shown as "<field>: <tag>:
									// <message>". The editor then selects the offending field, and
									// validation returns without a statistics dialog or validation
									// panel.
									sb.append(Translation.translate("$<field:u>"));
									sb.append (" ");
									sb.append (tagNumber);
									sb.append (": ");

									sb.append (hatException.getMessage());
									BuiltinDialog.displayMessage (m_modifyTitleTabbedPanel,
										sb.toString());
									
									// turn off 'wait' cursor
									//
									m_modifyTitleWizPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
									
									// depending on the exception, we pass different type of selection
									// when moving to the offending field
									int selectionModelActionType;
									int exc = hatException.getErrorCode();
									// Errors 769 and 771 select the field with selection type 3.
									// Every other error uses type 4.
									if (exc == 769 || exc == 771)
									{
										selectionModelActionType = 3;
									}
									else
									{
										selectionModelActionType = 4;
									}
									
									//let user modify the field
									//
									m_modifyTitleTabbedPanel.getRecordEditorPanel().
										getEditor().
										changeSelection(recordField.getTag(), selectionModelActionType);
									
									m_modifyTitleTabbedPanel.getRecordEditorPanel().requestFocus();
									
									// exit from validation
									return;
								}
								
								ValidateItemTagAdapter resultAdapter = 
									new ValidateItemTagAdapter(validateResult);
								
								// collect the headings that aren't authorized
								//
								if (!resultAdapter.isAuthorized())
								{
									resultAdapter.setTagNumber(tagNumber);
									resultAdapter.setTagIndicators(tagIndicators);
									resultAdapter.setTagData(tagData);
									// The stored index refers to the field's position at
									// validation time. The record must not gain or lose fields
									// before updateRecord writes the authorized heading back.
									resultAdapter.setTagIndex(fieldIndex);
									resultAdapter.setEntryType(entryType);
									unauthorizedHeadings.add(resultAdapter);
								}
						    }
						}
					}// for each field
					
					// Turn off 'wait' cursor
					//
					m_modifyTitleWizPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					
				}// if record is MARC record
					
				// Depending whether we have a record with unauthorized headings, 
				// display the validation panel or simply display the statistics
				// saying that all headings are already authorized.
				//
				if (unauthorizedHeadings.size() > 0)
				{
					// Get number of unauthorized headings.
					unauthorizedHeadingsFound = unauthorizedHeadings.size();
					
					// Create a unauthorized headings panel for all unauthorized entries
					// and activate it.
					//
					if (createValidationPanel(unauthorizedHeadings, recordFormat))
					{
						// The wizard frame may be closed only if unauthorized
						// headings may be skipped.
						//
						m_wizard.getWizardInternalFrame().setClosable(skipUnauthorizedHeadings);
						
						// Activate the validation panel
						//
						activate(validationPanel, false);
						
						// Just before activation, the frame is made closable only when
						// unauthorized headings may be skipped. activate is called with false so
						// that this setting is not switched back on.
						validationPanel.startValidation();
					}
				}
				else
				{
					// no unauthorized headings found
					ValidationStatsDialog statDialog = new ValidationStatsDialog(entriesChecked);
					// The single-count dialog is used when nothing unauthorized was found. That
					// includes non-MARC records and records whose fields all had empty data.
					statDialog.showDialog();
				}
			}// if non-null record
			
		}
									
		public void updateFont()
		{
			if (validationPanel != null)
				WFUIManager.updateFont(validationPanel);
			
			if (m_modifyTitleTabbedPanel != null)
			{
				m_modifyTitleTabbedPanel.updateFont();
				
				VolumeCallPanel vcp = m_modifyTitleTabbedPanel.getVolumeCopyPanel();
				if (vcp != null)
					vcp.updateFont();
			}
		}
		
		public void updateTheme()
		{
			if (validationPanel != null)
				WFUIManager.updateTheme(validationPanel);
			
			if (m_modifyTitleTabbedPanel != null)
			{
				m_modifyTitleTabbedPanel.updateTheme();	//notify the tabbed panel
				
				VolumeCallPanel vcp = m_modifyTitleTabbedPanel.getVolumeCopyPanel();
				if (vcp != null)
					vcp.updateTheme();
			}
		}
		
		private boolean createValidationPanel(List unauthorizedHeadings, String recordFormat)
		{
			boolean isCreated = false;
			
			// Create the validation panel
			//
			validationPanel = new ValidateHeadingsLookupPanel(
					m_wizardName , 
					"ValidateHeadingHelper",
					16,
					unauthorizedHeadings,
					recordFormat );  
									
			// The validation panel is titled with the wizard title followed by the Validate
			// Headings text.
			validationPanel.setTitle(m_wizard.getTitle() + ": " + "$<validate_headings>");
			
			if (validationPanel != null)
			{
				// set whether we replace (auth) or skip a heading
				//
				validationPanel.setSkipUnauthorizedHeadings(skipUnauthorizedHeadings);
				validationPanel.setCreateNewAuthForUnauthHeading(createNewAuthForUnauthHeading);
								
				// Always show the viewer of the lookup result panel
				//
				validationPanel.getLookupResultPanel().showViewer(true);
									
				ValidateHeadingsPanel checkTagsPanel = 
										(ValidateHeadingsPanel)validationPanel.getLookupPanel();
				
				checkTagsPanel.addActionListener(
						new ActionListener()
						{
								
							/** Handles action listening from the checkTagsPanel. */
							public void actionPerformed(ActionEvent e)
							{
								switch (e.getID())
								{
									case 1:	// fix all
										// Update the record with the authorized headings.
										// 
										updateRecord((ValidateHeadingsPanel)e.getSource());
										
										// Show statistics for the validation process
										//
										ValidationStatsDialog statDialog = new ValidationStatsDialog(
																		   entriesChecked,
																		   unauthorizedHeadingsFound,
																		   unauthorizedHeadingsFixed,
																		   unauthorizedHeadingsSkipped);
										statDialog.showDialog();
										
										// activate the 'Edit MARC Record' panel for the current title
										//
										activate(m_modifyTitleWizPanel, true);
										
										// focus on the record editor.
										//
										CatalogEditor recEditor =	m_modifyTitleTabbedPanel.
        			                                    					getRecordEditorPanel().getEditor();
										recEditor.requestFocusInWindow();
										break;										
										
									// Creating an authority leaves the validation panel in place.
									// The proposed authority editor replaces it only after a
									// successful propose request.
									case 3:	// create authority
										proposeAuthority((ValidateHeadingsPanel)e.getSource());
										break;
										
									// Cancel returns to the title panel without touching the
									// record or showing statistics.
									case 4:	// cancel
										activate(m_modifyTitleWizPanel, true);
										break;
									
									default:
										break;
								}// switch statement
							}// listener method
						}// listener class
				);// listener		
				
				isCreated = true;
			}// if not null validation panel
			
			return isCreated;
			
		}
		
		protected void updateRecord(ValidateHeadingsPanel headingsPanel)
		{
			CatalogEditor recEditor = null;
			List authorizedHeadings = headingsPanel.getAuthorizedHeadings();
			
			if (authorizedHeadings != null)
			{
				// Gather statistics about the validating headings operation.
				//
				unauthorizedHeadingsFixed = authorizedHeadings.size();
				// Skipped is what was found minus what the panel authorized. For example, 5 found
				// and 3 authorized gives 2 skipped. A null list leaves both counters unchanged.
				unauthorizedHeadingsSkipped = unauthorizedHeadingsFound - unauthorizedHeadingsFixed;
				
				CatalogRecord catRecord = itemRecordAdapter.getRecord();
				if (catRecord instanceof MarcRecord)// should be
				{
					boolean done = false;
					
					// tag of the last updated field, selected afterwards
					CatalogRecordFieldTag entryTag = null;
					
					ListIterator it = authorizedHeadings.listIterator();
					if (it.hasNext())
					{
						// A pending cell edit is committed before any field is overwritten.
						// Otherwise the editor could write its own edit back over an authorized
						// heading. This happens only when there is at least one heading.
						m_modifyTitleTabbedPanel.getRecordEditorPanel().getEditor().stopCellEditing();
						done = true;
					}
					
					while (it.hasNext())
					{
						ValidateItemTagAdapter auth = (ValidateItemTagAdapter) it.next();
						
						// Each heading is written back by its stored field index. Indicators are
						// updated only for data fields, while the contents are replaced for every
						// field type.
						CatalogRecordField dataField = catRecord.getField(auth.getTagIndex());
						
						if (dataField instanceof MarcRecordDataField)
						{
							((MarcRecordDataField)dataField).getIndicators().setValue(auth.getTagIndicators());
						}
						
						dataField.getContents().setValue(auth.getTagData());
						entryTag = dataField.getTag();
					}
					
					if (done)
					{
						// Put the modified record back into the record editor
						// and select the last updated field.
						//
						recEditor = m_modifyTitleTabbedPanel.getRecordEditorPanel().getEditor();
										
						// The editor is reloaded once after all replacements, and the last
						// replaced field is selected. When no heading came back, the editor is
						// left alone.
						recEditor.setRecord(catRecord);
										
						recEditor.changeSelection(entryTag);
					}
					
				}
			}
			
		}
		
		protected void proposeAuthority(ValidateHeadingsPanel headingsPanel)
		{
			// Retrieve the current validate item tag adapter.
			//
			ValidateItemTagAdapter currAddAuthRequest = headingsPanel.getCurrentHeadingAdapter();
			
			// Create object for the propose authority hat command
			//
			ProposeAuthority proposeAuthorityCmd = new ProposeAuthority();
			
			// Create authority options for the ProposeAuthority command
			//
			AuthorityOptions authOptions = new AuthorityOptions();
			
			// Set new id to auto - the authority record will be placed in next available ID
			//
			proposeAuthorityCmd.setNewID("AUTO");
			
			String entryPoint = currAddAuthRequest.getTagNumber();
			String indicators = currAddAuthRequest.getTagIndicators();
			String entryType = currAddAuthRequest.getEntryType();
			String thesaurusIndicator = " ";
			int indicatorIndex = -1;
			String subjectSourceValue = "";
			ArrayList names = new ArrayList();
			
			if (entryType == null || entryType.length() == 0)
			{
				// Get the entry type from the entry format policy of the record format
				entryType = VelsanixPolicyUtilities.getEntryFormatPolicy(
						m_modifyTitleTabbedPanel.getControlPanel().getRecordFormat(),
						entryPoint).getEntryType();
			}
				  
			// Set add new authority request line to the tag number of the tag being resolved.
			//
			proposeAuthorityCmd.setTagNumber(entryPoint);
			proposeAuthorityCmd.setTagIndicators(indicators);
			proposeAuthorityCmd.setTagData(currAddAuthRequest.getTagData());
									
			ItemIdentifier linkingLibrary = new ItemIdentifier(itemRecordAdapter.getDataSpace());
			proposeAuthorityCmd.setItemIdentifier(linkingLibrary);
									
			try
			{
				String format = null;
				String source = new String(defaultSource);
				String level = new String(defaultAuthLevel);
				boolean displayFixedFields = true;
				boolean installChanges = false;
				
				// subject entries: use the second indicator as thesaurus indicator
				//
				if (entryType != null && (indicatorIndex = entryType.indexOf("S")) != -1 && 
				    indicators != null && indicators.length() == 2)
		        {
			        // A heading counts as a subject entry when its entry type contains "S". For
			        // those, the second of exactly two indicator characters becomes the thesaurus
			        // indicator. With indicators "10" it is "0". With indicators of any other
			        // length, or with a null entry type, it stays a single blank.
			        thesaurusIndicator = indicators.substring(1, 2);
		        }
			    
			    // nothing was assigned to second indicator - check thesaurus against *
			    //
			    if (indicatorIndex != -1 && thesaurusIndicator.equals(" "))
			    {
			        // A subject heading whose second indicator is blank, or whose indicators are
			        // not two characters long, ends up with "*". For example, indicators "1 " give
			        // thesaurus indicator "*", and the source lookup below asks for "ue*".
			        thesaurusIndicator = "*";
			    }

		        // Get subject source
		        //
		        if (indicatorIndex != -1)
		        {
		        	// The subject source is asked for only for subject headings. If the request
		        	// throws, subjectSourceValue keeps its empty string. If the reply has no "uc"
		        	// entry, it becomes null. In both cases the BIB_AUTH_MAP narrowing below is
		        	// skipped.
		        	StringBuffer buffer = new StringBuffer();
                    names.add("WQSUBJECT_SOURCE");
                    names.add("WnINDICATOR2");
                    buffer.append("ue");
                    buffer.append(thesaurusIndicator);
                    names.add(buffer.toString());
                  
                    GenericCmd genericCommand = new GenericCmd("gp", "gp");
                    genericCommand.setNodes(names);
                   
                    try
                    {
                    	SimpleData subjectSourceData = genericCommand.sendAndReceive().finddata("uc");
                    	subjectSourceValue = subjectSourceData!=null ? subjectSourceData.getData() : null;
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
		        }	
		        	
				try 
				{	//Get authority format from the BIB_AUTH_MAP policy if available
				    //
		            StringBuffer buffer = new StringBuffer("WbBIB_ENTRY_ID|");
				    // The first map query is keyed only by the heading's tag. With tag "100" the
				    // node reads "WbBIB_ENTRY_ID|100". The narrowing query below appends to this
				    // same buffer, so the node then reads
				    // "WbBIB_ENTRY_ID|100:SUBJECT_SRC|<source>".
				    buffer.append(entryPoint);
				    
				    GenericCmd genericCmd = new GenericCmd("gq", "gq");
					names.clear();
					names.add("WQBIB_AUTH_MAP");
					names.add(buffer.toString());
					genericCmd.setNodes(names);
					ListData bibMapEntries = genericCmd.sendAndReceive().findlist("Lp");
					
                    // A second query is sent only when the tag alone matches more than one map
                    // entry and a non-empty subject source is known. Otherwise the first result
                    // list is kept as it is.
                    if (bibMapEntries.size() > 1 && subjectSourceValue != null &&
				    	    subjectSourceValue.length() > 0)
			    	    {
				        // narrow the entries down by the subject source
				        GenericCmd genericCmd2 = new GenericCmd("gq", "gq");
					    names.clear();
					    names.add("WQBIB_AUTH_MAP");
					    buffer.append(":SUBJECT_SRC|");
					    buffer.append(subjectSourceValue);
					    names.add(buffer.toString());
					    genericCmd2.setNodes(names);
					    bibMapEntries = genericCmd2.sendAndReceive().findlist("Lp");
			    	    }
                    	
			    	    // A format is taken from the map only when exactly one entry remains. Zero
			    	    // or several matches, or any exception in this block, leave format null. A
			    	    // null format forces the settings dialog below.
			    	    if (bibMapEntries.size() == 1)
			    	    {
			    	        // exactly one matching entry gives the format of the new authority
					        //
					        SimpleData currBibMapAuth = bibMapEntries.getEntry(0).finddata("ug");
					        format = currBibMapAuth!=null ? currBibMapAuth.getData() : null;
			    	    }
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}
				
				boolean cancelled = false;
				
				// Display a ProposeAuthorityInitialSettingsDialog to allow the
				// selection of initial properties for the authority to be 
				// created. The dialog is shown only if one of the
				// following conditions is true:
				//	- selectAuthFormatAutomatically = FALSE
				//	- format = NULL
				//
				if (!selectAuthFormatAutomatically || format == null)
				{
					// The settings dialog opens when automatic format selection is off or no
					// format could be derived. It starts from the derived format and the
					// validator's default source and level. Fixed-field display starts on and
					// install changes off.
					ProposeAuthorityInitialSettingsDialog initSettings = 
						new ProposeAuthorityInitialSettingsDialog();
				
					initSettings.setFormat(format);
					initSettings.setSource(source);
					initSettings.setLevel(level);
					initSettings.setFixedFields(displayFixedFields);
					initSettings.setExtendedInfo(installChanges);
				
					// take over the settings only if the user has pressed OK
					//
					if (initSettings.showDialog())
					{
						format = initSettings.getFormat();
						source = initSettings.getSource();
						level = initSettings.getLevel();
						displayFixedFields = initSettings.getFixedFields();
						installChanges = initSettings.getExtendedInfo();
					}
					else
					{
						cancelled = true;
					}
					
				}
				
				// When the user cancels the settings dialog, no ProposeAuthority command is sent
				// and the validation panel stays active.
				if (!cancelled)
				{
					// Set wait cursor for the wizard's internal frame
					//
					m_wizard.getWizardInternalFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					
					authOptions.setFormat(format);
					authOptions.setSource(source);
					authOptions.setLevel(level);
					
					proposeAuthorityCmd.setOptions(authOptions);
					
					// Display the fixed fields of the authority.
					//
					proposeAuthorityCmd.setDisplayFixedFields(displayFixedFields ? Flag.YES : Flag.NO);
					
					
					DataSpace proposeAuthorityDS = null;
					try
					{
						// A failed request only shows the error. proposeAuthorityDS then stays
						// null, so no authority panel is built, and the wait cursor is reset at
						// the end of this block.
						proposeAuthorityDS = proposeAuthorityCmd.sendAndReceive();
					}
					catch (Exception e)
					{
						BuiltinDialog.displayErrorMessage(m_wizard.getWizardInternalFrame(),
						                                  "$<error:u>",
						                                  e.getMessage());
					}
					
					// The authority editor opens only when the server returned a proposed record.
					// Its OK and Cancel both lead back to the validation panel.
					if (proposeAuthorityDS != null)
					{
						AuthTabbedPanel authPanel = new AuthTabbedPanel();
				
						authPanel.loadRecord(
								proposeAuthorityDS,
								true,
								true,
								!displayFixedFields,
								true,
								installChanges,
								true,
								selectAuthFormatAutomatically,
								true);
						
						// Reset wait cursor
						//
						m_wizard.getWizardInternalFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));				
						
						// Create the wizard panel that
						// shows the editable authority record.
						//
						
						BasicWizardPanel authoritiesPanel = new BasicWizardPanel(
									"ValidateHeadingsEditor")
						{
							protected void configureWizardButtons(ButtonsPanel buttons)
							{
								buttons.addButton(OK_BUTTON, "$<OK>", "", "");
								buttons.addButton(CANCEL_BUTTON, "$<cancel:u>", "", "");
							}
				
							protected void configureToolBarButtons(JToolBar toolBar)
							{
								String iconPath = "Images/Helpers";
														        
								addToolBarButton(INSERT_FIELD_HELPER,
										iconPath, 
										"insertrow-before", 
										"$<cattb_tm_insert_field_before>");
							
								addToolBarButton(ADD_FIELD_HELPER, 
									iconPath, 
									"insertrow-after", 
									"$<cattb_tm_add_field_after>");
									
								addToolBarButton(APPEND_FIELD_HELPER,
										iconPath, 
										"FieldAppend", 
										"$<cattb_tm_append_field>");
									
								addToolBarButton(REMOVE_FIELD_HELPER, 
									iconPath, 
									"deleterow", 
									"$<cattb_tm_remove_current_field>");
								}
						};
				
						
						// Set the panels as active panels for the wizard
						//
						authoritiesPanel.setWizardPanel( "$<modify_authority>", authPanel, true);
						
						// Add wizard action listener
						//
						authoritiesPanel.addWizardButtonsActionListener(
								new ActionListener()
								{
									public void actionPerformed(ActionEvent e)
									{
										AbstractButton button = (AbstractButton) e.getSource();
										String action = e.getActionCommand();
				
										switch (Integer.parseInt(action))
										{
											case OK_BUTTON:
												// Save the authority.
												// 
												try 
												{
													// A failing save is reported and the authority panel
													// stays active, so the user may correct the record
													// or cancel.
													if (!authPanel.saveRecord())
													{
														return;
													}
												} 
												catch (HatWrapperException ex)
												{
													ex.printStackTrace();
													BuiltinDialog.displayErrorMessage(
															m_wizard.getWizardInternalFrame(),
															"$<error:u>", 
															ex.getMessage());
													return;
												}

												break;
				
											case CANCEL_BUTTON:
												// Remove the just proposed authority record.
												// 
												String id = authPanel.getRecordID();
												
												// Cancel removes the authority that the propose
												// command already created on the server. This is
												// skipped when the panel holds no record id. A
												// failing removal is reported, and the validation
												// panel is still reactivated.
												if (id != null)
												{
													try
													{
														RemoveAuthorityPartB removeAuthorityPartB = new RemoveAuthorityPartB();
														removeAuthorityPartB.setID(id);
														removeAuthorityPartB.sendAndReceive();
													}
													catch (Exception ex) 
													{
														BuiltinDialog.displayErrorMessage(
																m_wizard.getWizardInternalFrame(),
																"$<error:u>", 
																ex.getMessage()); 
													}
												}
												
												break;
												
											default:
												break;
										}
										
										// The final action we have to do is to activate the instance of 
										// the validation panel.
										//
										activate(validationPanel, false);
									}
								});

						authoritiesPanel.addToolBarButtonsActionListener(
								new ActionListener()
									{
										public void actionPerformed(ActionEvent e) 
										{
											int command = Integer.parseInt(e.getActionCommand());
											
											CatalogEditor editor = null;
											// Field commands go to whichever authority editor is
											// active, either the record editor or the extended
											// info editor. With neither active they are ignored.
											if (authPanel.isRecordEditorActive())
												editor = authPanel.getEditor();
											else if (authPanel.isExtendedInfoEditorActive())
												editor = authPanel.getExtendedInfoEditor();
											
											if (editor != null)
											{
												switch (command)
												{
													case APPEND_FIELD_HELPER:
														editor.appendRow();
														editor.requestFocus();
														break;
														
													case INSERT_FIELD_HELPER:
														editor.addRowBefore();
														editor.requestFocus();
														break;
														
													case ADD_FIELD_HELPER:
														editor.addRowAfter();
														editor.requestFocus();
														break;
														
													case REMOVE_FIELD_HELPER:
														editor.removeRow();
														editor.requestFocus();
														break;
														
													default:
														break;
												}
											}
										}
									});
						
						//  activate the authority panel.
						//
						activate(authoritiesPanel, false);
					}
					
					// reset wait cursor
					//
					m_wizard.getWizardInternalFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		
		/**
		 * ValidateHeadings.ValidationStatsDialog
		 * 
		 * Show statistics how many unauthorized entries were checked and/or fixed.
		 */
		private class ValidationStatsDialog extends JDialog
		{
			private JLabel entriesChecked = null;
			private JLabel unauthorizedHeadingsFound = null;
			private JLabel unauthorizedHeadingsFixed = null;
			private JLabel unauthorizedHeadingsSkipped = null;
			
			/**
			 * Creates instance of type ValidationStatsDialog 
			 */
			public ValidationStatsDialog(	int entriesChecked,
											int unauthorizedHeadingsFound,
											int unauthorizedHeadingsFixed,
											int unauthorizedHeadingsSkipped )
			{
				super(Subroutine.getApplicationFrame().getApplicationFrame(),
					  Translation.translate("$<validation_complete>"),
					  true);
				
				this.entriesChecked = new JLabel(Integer.toString(entriesChecked));
				this.unauthorizedHeadingsFound = new JLabel(Integer.toString(unauthorizedHeadingsFound));
				this.unauthorizedHeadingsFixed = new JLabel(Integer.toString(unauthorizedHeadingsFixed));
				this.unauthorizedHeadingsSkipped = new JLabel(Integer.toString(unauthorizedHeadingsSkipped));
			}
			
			/**
			 * Creates instance of type ValidationStatsDialog 
			 * 
			 * In some cases we just need to show how many entries have been checked - 
			 * created this specialized version for this purpose.
			 */
			public ValidationStatsDialog(int entriesChecked)
			{
				super(Subroutine.getApplicationFrame().getApplicationFrame(),
					  Translation.translate("$<validation_complete>"),
					  true);
				
				this.entriesChecked = new JLabel(Integer.toString(entriesChecked));
				// The fixed and skipped labels stay null here. That null is what makes showDialog
				// leave out those two rows.
				unauthorizedHeadingsFound = new JLabel("0");
			}
			
			void showDialog()
			{
				setResizable(false);
		
				// Set the content of the outer frame - 
				// we have to include both the info and the OK button.
				//
				Container outerFrame = getContentPane();
				outerFrame.setLayout(new BoxLayout(outerFrame, BoxLayout.Y_AXIS));
				
				outerFrame.add(Box.createRigidArea(new Dimension(0,10)));
				
				// Create info panel (horizontal adjustment) as well as labels
				//
				Box infoPanel = Box.createHorizontalBox();
				
				outerFrame.add(infoPanel);
				outerFrame.add(Box.createRigidArea(new Dimension(0,10)));
				
				JButton okButton = new JButton(Translation.translate("$<nsbutton_ok>"));
				
				okButton.setAlignmentX(Component.CENTER_ALIGNMENT);
				okButton.addActionListener(
						new ActionListener()
						{
							public void actionPerformed(ActionEvent e)
							{
								dispose();
							}
						});
					
				// Add to glue components in the outer frame
				//
				outerFrame.add(Box.createHorizontalGlue());
				outerFrame.add(okButton);
				outerFrame.add(Box.createHorizontalGlue());
				
				
				// Create the info panel and add two vertical boxes for 
				// label names and label values
				//
				Box labelNames = Box.createVerticalBox();
		
				infoPanel.add(Box.createRigidArea(new Dimension(10,0)));
				infoPanel.add(labelNames);
				infoPanel.add(Box.createRigidArea(new Dimension(5,0)));
				
				Box labelValues = Box.createVerticalBox();
		
				infoPanel.add(labelValues);
				infoPanel.add(Box.createRigidArea(new Dimension(10,0))); 
		
				labelNames.add(new JLabel(Translation.translate("$<Entries_checked:1>")));  
				labelValues.add(entriesChecked);
				
				labelNames.add(new JLabel(Translation.translate("$<unauth_head_found:1>")));
				labelValues.add(unauthorizedHeadingsFound);
				
				// Fixed and skipped rows appear only for the four-count constructor, that is,
				// after "fix all". The short form shows only entries checked and a found count of
				// 0.
				if (unauthorizedHeadingsFixed != null)
				{
					labelNames.add(new JLabel(Translation.translate("$<unauth_head_auth:1>")));
					labelValues.add(unauthorizedHeadingsFixed);
				
					labelNames.add(new JLabel(Translation.translate("$<unauth_head_skipped:1>")));
					labelValues.add(unauthorizedHeadingsSkipped);
				}
							
				pack();// make dialog correct size
				setLocationRelativeTo(m_wizard.getWizardInternalFrame());// normally this should appear near other panels
				setVisible(true);
			}
		}
		
		
		public void setCreateNewAuthForUnauthHeading(boolean value)
		{
			createNewAuthForUnauthHeading = value;
		}
		
		public void setSkipUnauthorizedHeadings(boolean value)
		{
			skipUnauthorizedHeadings = value;
		}
		
		public void setSelectAuthFormatAutomatically(boolean value)
		{
			selectAuthFormatAutomatically = value;
		}
		
		public void setAuthLevel(String value)
		{
			// Null or empty values are ignored, so the level keeps "PROVISIONAL" when no default
			// level is configured.
			if (value != null && value.length() > 0)
				defaultAuthLevel = value;
		}
		
		public void setSource(String value)
		{
			// Null or empty values are ignored, so the source keeps its empty default.
			if (value != null && value.length() > 0)
				defaultSource = value;
		}
		
		/**
		 * ValidateHeadings.ProposeAuthorityInitialSettingsDialog
		 * 
		 * Modal dialog for choosing the initial settings of the authority
		 * to be proposed.
		 */
		private class ProposeAuthorityInitialSettingsDialog extends JDialog
		{
			private boolean res = false;
			
			private ProposeAuthorityInitialSettingsPanel initialSettingsPanel = null;
			
			/**
			 * Creates instance of type ProposeAuthorityInitialSettingsDialog
			 */
			public ProposeAuthorityInitialSettingsDialog()
			{
				super(Subroutine.getApplicationFrame().getApplicationFrame(),
					  Translation.translate("$<cattb_propauth_initial_settings>"),
					  true);
				initialSettingsPanel = new ProposeAuthorityInitialSettingsPanel();
				
				getContentPane().add(initialSettingsPanel, BorderLayout.CENTER);
			}
			
			/**
			 * Method = showDialog
			 * 
			 * Shows dialog panel containing initial settings for the ProposeAuthority command.
			 * 
			 * @return True if the user has pressed the OK button; false if the
			 * 			dialog has been canceled.
			 */
			boolean showDialog()
			{
				Container c = getContentPane();
			
				JButton okButton = new JButton(Translation.translate("$<nsbutton_ok>"));
				okButton.setAlignmentX(Component.CENTER_ALIGNMENT);
				okButton.addActionListener(
						new ActionListener()
						{
							public void actionPerformed(ActionEvent e)
							{
								// the user has pressed OK button.
								//
								res = true;
								dispose();
							}
						});
				
				// Create a custom 'Cancel' button, assign an action and wrap
				// it in the panel for displaying buttons
				//
				JButton cancelButton = new JButton(Translation.translate("$<nsbutton_cancel>"));
				cancelButton.setAlignmentX(Component.CENTER_ALIGNMENT);
				cancelButton.addActionListener(
						new ActionListener()
						{
							public void actionPerformed(ActionEvent e)
							{
								// the user has pressed CANCEL button.
								//
								res = false;
								dispose();
							}
						});
				
				// Create a JPanel for display OK/Cancel buttons
				//
				JPanel buttonsPanel = new JPanel();
				buttonsPanel.add(okButton);
				buttonsPanel.add(cancelButton);
				
				c.add(buttonsPanel, BorderLayout.SOUTH);
				
				// Pack all components in the dialog window, 
				// place it relative to the wizard and turn it visible.
				//
				pack();
				setLocationRelativeTo(m_wizard.getWizardInternalFrame());
				setVisible(true);
				
				// The dialog is modal, so setVisible returns only after OK, Cancel or the window
				// close. A close through the window frame leaves res false, which the caller
				// treats as cancelled.
				return res;
			}
			
			/* Accessor methods forwarding all method calls to initialSettingsPanel instance */
			//
			
			/**
			 * Method = GetFormat
			 * 
			 * Returns the format which should be set for the current authority
			 * request.
			 */
			public String getFormat()
			{
				return initialSettingsPanel.getFormat();
			}
			
			/** 
			 * Method = GetLevel
			 * 
			 * Returns the authority's level. 
			 */
			public String getLevel()
			{
				return initialSettingsPanel.getLevel();
			}
			
			/**
			 * Method = GetSource
			 * 
			 * Returns the source/thesaurus which should be set for the current
			 * authority record. 
			 */
			public String getSource()
			{
				return initialSettingsPanel.getSource();
			}
			
			/**
			 * Method = GetFixedFields
			 * 
			 * Returns information whether to display fixed fields for the current
			 * authority record. 
			 */
			public boolean getFixedFields()
			{
				return initialSettingsPanel.getFixedFields();
			}
			
			/** 
			 * Method = GetExtendedInfo
			 * 
			 * Returns information whether to display extended information about the
			 * current authority record.
			 */
			public boolean getExtendedInfo()
			{
				return initialSettingsPanel.getExtendedInfo();
			}
			
			/** 
			 * Method = SetFormat
			 * 
			 * Sets the format which should be set for the current authority
			 * request.
			 */
			public void setFormat(String value)
			{
				initialSettingsPanel.setFormat(value);
			}
			
			/**
			 * Method = SetLevel
			 * 
			 * Sets the authority's level. 
			 */
			public void setLevel(String value)
			{
				initialSettingsPanel.setLevel(value);
			}
			
			/**
			 * Method = SetSource
			 * 
			 * Sets the source/thesaurus which should be set for the current
			 * authority record. 
			 */
			public void setSource(String value)
			{
				initialSettingsPanel.setSource(value);
			}
			
			/**
			 * Method = SetFixedFields
			 * 
			 * Sets whether to display fixed fields for the current
			 * authority record. 
			 */
			public void setFixedFields(boolean value)
			{
				initialSettingsPanel.setFixedFields(value);
			}
			
			/**
			 * Method = setExtendedInfo
			 * 
			 * Sets information whether to display extended information about the
			 * current authority record. 
			 */
			public void setExtendedInfo(boolean value)
			{
				initialSettingsPanel.setExtendedInfo(value);
			}
			
			
			/**
			 * ProposeAuthorityInitialSettingsPanel
			 * 
			 * Panel containing controls giving user possibility to select initial
			 * settings for the authority command.
			 */
			private class ProposeAuthorityInitialSettingsPanel extends TablePanel
			{
				/** Components for the controls */
				//
				private JComboBoxEx format = new JComboBoxEx();
				private JComboBoxEx level = new JComboBoxEx();
				private JTextFieldEx source = new JTextFieldEx();
				private JCheckBoxEx fixedFields = new JCheckBoxEx();
				private JCheckBoxEx extendedInfo = new JCheckBoxEx();
				
				private static final int span1Column = 1;
				private int borderId0 = 0;
				private int borderId1 = 1;
				
				public ProposeAuthorityInitialSettingsPanel()
				{
					String sections[] = new String[] 
					{
						"$<cattb_propauth_defaults>",
						"$<cattb_propauth_options>"
					};
					Control controls[] = new Control[]  
					{
						new Control(format,		"$<cattb_propauth_format>", 		"$<cattb_propauth_mnm>", 		"$<cattb_propauth_tt>", 			true, 0, 0, borderId0, span1Column),
						new Control(level,		"$<cattb_propauth_level>", 		"$<cattb_propauth_level_mnm>", 	"$<cattb_propauth_level_tt>", 	true, 0, 1, borderId0, span1Column),
						new Control(source,		"$<cattb_propauth_source>", 		"$<cattb_propauth_source_mnm>", 	"$<cattb_propauth_source_tt>", 	true, 0, 2, borderId0, span1Column),
						new Control(fixedFields,"$<cattb_propauth_fixed_fields>","$<cattb_propauth_fixed_fields_mnm>",
																								"$<cattb_propauth_fixed_fields_tt>",true, 0, 3, borderId1, span1Column),
						new Control(extendedInfo, "$<cattb_propauth_extended_info>", "$<cattb_propauth_extended_info_mnm>",  "$<cattb_propauth_extended_info_tt>" ,true, 0, 4, borderId1, span1Column)
					};
					
					// Initialize the format field with the
					// authority formats available in the db
					//
					try
					{
						// Only formats whose policy purpose is AUTHORITY are offered. init runs
						// only when both policy lookups succeed.
						Policies records = HatWrapper.getPolicies(null);
						List listFormats = records.getFormatList(
								"PURPOSE|AUTHORITY");
								
						for (Iterator it = listFormats.iterator(); it.hasNext();)
						{
							Format policy = (Format)it.next();
							format.addItem(policy.getName());
						}
						
						// Add the level		
						//
						level .addItems(records.getAuthorizationLevel(), true);
						
						// initialize the panel
						init(sections, controls);		
					}
					catch(HatWrapperException e)
					{
						e.printStackTrace();
					}
				}
		
				/**
				 * Handles button events for the panel.
				 */
				public void actionPerformed(ActionEvent e)
				{
				
				}
				
				/**
				 * Method = getExtendedInfo
				 * 
				 * Returns the state of the "Install Changes" check box in the dialog.
				 */
				public boolean getExtendedInfo()
				{
					return extendedInfo.isSelected();
				}
				
				/**
				 * Method = getFixedFields
				 * 
				 * Returns the state of the "Display Fixed Fields" check box in the dialog.
				 */
				public boolean getFixedFields()
				{
					return fixedFields.isSelected();
				}
				
				/**
				 * Returns the selected authority format.
				 */
				public String getFormat()
				{
					return (String) format.getSelectedItem();
				}
				
				/**
				 * Returns the code of the selected authority level.
				 */
				public String getLevel()
				{
					// The level combo holds ICodeValuePair entries, and the code is what goes into
					// the authority options.
					ICodeValuePair level_pair = (ICodeValuePair) level.getSelectedItem();
					
					return level_pair.getCode();
				}
				
				/**
				 * Returns the selected source string from the source line.
				 */
				public String getSource()
				{
					return source.getText();
				}
				
				/**
				 * Sets the value of the Extended Info/Install Changes check box in the
				 * initial settings dialog panel. 
				 */
				public void setExtendedInfo(boolean value)
				{
					extendedInfo.setSelected(value);
				}
				
				/**
				 * Sets the Fixed Fields (Display Fixed Fields) check box in the
				 * Propose Authority Initial Settings dialog.
				 */
				public void setFixedFields(boolean value)
				{
					fixedFields.setSelected(value);
				}
				
				/**
				 * Sets the format of the Propose Authority to the one
				 * passed as an argument to this method.
				 */
				public void setFormat(String value)
				{
					format.setSelectedItem(value);
				}
				
				/**
				 * Sets the authority records level.
				 */
				public void setLevel(String levelCode)
				{
					// An entry is selected when either its code or its value equals the argument,
					// so "PROVISIONAL" matches in either form. A null or empty argument, or one
					// with no match, keeps the current selection.
					if (levelCode != null && levelCode.length() != 0)
					{
						int itemCount = level.getItemCount();
				
						// Select the entry whose code or value matches the input parameter
						//
						for (int i = 0; i < itemCount; i ++)
						{
							Object obj = level.getItemAt(i);
							if (obj instanceof ICodeValuePair)
							{
								if (Utils.equals(((ICodeValuePair)obj).getCode(),levelCode)
									 ||
									Utils.equals(((ICodeValuePair)obj).getValue(),levelCode)
								   )
								{
									level.setSelectedIndex(i);
									break;
								}					
							}
						}
					}
				}
				
				/**
				 * Sets the source of the authority.
				 */
				public void setSource(String sourceText)
				{
					source.setText(sourceText);
				}
							
			}// class ProposeAuthorityInitialSettingsPanel
		}// class ProposeAuthorityInitialSettingsDialog
	}
}
