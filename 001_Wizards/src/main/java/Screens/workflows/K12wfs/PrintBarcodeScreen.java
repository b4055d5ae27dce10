package Screens.workflows.K12wfs;

import Screens.workflows.Reportwfs.ReportListScreen;

/**
 * The print barcode screen: the finished label reports ("lB") of the folder on top, user (2) or item (1) labels, to print or remove.
 */
public class PrintBarcodeScreen extends ReportListScreen {

	public PrintBarcodeScreen() {
		super(null);
	}
}
