package Screens.workflows.Circwfs;

import com.velsanix.platform.screen.CompositeScreen;

/**
 * The send user message screen: the user (UO) with the current user button (507), and the
 * message request's lines ("L3"), the message text (NE) typed into the line the state adds.
 */
public class SendUserMessageScreen extends CompositeScreen {

	protected void drawScreen() {
		addCenterBlock(new TableRows() {
			protected void drawRows() {
				user("UO");
				button(507, "$<current_user:u>");
				table("L3", new String[][] {{"NH", "$<code:u>"}, {"+NE", "$<message:u>"}});
			}
		});
	}
}
