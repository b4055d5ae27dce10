package Screens.workflows.Policywfs;

/**
 * A barcodes (BARC) policy: the barcode formats (BARF policies) it accepts ("ue", comma
 * separated), as barcode validation reads them.
 */
public class DisplayBarcodes extends PolicyScreen {

	protected void drawFields() {
		addWriteRow("$<barcode_format:3u>", "ue", 60);
	}
}
