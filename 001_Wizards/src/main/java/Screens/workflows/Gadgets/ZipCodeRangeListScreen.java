package Screens.workflows.Gadgets;

/**
 * The zip code ranges of a value.
 */
public class ZipCodeRangeListScreen extends RangeListScreen {

	public ZipCodeRangeListScreen() {
		super("$<zipcode_ranges:c>", 10);
	}
}
