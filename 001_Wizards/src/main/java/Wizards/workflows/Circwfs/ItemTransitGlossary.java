/*
 * Glossary that draws the transit glossary screen for the entry passed to the constructor; the
 * no-argument form passes null.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.ItemTransitGlossaryScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.wizard.GlossaryObject;

public class ItemTransitGlossary extends GlossaryObject {

	private DataList m_entry = null;

	public ItemTransitGlossary() {
		this.m_entry = null;
	}

	public ItemTransitGlossary(DataList entry) {
		this.m_entry = entry;
	}

	protected void startGlossary() {
		drawScreen(new ItemTransitGlossaryScreen(m_entry));
	}	
	
}
