package Screens.workflows.Gadgets;

/**
 * The call number ranges of a value.
 */
public class CallNumberRangeListScreen extends RangeListScreen {

	public CallNumberRangeListScreen() {
		super("$<callnumber_ranges:c>", 30);
	}
}
