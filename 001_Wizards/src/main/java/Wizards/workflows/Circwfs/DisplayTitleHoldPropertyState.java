/*
 * Same property editor as the item-hold one, with the same wp and wq fields. It reads and writes
 * the title-hold property keys instead, and inherits the screen and its helper buttons.
 */
package Wizards.workflows.Circwfs;

public class DisplayTitleHoldPropertyState extends DisplayItemHoldPropertyState {
	public void initializeProperty() {
		setSimpleData("wp", getProperty("PROP_HOLDDISPT_ITEMLOOKUP_H"));
		setSimpleData("wq", getProperty("PROP_HOLDDISPT_HOLDCOUNT_H"));
	}

	protected boolean finalizeProperty() {
		setProperty("PROP_HOLDDISPT_ITEMLOOKUP_H", getSimpleData("wp"));
		setProperty("PROP_HOLDDISPT_HOLDCOUNT_H", getSimpleData("wq"));
		return true;
	}
}
