package Screens.workflows.Orderwfs;

import Screens.shared.RowBlock;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.screen.CompositeScreen;

/**
 * Every orderline of the order ("LL"), a page of them at a time, each with its fields read.
 */
public class DisplayAllOrderlinesHelperScreen extends CompositeScreen {

	static final int PAGE = 10;

	static final String[] LINE_CODES = {"SA", "SM", "SW", "SY", "SL", "Sg", "Qk", "Sb", "AC", "sA"};

	static final String[] LINE_LABELS = {"$<orderline:u>", "$<bib_entries:u>", "$<qty:u>", "$<unit_price:u>",
		"$<discount:u>", "$<parts_in_set:u>", "$<date_mailed:u>", "$<requestor:u>", "$<fund_id:u>", "$<holding_code:u>"};

	private int page = 0;

	private int size() {
		ListData list = isListPresent("LL") ? getList("LL") : null;
		return list == null ? 0 : list.size();
	}

	public boolean isFirst() {
		return page == 0;
	}

	public boolean isLast() {
		return (page + 1) * PAGE >= size();
	}

	public void incrementPage() {
		if (!isLast())
			page++;
	}

	public void decrementPage() {
		if (!isFirst())
			page--;
	}

	protected void drawScreen() {
		addCenterBlock(new RowBlock(false) {
			protected void drawRows() {
				ListData list = isListPresent("LL") ? getList("LL") : null;
				for (int i = page * PAGE; list != null && i < list.size() && i < (page + 1) * PAGE; i++) {
					DataList entry = list.getEntry(i);
					group(null);
					for (int c = 0; c < LINE_CODES.length; c++)
						addLabeledComponentToGroupBox(box, LINE_LABELS[c].replace(":u>", ":3u>"), LEFT, entry,
							LINE_CODES[c], new com.velsanix.platform.api.ReadFieldUnit(20));
				}
			}
		}, true);
	}
}
