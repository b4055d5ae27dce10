package Screens.workflows.Gadgets;

/**
 * The birth date ranges of a value.
 */
public class BirthDateRangeListScreen extends RangeListScreen {

	public BirthDateRangeListScreen() {
		super("$<birthdate_ranges:c>", 8);
	}
}
