package Screens.workflows.Policywfs;

/**
 * A barcode exempt (BARX) policy: whether the barcodes it names are user ("1") or item ("2")
 * barcodes ("ue"), as barcode validation reads it.
 */
public class DisplayBarcodeExempt extends PolicyScreen {

	protected void drawFields() {
		addChoiceRow("$<type:3u>", "ue", "+$<user:u>;1|+$<item:u>;2");
	}
}
