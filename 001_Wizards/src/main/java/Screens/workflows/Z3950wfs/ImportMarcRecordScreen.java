package Screens.workflows.Z3950wfs;

/**
 * How the record shown is loaded into the catalog: the load rows of the Z39.50 properties, which
 * the destination screen copied from them.
 */
public class ImportMarcRecordScreen extends Z3950PropertyScreen {

	public ImportMarcRecordScreen() {
		super(false);
	}

	protected void drawScreen() {
		startBox();
		addLoadRows();
	}
}
