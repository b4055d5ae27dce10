package Screens.workflows.Selectionwfs;

import Wizards.shared.HelperInfo;
import Wizards.workflows.Selectionwfs.SelectionlistCommon;

import com.velsanix.platform.api.ImageButtonUnit;
import com.velsanix.platform.api.RadioButtonUnit;
import com.velsanix.platform.api.VerifyFieldUnit;
import com.velsanix.platform.api.WriteFieldUnit;
import com.velsanix.platform.graphics.VelsanixTable;
import com.velsanix.platform.screen.CompositeScreen;

/**
 * The screen of the selection list states. Creating a list (action 1), it asks for the new list
 * until the list is made; otherwise its header holds the lookup (the index wa, search or exact wc,
 * the term wd, the status w2, the cycle we and library QT; 20 searches, 21 takes the current
 * list) and, before a list is shown, the center lists the lists found (l1) or the lines found
 * (l0). A list shown has its folders: 1 the list (written while creating or modifying, action 5) and its extended
 * information (Ly), 3 its lines (l0) and 4 the decisions (l3). The tools (SelectionlistCommon's
 * tool ids, SPACER a gap) act on the line or decision selected; once the list is ordered
 * (action 3) no line is added. Where lines are selectable, wa marks a line, wx marks them all and
 * wy marks all, the ordered or the unordered lines.
 */
public class SelectionlistCompositeScreen extends CompositeScreen {

	private int action;
	private Integer[] tools;
	private boolean showFolders = false;
	private boolean selectableListlines = false;

	public SelectionlistCompositeScreen(int action, Integer[] tools) {
		this.action = action;
		this.tools = tools;
	}

	public void setShowFolders(boolean showFolders) {
		this.showFolders = showFolders;
	}

	public void setAction(int action) {
		this.action = action;
	}

	public void setSelectableListlines(boolean selectableListlines) {
		this.selectableListlines = selectableListlines;
	}

	public boolean selectableListlines() {
		return selectableListlines;
	}

	public VelsanixTable getDecisionsTable() {
		return getTable("l3");
	}

	protected void drawScreen() {
		if (action == 1 && !showFolders) {
			addCenterBlock(new EnterSelectionlistInfoBlock(action), true);
			return;
		}
		if (action != 1)
			addHeaderBlock(new LookupBlock());
		addCenterBlock(showFolders ? new FolderBlock() : new HitsBlock(), true);
	}

	class LookupBlock extends SelectionlistBlock {
		LookupBlock() {
			super(true);
		}

		protected void drawRows() {
			group(null);
			row("$<lookup_by:3u>", "wa", new VerifyFieldUnit(stack, SelectionlistCommon.VALIDSELECTIONLOOKUPS, 24));
			row("$<search_type:3u>", "wc", new RadioButtonUnit(SelectionlistCommon.LOOKUP_TYPES, "Search", false));
			row("$<search_for:3u>", "wd", new WriteFieldUnit(30, 60));
			button(20, "$<search:u>");
			button(21, "$<current_selectlist:u>");
			newline();
			group(null);
			verify("$<status:3u>", "w2", SelectionlistCommon.VALIDLISTSTATUSES);
			write("$<vencyc:3u>", "we", 10);
			verify("$<library:3u>", "QT", "*LIBR");
		}
	}

	/**
	 * The lists found, or the lines found by the other indexes.
	 */
	class HitsBlock extends SelectionlistBlock {
		HitsBlock() {
			super(false);
		}

		protected void drawRows() {
			group(null);
			if (!isListPresent("l0") || isListPresent("l1"))
				table("l1", new String[] { "A1", "A4", "A8", "A7", "A5", "A6" },
					new String[] { "$<selectlist_id:u>", "$<selectlist_name:c>", "$<status:u>", "$<selectlist_ownerid:c>",
						"$<selectlist_cat1:c>", "$<selectlist_cat2:c>" }, -1);
			else
				lines(false);
		}
	}

	class FolderBlock extends SelectionlistBlock {
		FolderBlock() {
			super(action == 1 || action == 5);
		}

		protected void drawRows() {
			if (isTopTab(3)) {
				group("$<lines:u>");
				drawTools();
				if (selectableListlines) {
					markAll("wx");
					row("$<mark:3u>", "wy", markLines());
				}
				lines(selectableListlines);
			} else if (isTopTab(4)) {
				group("$<decisions:u>");
				drawTools();
				decisions();
			} else {
				group("$<selectlist>");
				read("$<selectlist_id:3u>", "A1", 20);
				write("$<selectlist_name:3>", "A4", 60);
				read("$<library:3u>", "QT", 16);
				read("$<vencyc:3u>", "A0", 10);
				verify("$<status:3u>", "A8", SelectionlistCommon.VALIDLISTSTATUSES);
				write("$<selectlist_ownerid:3>", "A7", 20);
				write("$<selectlist_cat1:3>", "A5", 20);
				write("$<selectlist_cat2:3>", "A6", 20);
				write("$<cutoff_date:3u>", "B3", 12);
				extendedInfo("Ly");
			}
		}

		/**
		 * Marks all, the ordered or the unordered lines, or none; the state is told at once.
		 */
		private RadioButtonUnit markLines() {
			RadioButtonUnit mark = new RadioButtonUnit("$<all:c>;ALL|$<ordered:c>;ORDERED|$<unordered:c>;UNORDERED|$<none:c>;NONE", "NONE", false);
			setTransparentRadioButton(mark);
			return mark;
		}

		/**
		 * The tools, an image button each with its tooltip; no adding of lines once ordered.
		 */
		private void drawTools() {
			for (int i = 0; tools != null && i < tools.length; i++) {
				int id = tools[i].intValue();
				HelperInfo info = SelectionlistCommon.getToolInfo(id);
				if (id == SelectionlistCommon.SPACER || info == null) {
					addPadding();
					continue;
				}
				ImageButtonUnit tool = createImageButton(id, info.getImage());
				setBalloonHelpImageButton(tool, info.getTooltip());
				addImageButton(tool);
				if (id == SelectionlistCommon.ADDLISTLINE_IBTN && action == 3)
					disableImageButton(tool);
			}
			newline();
			group(null);
		}
	}
}
