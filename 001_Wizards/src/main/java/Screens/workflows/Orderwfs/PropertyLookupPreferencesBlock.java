package Screens.workflows.Orderwfs;

import Wizards.workflows.Orderwfs.BuildOrderDispLookupList;

import Screens.shared.RowBlock;

import com.velsanix.platform.api.RadioButtonUnit;
import com.velsanix.platform.api.VerifyFieldUnit;

/**
 * The order lookup preferences of a property state, under its title: the index (wt), the lookup
 * type (ws) and the library (yj).
 */
public class PropertyLookupPreferencesBlock extends RowBlock {

	private String title;

	public PropertyLookupPreferencesBlock(String title) {
		super(true);
		this.title = title;
	}

	protected void drawRows() {
		group(title);
		row("$<lookup_by:3u>", "wt", new VerifyFieldUnit(stack, new BuildOrderDispLookupList(), 16));
		row("$<lookup_type:3u>", "ws", new RadioButtonUnit("$<browse:u>;Browse|$<search:u>;Search|$<exact:u>;Exact", "Browse", false));
		verify("$<library:3u>", "yj", "*LIBR");
	}
}
