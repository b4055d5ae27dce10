package Screens.workflows.Gadgets;

import com.velsanix.platform.api.GraphicsUnit;
import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.ReadFieldUnit;
import com.velsanix.platform.api.WriteFieldUnit;
import com.velsanix.platform.builtin.gadgets.Screens.BrowseScreen;

/**
 * The layout the browse gadgets share: the search category ("w0", one of the screen's browse-on
 * values) and text ("w1"), the result list, and either the selected list "lt" (several picks) or
 * the page buttons only (a single pick). The acquisitions browses also show the library ("QT")
 * and fiscal cycle ("AH") the browse is limited to, which the user may change only where the
 * gadget says so.
 */
public abstract class GadgetBrowseScreen extends BrowseScreen {

	private boolean single;
	private boolean showAcqLimits;
	private boolean editableFiscalCycle;
	private boolean editableLibrary;

	/**
	 * @param categories the verify list of the browse-on values ("+label;VALUE|...")
	 * @param listcode   the result list the browse command fills
	 * @param entrycodes the result columns, also copied into "lt"
	 * @param headers    the column headers
	 * @param single     true for a single pick: no selected list
	 */
	protected GadgetBrowseScreen(String categories, String listcode, String[] entrycodes,
			String[] headers, boolean single) {
		super(categories, listcode, entrycodes, headers, null);
		this.single = single;
	}

	/**
	 * Shows the library and fiscal cycle the browse is limited to.
	 */
	protected GadgetBrowseScreen(String categories, String listcode, String[] entrycodes,
			String[] headers, boolean single, boolean editableFiscalCycle, boolean editableLibrary) {
		this(categories, listcode, entrycodes, headers, single);
		this.showAcqLimits = true;
		this.editableFiscalCycle = editableFiscalCycle;
		this.editableLibrary = editableLibrary;
	}

	protected void drawScreen() {
		if (!single) {
			super.drawScreen();
			return;
		}
		drawHeader();
		newline();
		drawSelectFromTable();
		newline();
		GroupBoxUnit buttons = createGroupBox(null, GROUPBOX_STYLE_NONE);
		setAnchorGroupBox(buttons, CENTER);
		addGroupBox(buttons);
		drawBackwardButton(buttons);
		drawForwardButton(buttons);
	}

	protected void drawExtraInfo(GroupBoxUnit parent) {
		if (!showAcqLimits)
			return;
		addLimitRow(parent, "$<library:3u>", "QT", editableLibrary, 10);
		addLimitRow(parent, "$<fiscal_cycle:3u>", "AH", editableFiscalCycle, 10);
	}

	private void addLimitRow(GroupBoxUnit parent, String label, String code, boolean editable,
			int length) {
		GraphicsUnit field = editable ? new WriteFieldUnit(length, length) : new ReadFieldUnit(length);
		addLabeledComponentToGroupBox(parent, label, LEFT, null, code, field);
		newlineToGroupBox(parent);
	}
}
