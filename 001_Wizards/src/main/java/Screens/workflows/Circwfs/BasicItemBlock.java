package Screens.workflows.Circwfs;

/**
 * The item a state has found, read only: its id (NQ); its title (IB) and author (IA) when
 * title is set; its call number (IQ), item type (IG) and library (IL) when details is set.
 */
public class BasicItemBlock extends CircRows {

	private boolean title;

	private boolean details;

	public BasicItemBlock() {
		this(true, true);
	}

	public BasicItemBlock(boolean title, boolean details) {
		this.title = title;
		this.details = details;
	}

	protected void drawRows() {
		read("$<itemID:3u>", "NQ", 20);
		if (title) {
			read("$<title:3u>", "IB", 60);
			read("$<author:3u>", "IA", 40);
		}
		if (details) {
			read("$<call_number:3u>", "IQ", 30);
			read("$<item_type:3u>", "IG", 20);
			read("$<library:3u>", "IL", 20);
		}
	}
}
