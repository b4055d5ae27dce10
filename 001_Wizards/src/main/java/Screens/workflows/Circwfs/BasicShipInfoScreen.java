package Screens.workflows.Circwfs;

import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.api.ReadFieldUnit;
import com.velsanix.platform.screen.BasicScreen;

/**
 * The shipping package a book mail question is about: the question, then the package (J1) and
 * the user it goes to (UO).
 */
public class BasicShipInfoScreen extends BasicScreen {

	private String message;

	public BasicShipInfoScreen(String message) {
		this.message = message;
	}

	protected void drawScreen() {
		LabelFieldUnit label = createLabelField(message);
		setAnchorLabelField(label, LEFT);
		addLabelField(label);
		newline();
		addLabeledComponent("$<shipping_package:3u>", 17, null, "J1", new ReadFieldUnit(20));
		newline();
		addLabeledComponent("$<userID:3u>", 17, null, "UO", new ReadFieldUnit(20));
	}
}
