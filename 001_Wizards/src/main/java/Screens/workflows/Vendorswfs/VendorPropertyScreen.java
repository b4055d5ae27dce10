package Screens.workflows.Vendorswfs;

import Screens.shared.PropertyScreen;
import Screens.shared.RowBlock;

import Wizards.workflows.Vendorswfs.VendorDef;

import com.velsanix.platform.api.RadioButtonUnit;
import com.velsanix.platform.api.VerifyFieldUnit;

/**
 * The property screen every vendor property state draws. The states bind the same data codes to
 * different properties, so the defaults drawn are those of the property state that draws the
 * screen (its class name): the vendor lookup (wa: the index, wc: search, browse or exact) for all
 * but the add vendor defaults, then the state's own fields.
 */
public class VendorPropertyScreen extends PropertyScreen {

	protected void drawDefaults() {
		final String editor = getCurrentState() == null ? "" : getCurrentState().getClass().getSimpleName();
		addCenterBlock(new RowBlock(true) {
			protected void drawRows() {
				group("$<defaults>");
				if (editor.equals("AddVendorProperty")) {
					check("$<auto_vendor_id>", "wj");
					write("$<group_1:3u>", "wk", 10);
					write("$<group_2:3u>", "wl", 10);
					write("$<group_3:3u>", "wm", 10);
					check("$<ordering_allowed>", "wn");
					check("$<paying_allowed>", "wo");
					cycleDefaults();
					return;
				}
				row("$<lookup_vendor_by:3u>", "wa", new VerifyFieldUnit(stack, VendorDef.VALIDRESSEARCH, 16));
				if (editor.equals("AddVendorCycleProperty")) {
					write("$<vencyc:3u>", "AH", 10);
					cycleDefaults();
					return;
				}
				row("$<search_type:3u>", "wc", new RadioButtonUnit(VendorDef.KEYWORD_TYPES, "SEARCH", false));
				if (editor.equals("DeleteVendorProperty")) {
					row("$<remove_cycles:3u>", "wo", new RadioButtonUnit("$<all:c>;A|$<selected:c>;S", "A", false));
				} else if (editor.equals("DuplicateVendorProperty")) {
					check("$<new_vendor_id>", "wb");
				} else if (editor.equals("ReviewAllVendorsProperty")) {
					check("$<display_amounts>", "wk");
					check("$<display_averages>", "wl");
					check("$<display_counts>", "wm");
					check("$<skip_all_selected_step>", "wn");
				} else {
					// Display and modify: which folders the vendor is shown with.
					check("$<display_extended_info>", "wt");
					if (!editor.equals("DisplayVendorAllCyclesProperty")) {
						check("$<display_addresses>", "wf");
						check("$<display_edi_addresses>", "wg");
					}
					check("$<display_acquisition_cycles>", "wh");
					check("$<display_deposit_accounts>", "wi");
					if (editor.equals("DisplayVendorAllCyclesProperty")) {
						check("$<display_invoices>", "wj");
						check("$<display_amounts>", "wk");
						check("$<display_averages>", "wl");
						check("$<display_counts>", "wm");
					} else {
						check("$<display_discounts>", "wj");
						if (editor.equals("DisplaySpecificVendorProperty")) {
							check("$<display_orders>", "wk");
							check("$<display_serials>", "wl");
						}
					}
				}
			}

			/**
			 * The claim and cancel periods (days) and the encumbrance allowed (percent) of a new
			 * vendor cycle.
			 */
			private void cycleDefaults() {
				write("$<order_claim_period:3u>", "wp", 5);
				write("$<order_cancel_period:3u>", "wq", 5);
				write("$<encumbrance_allowed:3u>", "wr", 5);
			}
		});
	}
}
