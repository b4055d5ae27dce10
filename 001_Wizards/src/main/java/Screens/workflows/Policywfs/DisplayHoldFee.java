package Screens.workflows.Policywfs;

/**
 * A hold fee policy, the fields its print template lists: library ("ue"), user profile ("uf"), self
 * service fee ("ug"), staff assisted fee ("uh").
 */
public class DisplayHoldFee extends PolicyScreen {

	protected void drawFields() {
		addChoiceRow("$<P539:3u>", "ue", "FLOW:Wizards.workflows.Verifywfs.VerifyLIBRIncludeAll");
		addChoiceRow("$<P1218:3u>", "uf", "FLOW:Wizards.workflows.Verifywfs.VerifyUPRFIncludeAll");
		addWriteRow("$<self_service_fee:3u>", "ug", 20);
		addWriteRow("$<staff_assisted_fee:3u>", "uh", 20);
	}
}
