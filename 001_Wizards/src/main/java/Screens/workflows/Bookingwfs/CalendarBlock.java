package Screens.workflows.Bookingwfs;

import Screens.shared.RowBlock;

import com.velsanix.platform.dataspace.DataList;

/**
 * The calendar of an item's bookings ("Lb"): a button a day (bD of month bL, year b5), seven
 * to a row; its id is the day's place in the list, and a day with bookings (bN) names their
 * number. The state lists the bookings of the day pressed (wf, the day shown).
 */
public class CalendarBlock extends RowBlock {

	public CalendarBlock() {
		super(false);
	}

	protected void drawRows() {
		group("$<calendar:u>");
		int size = isListPresent("Lb") ? getListSize("Lb") : 0;
		for (int i = 0; i < size; i++) {
			DataList day = getListEntry("Lb", i);
			String label = getEntryData(day, "bD") + "/" + getEntryData(day, "bL") + "/" + getEntryData(day, "b5");
			if (!missingRequiredEntryData(day, "bN"))
				label = label + " (" + getEntryData(day, "bN") + ")";
			button(i, label);
			if (i % 7 == 6)
				newlineToGroupBox(box);
		}
	}
}
