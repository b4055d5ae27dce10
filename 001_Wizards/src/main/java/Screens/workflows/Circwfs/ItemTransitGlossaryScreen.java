package Screens.workflows.Circwfs;

import com.velsanix.platform.dataspace.DataList;

/**
 * The transit of an item, of the row given or of the item the glossary looked up (zA): item
 * (NQ), transit from (nt) and to (nu), reason (nx).
 */
public class ItemTransitGlossaryScreen extends RowGlossaryScreen {

	public ItemTransitGlossaryScreen() {
		this(null);
	}

	public ItemTransitGlossaryScreen(DataList entry) {
		super(entry, new String[][] {{"$<item_id:3u>", "NQ"}, {"$<transit_from:3u>", "nt"},
			{"$<transit_to:3u>", "nu"}, {"$<transit_reason:3u>", "nx"}});
	}
}
