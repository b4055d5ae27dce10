package Screens.shared;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.ReadFieldUnit;
import com.velsanix.platform.api.ScreenBlock;
import com.velsanix.platform.dataspace.DataList;

/**
 * The bibliographic description of a title as the zM reply gives it ("LT": tag NH, data NP), a
 * row a line, as the first page of BibliographicDescriptionHelperScreen shows it, in a block of
 * another screen.
 */
public class BibliographicDescriptionScreenBlock extends ScreenBlock {

	protected void drawScreen() {
		GroupBoxUnit box = createGroupBox(null, GROUPBOX_STYLE_NONE);
		setExpandableGroupBox(box);
		setAnchorGroupBox(box, LEFT);
		addGroupBox(box);
		for (int i = 0; i < getListSize("LT"); i++) {
			DataList entry = getListEntry("LT", i);
			addField(box, entry, "NH", 4);
			addField(box, entry, "NP", 60);
			newlineToGroupBox(box);
		}
	}

	private void addField(GroupBoxUnit box, DataList entry, String code, int length) {
		ReadFieldUnit field = createReadFieldInGroupBox(box, length);
		setEntryCodeReadField(field, entry, code);
		setAnchorReadField(field, LEFT);
		addReadField(field);
	}
}
