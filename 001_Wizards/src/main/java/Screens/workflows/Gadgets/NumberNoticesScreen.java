package Screens.workflows.Gadgets;

/**
 * A number compared (equal to, less than or greater than: screen buttons 2, 3 and 4 set "q1")
 * with "q2", and the number of notices ("q3"), given back as q1q2,q3.
 */
public class NumberNoticesScreen extends GadgetRowScreen {

	private int length;

	/**
	 * @param length the length of the number field
	 */
	public NumberNoticesScreen(int length) {
		this.length = length;
	}

	protected void drawScreen() {
		startRows();
		addButtonRow(2, "=");
		addButtonRow(3, "<");
		addButtonRow(4, ">");
		addReadRow("$<operator:3u>", "q1", 2);
		addWriteRow("$<number:3u>", "q2", length);
		addWriteRow("$<number_of_notices:3u>", "q3", 3);
	}

	protected Object getGadgetReturnData() {
		return getSimpleData("q1") + getSimpleData("q2") + "," + getSimpleData("q3");
	}
}
