package Screens.workflows.K12wfs;

/**
 * The print barcode properties: the program run on the downloaded file (wa).
 */
public class PrintBarcodePropertyScreen extends K12ExecPropertyScreen {

	public PrintBarcodePropertyScreen() {
		super("$<label_print_program:3u>");
	}
}
