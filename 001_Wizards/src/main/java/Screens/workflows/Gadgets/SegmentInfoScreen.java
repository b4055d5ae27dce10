package Screens.workflows.Gadgets;

/**
 * Where an order's segments are in a record: the tag ("q1") and the subfields of the fund ID
 * ("q2"), quantity funded ("q3") and holding code ("q4"), given back as
 * tag@FUND:q2/QUANTITY:q3/HLDC:q4.
 */
public class SegmentInfoScreen extends GadgetRowScreen {

	protected void drawScreen() {
		startRows();
		addWriteRow("$<seg_info_tagnum:3u>", "q1", 3);
		addWriteRow("$<fundID_subfld:3u>", "q2", 1);
		addWriteRow("$<quantity_funded_subfld:3u>", "q3", 1);
		addWriteRow("$<hldc_subfld:3u>", "q4", 1);
	}

	protected Object getGadgetReturnData() {
		return getSimpleData("q1") + "@FUND:" + getSimpleData("q2") + "/QUANTITY:"
			+ getSimpleData("q3") + "/HLDC:" + getSimpleData("q4");
	}
}
