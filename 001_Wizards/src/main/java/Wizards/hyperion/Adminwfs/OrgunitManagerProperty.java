/*
 * Property page for the manager wizard. initializeProperty copies twelve stored properties into
 * data-space fields, and finalizeProperty writes the same twelve fields back under the same keys.
 * Before drawing, drawPropertyScreen queries the server with Ex and turns the returned Hu into the
 * hil display value.
 */
package Wizards.hyperion.Adminwfs;

import Screens.hyperion.Adminwfs.OrgunitManagerPropertyScreen;

import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.subroutine.ScanToken;

public class OrgunitManagerProperty extends SubroutineProperty {

	/**
	 * Kept so that setMaxFolderSizeTo and drawScreen act on the same screen instance.
	 */
	private OrgunitManagerPropertyScreen screen = null;

	/***************************************************************************************/
	//Implement abstract methods
	
	//Load current property values
	@Override
	public void initializeProperty(){
		// Each field name here must match the one finalizeProperty reads for the same key; Wfp and
		// Wfs hold the import paths that ImportImage reads.
		setSimpleData("Pw", getProperty("PROP_CREATE_ORGUNIT_PWVALUE"));
		setSimpleData("fR", getProperty("PROP_CREATE_ORGUNIT_FRVALUE"));
		setSimpleData("fT", getProperty("PROP_CREATE_ORGUNIT_NEEDTOKNOW"));
		setSimpleData("fV", getProperty("PROP_CREATE_ORGUNIT_RESTRICTIONS"));
		setSimpleData("fa", getProperty("PROP_SEARCH_ORGUNIT_FAVALUE"));
		setSimpleData("fb", getProperty("PROP_SEARCH_ORGUNIT_FBVALUE"));
		setSimpleData("Wfp", getProperty("PROP_IMPORTIMAGE_IMPORT_PC_DIR"));
		setSimpleData("Wfs", getProperty("PROP_IMPORTIMAGE_IMPORT_HOST_DIR"));
		setSimpleData("dpp", getProperty("PROP_ORGUNITMANAGER_DISP_BOTTOM_PANE"));
		setSimpleData("Hf", getProperty("PROP_ORGUNITMANAGER_BROWSE_HIT_LIMIT"));
		setSimpleData("fhn", getProperty("PROP_ORGUNITMANAGER_FILE_HOST_NAME"));
		setSimpleData("fhp", getProperty("PROP_ORGUNITMANAGER_FILE_HOST_PORT"));
	}

	//Update screen with current values
	@Override
	protected void drawPropertyScreen(){
		// FW is passed to Ex as UO; an Ex failure is shown, but the page is still drawn.
		setSimpleData("UO", getSimpleData("FW"));
		int error = sendCommand("Ex");
		if (error != 0)
			displayExceptionMessage(error);
		
		String temp = getSimpleData("Hu");
		// Hu is parsed with ScanToken and stored back as text in hil.
		setSimpleData("hil", (new ScanToken(temp)).getInteger().toString());
		
		setScreenTitle("$<properties:c>");
		screen =  new OrgunitManagerPropertyScreen();		
		setMaxFolderSizeTo(2, screen);
		drawScreen(screen, true);
	}

	//Save properties
	@Override
	protected boolean finalizeProperty(){
		setProperty("PROP_CREATE_ORGUNIT_PWVALUE", getSimpleData("Pw"));
		setProperty("PROP_CREATE_ORGUNIT_FRVALUE", getSimpleData("fR"));
		setProperty("PROP_CREATE_ORGUNIT_NEEDTOKNOW", getSimpleData("fT"));
		setProperty("PROP_CREATE_ORGUNIT_RESTRICTIONS", getSimpleData("fV"));
		setProperty("PROP_SEARCH_ORGUNIT_FAVALUE", getSimpleData("fa"));
		setProperty("PROP_SEARCH_ORGUNIT_FBVALUE", getSimpleData("fb"));
		setProperty("PROP_IMPORTIMAGE_IMPORT_PC_DIR", getSimpleData("Wfp"));
		setProperty("PROP_IMPORTIMAGE_IMPORT_HOST_DIR", getSimpleData("Wfs"));	
		setProperty("PROP_ORGUNITMANAGER_DISP_BOTTOM_PANE", getSimpleData("dpp"));
		setProperty("PROP_ORGUNITMANAGER_BROWSE_HIT_LIMIT", getSimpleData("Hf"));
		setProperty("PROP_ORGUNITMANAGER_FILE_HOST_NAME", getSimpleData("fhn"));
		setProperty("PROP_ORGUNITMANAGER_FILE_HOST_PORT", getSimpleData("fhp"));		
				
		// Always accepts; no field is checked before saving.
		return true;
	}
	
	//Return true if present set to default button
	public boolean isPresentDefaults(){
		// Shows the defaults button; helpers are hidden and behaviours are shown.
		return true;
	}
	
	//Present Helpers button
	public boolean isPresentHelpers(){
		return false;
	}
	
	//Present Behaviours button
	public boolean isPresentBehaviors(){
		return true;
	}
}
