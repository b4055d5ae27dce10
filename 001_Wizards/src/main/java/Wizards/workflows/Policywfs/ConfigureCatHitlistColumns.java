/*
 * Edits the catalog hit list column settings of one global policy entry on a screen with Save and
 * Cancel buttons. Columns 1 and 2 have locked checkboxes and read-only headings. Columns 3 and 4
 * can be switched on, and their headings are edited. A save first checks that every switched-on
 * editable column has a heading.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.api.CheckBoxUnit;
import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.api.ReadFieldUnit;
import com.velsanix.platform.api.StackSpaceAPI;
import com.velsanix.platform.api.WriteFieldUnit;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.graphics.DisableComparator;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;

public class ConfigureCatHitlistColumns extends ModifyGlobalPolicy {
	/**
	 * Data codes handed to saveAction when the user saves; they include the flags and headings of
	 * columns 3 and 4.
	 */
	private static String[] datacodes = { "WP", "WQ", "ua", "uc", "ud", "uk",
			"uj", "ul", "um" };

	public ConfigureCatHitlistColumns(DataList entry) {
		super(entry);
	}

protected void startState() {
	deleteSimpleDataExcept((String) null);
		   // The ud value of the entry becomes the screen title.
		   String fmtDesc = getEntryData(entry, "ud");
	setScreenTitle(fmtDesc);
	addNextStep(10002, "$<nsbutton_save:u>");
	addNextStep(10008, "$<nsbutton_cancel:u>");

	drawScreen(new ConfigureCatHitlistColumnsScreen(), true);
}

protected void handleNextStepButtons(ActionObject action) {
	int nextStepActionID = getNextStepActionId(action);

	switch (nextStepActionID) {
	
	// Both IDs lead to a save, and it runs only when validation passes; otherwise the screen stays
	// open with the error shown.
	case 10002:
	case 10003:
		fetchScreenData();
		if (isValidConfiguration())
			saveAction(datacodes);
		break;

	default:
		// Any other button first copies WQ from the entry and then lets the parent handle it.
		copyFromEntry(entry, "WQ");
		super.handleNextStepButtons(action);
		break;
	}
}

/**
 * Throws up a dialog if a column heading has been checked but it has not been
 * filled in.
 * 
 * @return true if configuration is valid
 */
private boolean isValidConfiguration() {
	boolean validConfiguration = true;
	String column = "";

	// Column 3 is tested before column 4, so if both are checked with empty headings, only the uk
	// field gets focus and the error.
	if (Clib.strEqual(getEntryData(entry, "uj"), "Y")
			&& missingRequiredEntryData(entry, "uk")) {
		validConfiguration = false;
		column = "uk";
	} else if (Clib.strEqual(getEntryData(entry, "ul"), "Y")
			&& missingRequiredEntryData(entry, "um")) {
		validConfiguration = false;
		column = "um";
	}

	if (!validConfiguration) {
		displayErrorMessage("$<column_heading_missing>");
		refreshScreen();
		focusEntryDataField(entry, column);
	}
	return validConfiguration;
}

class ConfigureCatHitlistColumnsScreen extends BasicScreen {

	private final DataList entry = ConfigureCatHitlistColumns.this.entry;

	/**
	 * Draws the layout of the screen.
	 */
	protected void drawScreen() {
		addLabelField(createLabelField(" "));
		newline();
		LabelFieldUnit title = createLabelField("$<cathitlistheader_config>");
		title.setAnchor(LEFT);
		title.setGridSize(5, 1);
		addLabelField(title);
		newline();
		addLabelField(createLabelField(" "));
		newline();
		drawColumnFields(1);
		drawColumnFields(2);
		drawColumnFields(3);
		drawColumnFields(4);
	}

	/**
	 * Helper method to draw the labels and Screen Unit for column formatting.
	 * 
	 * @param columnNum
	 */
	private void drawColumnFields(int columnNum) {
		String columnLabel = null;
		String checkBoxDataCode = null;
		String headingDataCode = null;
		switch (columnNum) {
		case 1:
			columnLabel = "$<column1:3>  ";
			checkBoxDataCode = "uf";
			headingDataCode = "ug";
			break;
		case 2:
			columnLabel = "$<column2:3>  ";
			checkBoxDataCode = "uh";
			headingDataCode = "ui";
			break;
		case 3:
			columnLabel = "$<column3:3>  ";
			checkBoxDataCode = "uj";
			headingDataCode = "uk";
			break;
		case 4:
			columnLabel = "$<column4:3>  ";
			checkBoxDataCode = "ul";
			headingDataCode = "um";
			break;
		}
		// A columnNum outside 1 to 4 leaves all three null, and nothing is drawn.
		if (columnLabel == null || checkBoxDataCode == null
				|| headingDataCode == null) {
			return;
		}
		CheckBoxUnit col;
		ReadFieldUnit check;
		WriteFieldUnit heading;
		switch (columnNum) {
		// Columns 1 and 2 get a checkbox that DisableCheckBoxField always disables and a read-only
		// heading 30 wide.
		case 1:
		case 2:
			col = createCheckBox("N");
			setEntryCodeCheckBox(col, entry, checkBoxDataCode);
			col.setDisableIf(new DisableCheckBoxField(columnNum));
			addCheckBox(col);
			check = new ReadFieldUnit(30);
			addLabeledComponent(columnLabel, 17,
					entry, headingDataCode, check);
			newline();
			break;
		case 3:
		case 4:
			col = createCheckBox("N");
			setEntryCodeCheckBox(col, entry, checkBoxDataCode);
			setTransparentCheckBox(col);
			// Only columns 3 and 4 reach here, so this always evaluates to true.
			col.setEnabled(columnNum != 1 && columnNum != 2 ? true : false);
			addCheckBox(col);
			heading = new WriteFieldUnit(30, 20);
			addLabeledComponent(columnLabel, 17,
					entry, headingDataCode, heading);
			// The heading stays editable until its column checkbox holds N.
			heading.setDisableIf(new DisableColumnHeadingField(
					checkBoxDataCode));
			newline();
			break;
		}
	}

	class DisableCheckBoxField implements DisableComparator {
		private int column;

		public DisableCheckBoxField(int colNum) {
			column = colNum;
		}

		/**
		 * Disables the column display checkbox if column is 1 or 2.
		 */
		public boolean disable() {
			// True for columns 1 and 2 only; columns 3 and 4 never use this class.
			return column == 1 || column == 2;
		}
	}

	class DisableColumnHeadingField implements DisableComparator {
		private String datacode;

		public DisableColumnHeadingField(String checkBoxDataCode) {
			datacode = checkBoxDataCode;
		}

		public boolean disable() {
			// Reads the live entry value on every check, so the heading enables or disables as
			// soon as the checkbox changes.
			return Clib.strEqual(StackSpaceAPI.getEntryData(entry, datacode),
					"N");
		}
	}
}
}
