package Wizards.workflows.K12wfs;

import Screens.workflows.K12wfs.PrintBarcodePropertyScreen;

import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * 	This class sets the label printing executable property.
 */
public class PrintBarcodeProperty extends PropertyWizard
{
	/**
	 *  Present the first screen of the property dialog.
	 *
	 */
	protected StateObject wizardStart()
	{
		return new PrintBarcodePropertyState();
	}

	/**
	 *  The property editing state.
	 */
	class PrintBarcodePropertyState extends SubroutineProperty
	{
		public PrintBarcodePropertyState()
		{
		}

		/**
		 *  Draws the property screen.
		 */
		protected void drawPropertyScreen()
		{
			setScreenTitle("$<property:u>");

			drawScreen(new PrintBarcodePropertyScreen(), true);
		}

		/**
		 *  Stores the edited executable path in the property.
		 */
		protected boolean finalizeProperty()
		{
			// Whatever "wa" holds replaces the property; an empty value means printing downloads
			// the file but starts no program.
			setProperty("PROP_REPORT_PRINT_LABEL_EXEC",getSimpleData("wa"));

			return true;
		}

		/**
		 *  Loads the executable path property for editing.
		 */
		public void initializeProperty()
		{
			setSimpleData("wa",getProperty("PROP_REPORT_PRINT_LABEL_EXEC"));
		}

		/**
		 * Only the defaults section is shown; behaviors and helpers are not.
		 */
		protected boolean isPresentBehaviors()
		{
			return false;
		}

		protected boolean isPresentDefaults()
		{
			return true;
		}

		protected boolean isPresentHelpers()
		{
			return false;
		}
	}
}
