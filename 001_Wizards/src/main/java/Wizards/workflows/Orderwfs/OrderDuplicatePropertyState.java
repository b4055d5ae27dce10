package Wizards.workflows.Orderwfs;

import Screens.workflows.Orderwfs.OrderDuplicatePropertyScreen;

import Wizards.shared.BibliographicDescriptionHelperProperty;
import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.wizard.ActionObject;

/**
 * This state displays the duplicate existing order properties screen.
 * 
 */
public class OrderDuplicatePropertyState extends SubroutineProperty {
	
	/**
	 * this method determines whether or not to set properties to program
	 * defaults
	 * 
	 * @return boolean indicating whether or not to set properties to program
	 *         defaults
	 */
	
	public boolean isPresentDefaults() {
		// All three flags return true, so the defaults, helpers and behaviors sections are all
		// offered.
		return true;
	}
	
	/**
	 * this method determines whether or not to show helpers
	 * 
	 * @return boolean indicating whether or not to show helpers
	 */
	public boolean isPresentHelpers() {
		return true;
	}
	
	/**
	 * this method determines whether or not to show behaviors
	 * 
	 * @return boolean indicating whether or not to show behaviors
	 */
	
	public boolean isPresentBehaviors() {
		return true;
	}
	
	/**
	 * initializes all properties with the value in configuration if there is
	 * one.
	 */
	
	public void initializeProperty() {
		// Each property is copied into its own data code. finalizeProperty writes these codes back
		// to the same property names.
		setSimpleData( "yy", getProperty( "PROP_ORDERDUPLICATE_ALLOW_EXT_INFO_FLOW_S" ) );
		setSimpleData( "zg", getProperty( "PROP_ORDERDUPLICATE_ISXNDIALOG_NS" ) );
		setSimpleData( "y3", getProperty( "PROP_ORDERDUPLICATE_DISPLAY_REMOVE_ORDERLINE_D" ) );
		setSimpleData( "wt", getProperty( "PROP_ORDERDUPLICATE_LKUP_RBD" ) );
		setSimpleData( "ws", getProperty( "PROP_ORDERDUPLICATE_LKUP_TYPE_D" ) );
		setSimpleData( "yj", getProperty( "PROP_ORDERDUPLICATE_LKUP_LIBR" ) );
		
		setSimpleData( "wc", getProperty( "PROP_ORDERDUPLICATE_DATE_READY_D" ) );
		setSimpleData( "wy", getProperty( "PROP_ORDERDUPLICATE_ALLOW_LINE_DATE_MAILED_D" ) );
		setSimpleData( "wd", getProperty( "PROP_ORDERDUPLICATE_DATE_MAILED_D" ) );
		
		setSimpleData( "yg", getProperty( "PROP_ORDERDUPLICATE_AUTO_GENERATE_ID_S" ) );
		setSimpleData( "xx", getProperty( "PROP_ORDERDUPLICATE_ORDER_REPORT_HELPER_S" ) );
		setSimpleData( "xw", getProperty( "PROP_ORDERDUPLICATE_VIEW_ORDER_REPORT_HELPER_S" ) );
		setSimpleData( "wo", getProperty( "PROP_ORDERDUPLICATE_ORDERLINE_SAVE_TO_FILE_H" ) );
		setSimpleData( "wp", getProperty( "PROP_ORDERDUPLICATE_ALL_LINES_H" ) );
		setSimpleData( "zt", getProperty( "PROP_ORDERDUPLICATE_RECALCULATE_HELPER_S" ) );
	}
	
	/**
	 * method to update the properties with the values the user entered
	 * 
	 * @return boolean telling whether it was successfully exectued
	 */
	
	protected boolean finalizeProperty() {
		// Values the user edited on the screen are written back to the matching properties.
		setProperty( "PROP_ORDERDUPLICATE_ALLOW_EXT_INFO_FLOW_S", getSimpleData( "yy" ) );
		setProperty( "PROP_ORDERDUPLICATE_ISXNDIALOG_NS", getSimpleData( "zg" ) );
		setProperty( "PROP_ORDERDUPLICATE_DISPLAY_REMOVE_ORDERLINE_D", getSimpleData( "y3" ) );
		setProperty( "PROP_ORDERDUPLICATE_LKUP_RBD", getSimpleData( "wt" ) );
		setProperty( "PROP_ORDERDUPLICATE_LKUP_TYPE_D", getSimpleData( "ws" ) );
		setProperty( "PROP_ORDERDUPLICATE_LKUP_LIBR", getSimpleData( "yj" ) );
		
		setProperty( "PROP_ORDERDUPLICATE_DATE_READY_D", getSimpleData( "wc" ) );
		setProperty( "PROP_ORDERDUPLICATE_ALLOW_LINE_DATE_MAILED_D", getSimpleData( "wy" ) );
		setProperty( "PROP_ORDERDUPLICATE_DATE_MAILED_D", getSimpleData( "wd" ) );
		
		setProperty( "PROP_ORDERDUPLICATE_AUTO_GENERATE_ID_S", getSimpleData( "yg" ) );
		setProperty( "PROP_ORDERDUPLICATE_ORDER_REPORT_HELPER_S", getSimpleData( "xx" ) );
		setProperty( "PROP_ORDERDUPLICATE_VIEW_ORDER_REPORT_HELPER_S", getSimpleData( "xw" ) );
		setProperty( "PROP_ORDERDUPLICATE_ORDERLINE_SAVE_TO_FILE_H", getSimpleData( "wo" ) );
		setProperty( "PROP_ORDERDUPLICATE_ALL_LINES_H", getSimpleData( "wp" ) );
		setProperty( "PROP_ORDERDUPLICATE_RECALCULATE_HELPER_S", getSimpleData( "zt" ) );
		// This always reports success, because no entered value is checked here.
		return ( true );
	}
	
	/**
	 * this method gets the property screen to display for this specific
	 * property
	 */
	
	protected void drawPropertyScreen() {
		setScreenTitle( " $<set_properties>" );
		drawScreen( new OrderDuplicatePropertyScreen(), true );
	}
	
	/**
	 * this method checks for the events fired from the user and takes the
	 * required action
	 * 
	 * @param actionObject -- wizard action object use for getting the events
	 *        fired from the user
	 */
	
	protected void handleUserAction( ActionObject actionObject ) {
		// The parent handles the common actions first. Only screen button actions are handled further here.
		super.handleUserAction( actionObject );
		switch( getActionType( actionObject ) ) {
			case ActionObject.ACTION_SCREEN_BUTTON:
				// Screen values are fetched before a helper property state starts, so edits made
				// so far are kept in the data space.
				fetchScreenData();
				
				switch( getScreenButtonActionId( actionObject ) ) {
					// The button ids are single bit values (1, 8, 16, 1024, 4096). Any other id
					// starts no child state.
					case 1:
						startChildState( new BibliographicDescriptionHelperProperty() );
						break;
					case 8:
						startChildState( new AddTemporaryTitleProperty() );
						break;
					case 16:
						startChildState( new Z3950HelperProperty() );
						break;
					case 1024:
						startChildState( new ProduceOrderReportProperty() );
						break;
					case 4096:
						startChildState( new OrderLineSaveToFileHelperProperty() );
						break;
				}
				break;
		}
	}
	
}
