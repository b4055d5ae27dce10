package Screens.workflows.Policywfs;

/**
 * The default price policies in their order (ListDefaultPricePolicy): library ("uf"), item type
 * ("ue"), processing fee ("uh"), default price ("ug"), processing fee removed ("ui"), default price
 * used ("uj") shown after name and description, searched by library ("q0"), item type ("q1").
 */
public class ListDefaultPricePolicies extends ListOrderSensitivePolicy {

	/**
	 * The fields shown after name and description: code and label of each.
	 */
	public static final String[] COLUMNS = {"uf", "$<library:u>",
			"ue", "$<item_type:c>",
			"uh", "$<process_fee:c>",
			"ug", "$<default_price:c>",
			"ui", "$<auto_rmv_pfee:c>",
			"uj", "$<use_def_price:c>"};

	protected String[] searchFields() {
		return new String[] {"q0", "$<library:3u>", "*LIBR" + ALL,
			"q1", "$<item_type:3u>", "*ITYP" + ALL};
	}

	protected String[] columns() {
		return COLUMNS;
	}
}
