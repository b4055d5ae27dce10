package Screens.workflows.Vendorswfs;

import Screens.shared.RowBlock;

import Wizards.workflows.Vendorswfs.VendorAlertsState;
import Wizards.workflows.Vendorswfs.VendorDef;

import com.velsanix.platform.api.ButtonUnit;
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
		// Reviewing all vendors, the marked vendors with their totals (or, with none marked, the
		// vendors found with the totals row, or the one vendor found), else the vendor's cycles.
		String vendors = !isListEmpty("SelectedVendorList") ? "SelectedVendorList"
			: !isListEmpty("LK") ? "LK" : "SingleCycleList";
		if (isTopTab(11))
			return new AmountsTab(reviewing ? vendors : "AmountsList", !reviewing);
		if (isTopTab(12))
			return new AveragesTab(reviewing ? vendors : "AveragesList", !reviewing);
		if (isTopTab(13))
			return new CountsTab(reviewing ? vendors : "CountsList", !reviewing);
		return new FolderBlock();
	}

	/**
	 * The lookup of the header.
	 */
	class LookupBlock extends ScreenBlock {
		protected void drawScreen() {
			GroupBoxUnit box = createGroupBox(null, GROUPBOX_STYLE_NONE);
			setAnchorGroupBox(box, LEFT);
			addGroupBox(box);
			addLabeledComponentToGroupBox(box, "$<lookup_vendor_by:3u>", LEFT, null, "wa",
				new VerifyFieldUnit(stack, VendorDef.VALIDRESSEARCH, 16));
			addLabeledComponentToGroupBox(box, "$<search_type:3u>", LEFT, null, "wc",
				new RadioButtonUnit(VendorDef.KEYWORD_TYPES, "SEARCH", false));
			newlineToGroupBox(box);
			addLabeledComponentToGroupBox(box, "$<search_for:3u>", LEFT, null, "wd", new WriteFieldUnit(30, 60));
			ButtonUnit search = createButtonInGroupBox(box, 33, "$<search:u>");
			addButton(search);
			ButtonUnit current = createButtonInGroupBox(box, 44, "$<current_vendor:u>");
			addButton(current);
			newlineToGroupBox(box);
			addLabeledComponentToGroupBox(box, "$<vencyc:3u>", LEFT, null, "we", new WriteFieldUnit(10, 10));
			addLabeledComponentToGroupBox(box, "$<library:3u>", LEFT, null, "QT", new VerifyFieldUnit(stack, "*LIBR", 16));
			if (Clib.strEqual(getSimpleData("wc"), "BROWSE")) {
				addButton(createButtonInGroupBox(box, 11, "$<browse_backward:u>"));
				addButton(createButtonInGroupBox(box, 22, "$<browse_forward:u>"));
			}
		}
	}

	/**
	 * The vendors found; reviewing all vendors or removing cycles, rows are marked to work on.
	 */
	class HitsBlock extends RowBlock {
		HitsBlock() {
			super(false);
		}

		protected void drawRows() {
			boolean marking = isState(VendorDef.ReviewAllVendors) || isState(VendorDef.DeleteVendor);
			group(null);
			if (marking)
				markAll("wx");
			TableUnit table = table("LK", marking ? "ws" : null, new String[] { "VA", "VZ", "VL", "AH" },
				new String[] { "$<P1240:u>", "$<ld_name>", "$<P224:u>", "$<vencyc:u>" }, -1);
			setTableGlossaryColumn(table, marking ? 1 : 0, "Wizards.workflows.Vendorswfs.VendorTableGlossaryObject");
		}
	}

	/**
	 * The folder on top of the vendor shown.
	 */
	class FolderBlock extends RowBlock {
		FolderBlock() {
			super(editing());
		}

		protected void drawRows() {
			group(null);
			if (isTopTab(1)) {
				// A new vendor's id (wz, AUTO for one generated), the id a vendor is duplicated
				// or renamed to (VT), then the vendor's own.
				if (isState(VendorDef.AddVendor))
					write("$<P1240:3u>", "wz", 20);
				else if (isState(VendorDef.DuplicateVendor) || isState(VendorDef.ModifyVendor))
					write("$<new_vendor_id:3u>", "VT", 20);
				if (!isState(VendorDef.AddVendor))
					read("$<P1240:3u>", "VA", 20);
				write("$<ld_name:3>", "VZ", 60);
				write("$<P224:3u>", "VL", 20);
				check("$<P814:3u>", "Vt");
				check("$<P848:3u>", "Vu");
				read("$<amount_invoiced_not_funded:3>", "Vz", 20);
				read("$<quantity_invoiced_not_funded:3>", "Vr", 20);
				write("$<currency:3u>", "VY", 3);
				write("$<P725:3u>", "Al", 10);
				write("$<group_1:3u>", "VG", 10);
				write("$<group_2:3u>", "VH", 10);
				write("$<group_3:3u>", "VS", 10);
			} else if (isTopTab(2)) {
				entries("LC", VendorDef.VERIFY_EXTENDED_INFO);
			} else if (isTopTab(3)) {
				write("$<A10:3u>", "VI", 1);
				write("$<A128:3u>", "VK", 1);
				write("$<service:3u>", "VJ", 1);
				entries("LV", VendorDef.VERIFY_ADDRESS);
				entries("Lk", VendorDef.VERIFY_ADDRESS);
				entries("Ll", VendorDef.VERIFY_ADDRESS);
			} else if (isTopTab(4)) {
				entries("LD", VendorDef.VERIFY_EDI_ADDRESS);
			} else if (isTopTab(5)) {
				read("$<vencyc:3u>", "AH", 10);
				write("$<order_claim_period:3u>", "Vb", 5);
				write("$<order_cancel_period:3u>", "Vc", 5);
				String[] figures = { "Vy", "Vv", "VB", "VD", "Aj", "AT", "VO", "VE", "VC", "VF", "VQ", "VR", "VP", "Vd", "Ak" };
				String[] labels = { "$<A159:3u>", "$<total_invoiced:3u>", "$<total_encumbered:3u>", "$<A160:3u>",
					"$<average_order_price:3u>", "$<average_paid_price:3u>", "$<total_orders:3u>",
					"$<quantity_ordered:3u>", "$<quantity_paid:3u>", "$<quantity_not_recd:3u>", "$<A33:3u>",
					"$<quantity_clmed:3u>", "$<quantity_canceled:3u>", "$<P80:3u>", "$<average_discount:3u>" };
				for (int i = 0; i < figures.length; i++)
					read(labels[i], figures[i], 20);
			} else if (isTopTab(6)) {
				write("$<A47:3u>", "Va", 16);
				write("$<P10:3u>", "Vg", 5);
				ReadFieldUnit encumbered = new ReadFieldUnit(20);
				setGlossaryReadField(encumbered, new VendorAlertsState(VendorDef.OVER_ENCUMBERED));
				row("$<A59:3u>", "Vf", encumbered);
				read("$<A30:3u>", "Ve", 20);
			} else if (isTopTab(7)) {
				RadioButtonUnit type = new RadioButtonUnit(VendorDef.DISCOUNT_TYPES, "NONE", false);
				if (editable)
					setTransparentRadioButton(type);
				row("$<P313:3u>", "VX", type);
				table("Lq", new String[] { "VV", "VW" }, new String[] {
					Clib.strEqual(getSimpleData("VX"), "MONETARY") ? "$<amount:u>" : "$<quantity>", "$<A48:u>" }, 0);
			} else if (isTopTab(8)) {
				table("LL", new String[] { "QA", "QD", "QE", "QP", "QF", "Sz", "QI" },
					new String[] { "$<orderID:c>", "$<quantity_ordered:c>", "$<quantity_not_recd:c>", "$<quantity_invoiced:c>",
						"$<quantity_paid:c>", "$<quantity_clmed:c>", "$<quantity_canceled:c>" }, -1);
				button(66, "$<display_order:u>");
			} else if (isTopTab(9)) {
				table("Ln", new String[] { "IB", "TT", "TR", "IQ", "IA" },
					new String[] { "$<title:c>", "$<controlID:c>", "$<hw_sisac_id:c>", "$<call_num:c>", "$<author:c>" }, -1);
			} else if (isTopTab(10)) {
				table("InvoiceList", new String[] { "if", "AH", "Vv", "QP" },
					new String[] { "$<invoice_id:c>", "$<vencyc:u>", "$<amount:u>", "$<quantity_invoiced:c>" }, -1);
				button(55, "$<display_invoice:u>");
			} else if (isTopTab(14)) {
				table("LK", "ws", new String[] { "AH", "VE", "Vv", "VB", "VD" }, new String[] { "$<vencyc:u>",
					"$<quantity_ordered:u>", "$<total_invoiced:u>", "$<total_encumbered:u>", "$<A160:u>" }, -1);
			}
		}

		/**
		 * The lines of an entry list (NP: the label, from the verify list while editing; NE: the
		 * value).
		 */
		private void entries(String list, String verify) {
			TableUnit table = createTableInGroupBox(box, list, 0);
			addColumnTable(table, "NP", "$<field:u>", 0, false, editable ? verify : null);
			addColumnTable(table, "NE", "$<value:u>", 0, editable);
			addTable(table);
			newlineToGroupBox(box);
		}
	}
}
