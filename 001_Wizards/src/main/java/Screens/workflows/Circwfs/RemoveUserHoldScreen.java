package Screens.workflows.Circwfs;

/**
 * The remove holds screen of a user's holds.
 */
public class RemoveUserHoldScreen extends UserHoldsScreen {

	protected boolean isItem() {
		return false;
	}
}
