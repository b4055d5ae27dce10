package Screens.workflows.Fundwfs;

import Wizards.workflows.Fundwfs.FundLookupState;

import com.velsanix.platform.api.ButtonUnit;
import com.velsanix.platform.api.CheckBoxUnit;
import com.velsanix.platform.api.GraphicsUnit;
import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.RadioButtonUnit;
import com.velsanix.platform.api.ReadFieldUnit;
import com.velsanix.platform.api.ScreenBlock;
import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.api.VerifyFieldUnit;
import com.velsanix.platform.api.WriteFieldUnit;
import com.velsanix.platform.builtin.component.VedEntryBlock;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.screen.CompositeScreen;
import com.velsanix.platform.subroutine.Clib;

/**
 * The screen of the fund states (FundLookupState): while the state shows its hit list, the lookup
 * (search type k0, expression k1, index k2, cycle k3, library k4, the fund levels k5 to k8) with
 * its buttons above the funds found ("LH"); once a fund is taken, the folder on top: describing
 * information (1), cycle (2), copies (3), performance (4), financial (5), extended information
 * (8, the "LC" entries) and fund levels (9), of the fund in simple data, of its cycles or of the
 * funds reviewed.
 */
public class FundCompositeScreen extends CompositeScreen {

	/**
	 * The cycle fields: budget, allowed percents, blocks and allowances.
	 */
	private static final String[][] CYCLE_FIELDS = {
		{"$<A26:3u>", "AA"}, {"$<encumbrance_percent_allowed:3>", "AU"}, {"$<expenditure_percent_allowed:3>", "An"},
		{"$<P113:3u>", "Af"}, {"$<block_over_expenditure:3u>", "Ao"}, {"$<P814:3u>", "Ag"}, {"$<P848:3u>", "Ah"}};

	private static final String[] LEVEL_COLUMNS = {"AC", "AM", "AJ", "AI", "AK", "AL"};

	private static final String[] LEVEL_HEADERS = {"$<fund_id:u>", "$<name:u>", "$<P570:u>", "$<P571:u>", "$<P572:u>", "$<P573:u>"};

	/**
	 * The cycles a fund's folders show a row each of.
	 */
	private static final String[] CYCLE_KEYS = {"AH"};

	protected FundLookupState getFund() {
		return (FundLookupState) state;
	}

	/**
	 * The label of a column a row starts with.
	 */
	static String header(String code) {
		return Clib.strEqual(code, "AH") ? "$<fiscyc:u>" : code;
	}

	/**
	 * Whether the extended information ("LC") holds edits to send with the fund.
	 */
	public boolean getExtendedInfo() {
		ListData list = getList("LC");
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				DataList entry = list.getEntry(i);
				if (entry != null && entry.edited())
					return true;
			}
		}
		return false;
	}

	protected void drawScreen() {
		if (lookupOnly || getFund().isHitlist()) {
			addHeaderBlock(new LookupBlock());
			addCenterBlock(new HitlistBlock());
		} else {
			drawFolder();
		}
	}

	/**
	 * Whether the fund state runs one of the actions (FundLookupState codes).
	 */
	static boolean isAction(FundLookupState fund, int[] actions) {
		for (int i = 0; i < actions.length; i++) {
			if (fund.getAction() == actions[i])
				return true;
		}
		return false;
	}

	private boolean isAction(int[] actions) {
		return isAction(getFund(), actions);
	}

	/**
	 * The list of the funds reviewed, or null when one fund is shown.
	 */
	private String getReviewList() {
		if (isAction(new int[] {FundLookupState.REVIEWALL, FundLookupState.REVIEWAVAILABLE}))
			return isListPresent("LL") ? "LL" : "LH";
		return null;
	}

	/**
	 * Whether the folders show a row for each of the fund's cycles ("LH").
	 */
	private boolean isCycleList() {
		return isAction(new int[] {FundLookupState.DISPLAYALL, FundLookupState.REMOVE}) && isListPresent("LH");
	}

	protected void drawFolder() {
		String review = getReviewList();
		String[] keys = null;
		String list = review;
		if (review == null && isCycleList()) {
			list = "LH";
			keys = CYCLE_KEYS;
		}
		if (isTopTab(1)) {
			addCenterBlock(new BasicInfoBlock());
		} else if (isTopTab(2)) {
			addCenterBlock(new CycleBlock());
		} else if (isTopTab(3)) {
			addCenterBlock(new CopiesTab(list, keys));
		} else if (isTopTab(4)) {
			addCenterBlock(new PerformanceTab(list, keys));
		} else if (isTopTab(8)) {
			if (!isListPresent("LC"))
				createList("LC");
			VedEntryBlock block = new VedEntryBlock(state, "LC",
				"FLOW:Wizards.workflows.Verifywfs.SimpleENID_FUND_EXT", "$<extended_information:c>");
			block.setPosition(false);
			addCenterBlock(block);
		} else if (isTopTab(9)) {
			addCenterBlock(new FundTab(LEVEL_COLUMNS, LEVEL_HEADERS, review, null));
		} else if (isTopTab(5) || review != null) {
			addCenterBlock(new FinancialTab(list, keys));
		} else {
			addCenterBlock(new BasicInfoBlock());
		}
	}

	/**
	 * Labelled rows in one group box, editable or read only.
	 */
	public abstract static class RowBlock extends ScreenBlock {

		private GroupBoxUnit box = null;

		protected GroupBoxUnit getBox() {
			if (box == null) {
				box = createGroupBox(null, GROUPBOX_STYLE_NONE);
				setAnchorGroupBox(box, LEFT);
				addGroupBox(box);
			}
			return box;
		}

		protected void addRow(String label, String code, GraphicsUnit unit) {
			addLabeledComponentToGroupBox(getBox(), label, LEFT, null, code, unit);
			newlineToGroupBox(getBox());
		}

		/**
		 * A field: written when editable, read otherwise.
		 */
		protected void addField(String label, String code, int length, boolean editable) {
			addRow(label, code, editable ? (GraphicsUnit) new WriteFieldUnit(length, length) : new ReadFieldUnit(length));
		}

		/**
		 * A Y/N field: a check box when editable.
		 */
		protected void addCheck(String label, String code, boolean editable) {
			if (editable)
				addRow(label, code, new CheckBoxUnit("N"));
			else
				addField(label, code, 3, false);
		}

		protected void addVerify(String label, String code, String policy, boolean editable) {
			if (editable)
				addRow(label, code, new VerifyFieldUnit(stack, policy, 10));
			else
				addField(label, code, 10, false);
		}

		protected void addScreenButton(int id, String label) {
			ButtonUnit button = createButtonInGroupBox(getBox(), id, label);
			addButton(button);
		}

		protected FundLookupState getFund() {
			return (FundLookupState) state;
		}

		protected boolean isAction(int[] actions) {
			return FundCompositeScreen.isAction(getFund(), actions);
		}

		/**
		 * Whether the fund is being created, duplicated or modified.
		 */
		protected boolean isMaintenance() {
			return isAction(new int[] {FundLookupState.CREATE, FundLookupState.DUPLICATE, FundLookupState.MODIFY});
		}
	}

	/**
	 * The lookup: search type (the new fiscal cycle "w1" when adding a cycle), expression,
	 * index, cycle and library, with the fund levels when looking up by fund level; the lookup
	 * button, and the browse buttons after a browse.
	 */
	public static class LookupBlock extends RowBlock {

		protected void drawScreen() {
			drawCriteria();
			addScreenButton(FundLookupState.SEARCH_BUTTON, "$<lookup:u>");
			if (Clib.strEqual(getSimpleData(FundLookupState.SEARCHTYPE), "Browse")) {
				addScreenButton(FundLookupState.BROWSEBACKWARD_BUTTON, "$<previous:u>");
				addScreenButton(FundLookupState.BROWSEFORWARD_BUTTON, "$<next:u>");
			}
			addScreenButton(FundLookupState.CURRENT_BUTTON, "$<current_fund:u>");
		}

		/**
		 * Whether the fund level search type is offered (FundLookupState.isFundLevelLookupAvailable).
		 */
		private boolean isFundLevelLookup() {
			return isAction(new int[] {FundLookupState.REMOVE, FundLookupState.REVIEWALL, FundLookupState.DUPLICATE,
				FundLookupState.MODIFY, FundLookupState.ADJUST, FundLookupState.DISPLAYSPECIFIC, FundLookupState.TRANSFER});
		}

		protected void drawCriteria() {
			// A cycle is added to the funds the selection tool finds, whatever the search type.
			if (isAction(new int[] {FundLookupState.ADDCYCLE})) {
				addField("$<new_fiscal_cycle:3u>", "w1", 10, true);
			} else {
				String types = FundPropertyScreen.LOOKUP_TYPES;
				if (isFundLevelLookup())
					types = types + "|$<fund_level:u>;FundLevel";
				RadioButtonUnit type = new RadioButtonUnit(types, "Browse", false);
				addRow("$<lookup_type:3u>", FundLookupState.SEARCHTYPE, type);
				setTransparentRadioButton(type);
			}
			addField("$<lookup_for:3u>", FundLookupState.SEARCHEXPR, 30, true);
			addVerify("$<lookup_by:3u>", FundLookupState.SEARCHINDEX, FundPropertyScreen.LOOKUP_INDEXES, true);
			if (getFund().isCycleRequired())
				addField("$<fiscyc:3u>", FundLookupState.SEARCHCYCLE, 10, true);
			addVerify("$<library:3u>", FundLookupState.SEARCHLIBRARY, "*LIBR", true);
			if (Clib.strEqual(getSimpleData(FundLookupState.SEARCHTYPE), "FundLevel")) {
				addVerify("$<P570:3u>", FundLookupState.SEARCHLEVEL1, "*FLV1", true);
				addVerify("$<P571:3u>", FundLookupState.SEARCHLEVEL2, "*FLV2", true);
				addVerify("$<P572:3u>", FundLookupState.SEARCHLEVEL3, "*FLV3", true);
				addVerify("$<P573:3u>", FundLookupState.SEARCHLEVEL4, "*FLV4", true);
			}
		}
	}

	/**
	 * The funds found ("LH"): marked ("wa", with the select all option "wx") where the action
	 * takes several.
	 */
	public static class HitlistBlock extends RowBlock {

		protected void drawScreen() {
			if (getFund().allowMarkEntries()) {
				CheckBoxUnit all = new CheckBoxUnit("N");
				addRow("$<select_all:3u>", "wx", all);
				setTransparentCheckBox(all);
				newline();
			}
			TableUnit table = createTable("LH", 0);
			sortTable(table, true, -1);
			drawColumns(table);
			setExpandableTable(table);
			addTable(table);
		}

		protected void drawColumns(TableUnit table) {
			if (getFund().allowMarkEntries())
				addColumnTable(table, "wa", "$<select:u>", 1, true);
			addColumnTable(table, "AC", "$<fund_id:u>", 0, false);
			addColumnTable(table, "yc", "$<name:u>", 0, false);
			addColumnTable(table, "AH", "$<fiscyc:u>", 0, false);
			addColumnTable(table, "AA", "$<A26:u>", 0, false);
			addColumnTable(table, "pz", "$<overencumbered:u>", 0, false);
		}
	}

	/**
	 * The describing information: id, name, account number, levels, library; written while the
	 * fund is created, duplicated or modified.
	 */
	public static class BasicInfoBlock extends RowBlock {

		protected void drawScreen() {
			boolean editable = isMaintenance();
			if (editable)
				addField("$<fund_id:3u>", "AO", 20, true);
			else
				addField("$<fund_id:3u>", "AC", 20, false);
			addField("$<name:3u>", "AM", 40, editable);
			addField("$<P18:3u>", "Ad", 20, editable);
			addVerify("$<P570:3u>", "AJ", "*FLV1", editable);
			addVerify("$<P571:3u>", "AI", "*FLV2", editable);
			addVerify("$<P572:3u>", "AK", "*FLV3", editable);
			addVerify("$<P573:3u>", "AL", "*FLV4", editable);
			addField("$<library:3u>", "QT", 10, false);
			addField("$<A42:3u>", "Al", 5, false);
		}
	}

	/**
	 * The cycle: its fields, written while it is maintained or adjusted (its fiscal cycle "AH" while
	 * it is added); or the fund's cycles, marked ("wa") for removal with the choice of all or
	 * selected cycles ("wo").
	 */
	public class CycleBlock extends RowBlock {

		protected void drawScreen() {
			if (FundCompositeScreen.this.isCycleList()) {
				boolean remove = isAction(new int[] {FundLookupState.REMOVE});
				if (remove) {
					RadioButtonUnit which = new RadioButtonUnit("$<remove_all_cycles:u>;A|$<remove_selected_cycles:u>;S", "A", false);
					addRow("$<remove:3u>", "wo", which);
					setTransparentRadioButton(which);
					newline();
				}
				TableUnit table = createTable("LH", 0);
				sortTable(table, true, -1);
				if (remove)
					addColumnTable(table, "wa", "$<select:u>", 1, true);
				addColumnTable(table, "AH", "$<fiscyc:u>", 0, false);
				for (int i = 0; i < CYCLE_FIELDS.length; i++)
					addColumnTable(table, CYCLE_FIELDS[i][1], CYCLE_FIELDS[i][0], 0, false);
				addColumnTable(table, "AF", "$<D143:u>", 0, false);
				setExpandableTable(table);
				addTable(table);
			} else {
				boolean editable = isMaintenance()
					|| isAction(new int[] {FundLookupState.ADDCYCLE, FundLookupState.ADJUST});
				boolean adding = isAction(new int[] {FundLookupState.ADDCYCLE});
				WriteFieldUnit cycle = new WriteFieldUnit(10, 10);
				addRow("$<fiscyc:3u>", "AH", adding ? (GraphicsUnit) cycle : new ReadFieldUnit(10));
				if (adding)
					setTransparentWriteField(cycle);
				for (int i = 0; i < 3; i++)
					addField(CYCLE_FIELDS[i][0], CYCLE_FIELDS[i][1], 16, editable);
				for (int i = 3; i < CYCLE_FIELDS.length; i++)
					addCheck(CYCLE_FIELDS[i][0], CYCLE_FIELDS[i][1], editable);
			}
		}
	}

	/**
	 * Whether only the lookup and the funds found are shown, as a gadget does (FundLookupGadget).
	 */
	private boolean lookupOnly = false;

	public FundCompositeScreen() {
	}

	public FundCompositeScreen(boolean lookupOnly) {
		this.lookupOnly = lookupOnly;
	}
}
