package Screens.workflows.Invoicewfs;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.api.ScreenBlock;
import com.velsanix.platform.api.WriteFieldUnit;
import com.velsanix.platform.dataspace.DataList;

/**
 * The screen of the invoice line states (CommonInvoicelineState, AddInvoicelineState): the line
 * they read and write in the entries of "Lv" (the line first, its order link, then its
 * fundings), a row of fields an entry, written when editable; the folders of the invoice screen
 * while there is no line.
 */
public class InvoicelineScreen extends InvoiceCompositeScreen {

	public InvoicelineScreen(boolean editable) {
		super(0, null);
		this.editable = editable;
	}

	protected ScreenBlock folder() {
		if (!isListPresent("Lv") || getListSize("Lv") == 0)
			return super.folder();
		return new ScreenBlock() {
			protected void drawScreen() {
				GroupBoxUnit box = createGroupBox(" $<invoice_line:c> ", LINE_CODES.length);
				setAnchorGroupBox(box, LEFT);
				addGroupBox(box);
				for (int i = 0; i < LINE_LABELS.length; i++) {
					LabelFieldUnit label = createLabelFieldInGroupBox(box, LINE_LABELS[i]);
					addLabelField(label);
				}
				newlineToGroupBox(box);
				for (int row = 0; row < getListSize("Lv"); row++) {
					DataList entry = getListEntry("Lv", row);
					for (int i = 0; i < LINE_CODES.length; i++) {
						WriteFieldUnit field = createWriteFieldInGroupBox(box, 10, 10);
						setEntryCodeWriteField(field, entry, LINE_CODES[i]);
						if (!editable)
							field.setEnabled(false);
						addWriteField(field);
					}
					newlineToGroupBox(box);
				}
			}
		};
	}
}
