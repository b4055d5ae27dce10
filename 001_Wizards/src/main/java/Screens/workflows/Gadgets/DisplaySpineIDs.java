package Screens.workflows.Gadgets;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.WriteFieldUnit;

/**
 * The items to print spine labels for, with the number of labels to print for each.
 */
public class DisplaySpineIDs extends DisplayItemList {

	/**
	 * The data code of the number of labels.
	 */
	public static final String NUMBER_OF_LABELS_DATACODE = "q1";

	public DisplaySpineIDs(int size) {
		super(size);
	}

	protected void drawText(GroupBoxUnit box) {
		addLabeledComponentToGroupBox(box, "$<number_of_labels:3u>", LEFT, null,
			NUMBER_OF_LABELS_DATACODE, new WriteFieldUnit(3, 3));
		newlineToGroupBox(box);
		super.drawText(box);
	}
}
