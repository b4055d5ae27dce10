package Screens.workflows.Vendorswfs;

import Wizards.workflows.Vendorswfs.VendorDef;

import com.velsanix.platform.api.ReadFieldUnit;
import com.velsanix.platform.screen.BasicGlossaryScreen;

/**
 * The alert glossary of a vendor cycle. Over encumbered (VendorDef.OVER_ENCUMBERED) shows the
 * encumbrance allowed (Vg, percent of the deposit account Va) against what is encumbered (Vf,
 * Vx percent); any other type shows the alert text alone.
 */
public class VendorAlertsScreen extends BasicGlossaryScreen {

	private int alertType;

	public VendorAlertsScreen(int alertType) {
		this.alertType = alertType;
	}

	protected void drawScreen() {
		if (alertType != VendorDef.OVER_ENCUMBERED) {
			addLabeledComponent("$<alert:3u>", 17, null, "VM", new ReadFieldUnit(60));
			return;
		}
		addLabeledComponent("$<alert:3u>", 17, null, null, new ReadFieldUnit("$<over_encumbered>"));
		newline();
		addLabeledComponent("$<A47:3u>", 17, null, "Va", new ReadFieldUnit(16));
		newline();
		addLabeledComponent("$<P10:3u>", 17, null, "Vg", new ReadFieldUnit(6));
		newline();
		addLabeledComponent("$<A59:3u>", 17, null, "Vf", new ReadFieldUnit(16));
		addLabeledComponent("%", 17, null, "Vx", new ReadFieldUnit(6));
	}
}
