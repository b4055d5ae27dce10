package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.PrintLibraryCardPropertyScreen;

import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;

/**
* This property allows you to set defaults for the Print card information wizard.
* Select the plus symbol for the same property in Admin properties to set up defaults for the whole catalog.
*/
public class PrintLibraryCardProperty extends SubroutineProperty
{
	//*** Public Methods (PrintLibraryCardProperty) ...

	///
	/**
	* This method is called to set the default values for the properties.
 	*/
	public void initializeProperty()
	{
		// Each code set here is written back under the same property name in finalizeProperty.
		// Keep the two lists matched.
		setSimpleData("wa", getProperty("PROP_PRTLIBRCARD_DISP_PRT_SELECTION"));
		setSimpleData("wb", getProperty("PROP_PRTLIBRCARD_TEMPLATE"));
		setSimpleData("wc", getProperty("PROP_PRTLIBRCARD_PRINTER"));
		setSimpleData("wy", getProperty("PROP_PRTLIBRCARD_LOOKUP_H"));
		setSimpleData("zl", getProperty("PROP_PRTLIBRCARD_LOOKUP_FIRST"));
	}

	//*** Protected Methods (PrintLibraryCardProperty) ...

	///
	/**
	* This method is called to draw the property screen.
 	*/
	protected void drawPropertyScreen()
	{
		setScreenTitle("$<set_properties>");
		drawScreen(new PrintLibraryCardPropertyScreen(), true);
	}

	///
	/**
	* This method is called when the property wizard is exited.
 	* @return True to allow the wizard to continue, false otherwise.
 	*/
	protected boolean finalizeProperty()
	{
		setProperty("PROP_PRTLIBRCARD_DISP_PRT_SELECTION", getSimpleData("wa"));
		setProperty("PROP_PRTLIBRCARD_TEMPLATE", getSimpleData("wb"));
		setProperty("PROP_PRTLIBRCARD_PRINTER", getSimpleData("wc"));
		setProperty("PROP_PRTLIBRCARD_LOOKUP_H", getSimpleData("wy"));
		setProperty("PROP_PRTLIBRCARD_LOOKUP_FIRST", getSimpleData("zl"));
		// Always true, so leaving this property is never blocked here.
		return true;
	}

	///
	/**
	* This method is called to handle general events and button presses that occur in any
 	* of the screen's modes.
 	* @param action The user action object encapsulating the particular event/button
 	*  press to be handled.
 	*/
	protected void handleUserAction(ActionObject action)
	{
		super.handleUserAction(action);
		switch (getActionType(action))
		{
			case ActionObject.ACTION_TRANSPARENT:
				// Lookup-first is only allowed while the lookup helper "wy" is not "N". The
				// refresh shows the forced "N".
				if (Clib.strEqual(getSimpleData("wy"), "N") && Clib.strEqual(getSimpleData("zl"), "Y"))
				{
					setSimpleData("zl", "N");
					refreshScreen();
				}
				break;

			case ActionObject.ACTION_SCREEN_BUTTON:
				// Screen entries are stored before the helper opens, so edits made so far are
				// kept.
				fetchScreenData();
				switch (getScreenButtonActionId(action))
				{
				// Only button 1 opens a helper. Other ids are ignored.
				case 1: startChildState(new LookupUserHelperProperty()); break;
				}
				break;
		}
	}

	//*** Static Methods/Variables (PrintLibraryCardProperty) ...

	///  This method is always true, because this class supports the default value switches.
	public boolean isPresentDefaults()
	{
		return true;
	}

	///  This method is always true, because this class supports the helper switches.
	public boolean isPresentHelpers()
	{
		return true;
	}

	///  This method is always false, because this class does not use the prefs object to tell the wizard how to behave.
	public boolean isPresentBehaviors()
	{
		// False, unlike the hold property, so no behavior settings are offered here.
		return false;
	}
}
