package Screens.workflows.Circwfs;

import Wizards.workflows.Circwfs.INewUser;

import com.velsanix.platform.screen.CompositeScreen;

/**
 * The remove user screen: the user's id (UO, or the alternate id Uk the station keys users by)
 * with the current user button (507), and the user found, whose record the state removes.
 */
public class RemoveUserScreen extends CompositeScreen {

	private INewUser iGetUser;

	/**
	 * The state's user, which names the id field.
	 */
	public void setIGetUser(INewUser iGetUser) {
		this.iGetUser = iGetUser;
	}

	protected void drawScreen() {
		addCenterBlock(new TableRows() {
			protected void drawRows() {
				user(iGetUser == null ? "UO" : iGetUser.getUserIDField());
				button(507, "$<current_user:u>");
				summary();
			}
		});
	}
}
