/*
 * Copies five search-interest properties into form fields in initializeProperty, and writes the
 * fields back into those properties in finalizeProperty.
 */
package Wizards.workflows.Outreachwfs;

public class SearchInterestProperty extends InterestProperty {
	/**
	 * Paired by index with propertyList, so "cn" maps to PROP_ORCHSRCHINT_USER_LKUP_RBD.
	 */
	protected String[] dataCodeList = {
		"cn",
		"wy",
		"wa",
		"wb",
		"wz"
	};

	protected String[] propertyList = {
		"PROP_ORCHSRCHINT_USER_LKUP_RBD",
		"PROP_ORCHSRCHINT_USER_LKUP_LIBR_D",
		"PROP_ORCHSRCHINT_LIBR_D",
		"PROP_ORCHSRCHINT_ACTION_RBD",
		"PROP_ORCHSRCHINT_USER_LOST_CARD_H"
	};

	public boolean isPresentBehaviors() {
		return false;
	}

	public void initializeProperty() {
		getProperties(dataCodeList, propertyList);
	}

	protected boolean finalizeProperty() {
		setProperties(dataCodeList, propertyList);
		return true;
	}
}
