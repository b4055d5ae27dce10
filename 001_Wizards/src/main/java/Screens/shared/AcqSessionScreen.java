package Screens.shared;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.VerifyFieldUnit;
import com.velsanix.platform.subroutine.ConfigLib;

/**
 * The acquisition session property screen. Every field is bound to the data code that
 * AcqSessionState.initializeProperty fills and finalizeProperty reads back.
 */
public class AcqSessionScreen extends RowScreen {

	protected void drawScreen() {
		GroupBoxUnit session_box = createGroupBox(" $<session_settings> ", GROUPBOX_STYLE_NONE);
		setAnchorGroupBox(session_box, LEFT);
		addGroupBox(session_box);

		// The library fields are checked by the state only under multi-library, so they are
		// drawn only there.
		if (ConfigLib.isConfiguredToOne("_CFG_MULTI")) {
			addVerifyRow(session_box, "$<maintenance_library:3u>", "wa", "*LIBR");
			addVerifyRow(session_box, "$<display_library:3u>", "wd", "*LIBR");
			addVerifyRow(session_box, "$<library_authority:3u>", "we", "*LIBR");
			addVerifyRow(session_box, "$<find_holding_code_library:3u>", "wt", "*LIBR");
		}
		addWriteRow(session_box, "$<cycle:3u>", "wb", 10);
		addWriteRow(session_box, "$<audit_trail:3u>", "wk", 20);
		addWriteRow(session_box, "$<requisition_number:3u>", "w3", 20);
		addWriteRow(session_box, "$<ship_to:3u>", "w4", 20);
		addWriteRow(session_box, "$<requestor_id:3u>", "w5", 20);
		addWriteRow(session_box, "$<hold_action:3u>", "wp", 20);
		addWriteRow(session_box, "$<prompt_cancel_hold:3u>", "wq", 20);
		addWriteRow(session_box, "$<segments_number:3u>", "wz", 5);
		addWriteRow(session_box, "$<exceed_percent:3u>", "w9", 5);
		addWriteRow(session_box, "$<exceed_amount:3u>", "wr", 10);
		addWriteRow(session_box, "$<claim_reason:3u>", "y7", 20);
		addWriteRow(session_box, "$<claim_on:3u>", "y8", 20);
		addWriteRow(session_box, "$<cancel_reason:3u>", "y9", 20);
		addWriteRow(session_box, "$<invoiceline_link_type:3u>", "y2", 20);
		addWriteRow(session_box, "$<default_tax_fund:3u>", "y3", 20);

		newline();

		GroupBoxUnit options_box = createGroupBox(" $<session_options> ", GROUPBOX_STYLE_NONE);
		setAnchorGroupBox(options_box, LEFT);
		addGroupBox(options_box);

		addCheckRow(options_box, "$<review_session_settings>", "wc");
		addCheckRow(options_box, "$<enter_date_ready>", "ya");
		addCheckRow(options_box, "$<audit_trail>", "wj");
		addCheckRow(options_box, "$<order_override_dates>", "wl");
		addCheckRow(options_box, "$<foreign_currency>", "w1");
		addCheckRow(options_box, "$<specify_discount>", "w2");
		addCheckRow(options_box, "$<extended_price>", "w6");
		addCheckRow(options_box, "$<display_single_segment>", "wy");
		addCheckRow(options_box, "$<expand_extra_info_alert>", "wf");
		addCheckRow(options_box, "$<expand_distribution>", "wg");
		addCheckRow(options_box, "$<expand_claim_cancel>", "wh");
		addCheckRow(options_box, "$<title_sort>", "wi");
		addCheckRow(options_box, "$<autonumber_invoiceline>", "w7");
		addCheckRow(options_box, "$<warn_invoice_amount_exceeds_order_amount>", "w8");
		addCheckRow(options_box, "$<warn_invoice_quantity_exceeds_received_quantity>", "y5");
		addCheckRow(options_box, "$<invoice_orderlines_display_dialog>", "zb");
		addCheckRow(options_box, "$<invoice_orderlines_error_entry_id>", "zc");
		addCheckRow(options_box, "$<invoice_orderlines_set_price>", "zd");
		addCheckRow(options_box, "$<invoice_orderlines_all_received_selected>", "ze");
		addCheckRow(options_box, "$<listline_vendor>", "ws");
		addCheckRow(options_box, "$<sum_funding_quantities>", "y0");
		addCheckRow(options_box, "$<funding>", "wm");
		addCheckRow(options_box, "$<split_funding>", "wn");
		addCheckRow(options_box, "$<distribution>", "wo");
		addCheckRow(options_box, "$<auto_tax_calculation>", "y1");
		addCheckRow(options_box, "$<allow_edit_calculated_amounts>", "y4");
	}

	/**
	 * A labelled policy field on its own row of the group box.
	 */
	private void addVerifyRow(GroupBoxUnit box, String label, String code, String policy) {
		addLabeledComponentToGroupBox(box, label, LEFT, null, code,
			new VerifyFieldUnit(stack, policy, 16));
		newlineToGroupBox(box);
	}
}
