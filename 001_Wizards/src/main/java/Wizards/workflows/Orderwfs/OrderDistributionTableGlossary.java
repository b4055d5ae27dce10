/*
 * Shows a glossary for one order distribution entry, reusing the funding glossary base with its
 * own glossary data code. A single-entry request checks sA first and sD second. When sA is
 * present, the command "gp" is sent and the distribution fields are shown in the nested screen
 * class. Otherwise, when sD is present, the command "zh" is sent and a user glossary screen is
 * shown. The nested screen only lays out read-only fields bound to data codes uc through um.
 */
package Wizards.workflows.Orderwfs;

import Screens.workflows.Circwfs.UserGlossaryScreen;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.ReadFieldUnit;
import com.velsanix.platform.screen.BasicGlossaryScreen;

/**
 * Displays glossary for order distribution information
 *
 */
public class OrderDistributionTableGlossary extends OrderFundingTableGlossary {
	
	/**
	 * Constructor.
	 */
	public OrderDistributionTableGlossary() {
		super();
		// Set after super() so it replaces any glossary code the funding glossary constructor
		// assigns.
		glossaryDataCode = "zw";
	}
	
	
	/**
	 * display glossary information.
	 * @return boolean indicating whether returned status was zero.
	 */
	protected boolean displaySingleDataGlossary() {
		// Starts at zero, so when neither sA nor sD is present no command is sent and the method
		// still returns true without drawing a screen.
		int status = 0;
		if( missingRequiredSimpleData( "sA" ) == false ) {
			setSimpleData( "WP", getSimpleData( "sA" ) );
			
			setSimpleData( "WQ", "HLDC" );
			status = sendCommand( "gp" );
			// The screen is drawn only on a zero status; any other status leaves it undrawn and
			// makes the method return false.
			if( status == 0 ) {
				
				setTitle( formatGlossaryScreenTitle( "$<distribution_information>" ) );
				drawScreen( new HoldingDistributionGlossaryScreen() );
			}
		} else if( missingRequiredSimpleData( "sD" ) == false ) {

			// Reached only when sA is missing; the value of sD goes to the zh command in UO.
			setSimpleData( "UO", getSimpleData( "sD" ) );
			status = sendCommand( "zh" );
			if( status == 0 ) {
				setTitle( formatGlossaryScreenTitle( "$<P1214_cs>" ) );
				drawScreen( new UserGlossaryScreen() );
			}
		}
		return ( status == 0 );
	}
	
	/**
	 * Displays the glossary screen.
	 *
	 */
	class HoldingDistributionGlossaryScreen extends BasicGlossaryScreen {
		
		public HoldingDistributionGlossaryScreen() {
		}
		
		protected void drawScreen() {
			// The expandable outer box wraps one inner box. Each newlineToGroupBox call ends a
			// row, so the rows hold one or two labeled read fields.
			GroupBoxUnit gbox_outer = createGroupBox( null, GROUPBOX_STYLE_NONE );
			setExpandableGroupBox( gbox_outer );
			addGroupBox( gbox_outer );
			GroupBoxUnit gbox_inner = createGroupBoxInGroupBox( gbox_outer, null, GROUPBOX_STYLE_NONE );
			addGroupBox( gbox_inner );
			
			addLabeledComponentToGroupBox( gbox_inner, "$<distribution:3>", LEFT, null, "uc", new ReadFieldUnit( 20 ) );
			newlineToGroupBox( gbox_inner );
			
			addLabeledComponentToGroupBox( gbox_inner, "$<description:3u>", LEFT, null, "ud", new ReadFieldUnit( 60 ) );
			newlineToGroupBox( gbox_inner );
			
			addLabeledComponentToGroupBox( gbox_inner, "$<library:3u>", LEFT, null, "uf", new ReadFieldUnit( 16 ) );
			addLabeledComponentToGroupBox( gbox_inner, "$<locn:3u>", LEFT, null, "ug", new ReadFieldUnit( 16 ) );
			newlineToGroupBox( gbox_inner );
			
			addLabeledComponentToGroupBox( gbox_inner, "$<item_type_short:3>", LEFT, null, "uh", new ReadFieldUnit( 16 ) );
			addLabeledComponentToGroupBox( gbox_inner, "$<price:3u>", LEFT, null, "un", new ReadFieldUnit( 16 ) );
			newlineToGroupBox( gbox_inner );
			
			addLabeledComponentToGroupBox( gbox_inner, "$<icat1:3u>", LEFT, null, "ui", new ReadFieldUnit( 16 ) );
			addLabeledComponentToGroupBox( gbox_inner, "$<icat2:3u>", LEFT, null, "uj", new ReadFieldUnit( 16 ) );
			newlineToGroupBox( gbox_inner );
			
			addLabeledComponentToGroupBox( gbox_inner, "$<D117:3u>", LEFT, null, "uk", new ReadFieldUnit( 16 ) );
			addLabeledComponentToGroupBox( gbox_inner, "$<permanent:3u>", LEFT, null, "um", new ReadFieldUnit( 16 ) );
		}
	}
	
}
