package Screens.workflows.Gadgets;

/**
 * A title control number ("q0").
 */
public class DisplayTitleControlNumber extends GadgetRowScreen {

	protected void drawScreen() {
		startRows();
		addWriteRow("$<P1138:3u>", "q0", 20);
	}

	protected Object getGadgetReturnData() {
		return getSimpleData("q0");
	}
}
