package Screens.workflows.Circwfs;

import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.screen.BasicScreen;

/**
 * The message of a user group question (check out or hold to the group, set the user's group):
 * one label row per message line, in the order given. An empty line shows as a blank row.
 */
public class UserGroupMessageScreen extends BasicScreen {

	private String[] lines;

	public UserGroupMessageScreen(String[] lines) {
		this.lines = lines;
	}

	protected void drawScreen() {
		for (String line : lines) {
			LabelFieldUnit label = createLabelField(line);
			setAnchorLabelField(label, LEFT);
			addLabelField(label);
			newline();
		}
	}
}
