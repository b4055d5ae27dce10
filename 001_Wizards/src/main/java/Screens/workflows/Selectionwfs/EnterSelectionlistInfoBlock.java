package Screens.workflows.Selectionwfs;

import Wizards.workflows.Selectionwfs.SelectionlistCommon;

import com.velsanix.platform.subroutine.Clib;

/**
 * The information of a new selection list: its id (A1, only read when it is generated, AUTO),
 * name (A4), library (QT), cycle (A0), status (A8), owner (A7), categories (A5, A6) and cutoff
 * date (B3). Duplicating a list (action 4) asks for the new list's id, name, status and owner.
 */
public class EnterSelectionlistInfoBlock extends SelectionlistBlock {

	private int action;

	public EnterSelectionlistInfoBlock(int action) {
		super(true);
		this.action = action;
	}

	protected void drawRows() {
		group("$<selectlist>");
		if (Clib.strEqual(getSimpleData("A1"), "AUTO"))
			read("$<selectlist_id:3u>", "A1", 20);
		else
			write("$<selectlist_id:3u>", "A1", 20);
		write("$<selectlist_name:3>", "A4", 60);
		if (action != 4) {
			verify("$<library:3u>", "QT", "*LIBR");
			write("$<vencyc:3u>", "A0", 10);
		}
		verify("$<status:3u>", "A8", SelectionlistCommon.VALIDLISTSTATUSES);
		write("$<selectlist_ownerid:3>", "A7", 20);
		if (action != 4) {
			write("$<selectlist_cat1:3>", "A5", 20);
			write("$<selectlist_cat2:3>", "A6", 20);
			write("$<cutoff_date:3u>", "B3", 12);
		}
	}
}
