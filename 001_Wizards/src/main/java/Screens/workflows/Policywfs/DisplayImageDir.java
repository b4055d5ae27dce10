package Screens.workflows.Policywfs;

/**
 * An image directory policy, the fields its print template lists: path ("ue"), maximum files
 * ("uf"), maximum bytes ("ug").
 */
public class DisplayImageDir extends PolicyScreen {

	protected void drawFields() {
		addWriteRow("$<path:3u>", "ue", 20);
		addWriteRow("$<max_file:3u>", "uf", 20);
		addWriteRow("$<max_byte:3u>", "ug", 20);
	}
}
