package Screens.workflows.Policywfs;

/**
 * The floating map policies in their order (ListFloatingMapPolicy): library ("ue"), included or
 * excluded ("uf"), item types ("ug") shown after name and description, searched by library ("q0"),
 * item type ("q1").
 */
public class ListFloatingMapPolicies extends ListOrderSensitivePolicy {

	/**
	 * The fields shown after name and description: code and label of each.
	 */
	public static final String[] COLUMNS = {"ue", "$<library:u>",
			"uf", "$<include:u>/$<exclude:u>",
			"ug", "$<item_types:u>"};

	protected String[] searchFields() {
		return new String[] {"q0", "$<library:3u>", "*LIBR" + ALL,
			"q1", "$<item_type:3u>", "*ITYP" + ALL};
	}

	protected String[] columns() {
		return COLUMNS;
	}
}
