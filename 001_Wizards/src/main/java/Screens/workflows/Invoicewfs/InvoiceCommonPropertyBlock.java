package Screens.workflows.Invoicewfs;

import Wizards.workflows.Invoicewfs.BuildInvoiceDispLookupList;
import Wizards.workflows.Orderwfs.BuildOrderDispLookupList;

import com.velsanix.platform.api.CheckBoxUnit;
import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.RadioButtonUnit;
import com.velsanix.platform.api.ScreenBlock;
import com.velsanix.platform.api.VerifyFieldUnit;
import com.velsanix.platform.api.WriteFieldUnit;

/**
 * The rows the invoice property screens share: group boxes, check boxes, the invoice line
 * defaults (link type wi, quantity wj, tax exempt wc), the lookup preferences of the fund (wm
 * index, wn type) and order (wt index, ws type, wu library) gadgets of a line, and the selection
 * default of a list (Y selects every entry).
 */
public abstract class InvoiceCommonPropertyBlock extends ScreenBlock {

	/**
	 * The lookup types, as the lookups take them.
	 */
	public static final String LOOKUP_TYPES = "$<browse:u>;Browse|$<search:u>;Search|$<exact:u>;Exact";

	/**
	 * A group box of the columns given, titled and framed when border is set, added to the block.
	 */
	protected GroupBoxUnit drawGroupBox(String title, boolean border, int columns) {
		GroupBoxUnit box = createGroupBox(border && title != null ? " " + title + " " : null, columns);
		setAnchorGroupBox(box, LEFT);
		addGroupBox(box);
		return box;
	}

	/**
	 * A Y/N check box of the code on its own row of the box.
	 */
	protected void drawCheckBoxInGroupBox(GroupBoxUnit box, String code, String label) {
		CheckBoxUnit check = createCheckBoxInGroupBox(box, "N");
		setDatacodeCheckBox(check, code);
		check.setLabel(label);
		setAnchorCheckBox(check, LEFT);
		addCheckBox(check);
		newlineToGroupBox(box);
	}

	protected void drawInvoiceLineDefaults() {
		GroupBoxUnit box = createGroupBoxInGroupBox(drawGroupBox("$<invline_defaults:c>", true, 0), null, GROUPBOX_STYLE_NONE);
		addGroupBox(box);
		addLabeledComponentToGroupBox(box, "$<link_type:3u>", LEFT, null, "wi", new WriteFieldUnit(10, 10));
		newlineToGroupBox(box);
		addLabeledComponentToGroupBox(box, "$<qty:3u>", LEFT, null, "wj", new WriteFieldUnit(5, 5));
		newlineToGroupBox(box);
		drawCheckBoxInGroupBox(box, "wc", "$<tax_exempt:u>");
	}

	protected void drawFundSearchPreferences(GroupBoxUnit box) {
		drawLookup(box, "$<fund_gadget:c>", "wm", "wn", null, "+$<fund_id:u>;FID|+$<fund_name:u>;FName|+$<P18:u>;Acct");
	}

	protected void drawOrderSearchPreferences(GroupBoxUnit box) {
		drawLookup(box, "$<order_gadget:c>", "wt", "ws", "wu", new BuildOrderDispLookupList());
	}

	/**
	 * The selection default of a list (code, Y or N).
	 */
	protected void drawSelectionDefaults(String code) {
		GroupBoxUnit box = drawGroupBox("$<selection_defaults:c>", true, 3);
		drawCheckBoxInGroupBox(box, code, "$<select_all>");
	}

	/**
	 * The index (verified by the list given), the lookup type and, when a code is given, the library.
	 */
	protected void drawLookup(GroupBoxUnit outer, String title, String index, String type, String library, Object indexes) {
		GroupBoxUnit box = createGroupBoxInGroupBox(outer, " " + title + " ", GROUPBOX_STYLE_NONE);
		addGroupBox(box);
		addLabeledComponentToGroupBox(box, "$<lookup_by:3u>", LEFT, null, index, new VerifyFieldUnit(stack, indexes, 16));
		newlineToGroupBox(box);
		addLabeledComponentToGroupBox(box, "$<lookup_type:3u>", LEFT, null, type, new RadioButtonUnit(LOOKUP_TYPES, "Browse", false));
		newlineToGroupBox(box);
		if (library != null) {
			addLabeledComponentToGroupBox(box, "$<library:3u>", LEFT, null, library, new VerifyFieldUnit(stack, "*LIBR", 10));
			newlineToGroupBox(box);
		}
	}

	/**
	 * The invoice lookup: index (ya), type (yb) and library (yc).
	 */
	protected void drawInvoiceLookup(GroupBoxUnit outer) {
		drawLookup(outer, "$<lookup_preferences:c>", "ya", "yb", "yc", new BuildInvoiceDispLookupList());
	}
}
