package Wizards.workflows.Catwfs.DisplayItem;

import Wizards.shared.BibliographicDescriptionHelper;
import Wizards.workflows.Catwfs.AbstractCatWizardWSearch;
import Wizards.workflows.Catwfs.BasicLookupPanel;
import Wizards.workflows.Catwfs.DisplayHoldingsState;
import Wizards.workflows.Catwfs.LabelPrinting.SpineLabelPrint;

import com.velsanix.cat.wizard.panes.CatalogingTabbedPanel;
import com.velsanix.cat.wizard.panes.HoldingsPanel;
import com.velsanix.cat.wizard.panes.TitleProperties;
import com.velsanix.cat.wizard.panes.VolumeCallPanel;
import com.velsanix.components.lookup.ItemLookupPanel;
import com.velsanix.components.lookup.ItemLookupResultPanel;
import com.velsanix.components.lookup.ListDataViewer;
import com.velsanix.components.lookup.LookupPanel;
import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.IRecordSetElement;
import com.velsanix.hatwrapper.RecordType;
import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.property.ConfigureProperties;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.WFUIManager;
import com.velsanix.uiextensions.utils.BasicWizardPanel;
import com.velsanix.uiextensions.utils.ButtonsPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Display detailed information on an item.
 */
public class DisplayItemWizard extends AbstractCatWizardWSearch {
	private static final int DETAILED_DISPLAY              = 1;
	private static final int SEARCH_BUTTON                 = 2;
	private static final int PRINTPREVIEW_SPINE_LABEL_HELPER = 3;		// Print Preview Spine Label
	private static final int PRINT_SPINE_LABEL_HELPER      = 4;			// Print Spine Label
	private static final int DISPLAY_HOLDINGS_BUTTON       = 5;
	protected static final int BIBLIOGRAPHIC_DESCRIPTION_HELPER = 6;
	private static final int SHOW_HIDE_CIRC_INFO = 7;

	protected CatalogingTabbedPanel m_pnlDetailedItemDisplay;

	protected BasicWizardPanel m_wzrdDetailedItemDisplay;

	private ChangeListener m_pnlChangeListener;
	private TitleProperties m_titleProperties = new TitleProperties(true);	
	
	private boolean m_bLookupDetailedDisplay = false;

	public DisplayItemWizard() {
		this(false);
	}

	/**
	 * When true, the detail display has no Search button, its close button reads Cancel, the spine
	 * label helpers are left out and no toolbar listener is registered.
	 */
	public DisplayItemWizard(boolean bLookupDetailedDisplay) {
		m_bLookupDetailedDisplay = bLookupDetailedDisplay;
	}

	/**
	* Create, initialize, and return the state object controlling
	* the business logic for this wizard.
	* @return StateObject
	*/
	protected StateObject wizardStart() {
		// The adapter is also registered as the return state.
		m_State = new DisplayItemAdapter();
		setReturnState(m_State);
		return m_State;
	}

	protected void startWizard() {
		super.startWizard();

		m_titleProperties.setLabels(getDefaultValueAsBoolean("DL"));
		m_titleProperties.setMarcView(getDefaultValueAsBoolean("MV"));
		m_titleProperties.setShowFixedFields(
			getDefaultValueAsBoolean("FF"));
 		m_titleProperties.setShowShelvingKey(
 			getDefaultValueAsBoolean("SSK"));
		m_titleProperties.setShowTitleHolds(
 			getDefaultValueAsBoolean("PROP_ITEMDISPLAY_SHOW_HOLDS_D"));
		m_titleProperties.displayLastEditedBy = false;// default to off
		m_titleProperties.setDisplayStaffNote(
	  			getDefaultValueAsBoolean("DSN"));
		// property for the display of public note 
		m_titleProperties.setDisplayPublicNote(
		  		getDefaultValueAsBoolean("DPN"));	
		m_titleProperties.setWizard(1);
		
		// check for expanded and collapsed
		boolean bTreeExpanded = getDefaultValueAsBoolean("TREEEXPANDED");
		boolean bTreeCollapsed = getDefaultValueAsBoolean("TREECOLLAPSED");
		
		// show expanded if TREEEXPANDED is true or if both are false;
		// only TREECOLLAPSED alone shows the tree collapsed
		if (bTreeExpanded || !bTreeCollapsed) {
			m_titleProperties.setTreeExpanded(true);
		}
		else {
			m_titleProperties.setTreeExpanded(false);
		}
	}

	/**
	 * Create the basic lookup panel used by this wizard.
	 * @param recordType the RecordType
	 * @param recordCount the initial amount of records in the set
	 * @return A basic lookup panel
	 */
	protected BasicLookupPanel createBasicLookupPanel(
		RecordType recordType,
		 int recordCount) {

		////////////////////////////////////////////////////////////////////
		// Now create the desired panel and return it.
		////////////////////////////////////////////////////////////////////
		boolean canDisplayStaffNotes = getDefaultValueAsBoolean("DSN");
		boolean canDisplayPublicNotes = getDefaultValueAsBoolean("DPN");

		// Staff and Public Notes are independent.
		int displayFlags = 0;
		// Staff and public notes set separate bits: staff only gives 1, public only 2, both 3,
		// neither 0.
		if(canDisplayStaffNotes)
			displayFlags |= 1;	// staff notes
		if(canDisplayPublicNotes)
			displayFlags |= 2;	// public notes


		return new DisplayItemLookupPanel(
			getWizardName(),
			recordType,
			recordCount,
			"Lookup",
			displayFlags);

	}

	/**
	 * Update current usage of fonts
	 */
	public void updateFont() {
		//wizard level
		super.updateFont();

		//cataloging specific panels
		if (m_pnlDetailedItemDisplay != null) {

			m_pnlDetailedItemDisplay.updateFont();

			VolumeCallPanel vcPanel =
				m_pnlDetailedItemDisplay.getVolumeCopyPanel();
			if (vcPanel != null) {
				vcPanel.updateFont();
			}
		}

		WFUIManager.updateFont(m_wzrdDetailedItemDisplay);
	}

	/**
	 * Add the next steps to present to the user as options.
	 * @param actionButtons list receiving the NextStepButtonAction objects
	 */
	protected void addNextStepButtons(List actionButtons) {
		setActionButton(DETAILED_DISPLAY);
		actionButtons.add(
			new NextStepButtonAction(
				DETAILED_DISPLAY,
				"$<cat_isd_detailed_display>",
				"$<cat_tt_detailed_display>",
				"$<cat_isd_mnm_detailed_display>",
				false) { // mouse nav mode action

				/**
				 * Action to be performed
				 * @param e Event that initiated action
				 */
				public void actionPerformed(ActionEvent e) {
					displayRecord();
				}
			});
	}

	/**
   * Display a record
   */
	public void displayRecord() {
		// Get the selected catalog entry
		IRecordSetElement element = m_basicLookupPanel.getSelectedElement();
		// With nothing selected, no detail panel is built.
		if (element == null)
			return;

		// Create the card panel
		createEditorPanel();

		try {
			// The cast requires the result panel to be an ItemLookupResultPanel, the same
			// assumption initializeLookupResultsPanel2 makes.
			ItemLookupResultPanel lookupResultPanel =
				(ItemLookupResultPanel) m_basicLookupPanel.getLookupResultPanel();
			// Get the item information from the record
			if (m_pnlDetailedItemDisplay
				.loadRecord(element, lookupResultPanel.getSelectedItem())) {

				// Update the current title/item in the lookup panel.
				// m_basicLookupPanel does not do this automatically
				m_basicLookupPanel.getLookupPanel().updateCurrent();
			
				// Only a successful load switches to the detail panel; when loadRecord returns
				// false the lookup panel stays active.
				activate(m_wzrdDetailedItemDisplay);		
			}
		} catch (HatWrapperException e) {
			// On a load failure the error is shown and the lookup panel stays active.
			e.printStackTrace();
			BuiltinDialog.displayErrorMessage(
				m_Wizard,
				"$<error:u>",
				e.getMessage());
		}
	}

	/**
    * Create the edit panel for the item
    * @return BasicWizardPanel the main display panel.
   */
	protected BasicWizardPanel createEditorPanel() {
		
		// options shown in every detailed display
		int filter = 267;
		
		// selection list tab when _CFG_ACQUISITION_SELECTIONLIST is configured
		if(com.velsanix.platform.subroutine.ConfigLib.isConfiguredToOne("_CFG_ACQUISITION_SELECTIONLIST")
				&& getDefaultValueAsBoolean("PROP_ITEMDISPLAY_SHOW_SELECTIONS_D")){ 
			filter |= 0x200;
							
		}

		if (getDefaultValueAsBoolean("PROP_ITEMDISPLAY_SHOW_ORDERS_D")){
			filter |= 0x40;
		}
		if (getDefaultValueAsBoolean("PROP_ITEMDISPLAY_SERCTL_D")){
			filter |= 0x80;
		}
		
		// 11 becomes 15 when the MARC holdings property adds bit 4, the same property that adds
		// bit 4 to the filter.
		int buttons = 11;

		if(getDefaultValueAsBoolean("PROP_ITEMDISPLAY_MARCHOLDINGS_D")){
		    filter |= 4;
			buttons |= 4;
	    }
		
		// If _CFG_ACCOUNTABILITY is set to ON and if the property is set as
		// a default then add the filter to display the title items tab.
		if (com.velsanix.platform.subroutine.ConfigLib.isConfiguredToOne(
			"_CFG_ACCOUNTABILITY")) {
					
			if(getDefaultValueAsBoolean("PROP_ITEMDISPLAY_TITLE_ACCOUNTABILITY_D")){ 
				filter = filter | 0x400;
							
			}
		}
						
		// Entries for the volume/copy panel, depending on the display properties.
		List buttonConfig = new ArrayList();
		// Entries 1 and 2 are always present; 3 to 7 follow in ascending order, each only when its
		// property is on, and for 6 and 7 only when their configuration is also set.
		buttonConfig.add(new Integer(1));
		buttonConfig.add(new Integer(2));
		if (getDefaultValueAsBoolean("PROP_ITEMDISPLAY_SHOW_BILLS_D")){
			buttonConfig.add(new Integer(3));
		} 
		if(getDefaultValueAsBoolean("PROP_ITEMDISPLAY_SHOW_CHECKOUTS_D")){
			buttonConfig.add(new Integer(4));
		}
		if(getDefaultValueAsBoolean("PROP_ITEMDISPLAY_SHOW_HOLDS_D")){		
			buttonConfig.add(new Integer(5));
		}
		if(com.velsanix.platform.subroutine.ConfigLib.isConfiguredToOne("_CFG_LOAN_HISTORY")
				&& getDefaultValueAsBoolean("PROP_ITEMDISPLAY_CHGHIST_D")){
			buttonConfig.add(new Integer(6));
		}
		if(com.velsanix.platform.subroutine.ConfigLib.isConfiguredToOne("_CFG_BOOKING")
				&& getDefaultValueAsBoolean("PROP_ITEMDISPLAY_BOOKINGS_D")){
			buttonConfig.add(new Integer(7));
		}

		// Create the detail display panel

		m_pnlDetailedItemDisplay =
			new CatalogingTabbedPanel(
				getWizardName(),
				filter,
				m_titleProperties,
				buttons,
				buttonConfig,
				2);

		// Reuse the display options of the last search
		m_pnlDetailedItemDisplay.setDisplayItemOptions(
			getLastSearchDisplayOptions());

		m_pnlDetailedItemDisplay.requestInitialFocus();

		VolumeCallPanel volPanel =
			m_pnlDetailedItemDisplay.getVolumeCopyPanel();
		// Defaults go on the sub-panels after construction and after the last search's display
		// options are applied; absent panels are skipped by setDefaults.
		if (volPanel != null){
			setDefaults(volPanel.getBillsPanel());
			setDefaults(volPanel.getCheckoutsPanel());
			setDefaults(volPanel.getHoldsPanel());
		}
				

		setDefaults(m_pnlDetailedItemDisplay.getOrdersPanel());
		setDefaults(m_pnlDetailedItemDisplay.getSelectionsPanel());

		// volume/copy tab available
		final boolean bCircInfo = ((filter & 8) != 0);	
		// Create the panel to display the detail panel in
		m_wzrdDetailedItemDisplay = new BasicWizardPanel("MainScreen") {
			protected void configureWizardButtons(ButtonsPanel configPanel) {
				// In lookup display mode the Search button is left out and the close button reads
				// Cancel instead.
				if (!m_bLookupDetailedDisplay)
					configPanel.addButton(
						SEARCH_BUTTON,
						"$<cattb_tm_search>",
						"$<cattb_tm_mnm_search>",
						"$<cattb_tm_tt_search>");

				if(getDefaultValueAsBoolean("PROP_ITEMDISPLAY_MARCHOLDINGS_D"))
				{
				    configPanel.addButton(DISPLAY_HOLDINGS_BUTTON,
					"$<cattb_isd_display_holdings>",
					"$<cattb_isd_mnm_display_holdings>",
					"$<cattb_isd_tt_display_holdings>");
			    }

				// close button
				configPanel.addButton(
					0,
					(!m_bLookupDetailedDisplay ? "$<close:u>" : "$<cancel:u>"),
					"$<auth_mnm_close>",
					"$<cattb_tt_close>");

			}

			protected void configureToolBarButtons(JToolBar tbToolBar) {
				ConfigureProperties.ConfigurePropertyEntry cpeHelper;
				final String ICONS_LINK = "Images/Helpers";
				cpeHelper = getHelperEntry("BIBLIOGRAPHIC_DESCRIPTION");
				if (cpeHelper != null && cpeHelper.isSelected()){
					addToolBarButton(
						BIBLIOGRAPHIC_DESCRIPTION_HELPER,
						ICONS_LINK,
						"0bib",
						"$<wfs_all_3_balloon>",
						true,
						cpeHelper.getName());
				}	
				
				// The core circ info panel is shown as soon as the toggle is added, so it starts
				// visible.
				if (bCircInfo) {
					addToolBarToggleButton(
							SHOW_HIDE_CIRC_INFO,	ICONS_LINK,	"0showcirc",
							"$<cattb_tm_show_hide_circ_info>",
							true);
					VolumeCallPanel vcPanel = m_pnlDetailedItemDisplay.getVolumeCopyPanel();					
					if (vcPanel != null){						
						vcPanel.showCoreCircInfoPanel(true);
					}
					tbToolBar.addSeparator();
				}
	
				//Begin PRINTPREVIEW_SPINE_LABEL_HELPER
				if (!m_bLookupDetailedDisplay) {
					cpeHelper = getHelperEntry("PRINT_PREVIEW_LABELS");
					if (cpeHelper != null && cpeHelper.isSelected()){
						addToolBarButton(
							PRINTPREVIEW_SPINE_LABEL_HELPER,
							ICONS_LINK,
							"PrintPreviewLabels",
							"$<cattb_tm_spine_label_print_preview>",
							false,
							cpeHelper.getName());
					}
				
				// End PRINTPREVIEW_SPINE_LABEL_HELPER
	
				//Begin Spine Label print
					cpeHelper = getHelperEntry("PRINT_LABELS");
					if (cpeHelper != null && cpeHelper.isSelected()){
						addToolBarButton(
							PRINT_SPINE_LABEL_HELPER,
							ICONS_LINK,
							"PrintLabels",
							"$<cattb_tm_spine_label_print>",
							false,
							cpeHelper.getName());
					}
				} // end PRINT_SPINE_LABEL_HELPER
			}

			//Override the enableButtons method to check that at least on row
			//in the display has been selected
			public void enableButtons() {
				super.enableButtons();
				int index = -1;
				
				boolean bDisplayHoldings = false;
							
				// holdings tab
				if(m_pnlDetailedItemDisplay.getActiveTabKey() == 4){	
								
								// An index of -1 means no holdings record is selected; on any
								// other tab Display Holdings stays disabled.
								index =
									m_pnlDetailedItemDisplay
										.getMarcHoldingsPanel()
										.getSelectedRecordIndex();
									bDisplayHoldings = (index != -1);
						}
				
				
					m_wzrdDetailedItemDisplay.enableWizardButton(
							DISPLAY_HOLDINGS_BUTTON,
							bDisplayHoldings);
									
								// Disable the circ info toggle if the circ info tab is not visible
								boolean enableCirc = false;
								// The circ info toggle works only on tab key 8.
								if (m_pnlDetailedItemDisplay.getActiveTabKey() == 8){
									
									enableCirc =true;
								}
								enableToolBarControl(SHOW_HIDE_CIRC_INFO, enableCirc);
								
								// Spine label print and print preview need a selected item
								boolean isItemSelected = false;
								
								// The spine label helpers also need tab key 8 and at least one
								// selected item; a null list counts as none.
								if (m_pnlDetailedItemDisplay.getActiveTabKey() == 8)
								{
									List list = m_pnlDetailedItemDisplay.getSelectedItems();
									isItemSelected = (list != null && list.size() > 0);
								}
								enableToolBarControl(PRINT_SPINE_LABEL_HELPER, isItemSelected);
								enableToolBarControl(PRINTPREVIEW_SPINE_LABEL_HELPER, isItemSelected);		
			}
		};

		m_wzrdDetailedItemDisplay.setWizardPanel(
			Translation.translate("$<cat_isd_wizard_title>"),
			m_pnlDetailedItemDisplay,
			false);

		// Add an action listener for the wizard's buttons
		m_wzrdDetailedItemDisplay.addWizardButtonsActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					AbstractButton btnSource = (AbstractButton)e.getSource();
					// Action commands must be numeric button ids; a non-numeric command throws
					// NumberFormatException. Ids other than the three cases are ignored.
					switch (Integer.parseInt(e.getActionCommand())) {
						case 0 :	// close
							dispose();
							m_pnlDetailedItemDisplay = null;
							m_wzrdDetailedItemDisplay = null;
							break;

						case SEARCH_BUTTON :
							// Tears down the detail display in the same order as dispose:
							// listeners come off before cleanup. The next Detailed Display builds
							// a fresh panel through createEditorPanel.
							if (m_wzrdDetailedItemDisplay != null) {
								m_wzrdDetailedItemDisplay.removeListeners();
								m_wzrdDetailedItemDisplay = null;
							}
							if (m_pnlDetailedItemDisplay != null) {
								m_pnlDetailedItemDisplay
									.removeChangeListener(
									m_pnlChangeListener);
								m_pnlChangeListener = null;
								m_pnlDetailedItemDisplay.cleanup();
							
								m_pnlDetailedItemDisplay = null;
							}
							activate(m_basicLookupPanel);
							break;

						case DISPLAY_HOLDINGS_BUTTON	:
							displayHoldings();
							break;

					}
				}
			});

		// Without braces this if governs the whole listener registration below, so in lookup
		// display mode no toolbar listener is attached.
		if(!m_bLookupDetailedDisplay)
		// Add an action listener for the wizard's toolbar buttons
		m_wzrdDetailedItemDisplay.addToolBarButtonsActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					switch(Integer.parseInt(e.getActionCommand())){
						case PRINT_SPINE_LABEL_HELPER:	
							// Print and print preview differ only in the second argument, which is
							// true for preview.
							startWFWizard(new SpineLabelPrint(m_pnlDetailedItemDisplay.getSelectedItems(),false, getTitle()));
							break;
						case PRINTPREVIEW_SPINE_LABEL_HELPER:	
							startWFWizard(new SpineLabelPrint(m_pnlDetailedItemDisplay.getSelectedItems(),true,getTitle()));
							break;		
						case BIBLIOGRAPHIC_DESCRIPTION_HELPER :									
							startWFState(new BibliographicDescriptionHelper(m_pnlDetailedItemDisplay.getItemIdentifier()));
							break;
							
							case SHOW_HIDE_CIRC_INFO: 
				                AbstractButton b = (AbstractButton) e.getSource();
				                VolumeCallPanel vcPanel = m_pnlDetailedItemDisplay.getVolumeCopyPanel();                    
				                if (vcPanel != null){                       
				                    // The panel follows the toggle's current selected state.
				                    vcPanel.showCoreCircInfoPanel(b.isSelected());
				                }
				                break;
				            
					}
				}
			});

		m_pnlDetailedItemDisplay.addChangeListener(
			m_pnlChangeListener = new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					m_wzrdDetailedItemDisplay.enableButtons();
				}
			});
	HoldingsPanel holdingsPanel =  m_pnlDetailedItemDisplay.getMarcHoldingsPanel();
	if(holdingsPanel != null){
    // Activating a holdings entry opens it directly; selecting one only updates whether Display
    // Holdings is enabled, the same rule enableButtons applies on the holdings tab.
    holdingsPanel.addElementActivationListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {					
					    displayHoldings();	
				}
			});

			holdingsPanel.addElementSelectionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {					
					

					boolean bDisplayHoldings = false;
								
					
					bDisplayHoldings =
						m_pnlDetailedItemDisplay
							.getMarcHoldingsPanel()
							.getSelectedRecordIndex()
							!= -1;						
					
					
							m_wzrdDetailedItemDisplay.enableWizardButton(
									 DISPLAY_HOLDINGS_BUTTON,
									 bDisplayHoldings);
					
				}
			});				
	}
			
		return m_wzrdDetailedItemDisplay;
	}
	
	private void displayHoldings() {
		// Returns silently when no detail panel exists or it has no holdings panel.
		if( m_pnlDetailedItemDisplay == null || 
		    m_pnlDetailedItemDisplay.getMarcHoldingsPanel() == null)
			return;
		
			DisplayHoldingsState dhs;
			dhs = new DisplayHoldingsState(
					m_pnlDetailedItemDisplay.getMarcHoldingsPanel(),
					m_pnlDetailedItemDisplay.getItemIdentifier(),
					3);
			dhs.setEditorConfiguration(m_pnlDetailedItemDisplay.getEditorConfiguration());
			startWFState(dhs);
		
	}
	
	private void setDefaults(ListDataViewer viewer){
		if(viewer != null)
			viewer.getDisplayOptions().selectValues(getDefaults());
	}
	protected void dispose() {
		m_titleProperties = null;
		// Listeners are removed before cleanup, and super.dispose runs last, after the panels are
		// released.
		if (m_wzrdDetailedItemDisplay != null)
		{
			m_wzrdDetailedItemDisplay.removeListeners();
			m_wzrdDetailedItemDisplay = null;
		}
		if (m_pnlDetailedItemDisplay != null)
		{
			m_pnlDetailedItemDisplay.removeChangeListener(m_pnlChangeListener);
			m_pnlChangeListener = null;
			m_pnlDetailedItemDisplay.cleanup();
			m_pnlDetailedItemDisplay = null;
			
		}
		super.dispose();
		
	}
	
	/**
	 * Update current look and feel (theme) of the wizard
	 */
	public void updateTheme(){		
		super.updateTheme();			//wizard level
		
		// The detail panel exists only between displayRecord and Close or Search, so it may be
		// null here.
		if(m_pnlDetailedItemDisplay != null){	//cataloging specific panels
			m_pnlDetailedItemDisplay.updateTheme();
			
			VolumeCallPanel vcPanel = m_pnlDetailedItemDisplay.getVolumeCopyPanel();
			if(vcPanel != null){
				vcPanel.updateTheme();			}
		}
		
		WFUIManager.updateTheme(m_wzrdDetailedItemDisplay);
	}

	/**
	 * Lookup panel used to search for the item to display
	 */
	private class DisplayItemLookupPanel extends CatLookupPanel {
		public DisplayItemLookupPanel(
			String Wizardname,
			RecordType recordType,
			int initialNumberOfRecords,
			String title,
			int entityNoteType) {
			super(
				Wizardname,
				recordType,
				initialNumberOfRecords,
				title,
				entityNoteType);

				initializeLookupResultsPanel2();
		}

			/**
			 * Left empty so the results panel is built only by initializeLookupResultsPanel2,
			 * which the constructor calls after super returns.
			 */
			protected void initializeLookupResultsPanel() {}

	public void  initializeLookupResultsPanel2(){
		// Create the lookup entry panel
		m_pnlLookupResults = createLookupResultsPanel();
		if (m_pnlLookupResults != null) {
			// setting default scope and search libraries
			String librarySearch =
				getProperty("PROP_ITEMDISPLAY_LIBRSCOPE_NS");
			String searchScope =
				getProperty("PROP_ITEMDISPLAY_LIBRSEARCH_D");
			((ItemLookupResultPanel) m_pnlLookupResults).setLibrDefaultValues(
				searchScope,
				librarySearch);
			m_pnlLookupResults.initialize();
			

			//display the error message after the screen is loaded
			if(com.velsanix.platform.subroutine.ConfigLib.
								 	isConfiguredToOne("_CFG_MULTI")){
				//Display an error message and forcefully close the window
				//if library policy is not defined. Forceful close is performed by disposing the wizard 
					javax.swing.SwingUtilities.invokeLater(new Runnable(){
						// Runs later on the event thread; if no libraries were populated, the
						// message is shown and then the wizard is disposed.
						public void run() {
							LookupPanel lookupPanel = m_basicLookupPanel.getLookupPanel();
							if (lookupPanel instanceof ItemLookupPanel) {
								if (!(
								(ItemLookupPanel) lookupPanel).isLibrariesPopulated()) {
								StringBuffer message = new StringBuffer();
								
								// For right-to-left layouts the same three parts are appended in
								// reverse order.
								if (StationPreference.getLeftToRight()) {							
									message.append("$<pol:3> ");	
									message.append("LIBR");	
									message.append("$<missing_policy_error_msg>"); 
								} else {
									message.append("$<missing_policy_error_msg>");
									message.append("LIBR");
									message.append("$<pol:3> ");
								}							
								BuiltinDialog.displayMessage(
										Subroutine.getWizardFrame(lookupPanel),
										message.toString());
										dispose();
							}
						}
					}
					});	
		}
	}

  }
	}

	/**
	 * State object controlling the business logic for this wizard.
	 */
	protected class DisplayItemAdapter extends ItemInfoAdapter {

	 	/**
		 * Constructor
		 */
		protected DisplayItemAdapter() {
			super();
		}

	 	/**
         * Indicates whether the state supports the current
         * configuration/circulation model.
         */
        public boolean isSupported () {
                // Supported under every configuration and circulation model.
                return true;
        }
	}
}
