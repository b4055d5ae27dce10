package Screens.workflows.Gadgets;

import java.util.Objects;

/**
 * How copies are processed on a load: the processing chosen ("qa", from the choices the load
 * gives) and the entry ID it needs ("qb"), given back as the choice followed by the ID (a part
 * not given is left out).
 */
public class DisplayCopyProcessing extends GadgetRowScreen {

	private String preprocessing;

	/**
	 * @param preprocessing the verify list of the processing choices
	 */
	public DisplayCopyProcessing(String preprocessing) {
		this.preprocessing = preprocessing;
	}

	protected void drawScreen() {
		startRows();
		addVerifyRow("$<P212:3u>", "qa", preprocessing, 20);
		addWriteRow("$<entry_id:3u>", "qb", 10);
	}

	protected Object getGadgetReturnData() {
		return Objects.toString(getSimpleData("qa"), "") + Objects.toString(getSimpleData("qb"), "");
	}
}
