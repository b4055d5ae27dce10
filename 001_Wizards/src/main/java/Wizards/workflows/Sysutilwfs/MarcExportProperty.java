/*
 * Property editor for the MARC export settings, drawn with MarcExportPropertyScreen.
 * initializeProperty copies ten PROP_MARCEXPORT properties into fields wa to wk, skipping wj.
 * finalizeProperty writes them back under the same names and always returns true. On a transparent
 * action, a UTF-8 configuration with encoding scheme "A" forces the output format field to
 * "MARC8".
 */
package Wizards.workflows.Sysutilwfs;

import Screens.workflows.Sysutilwfs.MarcExportPropertyScreen;

import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.wizard.ActionObject;

public class MarcExportProperty extends SubroutineProperty
{

    public boolean isPresentDefaults()
    {
	return true;
    }

    public boolean isPresentHelpers()
    {
	return false;
    }

    public boolean isPresentBehaviors()
    {
	return false;
    }

    @Override
    public void initializeProperty()
    {
	// Each field here pairs with the same property in finalizeProperty, so changing one side
	// without the other drops that setting.
	setSimpleData("wa", getProperty("PROP_MARCEXPORT_INCLUDE_999_HOLDINGS"));
	setSimpleData("wb", getProperty("PROP_MARCEXPORT_INCLUDE_LOCAL_JUNK"));
	setSimpleData("wc", getProperty("PROP_MARCEXPORT_OUTPUT_FORMAT"));
	setSimpleData("wd", getProperty("PROP_MARCEXPORT_SPLIT_FOR_EXPORT"));
	setSimpleData("we",
		getProperty("PROP_MARCEXPORT_SPLIT_FOR_EXPORT_COUNT"));
	setSimpleData("wf", getProperty("PROP_MARCEXPORT_SPLIT_FOR_PREVIEW"));
	setSimpleData("wg",
		getProperty("PROP_MARCEXPORT_SPLIT_FOR_PREVIEW_COUNT"));
	setSimpleData("wh", getProperty("PROP_MARCEXPORT_ENCODING_SCHEME"));
	setSimpleData("wi", getProperty("PROP_MARCEXPORT_INCLUDE_CATKEY"));
	setSimpleData("wk", getProperty("PROP_MARCEXPORT_CATKEY_ENID"));
    }

    @Override
    protected void drawPropertyScreen()
    {
	setScreenTitle("$<property:u>");
	drawScreen(new MarcExportPropertyScreen(), true);
    }

    @Override
    protected boolean finalizeProperty()
    {
	setProperty("PROP_MARCEXPORT_INCLUDE_999_HOLDINGS", getSimpleData("wa"));
	setProperty("PROP_MARCEXPORT_INCLUDE_LOCAL_JUNK", getSimpleData("wb"));
	setProperty("PROP_MARCEXPORT_OUTPUT_FORMAT", getSimpleData("wc"));
	setProperty("PROP_MARCEXPORT_SPLIT_FOR_EXPORT", getSimpleData("wd"));
	setProperty("PROP_MARCEXPORT_SPLIT_FOR_EXPORT_COUNT",
		getSimpleData("we"));
	setProperty("PROP_MARCEXPORT_SPLIT_FOR_PREVIEW", getSimpleData("wf"));
	setProperty("PROP_MARCEXPORT_SPLIT_FOR_PREVIEW_COUNT",
		getSimpleData("wg"));
	setProperty("PROP_MARCEXPORT_ENCODING_SCHEME", getSimpleData("wh"));
	setProperty("PROP_MARCEXPORT_INCLUDE_CATKEY", getSimpleData("wi"));
	setProperty("PROP_MARCEXPORT_CATKEY_ENID", getSimpleData("wk"));
	return true;
    }

    @Override
    protected void handleUserAction(ActionObject actionObject)
    {
	// The base class handles the action first, and the check below only adds to that handling.
	super.handleUserAction(actionObject);
	// Only a transparent action is checked here.
	switch (getActionType(actionObject))
	{
	case ActionObject.ACTION_TRANSPARENT:
	    // If the configuration is UTF-8 and the encoding scheme is "A",
	    // reset the output format to MARC8
	    if (ConfigLib.isConfigCharacterSetUTF8()
		    && Clib.strEqual(getSimpleData("wh"), "A"))
	    {
		// The new value shows only after refreshScreen, and finalizeProperty later saves it as
		// PROP_MARCEXPORT_OUTPUT_FORMAT.
		setSimpleData("wc", "MARC8");
		refreshScreen();
	    }
	    break;
	default:
	    break;
	}
    }

}
