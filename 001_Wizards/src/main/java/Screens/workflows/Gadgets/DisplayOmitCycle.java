package Screens.workflows.Gadgets;

import Wizards.workflows.Gadgets.PublicationCycle;

import com.velsanix.platform.api.CheckBoxUnit;
import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.builtin.gadgets.BasicGadgetScreen;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.wizard.StateObject;

/**
 * The issues a publication cycle omits: on the folder shown, the weekdays ("lW"), the weeks of
 * a month ("lF") or days of a month ("lD") after the month ("lM"), the dates of the cycle ("la",
 * monthly), the months, or the holidays ("lH"); a tick ("wa") adds the omit to those listed
 * ("lo": name "p0").
 */
public class DisplayOmitCycle extends BasicGadgetScreen {

	private PublicationCycle cycle;

	public DisplayOmitCycle(PublicationCycle cycle) {
		this.cycle = cycle;
	}

	protected void drawScreen() {
		StateObject owner = (StateObject) state;
		if (owner.isTopTab(PublicationCycle.OMIT_FOLDER_DAY)) {
			drawTicks("lW", "ud");
		} else if (owner.isTopTab(PublicationCycle.OMIT_FOLDER_WEEK)) {
			drawTicks(PublicationCycle.LIST_MONTH, "ud");
			drawTicks(PublicationCycle.LIST_WEEK_OF_MONTH, null);
		} else if (owner.isTopTab(PublicationCycle.OMIT_FOLDER_DATE)) {
			if (cycle.getPubCycleType() == PublicationCycle.PUB_CYCLE_MONTHLY) {
				drawTicks(PublicationCycle.LIST_OMIT_DATE, "t1");
			} else {
				drawTicks(PublicationCycle.LIST_MONTH, "ud");
				drawTicks(PublicationCycle.LIST_DAY_OF_MONTH, null);
			}
		} else if (owner.isTopTab(PublicationCycle.OMIT_FOLDER_MONTH)) {
			drawTicks(PublicationCycle.LIST_MONTH, "ud");
		} else {
			drawTicks(PublicationCycle.LIST_HOLIDAY, "ud");
		}
		TableUnit omits = createTable(PublicationCycle.LIST_OMIT, 0);
		sortTable(omits, true, -1);
		addColumnTable(omits, "p0", "$<omit_issues_by>", 0, false);
		setExpandableTable(omits);
		addTable(omits);
	}

	/**
	 * A tick for each entry of the list, named by its name code or, without one, numbered.
	 */
	private void drawTicks(String list, String nameCode) {
		GroupBoxUnit box = createGroupBox(null, 3);
		addGroupBox(box);
		for (int i = 0; i < getListSize(list); i++) {
			DataList entry = getListEntry(list, i);
			CheckBoxUnit tick = createCheckBoxInGroupBox(box, "N");
			addLabeledComponentToGroupBox(box, nameCode == null ? String.valueOf(i + 1)
				: getEntryData(entry, nameCode), 17, entry, "wa", tick);
			setTransparentCheckBox(tick);
			if (i % 7 == 6)
				newlineToGroupBox(box);
		}
		newline();
	}

	protected Object getGadgetReturnData() {
		return null;
	}
}
