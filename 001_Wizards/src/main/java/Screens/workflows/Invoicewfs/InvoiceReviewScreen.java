package Screens.workflows.Invoicewfs;

import Screens.shared.RowBlock;
import Screens.workflows.Orderwfs.OrderCompositeScreen;

import com.velsanix.platform.screen.CompositeScreen;

/**
 * The screen of InvoiceReviewState: the vendor lookup it reads (wc search, browse or exact, wa
 * the index, wd the term, QT the library; button 203 looks up, 201 and 202 browse back and
 * forward, 204 takes the current vendor), above the vendors found ("LK") or, with folders, the
 * invoices of the vendor ("Lv").
 */
public class InvoiceReviewScreen extends CompositeScreen {

	static final String[] VENDOR_CODES = {"VA", "VZ", "QT", "AH"};

	static final String[] VENDOR_LABELS = {"$<vendor_id:u>", "$<vendor_name:u>", "$<library:u>", "$<fiscyc:u>"};

	private boolean showFolders = false;

	public void setShowFolders(boolean showFolders) {
		this.showFolders = showFolders;
	}

	protected void drawScreen() {
		addHeaderBlock(new RowBlock(true) {
			protected void drawRows() {
				group(null);
				verify("$<search_type:3u>", "wc", "+$<search:u>;SEARCH|+$<browse:u>;BROWSE|+$<exact:u>;EXACT");
				verify("$<search_for:3u>", "wa", "+$<vendor_id:u>;VENID|+$<vendor_name:u>;VENNAME");
				write("$<vendor:3u>", "wd", 30);
				verify("$<library:3u>", "QT", "FLOW:Wizards.shared.BuildLibrAcqMLookupList");
				button(203, "$<lookup:u>");
				button(201, "$<previous:u>");
				button(202, "$<next:u>");
				button(204, "$<current_vendor:u>");
			}
		});
		if (showFolders)
			addCenterBlock(new OrderCompositeScreen.ListBlock("Lv", InvoiceCompositeScreen.INVOICE_CODES,
				InvoiceCompositeScreen.INVOICE_LABELS, false), true);
		else
			addCenterBlock(new OrderCompositeScreen.ListBlock("LK", VENDOR_CODES, VENDOR_LABELS, false), true);
	}
}
