package Screens.workflows.Gadgets;

/**
 * The layout of the barcode character gadgets: each object is a position in the barcode ("q0",
 * up to the barcode's maximum length where one is set) with what the barcode has there ("w0"),
 * given back as position:value.
 */
public abstract class BarcodePositionScreen extends DisplayMultipleObjectSelection {

	private int maximumLength;

	protected BarcodePositionScreen(String[] codes) {
		super(codes, codes, ":");
	}

	public void setMaximumBarcodeLength(int maximumLength) {
		this.maximumLength = maximumLength;
	}

	/**
	 * The position field: a list of the positions up to the maximum length, if one is set.
	 */
	protected void addPositionRow() {
		if (maximumLength > 0) {
			StringBuffer positions = new StringBuffer();
			for (int i = 1; i <= maximumLength; i++)
				positions.append(i > 1 ? "|+" : "+").append(i).append(';').append(i);
			addVerifyRow("$<position:3u>", "q0", positions.toString(), 3);
		} else {
			addWriteRow("$<position:3u>", "q0", 2);
		}
	}
}
