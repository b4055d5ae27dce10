package Screens.workflows.Circwfs;

import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.screen.BasicScreen;

/**
 * The confirmation of a lost item bill: the processing fee billed and whether it was paid in
 * full.
 */
public class LostBillConfirmationScreen extends BasicScreen {

	private String processingFee;
	private boolean paidInFull;

	public LostBillConfirmationScreen(String processingFee, boolean paidInFull) {
		this.processingFee = processingFee;
		this.paidInFull = paidInFull;
	}

	protected void drawScreen() {
		addLine("$<processing_fee:1c>" + (processingFee == null ? "" : processingFee));
		addLine(paidInFull ? "$<paid_in_full>" : "$<user_billed>");
	}

	private void addLine(String text) {
		LabelFieldUnit label = createLabelField(text);
		setAnchorLabelField(label, LEFT);
		addLabelField(label);
		newline();
	}
}
