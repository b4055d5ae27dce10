package Screens.workflows.CEwfs;

import com.velsanix.platform.api.PasswordFieldUnit;

import javax.swing.JLabel;

import com.velsanix.platform.translation.Translation;

/**
 * The override of an exchange rule: the rule broken, its two messages, and the override
 * password (OC, getOverrideCode), which the state checks with ZP.
 */
public class CEOverrideScreen extends CEScreen {

	private String[] messages;

	public CEOverrideScreen(String boxMessage, String message1, String message2) {
		messages = new String[] {boxMessage, message1, message2};
	}

	/**
	 * The datacode the override password is entered in.
	 */
	public String getOverrideCode() {
		return "OC";
	}

	protected void drawRows(CERows r) {
		for (int i = 0; i < messages.length; i++)
			if (messages[i] != null && messages[i].length() > 0)
				r.component(new JLabel(Translation.translate(messages[i])));
		r.row("$<override:3u>", getOverrideCode(), new PasswordFieldUnit(16, 16));
	}
}
