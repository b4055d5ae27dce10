package Screens.workflows.Z3950wfs;

import Screens.shared.RowScreen;

import com.velsanix.platform.api.ButtonUnit;
import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.subroutine.Ulib;

/**
 * The search pane above the hit lists: a search term ("fb0", "fb1"...) for each search key of the
 * connected servers ("L10", named "m0"), or only the first one when the pane shows a single search
 * field ("pt" 1), then the Search (1), Browse (2) and Reset (3) buttons.
 */
public class SearchdataScreen extends RowScreen {

	protected void drawScreen() {
		GroupBoxUnit box = createGroupBox(null, GROUPBOX_STYLE_NONE);
		setAnchorGroupBox(box, LEFT);
		addGroupBox(box);
		int count = (Ulib.atoi(getSimpleData("pt")) == 1) ? Math.min(1, getListSize("L10")) : getListSize("L10");
		for (int i = 0; i < count; i++)
			addWriteRow(box, getEntryData(getListEntry("L10", i), "m0") + "$<prompt_separator1>", "fb" + i, 40);
		String[] labels = {"$<search:u>", "$<browse:u>", "$<reset:u>"};
		for (int i = 0; i < labels.length; i++) {
			ButtonUnit button = createButtonInGroupBox(box, i + 1, labels[i]);
			setAnchorButton(button, LEFT);
			addButton(button);
		}
	}
}
