package Screens.workflows.Serctlwfs;

import Wizards.workflows.Serctlwfs.SerctlStateObject;

import com.velsanix.platform.api.ReadFieldUnit;
import com.velsanix.platform.api.ScreenBlock;
import com.velsanix.platform.screen.CompositeScreen;
import com.velsanix.platform.subroutine.Clib;

/**
 * The screen of a serial control (SerctlStateObject): the control in the header (wv, as
 * getNameAndForm builds it) and the folder on top in the center: 1 basic, 2 binding, 4 claimed,
 * 6 distribution, 7 expected, 8 extended information, 9 MARC holdings, 10 next issue, 11 OPAC
 * display, 12 order history, 13 patterns, 14 received, 15 routing, 16 the controls of the order,
 * 17 subscription. Creating and modifying, the control's fields can be written.
 */
public class SerctlCompositeScreen extends CompositeScreen {

	/**
	 * The fields of the basic folder after the control's id: library, status, SISAC id,
	 * categories, vendor title number, base call number, ISSN, date created and notes.
	 */
	private static final String[][] BASIC = { { "R", "$<ctrl_lib:3>", "tz", "20" }, { "W", "$<status:3u>", "tC", "20" },
		{ "W", "$<SISACID:3>", "TR", "40" }, { "W", "$<cat1:3u>", "tA", "20" }, { "W", "$<cat2:3u>", "tB", "20" },
		{ "W", "$<vendor_title_num_cs:3>", "tD", "30" }, { "W", "$<base_call_num_cs:3>", "Td", "40" },
		{ "W", "$<D126_cs:3>", "Ir", "20" }, { "R", "$<date_created_cs:3>", "TD", "20" }, { "W", "$<C116:3u>", "tX", "40" } };

	/**
	 * The binding folder: binder, binding type, frequency, volumes, title, material, color, notes.
	 */
	private static final String[][] BINDING = { { "W", "$<C89:3u>", "ta", "20" }, { "W", "$<P281:3u>", "tb", "20" },
		{ "W", "$<C43:3u>", "tv", "20" }, { "W", "$<C51:3u>", "tc", "20" }, { "W", "$<C122:3u>", "tg", "20" },
		{ "W", "$<material:3u>", "te", "20" }, { "W", "$<C35:3u>", "td", "20" }, { "W", "$<P109:3u>", "tf", "20" } };

	/**
	 * The subscription folder: copies to receive, days between issues, expiration, and the order
	 * it is claimed through (fiscal cycle, library, vendor; order and line read).
	 */
	private static final String[][] SUBSCRIPTION = { { "W", "$<C45:3u>", "TE", "5" }, { "W", "$<C87:3u>", "Tx", "5" },
		{ "W", "$<expiration_date:3u>", "Ty", "12" }, { "W", "$<fiscyc:3u>", "AH", "10" }, { "W", "$<library:3u>", "QT", "20" },
		{ "W", "$<P1240:3u>", "VA", "20" }, { "R", "$<orderID:3u>", "QA", "20" }, { "R", "$<line_item_num:3u>", "SA", "5" } };

	/**
	 * Whether the lists of the folders can be added to and changed: checking in, creating and
	 * modifying.
	 */
	private boolean changing = false;

	protected void drawScreen() {
		boolean editing = false;
		if (state instanceof SerctlStateObject) {
			int action = ((SerctlStateObject) state).getAction();
			editing = action == SerctlStateObject.CREATESERCTL || action == SerctlStateObject.MODIFYSERCTL;
			changing = editing || action == SerctlStateObject.CHECKIN;
		}
		addHeaderBlock(new ScreenBlock() {
			protected void drawScreen() {
				addLabeledComponent("$<control:3u>", 17, null, "wv", new ReadFieldUnit(60));
			}
		});
		if (isTopTab(4))
			addCenterBlock(issues("GB", "$<date_claimed:u>", false), true);
		else if (isTopTab(7))
			addCenterBlock(issues("TB", "$<date_expected:u>", false), true);
		else if (isTopTab(14))
			addCenterBlock(issues("TO", "$<date_received:u>", true), true);
		else if (isTopTab(12))
			addCenterBlock(new SerctlOrderHistoryTab(), true);
		else
			addCenterBlock(new SerctlScreen.Rows(editing, this::drawFolder), true);
	}

	/**
	 * An issue folder: the issues with their browse buttons and, when they can be changed, the
	 * buttons that add, modify and remove (or unreceive, received) one.
	 */
	private ScreenBlock issues(String dateCode, String dateLabel, final boolean received) {
		return new SerctlExpectedTab(dateCode, dateLabel, true) {
			protected void drawRows() {
				super.drawRows();
				if (changing) {
					button(SerctlStateObject.ADD_BUTTON, "$<add:u>");
					button(SerctlStateObject.MODIFY_BUTTON, "$<modify:u>");
					button(SerctlStateObject.REMOVE_BUTTON, "$<remove:u>");
					if (received)
						button(SerctlStateObject.UNRECEIVE_BUTTON, "$<unreceive:u>");
				}
			}
		};
	}

	private void drawFolder(SerctlScreen.Rows rows) {
		rows.group(null);
		if (isTopTab(1)) {
			if (rows.editable())
				rows.write("$<controlID:3u>", "TW", 20);
			else
				rows.read("$<controlID:3u>", "TT", 20);
			rows.fields(BASIC);
		} else if (isTopTab(2)) {
			rows.fields(BINDING);
		} else if (isTopTab(6)) {
			rows.glossary(rows.table("lL", null, new String[] { "sA", "GD", "hr", "hs" },
				new String[] { "$<holding_code>", "$<C40:u>", "$<copies_to_add:u>", "$<update_holdings>" }, -1),
				0, "Wizards.workflows.Serctlwfs.SerctlDistTableGlossary");
			listButtons(rows);
		} else if (isTopTab(8)) {
			rows.table("LC", null, new String[] { "NP", "NE" }, new String[] { "$<label:u>", "$<data:u>" }, 1);
		} else if (isTopTab(9)) {
			rows.table("lz", null, new String[] { "DJ", "wt" }, new String[] { "$<library:u>", "$<locn:u>" }, -1);
			listButtons(rows);
		} else if (isTopTab(10)) {
			rows.table("lq", null, new String[] { "Tz", "Tw", "TB" },
				new String[] { "$<enumeration>", "$<chronology>", "$<date_expected:u>" }, -1);
		} else if (isTopTab(11)) {
			rows.check("$<automatically_update_marc_holdings>", "tK");
			rows.write("$<display_the:3>", "tq", 10);
		} else if (isTopTab(13)) {
			drawPatterns(rows);
		} else if (isTopTab(15)) {
			rows.glossary(rows.table("Lr", null, new String[] { "IS", "UO", "hv" },
				new String[] { "$<copy:u>", "$<user_id:u>", "$<library:u>" }, -1),
				0, "Wizards.workflows.Serctlwfs.SerctlRoutTableGlossary");
			listButtons(rows);
			if (changing) {
				rows.button(SerctlStateObject.DUPLICATE_BUTTON, "$<duplicate:u>");
				rows.button(SerctlStateObject.TRANSFER_BUTTON, "$<transfer:u>");
			}
		} else if (isTopTab(16)) {
			rows.glossary(rows.table("lr", null, new String[] { "wt", "wu" }, new String[] { "$<ID:3>", "$<title:u>" }, -1),
				0, "Wizards.workflows.Serctlwfs.SerctlIDTableGlossary");
		} else if (isTopTab(17)) {
			rows.fields(SUBSCRIPTION);
			rows.button(SerctlStateObject.ORDER_HISTORY_BUTTON, "$<order_history>");
		}
	}

	/**
	 * The buttons that add, modify and remove a row of the folder's list, when it can be changed.
	 */
	private void listButtons(SerctlScreen.Rows rows) {
		if (!changing)
			return;
		rows.button(SerctlStateObject.ADD_BUTTON, "$<add:u>");
		rows.button(SerctlStateObject.MODIFY_BUTTON, "$<modify:u>");
		rows.button(SerctlStateObject.REMOVE_BUTTON, "$<remove:u>");
	}

	/**
	 * The enumeration levels (l4), the chronology and the publication pattern, and where the
	 * next predictions start.
	 */
	private void drawPatterns(SerctlScreen.Rows rows) {
		rows.table("l4", null, new String[] { "ya", "yb", "wa", "yc", "yd" },
			new String[] { "$<C123>", "$<D312>", "$<C12>", "$<C37>", "$<C72>" }, -1);
		rows.group("$<chronology_pattern>");
		rows.write("$<chronology_type:3>", "Tv", 20);
		if (Clib.strEqual(getSimpleData("Tv"), "CUSTOM"))
			rows.write("$<custom_chronology_list:3>", "ts", 40);
		rows.group("$<publication_pattern>");
		rows.write("$<pub_cycle:3>", "t2", 40);
		rows.check("$<allow_automatic_prediction>", "t9");
		rows.write("$<C52:3u>", "TU", 5);
		rows.write("$<days_before_subsequent_claim:3>", "GM", 5);
		rows.group("$<future_predictions_will_start_with>");
		rows.predictionStart(Clib.strEqual(getSimpleData("Tv"), "NUMERATION"));
	}
}
