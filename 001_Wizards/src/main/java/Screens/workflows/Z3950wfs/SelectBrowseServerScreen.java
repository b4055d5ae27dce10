package Screens.workflows.Z3950wfs;

import Screens.shared.RowScreen;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.RadioButtonUnit;
import com.velsanix.platform.dataspace.DataList;

/**
 * The connected servers ("l3": name "Ma", id "Mf"), one picked to browse ("Mf").
 */
public class SelectBrowseServerScreen extends RowScreen {

	protected void drawScreen() {
		StringBuffer servers = new StringBuffer();
		for (int i = 0; i < getListSize("l3"); i++) {
			DataList entry = getListEntry("l3", i);
			if (i > 0)
				servers.append('|');
			servers.append(getEntryData(entry, "Ma")).append(';').append(getEntryData(entry, "Mf"));
		}
		GroupBoxUnit box = createGroupBox(null, GROUPBOX_STYLE_NONE);
		setAnchorGroupBox(box, LEFT);
		addGroupBox(box);
		String first = (getListSize("l3") == 0) ? "" : getEntryData(getListEntry("l3", 0), "Mf");
		addLabeledComponentToGroupBox(box, "$<server:3u>", LEFT, null, "Mf",
			new RadioButtonUnit(servers.toString(), first, true));
	}
}
