package Screens.workflows.Vendorswfs;

import Screens.shared.PropertyScreen;

import Wizards.workflows.Vendorswfs.VendorDef;

import com.velsanix.platform.api.CheckBoxUnit;
import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.RadioButtonUnit;
import com.velsanix.platform.api.ScreenBlock;
import com.velsanix.platform.api.VerifyFieldUnit;
import com.velsanix.platform.api.WriteFieldUnit;

/**
 * The property screen every vendor property state draws. The states bind the same data codes to
 * different properties, so the defaults drawn are those of the property state that draws the
 * screen (its class name): the vendor lookup (wa: the index, wc: search, browse or exact) for all
 * but the add vendor defaults, then the state's own fields.
 */
public class VendorPropertyScreen extends PropertyScreen {

	protected void drawDefaults() {
		final String editor = getCurrentState() == null ? "" : getCurrentState().getClass().getSimpleName();
		addCenterBlock(new ScreenBlock() {
			private GroupBoxUnit box;

			protected void drawScreen() {
				box = createGroupBox(" $<defaults> ", 3);
				setAnchorGroupBox(box, 17);
				addGroupBox(box);
				if (editor.equals("AddVendorProperty")) {
					addCheck("$<auto_vendor_id>", "wj");
					addWrite("$<group_1:3u>", "wk", 10);
					addWrite("$<group_2:3u>", "wl", 10);
					addWrite("$<group_3:3u>", "wm", 10);
					addCheck("$<ordering_allowed>", "wn");
					addCheck("$<paying_allowed>", "wo");
					addCycleDefaults();
					return;
				}
				addLabeledComponentToGroupBox(box, "$<lookup_vendor_by:3u>", 17, null, "wa",
					new VerifyFieldUnit(stack, VendorDef.VALIDRESSEARCH, 16));
				newlineToGroupBox(box);
				if (editor.equals("AddVendorCycleProperty")) {
					addWrite("$<vencyc:3u>", "AH", 10);
					addCycleDefaults();
					return;
				}
				addRadio("$<search_type:3u>", "wc", VendorDef.KEYWORD_TYPES, "SEARCH");
				if (editor.equals("DeleteVendorProperty")) {
					addRadio("$<remove_cycles:3u>", "wo", "$<all:c>;A|$<selected:c>;S", "A");
				} else if (editor.equals("DuplicateVendorProperty")) {
					addCheck("$<new_vendor_id>", "wb");
				} else if (editor.equals("ReviewAllVendorsProperty")) {
					addCheck("$<display_amounts>", "wk");
					addCheck("$<display_averages>", "wl");
					addCheck("$<display_counts>", "wm");
					addCheck("$<skip_all_selected_step>", "wn");
				} else {
					// Display and modify: which folders the vendor is shown with.
					addCheck("$<display_extended_info>", "wt");
					if (!editor.equals("DisplayVendorAllCyclesProperty")) {
						addCheck("$<display_addresses>", "wf");
						addCheck("$<display_edi_addresses>", "wg");
					}
					addCheck("$<display_acquisition_cycles>", "wh");
					addCheck("$<display_deposit_accounts>", "wi");
					if (editor.equals("DisplayVendorAllCyclesProperty")) {
						addCheck("$<display_invoices>", "wj");
						addCheck("$<display_amounts>", "wk");
						addCheck("$<display_averages>", "wl");
						addCheck("$<display_counts>", "wm");
					} else {
						addCheck("$<display_discounts>", "wj");
						if (editor.equals("DisplaySpecificVendorProperty")) {
							addCheck("$<display_orders>", "wk");
							addCheck("$<display_serials>", "wl");
						}
					}
				}
			}

			/**
			 * The claim and cancel periods (days) and the encumbrance allowed (percent) of a new
			 * vendor cycle.
			 */
			private void addCycleDefaults() {
				addWrite("$<order_claim_period:3u>", "wp", 5);
				addWrite("$<order_cancel_period:3u>", "wq", 5);
				addWrite("$<encumbrance_allowed:3u>", "wr", 5);
			}

			private void addWrite(String label, String code, int length) {
				addLabeledComponentToGroupBox(box, label, 17, null, code, new WriteFieldUnit(length, length));
				newlineToGroupBox(box);
			}

			private void addRadio(String label, String code, String choices, String first) {
				addLabeledComponentToGroupBox(box, label, 17, null, code, new RadioButtonUnit(choices, first, false));
				newlineToGroupBox(box);
			}

			private void addCheck(String label, String code) {
				CheckBoxUnit check_box = createCheckBoxInGroupBox(box, "N");
				setDatacodeCheckBox(check_box, code);
				check_box.setLabel(label);
				setAnchorCheckBox(check_box, 17);
				addCheckBox(check_box);
				newlineToGroupBox(box);
			}
		});
	}
}
