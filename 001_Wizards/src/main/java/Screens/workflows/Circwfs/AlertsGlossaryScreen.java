package Screens.workflows.Circwfs;

/**
 * One block of a notes list (LC unless the state names another): the note at the block's
 * position, its type (nK) and text (NE).
 */
public class AlertsGlossaryScreen extends RowGlossaryScreen {

	private int block;
	private String listCode;

	public AlertsGlossaryScreen(int block, String listCode) {
		super(null, new String[][] {{"$<type:3u>", "nK"}, {"$<note:3u>", "NE"}});
		this.block = block;
		this.listCode = listCode;
	}

	protected void drawScreen() {
		if (block >= 0 && block < getListSize(listCode))
			entry = getListEntry(listCode, block);
		super.drawScreen();
	}
}
