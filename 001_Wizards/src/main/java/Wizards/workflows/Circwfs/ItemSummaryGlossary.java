/*
 * Glossary that only draws the item summary glossary screen when started, with no data lookup.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.ItemSummaryGlossaryScreen;

import com.velsanix.platform.wizard.GlossaryObject;

public class ItemSummaryGlossary extends GlossaryObject {

	protected void startGlossary() {
		drawScreen(new ItemSummaryGlossaryScreen());
	}	
	
}
