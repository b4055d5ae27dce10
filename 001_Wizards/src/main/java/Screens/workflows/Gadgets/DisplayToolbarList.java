package Screens.workflows.Gadgets;

/**
 * The toolbars a value gives: none, all, or a list of them (the toolbar files of the station).
 */
public class DisplayToolbarList extends DisplayChoiceOrListPolicy {

	public DisplayToolbarList(Object verifyList) {
		super(verifyList);
	}

	protected String getChoices() {
		return "$<none:u>;NONE|$<all:u>;ALL|$<list:u>;LIST";
	}
}
