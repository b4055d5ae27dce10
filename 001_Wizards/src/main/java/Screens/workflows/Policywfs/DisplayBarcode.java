package Screens.workflows.Policywfs;

import com.velsanix.platform.subroutine.ConfigLib;

/**
 * A barcode (BCOD) policy: the read, skip and use lengths ("ue" to "ug"), the checksum, remove
 * alpha and remove zero flags ("uh" to "uj") and, in a K12 configuration, Sagebrush processing
 * ("uk").
 */
public class DisplayBarcode extends PolicyScreen {

	protected void drawFields() {
		addWriteRow("$<read_length:3u>", "ue", 4);
		addWriteRow("$<skip_length:3u>", "uf", 4);
		addWriteRow("$<use_length:3u>", "ug", 4);
		addCheckRow("$<checksum:u>", "uh");
		addCheckRow("$<remove_alpha:u>", "ui");
		addCheckRow("$<remove_zero:u>", "uj");
		if (ConfigLib.isConfigK12())
			addCheckRow("$<sagebrush_processing:u>", "uk");
	}
}
