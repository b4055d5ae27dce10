package Screens.workflows.Circwfs;

/**
 * The modify holds screen of a user's holds, or of an item's holds when called from modify item
 * hold (17).
 */
public class ModifyUserHoldScreen extends UserHoldsScreen {

	private boolean item = false;

	public ModifyUserHoldScreen() {
	}

	public ModifyUserHoldScreen(int calledFrom) {
		item = calledFrom == 17;
	}

	protected boolean isItem() {
		return item;
	}
}
