package Wizards.workflows.K12wfs;

import Screens.workflows.K12wfs.MarcMagicianPropertyScreen;

import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * 	This class sets the MarcMagician executable property.
 */
public class MarcMagicianProperty extends PropertyWizard
{
	/**
	 *  Present the first screen of the property dialog.
	 *
	 */
	protected StateObject wizardStart()
	{
		return new MarcMagicianPropertyState();
	}

	/**
	 *  The property editing state.
	 */
	class MarcMagicianPropertyState extends SubroutineProperty
	{
		public MarcMagicianPropertyState()
		{
		}

		/**
		 *  Draws the property screen.
		 */
		protected void drawPropertyScreen()
		{
			setScreenTitle("$<property:u>");

			drawScreen(new MarcMagicianPropertyScreen(), true);
		}

		/**
		 *  Stores the edited executable path in the property.
		 */
		protected boolean finalizeProperty()
		{
			// Whatever "wa" holds replaces the property, including an empty value, which makes
			// Launch download the files without starting anything.
			setProperty("PROP_REPORT_MARC_MAGICIAN_EXEC",getSimpleData("wa"));

			return true;
		}

		/**
		 *  Loads the executable path property for editing.
		 */
		public void initializeProperty()
		{
			setSimpleData("wa",getProperty("PROP_REPORT_MARC_MAGICIAN_EXEC"));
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
