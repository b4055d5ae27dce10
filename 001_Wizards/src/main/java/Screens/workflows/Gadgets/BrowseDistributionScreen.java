package Screens.workflows.Gadgets;

/**
 * The distribution browse (command "Ye", list "Lz"), browsed on the packing list ("sC").
 */
public class BrowseDistributionScreen extends GadgetBrowseScreen {

	public static final String[] entrycodes = {"sC"};

	public BrowseDistributionScreen() {
		super("+$<packing_list:u>;PACKING", "Lz", entrycodes,
			new String[] {"$<packing_list:u>"}, false);
	}
}
