package Screens.workflows.Sysutilwfs;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.VerifyFieldUnit;
import com.velsanix.platform.api.WriteFieldUnit;
import com.velsanix.platform.graphics.DisableComparator;
import com.velsanix.platform.property.VelsanixProperties;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.ConfigLib;

/**
 * The screen of ScannerUtilityWizard. On Windows the scanner device to retrieve from (q0: 2090,
 * 2410 or 9440) is chosen first; once retrieved, the file to upload (Wf) is entered. Elsewhere only
 * the file is entered. A multi-library site also names the library to upload to (q2).
 */
public class ScannerUtilityScreen extends BasicScreen {

	private boolean uploading;

	/**
	 * @param uploading true when the file to upload is entered, false while a device is chosen
	 */
	public ScannerUtilityScreen(boolean uploading) {
		this.uploading = uploading;
	}

	protected void drawScreen() {
		GroupBoxUnit box = createGroupBox(null, GROUPBOX_STYLE_NONE);
		setAnchorGroupBox(box, LEFT);
		addGroupBox(box);

		if (VelsanixProperties.isWindowsOS()) {
			VerifyFieldUnit device = createVerifyField("+2090;2090|+2410;2410|+9440;9440", 10);
			setDisableIfVerifyField(device, new DisableComparator() {
				public boolean disable() {
					return uploading;
				}
			});
			addLabeledComponentToGroupBox(box, "$<scanner:3u>", LEFT, null, "q0", device);
			newlineToGroupBox(box);
		}

		WriteFieldUnit file = new WriteFieldUnit(40, 256);
		setGadgetWriteField(file, "com.velsanix.platform.builtin.gadgets.Wizards.SelectFileWizard");
		setDisableIfWriteField(file, new DisableComparator() {
			public boolean disable() {
				return !uploading;
			}
		});
		addLabeledComponentToGroupBox(box, "$<file_name:3u>", LEFT, null, "Wf", file);
		newlineToGroupBox(box);

		if (ConfigLib.isConfiguredToOne("_CFG_MULTI")) {
			VerifyFieldUnit library = createVerifyField("FLOW:Wizards.workflows.Verifywfs.VerifyLIBR", 15);
			addLabeledComponentToGroupBox(box, "$<library:3u>", LEFT, null, "q2", library);
			newlineToGroupBox(box);
		}
	}

	/**
	 * Switches between choosing the device (false) and entering the file to upload (true).
	 */
	public void readyToUpload(boolean uploading) {
		this.uploading = uploading;
		checkDisableIfScreen();
	}
}
