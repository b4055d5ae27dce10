package Screens.workflows.Invoicewfs;

import com.velsanix.platform.api.GroupBoxUnit;

/**
 * The helpers an invoice property state offers, one check box each: the constructor's value
 * holds a bit for each helper the state stores (bit 0 the first row below, and so on).
 */
public class InvoicePropertyHelpersTab extends InvoiceCommonPropertyBlock {

	private static final String[][] HELPERS = {
		{"yd", "$<show_bib_desc_helper>"},
		{"ye", "$<create_invlines_fororder_helper>"},
		{"yf", "$<display_funds_summary_helper>"},
		{"yg", "$<save_funds_summary_helper>"},
		{"yi", "$<modify_invextinfo_helper>", "yn", "$<modify_invlineextinfo_helper>"},
		{"yk", "$<prorate_invoice_helper>"},
		{"yh", "$<display_all_invoicelines_helper>"},
		{},
		{"w10", "$<allow_lock_invoice_helper>"}};

	private int helpers;

	public InvoicePropertyHelpersTab(int helpers) {
		this.helpers = helpers;
	}

	protected void drawScreen() {
		GroupBoxUnit box = drawGroupBox("$<helpers:c>", true, 3);
		for (int i = 0; i < HELPERS.length; i++) {
			if ((helpers & (1 << i)) == 0)
				continue;
			for (int j = 0; j + 1 < HELPERS[i].length; j += 2)
				drawCheckBoxInGroupBox(box, HELPERS[i][j], HELPERS[i][j + 1]);
		}
	}
}
