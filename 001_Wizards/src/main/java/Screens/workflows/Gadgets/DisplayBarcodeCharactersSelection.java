package Screens.workflows.Gadgets;

import com.velsanix.platform.api.TableUnit;

/**
 * The characters a barcode adds or requires: each at its position in the barcode ("q0", up to
 * the barcode's maximum length where one is set) with the characters ("w0"), given back as
 * position:characters.
 */
public class DisplayBarcodeCharactersSelection extends BarcodePositionScreen {

	private static final String[] CODES = {"q0", "w0"};

	private String title;
	private String label;
	private String header;

	public DisplayBarcodeCharactersSelection(String title, String label, String header) {
		super(CODES);
		this.title = title;
		this.label = label;
		this.header = header;
	}

	protected void drawEntryPane() {
		addTextRow(title);
		addPositionRow();
		addWriteRow(label, "w0", 20);
	}

	protected void drawColumns(TableUnit table) {
		addColumnTable(table, "q0", "$<position:u>", TABLE_COLUMN_NUMBER, false);
		addColumnTable(table, "w0", header, 0, false);
	}
}
