package Screens.workflows.Policywfs;

import Wizards.workflows.Gadgets.BarcodeValidList;

/**
 * A barcode validation (BARL) policy as ModifyBarcodeValPolicy sets it out: its name ("uc") and
 * description ("ud"), which it puts back after looking up the barcodes policies, and the barcodes
 * policies (BARC) it validates by ("uf", comma separated, picked with the BarcodeValidList gadget
 * of the field).
 */
public class DisplayBarcodeValidation extends PolicyScreen {

	protected void drawFields() {
		addGadgetRow("$<barcodes:3u>", "uf", 60, new BarcodeValidList());
	}
}
