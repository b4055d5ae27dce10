package Screens.workflows.Sysutilwfs;

import Screens.shared.RowScreen;
import Wizards.workflows.Sysutilwfs.MarcExportState;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.RadioButtonUnit;
import com.velsanix.platform.api.VerifyFieldUnit;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Ulib;

/**
 * The MARC export screen. The export folder (1) takes where the export goes (p4: N to the
 * workstation file GY, picked with the file gadget, Y to the server file p5); the preview folder
 * (2) takes nothing more. When the PROP_MARCEXPORT_SPLIT_FOR_ properties split the keys to export
 * into volumes, the folder also takes the volume file to export or preview (p3), picked from the
 * files the split gives for the _COUNT property.
 */
public class MarcExportScreen extends RowScreen {

	protected void drawScreen() {
		GroupBoxUnit box = createGroupBox(null, GROUPBOX_STYLE_NONE);
		setAnchorGroupBox(box, LEFT);
		addGroupBox(box);

		if (isTopTab(MarcExportState.FOLDER_ACTION_PREVIEW)) {
			if (splitPreviewVolume())
				addVolumeRow(box, "$<file_to_view:3u>", "PROP_MARCEXPORT_SPLIT_FOR_PREVIEW_COUNT");
			return;
		}
		if (splitExportVolume())
			addVolumeRow(box, "$<file_to_export:3u>", "PROP_MARCEXPORT_SPLIT_FOR_EXPORT_COUNT");
		addLabeledComponentToGroupBox(box, "$<save_to:3u>", LEFT, null, "p4",
			new RadioButtonUnit("$<workstation:u>;N|$<server:u>;Y", "N", false));
		newlineToGroupBox(box);
		addLabeledComponentToGroupBox(box, "$<workstation_file:3u>", LEFT, null, "GY",
			MarcImportScreen.createFileField(stack));
		newlineToGroupBox(box);
		addWriteRow(box, "$<server_file:3u>", "p5", 40);
	}

	/**
	 * The volume files (p3) of the split into the number of volumes the property holds.
	 */
	private void addVolumeRow(GroupBoxUnit box, String label, String countProperty) {
		Object volumes = ((MarcExportState) state).getExportFileList(Ulib.atoi(getProperty(countProperty)));
		addLabeledComponentToGroupBox(box, label, LEFT, null, "p3",
			new VerifyFieldUnit(stack, volumes, 40, false));
		newlineToGroupBox(box);
	}

	/**
	 * Whether the export is split into volumes.
	 */
	public boolean splitExportVolume() {
		return Clib.strEqual(getProperty("PROP_MARCEXPORT_SPLIT_FOR_EXPORT"), "Y");
	}

	/**
	 * Whether the preview is split into volumes.
	 */
	public boolean splitPreviewVolume() {
		return Clib.strEqual(getProperty("PROP_MARCEXPORT_SPLIT_FOR_PREVIEW"), "Y");
	}
}
