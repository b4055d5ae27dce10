package Wizards.workflows.Orderwfs;

import Screens.workflows.Orderwfs.OrderCompositeScreen;

import Wizards.shared.AcqSessionState;
import Wizards.workflows.Orderwfs.print.OrderPrintTemplate;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.TableRowAction;

/**
 * State for displaying purchase order information.
 */
public class OrderDisplayCycleSpecificState extends OrderStateObject {

	/**
	 * Display datalists codes.
	 */
	protected static String[] displayListCodes = { "Ln", "Lu", "LT", "Lv" };
	
	/**
	 * The states Screen.
	 */
	private OrderCompositeScreen	orderCompositeScreen	= new OrderCompositeScreen();
	
	/**
	 * constructor.
	 */
	public OrderDisplayCycleSpecificState() {
		// The default action is 1. That is the only action for which getOrderEntriesToDisplay and
		// getOrderlineEntriesToDisplay read the extended-info filter properties.
		super( 1 );
	}
	
	/**
	 * constructor.
	 * 
	 * @param action
	 */
	public OrderDisplayCycleSpecificState( int action ) {
		super( action );
	}
	
	/**
	 * constructor.
	 * 
	 * @param action
	 * @param mode
	 */
	public OrderDisplayCycleSpecificState( int action, int mode ) {
		super( action, mode, null );
	}
	
	/**
	 * Starts the state: sets up helpers, folders and buttons, draws the screen
	 * and shows the search panel.
	 */
	
	protected void startState() {
		// Printing starts disabled. enablePrinting turns the print menu and toolbar button back on
		// together.
		enablePrintMenu( false );
		enablePrintToolbarButton( false );
		
		setScreenTitle( "$<select_search>" );
		
		addHelpers();
		// The screen first gets the order layout (true). getRecord rebuilds the folders once the
		// server reply shows whether the record is an order.
		addFolders( true );
		addButtons();
		
		drawScreen( orderCompositeScreen, true );
		showPanel();
	}
	
	/**
	 * add helpers to helper list.
	 */
	protected void addHelpers() {
		
		addHelper( 1, "PROP_ORDERDISPLAY_BIBDESC_H", "0bib", "$<display_description:c>" );
		addHelper( 2, "PROP_ORDERDISPLAY_ALL_LINES_H", "0ordlindisall", "$<display_all_orderlines>" );
		addHelper( 17, "PROP_ORDERDISPLAY_ORDERLINE_SAVE_TO_FILE_H", "0orddatasav", "$<save_to_file>" );
		
		updateHelpers();
	}
	
	/**
	 * update helpers that should only be enabled if an order is displayed.
	 */
	protected void updateHelpers() {
		// The order flag comes from QO equal to "1". Helper 2 can be used only when no order is
		// shown. Helper 1 also needs the orderline to be linked to the catalog.
		boolean isOrder = Clib.strEqual( getSimpleData( "QO" ), "1" );
		
		setHelperEditable( 2, !isOrder );
		setHelperEditable( 1, isOrder && isOrderlineLinkedToCatalog() );
		setHelperEditable( 17, isOrder );
	}
	
	/**
	 * add folders to screen
	 * 
	 * @param isOrder boolean specifying the display type.
	 */
	protected void addFolders( boolean isOrder ) {
		
		// Remove all folders since this
		// may be called to reset them.
		removeFolders();
		
		if( isOrder ) {
			addFolder( 1, "$<order:u>" );
			addFolder( 2, "$<ordlins:u>" );
			// The order layout opens on the orderlines folder (2). The other layout opens on
			// folder 3.
			setTopTab( 2 );
		} else {
			addFolder( 1, "$<order:u>" );
			
			// The orderline and segments folders are left out only when Q0 equals "0".
			if( !Clib.strEqual( getSimpleData( "Q0" ), "0" ) ) {
				addFolder( 3, "$<ordlin:u>" );
				addFolder( 7, "$<segments:u>" );
			}
			
			addFolder( 4, "$<invoices:u>" );
			
			// The order history and serial control folders appear only when serials control is
			// configured to one.
			if( ConfigLib.isConfiguredToOne( "_CFG_SERIALS_CONTROL" ) ) {
				addFolder( 5, "$<order_history>" );
				addFolder( 6, "$<serial_controls_cs>" );
			}
			
			// The list line folder needs the selection list setting to be other than "0" and A1 to
			// be present.
			if( !ConfigLib.isConfigured( "_CFG_ACQUISITION_SELECTIONLIST", "0" ) && !missingRequiredSimpleData( "A1" ) ) {
				addFolder( 8, "$<listline:u>" );
			}
			
			setTopTab( 3 );
		}
	}
	
	/**
	 * add buttons to screen
	 */
	
	protected void addButtons() {
		addNextStep( 5, "$<return_to_lookup_btn>" );
		addNextStep( 4, "$<new_lookup_button>" );
		addNextStep( 10009, "$<nsbutton_close:u>" );
		
		// 10009 is both a next-step button and the dismiss button, so closing the window and
		// pressing Close act alike.
		setDismissButton( 10009 );
	}
	
	/**
	 * creates an instance of OrderSearchPanel class. Activates this panel and
	 * makes the window visible on the screen.
	 */
	
	protected void showPanel() {
		// Library type 2 is passed to the search panel as a plain-text library.
		boolean isPlainTextLibrary = AcqSessionState.getLibraryType( getAssociatedWizard() ) == 2;
		searchPanel = new OrderSearchPanel( new SearchPreferences(
				getProperty( "PROP_ORDERDISPLAY_LKUP_RBD" ),
				getProperty( "PROP_ORDERDISPLAY_LKUPTYPE_D" ),
				getProperty( "PROP_ORDERDISPLAY_LKUP_LIBR_D" ) ),
				new ButtonInfo( "$<display_order>", "$<display_order>", "$<display_order_mnm>" ),
				isPlainTextLibrary );
		
		if( searchPanel != null ) {
			searchPanel.addListeners();
			activate( searchPanel );
		}
	}
	
	/**
	 * Sets the focus on the folder based on top tab. This is called as part of
	 * updating the panel.
	 */
	
	protected void setInitialFolderFocus() {
		// segmentsTree is built only for non-order records in getRecord. Otherwise focus falls
		// back to the parent's handling.
		if( ( topTab == 7 ) && ( segmentsTree != null ) ) {
			segmentsTree.setInitialFocus();
			BasicScreen.requestFocus( segmentsTree.getTree() );
		} else {
			super.setInitialFolderFocus();
		}
	}
	
	/**
	 * Get order entries that should be displayed.
	 * 
	 * @return string indicating order fields to be displayed.
	 */
	private String getOrderEntriesToDisplay() {
		String entriesToDisplay = null;
		// An empty filter property is treated as unset and returns null. The caller then leaves Qu
		// or NF deleted.
		if( action == 1 ) {
			entriesToDisplay = getProperty( "PROP_ORDERDISPLAY_ORDER_EXT_INFO_FILTER_D" );
			if( ( entriesToDisplay != null ) && ( entriesToDisplay.length() == 0 ) ) {
				entriesToDisplay = null;
			}
		}
		return entriesToDisplay;
	}
	
	/**
	 * Get orderline entries that should be displayed.
	 * 
	 * @return string indicating orderline fields to be displayed.
	 */
	private String getOrderlineEntriesToDisplay() {
		String entriesToDisplay = null;
		if( action == 1 ) {
			entriesToDisplay = getProperty( "PROP_ORDERDISPLAY_ORDERLINE_EXT_INFO_FILTER_D" );
			if( ( entriesToDisplay != null ) && ( entriesToDisplay.length() == 0 ) ) {
				entriesToDisplay = null;
			}
		}
		return entriesToDisplay;
	}
	
	/**
	 * this returns the screen title.
	 */
	
	protected String getScreenTitle() {
		return "$<display_order>";
	}
	
	/**
	 * this gets all the order information from the order table
	 * 
	 * @param orderData -- dataList containing order information
	 * @return boolean that indicates whether the subroutine was successfully
	 *         executed
	 */
	protected boolean getOrderInfo( DataList orderData ) {
		// Qu and NF are cleared first, so a filter from an earlier display is not sent when the
		// property is now empty.
		deleteSimpleData( "Qu" );
		deleteSimpleData( "NF" );
		String entriesToDisplay = getOrderEntriesToDisplay();
		if( entriesToDisplay != null ) {
			setSimpleData( "Qu", entriesToDisplay );
			entriesToDisplay = null;
		}
		entriesToDisplay = getOrderlineEntriesToDisplay();
		if( entriesToDisplay != null ) {
			setSimpleData( "NF", entriesToDisplay );
			entriesToDisplay = null;
		}
		return super.getOrderInfo( orderData );
	}
	
	/**
	 * sets up all displayable folders based on what data we received from the
	 * server
	 * 
	 * @param ddata -- DataList containing response from the server
	 * @return boolean indicating whether the order information was read
	 */
	
	protected boolean getRecord( DataList ddata ) {
		boolean success = true;
		
		if( getOrderInfo( ddata ) ) {
			// "ORDER" in wa selects the order layout. Any other value builds the segments tree
			// before the folders are added, because folder 7 relies on it.
			boolean isOrder = Clib.strEqual( getEntryData( ddata, "wa" ), "ORDER" );
			if( !isOrder ) {
				createSegmentTree( false );
			}
			addFolders( isOrder );
			updateHelpers();
		} else {
			success = false;
		}
		return success;
	}
	
	/**
	 * this sets the entries to display and runs the display
	 * 
	 * @return boolean indicating whether we were successful in order display
	 */
	
	protected boolean executeDisplay2() {
		// This uses the same filter setup as getOrderInfo, for the executeDisplay2 path.
		deleteSimpleData( "Qu" );
		deleteSimpleData( "NF" );
		String entriesToDisplay = getOrderEntriesToDisplay();
		if( entriesToDisplay != null ) {
			setSimpleData( "Qu", entriesToDisplay );
			entriesToDisplay = null;
		}
		entriesToDisplay = getOrderlineEntriesToDisplay();
		if( entriesToDisplay != null ) {
			setSimpleData( "NF", entriesToDisplay );
			entriesToDisplay = null;
		}
		return super.executeDisplay2();
	}
	
	/**
	 * this handles orderline double click actions
	 * 
	 * @param actionObject -- wizard action object
	 */
	
	protected void handleTableRowAction( ActionObject actionObject ) {
		switch( getTableRowActionId( actionObject ) ) {
			case TableRowAction.TABLE_ROW_ACTION_DOUBLE_CLICKED:
				// A double-clicked row opens an orderline only while the orderlines folder (tab 2) is on
				// top. It is ignored on other tabs.
				if( getTopTab() == 2 ) {
					callOrderlineState( null, 1 );
				}
				break;
		}
	}
	
	/**
	 * this removes the display lists before clearing the data space
	 * 
	 * @param closeSession boolean indicating whether we're closing the session
	 */
	protected void clearDataSpace( boolean closeSession ) {
		// The display lists are removed before the parent clears the data space.
		removeList( displayListCodes );
		super.clearDataSpace( closeSession );
	}
	
	/**
	 * this gets the print template
	 * 
	 * @return print template
	 */
	
	public VelsanixScreenPrintTemplate getPrintTemplate() {
		return new OrderPrintTemplate();
	}
	
	/**
	 * this method enables the print menu and toolbar button
	 */
	protected void enablePrinting() {
		enablePrintMenu( true );
		enablePrintToolbarButton( true );
	}
}
