package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.BlanketHoldTableGlossaryScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.wizard.TableGlossaryObject;

public class BlanketHoldTableGlossary extends TableGlossaryObject {

	/**
	 * Draws the glossary screen over the given list; no other setup is done here.
	 */
	protected void startGlossary(DataList listOfItems) {

		/* Create screen and pass in data */
		drawScreen(new BlanketHoldTableGlossaryScreen(listOfItems));

	} // end startGlossary

} // end class BlanketHoldTableGlossary ( end file )
