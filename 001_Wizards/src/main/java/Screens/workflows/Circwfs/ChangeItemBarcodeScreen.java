package Screens.workflows.Circwfs;

import Screens.shared.RowScreen;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.ReadFieldUnit;
import com.velsanix.platform.api.TableUnit;

/**
 * The change item barcode screen: the item (NQ, button 508 takes the current item) with its
 * title (IS) and call number (IQ) once looked up, the new barcode (NR) and, outside helper mode, the barcodes changed so far ("LB":
 * the new id NR).
 */
public class ChangeItemBarcodeScreen extends RowScreen {

	private boolean helper;

	public ChangeItemBarcodeScreen(boolean helper) {
		this.helper = helper;
	}

	protected void drawScreen() {
		GroupBoxUnit box = createGroupBox(null, GROUPBOX_STYLE_NONE);
		setAnchorGroupBox(box, LEFT);
		addGroupBox(box);
		addWriteRow(box, "$<itemID:3u>", "NQ", 20);
		addButton(createButtonInGroupBox(box, 508, "$<current_item:u>"));
		newlineToGroupBox(box);
		addLabeledComponentToGroupBox(box, "$<title:3u>", LEFT, null, "IS", new ReadFieldUnit(50));
		newlineToGroupBox(box);
		addLabeledComponentToGroupBox(box, "$<call_number:3u>", LEFT, null, "IQ", new ReadFieldUnit(30));
		newlineToGroupBox(box);
		addWriteRow(box, "$<new_item_id:3u>", "NR", 20);

		if (!helper) {
			newline();
			TableUnit table = createTable("LB", 0);
			sortTable(table, true, -1);
			addColumnTable(table, "NR", "$<new_item_id:u>", 0, false);
			setExpandableTable(table);
			addTable(table);
		}
	}
}
