package Screens.workflows.Gadgets;

/**
 * The flexible key ranges of a value.
 */
public class FlexkeyRangeListScreen extends RangeListScreen {

	public FlexkeyRangeListScreen() {
		super("$<flexkey_ranges:c>", 20);
	}
}
