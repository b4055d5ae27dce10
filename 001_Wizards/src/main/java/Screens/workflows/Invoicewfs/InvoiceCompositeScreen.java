package Screens.workflows.Invoicewfs;

import Screens.workflows.Orderwfs.OrderCompositeScreen;

import Wizards.shared.HelperInfo;
import Wizards.workflows.Invoicewfs.InvoiceCommon;
import Wizards.workflows.Invoicewfs.InvoiceStateObject;

import com.velsanix.platform.api.ImageButtonUnit;
import com.velsanix.platform.api.ScreenBlock;
import com.velsanix.platform.screen.CompositeScreen;

/**
 * The screen of the invoice states (InvoiceStateObject), the folder on top: 1 the invoice, 2 the
 * invoice line, 3 the invoice lines ("L1") under the tools of the wizard (image buttons, the
 * ids InvoiceStateObject.initializeToolsList gives), 5 the lines of the invoice ("Lv"); the
 * invoice and its line are written while they are added or modified (actions 1, 4, 7, 8).
 */
public class InvoiceCompositeScreen extends CompositeScreen {

	static final String[] INVOICE_CODES = {"if", "VA", "QT", "AH", "ig", "ii"};

	static final String[] INVOICE_LABELS = {"$<invoice:u>", "$<P1240:u>", "$<library:u>", "$<fiscyc:u>",
		"$<P253:u>", "$<amount:u>"};

	static final String[] LINE_CODES = {"ik", "QA", "SA", "AH", "AC", "ie", "ia", "ip"};

	static final String[] LINE_LABELS = {"$<invoice_line:u>", "$<orderID:u>", "$<orderline:u>", "$<fiscyc:u>",
		"$<fund_id:u>", "$<qty:u>", "$<amount:u>", "$<type:u>"};

	private Integer[] tools;

	/**
	 * Whether the invoice and its line can be written.
	 */
	protected boolean editable;

	public InvoiceCompositeScreen(int action, Integer[] tools) {
		this.tools = tools;
		editable = action == InvoiceCommon.ADD_INVOICELINE || action == InvoiceCommon.MODIFY_INVOICE
			|| action == InvoiceCommon.ADD_INVOICE || action == InvoiceCommon.ADD_INVOICELINES;
	}

	/**
	 * Whether the invoice is to be prorated (InvoiceStateObject.needsProration).
	 */
	public boolean needsProration() {
		return state instanceof InvoiceStateObject && ((InvoiceStateObject) state).needsProration();
	}

	protected void drawScreen() {
		addCenterBlock(folder(), true);
	}

	protected ScreenBlock folder() {
		if (isTopTab(InvoiceCommon.INVOICELINE_TAB))
			return new OrderCompositeScreen.FieldsBlock(LINE_CODES, LINE_LABELS, editable);
		if (isTopTab(InvoiceCommon.INVOICELINES_TAB)) {
			return new OrderCompositeScreen.ListBlock("L1", LINE_CODES, LINE_LABELS, false) {
				protected void drawRows() {
					for (int i = 0; tools != null && i < tools.length; i++) {
						HelperInfo info = InvoiceCommon.getToolInfo(tools[i].intValue());
						if (info == null) {
							addPadding();
							continue;
						}
						ImageButtonUnit tool = createImageButton(tools[i].intValue(), info.getImage());
						setBalloonHelpImageButton(tool, info.getTooltip());
						addImageButton(tool);
					}
					newline();
					super.drawRows();
				}
			};
		}
		if (isTopTab(InvoiceCommon.SUMMARY_TAB))
			return new OrderCompositeScreen.ListBlock("Lv", LINE_CODES, LINE_LABELS, false);
		return new OrderCompositeScreen.FieldsBlock(INVOICE_CODES, INVOICE_LABELS, editable);
	}
}
