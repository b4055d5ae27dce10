package Screens.workflows.Gadgets;

/**
 * The time ranges of a value, shown as hh:mm and given back as hhmm-hhmm pairs.
 */
public class TimeRangeListScreen extends RangeListScreen {

	public TimeRangeListScreen() {
		super("$<time_ranges:c>", 5);
	}

	protected Object getGadgetReturnData() {
		return ((String) super.getGadgetReturnData()).replace(":", "");
	}
}
