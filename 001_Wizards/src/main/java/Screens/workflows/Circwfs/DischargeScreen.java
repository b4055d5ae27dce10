package Screens.workflows.Circwfs;

import Screens.shared.RowScreen;

import com.velsanix.platform.api.CheckBoxUnit;
import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.TableUnit;

/**
 * The discharge screen: the item (NQ), for the bookdrop the date discharged (CO), whether fines
 * accumulate (wr, shown unless fines are ignored), and the items discharged, newest first ("lQ":
 * item NQ, title IS, call number IQ, user UO and name UA, message MA, bill BI).
 */
public class DischargeScreen extends RowScreen {

	private boolean accumulateFines;
	private boolean ignoreFines;
	private boolean bookdrop;
	private CheckBoxUnit fines;

	/**
	 * The bookdrop discharge, with its date.
	 */
	public DischargeScreen(boolean accumulateFines) {
		this(accumulateFines, true);
		bookdrop = true;
	}

	public DischargeScreen(boolean accumulateFines, boolean ignoreFines) {
		this.accumulateFines = accumulateFines;
		this.ignoreFines = ignoreFines;
	}

	/**
	 * Shows the choice made when the state asked at the first billed item.
	 */
	public void setAccumulateFines(boolean accumulateFines) {
		this.accumulateFines = accumulateFines;
		if (fines != null)
			setValueCheckBox(fines, accumulateFines ? "Y" : "N");
	}

	protected void drawScreen() {
		GroupBoxUnit box = createGroupBox(null, GROUPBOX_STYLE_NONE);
		setAnchorGroupBox(box, LEFT);
		addGroupBox(box);
		if (bookdrop)
			addWriteRow(box, "$<date_discharged:3u>", "CO", 12);
		addWriteRow(box, "$<itemID:3u>", "NQ", 20);
		if (!ignoreFines) {
			fines = createCheckBoxInGroupBox(box, accumulateFines ? "Y" : "N");
			setDatacodeCheckBox(fines, "wr");
			fines.setLabel("$<accumulate_fines>");
			setAnchorCheckBox(fines, LEFT);
			addCheckBox(fines);
			newlineToGroupBox(box);
		}

		newline();
		TableUnit table = createTable("lQ", 0);
		sortTable(table, true, -1);
		addColumnTable(table, "NQ", "$<itemID_cs>", 0, false);
		addColumnTable(table, "IS", "$<title:u>", 0, false);
		addColumnTable(table, "IQ", "$<call_number:u>", 0, false);
		addColumnTable(table, "UO", "$<userID_cs>", 0, false);
		addColumnTable(table, "UA", "$<user_name:u>", 0, false);
		addColumnTable(table, "MA", "$<message:u>", 0, false);
		addColumnTable(table, "BI", "$<bills:u>", 0, false);
		setExpandableTable(table);
		addTable(table);
	}
}
