package Screens.workflows.Policywfs;

/**
 * A publication pattern cycle map policy: its frequency code ("ue") and publication cycle ("uf").
 */
public class DisplayPubPatternCycleMap extends PolicyScreen {

	protected void drawFields() {
		addChoiceRow("$<frequency_code:3>", "ue", "FLOW:Wizards.workflows.Verifywfs.VerifyFREQ");
		addWriteRow("$<pub_cycle:3>", "uf", 20);
	}
}
