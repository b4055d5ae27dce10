package Screens.workflows.Gadgets;

import Wizards.workflows.Gadgets.PublicationCycle;

import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.wizard.StateObject;

/**
 * The issues a publication cycle omits: on the folder shown, the weekdays ("lW"), the weeks of
 * a month ("lF") or days of a month ("lD") after the month ("lM"), the dates of the cycle ("la",
 * monthly), the months, or the holidays ("lH"); a tick ("wa") adds the omit to those listed
 * ("lo": name "p0").
 */
public class DisplayOmitCycle extends CalendarScreen {

	private PublicationCycle cycle;

	public DisplayOmitCycle(PublicationCycle cycle) {
		this.cycle = cycle;
	}

	protected void drawScreen() {
		StateObject owner = (StateObject) state;
		if (owner.isTopTab(PublicationCycle.OMIT_FOLDER_DAY)) {
			drawTicks(null, "lW", "ud", true);
		} else if (owner.isTopTab(PublicationCycle.OMIT_FOLDER_WEEK)) {
			drawTicks(null, PublicationCycle.LIST_MONTH, "ud", true);
			drawTicks(null, PublicationCycle.LIST_WEEK_OF_MONTH, null, true);
		} else if (owner.isTopTab(PublicationCycle.OMIT_FOLDER_DATE)) {
			if (cycle.getPubCycleType() == PublicationCycle.PUB_CYCLE_MONTHLY) {
				drawTicks(null, PublicationCycle.LIST_OMIT_DATE, "t1", true);
			} else {
				drawTicks(null, PublicationCycle.LIST_MONTH, "ud", true);
				drawTicks(null, PublicationCycle.LIST_DAY_OF_MONTH, null, true);
			}
		} else if (owner.isTopTab(PublicationCycle.OMIT_FOLDER_MONTH)) {
			drawTicks(null, PublicationCycle.LIST_MONTH, "ud", true);
		} else {
			drawTicks(null, PublicationCycle.LIST_HOLIDAY, "ud", true);
		}
		TableUnit omits = createTable(PublicationCycle.LIST_OMIT, 0);
		sortTable(omits, true, -1);
		addColumnTable(omits, "p0", "$<omit_issues_by>", 0, false);
		setExpandableTable(omits);
		addTable(omits);
	}

	protected Object getGadgetReturnData() {
		return null;
	}
}
