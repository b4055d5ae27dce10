package Screens.workflows.Policywfs;

import com.velsanix.platform.subroutine.ConfigLib;

/**
 * A barcode (BCOD) policy: the read, skip and use lengths ("ue" to "ug"), the checksum, remove
 * alpha and remove zero flags ("uh" to "uj") and, in a K12 configuration, Sagebrush processing
 * ("uk").
 */
public class DisplayBarcode extends PolicyScreen {

	protected void drawFields() {
		addWriteRow("$<read_length:3>", "ue", 4);
		addWriteRow("$<skip_length:3>", "uf", 4);
		addWriteRow("$<use_length:3>", "ug", 4);
		addCheckRow("$<checksum>", "uh");
		addCheckRow("$<remove_alpha>", "ui");
		addCheckRow("$<remove_zero>", "uj");
		if (ConfigLib.isConfigK12())
			addCheckRow("$<sagebrush_processing>", "uk");
	}
}
