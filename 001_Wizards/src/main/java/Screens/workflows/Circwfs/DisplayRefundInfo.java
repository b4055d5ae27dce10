package Screens.workflows.Circwfs;

import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.api.ReadFieldUnit;
import com.velsanix.platform.screen.BasicScreen;

/**
 * Why a manual refund was refused: the text of the error code, the server's message (MA) and
 * the refund amount asked (z4).
 */
public class DisplayRefundInfo extends BasicScreen {

	private int errorCode;

	public DisplayRefundInfo(int errorCode) {
		this.errorCode = errorCode;
	}

	protected void drawScreen() {
		LabelFieldUnit label = createLabelField("$(" + errorCode + ")");
		setAnchorLabelField(label, LEFT);
		addLabelField(label);
		newline();
		addLabeledComponent("$<message:3u>", 17, null, "MA", new ReadFieldUnit(60));
		newline();
		addLabeledComponent("$<amount:3u>", 17, null, "z4", new ReadFieldUnit(12));
	}
}
