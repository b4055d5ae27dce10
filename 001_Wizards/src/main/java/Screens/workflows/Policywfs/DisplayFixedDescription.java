package Screens.workflows.Policywfs;

/**
 * A fixed field description of a format (ModifyFixedDescription): its name and description, whether
 * it is displayed ("ue") and the label it is displayed with ("um", kept only when it is).
 */
public class DisplayFixedDescription extends PolicyScreen {

	/**
	 * The code of the label kept only when the description is displayed.
	 */
	protected String labelCode() {
		return "um";
	}

	protected void drawFields() {
		addCheckRow("$<display:u>", "ue");
		addWriteRow("$<label:3u>", labelCode(), 40);
	}
}
