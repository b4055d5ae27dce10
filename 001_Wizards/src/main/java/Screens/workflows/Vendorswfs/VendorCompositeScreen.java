package Screens.workflows.Vendorswfs;

import Wizards.workflows.Vendorswfs.VendorAlertsState;
import Wizards.workflows.Vendorswfs.VendorDef;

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
import com.velsanix.platform.screen.CompositeScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Subroutine;

/**
 * The screen of every vendor state. The header holds the lookup: the index (wa), the search type
 * (wc), the term (wd), the cycle (we) and library (QT), the search (33) and current vendor (44)
 * buttons, and the browse buttons (11 back, 22 forward). Without folders the center lists the
 * vendors found (LK, ws marks the rows, wx marks them all); with folders it shows the folder on
 * top: 1 vendor, 2 extended information, 3 addresses, 4 EDI addresses, 5 cycle, 6 deposit account,
 * 7 discounts, 8 orders (66 displays one), 9 serial control links, 10 invoices (55 displays one),
 * 11 amounts, 12 averages, 13 counts, 14 the vendor's cycles. Adding, duplicating and modifying,
 * the vendor's fields can be written.
 */
public class VendorCompositeScreen extends CompositeScreen {

	/**
	 * The class name of the state that draws the screen.
	 */
	public String currentState;

	private boolean showFolders = false;

	public VendorCompositeScreen() {
		// The states ask for the name before the screen is drawn.
		if (Subroutine.getCurrentState() != null)
			currentState = Subroutine.getCurrentState().getClass().getName();
	}

	public void setShowFolders(boolean showFolders) {
		this.showFolders = showFolders;
	}

	private boolean isState(String name) {
		return Clib.strEqual(currentState, name);
	}

	private boolean editing() {
		return isState(VendorDef.AddVendor) || isState(VendorDef.AddVendorCycle)
			|| isState(VendorDef.ModifyVendor) || isState(VendorDef.DuplicateVendor);
	}

	protected void drawScreen() {
		if (state != null)
			currentState = state.getClass().getName();
		addHeaderBlock(new LookupBlock());
		addCenterBlock(centerBlock(), true);
	}

	/**
	 * The vendors found, a folder of figures or another folder of the vendor.
	 */
	private ScreenBlock centerBlock() {
		if (!showFolders)
			return new HitsBlock();
		boolean reviewing = isState(VendorDef.ReviewAllVendors);
		// Reviewing all vendors, the marked vendors with their totals, else the vendor's cycles.
		if (isTopTab(11))
			return new AmountsTab(reviewing ? "SelectedVendorList" : "AmountsList", !reviewing);
		if (isTopTab(12))
			return new AveragesTab(reviewing ? "SelectedVendorList" : "AveragesList", !reviewing);
		if (isTopTab(13))
			return new CountsTab(reviewing ? "SelectedVendorList" : "CountsList", !reviewing);
		return new FolderBlock();
	}

	/**
	 * The lookup of the header.
	 */
	class LookupBlock extends ScreenBlock {
		protected void drawScreen() {
			GroupBoxUnit box = createGroupBox(null, 3);
			setAnchorGroupBox(box, 17);
			addGroupBox(box);
			addLabeledComponentToGroupBox(box, "$<lookup_vendor_by:3u>", 17, null, "wa",
				new VerifyFieldUnit(stack, VendorDef.VALIDRESSEARCH, 16));
			addLabeledComponentToGroupBox(box, "$<search_type:3u>", 17, null, "wc",
				new RadioButtonUnit(VendorDef.KEYWORD_TYPES, "SEARCH", false));
			newlineToGroupBox(box);
			addLabeledComponentToGroupBox(box, "$<search_for:3u>", 17, null, "wd", new WriteFieldUnit(30, 60));
			ButtonUnit search = createButtonInGroupBox(box, 33, "$<search:u>");
			addButton(search);
			ButtonUnit current = createButtonInGroupBox(box, 44, "$<current_vendor:u>");
			addButton(current);
			newlineToGroupBox(box);
			addLabeledComponentToGroupBox(box, "$<vencyc:3u>", 17, null, "we", new WriteFieldUnit(10, 10));
			addLabeledComponentToGroupBox(box, "$<library:3u>", 17, null, "QT", new VerifyFieldUnit(stack, "*LIBR", 16));
			if (Clib.strEqual(getSimpleData("wc"), "BROWSE")) {
				addButton(createButtonInGroupBox(box, 11, "$<browse_backward:u>"));
				addButton(createButtonInGroupBox(box, 22, "$<browse_forward:u>"));
			}
		}
	}

	/**
	 * The vendors found; reviewing all vendors or removing cycles, rows are marked to work on.
	 */
	class HitsBlock extends ScreenBlock {
		protected void drawScreen() {
			boolean marking = isState(VendorDef.ReviewAllVendors) || isState(VendorDef.DeleteVendor);
			if (marking) {
				CheckBoxUnit all = createCheckBox("N");
				setDatacodeCheckBox(all, "wx");
				all.setLabel("$<select_all>");
				setTransparentCheckBox(all);
				addCheckBox(all);
				newline();
			}
			TableUnit table = createTable("LK", 0);
			if (marking)
				addColumnTable(table, "ws", "$<select:u>", 1, true);
			addColumnTable(table, "VA", "$<P1240:u>", 0, false);
			addColumnTable(table, "VZ", "$<ld_name>", 0, false);
			addColumnTable(table, "VL", "$<P224:u>", 0, false);
			addColumnTable(table, "AH", "$<vencyc:u>", 0, false);
			setExpandableTable(table);
			addTable(table);
			setTableGlossaryColumn(table, marking ? 1 : 0, "Wizards.workflows.Vendorswfs.VendorTableGlossaryObject");
		}
	}

	/**
	 * The folder on top of the vendor shown.
	 */
	class FolderBlock extends ScreenBlock {
		private GroupBoxUnit box;

		protected void drawScreen() {
			box = createGroupBox(null, 3);
			setAnchorGroupBox(box, 17);
			addGroupBox(box);
			if (isTopTab(1)) {
				// A new vendor's id (wz, AUTO for one generated), the id a vendor is duplicated
				// or renamed to (VT), then the vendor's own.
				if (isState(VendorDef.AddVendor))
					addRow("$<P1240:3u>", "wz", 20);
				else if (isState(VendorDef.DuplicateVendor) || isState(VendorDef.ModifyVendor))
					addRow("$<new_vendor_id:3u>", "VT", 20);
				if (!isState(VendorDef.AddVendor))
					addRow("$<P1240:3u>", "VA", 0);
				addRow("$<ld_name:3>", "VZ", editing() ? 60 : 0);
				addRow("$<P224:3u>", "VL", editing() ? 20 : 0);
				addCheck("$<P814:3u>", "Vt");
				addCheck("$<P848:3u>", "Vu");
				addRow("$<amount_invoiced_not_funded:3>", "Vz", 0);
				addRow("$<quantity_invoiced_not_funded:3>", "Vr", 0);
				addRow("$<currency:3u>", "VY", editing() ? 3 : 0);
				addRow("$<P725:3u>", "Al", editing() ? 10 : 0);
				addRow("$<group_1:3u>", "VG", editing() ? 10 : 0);
				addRow("$<group_2:3u>", "VH", editing() ? 10 : 0);
				addRow("$<group_3:3u>", "VS", editing() ? 10 : 0);
			} else if (isTopTab(2)) {
				addList("LC", VendorDef.VERIFY_EXTENDED_INFO);
			} else if (isTopTab(3)) {
				addRow("$<A10:3u>", "VI", editing() ? 1 : 0);
				addRow("$<A128:3u>", "VK", editing() ? 1 : 0);
				addRow("$<service:3u>", "VJ", editing() ? 1 : 0);
				addList("LV", VendorDef.VERIFY_ADDRESS);
				addList("Lk", VendorDef.VERIFY_ADDRESS);
				addList("Ll", VendorDef.VERIFY_ADDRESS);
			} else if (isTopTab(4)) {
				addList("LD", VendorDef.VERIFY_EDI_ADDRESS);
			} else if (isTopTab(5)) {
				addRow("$<vencyc:3u>", "AH", 0);
				addRow("$<order_claim_period:3u>", "Vb", editing() ? 5 : 0);
				addRow("$<order_cancel_period:3u>", "Vc", editing() ? 5 : 0);
				String[] figures = { "Vy", "Vv", "VB", "VD", "Aj", "AT", "VO", "VE", "VC", "VF", "VQ", "VR", "VP", "Vd", "Ak" };
				String[] labels = { "$<A159:3u>", "$<total_invoiced:3u>", "$<total_encumbered:3u>", "$<A160:3u>",
					"$<average_order_price:3u>", "$<average_paid_price:3u>", "$<total_orders:3u>",
					"$<quantity_ordered:3u>", "$<quantity_paid:3u>", "$<quantity_not_recd:3u>", "$<A33:3u>",
					"$<quantity_clmed:3u>", "$<quantity_canceled:3u>", "$<P80:3u>", "$<average_discount:3u>" };
				for (int i = 0; i < figures.length; i++)
					addRow(labels[i], figures[i], 0);
			} else if (isTopTab(6)) {
				addRow("$<A47:3u>", "Va", editing() ? 16 : 0);
				addRow("$<P10:3u>", "Vg", editing() ? 5 : 0);
				LabelledRead encumbered = addRow("$<A59:3u>", "Vf", 0);
				setGlossaryReadField(encumbered.field, new VendorAlertsState(VendorDef.OVER_ENCUMBERED));
				addRow("$<A30:3u>", "Ve", 0);
			} else if (isTopTab(7)) {
				RadioButtonUnit type = new RadioButtonUnit(VendorDef.DISCOUNT_TYPES, "NONE", false);
				addLabeledComponentToGroupBox(box, "$<P313:3u>", 17, null, "VX", type);
				if (editing())
					setTransparentRadioButton(type);
				newlineToGroupBox(box);
				TableUnit table = createTableInGroupBox(box, "Lq", 0);
				addColumnTable(table, "VV", Clib.strEqual(getSimpleData("VX"), "MONETARY") ? "$<amount:u>" : "$<quantity>", 0, editing());
				addColumnTable(table, "VW", "$<A48:u>", 0, editing());
				addTable(table);
			} else if (isTopTab(8)) {
				addTable("LL", new String[] { "QA", "QD", "QE", "QP", "QF", "Sz", "QI" },
					new String[] { "$<orderID:c>", "$<quantity_ordered:c>", "$<quantity_not_recd:c>", "$<quantity_invoiced:c>",
						"$<quantity_paid:c>", "$<quantity_clmed:c>", "$<quantity_canceled:c>" });
				addButton(createButtonInGroupBox(box, 66, "$<display_order:u>"));
			} else if (isTopTab(9)) {
				addTable("Ln", new String[] { "IB", "TT", "TR", "IQ", "IA" },
					new String[] { "$<title:c>", "$<controlID:c>", "$<hw_sisac_id:c>", "$<call_num:c>", "$<author:c>" });
			} else if (isTopTab(10)) {
				addTable("InvoiceList", new String[] { "if", "AH", "Vv", "QP" },
					new String[] { "$<invoice_id:c>", "$<vencyc:u>", "$<amount:u>", "$<quantity_invoiced:c>" });
				addButton(createButtonInGroupBox(box, 55, "$<display_invoice:u>"));
			} else if (isTopTab(14)) {
				TableUnit table = createTableInGroupBox(box, "LK", 0);
				addColumnTable(table, "ws", "$<select:u>", 1, true);
				addColumnTable(table, "AH", "$<vencyc:u>", 0, false);
				addColumnTable(table, "VE", "$<quantity_ordered:u>", 0, false);
				addColumnTable(table, "Vv", "$<total_invoiced:u>", 0, false);
				addColumnTable(table, "VB", "$<total_encumbered:u>", 0, false);
				addColumnTable(table, "VD", "$<A160:u>", 0, false);
				setExpandableTable(table);
				addTable(table);
			}
		}

		/**
		 * A labelled field of the vendor: written when length is above 0, else read.
		 */
		private LabelledRead addRow(String label, String code, int length) {
			LabelledRead row = new LabelledRead();
			GraphicsUnit field;
			if (length > 0)
				field = new WriteFieldUnit(length, length);
			else
				field = row.field = new ReadFieldUnit(20);
			addLabeledComponentToGroupBox(box, label, 17, null, code, field);
			newlineToGroupBox(box);
			return row;
		}

		private void addCheck(String label, String code) {
			CheckBoxUnit check_box = createCheckBoxInGroupBox(box, "N");
			setDatacodeCheckBox(check_box, code);
			check_box.setLabel(label);
			setAnchorCheckBox(check_box, 17);
			addCheckBox(check_box);
			if (!editing())
				disableCheckBox(check_box);
			newlineToGroupBox(box);
		}

		/**
		 * The lines of an entry list (NP: the label, NE: the value, from the verify list).
		 */
		private void addList(String list, String verify) {
			TableUnit table = createTableInGroupBox(box, list, 0);
			addColumnTable(table, "NP", "$<field:u>", 0, false, editing() ? verify : null);
			addColumnTable(table, "NE", "$<value:u>", 0, editing());
			addTable(table);
			newlineToGroupBox(box);
		}

		private void addTable(String list, String[] codes, String[] labels) {
			TableUnit table = createTableInGroupBox(box, list, 0);
			for (int i = 0; i < codes.length; i++)
				addColumnTable(table, codes[i], labels[i], 0, false);
			setExpandableTable(table);
			addTable(table);
			newlineToGroupBox(box);
		}
	}

	/**
	 * The read field of a row, for a glossary.
	 */
	static class LabelledRead {
		ReadFieldUnit field;
	}
}
