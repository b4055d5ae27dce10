package Screens.workflows.Policywfs;

/**
 * A command list policy: its commands ("ue"), comma separated by description as
 * ModifyCommandListPolicy turns the stored codes into them and back.
 */
public class DisplayCommandList extends PolicyScreen {

	protected void drawFields() {
		addWriteRow("$<P196:3u>", "ue", 60);
	}
}
