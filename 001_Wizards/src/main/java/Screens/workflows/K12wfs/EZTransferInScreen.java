package Screens.workflows.K12wfs;

import Screens.workflows.Sysutilwfs.MarcImportScreen;

import com.velsanix.platform.api.GraphicsUnit;
import com.velsanix.platform.api.VerifyFieldUnit;

/**
 * The EZ transfer in screen, drawn as MARC import's: the import folder (1) picks the MARC Magician
 * transfer to load (Wf, from the .ini files of its MM2Acc folder) and names the file on the server
 * (WN); the loaded (3) and error (4) folders list the bibliographic files of the import folder.
 */
public class EZTransferInScreen extends MarcImportScreen {

	public EZTransferInScreen() {
		super(new String[] {"Marc", "MarcLoaded", "MarcError"}, false);
	}

	protected GraphicsUnit createSourceField() {
		return new VerifyFieldUnit(stack, "FLOW:Wizards.workflows.K12wfs.EZRetrieveFileList", 16);
	}
}
