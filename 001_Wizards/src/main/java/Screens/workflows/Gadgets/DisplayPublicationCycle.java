package Screens.workflows.Gadgets;

import Wizards.workflows.Gadgets.PublicationCycle;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.RadioButtonUnit;
import com.velsanix.platform.api.WriteFieldUnit;
import com.velsanix.platform.subroutine.Clib;

/**
 * The publication cycle of a serial: daily, weekly, monthly or yearly (screen buttons 101 to
 * 104, the one chosen in brackets) every "q0" of them; on which weekdays ("lW"), or on which
 * days of the month ("q1": days "lD", buttons 0 to 30; weekdays of a week, or days of a week,
 * "lE" grid of six weeks by seven days, buttons 0 to 41, weeks counted from the start "w0" or
 * the end "w1") and, yearly, in which months ("lM"); each flagged by "wa". Given back as
 * cycle!dates!omitted issues ("lo").
 */
public class DisplayPublicationCycle extends CalendarScreen {

	private static final String[] UNITS = {"D", "W", "M", "Y"};

	private PublicationCycle cycle;

	public DisplayPublicationCycle(PublicationCycle cycle) {
		this.cycle = cycle;
	}

	/**
	 * The index of a weekday code (SU to SA) in a week, or -1.
	 */
	public static int getWeekdayIndex(String weekday) {
		for (int i = 0; i < WEEKDAYS.length; i++)
			if (WEEKDAYS[i].equals(weekday))
				return i;
		return -1;
	}

	protected void drawScreen() {
		GroupBoxUnit types = createGroupBox(null, GROUPBOX_STYLE_NONE);
		addGroupBox(types);
		String[] labels = {"$<daily:u>", "$<weekly:u>", "$<monthly:u>", "$<yearly:u>"};
		for (int i = 0; i < labels.length; i++)
			addChoice(types, PublicationCycle.PUB_CYCLE_DAILY + i, labels[i],
				cycle.getPubCycleType() == PublicationCycle.PUB_CYCLE_DAILY + i);
		newline();
		addLabeledComponent("$<every:3u>", 17, null, "q0", new WriteFieldUnit(3, 3));
		newline();
		switch (cycle.getPubCycleType()) {
			case PublicationCycle.PUB_CYCLE_WEEKLY:
				drawTicks("$<weekdays:u>", "lW", "ud", false);
				break;
			case PublicationCycle.PUB_CYCLE_YEARLY:
				drawTicks("$<month:u>", PublicationCycle.LIST_MONTH, "ud", false);
				drawDays();
				break;
			case PublicationCycle.PUB_CYCLE_MONTHLY:
				drawDays();
				break;
		}
	}

	private void drawDays() {
		RadioButtonUnit kind = createRadioButton("$<day_of_month>;DOM|$<day_of_week:u>;DOW|"
			+ "$<weekday_of_month>;WOM", PublicationCycle.PUB_CYCLE_MONTHLY_DAY_OF_MONTH, false);
		setDatacodeRadioButton(kind, "q1");
		setTransparentRadioButton(kind);
		addRadioButton(kind);
		newline();
		if (isDayOfMonth())
			drawDayGrid("$<day_of_month>", 0, day -> isFlagged(PublicationCycle.LIST_DAY_OF_MONTH, day));
		else
			drawWeekGrid("$<week_of_month:u>", 6, 0,
			i -> isFlagged(PublicationCycle.LIST_WEEKDAY_OF_MONTH, i));
	}

	private boolean isDayOfMonth() {
		return Clib.strEqual(getSimpleData("q1"), PublicationCycle.PUB_CYCLE_MONTHLY_DAY_OF_MONTH);
	}

	private boolean isFlagged(String list, int index) {
		return Clib.strEqual(getEntryData(getListEntry(list, index), "wa"), "Y");
	}

	/**
	 * The days flagged, joined by ";", each followed by suffix: day of month d:D, weekday of
	 * a week w:SU (a week counted from the end negative), day of a week d:D.w:W.
	 */
	private String getDays(String suffix) {
		StringBuffer days = new StringBuffer();
		String list = isDayOfMonth() ? PublicationCycle.LIST_DAY_OF_MONTH
			: PublicationCycle.LIST_WEEKDAY_OF_MONTH;
		for (int i = 0; i < getListSize(list); i++) {
			if (!isFlagged(list, i))
				continue;
			int week = i / 7 + 1;
			if (Clib.strEqual(getSimpleData("w1"), "Y"))
				week -= 7;
			if (days.length() > 0)
				days.append(PublicationCycle.SEMI_COLON);
			if (isDayOfMonth())
				days.append(i + 1).append(":D");
			else if (Clib.strEqual(getSimpleData("q1"), PublicationCycle.PUB_CYCLE_MONTHLY_DAY_OF_WEEK))
				days.append(week).append(':').append(WEEKDAYS[i % 7]);
			else
				days.append(i % 7 + 1).append(":D.").append(week).append(":W");
			days.append(suffix);
		}
		return days.toString();
	}

	private String getDates() {
		StringBuffer dates = new StringBuffer();
		switch (cycle.getPubCycleType()) {
			case PublicationCycle.PUB_CYCLE_WEEKLY:
				for (int i = 0; i < getListSize("lW"); i++) {
					if (isFlagged("lW", i))
						dates.append(dates.length() > 0 ? PublicationCycle.SEMI_COLON : "").append(i + 1).append(":D");
				}
				break;
			case PublicationCycle.PUB_CYCLE_MONTHLY:
				dates.append(getDays(""));
				break;
			case PublicationCycle.PUB_CYCLE_YEARLY:
				for (int month = 0; month < getListSize(PublicationCycle.LIST_MONTH); month++) {
					String days = getDays(PublicationCycle.PERIOD + (month + 1) + ":M");
					if (isFlagged(PublicationCycle.LIST_MONTH, month) && days.length() > 0)
						dates.append(dates.length() > 0 ? PublicationCycle.SEMI_COLON : "").append(days);
				}
				break;
		}
		return dates.toString();
	}

	public Object getGadgetReturnData() {
		StringBuffer data = new StringBuffer(getSimpleData("q0")).append(':')
			.append(UNITS[cycle.getPubCycleType() - PublicationCycle.PUB_CYCLE_DAILY]);
		StringBuffer omits = new StringBuffer();
		for (int i = 0; i < getListSize(PublicationCycle.LIST_OMIT); i++) {
			if (i > 0)
				omits.append(PublicationCycle.SEMI_COLON);
			omits.append(getEntryData(getListEntry(PublicationCycle.LIST_OMIT, i), "p1"));
		}
		String dates = getDates();
		if (dates.length() > 0 || omits.length() > 0)
			data.append('!').append(dates);
		if (omits.length() > 0)
			data.append('!').append(omits);
		return data.toString();
	}
}
