package Screens.workflows.Gadgets;

import com.velsanix.platform.api.CheckBoxUnit;
import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.builtin.gadgets.BasicGadgetScreen;
import com.velsanix.platform.dataspace.DataList;

import java.util.function.IntPredicate;

/**
 * The pieces the holiday, publication cycle and omitted issue screens share: buttons that choose
 * (the ones chosen in brackets), the days of a month, the grid of weeks by weekdays with its weeks counted from the
 * start ("w0") or the end ("w1") of the month, and ticks ("wa") on the entries of a list.
 */
public abstract class CalendarScreen extends BasicGadgetScreen {

	/**
	 * The weekday codes, in the order of a week.
	 */
	protected static final String[] WEEKDAYS = {"SU", "MO", "TU", "WE", "TH", "FR", "SA"};

	protected void addChoice(GroupBoxUnit box, int id, String label, boolean chosen) {
		addButton(createButtonInGroupBox(box, id, chosen ? "[" + label + "]" : label));
	}

	/**
	 * The days of a month: the button of day d (from 0) is firstId + d, numbered d + 1; chosen
	 * tells which are chosen, by d.
	 */
	protected void drawDayGrid(String title, int firstId, IntPredicate chosen) {
		GroupBoxUnit days = createGroupBox(title, GROUPBOX_STYLE_NONE);
		addGroupBox(days);
		for (int day = 0; day < 31; day++) {
			addChoice(days, firstId + day, String.valueOf(day + 1), chosen.test(day));
			if (day % 7 == 6)
				newlineToGroupBox(days);
		}
	}

	/**
	 * The weeks of a month by weekday: the button of week w (from 0) and weekday d is
	 * firstId + w * 7 + d, numbered by its week; chosen tells which are chosen, by w * 7 + d.
	 */
	protected void drawWeekGrid(String title, int weeks, int firstId, IntPredicate chosen) {
		GroupBoxUnit from = createGroupBox(null, GROUPBOX_STYLE_NONE);
		addGroupBox(from);
		addFromCheck(from, "$<from_start_of_month:u>", "w0");
		addFromCheck(from, "$<from_end_of_month:u>", "w1");
		newline();
		GroupBoxUnit grid = createGroupBox(title, GROUPBOX_STYLE_NONE);
		addGroupBox(grid);
		for (int weekday = 0; weekday < 7; weekday++)
			addLabelField(createLabelFieldInGroupBox(grid, WEEKDAYS[weekday]));
		newlineToGroupBox(grid);
		for (int i = 0; i < weeks * 7; i++) {
			addChoice(grid, firstId + i, String.valueOf(i / 7 + 1), chosen.test(i));
			if (i % 7 == 6)
				newlineToGroupBox(grid);
		}
	}

	private void addFromCheck(GroupBoxUnit box, String label, String code) {
		CheckBoxUnit check = createCheckBoxInGroupBox(box, "N");
		setDatacodeCheckBox(check, code);
		check.setLabel(label);
		setTransparentCheckBox(check);
		addCheckBox(check);
	}

	/**
	 * A tick on each entry of the list, named by its name code or, without one, numbered; a
	 * transparent tick tells the state at once.
	 */
	protected void drawTicks(String title, String list, String nameCode, boolean transparent) {
		GroupBoxUnit box = createGroupBox(title, GROUPBOX_STYLE_NONE);
		addGroupBox(box);
		for (int i = 0; i < getListSize(list); i++) {
			DataList entry = getListEntry(list, i);
			CheckBoxUnit tick = createCheckBoxInGroupBox(box, "N");
			addLabeledComponentToGroupBox(box, nameCode == null ? String.valueOf(i + 1)
				: getEntryData(entry, nameCode), LEFT, entry, "wa", tick);
			if (transparent)
				setTransparentCheckBox(tick);
			if (i % 7 == 6)
				newlineToGroupBox(box);
		}
		newline();
	}
}
