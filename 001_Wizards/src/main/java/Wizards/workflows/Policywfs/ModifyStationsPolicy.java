package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayStation;

import Wizards.workflows.Policywfs.print.StationsPrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;

/**
 * The Modify Stations Wizard allows you to view and edit a Stations Policy.
 * 
 */
public class ModifyStationsPolicy extends ModifyPolicy {

	/**
	 * Construct a Modify Stations Policy wizard.
	 * 
	 * @param writable
	 *            If true, user can edit the policy.
	 */
	public ModifyStationsPolicy(boolean writable) {
		super(writable);
	}

	@Override
	protected void startState() {
		addButtons();
		addHelpers();
		drawScreen(new DisplayStation(), writable);
	}

	/**
	 * Add helper buttons for this wizard. Add hyperlinks for $<locn:u> and
	 * $<character_translation:c>.
	 */
	@Override
	protected void addHelpers() {
		// Only helpers 101 and 132 are registered here.
		addActionHelper(101, "0locationpolicy", "$<locn:u>");
		addActionHelper(132, "0character",
				"$<character_translation:c>");
	}

	/**
	 * Take actions when a button press is detected. Add events for hyperlink
	 * buttons.
	 * 
	 * @param aob
	 *            The most recent ActionObject.
	 */
	@Override
	protected void handleActionHelpers(ActionObject aob) {
		switch (getNextStepActionId(aob)) {
		case 101:
			// The cached field is flushed before the child list opens, so a policy chosen or
			// created there is read fresh.
			flushCacheSimpleData("uj");
			startChildState(new ListLocationPolicy());
			break;
		case 102:
			flushCacheSimpleData("ui");
			startChildState(new ListLibraryPolicy());
			break;
		case 132:
			flushCacheSimpleData("um");
			startChildState(new ListTranslationPolicy());
			break;
		}
	}

	/**
	 * Perform error checking.
	 */
	@Override
	protected boolean errorChecking() {
		// Check that all screen fields have valid data
		int errNum = 0;
		String fieldId = null;

		// PORT requires "uk", "ui" and "uj". NAMED requires "ui" and "uj". Other types need none.
		// Only the first missing field is reported.
		if (Clib.strEqual(getSimpleData("uh"), "PORT")
				&& missingRequiredSimpleData("uk")) {
			errNum = 22;
			fieldId = "$<port:u>";
		}

		if (errNum == 0
				&& (Clib.strEqual(getSimpleData("uh"), "PORT") || Clib
						.strEqual(getSimpleData("uh"), "NAMED"))
				&& missingRequiredSimpleData("ui")) {
			errNum = 22;
			fieldId = "$<library:u>";
		}

		if (errNum == 0
				&& (Clib.strEqual(getSimpleData("uh"), "PORT") || Clib
						.strEqual(getSimpleData("uh"), "NAMED"))
				&& missingRequiredSimpleData("uj")) {
			errNum = 22;
			fieldId = "$<locn:u>";
		}

		if (errNum > 0) {
			// The message reads "$(22) : <field label>". The method returns true only when nothing
			// is missing.
			setSimpleData("MA", "$(" + errNum + ") : " + fieldId);
		}
		return errNum == 0;
	}

	/**
	 * Stations printing is supported.
	 * 
	 * @return true
	 */
	@Override
	public boolean isSupported() {
		return true;
	}

	@Override
	public VelsanixScreenPrintTemplate getPrintTemplate() {
		return new StationsPrintTemplate();
	}
}
